/*
 * Outgoing letter. write sends the recipient, title and text as PacketIO strings, then the money
 * as an int. On read it consumes no bytes but plays the LETTER_RECEIVED sound and adds a new
 * MailWidget through the asset loader.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class PostSendPacket extends Packet {
    private String recipient;
    private String title;
    private String text;
    private int money;

    private PostSendPacket() {
    }

    public PostSendPacket(String recipient, String title, String text, int money) {
        this.recipient = recipient;
        this.title = title;
        this.text = text;
        this.money = money;
    }

    public static Packet create() {
        return new PostSendPacket();
    }


    @Override
    public ByteBuf write(ByteBuf buffer) {
        PacketIO.writeString(buffer, recipient);
        PacketIO.writeString(buffer, title);
        PacketIO.writeString(buffer, text);
        // Money goes last, after the three strings, as a four-byte int.
        buffer.writeInt(money);
        return buffer;
    }


    @Override
    public void handle(ByteBuf byteBuf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf byteBuf) {
        // read serves only as a notification here: no bytes are taken from the buffer.
        Notifications.play(Sounds.LETTER_RECEIVED);
        MetrocraftMod.getAssetLoader().add(new MailWidget());
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.POST_SEND;
    }
}
