package unnamed;

public class ThrownSnowball2 extends EntityThrowable {

	public ThrownSnowball2(World world1) {
		super(world1);
	}

	public ThrownSnowball2(World world1, EntityLiving entitylivingbase1) {
		super(world1, entitylivingbase1);
	}

	public ThrownSnowball2(World world1, double d1, double d2, double d3) {
		super(world1, d1, d2, d3);
	}

	@Override
	public void onImpact(RayTraceResult movingobjectposition1) {
		if (movingobjectposition1.entityHit != null) {
			// Zero damage still registers a thrown hit on the struck entity, attributed to the
			// thrower, without hurting it.
			movingobjectposition1.entityHit.attackEntityFrom(DamageSource.causeThrownDamage(this, this.getThrower()), 0.0F);
		}
		// occasionally spawns one (rarely four) baby creatures where the snowball lands
		if (!world.isRemote && rand.nextInt(8) == 0) {
			int n = 1;
			// Of the one-in-eight spawning impacts, one in 32 spawns four, so four appear on about
			// one impact in 256.
			if (rand.nextInt(32) == 0) {n = 4;}
			for (int i2 = 0; i2 < n; ++i2) {
				AgeableMob entityminecart1 = new Chicken(world);
				entityminecart1.setGrowingAge(-24000);
				entityminecart1.setPositionAndRotation(posX, posY, posZ, rotationYaw, 0.0F);
				world.spawnEntityInWorld(entityminecart1);
			}
		}
		for (int i1 = 0; i1 < 8; ++i1) {
			world.spawnParticle("snowballpoof", posX, posY, posZ, 0.0, 0.0, 0.0);
		}
		// Particles run on both sides, but only the server removes the projectile.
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
