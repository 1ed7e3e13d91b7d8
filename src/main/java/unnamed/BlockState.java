/*
 * Block state contract: read or set property values, cycle one property, and get the properties
 * with their values as an immutable map, plus the owning Block2.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;

public interface BlockState {
   Collection<BlockProperty> getPropertyKeys();
   
   <T extends Comparable<T>> T getValue(BlockProperty<T> property);
   
   <T extends Comparable<T>, V extends T> BlockState withProperty(BlockProperty<T> property, V value);
   
   <T extends Comparable<T>> BlockState cycleProperty(BlockProperty<T> property);
   
   ImmutableMap<BlockProperty, Comparable> getProperties();
   
   Block2 getBlock();
}
