package unnamed;

/**
 * How a plant set into a pot is drawn: as a two-block plant, as crossed quads at reduced or full
 * scale, as a thin plant of narrow quads, as a cactus post or as stacked leaf cubes. The YN
 * variants draw the texture flipped.
 */
public enum PlantType {
    DOUBLEPLANT,
    THIN_DOUBLEPLANT,
    REDUCED_SCALE_YP,
    REDUCED_SCALE_YN,
    TRUE_SCALE,
    THIN_YP,
    THIN_YN,
    CACTUS,
    LEAVES;

    /** The way the block of the stack is drawn; blocks of no known plant kind are drawn at full scale. */
    public static PlantType getType(ItemStack stack) {
        // A null block falls through every check and is drawn at TRUE_SCALE.
        Block2 block = BlockHelper.getBlock(stack);
        // The checks run in this order and the first match wins.
        if (block instanceof BlockDoublePlant) {
            return DOUBLEPLANT;
        }
        if (block instanceof BlockTallGrass || block instanceof BlockDeadBush) {
            return THIN_YP;
        }
        if (block instanceof BlockFlower || block instanceof BlockMushroom) {
            return REDUCED_SCALE_YP;
        }
        if (block instanceof LeafBlock || block instanceof LeavesBlock || block instanceof LeafBlock2) {
            return LEAVES;
        }
        // A cactus is known only by its unlocalized name containing "cactus", so any block whose
        // name contains it is drawn as a cactus post.
        if (block != null && block.getUnlocalizedName().contains("cactus")) {
            return CACTUS;
        }
        return TRUE_SCALE;
    }
}
