/*
 * Supplies a float factor computed for a player at a given partial value.
 */
package unnamed;

public interface FloatProvider {
	float getFactor(PlayerEntity2 player, float partial);

}
