/*
 * Fills the shared ClanRegionData map from id to kind, which zone decoding in ClanWarActionPacket
 * and OpenGuiderMenuPacket2 looks up.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class GetClanDataPacket extends Packet {
   private final ClanRegionData fraction = (ClanRegionData)ClientManagers.FRACTION.getHandler();

   @Override
   public ByteBuf write(ByteBuf buf) {
      return buf;
   }

   @Override
   public void handle(ByteBuf buf) {
      throw new UnsupportedOperationException("Not supported yet.");
   }

   @Override
   public Packet read(ByteBuf buf) {
      byte fractionCount = buf.readByte();

      // The map is not cleared first, so ids in this packet overwrite earlier entries with the
      // same id and all other entries stay.
      for (int i = 0; i < fractionCount; i++) {
         this.fraction
            .getPointsById()
            .put(
               buf.readShort(),
               FractionKind.create().setName(PacketIO.readString(buf)).setType(Faction.values()[buf.readByte()]).setTier(buf.readByte())
            );
      }

      return this;
   }

   @Override
   public Enum<?> getType() {
      return PacketType.FRACTION_GET_CLAN_DATA;
   }

   public static Packet create() {
      return new GetClanDataPacket();
   }
}
