/*
 * Reads and writes a four-bit level, 0–15, held in bits 8–11 of a block's data word.
 */
package unnamed;

public class PowerLevelBits {
   public static final byte LOW = 0;
   public static final byte HIGH = 1;
   
   public static int getLevel(Block tile) {
      return (tile.getData() & 0xF00) >> 8;
   }
   
   public static void setLevel(Block tile, int bits) {
      tile.setData((tile.getData() & ~0xF00) | (bits << 8));
   }
}
