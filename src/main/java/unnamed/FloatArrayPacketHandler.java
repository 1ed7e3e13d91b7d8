/*
 * Reads three base floats (damage, recoil, accuracy) into the GunStats singleton, then a count and
 * that many floats into a fixed 10-slot array. A count above 10 throws before any of those floats
 * is read. Slots past the count stay 0.
 */
package unnamed;

import java.io.IOException;

public class FloatArrayPacketHandler implements PacketReader {

	@Override
	public void readFrom(PacketBuffer pkt) throws IOException {
		GunStats stats = GunStats.getInstance();
		
		stats.setBaseDamage(pkt.readFloat());
		stats.setBaseRecoil(pkt.readFloat());
		stats.setBaseAccuracy(pkt.readFloat());
		
		int count = pkt.readInt();
		float[] array = new float[10];
		
		if(count > array.length) {
			throw new IOException("Float array count " + count + " exceeds " + array.length);
		}
		
		for(int i = 0; i < count; i++) {
			array[i] = pkt.readFloat();
		}
		
		stats.setValues(array);
	}

}
