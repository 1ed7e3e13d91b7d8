package unnamed;

/**
 * The gauge's packed state bits read statically, through the gauge's BlockStateView.
 */
public class GaugeState {
   /**
    * One view is shared by every caller, so all reads go through the same instance.
    */
   private static final BlockStateView VIEW = new BlockStateView();

   public static Direction getFacing(Block tile) {
      return VIEW.getFacing(tile);
   }

   public static int getMode(Block tile) {
      return VIEW.getMode(tile);
   }

   /** Lit while the gauge gives out power. */
   public static boolean isLit(Block tile) {
      // Lit and powered are the same state here: this reads isPowered.
      return VIEW.isPowered(tile);
   }
}
