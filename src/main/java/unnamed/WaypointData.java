/*
 * Carries a named waypoint with a position in eighths, a radius, and an alpha stored as a byte
 * scaled by 63. The constructor converts and clamps its inputs, write and read move the fields in
 * the same order, and the getters divide the scaling back out.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.lang3.Validate;

public class WaypointData extends Packet2 {
	public String name;
	public int xFixed;
	/**
	 * On a packet built empty, this stays at Integer.MAX_VALUE until read overwrites it.
	 */
	public int yFixed = Integer.MAX_VALUE;
	public int zFixed;
	public float radius;
	public int alpha;

	public WaypointData() {}

	public WaypointData(String name, double x, double y, double z, float radius, float alpha) {
        Validate.notNull(name, "name", new Object[0]);
		this.name = name;
		// The cast truncates toward zero, so x -0.1 becomes -0.8 and is stored as 0.
		xFixed = (int)(x * 8.0D);
		yFixed = (int)(y * 8.0D);
		zFixed = (int)(z * 8.0D);
		this.radius = radius;
		// Clamping to 0 to 255 matches the unsigned byte that read uses. An alpha of 5.0 gives
		// 315, which is clamped to 255, and getAlpha returns that as about 4.05.
		this.alpha = (int)(alpha * 63.0F);
		if (this.alpha < 0) {
			this.alpha = 0;
		}

		if (this.alpha > 255) {
			this.alpha = 255;
		}

	}

	@Override
	public void read(PacketBuffer2 buffer) throws IOException {
		name = buffer.readString(256);
		xFixed = buffer.readInt();
		yFixed = buffer.readInt();
		zFixed = buffer.readInt();
		radius = buffer.readFloat();
		alpha = buffer.readUnsignedByte();
	}

	@Override
	public void write(PacketBuffer2 buffer) throws IOException {
		buffer.writeString(name);
		buffer.writeInt(xFixed);
		buffer.writeInt(yFixed);
		buffer.writeInt(zFixed);
		buffer.writeFloat(radius);
		buffer.writeByte(alpha);
	}

	public String getName() {
		return name;
	}

	public double getX() {
		return xFixed / 8.0F;
	}

	public double getY() {
		return yFixed / 8.0F;
	}

	public double getZ() {
		return zFixed / 8.0F;
	}

	public float getRadius() {
		return radius;
	}

	public float getAlpha() {
		return alpha / 63.0F;
	}

	public void accept(GameListener net) {
		net.handlePacket(this);
	}

	@Override
	public void accept(ConnectionListener listener) {
		accept((GameListener) listener);
	}
}
