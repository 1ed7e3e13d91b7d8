/*
 * An outgoing packet carrying three short coordinates and a name. write sends them in that order,
 * read consumes nothing, and handle throws.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class OutpostSetCreaturePacket extends Packet {
   short x;
   short y;
   short z;
   String name;

   public OutpostSetCreaturePacket(short x, short y, short z, String name) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.name = name;
   }

   /**
    * Used by create(), which leaves the coordinates at zero and the name null.
    */
   private OutpostSetCreaturePacket() {
   }

   @Override
   public ByteBuf write(ByteBuf buff) {
      buff.writeShort(this.x);
      buff.writeShort(this.y);
      buff.writeShort(this.z);
      // The name follows the 6 bytes of coordinates.
      PacketIO.writeString(buff, this.name);
      return buff;
   }

   @Override
   public void handle(ByteBuf buff) {
      throw new UnsupportedOperationException("Not supported yet.");
   }

   @Override
   public Packet read(ByteBuf buff) {
      return this;
   }

   @Override
   public Enum<?> getType() {
      return PacketType.OUTPOST_SET_CREATURE;
   }

    public static Packet create() {
        return new OutpostSetCreaturePacket();
    }
}
