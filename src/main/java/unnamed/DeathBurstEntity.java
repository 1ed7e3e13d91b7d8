/*
 * A thrown projectile with gravity 0.07, a velocity scale of 0.7 and a -20 pitch offset. When it
 * hits something on the server side, it plays aux effect 2002, spawns experience orbs and removes
 * itself.
 */
package unnamed;

public class DeathBurstEntity extends EntityThrowable {

	public DeathBurstEntity(World world) {
		super(world);
	}

	public DeathBurstEntity(World world, EntityLiving entityLiving) {
		super(world, entityLiving);
	}

	public DeathBurstEntity(World world, double x, double y, double z) {
		super(world, x, y, z);
	}

    @Override
    public float getGravityVelocity() {
        return 0.07F;
    }

    @Override
    public float getVelocityScale() {
        return 0.7F;
    }

    @Override
    public float getPitchOffset() {
        return -20.0F;
    }

    @Override
    public void onImpact(RayTraceResult pos) {
        if (!this.world.isRemote) {
            this.world.playAuxSFX(2002, (int)Math.round(this.posX), (int)Math.round(this.posY), (int)Math.round(this.posZ), 0);
            // Each nextInt(5) draw adds 0 to 4, so the total is 3 to 11 experience.
            int toDrop = 3 + this.world.rand.nextInt(5) + this.world.rand.nextInt(5);

            // Splits the total into orb values until none remains, so the sum equals toDrop as
            // long as getXpSplit returns a positive value no larger than what is left.
            while (toDrop > 0) {
                int i = ExperienceOrb.getXpSplit(toDrop);
                toDrop -= i;
                this.world.spawnEntityInWorld(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, i));
            }

            // This call sits inside the server-only branch, so an impact on a remote world leaves
            // the entity in place here.
            this.setDead();
        }
    }

    @Override
    public Packet getSpawnPacket() {
        return null;
    }

	@Override
	public boolean isInvisible() {
		return super.isInvisible();
	}

	@Override
	public void setInvisible(boolean active) {
		super.setInvisible(active);
	}

}
