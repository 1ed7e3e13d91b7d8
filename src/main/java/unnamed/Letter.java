/*
 * Mutable mail-letter record. create() returns an empty instance and each setter returns this, so
 * one chained call fills a letter. Fields hold the id, the recipient and sender names, the title,
 * the text, a money amount, item attachments and a timestamp. Getters return the stored references
 * as they are.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

public class Letter {
    private UUID id;
    private String recipient;
    private String sender;
    private String title;
    private String text;
    private int money;
    /**
     * setAttachments assigns the given list directly, so later changes to that list show through
     * getAttachments.
     */
    private List<ItemStack> attachments;
    private long timestamp;

    /**
     * Private, so instances come only from create(), with every field null or zero.
     */
    private Letter() {

    }

    public UUID getId() {
        return id;
    }

    /**
     * Each setter returns this so that calls can be chained, as PostListPacket does in wire order.
     */
    public Letter setId(UUID id) {
        this.id = id;
        return this;
    }

    public String getRecipient() {
        return recipient;
    }

    public Letter setRecipient(String recipient) {
        this.recipient = recipient;
        return this;
    }

    public String getSender() {
        return sender;
    }

    public Letter setSender(String sender) {
        this.sender = sender;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Letter setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getText() {
        return text;
    }

    public Letter setText(String text) {
        this.text = text;
        return this;
    }

    public int getMoney() {
        return money;
    }

    public Letter setMoney(int money) {
        this.money = money;
        return this;
    }

    public List<ItemStack> getAttachments() {
        return attachments;
    }

    public Letter setAttachments(List<ItemStack> attachments) {
        this.attachments = attachments;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Letter setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * The only way to obtain a Letter outside this class.
     */
    public static Letter create() {
        return new Letter();
    }
}
