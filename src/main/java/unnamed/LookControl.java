/*
 * Gives a mob's LookHelper several names for the same calls. All three entity names set the target
 * entity, and both position names set the target position, with the same yaw and pitch speeds.
 * updateLook runs the helper's update.
 */
package unnamed;

/**
 * A mob's head control as the goals call it; the turning itself is LookHelper's.
 */
public class LookControl extends LookHelper {

    public LookControl(MobEntity owner) {
        super(owner);
    }

    public void lookAt(Entity target, float yawSpeed, float pitchSpeed) {
        this.setTargetEntity(target, yawSpeed, pitchSpeed);
    }

    public void setLookAt(Entity target, float yawSpeed, float pitchSpeed) {
        this.setTargetEntity(target, yawSpeed, pitchSpeed);
    }

    public void setLookPositionWithEntity(Entity target, float yawSpeed, float pitchSpeed) {
        this.setTargetEntity(target, yawSpeed, pitchSpeed);
    }

    public void lookAtPosition(double x, double y, double z, float yawSpeed, float pitchSpeed) {
        this.setTargetPosition(x, y, z, yawSpeed, pitchSpeed);
    }

    public void setLookPosition(double x, double y, double z, float yawSpeed, float pitchSpeed) {
        this.setTargetPosition(x, y, z, yawSpeed, pitchSpeed);
    }

    /**
     * The head turns in LookHelper.onUpdate, toward whichever target was set last.
     */
    public void updateLook() {
        this.onUpdate();
    }

    /**
     * Reads the hasTarget flag kept by LookHelper; nothing in this class sets it.
     */
    public boolean isLooking() {
        return this.hasTarget;
    }
}
