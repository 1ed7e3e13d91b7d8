package unnamed;

/**
 * Base of the goals that act on a wooden door in a mob's way: it starts when the mob has bumped
 * into something while following a path and a door stands on the next points of that path, and
 * it ends once the mob has passed the door.
 */
public abstract class DoorInteractGoal extends Goal {
    public MobEntity mob;
    public int doorX;
    public int doorY;
    public int doorZ;
    public BlockDoor door;
    public boolean passed;
    public float startDx;
    public float startDz;

    public DoorInteractGoal(MobEntity mob) {
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        if (!this.mob.isCollidedHorizontally) {
            return false;
        }
        Path path = this.mob.getNavigation().getPath();
        if (path == null || path.isFinished()) {
            return false;
        }
        // Only points up to two past the current one are checked: at index 3 of 10, points 0 to 4.
        int last = Math.min(path.getIndex() + 2, path.getLength());
        for (int i = 0; i < last; ++i) {
            PathPoint point = path.getPoint(i);
            this.doorX = point.x;
            // The door is looked for one block above the path point.
            this.doorY = point.y + 1;
            this.doorZ = point.z;
            // Within 1.5 blocks horizontally (1.5² = 2.25), measured at the mob's own height.
            if (this.mob.getDistanceSq(this.doorX, this.mob.posY, this.doorZ) <= 2.25D) {
                this.door = this.findDoor(this.doorX, this.doorY, this.doorZ);
                if (this.door != null) {
                    return true;
                }
            }
        }
        // No door near the path, so try the block one above the mob's feet.
        this.doorX = MathHelper.floor(this.mob.posX);
        this.doorY = MathHelper.floor(this.mob.posY + 1.0D);
        this.doorZ = MathHelper.floor(this.mob.posZ);
        this.door = this.findDoor(this.doorX, this.doorY, this.doorZ);
        return this.door != null;
    }

    @Override
    public boolean canContinueToUse() {
        return !this.passed;
    }

    @Override
    public void start() {
        this.passed = false;
        // The offset to the door's centre at the start; tick compares later offsets against it.
        this.startDx = (float) (this.doorX + 0.5D - this.mob.posX);
        this.startDz = (float) (this.doorZ + 0.5D - this.mob.posZ);
    }

    @Override
    public void tick() {
        float dx = (float) (this.doorX + 0.5D - this.mob.posX);
        float dz = (float) (this.doorZ + 0.5D - this.mob.posZ);
        // The mob has passed the door once its offset to the door points the other way.
        if (this.startDx * dx + this.startDz * dz < 0.0F) {
            this.passed = true;
        }
    }

    /** The wooden door at x, y, z, or null. */
    public BlockDoor findDoor(int x, int y, int z) {
        Block2 block = this.mob.world.getBlock(x, y, z);
        // Only wooden doors count; any other block gives null.
        return block instanceof BlockDoor && block.getMaterial() == Material.wood ? (BlockDoor) block : null;
    }
}
