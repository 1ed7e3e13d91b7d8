/*
 * Outgoing packet that writes three ints in declaration order, 12 bytes; the no-argument
 * constructor sends three zeros.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class ThreeIntPacket implements PacketWriter {

	private int first;
	private int second;
	private int third;
	
	public ThreeIntPacket() {
		
	}
	
	public ThreeIntPacket(int first, int second, int third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}
	
	@Override
	public void writeTo(ByteBufOutputStream pkt) throws IOException {
		pkt.writeInt(first);
		pkt.writeInt(second);
		pkt.writeInt(third);
	}

}
