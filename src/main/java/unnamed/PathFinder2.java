/*
 * Runs an A*-style search over block cells for a mob and returns the result as a Path2.
 * findPathToPosition resets the shared openSet and pointMap, copies the fall limit and fire
 * immunity from the mob, and picks a start cell with findSafeTarget. findPath then expands cells
 * through findNeighbors and getNodeAt, which classify each cell by way of getNodeTypeFromEntity,
 * getAreaNodeType and getBlockNodeType. Nodes live in pointMap, so their cost, closed and previous
 * fields last until the next search clears it. pathOptions is scratch space that findNeighbors
 * fills and findPath reads before the next call.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class PathFinder2 extends PathFinder
{
    public IBlockAccess world;
    public PathHeap openSet;
    /**
     * Keeps one PathPoint2 per cell hash for the current search, so repeated visits to a cell see
     * the same node and its costs.
     */
    public IntHashMap<PathPoint2> pointMap;
    /**
     * findNeighbors adds at most 6 axis and 12 diagonal candidates, 18 in all, which fits in the
     * 32 slots.
     */
    public PathPoint2[] pathOptions;
    public Entity entity;
    /**
     * Per-type cost overrides read by getNodeCost; a type with no entry falls back to its own
     * getCost value.
     */
    public Map<PathNodeType, Float> nodeCosts;
    public boolean avoidWater, canSwim, canOpenDoors, canPassDoors;
    public int maxFallHeight;
    public boolean fireImmune;

    public PathFinder2(IBlockAccess world, boolean canOpenDoors, boolean canSwim, boolean avoidWater, boolean canPassDoors, Entity entity) {
        super(world, canOpenDoors, canSwim, avoidWater, canPassDoors);
        this.openSet = new PathHeap();
        this.pointMap = new IntHashMap<>();
        this.pathOptions = new PathPoint2[32];
        this.nodeCosts = Maps.newEnumMap(PathNodeType.class);
        this.entity = entity;
        this.world = world;
        this.canOpenDoors = canOpenDoors;
        this.canSwim = canSwim;
        this.avoidWater = avoidWater;
        this.canPassDoors = canPassDoors;
    }

    @Override
    public Path2 findPathToEntity(Entity player, Entity target, float distance) { return this.findPathToPosition(player, target.posX, target.boundingBox.minY, target.posZ, distance);}

    @Override
    public Path2 findPathToBlock(Entity player, int x, int y, int z, float distance) { return this.findPathToPosition(player, (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, distance);}

    @Override
    public Path2 findPathToPosition(Entity player, double x, double y, double z, float distance) {
        this.openSet.clear();
        this.pointMap.clear();
        // These are refreshed at the start of every search so getNodeAt and getBlockNodeType see
        // the mob's current limits; the cast requires the entity to be a Context2.
        this.maxFallHeight = ((Context2) this.entity).pathing.maxFallHeight;
        this.fireImmune = ((Context2) this.entity).pathing.fireImmune;
        PathPoint2 startPoint = this.findSafeTarget();
        PathPoint2 endPoint = this.getPathPointTo(player, x, y, z);
        // Width and height are rounded up to whole blocks, so width 0.6 and height 1.8 give 1, 2,
        // 1; this size is passed down through findNeighbors.
        PathPoint2 size = new PathPoint2((int) Math.ceil(player.width), (int) Math.ceil(player.height), (int) Math.ceil(player.width));
        return this.findPath(player, startPoint, endPoint, size, distance);
    }

    /**
     * Picks the start cell. A mob that can swim and is in water climbs from its feet to the first
     * non-water block; otherwise the feet height is rounded. If that cell has a negative cost, the
     * cells under the four bounding box corners at the same height are tried, and the first
     * non-negative one is returned. If none qualifies, the original cell is used.
     */
    public PathPoint2 findSafeTarget() {
        int y;
        if (((Context2) this.entity).abilities.canSwim && this.entity.isInWater()) {
            y = (int) this.entity.boundingBox.minY;
            BlockPos3.MutableBlockPos entityPos = new BlockPos3.MutableBlockPos(MathHelper.floor(this.entity.posX), y, MathHelper.floor(this.entity.posZ));
            Block2 block = this.world.getBlock(entityPos.getX(), entityPos.getY(), entityPos.getZ());
            // rise to the first block above the water surface
            while (block == Blocks.FLOWING_WATER || block == Blocks.WATER) {
                ++y;
                entityPos.setPos(MathHelper.floor(this.entity.posX), y, MathHelper.floor(this.entity.posZ));
                block = this.world.getBlock(entityPos.getX(), entityPos.getY(), entityPos.getZ());
            }

        } else { y = MathHelper.floor(this.entity.boundingBox.minY + 0.5); }
        // Only this position's x and z are used; its own y is replaced by the height computed
        // above.
        BlockPos3 entityPos = new BlockPos3(this.entity);
        if (getNodeCost(getNodeTypeFromEntity((MobEntity) this.entity, entityPos.getX(), y, entityPos.getZ())) < 0.0F) {
            // The set merges corners that fall in the same cell, and its iteration order is not
            // fixed, so when several corners qualify any of them may be returned.
            Set<BlockPos3> set = Sets.newHashSet();
            set.add(new BlockPos3(this.entity.boundingBox.minX, (double)y, this.entity.boundingBox.minZ));
            set.add(new BlockPos3(this.entity.boundingBox.minX, (double)y, this.entity.boundingBox.maxZ));
            set.add(new BlockPos3(this.entity.boundingBox.maxX, (double)y, this.entity.boundingBox.minZ));
            set.add(new BlockPos3(this.entity.boundingBox.maxX, (double)y, this.entity.boundingBox.maxZ));

            for (BlockPos3 pos : set) {
                PathNodeType nodeType = getNodeTypeFor((MobEntity) this.entity, pos);
                if (getNodeCost(nodeType) >= 0.0F) return getOrCreateNode(pos.getX(), pos.getY(), pos.getZ());
            }
        }
        return getOrCreateNode(entityPos.getX(), y, entityPos.getZ());
    }

    public PathPoint2 getPathPointTo(Entity player, double x, double y, double z) { return getOrCreateNode(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z)); }

    /**
     * Pops the cheapest node and returns at once when it pops the end node. Meanwhile it tracks
     * the popped node closest to the end, so a partial path can be returned when the heap empties
     * or the attempt limit is hit.
     */
    public Path2 findPath(Entity player, PathPoint2 startPoint, PathPoint2 endPoint, PathPoint2 size, float distance) {
        startPoint.costFromStart = 0.0F;
        // costFromStart is 0, so the start's total equals its straight-line distance to the end.
        startPoint.heuristicCost = startPoint.distanceTo(endPoint);
        startPoint.totalCost = startPoint.heuristicCost;
        this.openSet.clear();
        this.openSet.add(startPoint);
        PathPoint2 currentNode = startPoint;
        int attempts = 0;
        while(!this.openSet.isEmpty()) {
            // attempts reaches 200 on the 200th pass, so at most 199 nodes are popped per search.
            if (++attempts >= 200) break;
            PathPoint2 pathPoint = this.openSet.pop();
            if (pathPoint.equals(endPoint)) return this.reconstructPath(startPoint, endPoint);
            // Ties keep the earlier node, because the comparison is strict.
            if (pathPoint.distanceTo(endPoint) < currentNode.distanceTo(endPoint)) currentNode = pathPoint;
            // Closing the node before expanding it means findNeighbors never offers it again.
            pathPoint.closed = true;
            int optionCount = this.findNeighbors(player, pathPoint, size, endPoint, distance);
            for(int i = 0; i < optionCount; ++i) {
                PathPoint2 option = this.pathOptions[i];
                // The edge cost is just the straight distance between the two cells; nodeWeight
                // and pathType are not added here.
                float tentativeCostFromStart = pathPoint.costFromStart + pathPoint.distanceTo(option);
                // A node not yet queued is always adopted; one already queued is updated only when
                // this route is cheaper, and the heap is then reordered through changeCost.
                if (!option.isInHeap() || tentativeCostFromStart < option.costFromStart) {
                    option.previous = pathPoint;
                    option.costFromStart = tentativeCostFromStart;
                    option.heuristicCost = option.distanceTo(endPoint);
                    if (option.isInHeap()) {
                        this.openSet.changeCost(option, option.costFromStart + option.heuristicCost);
                    } else {
                        option.totalCost = option.costFromStart + option.heuristicCost;
                        this.openSet.add(option);
                    }
                }
            }
        }
        // If no popped node got closer than the start, null is returned; otherwise a partial path
        // to the nearest node is built.
        if (currentNode == startPoint) {
            return null;
        } return this.reconstructPath(startPoint, currentNode);
    }

    /**
     * Collects up to six axis neighbours, then diagonal ones only where both flanking axis
     * neighbours qualify. Every candidate must be non-null, not closed, and strictly inside the
     * squared distance limit from the end.
     */
    public int findNeighbors(Entity player, PathPoint2 pathPoint, PathPoint2 size, PathPoint2 endPoint, float distance) {
        int optionCount = 0;
        int canJumpFlag = 0;
        // canJumpFlag becomes 1 when getNodeStatus reports 1 for the cell above, which lets
        // getNodeAt step up one block.
        if (this.getNodeStatus(player, pathPoint.x, pathPoint.y + 1, pathPoint.z, size) == 1) canJumpFlag = 1;
        PathPoint2 southNode = this.getNodeAt(player, pathPoint.x, pathPoint.y, pathPoint.z + 1, size, canJumpFlag);
        PathPoint2 westNode = this.getNodeAt(player, pathPoint.x - 1, pathPoint.y, pathPoint.z, size, canJumpFlag);
        PathPoint2 eastNode = this.getNodeAt(player, pathPoint.x + 1, pathPoint.y, pathPoint.z, size, canJumpFlag);
        PathPoint2 northNode = this.getNodeAt(player, pathPoint.x, pathPoint.y, pathPoint.z - 1, size, canJumpFlag);
        PathPoint2 upNode = this.getNodeAt(player, pathPoint.x, pathPoint.y + 1, pathPoint.z, size, canJumpFlag);
        PathPoint2 downNode = this.getNodeAt(player, pathPoint.x, pathPoint.y - 1, pathPoint.z, size, canJumpFlag);
        // The distance argument is squared to match the squared distance, so a caller passing 16
        // keeps candidates within 16 blocks of the end.
        distance = distance * distance;
        // The order of these checks (south, west, east, north, up, down, then diagonals) fixes the
        // order in which findPath relaxes the candidates.
        if (southNode != null && !southNode.closed && southNode.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = southNode;
        if (westNode != null && !westNode.closed && westNode.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = westNode;
        if (eastNode != null && !eastNode.closed && eastNode.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = eastNode;
        if (northNode != null && !northNode.closed && northNode.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = northNode;
        if (upNode != null && !upNode.closed && upNode.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = upNode;
        if (downNode != null && !downNode.closed && downNode.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = downNode;
        // A neighbour counts as a wall only when it is non-null and its nodeWeight is neither 1.0
        // nor 2.0; a null neighbour never enables a diagonal.
        boolean northWall = northNode != null && northNode.nodeWeight != 1.0F && northNode.nodeWeight != 2.0F;
        boolean southWall = southNode != null && southNode.nodeWeight != 1.0F && southNode.nodeWeight != 2.0F;
        boolean eastWall = eastNode != null && eastNode.nodeWeight != 1.0F && eastNode.nodeWeight != 2.0F;
        boolean westWall = westNode != null && westNode.nodeWeight != 1.0F && westNode.nodeWeight != 2.0F;
        boolean upWall = upNode != null && upNode.nodeWeight != 1.0F && upNode.nodeWeight != 2.0F;
        boolean downWall = downNode != null && downNode.nodeWeight != 1.0F && downNode.nodeWeight != 2.0F;
        if (northWall && westWall) {
            PathPoint2 node = this.getNodeAt(player, pathPoint.x - 1, pathPoint.y, pathPoint.z - 1, size, canJumpFlag);
            if (node != null && !node.closed && node.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = node;
        }
        if (northWall && eastWall) {
            PathPoint2 node = this.getNodeAt(player, pathPoint.x + 1, pathPoint.y, pathPoint.z - 1, size, canJumpFlag);
            if (node != null && !node.closed && node.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = node;
        }
        if (southWall && westWall) {
            PathPoint2 node = this.getNodeAt(player, pathPoint.x - 1, pathPoint.y, pathPoint.z + 1, size, canJumpFlag);
            if (node != null && !node.closed && node.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = node;
        }
        if (southWall && eastWall) {
            PathPoint2 node = this.getNodeAt(player, pathPoint.x + 1, pathPoint.y, pathPoint.z + 1, size, canJumpFlag);
            if (node != null && !node.closed && node.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = node;
        }
        if (northWall && upWall) {
            PathPoint2 node = this.getNodeAt(player, pathPoint.x, pathPoint.y + 1, pathPoint.z - 1, size, canJumpFlag);
            if (node != null && !node.closed && node.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = node;
        }
        if (southWall && upWall) {
            PathPoint2 node = this.getNodeAt(player, pathPoint.x, pathPoint.y + 1, pathPoint.z + 1, size, canJumpFlag);
            if (node != null && !node.closed && node.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = node;
        }
        if (eastWall && upWall) {
            PathPoint2 node = this.getNodeAt(player, pathPoint.x + 1, pathPoint.y + 1, pathPoint.z, size, canJumpFlag);
            if (node != null && !node.closed && node.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = node;
        }
        if (westWall && upWall) {
            PathPoint2 node = this.getNodeAt(player, pathPoint.x - 1, pathPoint.y + 1, pathPoint.z, size, canJumpFlag);
            if (node != null && !node.closed && node.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = node;
        }
        if (northWall && downWall) {
            PathPoint2 node = this.getNodeAt(player, pathPoint.x, pathPoint.y - 1, pathPoint.z - 1, size, canJumpFlag);
            if (node != null && !node.closed && node.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = node;
        }
        if (southWall && downWall) {
            PathPoint2 node = this.getNodeAt(player, pathPoint.x, pathPoint.y - 1, pathPoint.z + 1, size, canJumpFlag);
            if (node != null && !node.closed && node.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = node;
        }
        if (eastWall && downWall) {
            PathPoint2 node = this.getNodeAt(player, pathPoint.x + 1, pathPoint.y - 1, pathPoint.z, size, canJumpFlag);
            if (node != null && !node.closed && node.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = node;
        }
        if (westWall && downWall) {
            PathPoint2 node = this.getNodeAt(player, pathPoint.x - 1, pathPoint.y - 1, pathPoint.z, size, canJumpFlag);
            if (node != null && !node.closed && node.distanceSqTo(endPoint) < distance) this.pathOptions[optionCount++] = node;
        }
        return optionCount;
    }

    /**
     * Classifies the cell by getNodeCostSign. Sign 2 returns the node at once with no drop check,
     * and sign 1 keeps the cell. Otherwise, when a step up is allowed and the cell is neither a
     * fence nor a trapdoor, a walkable cell above is used. Any kept node then descends while the
     * cell below has sign 1, up to maxFallHeight, and the lowest one is returned.
     */
    public PathPoint2 getNodeAt(Entity player, int x, int y, int z, PathPoint2 size, int canJumpFlag) {
        PathPoint2 pathPoint = null;
        PathNodeType nodeType = this.getNodeType(player, x, y, z);
        int nodeCost = getNodeCostSign(nodeType);
        if (nodeCost == 2) {
            pathPoint = getOrCreateNode(x, y, z);
            pathPoint.nodeWeight = nodeCost;
            pathPoint.pathType = nodeType;
            return pathPoint;
        }
        if (nodeCost == 1) {
            pathPoint = getOrCreateNode(x, y, z);
            pathPoint.nodeWeight = nodeCost;
            pathPoint.pathType = nodeType;
        }
        // With canJumpFlag 0 this re-reads the same cell, and the step-up branch is skipped
        // anyway.
        PathNodeType validCanJump = getNodeType(player, x, y + canJumpFlag, z);
        int cost = getNodeCostSign(validCanJump);
        if (pathPoint == null && canJumpFlag > 0 && nodeCost != -3 && nodeCost != -4 && cost == 1) {
            pathPoint = getOrCreateNode(x, y + canJumpFlag, z);
            pathPoint.nodeWeight = cost;
            pathPoint.pathType = validCanJump;
            y += canJumpFlag;
        }
        if (pathPoint != null) {
            int fallDistance = 0;
            int fallCost = 0;
            while (y > 0) {
                PathNodeType fallNodeType = getNodeType(player, x, y - 1, z);
                fallCost = getNodeCostSign(fallNodeType);
                // With avoidWater set, a cell below with sign -1 (water or a danger type) rejects
                // the whole move.
                if (this.avoidWater && fallCost == -1) return null;
                if (fallCost != 1) break;
                // The drop limit is read from maxFallHeight; with a value of 3 the fourth walkable
                // cell below returns null.
                if (fallDistance++ >= this.maxFallHeight) return null;
                --y;
                if (y > 0) {
                    // When y reaches 0 the node is not moved, so the returned node stays at y 1.
                    pathPoint = getOrCreateNode(x, y, z);
                    pathPoint.nodeWeight = fallCost;
                    pathPoint.pathType = fallNodeType;
                }
            }
            // Landing on sign -2 (lava or a damage type) rejects the move; if the loop never ran,
            // as at y 0, fallCost stays 0.
            if (fallCost == -2) return null;
        } return pathPoint;
    }

    public PathNodeType getNodeType(Entity player, int x, int y, int z) {
        return getNodeTypeFor((MobEntity) player, new BlockPos3(x, y, z));
    }

    /**
     * Maps a type to the code getNodeAt works with. 2 is open or rail; 1 is walkable, an open door
     * or any unlisted type. 0 is blocked or a closed door, -1 is water and danger, -2 is lava and
     * damage, -3 is a fence and -4 is a trapdoor.
     */
    public int getNodeCostSign(PathNodeType nodeType) {
        switch(nodeType) {
            case OPEN:
            case RAIL:
                return 2;
            case TRAPDOOR:
                return -4;
            case FENCE:
                return -3;
            case WATER:
            case DANGER_CACTUS:
            case DANGER_FIRE:
            case DANGER_OTHER:
                return -1;
            case LAVA:
            case DAMAGE_FIRE:
            case DAMAGE_CACTUS:
            case DAMAGE_OTHER:
                return -2;
            case WALKABLE:
            case DOOR_OPEN:
                return 1;
            case BLOCKED:
            case DOOR_WOOD_CLOSED:
            case DOOR_IRON_CLOSED:
                return 0;
            default:
                return 1;
        }
    }

    @Override
    public PathPoint2 getOrCreateNode(int x, int y, int z) {
        // The same coordinates return the same node within a search, so costs and closed flags set
        // earlier are seen again.
        int hash = PathPoint2.hash(x, y, z);
        PathPoint2 pathPoint = this.pointMap.get(hash);
        if (pathPoint == null) {
            pathPoint = new PathPoint2(x, y, z);
            pointMap.put(hash, pathPoint);
        } return pathPoint;
    }

    /**
     * Walks the previous links from end twice: once to count the nodes, then to fill the array
     * from the back, so index 0 holds the first node of the chain. The chain end, b, start gives
     * length 3 and the array start, b, end.
     */
    public Path2 reconstructPath(PathPoint2 start, PathPoint2 end) {
        int pathLength = 1;
        PathPoint2 currentPoint;
        for(currentPoint = end; currentPoint.previous != null; currentPoint = currentPoint.previous) { ++pathLength; }
        PathPoint2[] totalPath = new PathPoint2[pathLength];
        int index = pathLength - 1;
        currentPoint = end;
        totalPath[index--] = end;
        while(currentPoint.previous != null) {
            currentPoint = currentPoint.previous;
            totalPath[index--] = currentPoint;
        } return new Path2(totalPath);
    }

    /**
     * Samples every cell in the box and reduces them to one type. A FENCE anywhere wins; next
     * comes the first negative-cost type in enum order. Otherwise the highest-cost type is used,
     * with later types winning ties. If that best cost is 0 and the corner cell itself is OPEN,
     * OPEN is returned.
     */
    public PathNodeType getAreaNodeType(IBlockAccess world, int x, int y, int z, MobEntity entity, int boundingBoxX, int boundingBoxY, int boundingBoxZ, boolean doorCanOpen, boolean doorCanClose) {
        EnumSet<PathNodeType> set = EnumSet.noneOf(PathNodeType.class);
        PathNodeType mobTile = PathNodeType.BLOCKED;
        BlockPos3 mobMutPos = new BlockPos3(entity);
        mobTile = checkAreaNodeTypes(world, x, y, z, boundingBoxX, boundingBoxY, boundingBoxZ, doorCanOpen, doorCanClose, set, mobTile, mobMutPos);
        if (set.contains(PathNodeType.FENCE)) return PathNodeType.FENCE;
        PathNodeType bestNodeType = PathNodeType.BLOCKED;
        for (PathNodeType cost : set) {
            if (getNodeCost(cost) < 0.0F) return cost;
            if (getNodeCost(cost) >= getNodeCost(bestNodeType)) bestNodeType = cost;
        }
        if (mobTile == PathNodeType.OPEN && getNodeCost(bestNodeType) == 0.0F) return PathNodeType.OPEN;
        return bestNodeType;
    }

    /**
     * An OPEN cell takes its meaning from the cell beneath. Above fire or lava it becomes
     * DAMAGE_FIRE, and above cactus or other damage it copies that type. Above anything but
     * walkable, open or water it is WALKABLE; otherwise it stays OPEN. At y 0 nothing below is
     * checked.
     */
    public PathNodeType getNodeTypeAt(IBlockAccess world, int x, int y, int z) {
        PathNodeType pathNodeType = getBlockNodeType(world, x, y, z);
        if (pathNodeType == PathNodeType.OPEN && y >= 1) {
            PathNodeType below = getBlockNodeType(world, x, y - 1, z);
            if (below != PathNodeType.DAMAGE_FIRE && below != PathNodeType.LAVA) {
                if (below == PathNodeType.DAMAGE_CACTUS) {
                    pathNodeType = PathNodeType.DAMAGE_CACTUS;
                } else if (below == PathNodeType.DAMAGE_OTHER) {
                    pathNodeType = PathNodeType.DAMAGE_OTHER;
                } else {
                    pathNodeType = below != PathNodeType.WALKABLE && below != PathNodeType.OPEN && below != PathNodeType.WATER ? PathNodeType.WALKABLE : PathNodeType.OPEN;
                }
            } else {
                pathNodeType = PathNodeType.DAMAGE_FIRE;
            }
        }
        return checkNeighbourDanger(world, x, y, z, pathNodeType);
    }

    /**
     * Loops over sizeX by sizeY by sizeZ cells from x, y, z and adds each adjusted type to set. It
     * returns the type of the first cell, or the nodeType passed in when any size is zero.
     */
    public PathNodeType checkAreaNodeTypes(IBlockAccess world, int x, int y, int z, int sizeX, int sizeY, int sizeZ, boolean doorCanOpen, boolean doorCanClose, EnumSet<PathNodeType> set, PathNodeType nodeType, BlockPos3 mubPos) {
        for (int j = 0; j < sizeX; ++j) {
            for (int k = 0; k < sizeY; ++k) {
                for (int l = 0; l < sizeZ; ++l) {
                    PathNodeType tileNodeType = getNodeTypeAt(world, j + x, k + y, l + z);
                    // Closed wooden doors count as walkable only for a mob that opens doors (doorMode
                    // 0), which passes doors too.
                    if (tileNodeType == PathNodeType.DOOR_WOOD_CLOSED && doorCanOpen && doorCanClose) tileNodeType = PathNodeType.WALKABLE;
                    // An open door counts as BLOCKED for a mob whose doorMode is neither 0 nor 1.
                    if (tileNodeType == PathNodeType.DOOR_OPEN && !doorCanClose) tileNodeType = PathNodeType.BLOCKED;
                    // A rail counts as a FENCE unless the mob stands on a rail block or directly
                    // above one; mubPos is the mob's own block, not the sampled cell.
                    if (tileNodeType == PathNodeType.RAIL && !(world.getBlock(mubPos.getX(), mubPos.getY(), mubPos.getZ()) instanceof BlockRailBase) && !(world.getBlock(mubPos.down().getX(), mubPos.down().getY(), mubPos.down().getZ()) instanceof BlockRailBase)) {
                        tileNodeType = PathNodeType.FENCE;
                    } if (j == 0 && k == 0 && l == 0) { nodeType = tileNodeType; }
                    set.add(tileNodeType);
                }
            }
        } return nodeType;
    }

    public PathNodeType getNodeTypeFor(MobEntity entity, BlockPos3 pos) { return getNodeTypeFromEntity(entity, pos.getX(), pos.getY(), pos.getZ()); }

    public PathNodeType getNodeTypeFromEntity(MobEntity mob, int x, int y, int z) {
        // The box size is floor(dimension + 1), so width 0.6 samples 1 cell per axis and width 1.0
        // samples 2.
        int boundingBoxX = MathHelper.floor(this.entity.width + 1.0F);
        int boundingBoxY = MathHelper.floor(this.entity.height + 1.0F);
        int boundingBoxZ = MathHelper.floor(this.entity.width + 1.0F);
        return getAreaNodeType(this.world, x, y, z, mob, boundingBoxX, boundingBoxY, boundingBoxZ, ((Context2) this.entity).abilities.doorMode == 0, ((Context2) this.entity).abilities.doorMode == 0 || ((Context2) this.entity).abilities.doorMode == 1);
    }

    public PathNodeType checkNeighbourDanger(IBlockAccess world, int x, int y, int z, PathNodeType nodeType) {
        // Only a WALKABLE cell is checked. Cactus in any of the eight horizontal neighbours at the
        // same height turns it into DANGER_CACTUS, and fire does the same with DANGER_FIRE for a
        // mob that is not fire-immune. If both are present, the last one in scan order wins.
        BlockPos3.PooledMutableBlockPos pooled = BlockPos3.PooledMutableBlockPos.create();
        if (nodeType == PathNodeType.WALKABLE) {
            for (int i = -1; i <= 1; ++i) {
                for (int j = -1; j <= 1; ++j) {
                    if (i != 0 || j != 0) {
                        pooled.setPos(i + x, y, j + z);
                        Block2 block = world.getBlock(pooled.getX(), pooled.getY(), pooled.getZ());
                        if (block == Blocks.CACTUS) {
                            nodeType = PathNodeType.DANGER_CACTUS;
                        } else if (block == Blocks.FIRE && !fireImmune) {
                            nodeType = PathNodeType.DANGER_FIRE;
                        }
                    }
                }
            }
        } pooled.release(); return nodeType;
    }

    /**
     * The checks run in order and the first match decides; air is OPEN before anything else is
     * looked at.
     */
    public PathNodeType getBlockNodeType(IBlockAccess world, int x, int y, int z) {
        BlockPos3 pos = new BlockPos3(x, y, z);
        Block2 block = world.getBlock(pos.getX(), pos.getY(), pos.getZ());
        Material material = block.getMaterial();
        if (material == Material.air) return PathNodeType.OPEN;
        if (block == Blocks.TRAPDOOR || block == Blocks.WATERLILY) return PathNodeType.TRAPDOOR;
        // fireImmune is the copy taken at the start of the search, so fire and lava count as OPEN
        // for a fire-immune mob.
        if (block == Blocks.FIRE) return this.fireImmune ? PathNodeType.OPEN : PathNodeType.DAMAGE_FIRE;
        if (block == Blocks.CACTUS) return PathNodeType.DAMAGE_CACTUS;
        if (block instanceof BlockDoor && material == Material.wood && !block.isPassable(this.world, x, y, z)) return PathNodeType.DOOR_WOOD_CLOSED;
        if (block instanceof BlockDoor && material == Material.wood && !block.isPassable(this.world, x, y, z)) return PathNodeType.DOOR_IRON_CLOSED;
        if (block instanceof BlockDoor && block.isPassable(this.world, x, y, z)) return PathNodeType.DOOR_OPEN;
        if (block instanceof BlockRailBase) return PathNodeType.RAIL;
        if (block instanceof BlockFence || block instanceof CobbleWall || block instanceof BlockFenceGate) return PathNodeType.FENCE;
        // canSwim is read from the mob on each call, and water is OPEN for a swimmer.
        if (material == Material.water) return ((Context2) this.entity).abilities.canSwim ? PathNodeType.OPEN : PathNodeType.WATER;
        if (material == Material.lava) return this.fireImmune ? PathNodeType.OPEN : PathNodeType.LAVA;
        return block.isPassable(world, pos.getX(), pos.getY(), pos.getZ()) ? PathNodeType.OPEN : PathNodeType.BLOCKED;
    }

    /**
     * A negative result marks the type as impassable for findSafeTarget and getAreaNodeType; an
     * entry in nodeCosts takes priority over the type's default.
     */
    public float getNodeCost(PathNodeType nodeType) {
        Float cost = this.nodeCosts.get(nodeType);
        return cost == null ? nodeType.getCost() : cost;
    }
}
