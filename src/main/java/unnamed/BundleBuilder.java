/*
 * Mutable holder for one bundle's identity, display title, position index, quantity and entry
 * list. Each setter returns the same instance, so calls can be chained after create(). The getters
 * hand back the stored references unchanged, with no validation and no defaults beyond null and
 * zero.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

public class BundleBuilder {
    private UUID uuid;
    private String name;
    private String title;
    private int index;
    private int quantity;
    /**
     * Stays null until setItems is called, and BundleWindow calls getItems().isEmpty() without a
     * null check, so set it before handing the builder to a window.
     */
    private List<BundleEntry> items;

    private BundleBuilder() {
    }


    public static BundleBuilder create() {
        return new BundleBuilder();
    }

    public List<BundleEntry> getItems() {
        return items;
    }

    public BundleBuilder setItems(List<BundleEntry> items) {
        this.items = items;
        return this;
    }

    public String getName() {
        return name;
    }

    public BundleBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public UUID getUuid() {
        return uuid;
    }

    public BundleBuilder setUuid(UUID uuid) {
        this.uuid = uuid;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public BundleBuilder setIndex(int index) {
        this.index = index;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public BundleBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getQuantity() {
        return quantity;
    }

    public BundleBuilder setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }
}
