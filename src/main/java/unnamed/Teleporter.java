/*
 * Moves entities through portals. In dimension 1, placeEntity clears a small obsidian-floored room
 * at the entity. Elsewhere it looks for the nearest portal block, and if none is found it builds a
 * frame with createNewPortal and searches again. tryPlaceInExistingPortal stores each scanned
 * result in portalCache under the entity's block column, and portalKeys holds the same keys so
 * tick can drop entries unused for 600 ticks. The RNG is seeded from the world seed, so
 * orientation choices repeat for the same seed and the same sequence of calls.
 */
package unnamed;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class Teleporter {
    public WorldServer world;
    public Random random;
    /**
     * Maps a packed block-column key to a PortalEntry; each key put here is also appended to
     * portalKeys.
     */
    public Long2ObjectOpenHashMap portalCache;
    /**
     * Gives tick its iteration order for expiry and is kept in step with portalCache.
     */
    public List portalKeys;

    public Teleporter(WorldServer world) {
        portalCache = new Long2ObjectOpenHashMap();
        portalKeys = new ArrayList();
        this.world = world;
        this.random = new Random(world.getSeed());
    }

    public void placeEntity(Entity entity, double x, double y, double z, float yaw) {
        if (world.provider.dimensionId != 1) {
            if (!tryPlaceInExistingPortal(entity, x, y, z, yaw)) {
                createNewPortal(entity);
                // The retry scans again; the new frame lies within 16 blocks horizontally of the
                // entity, inside the 128-block search.
                tryPlaceInExistingPortal(entity, x, y, z, yaw);
            }
        } else {
            // y1 is one below the entity's block. The loop below lays obsidian at y1-1 and air
            // from y1 to y1+2, so the entity ends up standing on the new floor with three blocks
            // of headroom.
            int x1 = MathHelper.floor(entity.posX);
            int y1 = MathHelper.floor(entity.posY) - 1;
            int z1 = MathHelper.floor(entity.posZ);
            
            int dx = 1;
            int dz = 0;
            for (int i = -2; i <= 2; i++) {
                for (int j = -2; j <= 2; j++)
                    for (int k = -1; k < 3; k++) {
                        // With dx 1 and dz 0, j moves along X and i along negative Z, each over
                        // -2..2, giving a 5×5 area.
                        int blockX = x1 + j * dx + i * dz;
                        int blockY = y1 + k;
                        int blockZ = z1 + j * dz - i * dx;
                        boolean isBorder = k < 0;
    
                        world.setBlock(blockX, blockY, blockZ, isBorder ? Blocks.OBSIDIAN : Blocks.AIR);
                    }
            }

            // Places the entity at the block corner x1, z1 rather than the block center, resets
            // pitch and clears all motion.
            entity.setLocationAndAngles(x1, y1, z1, entity.rotationYaw, 0.0F);
            entity.motionZ = entity.motionY = entity.motionX = 0.0D;
        }
    }

    public boolean tryPlaceInExistingPortal(Entity entity, double x, double y, double z, float yaw) {
        int searchRadius = 128;
        double nearestDist = -1D;
        int bestX = 0;
        int bestY = 0;
        int bestZ = 0;
        int entityX = MathHelper.floor(entity.posX);
        int entityZ = MathHelper.floor(entity.posZ);
        // The key comes from the entity's block column, so a cache entry serves only entities
        // arriving in that exact column.
        long searchCode = ChunkPos3.toLong(entityX, entityZ);
        // True means the result came from a scan and must be stored below; a cache hit clears it.
        boolean cached = true;

        if (portalCache.containsKey(searchCode)) {
            PortalEntry e = (PortalEntry)portalCache.get(searchCode);
            // Setting nearestDist to 0 marks a hit, so the placement branch below runs. The access
            // time is refreshed so tick keeps the entry.
            nearestDist = 0.0D;
            bestX = e.posX;
            bestY = e.posY;
            bestZ = e.posZ;
            e.lastAccessTime = world.getTotalWorldTime();
            cached = false;
        } else {
            // Scans 257×257 columns (128 on either side), each from the top of the world down; the
            // cost grows with world height.
            for (int x1 = entityX - searchRadius; x1 <= entityX + searchRadius; x1++) {
                double dx = (x1 + 0.5D) - entity.posX;

                for (int z1 = entityZ - searchRadius; z1 <= entityZ + searchRadius; z1++) {
                    double dz = (z1 + 0.5D) - entity.posZ;

                    for (int y1 = world.getActualHeight() - 1; y1 >= 0; y1--) {
                    
                        if (world.getBlock(x1, y1, z1) == Blocks.PORTAL)
                        {
                            
                            // Walks down to the lowest portal block of the stack, so each stack is
                            // measured from its bottom, and the outer loop continues below it.
                            for (; world.getBlock(x1, y1 - 1, z1) == Blocks.PORTAL; y1--) { }

                            double dy = (y1 + 0.5D) - entity.posY;
                            double dist = dx * dx + dy * dy + dz * dz;
                            // Uses the squared distance to the block center. Strict < keeps the
                            // first of equal candidates, in X, then Z, then top-down order.
                            if (nearestDist < 0.0D || dist < nearestDist)
                            {
                                nearestDist = dist;
                                bestX = x1;
                                bestY = y1;
                                bestZ = z1;
                            }
                        }
                    }
                }
            }
        }

        if (nearestDist >= 0.0D) {
            if (cached) {
                portalCache.put(searchCode, new PortalEntry(bestX, bestY, bestZ, world.getTotalWorldTime()));
                portalKeys.add(Long.valueOf(searchCode));
            }

            double px = bestX + 0.5D;
            double py = bestY + 0.5D;
            double pz = bestZ + 0.5D;
            
            // Later checks win, so a block with portal neighbors on several sides takes +Z (1)
            // over -Z (3), over +X (0), over -X (2). A value of -1 means an isolated portal block.
            int facing = -1;
            if (world.getBlock(bestX - 1, bestY, bestZ) == Blocks.PORTAL)
                facing = 2;
            if (world.getBlock(bestX + 1, bestY, bestZ) == Blocks.PORTAL)
                facing = 0;
            if (world.getBlock(bestX, bestY, bestZ - 1) == Blocks.PORTAL)
                facing = 3;
            if (world.getBlock(bestX, bestY, bestZ + 1) == Blocks.PORTAL)
                facing = 1;

            int angleFacing = entity.getHorizontalFacing();
            if (facing > -1) {
                int sideFacing = DirectionOffsets.rotateClockwise[facing];
                int dx0 = DirectionOffsets.stepX[facing];
                int dz0 = DirectionOffsets.stepZ[facing];
                int dx1 = DirectionOffsets.stepX[sideFacing];
                int dz1 = DirectionOffsets.stepZ[sideFacing];

                // sideUnbound is true when either the foot or head block one step ahead and one
                // step to the side is not air. backUnbound is the same test for the blocks
                // straight ahead.
                boolean sideUnbound = !world.isAir(bestX + dx0 + dx1, bestY, bestZ + dz0 + dz1) 
                    || !world.isAir(bestX + dx0 + dx1, bestY + 1, bestZ + dz0 + dz1);
                boolean backUnbound = !world.isAir(bestX + dx0, bestY, bestZ + dz0)
                    || !world.isAir(bestX + dx0, bestY + 1, bestZ + dz0);
                            
                // When both are blocked, the facing and side are reversed and the spot is moved
                // one block against the new side. Both tests are then repeated there.
                if (sideUnbound && backUnbound) {
                    facing = DirectionOffsets.horizontalOpposites[facing];
                    sideFacing = DirectionOffsets.horizontalOpposites[sideFacing];
                    dx0 = DirectionOffsets.stepX[facing];
                    dz0 = DirectionOffsets.stepZ[facing];
                    dx1 = DirectionOffsets.stepX[sideFacing];
                    dz1 = DirectionOffsets.stepZ[sideFacing];
                    
                    int x1 = bestX - dx1;
                    px -= dx1;
                    int z1 = bestZ - dz1;
                    pz -= dz1;
                    
                    sideUnbound = !world.isAir(x1 + dx0 + dx1, bestY, z1 + dz0 + dz1) 
                        || !world.isAir(x1 + dx0 + dx1, bestY + 1, z1 + dz0 + dz1);
                    backUnbound = !world.isAir(x1 + dx0, bestY, z1 + dz0)
                        || !world.isAir(x1 + dx0, bestY + 1, z1 + dz0);
                }

                float sidePos = 0.5F;
                float backPos = 0.5F;
                // Side clear but ahead blocked puts the entity fully to the side (1). Side blocked
                // but ahead clear keeps it on the axis (0). Both blocked drops the forward offset
                // to 0, and both clear leaves 0.5 on each.
                if (!sideUnbound && backUnbound)
                    sidePos = 1.0F;
                else if (sideUnbound && !backUnbound)
                    sidePos = 0.0F;
                else if (sideUnbound && backUnbound)
                    backPos = 0.0F;
                
                // For example, with side step (1, 0), forward step (0, 1), sidePos 1 and backPos
                // 0.5, px grows by 1 and pz by 0.5 from the block center.
                px += (double)(dx1 * sidePos + backPos * dx0);
                pz += (double)(dz1 * sidePos + backPos * dz0);
                float mx = 0.0F;
                float mz = 0.0F;
                float mvx = 0.0F;
                float mvz = 0.0F;
                // Rotates horizontal motion from the entity's heading into the portal's. The same
                // facing keeps it, the opposite facing negates both parts, counterclockwise gives
                // (-vz, vx), and the remaining case gives (vz, -vx). motionY is left as it was.
                if (facing == angleFacing) {
                    mx = 1.0F;
                    mz = 1.0F;
                } else if (facing == DirectionOffsets.horizontalOpposites[angleFacing]) {
                    mx = -1F;
                    mz = -1F;
                } else if (facing == DirectionOffsets.rotateCounterClockwise[angleFacing]) {
                    mvx = 1.0F;
                    mvz = -1F;
                } else {
                    mvx = -1F;
                    mvz = 1.0F;
                }

                double vx = entity.motionX;
                double vz = entity.motionZ;
                entity.motionX = vx * (double)mx + vz * (double)mvz;
                entity.motionZ = vx * (double)mvx + vz * (double)mz;
                // Yaw turns by the same quarter turns: yaw 10 with entity facing 1 and portal
                // facing 3 becomes 10 - 90 + 270 = 190.
                entity.rotationYaw = (yaw - (float)(angleFacing * 90)) + (float)(facing * 90);
            } else {
                // An isolated portal block gives no direction, so all motion is stopped and the
                // yaw is kept.
                entity.motionZ = entity.motionY = entity.motionX = 0.0D;
            }
            
            entity.setLocationAndAngles(px, py, pz, entity.rotationYaw, entity.rotationPitch);
            return true;
        } else {
            return false;
        }
    }

    public boolean createNewPortal(Entity entity)
    {
        int searchRadius = 16;
        double nearestDist = -1D;
        int entityX = MathHelper.floor(entity.posX);
        int entityY = MathHelper.floor(entity.posY);
        int entityZ = MathHelper.floor(entity.posZ);
        int bestX = entityX;
        int bestY = entityY;
        int bestZ = entityZ;
        int axis = 0;
        // Orientations are tried starting from this random value. Strict < keeps the first of
        // equal-distance fits, so the start decides ties at the same spot.
        int baseAxis = random.nextInt(4);
        
        for (int x1 = entityX - searchRadius; x1 <= entityX + searchRadius; x1++) {
            double dx = (x1 + 0.5D) - entity.posX;

            for (int z1 = entityZ - searchRadius; z1 <= entityZ + searchRadius; z1++) {
                double dz = (z1 + 0.5D) - entity.posZ;

                for (int y1 = world.getActualHeight() - 1; y1 >= 0; y1--)
                {
                    if (world.isAir(x1, y1, z1))
                    {
                        // Drops to the lowest block of the air run, stopping at y 0, so each air
                        // gap is tested from its floor.
                        for (; y1 > 0 && world.isAir(x1, y1 - 1, z1); y1--) { }
                    
                        l1:
                        for (int m = baseAxis; m < baseAxis + 4; m++)
                        {
                            // m covers four orientations starting from baseAxis. m%2 picks X (1)
                            // or Z (0) as the frame's width axis, and m%4 of 2 or 3 reverses it;
                            // for example, m 2 gives (0, -1).
                            int dx0 = m % 2;
                            int dz0 = 1 - dx0;
                            if (m % 4 >= 2) {
                                dx0 = -dx0;
                                dz0 = -dz0;
                            }
                            // A fit needs a 3-deep by 4-wide area with solid blocks at y1-1 and
                            // air from y1 to y1+3; any failing block skips to the next
                            // orientation.
                            for(int w = 0; w < 3; w++) {
                                for (int x = 0; x < 4; x++)
                                {
                                    for (int y = -1; y < 4; y++)
                                    {
                                        int xx = x1 + (x - 1) * dx0 + w * dz0;
                                        int yy = y1 + y;
                                        int zz = z1 + (x - 1) * dz0 - w * dx0;
                                        if (y < 0 && !world.getBlock(xx, yy, zz).getMaterial().isSolid() ||
                                            y >= 0 && !world.isAir(xx, yy, zz)) {
                                            continue l1;
                                        }
                                    }
                                }
                            }

                            double dy = (y1 + 0.5D) - entity.posY;
                            double dist = dx * dx + dy * dy + dz * dz;
                            if (nearestDist < 0.0D || dist < nearestDist)
                            {
                                nearestDist = dist;
                                bestX = x1;
                                bestY = y1;
                                bestZ = z1;
                                axis = m % 4;
                            }
                        }
                    }
                }
            }
        }

        // When no 3-deep spot exists, a second pass accepts a flat 4×5 plane and tries only two
        // unreversed orientations.
        if (nearestDist < 0.0D)
        {
            for (int x1 = entityX - searchRadius; x1 <= entityX + searchRadius; x1++)
            {
                double dx = (x1 + 0.5D) - entity.posX;

                for (int z1 = entityZ - searchRadius; z1 <= entityZ + searchRadius; z1++)
                {
                    double dz = (z1 + 0.5D) - entity.posZ;

                    for (int y1 = world.getActualHeight() - 1; y1 >= 0; y1--)
                    {
                        if (world.isAir(x1, y1, z1))
                        {
                            for (; y1 > 0 && world.isAir(x1, y1 - 1, z1); y1--) { }
                    
                            l2:
                            for (int m = baseAxis; m < baseAxis + 2; m++)
                            {
                                int dx0 = m % 2;
                                int dz0 = 1 - dx0;
                                for(int x = 0; x < 4; x++)
                                {
                                    for (int y = -1; y < 4; y++)
                                    {
                                        int xx = x1 + (x - 1) * dx0;
                                        int yy = y1 + y;
                                        int zz = z1 + (x - 1) * dz0;
                                        if (y < 0 && !world.getBlock(xx, yy, zz).getMaterial().isSolid() ||
                                            y >= 0 && !world.isAir(xx, yy, zz)) {
                                            continue l2;
                                        }
                                    }
                                }

                                double dy = (y1 + 0.5D) - entity.posY;
                                double dist = dx * dx + dy * dy + dz * dz;
                                if (nearestDist < 0.0D || dist < nearestDist)
                                {
                                    nearestDist = dist;
                                    bestX = x1;
                                    bestY = y1;
                                    bestZ = z1;
                                    axis = m % 2;
                                }
                            }
                        }
                    }
                }
            }
        }

        int x1 = bestX;
        int y1 = bestY;
        int z1 = bestZ;
        int dx0 = axis % 2;
        int dz0 = 1 - dx0;
        if (axis % 4 >= 2) {
            dx0 = -dx0;
            dz0 = -dz0;
        }

        // When neither pass found a spot, the frame goes in the entity's own column with bestY
        // clamped to 70..actualHeight-10 (118 for a 128-high dimension). axis stays 0, so the
        // frame runs along Z.
        if (nearestDist < 0.0D)
        {
            if (bestY < 70)
                bestY = 70;
            
            if (bestY > world.getActualHeight() - 10)
                bestY = world.getActualHeight() - 10;

            y1 = bestY;
            // Clears a 3-by-2 pocket three blocks high on an obsidian floor, across the frame's
            // plane, so the frame has ground and space around it.
            for (int w = -1; w <= 1; w++) {
                for (int x = 1; x < 3; x++) {
                    for (int y = -1; y < 3; y++)
                    {
                        int xx = x1 + (x - 1) * dx0 + w * dz0;
                        int yy = y1 + y;
                        int zz = z1 + (x - 1) * dz0 - w * dx0;
                        boolean flag = y < 0;
                        world.setBlock(xx, yy, zz, flag ? Blocks.OBSIDIAN : Blocks.AIR);
                    }
                }
            }
            
        }

        // The outer loop repeats both passes four times. Each pass sets every block before
        // notifying any, so neighbors see the finished frame.
        for (int i = 0; i < 4; i++) {
            for (int x = 0; x < 4; x++) {
                for (int y = -1; y < 4; y++) {
                    int xx = x1 + (x - 1) * dx0;
                    int yy = y1 + y;
                    int zz = z1 + (x - 1) * dz0;
                    // The outer ring of the 4×5 area is obsidian, and the inner 2×3 is portal
                    // blocks.
                    boolean flag = x == 0 || x == 3 || y == -1 || y == 3;
                    world.setBlock(xx, yy, zz, flag ? Blocks.OBSIDIAN : Blocks.PORTAL, 0, 2);
                }
            }

            for (int x = 0; x < 4; x++) {
                for (int y = -1; y < 4; y++) {
                    int xx = x1 + (x - 1) * dx0;
                    int yy = y1 + y;
                    int zz = z1 + (x - 1) * dz0;
                    world.notifyNeighbors(xx, yy, zz, world.getBlock(xx, yy, zz));
                }
            }
        }

        // Returns true in every case, including the fallback.
        return true;
    }

    public void tick(long timeMarker) {
        // Runs only on multiples of 100. Entries last accessed before timeMarker - 600 are
        // dropped: at 1000, an entry at 399 goes and one at 400 stays.
        if (timeMarker % 100L == 0L) {
            Iterator iterator = portalKeys.iterator();
            long expiry = timeMarker - 600L;
            while (iterator.hasNext()) {
                Long key = (Long) iterator.next();
                PortalEntry entry = (PortalEntry) portalCache.get(key.longValue());
                if (entry == null || entry.lastAccessTime < expiry) {
                    // Removing through the iterator keeps the list and the map in step; a key with
                    // no map entry is dropped too.
                    iterator.remove();
                    portalCache.remove(key);
                }
            }
        }
    }

    /**
     * A non-static inner class, so each entry holds a reference to its Teleporter; it adds the
     * last access tick to a block position.
     */
    public class PortalEntry extends BlockPos {

        public long lastAccessTime;
        
        public PortalEntry(int x, int y, int z, long timeMarker) {
            super(x, y, z);
            lastAccessTime = timeMarker;
        }
    }
}
