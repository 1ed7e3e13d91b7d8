/*
 * A TextField whose font name is always "Bender"; all other arguments pass through unchanged.
 */
package unnamed;

public class BenderTextField extends TextField {
  public BenderTextField(float x, float y, float width, float height, float padding) {
    super("Bender", x, y, width, height, padding);
  }
}
