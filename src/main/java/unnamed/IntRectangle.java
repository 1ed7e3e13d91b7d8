/*
 * Holds an integer rectangle in four public fields and copies it. set and copyFrom overwrite all
 * four fields. copy and clone build a new instance through copyFrom. The Object overload of
 * copyFrom casts its argument, so any other type throws ClassCastException.
 */
package unnamed;

import java.nio.IntBuffer;

public class IntRectangle implements Copyable {
	public int x, y, width, height;

	public void set(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Writes at absolute indices 0 to 3, so the buffer's position does not move and its limit must
	 * be at least 4.
	 */
	public void writeToBuffer(IntBuffer buffer) {
		buffer.put(0, this.x);
		buffer.put(1, this.y);
		buffer.put(2, this.width);
		buffer.put(3, this.height);
	}

	public IntRectangle copyFrom(IntRectangle other) {
		this.x = other.x;
		this.y = other.y;
		this.width = other.width;
		this.height = other.height;
		return this;
	}

	@Override
	public boolean isEqualTo(Object o) {
		if (this == o) return true;
		if (!(o instanceof IntRectangle)) return false;
		IntRectangle other = (IntRectangle) o;
		return x == other.x && y == other.y && width == other.width && height == other.height;
	}

	public IntRectangle copy() {
		return new IntRectangle().copyFrom(this);
	}

	@Override
	public Object clone() {
		return this.copy();
	}
	@Override
	public Object copyFrom(Object other) {
		return this.copyFrom((IntRectangle) other);
	}
}
