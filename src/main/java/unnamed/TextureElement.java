/*
 * Has the same shape as ImageElement but returns TextureElement: a label, size, weight, and
 * minimum x and y, with setters that chain.
 */
package unnamed;

public interface TextureElement extends Element {
   String getLabel();

   TextureElement setLabel(String label);

   int getWidth();

   int getHeight();

   TextureElement resize(int width, int height);

   float getWeight();

   TextureElement setWeight(float weight);

   int getMinX();

   int getMinY();

   TextureElement setMinimum(int minX, int minY);
}
