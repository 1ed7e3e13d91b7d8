/*
 * Adds a done flag for ticking sounds; subclasses set it in update and isDone reports it.
 */
package unnamed;

public abstract class MinecartSound extends BaseSound implements TickableSound
{
    public boolean done = false;

    public MinecartSound(ResourceLocation soundLocation)
    {
        super(soundLocation);
    }

    @Override
    public boolean isDone()
    {
        return this.done;
    }
}
