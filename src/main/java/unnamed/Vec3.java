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
    public Vec3(double par1, double par3, double par5) {
        if (par1 == -0.0D) {
            par1 = 0.0D;
        }

        if (par3 == -0.0D) {
            par3 = 0.0D;
        }

        if (par5 == -0.0D) {
            par5 = 0.0D;
        }

        this.xPos = par1;
        this.yPos = par3;
        this.zPos = par5;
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
    public Vec3 set(double par1, double par3, double par5) {
        this.xPos = par1;
        this.yPos = par3;
        this.zPos = par5;
        return this;
    }

    /**
     * Returns other minus this, not this minus other.
     */
    public Vec3 sub(Vec3 par1Vec3) {
        return create(par1Vec3.xPos - this.xPos, par1Vec3.yPos - this.yPos,
                par1Vec3.zPos - this.zPos);
    }

    public Vec3 normalize() {
        double d0 = MathHelper.sqrt(
                this.xPos * this.xPos + this.yPos * this.yPos + this.zPos * this.zPos);
        // Vectors shorter than 1e-4 normalize to zero instead of dividing by a tiny length.
        return d0 < 1.0E-4D ? create(0.0D, 0.0D, 0.0D) :
                create(this.xPos / d0, this.yPos / d0, this.zPos / d0);
    }

    public double dot(Vec3 par1Vec3) {
        return this.xPos * par1Vec3.xPos + this.yPos * par1Vec3.yPos +
                this.zPos * par1Vec3.zPos;
    }

    public Vec3 cross(Vec3 par1Vec3) {
        return create(this.yPos * par1Vec3.zPos - this.zPos * par1Vec3.yPos,
                this.zPos * par1Vec3.xPos - this.xPos * par1Vec3.zPos,
                this.xPos * par1Vec3.yPos - this.yPos * par1Vec3.xPos);
    }

    public Vec3 add(double par1, double par3, double par5) {
        return create(this.xPos + par1, this.yPos + par3, this.zPos + par5);
    }

    public double distance(Vec3 par1Vec3) {
        double d0 = par1Vec3.xPos - this.xPos;
        double d1 = par1Vec3.yPos - this.yPos;
        double d2 = par1Vec3.zPos - this.zPos;
        return MathHelper.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
    }

    public double distanceSq(Vec3 par1Vec3) {
        double d0 = par1Vec3.xPos - this.xPos;
        double d1 = par1Vec3.yPos - this.yPos;
        double d2 = par1Vec3.zPos - this.zPos;
        return d0 * d0 + d1 * d1 + d2 * d2;
    }

    public double distanceSqToPoint(double par1, double par3, double par5) {
        double d0 = par1 - this.xPos;
        double d1 = par3 - this.yPos;
        double d2 = par5 - this.zPos;
        return d0 * d0 + d1 * d1 + d2 * d2;
    }

    public double length() {
        return MathHelper
                .sqrt(this.xPos * this.xPos + this.yPos * this.yPos + this.zPos * this.zPos);
    }

    /**
     * Finds the point on the segment from this to the argument where x equals par2. It returns
     * null if the segment is nearly parallel to that plane, that is with an x extent under about
     * 3.2e-4, or if the plane lies outside the segment.
     */
    public Vec3 getIntermediateWithXValue(Vec3 par1Vec3, double par2) {
        double d1 = par1Vec3.xPos - this.xPos;
        double d2 = par1Vec3.yPos - this.yPos;
        double d3 = par1Vec3.zPos - this.zPos;
        if (d1 * d1 < 1.0000000116860974E-7D) {
            return null;
        } else {
            // The fraction along the segment. For x from 0 to 10 and par2 = 4, this is 0.4.
            double d4 = (par2 - this.xPos) / d1;
            return d4 >= 0.0D && d4 <= 1.0D ?
                    create(this.xPos + d1 * d4, this.yPos + d2 * d4, this.zPos + d3 * d4) :
                    null;
        }
    }

    /**
     * The same as the x version, on the y axis.
     */
    public Vec3 getIntermediateWithYValue(Vec3 par1Vec3, double par2) {
        double d1 = par1Vec3.xPos - this.xPos;
        double d2 = par1Vec3.yPos - this.yPos;
        double d3 = par1Vec3.zPos - this.zPos;
        if (d2 * d2 < 1.0000000116860974E-7D) {
            return null;
        } else {
            double d4 = (par2 - this.yPos) / d2;
            return d4 >= 0.0D && d4 <= 1.0D ?
                    create(this.xPos + d1 * d4, this.yPos + d2 * d4, this.zPos + d3 * d4) :
                    null;
        }
    }

    /**
     * The same as the x version, on the z axis.
     */
    public Vec3 getIntermediateWithZValue(Vec3 par1Vec3, double par2) {
        double d1 = par1Vec3.xPos - this.xPos;
        double d2 = par1Vec3.yPos - this.yPos;
        double d3 = par1Vec3.zPos - this.zPos;
        if (d3 * d3 < 1.0000000116860974E-7D) {
            return null;
        } else {
            double d4 = (par2 - this.zPos) / d3;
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
     * Rotates about the x axis in place by par1 radians, using float sin and cos.
     */
    public void rotatePitch(float par1) {
        float f1 = MathHelper.cos(par1);
        float f2 = MathHelper.sin(par1);
        double d0 = this.xPos;
        double d1 = this.yPos * f1 + this.zPos * f2;
        double d2 = this.zPos * f1 - this.yPos * f2;
        this.set(d0, d1, d2);
    }

    /**
     * Rotates about the y axis in place.
     */
    public void rotateYaw(float par1) {
        float f1 = MathHelper.cos(par1);
        float f2 = MathHelper.sin(par1);
        double d0 = this.xPos * f1 + this.zPos * f2;
        double d1 = this.yPos;
        double d2 = this.zPos * f1 - this.xPos * f2;
        this.set(d0, d1, d2);
    }

    /**
     * Rotates about the z axis in place.
     */
    public void rotateRoll(float par1) {
        float f1 = MathHelper.cos(par1);
        float f2 = MathHelper.sin(par1);
        double d0 = this.xPos * f1 + this.yPos * f2;
        double d1 = this.yPos * f1 - this.xPos * f2;
        double d2 = this.zPos;
        this.set(d0, d1, d2);
    }
}
