/*
 * A button that holds a position ratio from 0 to 1 and maps it linearly onto minValue to maxValue.
 * A press starts a drag; while dragging, each drawExtras call moves the ratio to the mouse and
 * runs applyValue, which clamps it, refreshes displayString and notifies the listener, until
 * mouseReleased ends the drag.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class SliderControl extends Button
{
	public double ratio;
	public String prefix;
	public boolean dragging;
	public boolean useDecimals;
	public double minValue;
	public double maxValue;
	public int precision;
	
	public SliderControl.SliderListener listener;
	public String suffix;
	public boolean showValue;
	
	public SliderControl(int id, int x, int y, int width, int height, String label, String name, double min, double max, double value, boolean decimals, boolean showVal)
	{
		this(id, x, y, width, height, label, name, min, max, value, decimals, showVal, null);
	}
	
	public SliderControl(int id, int x, int y, int width, int height, String label, String name, double min, double max, double value, boolean decimals, boolean showVal, SliderControl.SliderListener listener)
	{
		super(id, x, y, width, height, label);
		this.ratio = 1.0D;
		this.prefix = "";
		this.dragging = false;
		this.useDecimals = true;
		this.minValue = 0.0D;
		this.maxValue = 5.0D;
		this.precision = 1;
		this.listener = null;
		this.suffix = "";
		this.showValue = true;
		this.minValue = min;
		this.maxValue = max;
		// Min 0, max 10 and value 2.5 give ratio 0.25; equal bounds give a NaN or infinite ratio.
		this.ratio = (value - this.minValue) / (this.maxValue - this.minValue);
		this.prefix = label;
		this.listener = listener;
		this.suffix = name;
		this.useDecimals = decimals;
		String valStr;
		if (this.useDecimals)
		{
			valStr = Double.toString(this.ratio * (this.maxValue - this.minValue) + this.minValue);
			// Precision is the number of digits Double.toString prints after the point, capped at
			// 4, so a start value of 2.5 keeps 1.
			this.precision = Math.min(valStr.substring(valStr.indexOf(".") + 1).length(), 4);
		}
		else
		{
			valStr = Integer.toString((int) Math.round(this.ratio * (this.maxValue - this.minValue) + this.minValue));
			this.precision = 0;
		}
		this.displayString = this.prefix + valStr + this.suffix;
		this.showValue = showVal;
		if (!this.showValue) this.displayString = "";
	}
	
	/**
	 * Defaults to 150 by 20, with name as the prefix, no suffix, decimals and the value shown.
	 */
	public SliderControl(int id, int x, int y, String name, double min, double max, double value, SliderControl.SliderListener listener)
	{
		this(id, x, y, 150, 20, name, "", min, max, value, true, true, listener);
	}
	
	@Override
	public int getHoverState(boolean highlighted)
	{
		return 0;
	}
	
	@Override
	public void drawExtras(GameClient game, int mouseX, int mouseY)
	{
		if (this.visible)
		{
			if (this.dragging)
			{
				// The track leaves 4 at each end: with width 150, a mouse 75 right of x gives 71 /
				// 142 = 0.5.
				ratio = ((float)mouseX - (x + 4F)) / (width - 8F);
				applyValue();
			}
			GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			// The 8-wide knob is two 4-wide halves taken from u 0 and u 196 of the texture row at
			// v 66.
			drawTexturedRect(x + (int)(ratio * (double)(width - 8F)), y, 0, 66, 4, 20);
			drawTexturedRect(x + (int)(ratio * (double)(width - 8F)) + 4, y, 196, 66, 4, 20);
		}
	}
	
	@Override
	public boolean mousePressed(GameClient game, int mouseX, int mouseY)
	{
		if (super.mousePressed(game, mouseX, mouseY))
		{
			ratio = ((float)mouseX - (x + 4F)) / (width - 8F);
			applyValue();
			dragging = true;
			return true;
		}
		return false;
	}
	
	public void applyValue()
	{
		if (ratio < 0.0D) ratio = 0.0D;
		if (ratio > 1.0D) ratio = 1.0D;
		
		String s;
		if (useDecimals)
		{
			s = Double.toString(ratio * (maxValue - minValue) + minValue);
			// Extra digits are cut, not rounded: with precision 2, 3.14159 becomes 3.14 and 3.5 is
			// padded to 3.50; precision 0 leaves a bare point, removed next.
			if (s.substring(s.indexOf(".") + 1).length() > precision)
			{
				s = s.substring(0, s.indexOf(".") + precision + 1);
				if (s.endsWith(".")) s = s.substring(0, s.indexOf(".") + precision);
			}
			else while (s.substring(s.indexOf(".") + 1).length() < precision) s = s + "0";
		}
		else s = Integer.toString((int)Math.round(ratio * (maxValue - minValue) + minValue));
		if (showValue) displayString = prefix + s + suffix;
		// While dragging this runs on every draw, so the listener is called each frame, even when
		// the value is unchanged.
		if (listener != null) listener.onValueChanged(this);
	}
	
	@Override
	public void mouseReleased(int mouseX, int mouseY)
	{
		dragging = false;
	}
	
	public int getIntValue()
	{
		return (int)Math.round(ratio * (maxValue - minValue) + minValue);
	}
	
	public double getDoubleValue()
	{
		return ratio * (maxValue - minValue) + minValue;
	}
	
	/**
	 * Only sets the ratio: no clamping, displayString update or listener call until applyValue
	 * runs.
	 */
	public void setValue(double val)
	{
		ratio = (val - minValue) / (maxValue - minValue);
	}
	
	public static interface SliderListener
	{
		void onValueChanged(SliderControl slider);
	}
}
