package unnamed;

/** A position that can be changed in place; getX, getY and getZ give the block it lies in. */
public class MutableVec3d {
    public float x;
    public float y;
    public float z;

    public MutableVec3d() {
    }

    /**
     * Copies all three coordinates and returns this, so calls can be chained.
     */
    public MutableVec3d set(MutableVec3d other) {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
        return this;
    }

    public MutableVec3d zero() {
        this.x = 0.0F;
        this.y = 0.0F;
        this.z = 0.0F;
        return this;
    }

    public int getX() {
        // Floor rather than a cast: x = -0.5 gives block -1, where (int) would give 0.
        return MathHelper.floor(this.x);
    }

    public int getY() {
        return MathHelper.floor(this.y);
    }

    public int getZ() {
        return MathHelper.floor(this.z);
    }
}
