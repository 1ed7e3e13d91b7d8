package unnamed;

import java.util.Collection;

public interface BlockProperty<T extends Comparable<T>> {
   
   /**
    * Get the name of the property.
    */
   String getName();
   
   /**
    * Every value this property can take.
    */
   Collection<T> getValues();
   
   /**
    * Class that values of this property belong to.
    */
   Class<T> getValueClass();
   
   /**
    * Gives the name of the given value of the property.
    */
   String getNameFor(T value);
   
}
