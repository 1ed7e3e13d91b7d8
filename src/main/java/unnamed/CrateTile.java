package unnamed;

/**
 * The tile of a CrateBlock: a chest-sized store of items.
 */
public class CrateTile extends ContainerTile {

   public CrateTile() {
      // 27 slots, three rows of nine as in a chest.
      super("container.crate", 27);
   }
}
