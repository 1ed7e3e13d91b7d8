package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;

/**
 Открывает экран CargoScreen для сущности, id которой пришёл в пакете.
 */
public class ToolSelectHandler implements PacketReader
{
	// конструктор
	public ToolSelectHandler() {}  // default constructor

	@Override
	public void readFrom(PacketBuffer packetBuffer) throws IOException
	{
		// The packet body is a single int entity id. The cast throws if that entity is not a
		// MatrixEntity; a missing id passes null to the screen.
		GameClient.getInstance().displayScreen(new CargoScreen((MatrixEntity) GameClient.getInstance().world.getEntityByID(packetBuffer.readInt())));
	}
}
