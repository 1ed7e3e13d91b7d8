/*
 * Writes a single int. An instance built with the no-argument constructor sends 0.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class PacketInt implements PacketWriter {

	private int value;

	public PacketInt(int value) {
		this.value = value;
	}

	public PacketInt() {}

	@Override
	public void writeTo(ByteBufOutputStream buf) throws IOException {
		buf.writeInt(value);
	}

}
