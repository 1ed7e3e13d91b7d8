/*
 * Reads one int and stores it as the remaining time in the zone protection data tied to the client
 * player's inventory.
 */
package unnamed;

import java.io.IOException;

public class ZoneLevelHandler implements PacketReader {
    @Override
    public void readFrom(PacketBuffer reader) throws IOException {
        ZoneProtectionData protectionData = ZoneProtectionData.get(ClientUtils.getPlayerInventory());
        protectionData.setRemainingTime(reader.readInt());
    }
}
