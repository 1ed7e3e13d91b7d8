/*
 * Runs an A* search over block cells for one entity. findPathToPosition resets the shared open set
 * and node map, picks start and target cells, and hands them to searchPath. searchPath repeatedly
 * polls a node, asks findNeighbors for up to four walkable side cells, and relaxes their costs.
 * findNeighbors relies on findSafeNode, which may step a cell up or drop it down, and both
 * classify space through checkNodeStatus. Nodes stay in nodeMap for the whole search, so their
 * costs, parents and closed flags persist until the next findPathToPosition clears the map.
 */
package unnamed;

public class PathFinder {
    public IBlockAccess world;
    public IndexedMinHeap openSet = new IndexedMinHeap();
    /**
     * Holds every node created in one search, keyed by PathPoint.makeHash, so reaching a cell
     * again yields the same object along with its costs.
     */
    public IntHashMap<PathPoint> nodeMap = new IntHashMap<>();
    /**
     * Scratch buffer that findNeighbors refills on each call. Only the first count entries it
     * returns are valid, and at most four are ever written.
     */
    public PathPoint[] neighbors = new PathPoint[32];
    public boolean isInFluid;
    public boolean hasDoors;
    /**
     * While true, water in a box makes checkNodeStatus return -1, and findSafeNode rejects a drop
     * that lands in water.
     */
    public boolean avoidWater;
    public boolean canClimb;

    public PathFinder(IBlockAccess world, boolean isInFluid, boolean hasDoors, boolean avoidWater, boolean canClimb)
    {
        this.world = world;
        this.isInFluid = isInFluid;
        this.hasDoors = hasDoors;
        this.avoidWater = avoidWater;
        this.canClimb = canClimb;
    }

    public static Vec3 findRandomTargetTowards(CreatureEntity entity, int xzRange, int yRange, Vec3 towards)
    {
        return RandomPos.findRandomTargetTowards(entity, xzRange, yRange, towards);
    }

    public Path findPathToEntity(Entity entity, Entity target, float maxPathLen)
    {
        // Aims at the target's feet, using the bottom of its bounding box rather than posY.
        return this.findPathToPosition(entity, target.posX, target.boundingBox.minY, target.posZ, maxPathLen);
    }

