package unnamed;

/**
 * Reads and writes the packed state bits of a decorated fence post: the variant (0 to 3, how far
 * the rails sit in, 3 being the narrow post) in bits 0 and 1, and the flag in bit 2 that makes
 * the post stand alone and keeps rails off solid neighbours.
 */
public class BlockBits {

   public static int getVariant(Block tile) {
      return tile.getData() & 3;
   }

   public static void setVariant(Block tile, int variant) {
      // The variant must be 0 to 3, or its higher bits spill into the flag.
      tile.setData((tile.getData() & ~3) | variant);
   }

   public static int getFlag(Block tile) {
      return (tile.getData() & 4) >> 2;
   }

   public static void setFlag(Block tile, int flag) {
      // The flag must be 0 or 1, or other bits above bit 2 are set.
      tile.setData((tile.getData() & ~4) | (flag << 2));
   }
}
