package unnamed;

/**
 * What a ray met: a block face (position, side 0 down ... 5 east, hit point) or an entity (the
 * entity and its position as the hit point).
 */
public class RayTraceResult {

    public enum HitType {
        MISS, BLOCK, ENTITY
    }

    public HitType typeOfHit;
    public int blockX;
    public int blockY;
    public int blockZ;
    public int sideHit;
    public Vec3 hitVec;
    public Entity entityHit;
    public Block2 hitBlock;
    /** Index of the part hit, for blocks made of several boxes. */
    public int hitIndex = -1;
    /** Extra detail of the hit chosen by the block that was traced. */
    public Object hitInfo;

    public RayTraceResult(int x, int y, int z, int side, Vec3 hitVec) {
        this.typeOfHit = HitType.BLOCK;
        this.blockX = x;
        this.blockY = y;
        this.blockZ = z;
        this.sideHit = side;
        // The hit point is copied, so later changes to the caller's vector do not reach it.
        this.hitVec = Vec3.create(hitVec.xPos, hitVec.yPos, hitVec.zPos);
    }

    public RayTraceResult(Entity entity) {
        this.typeOfHit = HitType.ENTITY;
        this.entityHit = entity;
        // The hit point is the entity's position at construction, not the point where the ray
        // touched it. The block fields stay 0.
        this.hitVec = Vec3.create(entity.posX, entity.posY, entity.posZ);
    }

    @Override
    public String toString() {
        return "HitResult{type=" + this.typeOfHit + ", x=" + this.blockX + ", y=" + this.blockY + ", z=" + this.blockZ + ", f=" + this.sideHit + ", pos=" + this.hitVec + ", entity=" + this.entityHit + '}';
    }
}
