/*
 * Pairs a particle with a fade mode and tick counts; ticksLeft starts equal to initialTicks.
 */
package unnamed;

public class ParticleEntry
{
    public Particle particle;
    public int ticksLeft;
    public int initialTicks;
    public FadeMode type;

    public ParticleEntry(Particle particle, int ticks, FadeMode type)
    {
        this.type = type;
        this.particle = particle;
        this.initialTicks = ticks;
        this.ticksLeft = ticks;
    }
}
