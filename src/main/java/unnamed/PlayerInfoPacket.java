/*
 * Request that sends a key string and reads back an active flag and one tracked-player record.
 * Both are exposed through a single Info object, which is the packet's value.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

import javax.annotation.Nullable;

public class PlayerInfoPacket implements PacketValue {
   /**
    * Each reply fills the same Info object, and getInfo returns it, so it is never null, even
    * before a reply.
    */
   public final Info info = new Info();
   public String key;

   public PlayerInfoPacket(String key) {
      this.key = key;
   }

   public PlayerInfoPacket() {
   }

   @Override
   public void writeTo(ByteBufOutputStream stream) throws IOException {
      stream.writeUTF(this.key);
   }

   @Override
   public void readFrom(PacketBuffer buffer) throws IOException {
      this.info.active = buffer.readBoolean();
      this.info.item = StackSyncPacket.readItemStack(buffer);
   }

   @Nullable
   public Info getInfo() {
      return this.info;
   }

   @Override
   @Nullable
   public Object getValue() {
      return this.getInfo();
   }

   public static class Info {
      private boolean active;
      private TrackedPlayer item;

      public boolean isActive() {
         return this.active;
      }

      public TrackedPlayer getItem() {
         return this.item;
      }
   }
}
