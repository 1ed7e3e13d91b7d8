/*
 * Defines a flat block that lies on the ground and links with neighbouring blocks of the same kind
 * into a track of straight, sloped and corner pieces. The chosen shape is stored in the value read
 * through getLightValue. Placing the block or changing a neighbour runs on the server only:
 * support is checked first, and the block drops when it is unsupported. The inner WireBuilder then
 * works out the shape from the four horizontal neighbours, each of which may be at the same height
 * or one block up or down. It writes that shape and asks each linked neighbour to link back. When
 * the block is wall-mounted, only the low three bits hold the shape and bit 8 is kept for
 * subclasses.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Subclasses choose wallMounted and may override onNeighborChanged, isGroundBased and
 * allowsConnection to change how the shape is chosen.
 */
public abstract class AttachedBlock extends Block2 {

    /**
     * When true, shape reads mask the stored value with 7 so bit 8 stays free for other state.
     * Removal also notifies the block itself and the block below, and onBlockAdded runs an
     * immediate support check.
     */
    public boolean wallMounted;

    /**
     * True when the block at the position is any AttachedBlock subclass. This is the only test the
     * builder uses to find partners, so different subclasses link with each other.
     */
    public static boolean isAttachedAt(World world, int x, int y, int z) {
        return isAttachedState(world.getBlockState(x, y, z));
    }

    public static boolean isAttachedState(Block2 state) {
        return state instanceof AttachedBlock;
    }

    public AttachedBlock(boolean wallMounted) {
        super(Material.circuits);
        this.wallMounted = wallMounted;
        // The default bounds are the flat slab, 0.125 high. setBlockBoundsBasedOnState swaps in a
        // taller box for sloped shapes.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
        this.setCreativeTab(CreativeTabs.transport);
    }

