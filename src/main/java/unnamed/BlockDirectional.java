package unnamed;

/**
 * A block facing one of four horizontal directions, kept in the low two metadata bits.
 */
public abstract class BlockDirectional extends Block2 {

    public BlockDirectional(Material material) {
        super(material);
    }

    public static int getDirection(int meta) {
        // Bits 2 and up are left for other state.
        return meta & 3;
    }
}
