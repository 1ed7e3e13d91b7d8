package unnamed;

public class DrainPotion extends Potion
{
    public DrainPotion(int id, boolean badEffect, int color)
    {
        super(id, badEffect, color);
    }

    /**
     * Lowers the entity's value by four per amplifier level, then drains the specified AttributeMap.
     */
    @Override
    public void drain(EntityLiving entity, AttributeMap attributes, int amplifier)
    {
        // Subtracts 4 per level, so amplifier 0 removes 4 and amplifier 2 removes 12, before the
        // attribute drain runs.
        entity.setFoodExhaustion(entity.getFoodExhaustion() - (4 * (amplifier + 1)));
        super.drain(entity, attributes, amplifier);
    }

    /**
     * Raises the entity's value by four per amplifier level, then restores the specified AttributeMap.
     */
    @Override
    public void restore(EntityLiving entity, AttributeMap attributes, int amplifier)
    {
        // Adds back exactly what drain subtracted for the same amplifier, so a drain then restore
        // pair cancels out.
        entity.setFoodExhaustion(entity.getFoodExhaustion() + (4 * (amplifier + 1)));
        super.restore(entity, attributes, amplifier);
    }
}
