/*
 * Applies a dosimeter update to the local player's MetroPlayerData. The fields are read in wire
 * order, because Java evaluates the arguments left to right: radiation float, irradiated boolean,
 * gas-mask boolean, then the filter-level int.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;

public class PacketDosimeter implements PacketReader {

	@Override
	public void readFrom(PacketBuffer buf) throws IOException {
		MetroPlayerData data = MetroPlayerData.get(GameClient.getInstance().player);
		data.setRadiation(buf.readFloat(), buf.readBoolean());
		data.setGasmaskOn(buf.readBoolean());
		data.setFilterLevel(buf.readInt());
	}

}
