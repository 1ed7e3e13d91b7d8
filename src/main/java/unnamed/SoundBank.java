/*
 * Holds a list of sound entries with an enabled flag and an owning SoundCategory. Each Sound
 * carries a name, volume, pitch, priority, source type and stream flag, starting at volume 1,
 * pitch 1, priority 1, FILE and not streamed. SourceType pairs each kind with a short name that
 * fromName maps back.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class SoundBank {
   public boolean enabled;
   public SoundCategory owner;
   /**
    * Starts as an empty list from the constructor.
    */
   public List items;

   /**
    * Returns the list itself, so adding to the result changes this bank.
    */
   public List getItems() {
      return this.items;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public SoundCategory getOwner() {
      return this.owner;
   }

   public void setOwner(SoundCategory owner) {
      this.owner = owner;
   }

   public SoundBank() {
      this.items = Lists.newArrayList();
   }

   public static class Sound {
      public String name;
      public float volume;
      public float pitch;
      public int priority;
      public SourceType sourceType;
      public boolean stream;

      public String getName() {
         return this.name;
      }

      public void setName(String name) {
         this.name = name;
      }

      public float getVolume() {
         return this.volume;
      }

      public void setVolume(float volume) {
         this.volume = volume;
      }

      public float getPitch() {
         return this.pitch;
      }

      public void setPitch(float pitch) {
         this.pitch = pitch;
      }

      public int getPriority() {
         return this.priority;
      }

      public void setPriority(int priority) {
         this.priority = priority;
      }

      public SourceType getSourceType() {
         return this.sourceType;
      }

      public void setSourceType(SourceType sourceType) {
         this.sourceType = sourceType;
      }

      public boolean isStream() {
         return this.stream;
      }

      public void setStream(boolean stream) {
         this.stream = stream;
      }

      public Sound() {
         this.volume = 1.0F;
         this.pitch = 1.0F;
         this.priority = 1;
         this.sourceType = SourceType.FILE;
         this.stream = false;
      }

      public enum SourceType {
         FILE("file"),
         SOUND_EVENT("event");

         /**
          * The short name fromName matches against.
          */
         public String fileName;

         private SourceType(String fileName) {
            this.fileName = fileName;
         }

         /**
          * Scans the constants with a case-sensitive equals on fileName: "event" gives
          * SOUND_EVENT, while "Event" or null gives null.
          */
         public static SourceType fromName(String name) {
            SourceType[] types = values();
            int length = types.length;

            for (SourceType type : types) {
               if (type.fileName.equals(name)) {
                  return type;
               }
            }

            return null;
         }
      }
   }
}
