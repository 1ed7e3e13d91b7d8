/*
 * Sends a single int, value, as four bytes; the no-argument constructor leaves value at 0.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class IntPacket3 implements PacketWriter
{
	// конструкторы
	public IntPacket3() {}

	public IntPacket3(int initValue)
	{
		value = initValue;
	}

	// поля
	public int value;

	@Override
	public void writeTo(ByteBufOutputStream packet) throws IOException
	{
		packet.writeInt(value);
	}
}
