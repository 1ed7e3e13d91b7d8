/*
 * Places a gate block that fills a two-by-two footprint with placeholder blocks, and swings the
 * cells that stick out a quarter turn when the block is powered and back when power is gone. On
 * placement the placer's yaw becomes a direction kept in the low two metadata bits. Three cells
 * are then claimed with EMPTY placeholders: the cell beside the block, the cell under that one and
 * the cell under the block. A tick scheduled at placement re-queues itself on every tick. Keyed on
 * that direction and on the FlapTileEntity's openTicks counter, it clears and refills placeholder
 * cells at fixed counter values. Breaking the block by hand clears the three companion cells of
 * its starting position.
 */
package unnamed;

import java.util.Random;

/**
 * The class has no fields, so all per-block state is the world metadata plus the openTicks counter
 * in the FlapTileEntity at each position.
 */
public class GermoHalfOpenBlock extends TileEntityBlock {

    public GermoHalfOpenBlock() {
        super(Material.iron);
        setCreativeTab(MetrocraftMod.metroBlocksTab);
        setHardness(0.25F);
        setStepSound(soundTypeMetal);
        setBlockTextureName("iron_block");
        setBlockName("GermoHalfOpen");
        // The bounds stay a full cube because the footprint's other cells are separate placeholder
        // blocks, not part of this block's shape.
        setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        // Each gate gets its own FlapTileEntity, and updateTick reads its openTicks counter to
        // time every step of the swing.
        return new FlapTileEntity();
    }

