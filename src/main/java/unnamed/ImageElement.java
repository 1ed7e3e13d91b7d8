/*
 * Describes an element with a label, size, float weight, and minimum x and y; its setters return
 * it for chaining.
 */
package unnamed;

public interface ImageElement extends Element {
   String getLabel();

   ImageElement setLabel(String label);

   int getWidth();

   int getHeight();

   ImageElement resize(int width, int height);

   float getWeight();

   ImageElement setWeight(float weight);

   int getMinX();

   int getMinY();

   ImageElement setMinimum(int minX, int minY);
}
