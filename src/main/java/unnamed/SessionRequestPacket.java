/*
 * Request that writes a single int id and reads a reply of a UTF text followed by a boolean into
 * its Payload. That Payload belongs to the packet from construction, so getValue is non-null even
 * when no reply came; its text is then null and enabled is false.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

import javax.annotation.Nullable;

public class SessionRequestPacket implements PacketValue<SessionRequestPacket.Payload> {
   public final Payload info = new Payload();
   public int id;

   public SessionRequestPacket() {
   }

   public SessionRequestPacket(int id) {
      this.id = id;
   }

   @Override
   public void writeTo(ByteBufOutputStream stream) throws IOException {
      stream.writeInt(this.id);
   }

   @Override
   public void readFrom(PacketBuffer buffer) throws IOException {
      // The reply layout is text first, then the flag; swapping them misreads both.
      this.info.text = buffer.readUTF();
      this.info.enabled = buffer.readBoolean();
   }

   @Nullable
   public Payload getInfo() {
      return this.info;
   }

   @Override
   @Nullable
   public SessionRequestPacket.Payload getValue() {
      return this.getInfo();
   }

   public static class Payload {
      private String text;
      private boolean enabled;

      public String getText() {
         return this.text;
      }

      public void setText(String text) {
         this.text = text;
      }

      public boolean isEnabled() {
         return this.enabled;
      }

      public void setEnabled(boolean enabled) {
         this.enabled = enabled;
      }
   }
}
