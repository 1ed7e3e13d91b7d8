/*
 * Packet reader that hands the whole buffer to WeaponDataReader.readWeaponData.
 */
package unnamed;

import java.io.IOException;

public class WeaponDataPacketHandler implements PacketReader {

	@Override
	public void readFrom(PacketBuffer pkt) throws IOException {
		WeaponDataReader.readWeaponData(pkt);
	}

}
