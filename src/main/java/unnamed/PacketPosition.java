/*
 * Reads two ints, x then y, and sets them as the CrosshairHud origin.
 */
package unnamed;

import java.io.IOException;

public class PacketPosition implements PacketReader {
	
	public int posX;
	public int posY;
	public PacketPosition() {}
	public PacketPosition(int posX, int posY) {
		this.posX = posX;
		this.posY = posY;
	}
	
	@Override
	public void readFrom(PacketBuffer buf) throws IOException {
		int x = buf.readInt();
		int y = buf.readInt();
		CrosshairHud.getInstance().setOrigin(x,y);
	}
}
