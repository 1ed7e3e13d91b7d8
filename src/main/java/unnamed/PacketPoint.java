/*
 * Writes x then y as two ints. The no-argument constructor sends 0, 0.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class PacketPoint implements PacketWriter {
	
	private int x;
	private int y;
	public PacketPoint() {}
	public PacketPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	@Override
	public void writeTo(ByteBufOutputStream buf) throws IOException {
		buf.writeInt(x);
		buf.writeInt(y);
	}
}
