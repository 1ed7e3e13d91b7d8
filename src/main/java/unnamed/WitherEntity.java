package unnamed;

/**
 * The three-headed boss. The middle head turns with the body; each side head (0 and 1) keeps its
 * own yaw and pitch, turned toward the entity whose id the server puts in its watcher slot
 * (0 for none, in which case the head faces where the body faces).
 */
public class WitherEntity extends EntityLiving {
    /**
     * Head 0 uses slot 17 and head 1 uses slot 18, so no other watcher entry of this entity may
     * take either.
     */
    public static final int HEAD_TARGET_SLOT = 17;

    private final float[] headYaw = new float[2];
    private final float[] headPitch = new float[2];

    /** Length of the charge-up that a boss built from skulls goes through, in ticks. */
    public static final int CHARGE_TICKS = 200;

    /** Ticks left of the charge-up; 0 once the boss is fully awake. */
    public int chargeTicks;

    public WitherEntity(World world) {
        super(world);
    }

    /**
     * Starts the charge-up of a boss just built from skulls.
     */
    public void finalizeSpawn() {
        this.chargeTicks = CHARGE_TICKS;
    }

    public boolean isCharging() {
        return this.chargeTicks > 0;
    }

    @Override
    public void initDataWatcher() {
        super.initDataWatcher();
        // Both slots start at 0 (no target), so the side heads follow the body until a target id
        // arrives.
        this.dataWatcher.addObject(HEAD_TARGET_SLOT, 0);
        this.dataWatcher.addObject(HEAD_TARGET_SLOT + 1, 0);
    }

    public int getHeadTarget(int head) {
        return this.dataWatcher.getWatchableObjectInt(HEAD_TARGET_SLOT + head);
    }

    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        // Counts down once per tick, so a fresh charge-up lasts 200 ticks.
        if (this.chargeTicks > 0) {
            --this.chargeTicks;
        }
        for (int head = 0; head < 2; ++head) {
            int id = this.getHeadTarget(head);
            // An id of 0 or below means no target. An id whose entity is not loaded here is
            // treated the same way.
            Entity target = id > 0 ? this.world.getEntityByID(id) : null;
            if (target != null) {
                // Side heads sit 1.3 blocks out from the centre, 0.3 below the top.
                float side = this.renderYawOffset * (float) Math.PI / 180.0F + (head == 0 ? (float) Math.PI / 2.0F : -(float) Math.PI / 2.0F);
                double x = this.posX + MathHelper.cos(side) * 1.3D;
                double y = this.posY + this.height - 0.3D;
                double z = this.posZ + MathHelper.sin(side) * 1.3D;
                double dx = target.posX - x;
                double dy = target.posY + target.getEyeHeight() - y;
                double dz = target.posZ - z;
                double flat = Math.sqrt(dx * dx + dz * dz);
                // atan2 measures the angle from +x; subtracting 90 puts it on the yaw scale the
                // body's renderYawOffset uses.
                float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
                // Negated, so a target above the head gives a negative pitch.
                float pitch = (float) -(Math.atan2(dy, flat) * 180.0D / Math.PI);
                // Yaw turns up to 40 degrees per tick, pitch only 10.
                this.headYaw[head] = turn(this.headYaw[head], yaw, 40.0F);
                this.headPitch[head] = turn(this.headPitch[head], pitch, 10.0F);
            } else {
                // Without a target, only the yaw eases back toward the body, at 10 degrees a tick;
                // the pitch keeps its last value.
                this.headYaw[head] = turn(this.headYaw[head], this.renderYawOffset, 10.0F);
            }
        }
    }

    private static float turn(float from, float to, float maxStep) {
        // wrapDegrees makes the head take the short way round: from 170 to -170 is a step of +20,
        // not -340. The step is then capped at maxStep either way.
        float step = MathHelper.wrapDegrees(to - from);
        if (step > maxStep) {
            step = maxStep;
        } else if (step < -maxStep) {
            step = -maxStep;
        }
        return from + step;
    }

    public float getHeadYaw(int head) {
        return this.headYaw[head];
    }

    public float getHeadPitch(int head) {
        return this.headPitch[head];
    }
}
