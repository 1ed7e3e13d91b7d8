/*
 * A wall-mounted hook whose metadata packs a facing in the low two bits, an attached flag (4) and
 * a powered flag (8). updateHook walks up to 41 positions along the facing, reading tripwire
 * metadata until it meets another hook. An opposite-facing hook more than one block away, with
 * unbroken and consistent wire between them, makes both hooks attached; any triggered wire makes
 * them powered. The result is written to both hooks and to the wires' attached bits, with a click
 * and neighbour notifications. Placement, ticks and breaking call updateHook, while neighbour
 * changes only re-check support.
 */
package unnamed;

import java.util.Random;

public class TripwireHook extends Block2
{

    public TripwireHook()
    {
        super(Material.CIRCUITS);
        setCreativeTab(CreativeTabs.REDSTONE);
        setTickRandomly(true);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z)
    {
        // With no box, entities pass through the hook.
        return null;
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean isNormalCube()
    {
        return false;
    }

    @Override
    public int getRenderType()
    {
        return 29;
    }

    @Override
    public int tickRate(World world)
    {
        // This is the delay for the re-check that updateHook schedules when a caller supplies a
        // wire state.
        return 10;
    }

    @Override
    public boolean canPlaceBlockOnSide(World world, int x, int y, int z, int side)
    {
        // Each facing needs a solid face pointing back at this position on one neighbour; for
        // example, NORTH needs the north face of the block at z+1.
        Direction facing = Direction.fromSide(side);
        return facing == Direction.NORTH && world.isSideSolid(x, y, z + 1, Direction.NORTH) ? true : (facing == Direction.SOUTH && world.isSideSolid(x, y, z - 1, Direction.SOUTH) ? true : (facing == Direction.WEST && world.isSideSolid(x + 1, y, z, Direction.WEST) ? true : facing == Direction.EAST && world.isSideSolid(x - 1, y, z, Direction.EAST)));
    }

    @Override
    public boolean canPlaceBlockAt(World world, int x, int y, int z)
    {
        // Accepts a position where at least one horizontal neighbour offers such a face, whichever
        // side was clicked.
        return world.isSideSolid(x - 1, y, z, Direction.EAST) || world.isSideSolid(x + 1, y, z, Direction.WEST) || world.isSideSolid(x, y, z - 1, Direction.SOUTH) || world.isSideSolid(x, y, z + 1, Direction.NORTH);
    }

    @Override
    public int onBlockPlaced(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta)
    {
        // Clicked sides 2, 3, 4 and 5 give facings 2, 0, 1 and 3 when the matching face is solid;
        // any other case leaves 0.
        int direction = 0;

        if (side == 2 && world.isSideSolid(x, y, z + 1, Direction.NORTH, true))
        {
            direction = 2;
        }

        if (side == 3 && world.isSideSolid(x, y, z - 1, Direction.SOUTH, true))
        {
            direction = 0;
        }

        if (side == 4 && world.isSideSolid(x + 1, y, z, Direction.WEST, true))
        {
            direction = 1;
        }

        if (side == 5 && world.isSideSolid(x - 1, y, z, Direction.EAST, true))
        {
            direction = 3;
        }

        return direction;
    }

    @Override
    public void onPostBlockPlaced(World world, int x, int y, int z, int metadata)
    {
        // The first evaluation right after placement uses no wire override and sends no neighbour
        // notification.
        this.updateHook(world, x, y, z, false, metadata, false, -1, 0);
    }

    @Override
    public void onNeighborBlockChange(World world, int x, int y, int z, Block2 neighbor)
    {
        // Updates caused by another hook are ignored. checkAttached removes the hook if no
        // horizontal support exists at all. The tests below then require the specific support for
        // its facing: x-1 for 3, x+1 for 1, z-1 for 0 and z+1 for 2.
        if (neighbor != this && this.checkAttached(world, x, y, z))
        {
            int meta = world.getBlockMetadata(x, y, z);
            int direction = meta & 3;
            boolean detached = false;

            if (!world.isSideSolid(x - 1, y, z, Direction.EAST) && direction == 3)
            {
                detached = true;
            }

            if (!world.isSideSolid(x + 1, y, z, Direction.WEST) && direction == 1)
            {
                detached = true;
            }

            if (!world.isSideSolid(x, y, z - 1, Direction.SOUTH) && direction == 0)
            {
                detached = true;
            }

            if (!world.isSideSolid(x, y, z + 1, Direction.NORTH) && direction == 2)
            {
                detached = true;
            }

            if (detached)
            {
                this.dropBlockAsItem(world, x, y, z, meta, 0);
                world.setBlockToAir(x, y, z);
            }
        }
    }

    /**
     * Updates the state of the hook.
     */
    public void updateHook(World world, int x, int y, int z, boolean removed, int meta, boolean notify, int wireIndex, int wireMeta)
    {
        // removed means the hook is going away, so it is never attached and its own metadata is
        // not written. wireIndex and wireMeta let a caller supply the state of the wire at that
        // distance instead of reading it; -1 matches no distance.
        int direction = meta & 3;
        boolean wasAttached = (meta & 4) == 4;
        boolean wasPowered = (meta & 8) == 8;
        boolean attached = !removed;
        boolean powered = false;
        // Each wire's bit 2 must equal this flag, which is true when the block below has no solid
        // top, for the hooks to attach.
        boolean suspended = !world.isSideSolid(x, y - 1, z, Direction.UP);
        int offsetX = DirectionOffsets.stepX[direction];
        int offsetZ = DirectionOffsets.stepZ[direction];
        int otherHookDistance = 0;
        int[] wireMetas = new int[42];
        int distance;

        // The scan stops at the first hook found and records its distance only if it faces the
        // opposite way. wireMetas keeps each wire's metadata, or -1 at non-wire positions, for the
        // rewrite at the end.
        for (distance = 1; distance < 42; ++distance)
        {
            int wireX = x + offsetX * distance;
            int wireZ = z + offsetZ * distance;
            Block2 block = world.getBlock(wireX, y, wireZ);

            if (block == Blocks.TRIPWIRE_HOOK)
            {
                int otherMeta = world.getBlockMetadata(wireX, y, wireZ);

                if ((otherMeta & 3) == DirectionOffsets.horizontalOpposites[direction])
                {
                    otherHookDistance = distance;
                }

                break;
            }

            if (block == Blocks.TRIPWIRE || distance == wireIndex)
            {
                int currentMeta = distance == wireIndex ? wireMeta : world.getBlockMetadata(wireX, y, wireZ);
                boolean notDisarmed = (currentMeta & 8) != 8;
                boolean wireActive = (currentMeta & 1) == 1;
                boolean wireSuspended = (currentMeta & 2) == 2;
                attached &= wireSuspended == suspended;
                // Power comes from any wire with bit 1 set and bit 8 clear.
                powered |= notDisarmed && wireActive;
                wireMetas[distance] = currentMeta;

                if (distance == wireIndex)
                {
                    // A supplied wire state also schedules a re-check after tickRate, and a
                    // supplied wire with bit 8 set detaches the hooks.
                    world.scheduleBlockUpdate(x, y, z, this, this.tickRate(world));
                    attached &= notDisarmed;
                }
            }
            else
            {
                wireMetas[distance] = -1;
                // A gap detaches the hooks, but the scan continues, so a hook further on is still
                // found and updated.
                attached = false;
            }
        }

        // The partner must be more than one block away, and power needs attachment. Example: a
        // partner at distance 3 on solid ground, with wires of meta 0 and meta 1 between, gives
        // attached and powered, so newMeta is direction | 12.
        attached &= otherHookDistance > 1;
        powered &= attached;
        byte stateFlags = (byte)((attached ? 4 : 0) | (powered ? 8 : 0));
        int newMeta = direction | stateFlags;

        // The partner gets the same flags with the opposite facing, and its sound compares against
        // this hook's previous flags.
        if (otherHookDistance > 0)
        {
            int otherX = x + offsetX * otherHookDistance;
            int otherZ = z + offsetZ * otherHookDistance;
            int otherDirection = DirectionOffsets.horizontalOpposites[direction];
            world.setBlockMetadata(otherX, y, otherZ, otherDirection | stateFlags, 3);
            this.notifyHookNeighbors(world, otherX, y, otherZ, otherDirection);
            this.playHookSound(world, otherX, y, otherZ, attached, powered, wasAttached, wasPowered);
        }

        this.playHookSound(world, x, y, z, attached, powered, wasAttached, wasPowered);

        if (!removed)
        {
            world.setBlockMetadata(x, y, z, newMeta, 3);

            if (notify)
            {
                this.notifyHookNeighbors(world, x, y, z, direction);
            }
        }

        // Wires carry their own attached bit 4, which is set or cleared here (-5 clears only that
        // bit) at distances 1 to otherHookDistance-1 that held wire. No partner means no rewrite.
        if (wasAttached != attached)
        {
            for (distance = 1; distance < otherHookDistance; ++distance)
            {
                int wireX = x + offsetX * distance;
                int wireZ = z + offsetZ * distance;
                int currentMeta = wireMetas[distance];

                if (currentMeta >= 0)
                {
                    if (attached)
                    {
                        currentMeta |= 4;
                    }
                    else
                    {
                        currentMeta &= -5;
                    }

                    world.setBlockMetadata(wireX, y, wireZ, currentMeta, 3);
                }
            }
        }
    }

    /**
     * Ticks the block if it's been scheduled
     */
    @Override
    public void updateTick(World world, int x, int y, int z, Random random)
    {
        // Scheduled and random ticks re-evaluate from the stored metadata and notify neighbours.
        this.updateHook(world, x, y, z, false, world.getBlockMetadata(x, y, z), true, -1, 0);
    }

    /**
     * Plays at most one sound per call, in priority order: power on (pitch 0.6), power off (0.5),
     * attaching (0.7), then detaching (bow hit, pitch 1.2 divided by a random 0.9 to 1.1, about
     * 1.09 to 1.33).
     */
    public void playHookSound(World world, int x, int y, int z, boolean attached, boolean powered, boolean wasAttached, boolean wasPowered)
    {
        if (powered && !wasPowered)
        {
            world.playSound((double)x + 0.5D, (double)y + 0.1D, (double)z + 0.5D, "random.click", 0.4F, 0.6F);
        }
        else if (!powered && wasPowered)
        {
            world.playSound((double)x + 0.5D, (double)y + 0.1D, (double)z + 0.5D, "random.click", 0.4F, 0.5F);
        }
        else if (attached && !wasAttached)
        {
            world.playSound((double)x + 0.5D, (double)y + 0.1D, (double)z + 0.5D, "random.click", 0.4F, 0.7F);
        }
        else if (!attached && wasAttached)
        {
            world.playSound((double)x + 0.5D, (double)y + 0.1D, (double)z + 0.5D, "random.bowhit", 0.4F, 1.2F / (world.rand.nextFloat() * 0.2F + 0.9F));
        }
    }

    public void notifyHookNeighbors(World world, int x, int y, int z, int direction)
    {
        // Besides its own neighbours, the neighbours of the supporting block checked for that
        // facing are told too.
        world.notifyBlocksOfNeighborChange(x, y, z, this);

        if (direction == 3)
        {
            world.notifyBlocksOfNeighborChange(x - 1, y, z, this);
        }
        else if (direction == 1)
        {
            world.notifyBlocksOfNeighborChange(x + 1, y, z, this);
        }
        else if (direction == 0)
        {
            world.notifyBlocksOfNeighborChange(x, y, z - 1, this);
        }
        else if (direction == 2)
        {
            world.notifyBlocksOfNeighborChange(x, y, z + 1, this);
        }
    }

    public boolean checkAttached(World world, int x, int y, int z)
    {
        // With no horizontal support left, it drops the hook, clears the position and returns
        // false so the caller stops.
        if (!this.canPlaceBlockAt(world, x, y, z))
        {
            this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
            world.setBlockToAir(x, y, z);
            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess world, int x, int y, int z)
    {
        int direction = world.getBlockMetadata(x, y, z) & 3;
        // With f = 0.1875, the box is 0.375 deep against the support face, 0.375 wide and 0.2 to
        // 0.8 high; facing 3 gives x 0 to 0.375 and z 0.3125 to 0.6875.
        float f = 0.1875F;

        if (direction == 3)
        {
            this.setBlockBounds(0.0F, 0.2F, 0.5F - f, f * 2.0F, 0.8F, 0.5F + f);
        }
        else if (direction == 1)
        {
            this.setBlockBounds(1.0F - f * 2.0F, 0.2F, 0.5F - f, 1.0F, 0.8F, 0.5F + f);
        }
        else if (direction == 0)
        {
            this.setBlockBounds(0.5F - f, 0.2F, 0.0F, 0.5F + f, 0.8F, f * 2.0F);
        }
        else if (direction == 2)
        {
            this.setBlockBounds(0.5F - f, 0.2F, 1.0F - f * 2.0F, 0.5F + f, 0.8F, 1.0F);
        }
    }

    @Override
    public void breakBlock(World world, int x, int y, int z, Block2 block, int meta)
    {
        boolean attached = (meta & 4) == 4;
        boolean powered = (meta & 8) == 8;

        // An attached or powered hook re-runs the scan as removed, clearing the flags on its
        // partner and wires.
        if (attached || powered)
        {
            this.updateHook(world, x, y, z, true, meta, false, -1, 0);
        }

        // A powered hook also notifies its own neighbours and its support's neighbours, so the
        // lost signal is seen.
        if (powered)
        {
            world.notifyBlocksOfNeighborChange(x, y, z, this);
            int direction = meta & 3;

            if (direction == 3)
            {
                world.notifyBlocksOfNeighborChange(x - 1, y, z, this);
            }
            else if (direction == 1)
            {
                world.notifyBlocksOfNeighborChange(x + 1, y, z, this);
            }
            else if (direction == 0)
            {
                world.notifyBlocksOfNeighborChange(x, y, z - 1, this);
            }
            else if (direction == 2)
            {
                world.notifyBlocksOfNeighborChange(x, y, z + 1, this);
            }
        }

        super.breakBlock(world, x, y, z, block, meta);
    }

    /**
     * Returns the weak redstone power emitted on the given side.
     */
    @Override
    public int isProvidingWeakPower(IBlockAccess world, int x, int y, int z, int side)
    {
        // Weak power is 15 on every side while bit 8 is set.
        return (world.getBlockMetadata(x, y, z) & 8) == 8 ? 15 : 0;
    }

    /**
     * Returns the strong redstone power emitted on the given side.
     */
    @Override
    public int isProvidingStrongPower(IBlockAccess world, int x, int y, int z, int side)
    {
        // Strong power leaves only on the side number that matched the facing at placement: side 2
        // for facing 2, 3 for 0, 4 for 1 and 5 for 3.
        int meta = world.getBlockMetadata(x, y, z);

        if ((meta & 8) != 8)
        {
            return 0;
        }
        else
        {
            int direction = meta & 3;
            return direction == 2 && side == 2 ? 15 : (direction == 0 && side == 3 ? 15 : (direction == 1 && side == 4 ? 15 : (direction == 3 && side == 5 ? 15 : 0)));
        }
    }

    @Override
    public boolean canProvidePower()
    {
        return true;
    }
}
