/*
 * Network message that carries an RGBA color and block coordinates, written as four floats
 * followed by three ints. fromBytes reads the same fields in the same order, so any change to one
 * method must be made to the other as well.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class LightColorMessage implements Message {
	private float red, green, blue, alpha;


	private int x, y, z;

	public LightColorMessage() {
	}

	public LightColorMessage(float red, float green, float blue, float alpha, int x, int y, int z) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		red = buf.readFloat();
		green = buf.readFloat();
		blue = buf.readFloat();
		alpha = buf.readFloat();
		x = buf.readInt();
		y = buf.readInt();
		z = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeFloat(red);
		buf.writeFloat(green);
		buf.writeFloat(blue);
		buf.writeFloat(alpha);
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
	}

	public int getZ() {
		return z;
	}

	public int getY() {
		return y;
	}

	public int getX() {
		return x;
	}

	public float getAlpha() {
		return alpha;
	}

	public float getBlue() {
		return blue;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}

	public void setRed(float red) {
		this.red = red;
	}

	public void setGreen(float green) {
		this.green = green;
	}

	public void setBlue(float blue) {
		this.blue = blue;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setZ(int z) {
		this.z = z;
	}
}
