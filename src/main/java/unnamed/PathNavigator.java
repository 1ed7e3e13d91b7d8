/*
 * Drives one mob along a route. tryMoveTo and tryMoveToEntity ask the world for a route using this
 * navigator's door, sunlight and floating flags, and tryMoveAlongPath installs it. Each
 * updateNavigation call counts a tick and lets pruneAheadPath move the cursor past reached points
 * and ahead to the farthest point reachable in a straight line. It then hands the current point to
 * the mob's move control. A stall check drops the path when the mob barely moves, and canUse,
 * canContinue and stop let the navigator run as a goal while a path remains.
 */
package unnamed;

public class PathNavigator {
    public MobEntity entity;
    public World world;
    public Path path;
    public double speed;
    public AttributeInstance movementSpeedAttribute;
    public boolean shouldCheckObstacles;
    /**
     * Counts updateNavigation calls. Together with lastCheckTick and lastPosition, it measures
     * progress for the stall check.
     */
    public int tickCount;
    public int lastCheckTick;
    /**
     * Holds the position at the last progress check; its fields are overwritten in place rather
     * than the object being replaced.
     */
    public Vec3 lastPosition = Vec3.create(0.0D, 0.0D, 0.0D);
    public boolean canOpenDoors = true;
    public boolean canPassDoors;
    public boolean avoidSunlight;
    public boolean canFloat;
    public boolean avoidsWater;

    public PathNavigator(MobEntity entity, World world)
    {
        this.entity = entity;
        this.world = world;
        // What getMovementSpeed gives is the paths' search range: the mob's follow range.
        this.movementSpeedAttribute = entity.getAttribute(MobAttributes.followRange);
    }

    public boolean getAvoidsWater()
    {
        return this.avoidsWater;
    }

    public void setAvoidsWater(boolean avoidsWater)
    {
        this.avoidsWater = avoidsWater;
    }

    public void setAvoidSunlight(boolean avoidSunlight)
    {
        this.avoidSunlight = avoidSunlight;
    }

    public boolean isAvoidSunlight()
    {
        return this.avoidSunlight;
    }

    public void setCanPassDoors(boolean canPassDoors)
    {
        this.canPassDoors = canPassDoors;
    }

    public void setCanOpenDoors(boolean canOpenDoors)
    {
        this.canOpenDoors = canOpenDoors;
    }

    public boolean isCanPassDoors()
    {
        return this.canPassDoors;
    }

    public void setShouldCheckObstacles(boolean shouldCheckObstacles)
    {
        this.shouldCheckObstacles = shouldCheckObstacles;
    }

    public void setSpeed(double speed)
    {
        this.speed = speed;
    }

    public void setCanFloat(boolean canFloat)
    {
        this.canFloat = canFloat;
    }

    public float getMovementSpeed()
    {
        return (float)this.movementSpeedAttribute.getValue();
    }

    public Path getPathTo(double x, double y, double z)
    {
        // Requests no route unless canNavigate holds; x and z are floored and y is truncated.
        return !this.canNavigate() ? null : this.world.getPathToPosition(this.entity, MathHelper.floor(x), (int)y, MathHelper.floor(z), this.getMovementSpeed(), this.canOpenDoors, this.canPassDoors, this.avoidSunlight, this.canFloat);
    }

    public boolean tryMoveTo(double x, double y, double z, double speed)
    {
        Path path = this.getPathTo(MathHelper.floor(x), (int)y, MathHelper.floor(z));
        return this.tryMoveAlongPath(path, speed);
    }

    public Path getPathToEntity(Entity entity)
    {
        return !this.canNavigate() ? null : this.world.findPath(this.entity, entity, this.getMovementSpeed(), this.canOpenDoors, this.canPassDoors, this.avoidSunlight, this.canFloat);
    }

    public boolean tryMoveToEntity(Entity entity, double speed)
    {
        Path path = this.getPathToEntity(entity);
        return path != null && this.tryMoveAlongPath(path, speed);
    }

