/*
 * Writes no bytes, so the packet body is empty.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class PacketEmpty implements PacketWriter {

	@Override
	public void writeTo(ByteBufOutputStream buf) throws IOException {
		// nothing to write
	}

}
