/*
 * Applies one perk's settings from a packet stream. It reads an id, then looks for the first
 * registered perk with that name and overwrites its size, weight, type, rarity, description and
 * bindings from the fields that follow, in that fixed order. If no perk matches, only the id is
 * consumed. Any failure is printed with the id and rethrown as a bare IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BookConfigReader {
   public static void readBooksConfig(PacketBuffer inputStream) throws IOException {
      String id = inputStream.readUTF();

      try {
         for (PerkItem perk : PerkRegistry.perks) {
            if (perk.getName().equals(id)) {
               perk.setSize(inputStream.readInt(), inputStream.readInt());
               perk.setWeight(inputStream.readFloat());
               int n = inputStream.readInt();
               if (n < 0) {
                  throw new IOException("Negative level count: " + n);
               }

               List<Float> cdLevels = new ArrayList<>();

               // The n level floats are read so that the fields after them line up in the stream.
               for (int i = 0; i < n; i++) {
                  cdLevels.add(inputStream.readFloat());
               }

               // Enum fields arrive as ordinals. An index outside the enum's range throws, and the
               // catch below turns that into an IOException.
               perk.setType(ItemType.values()[inputStream.readInt()]);
               int nr = inputStream.readInt();
               perk.setRarity(Rarity2.values()[nr]);
               perk.setDescription(inputStream.readUTF());
               int bindings = inputStream.readInt();
               // The list is cleared first, so the received bindings replace the old ones instead
               // of being added to them.
               perk.getBindings().clear();

               for (int ix = 0; ix < bindings; ix++) {
                  perk.getBindings().add(ItemBinding2.values()[inputStream.readInt()]);
               }
               break;
            }
         }
      } catch (Exception e) {
         System.out.println("Ошибка отправки конфига предметов книг" + id);
         e.printStackTrace();
         throw new IOException();
      }
   }
}
