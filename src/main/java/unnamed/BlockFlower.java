package unnamed;

public class BlockFlower extends Block2 {
    public BlockFlower(Material material) {
        super(material);
    }
}
