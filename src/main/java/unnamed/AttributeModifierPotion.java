package unnamed;

public class AttributeModifierPotion extends Potion
{
    public AttributeModifierPotion(int id, boolean badEffect, int color)
    {
        super(id, badEffect, color);
    }

    /**
     * Returns the modifier of the effect, calculated from the amplifier.
     */
    @Override
    public double getAttributeModifier(int amplifier, AttributeModifier2 modifier)
    {
    	// Slowdown yields a negative modifier, amplifier 1 giving -1.0; every other id scales up,
    	// amplifier 1 giving 2.6.
    	return this.id == Potion.moveSlowdown.id ? -0.5F * (amplifier + 1) : 1.3D * (double)(amplifier + 1);
    }
}