    public boolean tryMoveAlongPath(Path path, double speed)
    {
        if (path == null)
        {
            this.path = null;
            return false;
        }
        else
        {
            // An equal route keeps the current Path object and with it the progress index; only a
            // different route replaces it.
            if (!path.isSamePath(this.path))
            {
                this.path = path;
            }

            // Trimming runs before the empty check, so a path cut down to nothing is refused.
            if (this.shouldCheckObstacles)
            {
                this.removeBlockedPoints();
            }

            // An empty path is refused but stays stored, and isPathFinished reports it as finished
            // because index 0 is not below length 0.
            if (this.path.getLength() == 0)
            {
                return false;
            }
            else
            {
                this.speed = speed;
                Vec3 position = this.getEntityPosition();
                // Starting a move resets the stall check to the current tick and position.
                this.lastCheckTick = this.tickCount;
                this.lastPosition.xPos = position.xPos;
                this.lastPosition.yPos = position.yPos;
                this.lastPosition.zPos = position.zPos;
                return true;
            }
        }
    }

    public Path getPath()
    {
        return this.path;
    }

    public void updateNavigation()
    {
        ++this.tickCount;

        if (!this.isPathFinished())
        {
            // Pruning happens only while the mob can navigate; otherwise it keeps heading for the
            // same point.
            if (this.canNavigate())
            {
                this.pruneAheadPath();
            }

            // This is checked again because pruning can clear the path.
            if (!this.isPathFinished())
            {
                Vec3 target = this.path.getCurrentPosition(this.entity);

                if (target != null)
                {
                    this.entity.getMoveControl().moveTo(target.xPos, target.yPos, target.zPos, this.speed);
                }
            }
        }
    }

    public void pruneAheadPath()
    {
        Vec3 position = this.getEntityPosition();
        // Limits the work to the run of points, starting at the cursor, that share the entity's y
        // level as computed by getEntityYPosition.
        int end = this.path.getLength();
        int i;

        for (i = this.path.getIndex(); i < this.path.getLength(); ++i)
        {
            if (this.path.getPoint(i).y != (int)position.yPos)
            {
                end = i;
                break;
            }
        }

        // A point counts as reached within the entity's width, so width 0.6 gives reachSq 0.36.
        // The loop keeps going, so the cursor ends just past the last reached point in the run.
        float reachSq = this.entity.width * this.entity.width;

        for (i = this.path.getIndex(); i < end; ++i)
        {
            if (position.distanceSq(this.path.getVertexPosition(this.entity, i)) < reachSq)
            {
                this.path.setIndex(i + 1);
            }
        }

        int sizeX = MathHelper.roundUp(this.entity.width);
        // Sets the box height for the straight-line check; height 1.8 gives sizeY 2.
        int sizeY = (int)this.entity.height + 1;
        int sizeZ = sizeX;

        // Scans back from the end of the run. The farthest point with a clear straight line
        // becomes the target, skipping the points before it.
        for (i = end - 1; i >= this.path.getIndex(); --i)
        {
            if (this.isPathUnobstructed(position, this.path.getVertexPosition(this.entity, i), sizeX, sizeY, sizeZ))
            {
                this.path.setIndex(i);
                break;
            }
        }

        // give up on the path when the entity has barely moved for 100 ticks
        if (this.tickCount - this.lastCheckTick > 100)
        {
            // 2.25 is 1.5 squared, so moving less than 1.5 blocks within the window drops the
            // path.
            if (position.distanceSq(this.lastPosition) < 2.25D)
            {
                this.clearPath();
            }

            // The reference point moves on whether or not the path was dropped, so each window is
            // judged on its own.
            this.lastCheckTick = this.tickCount;
            this.lastPosition.xPos = position.xPos;
            this.lastPosition.yPos = position.yPos;
            this.lastPosition.zPos = position.zPos;
        }
    }

    public boolean isPathFinished()
    {
        return this.path == null || this.path.isFinished();
    }

    public void clearPath()
    {
        this.path = null;
    }

    public Vec3 getEntityPosition()
    {
        return Vec3.create(this.entity.posX, (double)this.getEntityYPosition(), this.entity.posZ);
    }

