/*
 * breedableSelector matches entities implementing Breedable.
 */
package unnamed;

public interface Breedable extends ExtendedEntity {
   EntityPredicates breedableSelector = new EntityPredicates() {
      @Override
      public boolean isEntityApplicable(Entity entity) {
         return entity instanceof Breedable;
      }
   };
}
