/*
 * Models a wolf whose sitting, angry and begging states share one byte of bit flags in its data
 * watcher. Tame parents pass their owner on to a child. Each update eases a head tilt toward the
 * begging pose and, after shake status 8 arrives, advances a shake timer until it ends itself. The
 * render getters blend the previous and current tick values by partialTicks into angles in
 * radians. Sitting and angry are saved to the tag; begging is not, so it starts cleared after a
 * load.
 */
package unnamed;

/**
 * A wolf: tamed wolves sit on command and follow their owner, angry ones attack.
 */
public class Wolf extends Animal implements Tameable {
    /**
     * The watcher slot of the flag byte: bit 1 is sitting, bit 2 angry, bit 4 begging.
     */
    public static final int FLAGS_SLOT = 16;
    /** Status the server sends when the wolf shakes itself dry. */
    public static final byte SHAKE_STATUS = 8;

    /**
     * The tilt eases between 0 and 1; the prev copies of tilt and shake time keep last tick's
     * values for blending between ticks.
     */
    private float headTilt;
    private float prevHeadTilt;
    private boolean shaking;
    private float shakeTime;
    private float prevShakeTime;

    public Wolf(World world) {
        super(world);
        this.setSize(0.6F, 0.8F);
    }

    @Override
    public void initDataWatcher() {
        super.initDataWatcher();
        // Registers the flag byte at 0 with every flag cleared; it must exist before any
        // getWolfFlag or setWolfFlag call reads the slot.
        this.dataWatcher.addObject(FLAGS_SLOT, (byte) 0);
    }

    @Override
    public void initAttributes() {
        super.initAttributes();
        // The double nearest to float 0.3F.
        this.getAttributeInstance(MobAttributes.movementSpeed).setBaseValue(0.30000001192092896D);
        this.getAttributeInstance(MobAttributes.maxHealth).setBaseValue(8.0D);
    }

    @Override
    public AgeableMob createChild(AgeableMob mate) {
        Wolf child = new Wolf(this.world);
        // The mate is not consulted: only this parent's tamed state decides whether the child gets
        // an owner.
        if (this.isTamed()) {
            child.setOwnerName(this.getOwnerName());
        }
        return child;
    }

    private boolean getWolfFlag(int bit) {
        // bit is a mask of one flag; any of its bits set counts as true.
        return (this.dataWatcher.getWatchableObjectByte(FLAGS_SLOT) & bit) != 0;
    }

    private void setWolfFlag(int bit, boolean value) {
        byte flags = this.dataWatcher.getWatchableObjectByte(FLAGS_SLOT);
        // Read-modify-write keeps the other flags, e.g. flags 3 with bit 2 cleared gives 3 & ~2 =
        // 1, so sitting stays on.
        this.dataWatcher.updateObject(FLAGS_SLOT, (byte) (value ? flags | bit : flags & ~bit));
    }

    @Override
    public boolean isSitting() {
        return this.getWolfFlag(1);
    }

    public void setSitting(boolean sitting) {
        this.setWolfFlag(1, sitting);
    }

    public boolean isAngry() {
        return this.getWolfFlag(2);
    }

    public void setAngry(boolean angry) {
        this.setWolfFlag(2, angry);
    }

    public boolean isBegging() {
        return this.getWolfFlag(4);
    }

    public void setBegging(boolean begging) {
        this.setWolfFlag(4, begging);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // The head tilts toward a begging pose and back over a few ticks.
        this.prevHeadTilt = this.headTilt;
        // Closes 40% of the gap each tick: from 0 while begging it goes 0.4, 0.64, 0.784 and so on
        // toward 1.
        this.headTilt += ((this.isBegging() ? 1.0F : 0.0F) - this.headTilt) * 0.4F;
        if (this.shaking) {
            this.prevShakeTime = this.shakeTime;
            this.shakeTime += 0.05F;
            // The end test uses the previous time, so a shake that starts at 0 stops on about its
            // 41st update, after the time has passed 2.0.
            if (this.prevShakeTime >= 2.0F) {
                this.shaking = false;
                this.shakeTime = 0.0F;
                this.prevShakeTime = 0.0F;
            }
        }
    }

    @Override
    public void handleStatusUpdate(byte status) {
        // Status 8 restarts the shake from zero even if one is already running; any other status
        // goes to the parent class.
        if (status == SHAKE_STATUS) {
            this.shaking = true;
            this.shakeTime = 0.0F;
            this.prevShakeTime = 0.0F;
        } else {
            super.handleStatusUpdate(status);
        }
    }

    public float getInterestedAngle(float partialTicks) {
        // A full tilt of 1 gives 0.15π, about 0.47 radians.
        return (this.prevHeadTilt + (this.headTilt - this.prevHeadTilt) * partialTicks) * 0.15F * (float) Math.PI;
    }

    /**
     * Roll of a body part while shaking dry; a larger offset makes the part lag behind the head.
     */
    public float getShakeAngle(float partialTicks, float offset) {
        // The time plus offset is scaled by 1/1.8 and clamped to 0..1, so t reaches 1 before the
        // timer's end at 2.0 and the roll settles back to 0.
        float t = (this.prevShakeTime + (this.shakeTime - this.prevShakeTime) * partialTicks + offset) / 1.8F;
        if (t < 0.0F) {
            t = 0.0F;
        } else if (t > 1.0F) {
            t = 1.0F;
        }
        // sin(tπ) swells and fades over the shake while sin(11tπ) wobbles 5.5 times; the product
        // never exceeds 0.15π.
        return MathHelper.sin(t * (float) Math.PI) * MathHelper.sin(t * (float) Math.PI * 11.0F) * 0.15F * (float) Math.PI;
    }

    public void teleportTo(float x, int y, float z, float yaw, float pitch) {
        this.setLocationAndAngles(x, y, z, yaw, pitch);
        // The cleared path keeps the wolf from walking on along a route planned from its old
        // position.
        this.getNavigation().clearPath();
    }

    @Override
    public String getHurtSound() {
        return "mob.wolf.hurt";
    }

    @Override
    public String getDeathSound() {
        return "mob.wolf.death";
    }

    @Override
    public void writeToNbt(DataComponent tag) {
        super.writeToNbt(tag);
        tag.setBoolean("Sitting", this.isSitting());
        tag.setBoolean("Angry", this.isAngry());
    }

    @Override
    public void readFromNbt(DataComponent tag) {
        super.readFromNbt(tag);
        this.setSitting(tag.getBoolean("Sitting"));
        this.setAngry(tag.getBoolean("Angry"));
    }
}
