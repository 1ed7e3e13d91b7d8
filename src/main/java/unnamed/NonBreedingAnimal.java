package unnamed;

/**
 * CreatureEntity that can never be leashed and ignores player interaction.
 */
public abstract class NonBreedingAnimal extends CreatureEntity implements ExtendedEntity {
   public NonBreedingAnimal(World world) {
      super(world);
   }

   @Override
   public boolean canBeLeashed() {
      return false;
   }

   @Override
   public boolean handleInteraction(PlayerEntity2 player) {
      return false;
   }
}
