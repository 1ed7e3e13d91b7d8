package unnamed;

public interface Breedable extends ExtendedEntity {
   /**
    * Selector that matches only entities implementing Breedable.
    */
   Predicate2 breedableSelector = new Predicate2() {
      @Override
      public boolean test(Entity entity) {
         return entity instanceof Breedable;
      }
   };
}
