/*
 * Request that sends a name and reads back a profile record. The reply starts with a loaded flag.
 * Only when the flag is true do the name, display name, locale, faction, published flag and two
 * long timestamps follow, in that order, so a false flag yields a Profile with only loaded set.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

import javax.annotation.Nullable;

public class ProfileRequestPacket implements PacketValue<ProfileRequestPacket.Profile> {
   /**
    * Null until a reply has been read; each read replaces it with a new Profile.
    */
   private Profile info;
   private String name;

   public ProfileRequestPacket() {
   }

   public ProfileRequestPacket(String name) {
      this.name = name;
   }

   @Override
   public void readFrom(PacketBuffer buffer) throws IOException {
      // A fresh Profile per read, so fields from an earlier reply never carry over into a
      // not-loaded one.
      this.info = new Profile();
      this.info.loaded = buffer.readBoolean();
      if (this.info.loaded) {
         this.info.name = buffer.readUTF();
         this.info.displayName = buffer.readUTF();
         this.info.locale = buffer.readUTF();
         // Faction is read by constant name; a name with no matching constant makes valueOf throw
         // IllegalArgumentException.
         this.info.kind = Faction.valueOf(buffer.readUTF());
         this.info.published = buffer.readBoolean();
         this.info.createdAt = buffer.readLong();
         this.info.updatedAt = buffer.readLong();
      }

   }

   @Override
   public void writeTo(ByteBufOutputStream stream) throws IOException {
      // Only the name goes out; the no-argument constructor leaves it unset.
      stream.writeUTF(this.name);
   }

   @Nullable
   public Profile getInfo() {
      return this.info;
   }

   @Override
   @Nullable
   public ProfileRequestPacket.Profile getValue() {
      return this.getInfo();
   }

   public static class Profile {
      private boolean loaded;
      private String displayName;
      private Faction kind;
      private long createdAt;
      private long updatedAt;
      private boolean published;
      public String name;
      public String locale;

      public boolean isLoaded() {
         return this.loaded;
      }

      public void setLoaded(boolean loaded) {
         this.loaded = loaded;
      }

      public String getDisplayName() {
         return this.displayName;
      }

      public String getLocale() {
         return this.locale;
      }

      public long getCreatedAt() {
         return this.createdAt;
      }

      public boolean isPublished() {
         return this.published;
      }

      public String getName() {
         return this.name;
      }

      public long getUpdatedAt() {
         return this.updatedAt;
      }

      public Faction getKind() {
         return this.kind;
      }
   }
}