    public int getEntityYPosition()
    {
        // When floating in water, y is the first non-water block above the bottom of the bounding
        // box. The scan checks the 17 cells from minY upward and falls back to minY when all of
        // them are water.
        if (this.entity.isInWater() && this.canFloat)
        {
            int y = (int) this.entity.boundingBox.minY;
            Block2 block = this.world.getBlock(MathHelper.floor(this.entity.posX), y, MathHelper.floor(this.entity.posZ));
            int steps = 0;

            do
            {
                if (block != Blocks.FLOWING_WATER && block != Blocks.WATER)
                {
                    return y;
                }

                ++y;
                block = this.world.getBlock(MathHelper.floor(this.entity.posX), y, MathHelper.floor(this.entity.posZ));
                ++steps;
            }
            while (steps <= 16);

            return (int) this.entity.boundingBox.minY;
        }
        else
        {
            // Adding 0.5 before the cast rounds a positive minY to the nearest block, so 64.6
            // gives 65 and 64.4 gives 64.
            return (int)(this.entity.boundingBox.minY + 0.5D);
        }
    }

    public boolean canNavigate()
    {
        // Navigation is possible on the ground, when floating is allowed and the mob is in water
        // or lava, or when a MountedMob rides a MountEntity.
        return this.entity.onGround || this.canFloat && this.isInFluidOrClimbing() || this.entity.isRiding() && this.entity instanceof MountedMob && this.entity.vehicle instanceof MountEntity;
    }

    public boolean isInFluidOrClimbing()
    {
        // Returns true for water or lava only.
        return this.entity.isInWater() || this.entity.isInLava();
    }

    public void removeBlockedPoints()
    {
        // Trimming is skipped while the entity's own cell is blocked.
        if (!this.world.isBlocked(MathHelper.floor(this.entity.posX), (int)(this.entity.boundingBox.minY + 0.5D), MathHelper.floor(this.entity.posZ)))
        {
            for (int i = 0; i < this.path.getLength(); ++i)
            {
                PathPoint point = this.path.getPoint(i);

                if (this.world.isBlocked(point.x, point.y, point.z))
                {
                    // Cutting to i - 1 drops the blocked point and the one before it, so a block
                    // at index 5 leaves points 0 to 3.
                    this.path.setLength(i - 1);
                    return;
                }
            }
        }
    }

    public boolean isPathUnobstructed(Vec3 from, Vec3 to, int sizeX, int sizeY, int sizeZ)
    {
        int blockX = MathHelper.floor(from.xPos);
        int blockZ = MathHelper.floor(from.zPos);
        double dirX = to.xPos - from.xPos;
        double dirZ = to.zPos - from.zPos;
        double lengthSq = dirX * dirX + dirZ * dirZ;

        // A target closer than 1e-4 blocks horizontally has no usable direction and is reported as
        // obstructed.
        if (lengthSq < 1.0E-8D)
        {
            return false;
        }
        else
        {
            double invLength = 1.0D / Math.sqrt(lengthSq);
            dirX *= invLength;
            dirZ *= invLength;
            // The first check, at the start cell, uses a box widened by two on x and z; cells
            // along the way use the plain size.
            sizeX += 2;
            sizeZ += 2;

            if (!this.isCorridorClear(blockX, (int)from.yPos, blockZ, sizeX, sizeY, sizeZ, from, dirX, dirZ))
            {
                return false;
            }
            else
            {
                sizeX -= 2;
                sizeZ -= 2;

                // walk the grid cells along the line towards the target
                double stepX = 1.0D / Math.abs(dirX);
                double stepZ = 1.0D / Math.abs(dirZ);
                // nextX and nextZ become the distance along the line to the next x and z cell
                // borders, and stepX and stepZ the distance between borders. A zero direction
                // component makes both infinite in double arithmetic, so that axis is never
                // stepped.
                double nextX = (double)blockX - from.xPos;
                double nextZ = (double)blockZ - from.zPos;

                if (dirX >= 0.0D)
                {
                    ++nextX;
                }

                if (dirZ >= 0.0D)
                {
                    ++nextZ;
                }

                nextX /= dirX;
                nextZ /= dirZ;
                int signX = dirX < 0.0D ? -1 : 1;
                int signZ = dirZ < 0.0D ? -1 : 1;
                int targetX = MathHelper.floor(to.xPos);
                int targetZ = MathHelper.floor(to.zPos);
                int remainingX = targetX - blockX;
                int remainingZ = targetZ - blockZ;

                do
                {
                    // Succeeds once the cell has reached or passed the target cell on both axes.
                    if (remainingX * signX <= 0 && remainingZ * signZ <= 0)
                    {
                        return true;
                    }

                    // Crosses whichever border comes sooner; with nextX 0.53 and nextZ 1.58, x
                    // advances first.
                    if (nextX < nextZ)
                    {
                        nextX += stepX;
                        blockX += signX;
                        remainingX = targetX - blockX;
                    }
                    else
                    {
                        nextZ += stepZ;
                        blockZ += signZ;
                        remainingZ = targetZ - blockZ;
                    }
                }
                while (this.isCorridorClear(blockX, (int)from.yPos, blockZ, sizeX, sizeY, sizeZ, from, dirX, dirZ));

                return false;
            }
        }
    }

