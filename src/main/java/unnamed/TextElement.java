/*
 * Describes an element with a caption, size, float weight and bold flag; most of its setters
 * chain.
 */
package unnamed;

public interface TextElement extends Element {
   String getCaption();

   TextElement setCaption(String caption);

   int getWidth();

   int getHeight();

   TextElement resize(int width, int height);

   float getWeight();

   TextElement setWeight(float weight);

   boolean isBold();

   void setBold(boolean bold);
}
