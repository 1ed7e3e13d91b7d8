/*
 * Sets the common contract for scene elements: an id, position, visibility, text lines, colour,
 * alpha, scale, and reading and writing a tag. Most setters return the element so calls can be
 * chained.
 */
package unnamed;

public interface Element {
   int getId();

   Element setIndex(int index);

   int getX();

   int getY();

   Element setPosition(int x, int y);

   boolean isVisible();

   String[] getLines();

   Element setText(String text);

   Element setLines(String[] lines);

   int getColor();

   Element setColor(int color);

   float getAlpha();

   void setAlpha(float alpha);

   float getScale();

   void setScale(float scale);

   DataComponent writeTag(DataComponent tag);

   Element readTag(DataComponent tag);
}
