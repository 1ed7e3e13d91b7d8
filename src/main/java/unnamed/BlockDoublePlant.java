package unnamed;

public class BlockDoublePlant extends Block2 {
    public BlockDoublePlant(Material material) {
        super(material);
    }
}
