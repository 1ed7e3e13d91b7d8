/*
 * An outgoing packet with three short coordinates and a one-byte id, written in that order as 7
 * bytes. read consumes nothing, and handle throws.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class OutpostSetIdPacket extends Packet {
   short x;
   short y;
   short z;
   byte id;

   public OutpostSetIdPacket(short x, short y, short z, byte id) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.id = id;
   }

   /**
    * Used by create(), which leaves every field at zero.
    */
   private OutpostSetIdPacket() {
   }

   @Override
   public ByteBuf write(ByteBuf buff) {
      buff.writeShort(this.x);
      buff.writeShort(this.y);
      buff.writeShort(this.z);
      buff.writeByte(this.id);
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
      return PacketType.OUTPOST_SET_ID;
   }

    public static Packet create() {
        return new OutpostSetIdPacket();
    }
}
