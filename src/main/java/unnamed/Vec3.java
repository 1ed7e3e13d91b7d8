/*
 * Three-component double vector with arithmetic, distances, segment-plane intersection and
 * in-place rotation about each axis. Most operations return a new vector through create, while set
 * and the three rotate methods change this one. The constructor turns negative zero into positive
 * zero, but set and the rotations store values as given.
 */
package unnamed;

public class Vec3 {

    /**
     * create and of build the same vector; either can be used.
     */
    public static Vec3 create(double x, double y, double z) {
        return new Vec3(x, y, z);
    }

    public static Vec3 of(double x, double y, double z) {
        return new Vec3(x, y, z);
    }

    public double xPos;
    public double yPos;
    public double zPos;

    public Vec3(double x, double y, double z) {
        // Since -0.0 == 0.0 is true in Java, this test also matches +0.0. The effect is that -0.0
        // is never stored, so toString never prints "-0.0".
        if (x == -0.0D) {
            x = 0.0D;
        }

        if (y == -0.0D) {
            y = 0.0D;
        }

        if (z == -0.0D) {
            z = 0.0D;
        }

        this.xPos = x;
        this.yPos = y;
        this.zPos = z;
    }

    /** Second names of xPos, yPos and zPos. */
    public double getX() {
        return this.xPos;
    }

    public double getY() {
        return this.yPos;
    }

    public double getZ() {
        return this.zPos;
    }

    public Vec3 set(double x, double y, double z) {
        this.xPos = x;
        this.yPos = y;
        this.zPos = z;
        return this;
    }

    public Vec3 sub(Vec3 other) {
        // The order is reversed from the name: a.sub(b) is b minus a, the vector from this to
        // other. For example, (1,0,0).sub((4,0,0)) gives (3,0,0).
        return create(other.xPos - this.xPos, other.yPos - this.yPos,
                other.zPos - this.zPos);
    }

    public Vec3 normalize() {
        double length = MathHelper.sqrt(
                this.xPos * this.xPos + this.yPos * this.yPos + this.zPos * this.zPos);
        // Vectors shorter than 1e-4 become the zero vector instead of being divided by a tiny
        // length.
        return length < 1.0E-4D ? create(0.0D, 0.0D, 0.0D) :
                create(this.xPos / length, this.yPos / length, this.zPos / length);
    }

    public double dot(Vec3 other) {
        return this.xPos * other.xPos + this.yPos * other.yPos +
                this.zPos * other.zPos;
    }

    public Vec3 cross(Vec3 other) {
        // Right-handed cross product: (1,0,0) crossed with (0,1,0) gives (0,0,1).
        return create(this.yPos * other.zPos - this.zPos * other.yPos,
                this.zPos * other.xPos - this.xPos * other.zPos,
                this.xPos * other.yPos - this.yPos * other.xPos);
    }

    public Vec3 add(double x, double y, double z) {
        // Takes separate components and returns a new vector; this one is unchanged.
        return create(this.xPos + x, this.yPos + y, this.zPos + z);
    }

