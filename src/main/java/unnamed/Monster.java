/*
 * Adds no members; it only bounds the Mob handle type by BaseMob.
 */
package unnamed;

public interface Monster<T extends BaseMob> extends Mob<T> {
}
