package unnamed;

/**
 * A firework rocket: it climbs, speeding up, for a flight time set by the stack's "Flight" value
 * and then bursts (entity status 17, which the client shows).
 */
public class EntityFireworkRocket extends Entity {
    /** The ticks flown so far. */
    public int fireworkAge;
    /** The ticks it flies before it bursts. */
    public int lifetime;
    /** The rocket item it was made from. */
    public ItemStack stack;

    public EntityFireworkRocket(World world) {
        super(world);
        this.setSize(0.25F, 0.25F);
    }

    public EntityFireworkRocket(World world, double x, double y, double z, ItemStack stack) {
        this(world);
        this.setPosition(x, y, z);
        this.stack = stack == null ? null : stack.copy();
        int flight = 1;
        if (stack != null && stack.hasTagCompound()) {
            // Flight adds to 1, so Flight 2 gives 3.
            flight += stack.getTagCompound().getCompoundTag("Fireworks").getByte("Flight");
        }
        this.motionX = this.rand.nextGaussian() * 0.001D;
        this.motionZ = this.rand.nextGaussian() * 0.001D;
        this.motionY = 0.05D;
        // Flight 1 gives 10 plus 0 to 5 plus 0 to 6, so 10 to 21 ticks.
        this.lifetime = 10 * flight + this.rand.nextInt(6) + this.rand.nextInt(7);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Horizontal drift grows 15% per tick, and the climb gains 0.04 per tick.
        this.motionX *= 1.15D;
        this.motionZ *= 1.15D;
        this.motionY += 0.04D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        ++this.fireworkAge;
        // Only the server bursts the rocket. The burst itself is shown by the client.
        if (!this.world.isRemote && this.fireworkAge > this.lifetime) {
            this.world.setEntityState(this, (byte) 17);
            this.setDead();
        }
    }

    @Override
    public void writeEntityToNBT(DataComponent tag) {
        tag.setInteger("Life", this.fireworkAge);
        tag.setInteger("LifeTime", this.lifetime);
        if (this.stack != null) {
            DataComponent item = new DataComponent();
            this.stack.writeToNBT(item);
            tag.setTag("FireworksItem", item);
        }
    }

    @Override
    public void readEntityFromNBT(DataComponent tag) {
        this.fireworkAge = tag.getInteger("Life");
        this.lifetime = tag.getInteger("LifeTime");
        if (tag.hasKey("FireworksItem")) {
            this.stack = ItemStack.loadItemStackFromNBT(tag.getCompoundTag("FireworksItem"));
        }
    }
}
