/*
 * Outgoing packet that writes five ints in declaration order as 20 bytes, four per value, so the
 * reader must take them in that order; the no-argument constructor sends five zeros.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class FiveIntPacket implements PacketWriter {

	private int first;
	private int second;
	private int third;
	private int fourth;
	private int fifth;
	
	public FiveIntPacket(int first, int second, int third, int fourth, int fifth) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
	}
	
	public FiveIntPacket() {
		
	}
	
	@Override
	public void writeTo(ByteBufOutputStream pkt) throws IOException {
		pkt.writeInt(first);
		pkt.writeInt(second);
		pkt.writeInt(third);
		pkt.writeInt(fourth);
		pkt.writeInt(fifth);
	}
	
}
