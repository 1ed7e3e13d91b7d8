package unnamed;

import ru.cazmusw.GameClient;

import java.io.IOException;

/**
 * Server to client: the models of one model block, sent as the block's position (three ints)
 * followed by its tile data, which the model tile at that position in the client's world reads.
 */
public class ModelSyncPacket implements PacketReader {

	@Override
	public void readFrom(PacketBuffer buffer) throws IOException {
		// Read in a fixed order, x, y, z, then the tile data. The whole packet is consumed before
		// the world check, even when it is then dropped.
		int x = buffer.readInt();
		int y = buffer.readInt();
		int z = buffer.readInt();
		DataComponent nbt = buffer.readNbt();
		World world = GameClient.getInstance().world;
		if (world == null || nbt == null) {
			return;
		}
		TileEntity tile = world.getTileEntity(x, y, z);
		// No tile, or a tile of another kind, at that position ignores the data.
		if (tile instanceof ModelTileEntity) {
			tile.readFromNBT(nbt);
		}
	}
}
