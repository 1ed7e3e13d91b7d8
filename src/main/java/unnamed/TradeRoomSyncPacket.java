/*
 * Reads one trade slot: two strings, enabled and hidden flags, owner id, owner level, priority,
 * then counted input and output item lists. It gives the slot to the trade manager and opens the
 * trade screen when some other screen is showing.
 */
package unnamed;

import ru.cazmusw.GameClient;

import java.io.IOException;

public class TradeRoomSyncPacket implements PacketReader {

    @Override
    public void readFrom(PacketBuffer buf) throws IOException {
        // Java evaluates arguments left to right, so the first string read becomes the first
        // constructor argument.
        TradeSlot slot = new TradeSlot<>(buf.readUTF(), buf.readUTF());
        slot.setEnabled(buf.readBoolean());
        slot.setHidden(buf.readBoolean());
        slot.setOwnerId(buf.readInt());
        slot.setOwnerLevel(buf.readInt());
        slot.setPriority(buf.readInt());
        // Each list is an int count followed by that many data records decoded into items; a count
        // of 0 or less adds none.
        int inputs = buf.readInt();
        for (int i = 0; i < inputs; i++) {
            slot.getInputs().add(ItemIO.fromData(buf.readData()));
        }
        int outputs = buf.readInt();
        for (int i = 0; i < outputs; i++) {
            slot.getOutputs().add(ItemIO.fromData(buf.readData()));
        }
        TradesMod.INSTANCE.getTradeManager().update(slot);
        // The room the server opened is shown; an open trade screen redraws on the refresh packet.
        if (!(GameClient.currentScreen instanceof TradeScreen)) {
            GameClient.getInstance().displayScreen(new TradeScreen());
        }
    }
}
