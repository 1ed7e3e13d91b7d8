/*
 * Describes an element with a width, height and caption; its setters return it for chaining.
 */
package unnamed;

public interface LabelElement extends Element {
   int getWidth();

   int getHeight();

   LabelElement setDimensions(int width, int height);

   String getCaption();

   LabelElement setCaption(String caption);
}
