/*
 * Decodes a compound whose "list" holds flat priced item entries, without category names, into
 * BasicItem2 objects. It stores them in the static PremiumShopScreen.premiumItems and adds a store
 * panel wrapping a PremiumShopScreen to the current multi-panel screen.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ItemListPacket implements PacketReader {
    public DataComponent data;

    @Override
    public void readFrom(PacketBuffer input) throws IOException {
        DataComponent compound = ItemIO.readCompound(input.readBytes());
        List<BasicItem2> items = new ArrayList<>();
        NBTTagList entries = compound.getList("list");

        for(int i = 0; i < entries.size(); ++i) {
            DataComponent entry = entries.getCompound(i);
            int id = entry.getInt("id");
            String item = entry.getString("item");
            int amount = entry.getInt("amount");
            int initialPrice = entry.getInt("initialPrice");
            int discountPrice = entry.getInt("discountPrice");
            boolean isPersonal = entry.getBoolean("isPersonal");
            ItemStack stack = ItemStack.load(entry.getCompound("itemStack"));
            // The constructor order is id, item, stack, initialPrice, discountPrice, amount,
            // isPersonal, which is not the order the fields are read.
            items.add(new BasicItem2(id, item, stack, initialPrice, discountPrice, amount, isPersonal));
        }

        PremiumShopScreen.premiumItems = items;
        // Requires the current screen to be a MultiPanelScreen, or the cast throws.
        MultiPanelScreen screen = (MultiPanelScreen)GameClient.getInstance().currentScreen;
        screen.addPanel(new StoreMenuScreen(screen, new PremiumShopScreen(ScreenScale.aspectRatio16x9)));
    }
}
