/*
 * Decodes a server-sent compound of item categories, each with a name and a list of priced item
 * entries, into ItemCategory objects. It publishes them on the static
 * BundleShopScreen2.bundleCategories and then adds a store panel that wraps a BundleShopScreen2 to
 * the current multi-panel screen.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GroupedItemListPacket implements PacketReader {
    public DataComponent data;

    @Override
    public void readFrom(PacketBuffer input) throws IOException {
        // The whole payload is one byte block parsed as a compound, and its "list" tag holds the
        // categories. An empty list still opens the panel, with no categories.
        DataComponent compound = ItemIO.readCompound(input.readBytes());
        List<ItemCategory> categories = new ArrayList<>();
        NBTTagList entries = compound.getList("list");

        for(int i = 0; i < entries.size(); ++i) {
            List<ItemDefinition> items = new ArrayList<>();
            DataComponent entry = entries.getCompound(i);
            String name = entry.getString("name");
            NBTTagList itemEntries = entry.getList("items");

            for(int j = 0; j < itemEntries.size(); ++j) {
                DataComponent itemEntry = itemEntries.getCompound(j);
                int id = itemEntry.getInt("id");
                String item = itemEntry.getString("item");
                int amount = itemEntry.getInt("amount");
                int initialPrice = itemEntry.getInt("initialPrice");
                int discountPrice = itemEntry.getInt("discountPrice");
                boolean isPersonal = itemEntry.getBoolean("isPersonal");
                ItemStack stack = ItemStack.load(itemEntry.getCompound("itemStack"));
                // The argument order differs from the read order: the stack comes before the
                // prices, and amount comes after discountPrice.
                items.add(new ItemDefinition(id, item, stack, initialPrice, discountPrice, amount, isPersonal));
            }

            categories.add(new ItemCategory(name, items));
        }

        BundleShopScreen2.bundleCategories = categories;
        // The current screen must be a MultiPanelScreen when the packet arrives, or the cast
        // throws ClassCastException.
        MultiPanelScreen screen = (MultiPanelScreen)GameClient.getInstance().currentScreen;
        screen.addPanel(new StoreMenuScreen(screen, new BundleShopScreen2(ScreenScale.aspectRatio16x9)));
    }
}
