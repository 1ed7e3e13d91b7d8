package unnamed;

public class BenderTextField extends TextField {
  /**
   * A TextField fixed to the font name "Bender".
   */
  public BenderTextField(float f2, float f3, float f4, float f5, float f6) {
    super("Bender", f2, f3, f4, f5, f6);
  }
}
