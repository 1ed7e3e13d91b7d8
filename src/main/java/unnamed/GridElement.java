/*
 * Describes an element laid out as a grid, with settable row and column counts, cell size and
 * padding.
 */
package unnamed;

public interface GridElement extends Element {
   int getRowCount();

   int getColumnCount();

   int getCellWidth();

   int getCellHeight();

   int getPadding();

   void setRowCount(int rows);

   void setColumnCount(int columns);

   void setCellWidth(int cellWidth);

   void setCellHeight(int cellHeight);

   void setPadding(int padding);
}
