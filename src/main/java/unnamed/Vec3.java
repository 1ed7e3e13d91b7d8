package unnamed;

public class Vec3 {

    public static Vec3 create(double x, double y, double z) {
        return new Vec3(x, y, z);
    }

    public static Vec3 of(double x, double y, double z) {
        return new Vec3(x, y, z);
    }

    public double xPos;
    public double yPos;
    public double zPos;

    /**
     * Turns -0.0 into +0.0. Because -0.0 == 0.0, +0.0 is also reassigned, which is harmless.
     */
    public Vec3(double x, double y, double z) {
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

    /**
     * Mutates in place and does not normalize -0.0, unlike the constructor.
     */
    public Vec3 set(double x, double y, double z) {
        this.xPos = x;
        this.yPos = y;
        this.zPos = z;
        return this;
    }

    /**
     * Returns other minus this, not this minus other.
     */
    public Vec3 sub(Vec3 other) {
        return create(other.xPos - this.xPos, other.yPos - this.yPos,
                other.zPos - this.zPos);
    }

    public Vec3 normalize() {
        double d0 = MathHelper.sqrt(
                this.xPos * this.xPos + this.yPos * this.yPos + this.zPos * this.zPos);
        // Vectors shorter than 1e-4 normalize to zero instead of dividing by a tiny length.
        return d0 < 1.0E-4D ? create(0.0D, 0.0D, 0.0D) :
                create(this.xPos / d0, this.yPos / d0, this.zPos / d0);
    }

    public double dot(Vec3 other) {
        return this.xPos * other.xPos + this.yPos * other.yPos +
                this.zPos * other.zPos;
    }

    public Vec3 cross(Vec3 other) {
        return create(this.yPos * other.zPos - this.zPos * other.yPos,
                this.zPos * other.xPos - this.xPos * other.zPos,
                this.xPos * other.yPos - this.yPos * other.xPos);
    }

    public Vec3 add(double x, double y, double z) {
        return create(this.xPos + x, this.yPos + y, this.zPos + z);
    }

    public double distance(Vec3 other) {
        double d0 = other.xPos - this.xPos;
        double d1 = other.yPos - this.yPos;
        double d2 = other.zPos - this.zPos;
        return MathHelper.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
    }

    public double distanceSq(Vec3 other) {
        double d0 = other.xPos - this.xPos;
        double d1 = other.yPos - this.yPos;
        double d2 = other.zPos - this.zPos;
        return d0 * d0 + d1 * d1 + d2 * d2;
    }

    public double distanceSqToPoint(double x, double y, double z) {
        double d0 = x - this.xPos;
        double d1 = y - this.yPos;
        double d2 = z - this.zPos;
        return d0 * d0 + d1 * d1 + d2 * d2;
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
        double d1 = other.xPos - this.xPos;
        double d2 = other.yPos - this.yPos;
        double d3 = other.zPos - this.zPos;
        if (d1 * d1 < 1.0000000116860974E-7D) {
            return null;
        } else {
            // The fraction along the segment. For x from 0 to 10 and targetX = 4, this is 0.4.
            double d4 = (targetX - this.xPos) / d1;
            return d4 >= 0.0D && d4 <= 1.0D ?
                    create(this.xPos + d1 * d4, this.yPos + d2 * d4, this.zPos + d3 * d4) :
                    null;
        }
    }

    /**
     * The same as the x version, on the y axis.
     */
    public Vec3 getIntermediateWithYValue(Vec3 other, double targetY) {
        double d1 = other.xPos - this.xPos;
        double d2 = other.yPos - this.yPos;
        double d3 = other.zPos - this.zPos;
        if (d2 * d2 < 1.0000000116860974E-7D) {
            return null;
        } else {
            double d4 = (targetY - this.yPos) / d2;
            return d4 >= 0.0D && d4 <= 1.0D ?
                    create(this.xPos + d1 * d4, this.yPos + d2 * d4, this.zPos + d3 * d4) :
                    null;
        }
    }

    /**
     * The same as the x version, on the z axis.
     */
    public Vec3 getIntermediateWithZValue(Vec3 other, double targetZ) {
        double d1 = other.xPos - this.xPos;
        double d2 = other.yPos - this.yPos;
        double d3 = other.zPos - this.zPos;
        if (d3 * d3 < 1.0000000116860974E-7D) {
            return null;
        } else {
            double d4 = (targetZ - this.zPos) / d3;
            return d4 >= 0.0D && d4 <= 1.0D ?
                    create(this.xPos + d1 * d4, this.yPos + d2 * d4, this.zPos + d3 * d4) :
                    null;
        }
    }

    @Override
    public String toString() {
        return "(" + this.xPos + ", " + this.yPos + ", " + this.zPos + ")";
    }

    /**
     * Rotates about the x axis in place by angle radians, using float sin and cos.
     */
    public void rotatePitch(float angle) {
        float f1 = MathHelper.cos(angle);
        float f2 = MathHelper.sin(angle);
        double d0 = this.xPos;
        double d1 = this.yPos * f1 + this.zPos * f2;
        double d2 = this.zPos * f1 - this.yPos * f2;
        this.set(d0, d1, d2);
    }

    /**
     * Rotates about the y axis in place.
     */
    public void rotateYaw(float angle) {
        float f1 = MathHelper.cos(angle);
        float f2 = MathHelper.sin(angle);
        double d0 = this.xPos * f1 + this.zPos * f2;
        double d1 = this.yPos;
        double d2 = this.zPos * f1 - this.xPos * f2;
        this.set(d0, d1, d2);
    }

    /**
     * Rotates about the z axis in place.
     */
    public void rotateRoll(float angle) {
        float f1 = MathHelper.cos(angle);
        float f2 = MathHelper.sin(angle);
        double d0 = this.xPos * f1 + this.yPos * f2;
        double d1 = this.yPos * f1 - this.xPos * f2;
        double d2 = this.zPos;
        this.set(d0, d1, d2);
    }
}
