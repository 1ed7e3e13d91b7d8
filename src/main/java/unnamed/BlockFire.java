package unnamed;

public class BlockFire extends Block2 {
    public BlockFire(Material material) {
        super(material);
    }
}
