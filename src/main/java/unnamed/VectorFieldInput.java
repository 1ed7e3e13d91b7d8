package unnamed;

import java.text.DecimalFormat;

/**
 * A text field bound to one axis (0 x, 1 y, 2 z) of a Transform3: typed numbers are written into
 * that axis, and the mouse wheel over the field steps it by 0.1.
 */
public class VectorFieldInput extends TextField {
    private static final DecimalFormat FORMAT = new DecimalFormat("###.####");
    private static final float WHEEL_STEP = 0.1F;

    private final Transform3 vector;
    private final int axis;

    public VectorFieldInput(String font, float x, float y, float width, float height, float padding, Transform3 vector, int axis) {
        super(font, x, y, width, height, padding);
        this.vector = vector;
        this.axis = axis;
    }

    @Override
    public void insertText(String string) {
        super.insertText(string);
        this.apply();
    }

    @Override
    public void deleteText(int n) {
        super.deleteText(n);
        this.apply();
    }

    public void onScroll(int mouseX, int mouseY, int wheel) {
        // The wheel acts only while the pointer is inside the field. The right and bottom edges do
        // not count, and a wheel delta of zero does nothing.
        if (wheel == 0 || mouseX < this.x || mouseX >= this.x + this.width || mouseY < this.y || mouseY >= this.y + this.height) {
            return;
        }
        // Only the sign of the wheel value is used, so a fast spin moves the axis by the same 0.1
        // as one notch. For example, 1.25 becomes 1.35.
        this.set(this.get() + Math.signum(wheel) * WHEEL_STEP);
        // The text is rebuilt from the stored value with at most four decimals, so typed text such
        // as "1,50" is replaced.
        this.setText(FORMAT.format(this.get()));
    }

    private void apply() {
        try {
            // This runs after every insert and delete, so the axis follows the text while it is
            // typed. A comma counts as a decimal point: "1,5" sets 1.5.
            this.set(Float.parseFloat(this.getText().replace(',', '.')));
        } catch (NumberFormatException e) {
            // an unfinished number such as "-" leaves the axis as it was
        }
    }

    private float get() {
        // Any axis other than 0 or 1 maps to z, in both get and set.
        return this.axis == 0 ? this.vector.x : this.axis == 1 ? this.vector.y : this.vector.z;
    }

    private void set(float value) {
        if (this.axis == 0) {
            this.vector.x = value;
        } else if (this.axis == 1) {
            this.vector.y = value;
        } else {
            this.vector.z = value;
        }
    }
}
