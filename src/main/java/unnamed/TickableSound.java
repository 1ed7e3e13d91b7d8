/*
 * Joins a sound source with ticking and a done check, which the minecart sounds set when they
 * should stop.
 */
package unnamed;

public interface TickableSound extends SoundSource, ITickable
{
    boolean isDone();
}