    public double distance(Vec3 other) {
        double dx = other.xPos - this.xPos;
        double dy = other.yPos - this.yPos;
        double dz = other.zPos - this.zPos;
        return MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Same as distance without the square root. It orders distances the same way, so it suits
     * comparisons.
     */
    public double distanceSq(Vec3 other) {
        double dx = other.xPos - this.xPos;
        double dy = other.yPos - this.yPos;
        double dz = other.zPos - this.zPos;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Like distanceSq, but the other point is given as separate coordinates.
     */
    public double distanceSqToPoint(double x, double y, double z) {
        double dx = x - this.xPos;
        double dy = y - this.yPos;
        double dz = z - this.zPos;
        return dx * dx + dy * dy + dz * dz;
    }

    public double length() {
        return MathHelper
                .sqrt(this.xPos * this.xPos + this.yPos * this.yPos + this.zPos * this.zPos);
    }

    /**
     * Finds the point on the segment from this to the argument where x equals targetX. It returns
     * null if the segment is nearly parallel to that plane, that is with an x extent under about
     * 3.2e-4, or if the plane lies outside the segment.
     */
    public Vec3 getIntermediateWithXValue(Vec3 other, double targetX) {
        double dx = other.xPos - this.xPos;
        double dy = other.yPos - this.yPos;
        double dz = other.zPos - this.zPos;
        if (dx * dx < 1.0000000116860974E-7D) {
            return null;
        } else {
            // The fraction along the segment. For x from 0 to 10 and targetX = 4, this is 0.4.
            double fraction = (targetX - this.xPos) / dx;
            // Both ends of the segment count: a plane exactly at either end gives fraction 0 or 1
            // and returns that end point.
            return fraction >= 0.0D && fraction <= 1.0D ?
                    create(this.xPos + dx * fraction, this.yPos + dy * fraction, this.zPos + dz * fraction) :
                    null;
        }
    }

    /**
     * Same steps as getIntermediateWithXValue, along y. For y going from 2 to 6 with targetY 3,
     * the fraction is 0.25, and x and z move a quarter of the way.
     */
    public Vec3 getIntermediateWithYValue(Vec3 other, double targetY) {
        double dx = other.xPos - this.xPos;
        double dy = other.yPos - this.yPos;
        double dz = other.zPos - this.zPos;
        if (dy * dy < 1.0000000116860974E-7D) {
            return null;
        } else {
            double fraction = (targetY - this.yPos) / dy;
            return fraction >= 0.0D && fraction <= 1.0D ?
                    create(this.xPos + dx * fraction, this.yPos + dy * fraction, this.zPos + dz * fraction) :
                    null;
        }
    }

    /**
     * Same steps along z, with the same parallel threshold and the same inclusive 0 to 1 range on
     * the fraction.
     */
    public Vec3 getIntermediateWithZValue(Vec3 other, double targetZ) {
        double dx = other.xPos - this.xPos;
        double dy = other.yPos - this.yPos;
        double dz = other.zPos - this.zPos;
        if (dz * dz < 1.0000000116860974E-7D) {
            return null;
        } else {
            double fraction = (targetZ - this.zPos) / dz;
            return fraction >= 0.0D && fraction <= 1.0D ?
                    create(this.xPos + dx * fraction, this.yPos + dy * fraction, this.zPos + dz * fraction) :
                    null;
        }
    }

    @Override
    public String toString() {
        // Prints the raw doubles in parentheses, for example "(1.0, 0.0, -2.5)".
        return "(" + this.xPos + ", " + this.yPos + ", " + this.zPos + ")";
    }

    /**
     * Rotates about the x axis in place by angle radians, using float sin and cos.
     */
    public void rotatePitch(float angle) {
        float cos = MathHelper.cos(angle);
        float sin = MathHelper.sin(angle);
        double newX = this.xPos;
        // The float sine and cosine limit precision: rotating (0,1,0) by pi/2 gives about
        // (0,0,-1).
        double newY = this.yPos * cos + this.zPos * sin;
        double newZ = this.zPos * cos - this.yPos * sin;
        // Both new values are computed from the old components before set is called. Writing yPos
        // first would give newZ the wrong input.
        this.set(newX, newY, newZ);
    }

    /**
     * Rotates about the y axis in place. For example, (1,0,0) by pi/2 gives about (0,0,-1).
     */
    public void rotateYaw(float angle) {
        float cos = MathHelper.cos(angle);
        float sin = MathHelper.sin(angle);
        double newX = this.xPos * cos + this.zPos * sin;
        double newY = this.yPos;
        double newZ = this.zPos * cos - this.xPos * sin;
        this.set(newX, newY, newZ);
    }

    /**
     * Rotates about the z axis in place. For example, (1,0,0) by pi/2 gives about (0,-1,0).
     */
    public void rotateRoll(float angle) {
        float cos = MathHelper.cos(angle);
        float sin = MathHelper.sin(angle);
        double newX = this.xPos * cos + this.yPos * sin;
        double newY = this.yPos * cos - this.xPos * sin;
        double newZ = this.zPos;
        this.set(newX, newY, newZ);
    }
}
