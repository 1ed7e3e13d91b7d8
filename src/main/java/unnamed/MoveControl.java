/*
 * Holds one pending move order per mob: setMoveTo, or its alias moveTo, records the point and
 * speed and arms needsUpdate. The next update call uses that order once and then clears it. Every
 * update call first zeroes the forward value, so a mob only keeps walking while something keeps
 * calling setMoveTo.
 */
package unnamed;

/**
 * Walks a mob toward the point a goal or the navigator set: turns it toward the point and sets
 * its forward speed from its movement speed attribute.
 */
public class MoveControl {
    public MobEntity mob;
    public double targetX;
    public double targetY;
    public double targetZ;
    /**
     * Multiplier on the mob's movement speed attribute; 1.0 walks at the attribute's value.
     */
    public double speed;
    public boolean needsUpdate;

    public MoveControl(MobEntity mob) {
        this.mob = mob;
        // With a null mob the target stays at 0, 0, 0; otherwise it starts where the mob stands.
        if (mob != null) {
            this.targetX = mob.posX;
            this.targetY = mob.posY;
            this.targetZ = mob.posZ;
        }
    }

    public boolean isUpdating() {
        return this.needsUpdate;
    }

    public double getSpeed() {
        return this.speed;
    }

    public void setMoveTo(double x, double y, double z, double speed) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speed = speed;
        this.needsUpdate = true;
    }

    public void moveTo(double x, double y, double z, double speed) {
        this.setMoveTo(x, y, z, speed);
    }

    public void updateMove() {
        this.update();
    }

    public void update() {
        this.mob.setMoveForward(0.0F);
        if (!this.needsUpdate) {
            return;
        }
        this.needsUpdate = false;
        // Rounds the bottom of the box to the nearest whole level, e.g. minY 63.6 gives
        // floor(64.1) = 64, so dy is measured from that level.
        int feetY = (int) Math.floor(this.mob.boundingBox.minY + 0.5D);
        double dx = this.targetX - this.mob.posX;
        double dz = this.targetZ - this.mob.posZ;
        double dy = this.targetY - feetY;
        double distanceSq = dx * dx + dy * dy + dz * dz;
        // A squared distance below about 0.0005 blocks squared counts as arrived, and the mob
        // neither turns nor gets a speed.
        if (distanceSq >= 2.500000277905201E-7D) {
            // atan2 measures the heading from +x, and subtracting 90 puts 0 on +z; e.g. dx 0 and
            // dz 1 give 90 - 90 = 0.
            float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
            this.mob.rotationYaw = this.limitAngle(this.mob.rotationYaw, yaw, 30.0F);
            this.mob.setAIMoveSpeed((float) (this.speed * this.mob.getAttributeInstance(MobAttributes.movementSpeed).getAttributeValue()));
            // Jumps only when the target lies above the feet level and within one block
            // horizontally.
            if (dy > 0.0D && dx * dx + dz * dz < 1.0D) {
                this.mob.getJumpControl().jump();
            }
        }
    }

    /** Turns from current toward target by at most maxChange degrees. */
    public float limitAngle(float current, float target, float maxChange) {
        // The wrapped difference is clamped to plus or minus maxChange, e.g. a difference of 50
        // with maxChange 30 turns by 30.
        float diff = EntityLiving.wrapAngle(target - current);
        if (diff > maxChange) {
            diff = maxChange;
        }
        if (diff < -maxChange) {
            diff = -maxChange;
        }
        return current + diff;
    }
}
