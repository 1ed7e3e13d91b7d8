/*
 * Asks the server to travel to a waypoint by sending the rank index of the chosen FractionRankInfo
 * as one byte.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class WaypointTravelPacket2 extends Packet {
   private int waypointIndex;

   private WaypointTravelPacket2() {
   }

   public WaypointTravelPacket2(FractionRankInfo info) {
      this.waypointIndex = info.getRankIndex();
   }

   public static Packet create() {
      // Builds an instance whose index is left at 0.
      return new WaypointTravelPacket2();
   }

   @Override
   public ByteBuf write(ByteBuf buf) {
      // writeByte keeps only the low 8 bits, so an index of 300 is sent as 44.
      buf.writeByte(this.waypointIndex);
      return buf;
   }

   @Override
   public void handle(ByteBuf buf) {
      throw new UnsupportedOperationException("Not supported yet.");
   }

   @Override
   public Packet read(ByteBuf buf) {
      throw new UnsupportedOperationException("Not supported yet.");
   }

   @Override
   public Enum<?> getType() {
      return PacketType.FRACTION_WAYPOINT_TRAVEL;
   }
}
