/*
 * Base creature that is feedable, ignores falls, returns "none" for its living, hurt and death
 * sounds and 120 as its ambient sound interval, and is not fireproof.
 */
package unnamed;

public abstract class AbstractDefaultEntity extends CreatureEntity implements Feedable {
	public AbstractDefaultEntity(World world) {
		super(world);
	}

	@Override
	public void handleFall(float fallDistance) {
	}

	@Override
	public String getLivingSound() {
		return "none";
	}

	@Override
	public String getDeathSound() {
		return "none";
	}

	@Override
	public String getHurtSound() {
		return "none";
	}

	@Override
	public int getAmbientSoundInterval() {
		return 120;
	}

	@Override
	public boolean isFireproof() {
		return false;
	}
}
