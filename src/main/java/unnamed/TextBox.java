package unnamed;

/**
 * A text element of a scene: its text at a position, optionally inside a box of a given size,
 * with a name and a style, as the scene's addText and addTextBox calls create it.
 */
public interface TextBox extends Element {
   int getWidth();

   int getHeight();

   /**
    * The setters return the element, so calls can be chained.
    */
   TextBox setSize(int width, int height);

   String getName();

   TextBox setName(String name);

   int getStyle();

   TextBox setStyle(int style);
}
