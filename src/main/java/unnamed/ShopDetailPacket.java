/*
 * Decodes one entry's name, price, colour and item placements, plus an int that follows the
 * compound. It stores them as ShopData.selectedType and adds a WalletScreen panel built with that
 * int.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShopDetailPacket implements PacketReader {
    @Override
    public void readFrom(PacketBuffer input) throws IOException {
        DataComponent compound = ItemIO.readCompound(input.readBytes());
        // The int is read after the compound bytes, so on the wire it follows the byte block.
        // Swapping these reads would misparse the packet.
        int value = input.readInt();
        int price = compound.getInt("price");
        int color = compound.getInt("color");
        String name = compound.getString("name");
        NBTTagList entries = compound.getList("list");
        List<Placement> items = new ArrayList<>();

        for(int i = 0; i < entries.size(); ++i) {
            DataComponent entry = entries.getCompound(i);
            items.add(new Placement(new ItemStackWrapper(ItemStack.load(entry.getCompound("item"))), entry.getInt("rarity"), entry.getInt("chance")));
        }

        // ColorTheme takes price then colour, the reverse of ColorScheme.
        ShopData.selectedType = new ColorTheme(name, items, price, color);
        MultiPanelScreen screen = (MultiPanelScreen)GameClient.getInstance().currentScreen;
        screen.addPanel(new WalletScreen(screen, value));
    }
}
