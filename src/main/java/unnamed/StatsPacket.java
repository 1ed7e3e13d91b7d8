/*
 * Request with no body whose reply is a count, then that many entries. Each entry holds a room, an
 * owner, a counter-kind index and a value typed by that kind. The entries become the packet's
 * value as a list.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class StatsPacket implements PacketValue {
   public List<TypedName> stats;

   public StatsPacket(List<TypedName> input) {
      this.stats = input;
   }

   public StatsPacket() {
   }

   @Override
   public void writeTo(ByteBufOutputStream stream) throws IOException {
   }

   @Override
   public void readFrom(PacketBuffer buffer) throws IOException {
      // The list is replaced on each read; until a reply arrives, getStats returns the
      // constructor's list, or null.
      this.stats = new ArrayList<>();

      int size = buffer.readInt();
      for(int i = 0; i < size; ++i) {
         String room = buffer.readUTF();
         String owner = buffer.readUTF();
         int type = buffer.readInt();
         Counter counter = null;
         switch (CounterKind.values()[type]) {
            case INT:
               counter = new IntCounter(buffer.readInt());
               break;
            case DOUBLE:
               counter = new DoubleCounter(buffer.readDouble());
               break;
            // For any other kind no value is read, and the entry keeps a null counter.
            default:
               break;
         }

         this.stats.add(new TypedName(counter, owner, room));
      }

   }

   @Nullable
   public List<TypedName> getStats() {
      return this.stats;
   }

   @Override
   @Nullable
   public Object getValue() {
    return this.getStats();
   }


}