    public boolean isWallMounted() {
        return this.wallMounted;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        // There is no collision box, so entities move through the block; only ray tracing uses the
        // bounds.
        return null;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public RayTraceResult collisionRayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end) {
        // The bounds belong to the block type, so they are reset for this position's shape before
        // the ray test.
        this.setBlockBoundsBasedOnState(world, x, y, z);
        return super.collisionRayTrace(world, x, y, z, start, end);
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess world, int x, int y, int z) {
        // The raw value is not masked here, so only values 2 to 5 get the 0.625-high box. A
        // mounted slope with bit 8 set, such as 8|2 = 10, gets the flat box.
        int meta = world.getLightValue(x, y, z);
        if(meta >= 2 && meta <= 5) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.625F, 1.0F);
        } else {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
        }

    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public int getWeakPower() {
        // Returns the power field, which is 9 unless setPower changed it.
        return power;
    }

    @Override
    public int quantityDropped(Random random) {
        return 1;
    }

    @Override
    public boolean canPlaceBlockAt(World world, int x, int y, int z) {
        // Placement needs only a solid top on the block below; sideways support for slopes is
        // checked later, in onNeighborBlockChange.
        return World.doesBlockHaveSolidTopSurface(world, x, y - 1, z);
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z) {
        // Shape work runs only on the server side. The attachment is forced (second argument
        // true), so the new block writes its value and notifies its partners even if the value did
        // not change.
        if(!world.isRemote) {
            this.updateAttachment(world, x, y, z, true);
            if(this.wallMounted) {
                // Wall-mounted blocks re-check support at once, against the shape just chosen, and
                // may drop straight away.
                this.onNeighborBlockChange(world, x, y, z, this);
            }
        }

    }

    @Override
    public void onNeighborBlockChange(World world, int x, int y, int z, Block2 block) {
        if(!world.isRemote) {
            int meta = world.getLightValue(x, y, z);
            int facing = meta;
            if(this.wallMounted) {
                // Masking off bit 8 keeps a pressed state from hiding the shape; for example, 8|3
                // = 11 gives facing 3.
                facing = meta & 7;
            }

            boolean shouldDrop = false;
            // Every shape needs a solid block below. Sloped shapes 2 to 5 also need a solid top on
            // the side they rise toward; facing 2 rises toward x+1 (see computeConnections), so
            // x+1 is checked.
            if(!World.doesBlockHaveSolidTopSurface(world, x, y - 1, z)) {
                shouldDrop = true;
            }

            if(facing == 2 && !World.doesBlockHaveSolidTopSurface(world, x + 1, y, z)) {
                shouldDrop = true;
            }

            if(facing == 3 && !World.doesBlockHaveSolidTopSurface(world, x - 1, y, z)) {
                shouldDrop = true;
            }

            if(facing == 4 && !World.doesBlockHaveSolidTopSurface(world, x, y, z - 1)) {
                shouldDrop = true;
            }

            if(facing == 5 && !World.doesBlockHaveSolidTopSurface(world, x, y, z + 1)) {
                shouldDrop = true;
            }

            if(shouldDrop) {
                // Drops using the full stored value, then clears the position; onNeighborChanged
                // is not called in this case.
                this.dropBlockAsItem(world, x, y, z, world.getLightValue(x, y, z), 0);
                world.setBlockToAir(x, y, z);
            } else {
                // A hook for subclasses, given the raw value and the masked facing; the base
                // version does nothing.
                this.onNeighborChanged(world, x, y, z, meta, facing, block);
            }
        }

    }

    public void onNeighborChanged(World world, int x, int y, int z, int meta, int facing, Block2 block) {
    }

    /**
     * Builds a fresh WireBuilder and reshapes this block. The indirect power state becomes
     * updateWire's prefer flag, which picks the corner when three or four neighbours accept. This
     * method's own flag becomes updateWire's force flag.
     */
    public void updateAttachment(World world, int x, int y, int z, boolean prefer) {
        if(!world.isRemote) {
            AttachedBlock.WireBuilder builder = new AttachedBlock.WireBuilder(world, x, y, z);
            builder.updateWire(world.isBlockIndirectlyGettingPowered(x, y, z), prefer);
        }

    }

    @Override
    public int getRenderType() {
        return 0;
    }

    @Override
    public void breakBlock(World world, int x, int y, int z, Block2 block, int meta) {
        int facing = meta;
        if(this.wallMounted) {
            facing = meta & 7;
        }

        super.breakBlock(world, x, y, z, block, meta);
        // The facing is masked as in onNeighborBlockChange, so a pressed slope still counts as
        // sloped here.
        if(facing == 2 || facing == 3 || facing == 4 || facing == 5) {
            world.notifyBlocksOfNeighborChange(x, y + 1, z, block);
        }

        if(this.wallMounted) {
            world.notifyBlocksOfNeighborChange(x, y, z, block);
            world.notifyBlocksOfNeighborChange(x, y - 1, z, block);
        }

    }

    /**
     * WireBuilder stores the inverse of this as mounted. A mounted block is never given a corner
     * shape and keeps bit 8 when its value is written.
     */
    public boolean isGroundBased(IBlockAccess world, int x, int y, int z) {
        return !this.isWallMounted();
    }

    /**
     * WireBuilder stores this as connectable; only when it is true may straight shapes become
     * slopes.
     */
    public boolean allowsConnection(IBlockAccess world, int x, int y, int z) {
        return true;
    }

    public int getFacing(IBlockAccess world, AbstractMinecart minecart, int x, int y, int z) {
        // The shape as WireBuilder reads it: the stored value, masked to its low three bits for
        // wall-mounted blocks. The minecart argument is not used, and WireBuilder passes null for
        // it.
        int meta = world.getLightValue(x, y, z);
        if(this.isWallMounted()) {
            meta &= 7;
        }

        return meta;
    }

    public float getFriction(World world, AbstractMinecart minecart, int x, int y, int z) {
        return 0.4F;
    }

    public void onEntityCollide(World world, AbstractMinecart minecart, int x, int y, int z) {
    }

    /**
     * The value reported by getWeakPower.
     */
    public int power = 9;

    public void setPower(int value) {
        this.power = value;
    }

    /**
     * Holds one block's position, its flags and the positions of its linked neighbours. A new
     * builder is made for each query, so nothing carries over between updates except the value
     * written into the world.
     */
    public class WireBuilder {

        public World world;
        public int posX;
        public int posY;
        public int posZ;
        public boolean mounted;
        /**
         * The positions this block links to, two at most after computeConnections. An entry may
         * sit one block above or below this one.
         */
        public List connections = new ArrayList();
        public boolean connectable;

        public WireBuilder(World world, int x, int y, int z) {
            this.world = world;
            this.posX = x;
            this.posY = y;
            this.posZ = z;
            // The cast needs an AttachedBlock at the position; any other block throws
            // ClassCastException.
            AttachedBlock state = (AttachedBlock)world.getBlockState(x, y, z);
            int meta = state.getFacing(world, (AbstractMinecart)null, x, y, z);
            this.mounted = !state.isGroundBased(world, x, y, z);
            this.connectable = state.allowsConnection(world, x, y, z);
            // Seeds the links from the shape currently stored, before any neighbour is checked.
            this.computeConnections(meta);
        }

        // 0-1: straight, 2-5: sloped upwards, 6-9: corners
        public void computeConnections(int meta) {
            // Maps a shape to its two partner positions, with the uphill partner of a slope one
            // block higher. For example, shape 2 links x-1 at the same height and x+1 one block
            // up. Any value outside 0 to 9 leaves the list empty.
            this.connections.clear();
            if(meta == 0) {
                this.connections.add(new BlockPos5(this.posX, this.posY, this.posZ - 1));
                this.connections.add(new BlockPos5(this.posX, this.posY, this.posZ + 1));
            } else if(meta == 1) {
                this.connections.add(new BlockPos5(this.posX - 1, this.posY, this.posZ));
                this.connections.add(new BlockPos5(this.posX + 1, this.posY, this.posZ));
            } else if(meta == 2) {
                this.connections.add(new BlockPos5(this.posX - 1, this.posY, this.posZ));
                this.connections.add(new BlockPos5(this.posX + 1, this.posY + 1, this.posZ));
            } else if(meta == 3) {
                this.connections.add(new BlockPos5(this.posX - 1, this.posY + 1, this.posZ));
                this.connections.add(new BlockPos5(this.posX + 1, this.posY, this.posZ));
            } else if(meta == 4) {
                this.connections.add(new BlockPos5(this.posX, this.posY + 1, this.posZ - 1));
                this.connections.add(new BlockPos5(this.posX, this.posY, this.posZ + 1));
            } else if(meta == 5) {
                this.connections.add(new BlockPos5(this.posX, this.posY, this.posZ - 1));
                this.connections.add(new BlockPos5(this.posX, this.posY + 1, this.posZ + 1));
            } else if(meta == 6) {
                this.connections.add(new BlockPos5(this.posX + 1, this.posY, this.posZ));
                this.connections.add(new BlockPos5(this.posX, this.posY, this.posZ + 1));
            } else if(meta == 7) {
                this.connections.add(new BlockPos5(this.posX - 1, this.posY, this.posZ));
                this.connections.add(new BlockPos5(this.posX, this.posY, this.posZ + 1));
            } else if(meta == 8) {
                this.connections.add(new BlockPos5(this.posX - 1, this.posY, this.posZ));
                this.connections.add(new BlockPos5(this.posX, this.posY, this.posZ - 1));
            } else if(meta == 9) {
                this.connections.add(new BlockPos5(this.posX + 1, this.posY, this.posZ));
                this.connections.add(new BlockPos5(this.posX, this.posY, this.posZ - 1));
            }

        }

        public void pruneConnections() {
            for(int i = 0; i < this.connections.size(); ++i) {
                AttachedBlock.WireBuilder other = this.findConnectionAt((BlockPos5)this.connections.get(i));
                // Drops links whose partner is gone or does not link back. The i-- keeps the loop
                // from skipping the element that shifts into the removed slot.
                if(other == null || !other.isConnectedTo(this)) {
                    this.connections.remove(i--);
                } else {
                    // Replaces the expected position with where the partner actually stands, which
                    // may differ in height.
                    this.connections.set(i, new BlockPos5(other.posX, other.posY, other.posZ));
                }
            }

        }

        public boolean hasConnectableAt(int x, int y, int z) {
            // True when any AttachedBlock sits in the column at (x, z) within one block of y, up
            // or down.
            return AttachedBlock.isAttachedAt(this.world, x, y, z) || AttachedBlock.isAttachedAt(this.world, x, y + 1, z) || AttachedBlock.isAttachedAt(this.world, x, y - 1, z);
        }

        public AttachedBlock.WireBuilder findConnectionAt(BlockPos5 pos) {
            // The first match wins: same height, then y+1, then y-1. Returns null when none of the
            // three holds an AttachedBlock.
            return AttachedBlock.isAttachedAt(this.world, pos.x, pos.y, pos.z) ?new AttachedBlock.WireBuilder(this.world, pos.x, pos.y, pos.z):(AttachedBlock.isAttachedAt(this.world, pos.x, pos.y + 1, pos.z) ?new AttachedBlock.WireBuilder(this.world, pos.x, pos.y + 1, pos.z):(AttachedBlock.isAttachedAt(this.world, pos.x, pos.y - 1, pos.z) ?new AttachedBlock.WireBuilder(this.world, pos.x, pos.y - 1, pos.z):null));
        }

        public boolean isConnectedTo(AttachedBlock.WireBuilder other) {
            Iterator i = this.connections.iterator();

            BlockPos5 pos;
            do {
                if(!i.hasNext()) {
                    return false;
                }

                pos = (BlockPos5)i.next();
            } while(pos.x != other.posX || pos.z != other.posZ);

            return true;
        }

        public boolean hasConnectionAt(int x, int y, int z) {
            Iterator i = this.connections.iterator();

            BlockPos5 pos;
            do {
                if(!i.hasNext()) {
                    return false;
                }

                pos = (BlockPos5)i.next();
            } while(pos.x != x || pos.z != z);

            return true;
        }

        /**
         * Counts the horizontal sides that have an AttachedBlock within one block of height,
         * whether or not it links back. Lever uses the count to detect three-way junctions.
         */
        public int countNeighbors() {
            int i = 0;
            if(this.hasConnectableAt(this.posX, this.posY, this.posZ - 1)) {
                ++i;
            }

            if(this.hasConnectableAt(this.posX, this.posY, this.posZ + 1)) {
                ++i;
            }

            if(this.hasConnectableAt(this.posX - 1, this.posY, this.posZ)) {
                ++i;
            }

            if(this.hasConnectableAt(this.posX + 1, this.posY, this.posZ)) {
                ++i;
            }

            return i;
        }

        public boolean canAddConnection(AttachedBlock.WireBuilder other) {
            // A block accepts a new partner unless it already holds exactly two links to other
            // blocks. A block already linked to the caller always accepts it again.
            return this.isConnectedTo(other) || this.connections.size() != 2;
        }

        public void connectTo(AttachedBlock.WireBuilder other) {
            // Adds the caller to this block's links and works out this block's shape from all of
            // them. The list is not rebuilt with computeConnections here.
            this.connections.add(new BlockPos5(other.posX, other.posY, other.posZ));
            boolean north = this.hasConnectionAt(this.posX, this.posY, this.posZ - 1);
            boolean south = this.hasConnectionAt(this.posX, this.posY, this.posZ + 1);
            boolean west = this.hasConnectionAt(this.posX - 1, this.posY, this.posZ);
            boolean east = this.hasConnectionAt(this.posX + 1, this.posY, this.posZ);
            int shape = -1;
            // When links exist on both axes, east/west wins, because shape 1 is set after shape 0.
            if(north || south) {
                shape = 0;
            }

            if(west || east) {
                shape = 1;
            }

            // A corner is chosen only when exactly two perpendicular links exist; for example,
            // south and east give 6.
            if(!this.mounted) {
                if(south && east && !north && !west) {
                    shape = 6;
                }

                if(south && west && !north && !east) {
                    shape = 7;
                }

                if(north && west && !south && !east) {
                    shape = 8;
                }

                if(north && east && !south && !west) {
                    shape = 9;
                }
            }

            // A straight shape becomes a slope toward an AttachedBlock one block up and one step
            // along its axis. If both ends qualify, the later check wins: 5 over 4, and 3 over 2.
            if(shape == 0 && this.connectable) {
                if(AttachedBlock.isAttachedAt(this.world, this.posX, this.posY + 1, this.posZ - 1)) {
                    shape = 4;
                }

                if(AttachedBlock.isAttachedAt(this.world, this.posX, this.posY + 1, this.posZ + 1)) {
                    shape = 5;
                }
            }

            if(shape == 1 && this.connectable) {
                if(AttachedBlock.isAttachedAt(this.world, this.posX + 1, this.posY + 1, this.posZ)) {
                    shape = 2;
                }

                if(AttachedBlock.isAttachedAt(this.world, this.posX - 1, this.posY + 1, this.posZ)) {
                    shape = 3;
                }
            }

            // With no links at all, the shape stays 0.
            if(shape < 0) {
                shape = 0;
            }

            int newMeta = shape;
            if(this.mounted) {
                // A mounted block keeps bit 8 of its stored value and replaces only the shape
                // bits.
                newMeta = this.world.getLightValue(this.posX, this.posY, this.posZ) & 8 | shape;
            }

            this.world.setBlockMetadataWithNotify(this.posX, this.posY, this.posZ, newMeta, 3);
        }

        public boolean tryConnectAt(int x, int y, int z) {
            // Asks the block near (x, y, z) whether it would take this block as a partner. That
            // block first prunes its own dead links, so a stale list does not make it refuse.
            AttachedBlock.WireBuilder other = this.findConnectionAt(new BlockPos5(x, y, z));
            if(other == null) {
                return false;
            } else {
                other.pruneConnections();
                return other.canAddConnection(this);
            }
        }

        public void updateWire(boolean prefer, boolean force) {
            // Each side is probed without changing the world; the result only says whether that
            // neighbour would accept.
            boolean north = this.tryConnectAt(this.posX, this.posY, this.posZ - 1);
            boolean south = this.tryConnectAt(this.posX, this.posY, this.posZ + 1);
            boolean west = this.tryConnectAt(this.posX - 1, this.posY, this.posZ);
            boolean east = this.tryConnectAt(this.posX + 1, this.posY, this.posZ);
            int shape = -1;
            // Acceptance on exactly one axis gives a straight shape. Exactly two perpendicular
            // sides give a corner, but only for unmounted blocks.
            if((north || south) && !west && !east) {
                shape = 0;
            }

            if((west || east) && !north && !south) {
                shape = 1;
            }

            if(!this.mounted) {
                if(south && east && !north && !west) {
                    shape = 6;
                }

                if(south && west && !north && !east) {
                    shape = 7;
                }

                if(north && west && !south && !east) {
                    shape = 8;
                }

                if(north && east && !south && !west) {
                    shape = 9;
                }
            }

            // With three or four sides accepting, the axis is set first, with east/west winning.
            // An unmounted block then gets a corner chosen by check order, and the last match
            // wins. With north, south and east accepting, prefer true checks south-east (6) and
            // then east-north (9), ending at 9. Prefer false checks east-north and then
            // south-east, ending at 6.
            if(shape == -1) {
                if(north || south) {
                    shape = 0;
                }

                if(west || east) {
                    shape = 1;
                }

                if(!this.mounted) {
                    if(prefer) {
                        if(south && east) {
                            shape = 6;
                        }

                        if(west && south) {
                            shape = 7;
                        }

                        if(east && north) {
                            shape = 9;
                        }

                        if(north && west) {
                            shape = 8;
                        }
                    } else {
                        if(north && west) {
                            shape = 8;
                        }

                        if(east && north) {
                            shape = 9;
                        }

                        if(west && south) {
                            shape = 7;
                        }

                        if(south && east) {
                            shape = 6;
                        }
                    }
                }
            }

            // The same slope rule as in connectTo.
            if(shape == 0 && this.connectable) {
                if(AttachedBlock.isAttachedAt(this.world, this.posX, this.posY + 1, this.posZ - 1)) {
                    shape = 4;
                }

                if(AttachedBlock.isAttachedAt(this.world, this.posX, this.posY + 1, this.posZ + 1)) {
                    shape = 5;
                }
            }

            if(shape == 1 && this.connectable) {
                if(AttachedBlock.isAttachedAt(this.world, this.posX + 1, this.posY + 1, this.posZ)) {
                    shape = 2;
                }

                if(AttachedBlock.isAttachedAt(this.world, this.posX - 1, this.posY + 1, this.posZ)) {
                    shape = 3;
                }
            }

            if(shape < 0) {
                shape = 0;
            }

            // The chosen shape sets the link list used below, replacing the list seeded from the
            // old stored value.
            this.computeConnections(shape);
            int newMeta = shape;
            if(this.mounted) {
                newMeta = this.world.getLightValue(this.posX, this.posY, this.posZ) & 8 | shape;
            }

            // Unless forced, nothing is written or passed on when the value is unchanged, which
            // stops updates from spreading when nothing changed.
            if(force || this.world.getLightValue(this.posX, this.posY, this.posZ) != newMeta) {
                this.world.setBlockMetadataWithNotify(this.posX, this.posY, this.posZ, newMeta, 3);
                Iterator iterator = this.connections.iterator();

                while(iterator.hasNext()) {
                    BlockPos5 p = (BlockPos5)iterator.next();
                    // Each partner prunes its dead links, then links back and reshapes if it has
                    // room. A partner already holding two other links keeps its shape.
                    AttachedBlock.WireBuilder other = this.findConnectionAt(p);
                    if(other != null) {
                        other.pruneConnections();
                        if(other.canAddConnection(this)) {
                            other.connectTo(this);
                        }
                    }
                }
            }

        }
    }
}
