package unnamed;

/**
 * A wooden pillar: bits 2-3 of the metadata say which axis it lies along, the low bits the wood.
 */
public class LogBlock extends Block2 {

    /** Side icons by wood variant. */
    public IIcon[] textures;
    /** End (cut) icons by wood variant. */
    public IIcon[] altTextures;

    public LogBlock() {
        super(Material.wood);
        this.setHardness(2.0F);
        this.setStepSound(soundTypeWood);
    }

    @Override
    public int getRenderType() {
        return 31;
    }

    /**
     * Lays the log along the axis of the face it was placed against.
     */
    @Override
    public int getStateForPlacement(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        // Keeps only the wood kind from the item's metadata; the axis bits come from the face.
        int wood = meta & 3;
        int axis = 0;
        // A top or bottom face (0, 1) leaves axis 0, upright. Faces 2 and 3 give 8, faces 4 and 5
        // give 4, so wood 1 placed on face 4 gives 5.
        switch (side) {
            case 2:
            case 3:
                axis = 8;
                break;
            case 4:
            case 5:
                axis = 4;
                break;
        }
        return wood | axis;
    }

    /**
     * The end icon on the two faces the log's axis passes through, the side icon elsewhere.
     */
    @Override
    public IIcon getIcon(int side, int meta) {
        if (this.textures == null) {
            return super.getIcon(side, meta);
        }
        // The modulo keeps the wood in range of the icon array: with 2 icons, wood 3 uses icon 1.
        int wood = (meta & 3) % this.textures.length;
        // Axis 12 (both bits set) matches no case, so all six faces get the side icon.
        int axis = meta & 12;
        boolean end = axis == 0 && side < 2 || axis == 4 && side >= 4 || axis == 8 && (side == 2 || side == 3);
        return end ? this.altTextures[wood] : this.textures[wood];
    }

    @Override
    public int damageDropped(int meta) {
        // The dropped item keeps the wood kind and loses the axis.
        return getWoodType(meta);
    }

    /** The wood kind held in the two low bits of a log's metadata. */
    public static int getWoodType(int meta) {
        return meta & 3;
    }

    @Override
    public boolean isWood(World world, int x, int y, int z) {
        return true;
    }

    @Override
    public boolean canSustainLeaves(World world, int x, int y, int z) {
        return true;
    }
}
