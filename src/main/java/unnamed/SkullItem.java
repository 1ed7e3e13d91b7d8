/*
 * Item for five head variants, chosen by damage value, that places a skull block with a tile
 * entity on use. onItemUse turns the click into a target position and, on the server, places
 * Blocks.SKULL with the side as its metadata. It then fills the tile entity with a player profile
 * for damage 3, or a type for any other damage, plus a rotation. skullTypes drives names and
 * creative listings and skullTextureNames drives icon files, matched index for index.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class SkullItem extends Item {
    /**
     * Indexed by damage; its length bounds getSubItems and the range clamps in the name and icon
     * lookups.
     */
    public static String[] skullTypes = {"skeleton", "wither", "zombie", "char", "creeper"};
    public static String[] skullTextureNames = {"skeleton", "wither", "zombie", "steve", "creeper"};
    /**
     * Null until registerIcons runs; filled in step with skullTextureNames.
     */
    public IIcon[] icons;

    public SkullItem() {
        setCreativeTab(CreativeTabs.TAB_DECORATIONS);
        setMaxDamage(0);
        setHasSubtypes(true);
    }

    @Override
    public boolean onItemUse(ItemStack stack, PlayerEntity2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        // A replaceable clicked block is treated as the top face of the block below it, so the
        // later y+1 for side 1 undoes this y-1 and the skull lands in the replaceable spot.
        if (world.getBlock(x, y, z).isReplaceable(world, x, y, z) && side != 0) {
            side = 1;
            --y;
        }

        // Bottom faces are refused; otherwise the clicked block needs opaque material or a solid
        // clicked side.
        if (side == 0) {
            return false;
        } else if (world.getBlock(x, y, z).getMaterial().isOpaque() || world.isSideSolid(x, y, z, Direction.byIndex(side))) {
            if (side == 1) {
                ++y;
            }

            if (side == 2) {
                --z;
            }

            if (side == 3) {
                ++z;
            }

            if (side == 4) {
                --x;
            }

            if (side == 5) {
                ++x;
            }

            // Clients return true without placing or consuming anything; only the server changes
            // the world.
            if (!world.isRemote) {
                if (!Blocks.SKULL.canPlaceSkullOnSide(world, x, y, z, side)) {
                    return false;
                }

                world.setBlock(x, y, z, Blocks.SKULL, side, 2);
                int rotation = 0;

                if (side == 1) {
                    // Yaw becomes one of 16 steps: yaw 90 gives floor(4.5) = 4, while yaw -22.5
                    // gives floor(-0.5) = -1, which & 15 turns into 15.
                    rotation = MathHelper.floor((double)(player.rotationYaw * 16.0F / 360.0F) + 0.5D) & 15;
                }

                TileEntity tileEntity = world.getTileEntity(x, y, z);

                if (tileEntity != null && tileEntity instanceof SkullTileEntity) {
                    if (stack.getItemDamage() == 3) {
                        GameProfile profile = null;

                        if (stack.hasTagCompound()) {
                            DataComponent tag = stack.getTagCompound();

                            if (tag.hasKey("SkullOwner", 10)) {
                                profile = NBTUtil.readGameProfile(tag.getCompoundTag("SkullOwner"));
                            } else if (tag.hasKey("SkullOwner", 8) && tag.getString("SkullOwner").length() > 0) {
                                profile = new GameProfile(null, tag.getString("SkullOwner"));
                            }
                        }

                        ((SkullTileEntity)tileEntity).setPlayerProfile(profile);
                    } else {
                        ((SkullTileEntity)tileEntity).setSkullType(stack.getItemDamage());
                    }

                    ((SkullTileEntity)tileEntity).setRotation(rotation);
                    ((SkullBlock) Blocks.SKULL).trySpawnSnowman(world, x, y, z, (SkullTileEntity)tileEntity);
                }

                // One item is used whenever server placement gets this far, even without a skull
                // tile entity.
                --stack.stackSize;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void getSubItems(Item item, CreativeTabs tab, List list) {
        for (int i = 0; i < skullTypes.length; ++i) {
            list.add(new ItemStack(item, 1, i));
        }
    }

    @Override
    public int getMetadata(int damage) {
        return damage;
    }

    @Override
    public String getUnlocalizedName(ItemStack stack) {
        int type = stack.getItemDamage();

        // Out-of-range damage falls back to index 0, so damage 7 gives the suffix skeleton.
        if (type < 0 || type >= skullTypes.length) {
            type = 0;
        }

        return super.getUnlocalizedName() + "." + skullTypes[type];
    }

    @Override
    public IIcon getIconFromDamage(int damage) {
        if (damage < 0 || damage >= skullTypes.length) {
            damage = 0;
        }

        return icons[damage];
    }

    @Override
    public String getItemStackDisplayName(ItemStack stack) {
        if (stack.getItemDamage() == 3 && stack.hasTagCompound()) {
            if (stack.getTagCompound().hasKey("SkullOwner", 10)) {
                return Translations.format("item.skull.player.name", new Object[] {NBTUtil.readGameProfile(stack.getTagCompound().getCompoundTag("SkullOwner")).getName()});
            }

            // Compound owners are checked first; a string owner is used as the name even when it
            // is empty.
            if (stack.getTagCompound().hasKey("SkullOwner", 8)) {
                return Translations.format("item.skull.player.name", new Object[] {stack.getTagCompound().getString("SkullOwner")});
            }
        }

        return super.getItemStackDisplayName(stack);
    }

    @Override
    public void registerIcons(IIconRegister iconRegister) {
        icons = new IIcon[skullTextureNames.length];

        for (int i = 0; i < skullTextureNames.length; ++i) {
            icons[i] = iconRegister.getResource(getIconString() + "_" + skullTextureNames[i]);
        }
    }
}
