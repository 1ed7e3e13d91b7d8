/*
 * Parses and prints a flat-world settings string of semicolon-separated fields: version,
 * comma-separated layers, biome id, and structures with optional key=value options. parse splits
 * the string and builds FlatLayer objects through parseLayers and parseLayer. It stacks them with
 * computeLayerOffsets, then reads the biome and structures. toString writes the same layout back.
 * An unknown version or an empty or bad layer list falls back to getDefaultSettings: bedrock, two
 * dirt, grass, the default biome and a village.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FlatWorldSettings {
   /**
    * Layers are listed bottom first; structures maps a structure name to a map of String options.
    */
   public List layers = new ArrayList();
   public Map structures = new HashMap();
   public int biomeId;

   public int getBiomeId() {
      return this.biomeId;
   }

   public void setBiomeId(int biomeId) {
      this.biomeId = biomeId;
   }

   public Map getStructures() {
      return this.structures;
   }

   public List getLayers() {
      return this.layers;
   }

   /**
    * Stacks layers in list order, so each minY is the sum of the heights below it; heights 1, 2, 1
    * give minY 0, 1, 3.
    */
   public void computeLayerOffsets() {
      int minY = 0;
      Iterator iterator = this.layers.iterator();

      while(iterator.hasNext()) {
         FlatLayer layer = (FlatLayer)iterator.next();
         layer.setMinY(minY);
         minY += layer.getHeight();
      }

   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Version 2 is written unconditionally, so parse reads the biome and structure fields back.
      builder.append(2);
      builder.append(";");

      int index;
      for(index = 0; index < this.layers.size(); ++index) {
         if (index > 0) {
            builder.append(",");
         }

         builder.append(((FlatLayer)this.layers.get(index)).toString());
      }

      builder.append(";");
      builder.append(this.biomeId);
      if (!this.structures.isEmpty()) {
         builder.append(";");
         index = 0;
         Iterator structureIterator = this.structures.entrySet().iterator();

         while(structureIterator.hasNext()) {
            Map.Entry structure = (Map.Entry)structureIterator.next();
            if (index++ > 0) {
               builder.append(",");
            }

            builder.append(((String)structure.getKey()).toLowerCase());
            Map options = (Map)structure.getValue();
            if (!options.isEmpty()) {
               // Options sit in parentheses, separated by spaces, as in name(a=1 b=2).
               builder.append("(");
               int optionIndex = 0;

               for(Iterator optionIterator = options.entrySet().iterator(); optionIterator.hasNext(); ) {
                  Map.Entry option = (Map.Entry)optionIterator.next();
                  if (optionIndex++ > 0) {
                     builder.append(" ");
                  }

                  builder.append((String)option.getKey());
                  builder.append("=");
                  builder.append((String)option.getValue());
               }

               builder.append(")");
            }
         }
      } else {
         // An empty structure map still ends with a semicolon; parse reads that empty field as no
         // structures, not as the default village.
         builder.append(";");
      }

      return builder.toString();
   }

   /**
    * Reads one token as [height x]id[:data]. The height is clipped so the layer stays below 256
    * (minY 250 with 10x gives 6) and raised to 0 if negative. Data outside 0..15, and any id that
    * resolves to air, become 0. A number that fails to parse returns null.
    */
   public static FlatLayer parseLayer(String text, int minY) {
      int height = 1;
      int data = 0;
      // Splits at the first x only; without an x the height stays 1.
      String[] parts = text.split("x", 2);
      int blockId;
      if (parts.length == 2) {
         try {
            height = Integer.parseInt(parts[0]);
            if (minY + height >= 256) {
               height = 256 - minY;
            }

            if (height < 0) {
               height = 0;
            }
         } catch (Throwable e) {
            return null;
         }
      }

      try {
         String[] blockParts = parts[parts.length - 1].split(":", 2);
         blockId = Integer.parseInt(blockParts[0]);
         if (blockParts.length > 1) {
            data = Integer.parseInt(blockParts[1]);
         }

         if (Block2.getById(blockId) == Blocks.AIR) {
            blockId = 0;
            data = 0;
         }

         if (data < 0 || data > 15) {
            data = 0;
         }
      } catch (Throwable e) {
         return null;
      }

      FlatLayer layer = new FlatLayer(height, Block2.getById(blockId), data);
      layer.setMinY(minY);
      return layer;
   }

   /**
    * Passes each layer the running minY so height clipping accounts for the layers below it. Null
    * or empty text, or any bad layer, makes the whole result null.
    */
   public static List parseLayers(String text) {
      if (text != null && text.length() >= 1) {
         ArrayList layers = new ArrayList();
         String[] parts = text.split(",");
         int minY = 0;
         String[] partsCopy = parts;
         int length = parts.length;

         for(int i = 0; i < length; ++i) {
            String part = partsCopy[i];
            FlatLayer layer = parseLayer(part, minY);
            if (layer == null) {
               return null;
            }

            layers.add(layer);
            minY += layer.getHeight();
         }

         return layers;
      } else {
         return null;
      }
   }

   public static FlatWorldSettings parse(String text) {
      if (text == null) {
         return getDefaultSettings();
      } else {
         String[] parts = text.split(";", -1);
         // A string without semicolons is read as version 0 and holds only layers; versions
         // outside 0..2 give the defaults.
         int version = parts.length == 1 ? 0 : MathHelper.parseInt(parts[0], 0);
         if (version >= 0 && version <= 2) {
            FlatWorldSettings settings = new FlatWorldSettings();
            // Without a version field the string holds only the layers
            int index = parts.length == 1 ? 0 : 1;
            List layers = parseLayers(parts[index++]);
            if (layers != null && !layers.isEmpty()) {
               settings.getLayers().addAll(layers);
               settings.computeLayerOffsets();
               int biomeId = Biome.DEFAULT.id;
               // Version 0 strings never read a biome or structures, so they keep the default
               // biome and get a village.
               if (version > 0 && parts.length > index) {
                  biomeId = MathHelper.parseInt(parts[index++], biomeId);
               }

               settings.setBiomeId(biomeId);
               if (version > 0 && parts.length > index) {
                  // The whole field is lower-cased before splitting, so option keys and values are
                  // stored lower-case too.
                  String[] structureParts = parts[index++].toLowerCase().split(",");
                  String[] structurePartsCopy = structureParts;
                  int structureCount = structureParts.length;

                  for(int i = 0; i < structureCount; ++i) {
                     String structurePart = structurePartsCopy[i];
                     String[] nameAndOptions = structurePart.split("\\(", 2);
                     HashMap options = new HashMap();
                     if (nameAndOptions[0].length() > 0) {
                        settings.getStructures().put(nameAndOptions[0], options);
                        // Options are read only when a closing parenthesis follows at least one
                        // character. A name without a valid option list still gets an empty map.
                        if (nameAndOptions.length > 1 && nameAndOptions[1].endsWith(")") && nameAndOptions[1].length() > 1) {
                           String[] optionParts = nameAndOptions[1].substring(0, nameAndOptions[1].length() - 1).split(" ");
                           String[] optionPartsCopy = optionParts;
                           int optionCount = optionParts.length;

                           for(int j = 0; j < optionCount; ++j) {
                              String optionPart = optionPartsCopy[j];
                              String[] keyValue = optionPart.split("=", 2);
                              // Tokens without an equals sign are dropped.
                              if (keyValue.length == 2) {
                                 options.put(keyValue[0], keyValue[1]);
                              }
                           }
                        }
                     }
                  }
               } else {
                  // With no structure field present, a village with no options is added.
                  settings.getStructures().put("village", new HashMap());
               }

               return settings;
            } else {
               return getDefaultSettings();
            }
         } else {
            return getDefaultSettings();
         }
      }
   }

   public static FlatWorldSettings getDefaultSettings() {
      FlatWorldSettings settings = new FlatWorldSettings();
      settings.setBiomeId(Biome.DEFAULT.id);
      settings.getLayers().add(new FlatLayer(1, Blocks.BEDROCK));
      settings.getLayers().add(new FlatLayer(2, Blocks.DIRT));
      settings.getLayers().add(new FlatLayer(1, Blocks.GRASS));
      settings.computeLayerOffsets();
      settings.getStructures().put("village", new HashMap());
      return settings;
   }
}
