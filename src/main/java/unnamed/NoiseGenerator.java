/*
 * Empty abstract base type shared by the noise generator classes.
 */
package unnamed;

public abstract class NoiseGenerator {}
