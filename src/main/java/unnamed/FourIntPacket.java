/*
 * Outgoing packet that writes four ints in declaration order, 16 bytes in all; the no-argument
 * constructor sends four zeros.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class FourIntPacket implements PacketWriter {

	private int first;
	private int second;
	private int third;
	private int fourth;
	
	public FourIntPacket() {
		
	}
	
	public FourIntPacket(int first, int second, int third, int fourth) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}
	
	@Override
	public void writeTo(ByteBufOutputStream pkt) throws IOException {
		pkt.writeInt(first);
		pkt.writeInt(second);
		pkt.writeInt(third);
		pkt.writeInt(fourth);
	}

}
