/*
 * Defines a rock chest block with a TileEntityEnderChest, inset one sixteenth on each side and
 * 0.875 high, that drops eight obsidian items. Placing it stores a facing from the placer's yaw in
 * metadata. On the server, activation links the player's ender inventory to this tile entity and
 * opens it, unless the block above occludes. Display ticks emit three portal particles.
 */
package unnamed;

import java.util.Random;

public class EnderChest extends TileEntityBlock {
    public EnderChest() {
        super(Material.ROCK);
        this.setCreativeTab(CreativeTabs.tabDecorations);
        this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isNormalCube() {
        return false;
    }

    @Override
    public int getRenderType() {
        return 22;
    }

    @Override
    public Item getItemDrop(int meta, Random random, int fortune) {
        return Item.getItemFromBlock(Blocks.OBSIDIAN);
    }

    @Override
    public int quantityDropped(Random random) {
        return 8;
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving entity, ItemStack stack) {
        int facing = 0;
        // Yaw is rounded to the nearest quarter turn (0 gives 0, 90 gives 1, 180 gives 2, 270
        // gives 3), and these map to facings 2, 5, 3 and 4.
        int rotation = MathHelper.floor(entity.rotationYaw * 4.0F / 360.0F + 0.5D) & 3;

        if (rotation == 0) {
            facing = 2;
        }

        if (rotation == 1) {
            facing = 5;
        }

        if (rotation == 2) {
            facing = 3;
        }

        if (rotation == 3) {
            facing = 4;
        }

        world.setBlockMetadataWithNotify(x, y, z, facing, 2);
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, PlayerEntity2 player, int side, float hitX, float hitY, float hitZ) {
        InventoryEnderChest inventoryenderchest = player.getEnderChest();
        TileEntityEnderChest tileentityenderchest = (TileEntityEnderChest)world.getTileEntity(x, y, z);

        // Every branch returns true, so activation always counts as handled, even when nothing
        // opens.
        if (inventoryenderchest != null && tileentityenderchest != null) {
            // An occluding block above keeps the chest shut.
            if (world.getBlockState(x, y + 1, z).isOccluding()) {
                return true;
            } else if (world.isRemote) {
                return true;
            } else {
                // The tile entity is attached before the container opens, so the inventory is tied
                // to this chest.
                inventoryenderchest.setChestTileEntity(tileentityenderchest);
                player.onOpenContainer(inventoryenderchest);
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new TileEntityEnderChest();
    }

    @Override
    public void randomDisplayTick(World world, int x, int y, int z, Random random) {
        for (int i = 0; i < 3; ++i) {
            double posX = x + random.nextFloat();
            double posY = y + random.nextFloat();
            double posZ = z + random.nextFloat();
            double motionX = 0.0D;
            double motionY = 0.0D;
            double motionZ = 0.0D;
            // nextInt(2) * 2 - 1 yields -1 or 1, picking which side along each axis the particle
            // leaves from.
            int dirX = random.nextInt(2) * 2 - 1;
            int dirZ = random.nextInt(2) * 2 - 1;
            motionX = (random.nextFloat() - 0.5D) * 0.125D;
            motionY = (random.nextFloat() - 0.5D) * 0.125D;
            motionZ = (random.nextFloat() - 0.5D) * 0.125D;
            // Each particle starts a quarter block from the centre toward the chosen sides, at a
            // random height. Its x and z motion are replaced by outward speeds of up to one block,
            // while the y motion keeps its small random value.
            double particleZ = z + 0.5D + 0.25D * dirZ;
            motionZ = random.nextFloat() * 1.0F * dirZ;
            double particleX = x + 0.5D + 0.25D * dirX;
            motionX = random.nextFloat() * 1.0F * dirX;
            world.spawnParticle("portal", particleX, posY, particleZ, motionX, motionY, motionZ);
        }
    }

    @Override
    public void registerIcons(IIconRegister register) {
        this.blockIcon = register.getResource("obsidian");
    }
}
