/*
 * Non-opaque, custom-rendered skull block whose type lives in a SkullTileEntity created for each
 * placed block. Placement stores a facing value from the placer's yaw, bounds are reshaped from
 * the low three bits of getLightValue, and drops are built from the tile entity's type and, for
 * type 3, its player profile. Bit 8 of the metadata marks a skull whose drops getDrops suppresses;
 * a harvest with instabuild and a matched pattern in trySpawnSnowman both set it. trySpawnSnowman,
 * given a SkullTileEntity, looks for a T of soul sand topped by three type-1 skulls, clears it and
 * spawns a WitherEntity.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SkullBlock extends Block2 {
    public SkullBlock() {
        super(Material.CIRCUITS);
        // The default box is half a block wide and tall and sits on the floor: with scale 0.25, x
        // and z run 0.25..0.75 and y runs 0..0.5.
        float scale = 0.25F;
        this.setBlockBounds(0.5F - scale, 0.0F, 0.5F - scale, 0.5F + scale, scale * 2.0F, 0.5F + scale);
    }

    @Override
    public int getRenderType() {
        return -1;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    /**
     * Values 2 to 5 pick a box 0.5 deep pushed against one face (2 gives z 0.5..1, 3 gives z
     * 0..0.5, 4 gives x 0.5..1, 5 gives x 0..0.5) and raised to y 0.25..0.75; every other value
     * gets the floor box from the constructor.
     */
    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess access, int x, int y, int z) {
        switch (access.getLightValue(x, y, z) & 7) {
            case 2:
                this.setBlockBounds(0.5F - 0.25F, 0.25F, 1.0F - 0.5F, 0.5F + 0.25F, 0.75F, 1.0F);
                break;

            case 3:
                this.setBlockBounds(0.5F - 0.25F, 0.25F, 0.0F, 0.5F + 0.25F, 0.75F, 0.5F);
                break;

            case 4:
                this.setBlockBounds(1.0F - 0.5F, 0.25F, 0.5F - 0.25F, 1.0F, 0.75F, 0.5F + 0.25F);
                break;

            case 5:
                this.setBlockBounds(0.0F, 0.25F, 0.5F - 0.25F, 0.5F, 0.75F, 0.5F + 0.25F);
                break;

            default:
                this.setBlockBounds(0.5F - 0.25F, 0.0F, 0.5F - 0.25F, 0.5F + 0.25F, 0.5F, 0.5F + 0.25F);
        }
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        // Bounds are shared block state, so they are reset for this position before the superclass
        // builds the box from them.
        this.setBlockBoundsBasedOnState(world, x, y, z);
        return super.getCollisionBoundingBox(world, x, y, z);
    }

    @Override
    public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving player, ItemStack stack) {
        // Quarter turns of yaw shifted by 2.5 and masked to 0..3: yaw 0 gives floor(2.5) = 2, yaw
        // 90 gives floor(3.5) = 3, yaw 180 gives 4 & 3 = 0.
        int l = MathHelper.floor((double) (player.rotationYaw * 4.0F / 360.0F) + 2.5D) & 3;
        world.setBlockMetadataWithNotify(x, y, z, l, 2);
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new SkullTileEntity();
    }

    @Override
    public Item getItem(World world, int x, int y, int z) {
        return Items.skull;
    }

    @Override
    public int getDamageValue(World world, int x, int y, int z) {
        // Reports the skull type stored in the tile entity; without a SkullTileEntity at the
        // position the superclass value is used.
        TileEntity tileentity = world.getTileEntity(x, y, z);
        return tileentity != null && tileentity instanceof SkullTileEntity ? ((SkullTileEntity) tileentity).getSkullType() : super.getDamageValue(world, x, y, z);
    }

    /**
     * Metadata passes through unchanged as the drop damage, bit 8 included.
     */
    @Override
    public int damageDropped(int meta) {
        return meta;
    }

    @Override
    public void onBlockHarvested(World world, int x, int y, int z, int meta, PlayerEntity2 player) {
        // With instabuild, bit 8 is set both in the world and in the meta passed on; getDrops
        // returns an empty list for that bit.
        if (player.abilities.instabuild) {
            meta |= 8;
            world.setBlockMetadataWithNotify(x, y, z, meta, 4);
        }

        this.dropBlockAsItem(world, x, y, z, meta, 0);
        super.onBlockHarvested(world, x, y, z, meta, player);
    }

    @Override
    public void breakBlock(World world, int x, int y, int z, Block2 block, int meta) {
        super.breakBlock(world, x, y, z, block, meta);
    }

    @Override
    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int meta, int fortune) {
        ArrayList<ItemStack> ret = new ArrayList<ItemStack>();

        // Bit 8 set yields an empty list; otherwise one skull stack is built whose damage is the
        // tile entity's type.
        if ((meta & 8) == 0) {
            ItemStack stack = new ItemStack(Items.skull, 1, this.getDamageValue(world, x, y, z));
            SkullTileEntity tileentityskull = (SkullTileEntity) world.getTileEntity(x, y, z);

            // If the tile entity is gone, the already built stack is discarded and the list stays
            // empty.
            if (tileentityskull == null) {
                return ret;
            }
            // Only type 3 with a profile carries an owner: the profile is written into a
            // SkullOwner compound inside the stack's tag.
            if (tileentityskull.getSkullType() == 3 && tileentityskull.getPlayerProfile() != null) {
                stack.setTagCompound(new DataComponent());
                DataComponent nbttagcompound = new DataComponent();
                NBTUtil.writeProfile(nbttagcompound, tileentityskull.getPlayerProfile());
                stack.getTagCompound().setTag("SkullOwner", nbttagcompound);
            }
            ret.add(stack);
        }

        return ret;
    }

    @Override
    public Item getItemDropped(int meta, Random random, int fortune) {
        return Items.skull;
    }

    public void trySpawnSnowman(World world, int x, int y, int z, SkullTileEntity skullTile) {
        int l;

        // Nothing happens unless the given tile is type 1, y is at least 2 so the two soul sand
        // rows below fit, difficulty is not peaceful and the world is not remote.
        if (skullTile.getSkullType() == 1 && y >= 2 && world.difficulty != Difficulty.PEACEFUL && !world.isRemote) {
            // Tries the three placements along z where this skull is the left, middle or right
            // head (l = -2, -1, 0). Example: a skull at z 10 with l = -2 checks heads at z 8, 9
            // and 10, soul sand under each at y - 1, and one soul sand at y - 2 under z 9.
            for (l = -2; l <= 0; ++l) {
                if (world.getBlockState(x, y - 1, z + l) == Blocks.SOUL_SAND && world.getBlockState(x, y - 1, z + l + 1) == Blocks.SOUL_SAND && world.getBlockState(x, y - 2,
                        z + l + 1) == Blocks.SOUL_SAND && world.getBlockState(x, y - 1, z + l + 2) == Blocks.SOUL_SAND && isSkullOfType(world, x, y, z + l, 1) && isSkullOfType(world, x,
                        y, z + l + 1, 1) && isSkullOfType(world, x, y, z + l + 2, 1)) {
                    // Setting bit 8 on the three heads before they are replaced means getDrops
                    // yields nothing for them.
                    world.setBlockMetadataWithNotify(x, y, z + l, 8, 2);
                    world.setBlockMetadataWithNotify(x, y, z + l + 1, 8, 2);
                    world.setBlockMetadataWithNotify(x, y, z + l + 2, 8, 2);
                    // Seven positions are replaced with getBlockById(0): three heads, three soul
                    // sand blocks and the stem below the middle.
                    world.setBlock(x, y, z + l, this.getBlockById(0), 0, 2);
                    world.setBlock(x, y, z + l + 1, this.getBlockById(0), 0, 2);
                    world.setBlock(x, y, z + l + 2, this.getBlockById(0), 0, 2);
                    world.setBlock(x, y - 1, z + l, this.getBlockById(0), 0, 2);
                    world.setBlock(x, y - 1, z + l + 1, this.getBlockById(0), 0, 2);
                    world.setBlock(x, y - 1, z + l + 2, this.getBlockById(0), 0, 2);
                    world.setBlock(x, y - 2, z + l + 1, this.getBlockById(0), 0, 2);

                    if (!world.isRemote) {
                        WitherEntity entity = new WitherEntity(world);

                        // Centred on the middle column: z + l + 1.5 is the centre of z + l + 1,
                        // and y - 1.45 sits within the soul sand rows; yaw 90 suits a row laid
                        // along z.
                        entity.setLocationAndAngles((double) x + 0.5D, (double) y - 1.45D, (double) (z + l) + 1.5D, 90.0F, 0.0F);
                        entity.renderYawOffset = 90.0F;
                        entity.finalizeSpawn();

                        if (!world.isRemote) {
                            // Every PlayerEntity2 inside the entity's box grown by 50 on each axis
                            // receives the SNOWMAN achievement.
                            for (PlayerEntity2 player : (List<PlayerEntity2>) world.getEntitiesWithinAABB(PlayerEntity2.class, entity.boundingBox.expand(50.0D, 50.0D, 50.0D))) {
                                player.onAchievement(Particles.SNOWMAN);
                            }
                        }

                        world.spawnEntityInWorld(entity);
                    }

                    // 120 particles are scattered over the middle column, from y - 2 up 3.9
                    // blocks.
                    for (int j = 0; j < 120; ++j) {
                        world.spawnParticle("snowballpoof", (double) x + world.rand.nextDouble(), (double) (y - 2) + world.rand.nextDouble() * 3.9D, (double) (z + l) + 1.0D + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D);
                    }

                    // The same seven positions are set again through the shorter setBlock
                    // overload; the return ends the search at the first matching placement.
                    world.setBlock(x, y, z + l, this.getBlockById(0));
                    world.setBlock(x, y, z + l + 1, this.getBlockById(0));
                    world.setBlock(x, y, z + l + 2, this.getBlockById(0));
                    world.setBlock(x, y - 1, z + l, this.getBlockById(0));
                    world.setBlock(x, y - 1, z + l + 1, this.getBlockById(0));
                    world.setBlock(x, y - 1, z + l + 2, this.getBlockById(0));
                    world.setBlock(x, y - 2, z + l + 1, this.getBlockById(0));
                    return;
                }
            }

            // The same pattern laid along x, tried only when no placement along z matched; the
            // entity gets yaw 0 instead of 90.
            for (l = -2; l <= 0; ++l) {
                if (world.getBlockState(x + l, y - 1, z) == Blocks.SOUL_SAND && world.getBlockState(x + l + 1, y - 1, z) == Blocks.SOUL_SAND && world.getBlockState(x + l + 1, y
                        - 2, z) == Blocks.SOUL_SAND && world.getBlockState(x + l + 2, y - 1, z) == Blocks.SOUL_SAND && isSkullOfType(world, x + l, y, z, 1) && isSkullOfType(world,
                        x + l + 1, y, z, 1) && isSkullOfType(world, x + l + 2, y, z, 1)) {
                    world.setBlockMetadataWithNotify(x + l, y, z, 8, 2);
                    world.setBlockMetadataWithNotify(x + l + 1, y, z, 8, 2);
                    world.setBlockMetadataWithNotify(x + l + 2, y, z, 8, 2);
                    world.setBlock(x + l, y, z, this.getBlockById(0), 0, 2);
                    world.setBlock(x + l + 1, y, z, this.getBlockById(0), 0, 2);
                    world.setBlock(x + l + 2, y, z, this.getBlockById(0), 0, 2);
                    world.setBlock(x + l, y - 1, z, this.getBlockById(0), 0, 2);
                    world.setBlock(x + l + 1, y - 1, z, this.getBlockById(0), 0, 2);
                    world.setBlock(x + l + 2, y - 1, z, this.getBlockById(0), 0, 2);
                    world.setBlock(x + l + 1, y - 2, z, this.getBlockById(0), 0, 2);

                    if (!world.isRemote) {
                        WitherEntity entity = new WitherEntity(world);

                        entity.setLocationAndAngles((double) (x + l) + 1.5D, (double) y - 1.45D, (double) z + 0.5D, 0.0F, 0.0F);
                        entity.finalizeSpawn();

                        if (!world.isRemote) {
                            for (PlayerEntity2 player : (List<PlayerEntity2>) world.getEntitiesWithinAABB(PlayerEntity2.class, entity.boundingBox.expand(50.0D, 50.0D, 50.0D))) {
                                player.onAchievement(Particles.SNOWMAN);
                            }
                        }

                        world.spawnEntityInWorld(entity);
                    }

                    for (int j = 0; j < 120; ++j) {
                        world.spawnParticle("snowballpoof", (double) (x + l) + 1.0D + world.rand.nextDouble(), (double) (y - 2) + world.rand.nextDouble() * 3.9D, (double) z + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D);
                    }

                    world.setBlock(x + l, y, z, this.getBlockById(0));
                    world.setBlock(x + l + 1, y, z, this.getBlockById(0));
                    world.setBlock(x + l + 2, y, z, this.getBlockById(0));
                    world.setBlock(x + l, y - 1, z, this.getBlockById(0));
                    world.setBlock(x + l + 1, y - 1, z, this.getBlockById(0));
                    world.setBlock(x + l + 2, y - 1, z, this.getBlockById(0));
                    world.setBlock(x + l + 1, y - 2, z, this.getBlockById(0));
                    return;
                }
            }
        }
    }

    /**
     * True only when this block occupies the position and its SkullTileEntity has the given type;
     * a missing or different tile entity gives false.
     */
    public boolean isSkullOfType(World world, int x, int y, int z, int skullType) {
        if (world.getBlockState(x, y, z) != this) {
            return false;
        }
        else {
            TileEntity tileentity = world.getTileEntity(x, y, z);
            return tileentity != null && tileentity instanceof SkullTileEntity ? ((SkullTileEntity) tileentity).getSkullType() == skullType : false;
        }
    }

    /**
     * No icons are registered; faces come from getIcon and the item icon name from
     * getItemIconName.
     */
    @Override
    public void registerBlockIcons(IIconRegister register) {
    }

    @Override
    public String getItemIconName() {
        // The item icon name is this block's texture name plus the first entry of
        // SkullItem.skullTextureNames.
        return getTextureName() + "_" + SkullItem.skullTextureNames[0];
    }

    @Override
    public IIcon getIcon(int side, int meta) {
        // Every face reuses the soul sand texture for the same side, whatever the metadata.
        return Blocks.SOUL_SAND.getTextureFromSide(side);
    }
}
