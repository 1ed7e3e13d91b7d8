/*
 * A wall block built from another block's material, hardness and step sound, with one third of its
 * blast resistance. It has two metadata variants that borrow the side textures of cobblestone and
 * mossy cobblestone. setBlockBoundsBasedOnState shapes each position from the horizontal
 * neighbours it joins, and getCollisionBoundingBox reuses that shape with a raised top.
 */
package unnamed;

import java.util.List;

public class CobbleWall extends Block2 {
    public static String[] VARIANTS = {"normal", "mossy"};

    public CobbleWall(Block2 source) {
        super(source.material);
        setHardness(source.hardness);
        setResistance(source.resistance / 3.0F);
        setStepSound(source.stepSound);
        setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public IIcon getIcon(int side, int meta) {
        // Any metadata other than 1 falls back to the plain cobblestone texture.
        return meta == 1 ? Blocks.MOSSY_COBBLESTONE.getSideIcon(side) : Blocks.COBBLESTONE.getSideIcon(side);
    }

    @Override
    public int getRenderType() {
        return 32;
    }

    @Override
    public boolean isNormalCube() {
        return false;
    }

    @Override
    public boolean getBlocksMovement(IBlockAccess worldIn, int x, int y, int z) {
        return false;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    /**
     * Starts from a 0.5-wide centre post and extends to the block edge on each joined side; a
     * straight run along one axis becomes a thinner, lower segment. Example: joined north and
     * south only gives x 0.3125 to 0.6875, z 0 to 1, top 0.8125, while a north-east corner keeps
     * full height with x 0.25 to 1 and z 0 to 0.75.
     */
    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess worldIn, int x, int y, int z) {
        boolean connectsNorth = this.canConnectTo(worldIn, x, y, z - 1);
        boolean connectsSouth = this.canConnectTo(worldIn, x, y, z + 1);
        boolean connectsWest = this.canConnectTo(worldIn, x - 1, y, z);
        boolean connectsEast = this.canConnectTo(worldIn, x + 1, y, z);
        float minX = 0.25F;
        float maxX = 0.75F;
        float minZ = 0.25F;
        float maxZ = 0.75F;
        float maxY = 1.0F;

        if (connectsNorth) {
            minZ = 0.0F;
        }

        if (connectsSouth) {
            maxZ = 1.0F;
        }

        if (connectsWest) {
            minX = 0.0F;
        }

        if (connectsEast) {
            maxX = 1.0F;
        }

        if (connectsNorth && connectsSouth && !connectsWest && !connectsEast) {
            maxY = 0.8125F;
            minX = 0.3125F;
            maxX = 0.6875F;
        } else if (!connectsNorth && !connectsSouth && connectsWest && connectsEast) {
            maxY = 0.8125F;
            minZ = 0.3125F;
            maxZ = 0.6875F;
        }

        this.setBlockBounds(minX, 0.0F, minZ, maxX, maxY, maxZ);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World worldIn, int x, int y, int z) {
        // Bounds are stored on the block object, so they are recomputed for this position first;
        // the top is then lifted to 1.5, half a block above the drawn wall.
        this.setBlockBoundsBasedOnState(worldIn, x, y, z);
        this.maxY = 1.5D;
        return super.getCollisionBoundingBox(worldIn, x, y, z);
    }

    public boolean canConnectTo(IBlockAccess worldIn, int x, int y, int z) {
        Block2 block = worldIn.getBlock(x, y, z);
        // Joins another wall, a fence gate, or any opaque full cube whose material is not GOURD.
        return (block == this) || (block == Blocks.FENCE_GATE) || (block.material.isOpaque() && block.isNormalCube() && block.material != Material.GOURD);
    }

    @Override
    public void getSubBlocks(Item item, CreativeTabs tab, List list) {
        // One stack per variant, matching the two VARIANTS entries; damageDropped returns the
        // metadata, so a broken block keeps its variant.
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
    }

    @Override
    public int damageDropped(int meta) {
        return meta;
    }

    @Override
    public boolean shouldSideBeRendered(IBlockAccess worldIn, int x, int y, int z, int side) {
        // Only side 0 may be culled, and only when the superclass says so.
        return (side != 0) || super.shouldSideBeRendered(worldIn, x, y, z, side);
    }

    @Override
    public void registerIcons(IIconRegister iconRegister) {

    }
}
