/*
 * Horizontal slider button that keeps its position as a fraction from 0 to 1 in value and maps it
 * to a real range with denormalize, with optional snapping to step. onMouseMoved sets the position
 * from the mouse x and starts dragging, onMousePressed keeps following the mouse while dragging
 * and draws the knob, and onMouseReleased stops dragging. Each position change passes the real
 * value to clicked, an empty method subclasses can override.
 */
package unnamed;

public class Slider extends ButtonWrapper {
    // Size: 0 - 1, Default 1.
    public float value;

    // Optional minimum value and maximum value, used through `denormalize`
    public float minValue;
    public float maxValue;

    // Optional step size, used by snapToStep
    public int step;

    // True while the knob is being dragged
    public boolean dragging;

    public Slider(int x, int y, int width, int height, int maxValue, int reserved) {
        // The range becomes 1.0 to maxValue with initial value 0, which clamp raises to 1.0, so
        // the slider starts at position 0.
        this(x, y, width, height, reserved, 0, 1.0f, maxValue);
    }

    public Slider(int x, int y, int width, int height, int reserved, int initialValue, float minValue, float maxValue) {
        super(x, y, width, height, 20, "");

        this.value = 1.0f;
        this.dragging = false;
        this.minValue = minValue;
        this.maxValue = maxValue;

        // minValue and maxValue must be set before this call, since normalize reads them.
        this.value = this.normalize(initialValue);

        getHandle().displayString = this.getMessage();
    }

    public String getMessage() {
        return "";
    }

    public float normalize(float value) {
        // Example with range 0 to 10 and no step: 2.5 gives 0.25, and 15 is clamped to 10 first
        // and gives 1.
        return MathHelper.clamp((clamp(value) - minValue) / (maxValue - minValue), 0, 1);
    }

    public float denormalize(float value) {
        // Inverse of normalize: 0.25 over 0 to 10 gives 2.5, which clamp then snaps to step.
        return clamp(minValue + (maxValue - minValue) * MathHelper.clamp(value, 0, 1));
    }

    public float clamp(float value) {
        return MathHelper.clamp(snapToStep(value), minValue, maxValue);
    }

    public float snapToStep(float v) {
        if (this.step > 0) {
            // Rounds to the nearest multiple of step, e.g. step 5 turns 7 into 5 and 8 into 10.
            v = this.step * Math.round(v / this.step);
        }

        return v;
    }

    @Override
    public int getHoverState(boolean hovered) {
        return 0;
    }

    @Override
    public void onMousePressed(int mouseX, int mouseY) {
        if (getHandle().visible) {
            if (this.dragging) {
                value = (mouseX - (getHandle().x + (8 / 2))) / (getHandle().getWidth() - 8);
                if (value < 0.0f) {
                    value = 0.0f;
                }
                if (value > 1.0f) {
                    value = 1.0f;
                }

                // The real value goes to clicked and is then normalized back, so the stored
                // position lands on a snapped step.
                float value2 = this.denormalize(this.value);
                this.clicked(value2);
                this.value = this.normalize(value2);

                getHandle().displayString = this.getMessage();
            }

            GL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            // Both halves share the offset value times (width minus 8) from the left edge; the
            // second is placed 4 further right.
            this.setTransform(getHandle().x + (int) (this.value * (getHandle().getWidth() - 8)), getHandle().y, 0.0F, 66.0F, 4.0F, 20.0F);
            this.setTransform(getHandle().x + (int) (this.value * (getHandle().getWidth() - 8)) + 4.0F, getHandle().y, 196.0F, 66.0F, 4.0F, 20.0F);
        }
    }

    @Override
    public void onMouseMoved(int mouseX, int mouseY) {
        // Unlike the pressed path, the stored position is not renormalized here, so it is not
        // snapped to step.
        this.value = (mouseX - (getHandle().x + (8 / 2))) / (getHandle().getWidth() - 8);

        if (this.value < 0.0f) {
            this.value = 0.0f;
        }

        if (this.value > 1.0f) {
            this.value = 1.0f;
        }

        this.clicked(this.denormalize(this.value));
        getHandle().displayString = this.getMessage();
        this.dragging = true;
    }

    public void clicked(float value) {
    }

    @Override
    public void onMouseReleased(int mouseX, int mouseY) {
        this.dragging = false;
    }
}
