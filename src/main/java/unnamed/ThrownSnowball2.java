/*
 * Snowball that hits any struck entity for zero damage, bursts into eight puff particles and is
 * removed on the server. On the server it may also spawn chickens: one with chance 1/8, and four
 * instead with chance 1/8 * 1/32 = 1/256.
 */
package unnamed;

public class ThrownSnowball2 extends EntityThrowable {

	public ThrownSnowball2(World world) {
		super(world);
	}

	public ThrownSnowball2(World world, EntityLiving thrower) {
		super(world, thrower);
	}

	public ThrownSnowball2(World world, double x, double y, double z) {
		super(world, x, y, z);
	}

	@Override
	public void onImpact(RayTraceResult hit) {
		if (hit.entityHit != null) {
			hit.entityHit.attackEntityFrom(DamageSource.causeThrownDamage(this, this.getThrower()), 0.0F);
		}
		// occasionally spawns one (rarely four) baby creatures where the snowball lands
		if (!world.isRemote && rand.nextInt(8) == 0) {
			int n = 1;
			if (rand.nextInt(32) == 0) {n = 4;}
			for (int i = 0; i < n; ++i) {
				AgeableMob chick = new Chicken(world);
				// A growing age of -24000 makes each chicken start as a baby.
				chick.setGrowingAge(-24000);
				chick.setPositionAndRotation(posX, posY, posZ, rotationYaw, 0.0F);
				world.spawnEntityInWorld(chick);
			}
		}
		for (int i = 0; i < 8; ++i) {
			world.spawnParticle("snowballpoof", posX, posY, posZ, 0.0, 0.0, 0.0);
		}
		if (!world.isRemote) {
			setDead();
		}
	}

	@Override
	public Packet getSpawnPacket() {
		return null;
	}


	@Override
	public boolean isPickable() {
		return super.isPickable();
	}

	@Override
	public void setInvisible(boolean invisible) {
		super.setInvisible(invisible);
	}


}
