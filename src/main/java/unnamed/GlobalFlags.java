/*
 * Holds one mutable static switch, debugEnabled, which starts as false.
 */
package unnamed;

public class GlobalFlags {
   public static boolean debugEnabled = false;

   public GlobalFlags() {
   }
}
