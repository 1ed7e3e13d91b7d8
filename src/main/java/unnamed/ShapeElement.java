/*
 * Describes an element with a fill flag, an ItemStack2 style and Slot bounds.
 */
package unnamed;

public interface ShapeElement extends Element {
   boolean isFilled();

   ItemStack2 getStyle();

   ShapeElement setStyle(ItemStack2 style);

   Slot getBounds();
}
