package unnamed;

public class InstantPotion extends Potion
{
    public InstantPotion(int id, boolean badEffect, int color)
    {
        super(id, badEffect, color);
    }

    /**
     * Returns true if the potion has an instant effect instead of a continous one (eg Harming)
     */
    @Override
    public boolean isInstant()
    {
        // Marks this potion as instant rather than continuous.
        return true;
    }

    /**
     * checks if Potion effect is ready to be applied this tick.
     */
    @Override
    public boolean isReady(int duration, int amplifier)
    {
        // Ready on every tick with at least one tick remaining, regardless of amplifier.
        return duration >= 1;
    }
}
