/*
 * Decodes a compound list of bundles into FrameSet objects; each bundle has an id, a name, two
 * prices, a personal flag and a list of items. It stores them in BundleShopScreen.bundles and adds
 * a store panel wrapping a BundleShopScreen to the current multi-panel screen.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShopListPacket implements PacketReader {
    public DataComponent data;

    @Override
    public void readFrom(PacketBuffer input) throws IOException {
        DataComponent compound = ItemIO.readCompound(input.readBytes());
        List<FrameSet> bundles = new ArrayList<>();
        NBTTagList entries = compound.getList("list");

        for(int i = 0; i < entries.size(); ++i) {
            DataComponent entry = entries.getCompound(i);
            int id = entry.getInt("id");
            String name = entry.getString("name");
            int initialPrice = entry.getInt("initialPrice");
            int discountPrice = entry.getInt("discountPrice");
            boolean isPersonal = entry.getBoolean("isPersonal");
            NBTTagList itemEntries = entry.getList("items");
            List<Frame> items = new ArrayList<>();

            for(int j = 0; j < itemEntries.size(); ++j) {
                DataComponent itemEntry = itemEntries.getCompound(j);
                // Each bundle item keeps its loaded stack, its "unlocalizedName" string and its
                // "amount".
                items.add(new Frame(new ItemStackWrapper(ItemStack.load(itemEntry.getCompound("item"))), itemEntry.getString("unlocalizedName"), itemEntry.getInt("amount")));
            }

            // Unlike the item list packets, this constructor takes the name and prices before the
            // flag, with the item list last.
            bundles.add(new FrameSet(id, name, initialPrice, discountPrice, isPersonal, items));
        }

        BundleShopScreen.bundles = bundles;
        // Requires the current screen to be a MultiPanelScreen, or the cast throws.
        MultiPanelScreen screen = (MultiPanelScreen)GameClient.getInstance().currentScreen;
        screen.addPanel(new StoreMenuScreen(screen, new BundleShopScreen(ScreenScale.aspectRatio16x9)));
    }
}
