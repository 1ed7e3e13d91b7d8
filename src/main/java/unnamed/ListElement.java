/*
 * Describes an element with a size, a string option list, a selected index and a multiline flag;
 * its setters return it for chaining.
 */
package unnamed;

public interface ListElement extends Element {
   int getWidth();

   int getHeight();

   ListElement setDimensions(int width, int height);

   String[] getOptions();

   ListElement setOptions(String[] options);

   int getSelected();

   ListElement setSelected(int index);

   boolean isMultiline();

   ListElement setMultiline(boolean multiline);
}
