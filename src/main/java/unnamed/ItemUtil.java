package unnamed;

/**
 * Reads the turn a decorated block's tile keeps in its packed state bits; a potted plant keeps
 * how far it is turned, in sixteenths of a full turn, in bits 0 to 3.
 */
public class ItemUtil {

   public static int getRotation(Block tile) {
      // Only the low four bits are kept, so the result is always 0 to 15.
      return tile.getData() & 0xF;
   }
}