    public Path findPathToBlock(Entity entity, int x, int y, int z, float maxPathLen)
    {
        // Aims at the block's centre, so block 10 becomes 10.5 on each axis.
        return this.findPathToPosition(entity, (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, maxPathLen);
    }

    public Path findPathToPosition(Entity entity, double targetX, double targetY, double targetZ, float maxPathLen)
    {
        this.openSet.clear();
        this.nodeMap.clear();
        boolean savedAvoidWater = this.avoidWater;
        MathHelper.floor(entity.boundingBox.minY + 0.5D);
        PathPoint startPoint;

        int startY;

        if (this.canClimb && entity.isInWater())
        {
            startY = (int) entity.boundingBox.minY;

            Block2 block = this.world.getBlock(MathHelper.floor(entity.posX), startY, MathHelper.floor(entity.posZ));

            // start from the first block above the water
            for (; block == Blocks.FLOWING_WATER || block == Blocks.WATER; block = this.world.getBlock(MathHelper.floor(entity.posX), startY, MathHelper.floor(entity.posZ)))
            {
                ++startY;
            }

            savedAvoidWater = this.avoidWater;
            // Water avoidance is lifted for this one search only; the saved value is restored
            // after searchPath returns.
            this.avoidWater = false;
        }
        else
        {
            startY = MathHelper.floor(entity.boundingBox.minY + 0.5D);
        }

        startPoint = this.getOrCreateNode(MathHelper.floor(entity.boundingBox.minX), startY, MathHelper.floor(entity.boundingBox.minZ));
        // Shifts the target back by half the entity's width, matching the start cell, which comes
        // from the bounding-box minimum. For example, width 0.6 and target x 10.5 give 10.2, which
        // floors to 10.
        PathPoint targetPoint = this.getOrCreateNode(MathHelper.floor(targetX - (double)(entity.width / 2.0F)), MathHelper.floor(targetY), MathHelper.floor(targetZ - (double)(entity.width / 2.0F)));
        // Holds the box of cells the entity needs, derived from width + 1 and height + 1 through
        // MathHelper.ceil. Its x, y and z are extents for checkNodeStatus, not a position.
        PathPoint size = new PathPoint(MathHelper.ceil(entity.width + 1.0F), MathHelper.ceil(entity.height + 1.0F), MathHelper.ceil(entity.width + 1.0F));
        Path path = this.searchPath(entity, startPoint, targetPoint, size, maxPathLen);
        this.avoidWater = savedAvoidWater;
        return path;
    }

    public Path searchPath(Entity entity, PathPoint from, PathPoint to, PathPoint size, float maxPathLen)
    {
        // All costs are squared distances. gCost sums the squared length of each step taken, hCost
        // is the squared distance to the target, and fCost holds their sum; fCost is set before
        // the node enters the open set.
        from.gCost = 0.0F;
        from.hCost = from.distanceSquaredTo(to);
        from.fCost = from.hCost;
        // Only the open set is cleared here. Nodes already in nodeMap keep their closed flags and
        // parents, which is why findPathToPosition clears the map before each search.
        this.openSet.clear();
        this.openSet.add(from);
        PathPoint closest = from;

        while (!this.openSet.isEmpty())
        {
            PathPoint current = this.openSet.poll();

            if (current.equals(to))
            {
                return this.buildPath(from, to);
            }

            // Tracks the polled node nearest the target by squared distance, which becomes the
            // fallback end if the target is never reached.
            if (current.distanceSquaredTo(to) < closest.distanceSquaredTo(to))
            {
                closest = current;
            }

            // findNeighbors skips closed nodes, so a polled node is never offered again.
            current.closed = true;
            int neighborCount = this.findNeighbors(entity, current, size, to, maxPathLen);

            for (int i = 0; i < neighborCount; ++i)
            {
                PathPoint neighbor = this.neighbors[i];
                // Because each step costs its squared distance, a flat step costs 1, while a step
                // that also drops three blocks costs 1 + 9 = 10.
                float cost = current.gCost + current.distanceSquaredTo(neighbor);

                // A node not yet queued always takes the new cost; a queued node takes it only
                // when this route is cheaper, and is then re-keyed in place.
                if (!neighbor.isInHeap() || cost < neighbor.gCost)
                {
                    neighbor.parent = current;
                    neighbor.gCost = cost;
                    neighbor.hCost = neighbor.distanceSquaredTo(to);

                    if (neighbor.isInHeap())
                    {
                        this.openSet.update(neighbor, neighbor.gCost + neighbor.hCost);
                    }
                    else
                    {
                        neighbor.fCost = neighbor.gCost + neighbor.hCost;
                        this.openSet.add(neighbor);
                    }
                }
            }
        }

        // When the open set runs out, the route goes to the nearest node seen instead. It is null
        // when no node got closer to the target than the start.
        if (closest == from)
        {
            return null;
        }
        else
        {
            return this.buildPath(from, closest);
        }
    }

    public int findNeighbors(Entity entity, PathPoint node, PathPoint size, PathPoint to, float maxPathLen)
    {
        int count = 0;
        int stepHeight = 0;

        // Only a fully free cell directly above (status 1) lets side moves step up one block;
        // water or a trapdoor above (status 2) does not.
        if (this.getNodeStatus( entity, node.x, node.y + 1, node.z, size) == 1)
        {
            stepHeight = 1;
        }

        PathPoint south = this.findSafeNode(entity, node.x, node.y, node.z + 1, size, stepHeight);
        PathPoint west = this.findSafeNode(entity, node.x - 1, node.y, node.z, size, stepHeight);
        PathPoint east = this.findSafeNode(entity, node.x + 1, node.y, node.z, size, stepHeight);
        PathPoint north = this.findSafeNode(entity,node.x, node.y, node.z - 1, size, stepHeight);

        // Each side cell must exist, be unexpanded, and lie strictly closer than maxPathLen to the
        // target in straight-line distance, which bounds how far the search spreads. Cells are
        // tried in the order +z, -x, +x, -z.
        if (south != null && !south.closed && south.distanceTo(to) < maxPathLen)
        {
            this.neighbors[count++] = south;
        }

        if (west != null && !west.closed && west.distanceTo(to) < maxPathLen)
        {
            this.neighbors[count++] = west;
        }

        if (east != null && !east.closed && east.distanceTo(to) < maxPathLen)
        {
            this.neighbors[count++] = east;
        }

        if (north != null && !north.closed && north.distanceTo(to) < maxPathLen)
        {
            this.neighbors[count++] = north;
        }

        return count;
    }

    /**
     * Turns the side cell at (x, y, z) into a node, or returns null when the entity cannot end up
     * there. Water or trapdoor cells (status 2) are accepted as they are. A free cell is taken at
     * y, or one block higher when stepHeight allows and the cell is not marked -3 or -4. The
     * chosen node is then lowered until the cell below is no longer free.
     */
    public PathPoint findSafeNode(Entity entity, int x, int y, int z, PathPoint size, int stepHeight)
    {
        PathPoint node = null;
        int status = this.getNodeStatus( entity, x, y, z, size);

        if (status == 2)
        {
            return this.getOrCreateNode(x, y, z);
        }
        else
        {
            if (status == 1)
            {
                node = this.getOrCreateNode(x, y, z);
            }

            if (node == null && stepHeight > 0 && status != -3 && status != -4 && this.getNodeStatus(entity, x, y + stepHeight, z, size) == 1)
            {
                node = this.getOrCreateNode(x, y + stepHeight, z);
                y += stepHeight;
            }

            if (node != null)
            {
                int fallDistance = 0;

                // drop the node down until it stands on something
                for (status = 0; y > 0; )
                {
                    status = this.getNodeStatus( entity, x, y - 1, z, size);

                    if (this.avoidWater && status == -1)
                    {
                        return null;
                    }

                    if (status != 1)
                    {
                        break;
                    }

                    // Limits the drop to entity.getXpReward() blocks. With a value of 3, the
                    // counter passes at 0, 1 and 2, and the fourth check returns null.
                    if (fallDistance++ >= entity.getXpReward())
                    {
                        return null;
                    }

                    --y;

                    // The node moves only while y stays above 0, so no node is created at y 0.
                    if (y > 0)
                    {
                        node = this.getOrCreateNode(x, y, z);
                    }
                }

                // Landing on lava the entity is not already in (status -2) rejects the cell.
                if (status == -2)
                {
                    return null;
                }
            }

            return node;
        }
    }

    public PathPoint getOrCreateNode(int x, int y, int z)
    {
        // The lookup uses the hash alone.
        int hash = PathPoint.makeHash(x, y, z);
        PathPoint node = this.nodeMap.get(hash);

        if (node == null)
        {
            node = new PathPoint(x, y, z);
            this.nodeMap.put(hash, node);
        }

        return node;
    }

    public int getNodeStatus(Entity entity, int x, int y, int z, PathPoint size)
    {
        return checkNodeStatus(entity ,x, y, z, size, this.avoidWater, this.hasDoors, this.isInFluid);
    }

    // returns 1 or 2 when the box fits at the position, 0 or a negative code when it does not
    public static int checkNodeStatus(Entity entity, int x, int y, int z, PathPoint size, boolean avoidWater, boolean hasDoors, boolean isInFluid)
    {
        // Records that water or a trapdoor was met. The box still fits in that case, but the
        // result becomes 2 instead of 1.
        int special = 0;

        // Scans the box from its minimum corner, x then y then z. The first blocking block returns
        // at once, so when there are several obstacles, the first one in scan order decides the
        // code.
        for (int xOff = x; xOff < x + size.x; ++xOff)
        {
            for (int yOff = y; yOff < y + size.y; ++yOff)
            {
                for (int zOff = z; zOff < z + size.z; ++zOff)
                {
                    Block2 block = entity.world.getBlock(xOff, yOff, zOff);

                    if (block.getMaterial() != Material.AIR)
                    {
                        // A trapdoor sets special but still goes on to the passability test below,
                        // where a closed one returns -4.
                        if (block == Blocks.TRAPDOOR)
                        {
                            special = 1;
                        }
                        else if (block == Blocks.FLOWING_WATER || block == Blocks.WATER)
                        {
                            if (avoidWater)
                            {
                                return -1;
                            }

                            special = 1;
                        }
                        else if (!isInFluid && block == Blocks.WOODEN_DOOR)
                        {
                            return 0;
                        }

                        int id = block.getId();

                        if(entity.world.getBlock(xOff, yOff, zOff).getId() == 9){
                            // an id 9 block is only accepted when the entity's own block or the one below it is id 9 too
                            int midX = MathHelper.floor(entity.posX);
                            int midY = MathHelper.floor(entity.posY);
                            int midZ = MathHelper.floor(entity.posZ);
                            if(entity.world.getBlock(midX, midY, midZ).getId() != 9){
                                if(entity.world.getBlock(midX, midY-1, midZ).getId() != 9){
                                    return -3;
                                }
                            }
                        }
                        else if (!block.isPassable(entity.world,xOff, yOff, zOff) && (!hasDoors || block != Blocks.WOODEN_DOOR))
                        {
                            if (id == 11 || block == Blocks.FENCE_GATE || id == 32)
                            {
                                return -3;
                            }

                            if (block == Blocks.TRAPDOOR)
                            {
                                return -4;
                            }

                            if (block.getMaterial() != Material.LAVA)
                            {
                                return 0;
                            }

                            if (!entity.isInLava())
                            {
                                return -2;
                            }
                        }
                    }
                }
            }
        }

        return special != 0 ? 2 : 1;
    }

    public Path buildPath(PathPoint start, PathPoint end)
    {
        int count = 1;

        // The first pass counts the parent chain so the array is sized exactly. For example, end
        // with parent b, and b with parent a, gives 3.
        for (PathPoint node = end; node.parent != null; node = node.parent)
        {
            ++count;
        }

        PathPoint[] points = new PathPoint[count];
        PathPoint node = end;
        --count;

        // The second pass fills the array from the back. The node with no parent lands at index 0
        // and end lands last; start is never read.
        for (points[count] = end; node.parent != null; points[count] = node)
        {
            node = node.parent;
            --count;
        }

        return new Path(points);
    }
}
