/*
 * Checked exception holding only a message; callers must catch or declare it.
 */
package unnamed;

public class BlockStateException extends Exception {
   
   public BlockStateException(String str) {
      super(str);
   }
   
}
