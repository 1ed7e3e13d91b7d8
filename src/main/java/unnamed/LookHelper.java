/*
 * Turns a mob's head toward a one-shot look target each update, at most yawSpeed and pitchSpeed
 * degrees per call. Callers must set a target with setTargetEntity or setTargetPosition before
 * each onUpdate, since onUpdate clears hasTarget once it uses it; without one, the head eases back
 * toward the body yaw. While a path is unfinished the head yaw is then kept within 75 degrees of
 * the body.
 */
package unnamed;

public class LookHelper {

	public MobEntity owner;
	public float yawSpeed;
	public float pitchSpeed;
	public boolean hasTarget;
	public double targetX, targetY, targetZ;

	public LookHelper(MobEntity owner) {
		this.owner = owner;
	}

	public void setTargetEntity(Entity target, float yawSpeed, float pitchSpeed) {
		this.targetX = target.posX;
		// Living targets are aimed at by eye height; others at the vertical middle of their
		// bounding box.
		if (target instanceof EntityLiving) {
			this.targetY = target.posY + target.getEyeHeight();
		} else {
			this.targetY = (target.boundingBox.minY + target.boundingBox.maxY) / 2.0;
		}
		this.targetZ = target.posZ;
		this.yawSpeed = yawSpeed;
		this.pitchSpeed = pitchSpeed;
		this.hasTarget = true;
	}

	public void setTargetPosition(double x, double y, double z, float yawSpeed, float pitchSpeed) {
		this.targetX = x;
		this.targetY = y;
		this.targetZ = z;
		this.yawSpeed = yawSpeed;
		this.pitchSpeed = pitchSpeed;
		this.hasTarget = true;
	}

	public void onUpdate() {
		// Pitch starts level each update, so it ends at most pitchSpeed degrees from level.
		this.owner.rotationPitch = 0.0F;
		if (this.hasTarget) {
			this.hasTarget = false;
			double deltaX = this.targetX - this.owner.posX;
			double deltaY = this.targetY - (this.owner.posY + this.owner.getEyeHeight());
			double deltaZ = this.targetZ - this.owner.posZ;
			double planarDist = MathHelper.sqrt(deltaX * deltaX + deltaZ * deltaZ);
			// Converts the atan2 angle from +X into yaw: a target along +Z (deltaX 0, deltaZ 1)
			// gives 90 - 90 = 0.
			float targetYaw = (float) (Math.atan2(deltaZ, deltaX) * 180.0 / Math.PI) - 90.0F;
			// Negated so a target above the eyes gives negative pitch.
			float targetPitch = (float) (-(Math.atan2(deltaY, planarDist) * 180.0 / Math.PI));
			this.owner.rotationPitch = this.rotateTowards(this.owner.rotationPitch, targetPitch, this.pitchSpeed);
			this.owner.rotationYawHead = this.rotateTowards(this.owner.rotationYawHead, targetYaw, this.yawSpeed);
		} else {
			// With no target the head returns toward the body at up to 10 degrees per update.
			this.owner.rotationYawHead = this.rotateTowards(this.owner.rotationYawHead, this.owner.rotationYaw, 10.0F);
		}

		// While navigating, keep the head within 75 degrees of the body
		float diff = MathHelper.wrapDegrees(this.owner.rotationYawHead - this.owner.rotationYaw);
		if (!this.owner.getNavigation().isPathFinished()) {
			if (diff < -75.0F) {
				this.owner.rotationYawHead = this.owner.rotationYaw - 75.0F;
			}

			if (diff > 75.0F) {
				this.owner.rotationYawHead = this.owner.rotationYaw + 75.0F;
			}
		}

	}

	/**
	 * Steps current toward target the shorter way round, by at most max: current 170, target -170
	 * wraps to a diff of 20, so max 10 returns 180.
	 */
	public float rotateTowards(float current, float target, float max) {
		float diff = MathHelper.wrapDegrees(target - current);
		if (diff > max) {
			diff = max;
		}

		if (diff < -max) {
			diff = -max;
		}

		return current + diff;
	}
}
