/*
 * Each tick, onUpdate applies gravity and finds the nearest player again when it has none cached,
 * when 20 ticks have passed, or when the cached player is more than 8 blocks away. It then pulls
 * toward that player's eyes and moves with friction and bounce. On the server, touching a player
 * hands over xpValue once pickupDelay is 0 and removes the orb. getXpSplit lets callers break a
 * total into standard orb sizes.
 */
package unnamed;

/**
 * An orb of experience: it falls, drifts toward the nearest player within 8 blocks, and gives
 * its value to the first player it touches. It disappears after 6000 ticks.
 */
public class ExperienceOrb extends Entity {
    public int xpValue;
    public int orbAge;
    public int pickupDelay;
    public PlayerEntity2 closestPlayer;
    public int playerSearchTicks;

    public ExperienceOrb(World world) {
        super(world);
        this.setSize(0.5F, 0.5F);
    }

    public ExperienceOrb(World world, double x, double y, double z, int value) {
        this(world);
        this.setPosition(x, y, z);
        this.rotationYaw = (float) (Math.random() * 360.0D);
        // Random start: horizontal speed in -0.2..0.2 on each axis and vertical speed 0..0.4
        // upward.
        this.motionX = (Math.random() * 0.2D - 0.1D) * 2.0D;
        this.motionY = Math.random() * 0.2D * 2.0D;
        this.motionZ = (Math.random() * 0.2D - 0.1D) * 2.0D;
        this.xpValue = value;
    }

    public int getXpValue() {
        return this.xpValue;
    }

    /** The largest of the standard orb sizes that fits into xp, so a total splits into orbs. */
    public static int getXpSplit(int xp) {
        // Example: 50 returns 37, and repeating on the remainders 13, 6 and 3 gives 7, 3 and 3.
        // Any value below 3, including 0 or a negative number, returns 1.
        int[] sizes = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3};
        for (int size : sizes) {
            if (xp >= size) {
                return size;
            }
        }
        return 1;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.pickupDelay > 0) {
            --this.pickupDelay;
        }
        this.motionY -= 0.03D;

        // The search timer counts down only when a player is cached, because the check stops at
        // the null test otherwise. 64 is 8 blocks squared.
        if (this.closestPlayer == null || this.playerSearchTicks-- <= 0 || this.closestPlayer.getDistanceSqToEntity(this) > 64.0D) {
            this.closestPlayer = this.world.getClosestPlayerToEntity(this, 8.0D);
            this.playerSearchTicks = 20;
        }
        if (this.closestPlayer != null) {
            // Offsets are measured in units of 8 blocks, so distance is 1 at 8 blocks, and pull is
            // zero from there on. Below that the pull is squared. Example: a player 4 blocks away
            // gives distance 0.5 and pull 0.25, which adds 0.025 per tick toward them.
            double dx = (this.closestPlayer.posX - this.posX) / 8.0D;
            double dy = (this.closestPlayer.posY + this.closestPlayer.getEyeHeight() - this.posY) / 8.0D;
            double dz = (this.closestPlayer.posZ - this.posZ) / 8.0D;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            double pull = 1.0D - distance;
            if (pull > 0.0D) {
                pull *= pull;
                this.motionX += dx / distance * pull * 0.1D;
                this.motionY += dy / distance * pull * 0.1D;
                this.motionZ += dz / distance * pull * 0.1D;
            }
        }

        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        // On the ground, horizontal motion keeps 58.8% per tick; in the air it keeps 98%.
        float friction = this.onGround ? 0.588F : 0.98F;
        this.motionX *= friction;
        this.motionY *= 0.98D;
        this.motionZ *= friction;
        // On the ground, vertical motion reverses and loses 10%, so the orb bounces.
        if (this.onGround) {
            this.motionY *= -0.9D;
        }

        ++this.orbAge;
        if (this.orbAge >= 6000) {
            this.setDead();
        }
    }

    @Override
    public void onCollideWithPlayer(PlayerEntity2 player) {
        // Only the server gives experience, and only once pickupDelay has reached zero.
        if (!this.world.isRemote && this.pickupDelay == 0) {
            this.pickupDelay = 2;
            this.playSound("random.orb", 0.1F, 0.5F * ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.7F + 1.8F));
            player.addExperience(this.xpValue);
            this.setDead();
        }
    }

    @Override
    public void writeEntityToNBT(DataComponent tag) {
        // Saved as shorts, so age or value above 32767 wraps when reloaded.
        tag.setShort("Age", (short) this.orbAge);
        tag.setShort("Value", (short) this.xpValue);
    }

    @Override
    public void readEntityFromNBT(DataComponent tag) {
        this.orbAge = tag.getShort("Age");
        this.xpValue = tag.getShort("Value");
    }
}
