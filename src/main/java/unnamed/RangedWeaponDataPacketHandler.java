/*
 * Packet reader that hands the whole buffer to WeaponDataReader.readRangedWeaponData.
 */
package unnamed;

import java.io.IOException;

public class RangedWeaponDataPacketHandler implements PacketReader {

	@Override
	public void readFrom(PacketBuffer pkt) throws IOException {
		WeaponDataReader.readRangedWeaponData(pkt);
	}

}
