package unnamed;

/** A fence gate block; closed it blocks like a fence. */
public class BlockFenceGate extends Block2 {
    /**
     * Passes the material on and adds no state of its own.
     */
    public BlockFenceGate(Material material) {
        super(material);
    }
}
