package unnamed;

public class SaturationPotion extends Potion
{
    public SaturationPotion(int id, boolean badEffect, int color)
    {
        super(id, badEffect, color);
    }

    /**
     * this makes sure the amount of saturation points does not exceed the amount of food points.
     */
    @Override
    public void drain(EntityLiving entity, AttributeMap attributes, int amplifier)
    {
        // Drains first so the saturation check below sees the food level as it stands after
        // draining.
        super.drain(entity, attributes, amplifier);

        // Caps saturation at the food level, so saturation 8 with food 5 becomes 5.
        if (entity.getFoodSaturationLevel() > entity.getFoodLevel())
        {
            entity.setFoodSaturationLevel(entity.getFoodLevel());
        }
    }
}
