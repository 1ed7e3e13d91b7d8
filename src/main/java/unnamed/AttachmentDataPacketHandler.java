/*
 * Packet reader for attachment data that hands the whole buffer to
 * WeaponDataReader.readAttachmentData.
 */
package unnamed;

import java.io.IOException;

public class AttachmentDataPacketHandler implements PacketReader {

	@Override
	public void readFrom(PacketBuffer pkt) throws IOException {
		WeaponDataReader.readAttachmentData(pkt);
	}

}
