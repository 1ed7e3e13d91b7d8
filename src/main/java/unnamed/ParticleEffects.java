/*
 * Static helpers that spawn particles at a source position, at an entity, or for a block described
 * by an ItemStack. Every block-based helper calls BlockHelper.prepare on the stack first.
 */
package unnamed;

public class ParticleEffects {

	/**
	 * Spawn a large smoke particle effect.
	 */
	public static void spawnLargeSmoke(ParticleSource particleSource) {
		PositionHelper pos = new PositionHelper();
		double[] position = pos.getPosition(particleSource);

		particleSource.getWorld().spawnParticle("largesmoke",
			position[0], position[1], position[2], 0, 0, 0);
	}

	/**
	 * Spawns a block crack particle for the given ItemStack, including its damage value, at the entity's feet.
	 */
	public static void spawnBlockCrackParticles(Entity entity, ItemStack itemStack) {
		BlockHelper.prepare(itemStack);
		// The name carries the item id and damage. The particle starts within half the entity's
		// width of its centre in x and z, 0.1 above the box bottom. It moves against the entity's
		// horizontal motion at four times the speed, with upward speed 1.5.
		entity.world.spawnParticle("blockcrack_" + Item.getIdFromItem(itemStack.getItem()) + "_" + itemStack.getItemDamage(),
			entity.posX + ((double)entity.world.rand.nextFloat() - 0.5D) * (double)entity.width,
			entity.boundingBox.minY + 0.1D,
			entity.posZ + ((double)entity.world.rand.nextFloat() - 0.5D) * (double)entity.width,
			-entity.motionX * 4.0D, 1.5D, -entity.motionZ * 4.0D);
	}

	/**
	 * Spawns particles particularly as the block in the provided ItemStack breaks away.
	 */
	public static void spawnBlockParticles(World world, int x, int y, int z, ItemStack itemStack, ParticleManager effectManager) {
		BlockHelper.prepare(itemStack);
		
		// Builds a 4 by 4 by 4 grid of 64 particles at offsets 0.125, 0.375, 0.625 and 0.875
		// across the block. Each particle's velocity is its offset from the block centre, so n = 0
		// gives -0.375 and pushes it outward.
		int multiplier = 4;
		for(int n = 0; n < multiplier; n++) {
			for(int o = 0; o < multiplier; o++) {
				for(int p = 0; p < multiplier; p++) {
					double px = (double)x + ((double)n + 0.5D) / (double)multiplier;
					double py = (double)y + ((double)o + 0.5D) / (double)multiplier;
					double pz = (double)z + ((double)p + 0.5D) / (double)multiplier;
					effectManager.addEffect(
						new DiggingParticle(world, px, py, pz, px - (double)x - 0.5D, py - (double)y - 0.5D, pz - (double)z - 0.5D,
						BlockHelper.getIcon(itemStack), itemStack.getItemDamage())
							.setBlockPos(x, y, z));
				}
			}
		}	
	}
	
	public static void spawnTerrainParticle(Block block, RayTraceResult target, double x, double y, double z, ItemStack itemStack, ParticleManager effectManager) {
		BlockHelper.prepare(itemStack);

		effectManager.addEffect(
			new DiggingParticle(block.getWorld(), x, y, z, 0.0D, 0.0D, 0.0D, BlockHelper.getIcon(itemStack), itemStack.getItemDamage())
			.setBlockPos(target.blockX,	target.blockY, target.blockZ)
			.setScale(0.2F)
			.setGravity(0.6F));
	}

}
