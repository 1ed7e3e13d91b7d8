package unnamed;

/** A fence block; path finding treats it as a fence cell. */
public class BlockFence extends Block2 {
    public BlockFence(Material material) {
        super(material);
    }
}
