package unnamed;

/**
 * A grazing animal. When the server reports that it bends down to eat (status 10), it keeps its
 * head lowered for 40 ticks, nibbling in the middle 32 of them; the model reads how far the head
 * is lowered and its pitch.
 */
public class EntityLivingState extends Animal {
    /**
     * Status byte that starts eating; any other status goes to the parent handler.
     */
    public static final byte EAT_STATUS = 10;
    public static final int EAT_TICKS = 40;

    private int eatTimer;

    public EntityLivingState(World world) {
        super(world);
    }

    @Override
    public AgeableMob createChild(AgeableMob mate) {
        return new EntityLivingState(this.world);
    }

    @Override
    public void onLivingUpdate() {
        if (this.eatTimer > 0) {
            // Counts down once per update, before the parent update, so 40 runs out after 40
            // updates.
            --this.eatTimer;
        }
        super.onLivingUpdate();
    }

    @Override
    public void handleStatusUpdate(byte status) {
        if (status == EAT_STATUS) {
            this.eatTimer = EAT_TICKS;
        } else {
            super.handleStatusUpdate(status);
        }
    }

    /**
     * 0 with the head up, 1 with it fully down; it takes 4 ticks to go down and 4 to come up.
     */
    public float getCrouchProgress(float partialTicks) {
        if (this.eatTimer <= 0) {
            return 0.0F;
        }
        if (this.eatTimer >= 4 && this.eatTimer <= EAT_TICKS - 4) {
            return 1.0F;
        }
        if (this.eatTimer < 4) {
            // Coming up: a timer of 2 at partial 0.5 gives (2 - 0.5) / 4 = 0.375.
            return (this.eatTimer - partialTicks) / 4.0F;
        }
        // Going down: a timer of 39 at partial 0.5 gives (1 + 0.5) / 4 = 0.375.
        return (EAT_TICKS - this.eatTimer + partialTicks) / 4.0F;
    }

    /**
     * Head pitch in radians: a nibbling sway while eating, else the entity's own pitch.
     */
    public float getHeadPitch(float partialTicks) {
        if (this.eatTimer > 4 && this.eatTimer <= EAT_TICKS - 4) {
            // Runs from 1 at a timer of 36 down to 1/32 at a timer of 5.
            float progress = (this.eatTimer - 4 - partialTicks) / (EAT_TICKS - 8);
            return (float) Math.PI / 5.0F + 0.22F * MathHelper.sin(progress * 28.7F);
        }
        if (this.eatTimer > 0) {
            return (float) Math.PI / 5.0F;
        }
        // Degrees to radians: 57.295776 is 180 / pi.
        return this.rotationPitch / 57.295776F;
    }
}
