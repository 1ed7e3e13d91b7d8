package unnamed;

/**
 * The spawner logic of a spawner block's tile or of a spawner cart: the spawner state of
 * MobSpawnerTileEntity, placed where its holder says. While a player is in range it counts down to
 * the next spawn, when the server makes the mobs; the client shows the smoke and flames, and the
 * holder hands on the events (1: a spawn happened, so the delay starts again).
 */
public abstract class BlockContainer extends MobSpawnerTileEntity.SpawnerLogic {

    /** Sends the event to the clients that see the holder. */
    public abstract void onEvent(int type);

    public abstract World getWorld();

    public abstract int getX();

    public abstract int getY();

    public abstract int getZ();

    public void readFromNbt(DataComponent tag) {
        this.readFromNBT(tag);
    }

    public void writeToNbt(DataComponent tag) {
        this.writeToNBT(tag);
    }

    /** Whether a player is close enough for the spawner to run. */
    public boolean isActivated() {
        return this.getWorld().getClosestPlayer(this.getX() + 0.5D, this.getY() + 0.5D, this.getZ() + 0.5D, this.activatingRangeFromPlayer) != null;
    }

    public void tick() {
        if (!this.isActivated()) {
            return;
        }
        World world = this.getWorld();
        if (world.isRemote) {
            double x = this.getX() + world.rand.nextFloat();
            double y = this.getY() + world.rand.nextFloat();
            double z = this.getZ() + world.rand.nextFloat();
            world.spawnParticle("smoke", x, y, z, 0.0D, 0.0D, 0.0D);
            world.spawnParticle("flame", x, y, z, 0.0D, 0.0D, 0.0D);
            if (this.spawnDelay > 0) {
                --this.spawnDelay;
            }
        } else if (this.spawnDelay > 0) {
            --this.spawnDelay;
        } else {
            // Each of spawnCount tries makes the named mob at a random cell within spawnRange of
            // the holder, where the mob fits, until maxNearbyEntities of its kind are near.
            DataComponent tag = new DataComponent();
            tag.setString("id", this.entityName);
            for (int i = 0; i < this.spawnCount; ++i) {
                Entity entity = PlayerHolder.createEntity(tag, this.getX() + world.rand.nextInt(2 * this.spawnRange + 1) - this.spawnRange, this.getY() + world.rand.nextInt(3) - 1, this.getZ() + world.rand.nextInt(2 * this.spawnRange + 1) - this.spawnRange, world);
                if (entity == null || world.getEntitiesWithinAABB(entity.getClass(), BoundingBox.getBoundingBox(this.getX(), this.getY(), this.getZ(), this.getX() + 1, this.getY() + 1, this.getZ() + 1).expand(this.spawnRange, 1.0D, this.spawnRange)).size() >= this.maxNearbyEntities) {
                    break;
                }
                if (!(entity instanceof MobEntity) || ((MobEntity) entity).canSpawnHere()) {
                    world.spawnEntityInWorld(entity);
                }
            }
            this.resetTimer();
        }
    }

    /** Picks the delay to the next spawn and tells the clients. */
    public void resetTimer() {
        World world = this.getWorld();
        int range = this.maxSpawnDelay - this.minSpawnDelay;
        this.spawnDelay = range <= 0 ? this.minSpawnDelay : this.minSpawnDelay + world.rand.nextInt(range);
        this.onEvent(1);
    }

    /** Takes an event from the holder; 1 restarts the delay on the client. */
    public boolean setStateValue(byte type) {
        if (type == 1 && this.getWorld().isRemote) {
            this.spawnDelay = this.minSpawnDelay;
            return true;
        }
        return false;
    }
}
