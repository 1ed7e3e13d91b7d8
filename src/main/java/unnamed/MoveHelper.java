/*
 * Steers an entity toward a target point one tick at a time. setMoveTo stores the target and speed
 * and raises needsUpdate, and the next update call consumes that flag. That update blends
 * horizontal motion toward the target, sets moveForward from the height difference, flags a jump
 * and turns yaw by at most 20 degrees. Until setMoveTo is called again, later updates do nothing.
 */
package unnamed;

public class MoveHelper extends MoveControl
{
    public Context2 entity;
    public double targetX, targetY, targetZ, speed;
    public boolean needsUpdate;

    public MoveHelper(Context2 entity) {
        super(entity);
        this.entity = entity;
        this.targetX = entity.posX;
        this.targetY = entity.posY;
        this.targetZ = entity.posZ;
    }
    
    @Override
    public void update()
    {
        if (this.needsUpdate) {
            this.needsUpdate = false;
            double moveSpeed = this.speed * entity.getEntityAttribute(MobAttributes.movementSpeed).getAttributeValue();
            double jumpHeight = this.speed * entity.abilities.movementSpeed / 8.0D;
            entity.setHeadRotation((float) moveSpeed);
            double dx = this.targetX - this.entity.posX;
            double dy = this.targetY - this.entity.posY;
            double dz = this.targetZ - this.entity.posZ;
            double distanceSq = dx * dx + dy * dy + dz * dz;
            double distance = MathHelper.sqrt(distanceSq);
            // The step is capped by a fifth of the distance and by moveSpeed; at distance 2 and
            // moveSpeed 0.3 it is min(0.4, 0.3) = 0.3.
            double step = Math.min(distance / 5.0D, moveSpeed);
            // Steering is skipped while hurtTime is nonzero or within about 0.707 blocks (squared
            // distance 0.5), which also keeps distance away from zero in the divisions below.
            if (this.entity.hurtTime == 0 && distanceSq > 0.5D) {
                // Motion is blended toward step times the unit direction, with step as the blend
                // factor; with step 0.3, dx/distance 1 and motionX 0, motionX gains 0.09.
                this.entity.motionX += (step * (dx / distance) - this.entity.motionX) * step;
                this.entity.motionZ += (step * (dz / distance) - this.entity.motionZ) * step;
                if (this.entity.onGround || !entity.abilities.flying) {
                    this.entity.moveForward = (float) (jumpHeight * (dy / distance));
                    if (this.entity.moveForward > 0.0D) this.entity.moveForward += 0.1D;
                }
                this.entity.isJumping = true;
                // atan2 gives the target heading in radians; adding pi and scaling by -180/pi
                // turns it into a yaw in degrees, and limitAngle caps the turn at 20 degrees.
                this.entity.rotationYaw = this.limitAngle(this.entity.rotationYaw, (float) ((Math.atan2(-dx, -dz) + Math.PI) * -57.29577951308232D), 20.0F);
            }
        }
    }

    @Override
    public float limitAngle(float current, float target, float maxChange) {
        // The difference is wrapped before clamping to plus or minus maxChange, and one add or
        // subtract of 360 brings the sum back into range; current 10 with a clamped change of -20
        // gives -10, which becomes 350.
        float change = MathHelper.wrapDegrees(target - current);
        if (change > maxChange) { change = maxChange; }
        if (change < -maxChange) { change = -maxChange; }
        float result = current + change;
        if (result < 0.0F) { result += 360.0F; }
        else if (result > 360.0F) { result -= 360.0F; }
        return result;
    }

    @Override
    public void setMoveTo(double x, double y, double z, double speed) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speed = speed;
        // Only this setter raises needsUpdate and update clears it, so each target drives a single
        // update.
        this.needsUpdate = true;
    }

	@Override
	public boolean isUpdating()
	{
		return this.needsUpdate;
	}

	@Override
	public double getSpeed()
	{
		return this.speed;
	}
}
