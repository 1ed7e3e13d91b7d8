/*
 * Receives the faction-war state and replaces the contents of the shared ClanRegionData with it:
 * the active flag, the last update value, the list of areas and the list of zones. Each zone's
 * kind is looked up in the id map that GetClanDataPacket fills.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class ClanWarActionPacket extends Packet {
   ClanRegionData fraction = (ClanRegionData)ClientManagers.FRACTION.getHandler();

   public static Packet create() {
      return new ClanWarActionPacket();
   }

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
      // The fields are read in wire order: boolean, long, area count, areas, zone count, zones.
      this.fraction.setActive(buf.readBoolean());
      this.fraction.setLastUpdate(buf.readLong());
      // The lists are cleared before reading, so afterwards they hold exactly what this packet
      // carries.
      this.fraction.getAreas().clear();
      this.fraction.getZones().clear();
      // This is a signed byte, so a count above 127 reads as negative and the loop adds nothing.
      byte areaCount = buf.readByte();

      for (int i = 0; i < areaCount; i++) {
         // Java evaluates arguments left to right, so the constructor's parameter order is the
         // wire order of each area: byte, three shorts, string, faction ordinal.
         FractionRankInfo area = new FractionRankInfo(
            buf.readByte(), buf.readShort(), buf.readShort(), buf.readShort(), PacketIO.readString(buf), Faction.values()[buf.readByte()]
         );
         this.fraction.getAreas().add(area);
      }

      byte zoneCount = buf.readByte();

      for (int i = 0; i < zoneCount; i++) {
         short index = buf.readShort();
         // The short read first selects the kind from getPointsById, and readFrom then reads the
         // rest of that zone.
         this.fraction.getZones().add(FractionSlotBuilder.create().setIndex(index).setKind(this.fraction.getPointsById().get(index)).readFrom(buf));
      }

      return this;
   }

   @Override
   public Enum<?> getType() {
      return PacketType.FRACTION_CLAN_WAR_ACTION;
   }
}
