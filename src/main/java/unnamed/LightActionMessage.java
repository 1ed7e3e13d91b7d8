/*
 * Network message that carries a light operation, block coordinates and an id. toBytes writes the
 * operation's code byte, then x, y, z and id as ints. fromBytes reads in the same order and maps
 * the byte back to an operation by its enum position.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class LightActionMessage implements Message {
	private int x, y, z, id;
	private LightOperation action;
	/**
	 * red is set only by the six-argument constructor or by setRed. toBytes and fromBytes do not
	 * include it, so its value does not travel with the message.
	 */
	private float red;

	public LightActionMessage(float red, int x, int y, int z, int id, LightOperation action) {
		this.red = red;
		this.x = x;
		this.y = y;
		this.z = z;
		this.id = id;
		this.action = action;
	}

	public LightActionMessage(int x, int y, int z, int id, LightOperation action) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.id = id;
		this.action = action;
	}

    public LightActionMessage() {  }

	public float getRed() {
		return red;
	}

	public void setRed(float red) {
		this.red = red;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		byte readByte = buf.readByte();
		// The byte is used as an index into values(), which relies on each code equaling its
		// ordinal: Add 0, Remove 1, RemoveStandardModel 2.
		action = LightOperation.values()[readByte];

		x = buf.readInt();
		y = buf.readInt();
		z = buf.readInt();

		id = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeByte(action.getCode());

		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);

		buf.writeInt(id);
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

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setZ(int z) {
		this.z = z;
	}

	public LightOperation getAction() {
		return action;
	}

	public int getId() {
		return id;
	}

	public void setAction(LightOperation action) {
		this.action = action;
	}

	public void setId(int id) {
		this.id = id;
	}
}