    public boolean isCorridorClear(int xStart, int y, int zStart, int sizeX, int sizeY, int sizeZ, Vec3 pos, double dirX, double dirZ)
    {
        // Integer halving centres the box on the cell, so a size of 2 or 3 both start one block
        // before xStart.
        int minX = xStart - sizeX / 2;
        int minZ = zStart - sizeZ / 2;

        if (!this.isSweepClear(minX, y, minZ, sizeX, sizeY, sizeZ, pos, dirX, dirZ))
        {
            return false;
        }
        else
        {
            for (int blockX = minX; blockX < minX + sizeX; ++blockX)
            {
                for (int blockZ = minZ; blockZ < minZ + sizeZ; ++blockZ)
                {
                    double offsetX = (double)blockX + 0.5D - pos.xPos;
                    double offsetZ = (double)blockZ + 0.5D - pos.zPos;

                    // Only cells whose centre lies ahead of pos along the direction, giving a
                    // non-negative dot product, are checked, so ground behind the entity is
                    // ignored.
                    if (offsetX * dirX + offsetZ * dirZ >= 0.0D)
                    {
                        // Each such cell needs ground below it. Air or lava fails, as does water
                        // while the entity is out of water; any other material passes.
                        Material material = this.world.getBlock(blockX, y - 1, blockZ).getMaterial();

                        if (material == Material.AIR)
                        {
                            return false;
                        }

                        if (material == Material.WATER && !this.entity.isInWater())
                        {
                            return false;
                        }

                        if (material == Material.LAVA)
                        {
                            return false;
                        }
                    }
                }
            }

            return true;
        }
    }

    public boolean isSweepClear(int minX, int minY, int minZ, int sizeX, int sizeY, int sizeZ, Vec3 pos, double dirX, double dirZ)
    {
        for (int blockX = minX; blockX < minX + sizeX; ++blockX)
        {
            for (int blockY = minY; blockY < minY + sizeY; ++blockY)
            {
                for (int blockZ = minZ; blockZ < minZ + sizeZ; ++blockZ)
                {
                    double offsetX = (double)blockX + 0.5D - pos.xPos;
                    double offsetZ = (double)blockZ + 0.5D - pos.zPos;

                    // Any impassable block ahead of pos in the box fails the check, using the same
                    // ahead test as isCorridorClear.
                    if (offsetX * dirX + offsetZ * dirZ >= 0.0D && !this.world.getBlock(blockX, blockY, blockZ).isPassable(this.world, blockX, blockY, blockZ))
                    {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /** True while there is no path to follow. */
    public boolean isIdle()
    {
        return this.isPathFinished();
    }

    /** A second name of setCanFloat. */
    public void setCanSwim(boolean canSwim)
    {
        this.setCanFloat(canSwim);
    }

    // The navigator used as a goal of its own: it runs while it has a path to follow.

    public boolean canUse()
    {
        return !this.isPathFinished();
    }

    /** The path is already set; following it goes on with each update. */
    public void start()
    {
    }

    public boolean canContinue()
    {
        return !this.isPathFinished();
    }

    /**
     * Dropping the path makes canUse and canContinue false until a new path is set.
     */
    public void stop()
    {
        this.clearPath();
    }
}
