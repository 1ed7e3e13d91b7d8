/*
 * Describes a sized, titled scene of elements addressed by int ids. Its add methods create text
 * boxes, fields, labels, images, tables, grids and shapes, and each returns a typed element.
 * Elements can also be fetched, removed or added directly, and the scene keeps a cursor position.
 * The whole scene can be read from a DataComponent with load and written with toTag.
 */
package unnamed;

import java.util.List;

public interface Scene2 {
   int getDepth();

   int getWidth();

   int getHeight();

   List<Element> getElements();

   void clear();

   List<ShapeElement> getShapes();

   void setSize(int width, int height);

   void setLocked(boolean locked);

   boolean isDirty();

   void setTitle(String title);

   String getTitle();

   /**
    * The four text-box adds step up from plain text to size, then a name, then colour and style.
    */
   TextBox addText(int id, String text, int x, int y);

   TextBox addTextBox(int id, String text, int x, int y, int width, int height);

   TextBox addNamedTextBox(int id, String text, int x, int y, int width, int height, String name);

   TextBox addTextBoxFull(int id, String text, int x, int y, int width, int height, String name, int color, int style);

   TextElement addTextField(int id, String caption, int x, int y, int width, int height);

   TextElement addField(int id, String caption, int x, int y, int width, int height, int color);

   LabelElement addShape(int id, int x, int y, int width, int height);

   ImageElement addImage(int id, String label, int x, int y, int width, int height);

   ImageElement addImageFull(int id, String label, int x, int y, int width, int height, int minX, int minY);

   ListElement addTable(int id, int x, int y, int width, int height, String[] options);

   GridElement addGrid(int id, int x, int y, int rows, int columns, int cellWidth, int cellHeight);

   /**
    * A grid without explicit cell dimensions, unlike addGrid.
    */
   GridElement addGridSimple(int id, int x, int y, int rows, int columns);

   ShapeElement addShapeAt(int id, int x, int y);

   ShapeElement addStyledShapeAt(int id, int x, int y, ItemStack2 style);

   /**
    * This deprecated form and the one below take no id, unlike addShapeAt and addStyledShapeAt.
    */
   @Deprecated
   ShapeElement addShapeSimple(int x, int y);

   @Deprecated
   ShapeElement addStyledShape(int x, int y, ItemStack2 style);

   void setCursor(int x, int y);

   Element getElement(int id);

   void removeElement(int id);

   void addElement(Element element);

   void addListener(Animal listener);

   boolean isReady();

   int getCursorX();

   int getCursorY();

   /**
    * Returns a Scene2, so it can be chained after loading.
    */
   Scene2 load(DataComponent tag);

   DataComponent toTag();
}
