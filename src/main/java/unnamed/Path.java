/*
 * Holds one computed route as an array of block points with a cursor. index marks the point being
 * walked to, and length is the number of usable points; setLength can lower it below the array
 * size to cut the route short. The route counts as done once the cursor reaches length.
 */
package unnamed;

public class Path {
        public PathPoint[] points;
        public int index;
        /**
         * Starts as points.length. isFinished and getFinalPoint go by this value, not by the array
         * size.
         */
        public int length;

        public Path(PathPoint[] points)
        {
            this.points = points;
            this.length = points.length;
        }

        public void advance()
        {
            ++this.index;
        }

        public boolean isFinished()
        {
            return this.index >= this.length;
        }

        public PathPoint getFinalPoint()
        {
            return this.length > 0 ? this.points[this.length - 1] : null;
        }

        public PathPoint getPoint(int i)
        {
            return this.points[i];
        }

        public int getLength()
        {
            return this.length;
        }

        public void setLength(int length)
        {
            this.length = length;
        }

        public int getIndex()
        {
            return this.index;
        }

        public void setIndex(int index)
        {
            this.index = index;
        }

        public Vec3 getVertexPosition(Entity entity, int index)
        {
            // Centres the target on the entity's footprint. The offset is half of (int)(width +
            // 1), so width 0.6 gives +0.5 and width 1.4 gives +1.0 on x and z, while y stays at
            // the block's base.
            return Vec3.create((double)points[index].x + (double)(int)(entity.width + 1.0F) * 0.5D, (double)points[index].y, (double)points[index].z + (double)(int)(entity.width + 1.0F) * 0.5D);
        }

        public Vec3 getCurrentPosition(Entity entity)
        {
            return this.getVertexPosition(entity, this.index);
        }

        /**
         * Compares the coordinates of every stored point and ignores index and length. A trimmed
         * or partly walked path therefore still matches a fresh one with the same points.
         */
        public boolean isSamePath(Path path)
        {
            if (path == null)
            {
                return false;
            }
            else if (path.points.length != this.points.length)
            {
                return false;
            }
            else
            {
                for (int i = 0; i < this.points.length; ++i)
                {
                    if (this.points[i].x != path.points[i].x || this.points[i].y != path.points[i].y || this.points[i].z != path.points[i].z)
                    {
                        return false;
                    }
                }

                return true;
            }
        }

    public boolean isAtFinalPoint(Vec3 pos)
    {
        PathPoint finalPoint = this.getFinalPoint();
        // Only x and z are compared, with the position's coordinates cast to int; y plays no part.
        return finalPoint == null ? false : finalPoint.x == (int) pos.xPos && finalPoint.z == (int) pos.zPos;
    }
}
