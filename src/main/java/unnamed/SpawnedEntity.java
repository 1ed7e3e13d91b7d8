/*
 * Look-at-target goal built with the given distance and chance whose flags are set to 3.
 */
package unnamed;

public class SpawnedEntity extends LookAtTargetGoal {

	public SpawnedEntity(MobEntity mobEntity, Class targetClass, float distance, float chance) {
		super(mobEntity, targetClass, distance, chance);
		this.setFlags(3);
	}

}
