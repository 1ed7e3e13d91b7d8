/*
 * Reads an entity id, looks that entity up in the client world and posts it on EventBus2 wrapped
 * in a ValueHolder.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;

public class PacketRequestItem implements PacketReader {

	@Override
	public void readFrom(PacketBuffer buf) throws IOException {
		int id = buf.readInt();
		Entity bag = GameClient.getInstance().world.getEntityById(id);
		EventBus2.INSTANCE.post(new ValueHolder(bag));
	}

}