    @Override
    public int getRenderType() {
        // A render type of -1 skips the standard block model.
        return -1;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z)
    {
        // Power alone decides collision. While powered the cell has no box, so entities pass
        // through at once, even while the placeholder cells are still stepping through their timed
        // moves. Unpowered, it is a solid 1x1x1 box anchored at the block's integer corner.
        return world.isBlockIndirectlyGettingPowered(x, y, z) ? null : BoundingBox.getBoundingBox(x, y, z, x + 1, y + 1, z + 1);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving placer, ItemStack stack) {
        // This starts the self-rescheduling tick chain that updateTick keeps going. Without it the
        // gate would never react to power.
        world.scheduleBlockUpdate(x, y, z, this, 0);
        // This rounds yaw to the nearest quarter turn. Yaw 90 gives 90*4/360 + 0.5 = 1.5, floor 1.
        // The & 3 folds negative values into 0..3: yaw -90 gives floor(-0.5) = -1, and -1 & 3 = 3.
        int rotation = (MathHelper.floor((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5D)) & 3;
        // This keeps the bits above the direction. Shifting them back left below leaves the low
        // two bits at zero so the new side can be ORed in.
        int meta = world.getBlockMetadata(x, y, z) >> 2;
        ++rotation;
        // Adding one and taking % 4 maps quarter 0,1,2,3 to side 1,2,3,0, so yaw 90 ends as side
        // 2.
        int side = rotation % 4;
        // The cell filled beside it must be free, as a placed block's own cell must be; when it is
        // taken (a chest, say), the block breaks back into its item and nothing is overwritten.
        int dx = side == 1 ? -1 : side == 3 ? 1 : 0;
        // Side picks one horizontal neighbour: 1 is x-1, 3 is x+1, 0 is z+1 and 2 is z-1. For yaw
        // 90 (side 2) the test below looks at x, y, z-1.
        int dz = side == 0 ? 1 : side == 2 ? -1 : 0;
        if (!this.canPlaceBlockAt(world, x + dx, y, z + dz)) {
            world.tryReplaceBlock(x, y, z, true);
            return;
        }

        // Each branch writes side | kept upper bits into the metadata. It then claims the
        // same-level neighbour, the cell under it and the cell under the block with EMPTY. The two
        // cells at y - 1 are set directly by setBlock.
        if (side == 0) {
            // Side 0 needs no OR because it adds no bits.
            world.setBlockMetadataWithNotify(x, y, z, meta << 2, 2);
            world.setBlock(x, y, z + 1, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z + 1, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
        }
        if (side == 1) {
            world.setBlockMetadataWithNotify(x, y, z, 1 | meta << 2, 2);
            world.setBlock(x - 1, y, z, TechneBlockMod.EMPTY);
            world.setBlock(x - 1, y - 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
        }
        if (side == 2) {
            world.setBlockMetadataWithNotify(x, y, z, 2 | meta << 2, 2);
            world.setBlock(x, y, z - 1, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z - 1, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);

        }
        if (side == 3) {
            world.setBlockMetadataWithNotify(x, y, z, 3 | meta << 2, 2);
            world.setBlock(x + 1, y, z, TechneBlockMod.EMPTY);
            world.setBlock(x + 1, y - 1, z, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
        }
    }

    @Override
    public void onBlockDestroyedByPlayer(World world, int x, int y, int z, int metadata) {
        // The tests compare the whole metadata value to 0..3, so they match only while the bits
        // above the direction are zero. The offsets mirror the placement offsets. They name the
        // starting position's cells whatever step of the swing the gate is at.
        if (metadata == 2) {
            world.setBlockToAir(x, y, z - 1);
            world.setBlockToAir(x, y - 1, z - 1);
            world.setBlockToAir(x, y - 1, z);
        }
        if (metadata == 3) {
            world.setBlockToAir(x + 1, y, z);
            world.setBlockToAir(x + 1, y - 1, z);
            world.setBlockToAir(x, y - 1, z);
        }
        if (metadata == 0) {
            world.setBlockToAir(x, y, z + 1);
            world.setBlockToAir(x, y - 1, z + 1);
            world.setBlockToAir(x, y - 1, z);
        }
        if (metadata == 1) {
            world.setBlockToAir(x - 1, y, z);
            world.setBlockToAir(x - 1, y - 1, z);
            world.setBlockToAir(x, y - 1, z);
        }
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        // Re-queuing happens first so the chain continues on every tick, whether or not any step
        // below fires. This call passes a delay of 0 even though tickRate returns 1.
        world.scheduleBlockUpdate(x, y, z, this, 0);
        // The cast relies on the FlapTileEntity created by createTileEntity being present at
        // this position.
        FlapTileEntity tile = (FlapTileEntity) world.getTileEntity(x, y, z);
        // Powered branch: the opening swing. Each step fires only when openTicks equals an exact
        // value. This method reads the counter but never changes it, so a step runs once for each
        // tick the counter sits on that value.
        if (world.isBlockIndirectlyGettingPowered(x, y, z)) {

            // The isRemote test keeps the sound off the client side. It plays at openTicks 1.
            if (!world.isRemote && tile.openTicks == 1) {
                world.playSoundEffect(x + 0.5, y + 0.5, z + 0.5, "techne_block:germo_short", 0.5F, 1.0F);
            }
            // Direction 0 swings from the z+1 side to the x-1 side. At 15 the starting cells are
            // cleared. At 20 the diagonal cells at x-1, z+1 take EMPTY and the cell under the
            // block takes poluEmpty. At 43 those are cleared, at 47 the x-1 side takes EMPTY, and
            // at 80 all three become poluEmpty.
            if (world.getBlockMetadata(x, y, z) == 0) {
                if (tile.openTicks == 15) {
                    world.setBlockToAir(x, y, z + 1);
                    world.setBlockToAir(x, y - 1, z + 1);
                    world.setBlockToAir(x, y - 1, z);
                }
                if (tile.openTicks == 20) {
                    world.setBlock(x -1, y, z + 1, TechneBlockMod.EMPTY);
                    world.setBlock(x -1, y - 1, z + 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.poluEmpty);
                }
                if (tile.openTicks == 43) {
                    world.setBlockToAir(x -1, y, z + 1);
                    world.setBlockToAir(x -1, y - 1, z + 1);
                    world.setBlockToAir(x, y - 1, z);
                }
                if (tile.openTicks == 47) {
                    world.setBlock(x - 1, y, z, TechneBlockMod.EMPTY);
                    world.setBlock(x - 1, y - 1, z, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
                }
                if (tile.openTicks == 80) {
                    world.setBlock(x - 1, y, z, TechneBlockMod.poluEmpty);
                    world.setBlock(x - 1, y - 1, z, TechneBlockMod.poluEmpty);
                    world.setBlock(x, y - 1, z, TechneBlockMod.poluEmpty);
                }

            }
            // Direction 1 runs the same schedule one quarter on. It moves from the x-1 side
            // through the x-1, z-1 diagonal to the z-1 side, using poluEmpty2.
            if (world.getBlockMetadata(x, y, z) == 1) {
                if (tile.openTicks == 15) {
                    world.setBlockToAir(x - 1, y, z);
                    world.setBlockToAir(x - 1, y - 1, z);
                    world.setBlockToAir(x, y - 1, z);
                }
                if (tile.openTicks == 20) {
                    world.setBlock(x - 1, y, z - 1, TechneBlockMod.EMPTY);
                    world.setBlock(x - 1, y - 1, z - 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.poluEmpty2);
                }
                if (tile.openTicks == 43) {
                    world.setBlockToAir(x - 1, y, z - 1);
                    world.setBlockToAir(x - 1, y - 1, z - 1);
                    world.setBlockToAir(x, y - 1, z);
                }
                if (tile.openTicks == 47) {
                    world.setBlock(x, y, z - 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z - 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
                }
                if (tile.openTicks == 80) {
                    world.setBlock(x, y, z - 1, TechneBlockMod.poluEmpty2);
                    world.setBlock(x, y - 1, z - 1, TechneBlockMod.poluEmpty2);
                    world.setBlock(x, y - 1, z, TechneBlockMod.poluEmpty2);
                }
            }
            // Direction 2 moves from the z-1 side through the x+1, z-1 diagonal to the x+1 side,
            // using poluEmpty3.
            if (world.getBlockMetadata(x, y, z) == 2) {
                if (tile.openTicks == 15) {
                    world.setBlockToAir(x, y, z - 1);
                    world.setBlockToAir(x, y - 1, z - 1);
                    world.setBlockToAir(x, y - 1, z);
                }
                if (tile.openTicks == 20) {
                    world.setBlock(x + 1, y, z - 1, TechneBlockMod.EMPTY);
                    world.setBlock(x + 1, y - 1, z - 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.poluEmpty3);
                }
                if (tile.openTicks == 43) {
                    world.setBlockToAir(x + 1, y, z - 1);
                    world.setBlockToAir(x + 1, y - 1, z - 1);
                    world.setBlockToAir(x, y - 1, z);
                }
                if (tile.openTicks == 47) {
                    world.setBlock(x + 1, y, z, TechneBlockMod.EMPTY);
                    world.setBlock(x + 1, y - 1, z, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
                }
                if (tile.openTicks == 80) {
                    world.setBlock(x + 1, y, z, TechneBlockMod.poluEmpty3);
                    world.setBlock(x + 1, y - 1, z, TechneBlockMod.poluEmpty3);
                    world.setBlock(x, y - 1, z, TechneBlockMod.poluEmpty3);
                }
            }
            // Direction 3 moves from the x+1 side through the x+1, z+1 diagonal to the z+1 side,
            // using poluEmpty1. Each direction in the powered branch has its own poluEmpty
            // variant.
            if (world.getBlockMetadata(x, y, z) == 3) {
                if (tile.openTicks == 15) {
                    world.setBlockToAir(x + 1, y, z);
                    world.setBlockToAir(x + 1, y - 1, z);
                    world.setBlockToAir(x, y - 1, z);
                }
                if (tile.openTicks == 20) {
                    world.setBlock(x + 1, y, z + 1, TechneBlockMod.EMPTY);
                    world.setBlock(x + 1, y - 1, z + 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.poluEmpty1);
                }
                if (tile.openTicks == 43) {
                    world.setBlockToAir(x + 1, y, z + 1);
                    world.setBlockToAir(x + 1, y - 1, z + 1);
                    world.setBlockToAir(x, y - 1, z);
                }
                if (tile.openTicks == 47) {
                    world.setBlock(x, y, z + 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z + 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
                }
                if (tile.openTicks == 80) {
                    world.setBlock(x, y, z + 1, TechneBlockMod.poluEmpty1);
                    world.setBlock(x, y - 1, z + 1, TechneBlockMod.poluEmpty1);
                    world.setBlock(x, y - 1, z, TechneBlockMod.poluEmpty1);
                }
            }
        } else {
            // Unpowered branch: the swing back, with its sound at openTicks 89 on the server side
            // only. The steps are written out of numeric order. Read from 88 downward, they refill
            // the end side with EMPTY, clear it at 65, fill the diagonal at 64, clear it at 42 and
            // refill the starting side at 35.
            if (!world.isRemote && tile.openTicks == 89) {
                world.playSoundEffect(x + 0.5, y + 0.5, z + 0.5, "techne_block:germo_short", 0.5F, 1.0F);
            }
            // For direction 0, 35 refills the starting z+1 cells, 42 clears and 64 fills the x-1,
            // z+1 diagonal, and 65 clears and 88 fills the x-1 side. Unlike the powered branch,
            // every direction here puts plain poluEmpty under the block at 64.
            if (world.getBlockMetadata(x, y, z) == 0) {
                if (tile.openTicks == 35) {
                    world.setBlock(x, y, z + 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z + 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
                }
                if (tile.openTicks == 64) {
                    world.setBlock(x - 1, y, z + 1, TechneBlockMod.EMPTY);
                    world.setBlock(x - 1, y - 1, z + 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.poluEmpty);
                }
                if (tile.openTicks == 42) {
                    world.setBlockToAir(x - 1, y, z + 1);
                    world.setBlockToAir(x - 1, y - 1, z + 1);
                    world.setBlockToAir(x, y - 1, z);
                }
                if (tile.openTicks == 65) {
                    world.setBlockToAir(x - 1, y, z);
                    world.setBlockToAir(x - 1, y - 1, z);
                    world.setBlockToAir(x, y - 1, z);
                }
                if (tile.openTicks == 88) {
                    world.setBlock(x - 1, y, z, TechneBlockMod.EMPTY);
                    world.setBlock(x - 1, y - 1, z, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
                }
            }
            // Direction 1 uses the same counter values: starting side x-1, diagonal x-1, z-1, end
            // side z-1.
            if (world.getBlockMetadata(x, y, z) == 1) {
                if (tile.openTicks == 35) {
                    world.setBlock(x - 1, y, z, TechneBlockMod.EMPTY);
                    world.setBlock(x - 1, y - 1, z, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
                }
                if (tile.openTicks == 64) {
                    world.setBlock(x - 1, y, z - 1, TechneBlockMod.EMPTY);
                    world.setBlock(x - 1, y - 1, z - 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.poluEmpty);
                }
                if (tile.openTicks == 42) {
                    world.setBlockToAir(x - 1, y, z - 1);
                    world.setBlockToAir(x - 1, y - 1, z - 1);
                    world.setBlockToAir(x, y - 1, z);
                }
                if (tile.openTicks == 65) {
                    world.setBlockToAir(x, y, z - 1);
                    world.setBlockToAir(x, y - 1, z - 1);
                    world.setBlockToAir(x, y - 1, z);
                }
                if (tile.openTicks == 88) {
                    world.setBlock(x, y, z - 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z - 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
                }
            }
            // Direction 2 uses the same counter values: starting side z-1, diagonal x+1, z-1, end
            // side x+1.
            if (world.getBlockMetadata(x, y, z) == 2) {
                if (tile.openTicks == 35) {
                    world.setBlock(x, y, z - 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z - 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
                }
                if (tile.openTicks == 64) {
                    world.setBlock(x + 1, y, z - 1, TechneBlockMod.EMPTY);
                    world.setBlock(x + 1, y - 1, z - 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.poluEmpty);
                }
                if (tile.openTicks == 42) {
                    world.setBlockToAir(x + 1, y, z - 1);
                    world.setBlockToAir(x + 1, y - 1, z - 1);
                    world.setBlockToAir(x, y - 1, z);
                }
                if (tile.openTicks == 65) {
                    world.setBlockToAir(x + 1, y, z);
                    world.setBlockToAir(x + 1, y - 1, z);
                    world.setBlockToAir(x, y - 1, z);
                }
                if (tile.openTicks == 88) {
                    world.setBlock(x + 1, y, z, TechneBlockMod.EMPTY);
                    world.setBlock(x + 1, y - 1, z, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
                }
            }
            // Direction 3 uses the same counter values: starting side x+1, diagonal x+1, z+1, end
            // side z+1.
            if (world.getBlockMetadata(x, y, z) == 3) {
                if (tile.openTicks == 35) {
                    world.setBlock(x + 1, y, z, TechneBlockMod.EMPTY);
                    world.setBlock(x + 1, y - 1, z, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
                }
                if (tile.openTicks == 64) {
                    world.setBlock(x + 1, y, z + 1, TechneBlockMod.EMPTY);
                    world.setBlock(x + 1, y - 1, z + 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.poluEmpty);
                }
                if (tile.openTicks == 42) {
                    world.setBlockToAir(x + 1, y, z + 1);
                    world.setBlockToAir(x + 1, y - 1, z + 1);
                    world.setBlockToAir(x, y - 1, z);
                }
                if (tile.openTicks == 65) {
                    world.setBlockToAir(x, y, z + 1);
                    world.setBlockToAir(x, y - 1, z + 1);
                    world.setBlockToAir(x, y - 1, z);
                }
                if (tile.openTicks == 88) {
                    world.setBlock(x, y, z + 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z + 1, TechneBlockMod.EMPTY);
                    world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);
                }
            }
        }

    }

    @Override
    public int tickRate(World world)
    {
        // The rate is one tick, the same pace at which updateTick re-queues itself.
        return 1;
    }

    public void notifyNeighbors(World world, int x, int y, int z, int meta) {
        // This ignores its meta argument and only queues this block's own tick four ticks ahead.
        world.scheduleBlockUpdate(x, y, z, this, 4);
    }

    @Override
    public boolean canProvidePower()
    {
        // The block emits no power. It only reads power, through isBlockIndirectlyGettingPowered.
        return false;
    }

}
