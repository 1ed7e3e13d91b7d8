/*
 * Defines a rock frame block that drops nothing. Its metadata holds a facing in the low two bits,
 * taken from the placer's yaw, and an eye flag in the bit of value 4. The eye flag adds a second
 * collision box and sets comparator output to 15 rather than 0. Top and side icons are its own,
 * while the bottom borrows the end stone texture.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class EndPortalFrame extends Block2 {
    public IIcon topIcon;
    public IIcon eyeIcon;

    public EndPortalFrame() {
        super(Material.ROCK);
    }

    @Override
    public IIcon getIcon(int side, int meta) {
        return side == 1 ? this.topIcon : (side == 0 ? Blocks.END_STONE.getBlockTextureFromSide(side) : this.blockIcon);
    }

    @Override
    public void registerIcons(IIconRegister register) {
        this.blockIcon = register.getResource(this.getTextureName() + "_side");
        this.topIcon = register.getResource(this.getTextureName() + "_top");
        this.eyeIcon = register.getResource(this.getTextureName() + "_eye");
    }

    public IIcon getEyeIcon()
    {
        return this.eyeIcon;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public int getRenderType() {
        return 26;
    }

    @Override
    public void setBlockBoundsForItemRender()
    {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
    }

    /**
     * Adds the frame's collision box, plus the eye's box when an eye is inserted.
     */
    @Override
    public void addCollisionBoxesToList(World world, int x, int y, int z, BoundingBox box, List list, Entity entity)
    {
        // Block bounds are state held on the block itself, so each box is set and added in turn,
        // and the base shape is restored afterward.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
        super.addCollisionBoxesToList(world, x, y, z, box, list, entity);

        if (hasEye(world.getBlockMetadata(x, y, z)))
        {
            // The eye box is centred, 0.375 wide, and fills the top 0.1875 of the block.
            this.setBlockBounds(0.3125F, 0.8125F, 0.3125F, 0.6875F, 1.0F, 0.6875F);
            super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
        }

        this.setBlockBoundsForItemRender();
    }

    public static boolean hasEye(int meta)
    {
        // Example: meta 6 has the eye bit set, meta 3 does not.
        return (meta & 4) != 0;
    }

    /**
     * Returns the item that this block should drop when harvested.
     */
    @Override
    public Item getItemDrop(int meta, Random random, int fortune)
    {
        return null;
    }

    @Override
    public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving entity, ItemStack stack) {
        // Subtraction binds tighter than &, so yaw 0 gives (0 - 2) & 3 = 2 and yaw 90 gives (1 -
        // 2) & 3 = 3. The result is always 0 to 3, so a newly placed frame never has the eye bit.
        world.setBlockMetadataWithNotify(x, y, z, (MathHelper.floor(entity.rotationYaw * 4.0F / 360.0F + 0.5D) - 2 & 3) % 4, 2);
    }

    @Override
    public boolean hasComparatorInputOverride()
    {
        return true;
    }

    @Override
    public int getComparatorInputOverride(World world, int x, int y, int z, int side)
    {
        return hasEye(world.getBlockMetadata(x, y, z)) ? 15 : 0;
    }
}
