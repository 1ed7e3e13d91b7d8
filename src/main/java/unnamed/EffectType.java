/*
 * Three effect kinds that a TimedEffect2 carries along with its timing.
 */
package unnamed;

public enum EffectType {
    SILENCE,
    STUN,
    BLOCK_MOVE
}
