/*
 * Decodes a compound whose "list" holds named entries into ColorScheme objects; each entry has a
 * colour, a price and weighted item placements. It stores them in ShopData.items and adds a
 * ShopScreen panel to the current multi-panel screen.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShopCatalogPacket implements PacketReader {
    public DataComponent data;

    @Override
    public void readFrom(PacketBuffer input) throws IOException {
        DataComponent compound = ItemIO.readCompound(input.readBytes());
        List<ColorScheme> schemes = new ArrayList<>();
        NBTTagList entries = compound.getList("list");

        for(int i = 0; i < entries.size(); ++i) {
            DataComponent entry = entries.getCompound(i);
            String name = entry.getString("name");
            NBTTagList itemEntries = entry.getList("items");
            ArrayList<Placement> items = new ArrayList<>();

            for(int j = 0; j < itemEntries.size(); ++j) {
                DataComponent itemEntry = itemEntries.getCompound(j);
                // Each placement wraps the loaded "item" stack together with its "rarity" and
                // "chance" ints.
                items.add(new Placement(new ItemStackWrapper(ItemStack.load(itemEntry.getCompound("item"))), itemEntry.getInt("rarity"), itemEntry.getInt("chance")));
            }

            // This constructor takes colour before price, while ShopDetailPacket's ColorTheme
            // takes price before colour.
            schemes.add(new ColorScheme(name, items, entry.getInt("color"), entry.getInt("price")));
        }

        ShopData.items = schemes;
        // Requires the current screen to be a MultiPanelScreen, or the cast throws.
        MultiPanelScreen screen = (MultiPanelScreen)GameClient.getInstance().currentScreen;
        screen.addPanel(new ShopScreen(screen));
    }
}
