/*
 * Slider button 150 by 20 holding a value from 0 to 1, labelled with its description plus that
 * value to two decimals. mousePressed sets the value from the click position, and drawExtras
 * redraws the knob at the current value on each call.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ValueSlider extends Widget {
	public float value = 1.0F;
	public boolean dragging;
    NumberFormat formatter = new DecimalFormat("#0.00");

	public ValueSlider(int buttonId, int x, int y, String desc, float val) {
		super(buttonId, x, y, 150f, 20f, "");
		this.value = val;
		// Initial label: desc "R: " and val 0.5 give "R: 0.50".
		this.displayString = desc + formatter.format(val);
	}

	@Override
	public int getHoverState(boolean mouseOver) {
		// Always reports hover state 0, whatever the mouse position.
		return 0;
	}

	@Override
	public void drawExtras(GameClient mc, int x, int y) {
		if (this.visible) {
			if (this.dragging) {
                if (this.value < 0) {
                    this.value = 0;
                } else if (this.value > 1) {
                    this.value = 1;
                }
                // The old value's text is found in the label and everything from there on is
                // swapped for the new text, keeping the description: "R: 0.50" becomes "R: 0.75".
                String a = formatter.format(this.value);
				// For example, width 150 and x = x + 75 gives 71/142 = 0.5.
				this.value = (x - (this.x + 4.0F)) / (this.width - 8.0F);
                if (this.value < 0) {
                    this.value = 0;
                } else if (this.value > 1) {
                    this.value = 1;
                }
                String b = formatter.format(this.value);
                this.displayString = this.displayString.substring(0, this.displayString.indexOf(a)) + b;
			}
			GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			// The knob's left half is drawn at x + value × (width − 8), so a value of 1 with width
			// 150 puts it 142 px in; its right half sits 4 px further, taken from texture column
			// 196.
			drawTexturedRect(
					this.x + (int) (this.value * (this.width - 8.0F)), this.y, 0, 66, 4, 20);
			drawTexturedRect(
					this.x + (int) (this.value * (this.width - 8.0F)) + 4.0F, this.y, 196, 66, 4, 20);
		}
	}

	@Override
	public boolean mousePressed(GameClient mc, int mouseX, int mouseY) {
		if (super.mousePressed(mc, mouseX, mouseY)) {
            if (this.value < 0) {
                this.value = 0;
            } else if (this.value > 1) {
                this.value = 1;
            }
            String a = formatter.format(this.value);
			// Same mapping as drawExtras: the 4 px margins are left out, then the result is
			// clamped to 0 to 1.
			this.value = (mouseX - (this.x + 4.0F)) / (this.width - 8.0F);
            if (this.value < 0) {
                this.value = 0;
            } else if (this.value > 1) {
                this.value = 1;
            }
            String b = formatter.format(this.value);
            this.displayString = this.displayString.substring(0, this.displayString.indexOf(a)) + b;
			// Dragging stays set until mouseReleased, and while it is set drawExtras follows the x
			// it is given.
			this.dragging = true;
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY) {
		this.dragging = false;
	}
}
