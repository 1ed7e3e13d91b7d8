/*
 * Reads a selected index and a compound that holds a count plus numbered recipe groups, then opens
 * a MetroTabScreen with the decoded list. When the compound is null, the screen still opens, with
 * an empty list.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ItemListPacketHandler implements PacketReader {
    @Override
    public void readFrom(final PacketBuffer packetBuffer) throws IOException {
        final int selected = packetBuffer.readInt();
        final List list = new ArrayList<>();
        final DataComponent tag = ItemIO.readCompound(packetBuffer.readByteArray());
        if (tag != null) {
            // Groups are keyed by their index as a string, from "0" up to size - 1.
            for (int size = tag.getInt("size"), i = 0; i < size; ++i) {
                list.add(RecipeReader.readRecipeGroup(tag.getCompound(String.valueOf(i))));
            }
        }
        GameClient.getInstance().displayScreen(new MetroTabScreen(list, selected));
    }
}
