package unnamed;

import java.io.IOException;

/**
 * Carries a named particle's position, RGBA colour and lifetime as raw floats with no scaling.
 */
public class ParticleTemplate extends Packet2 {
	public String name;
	public float x;
	public float y;
	public float z;
	public float red;
	public float green;
	public float blue;
	public float alpha;
	public int lifetime;

	public ParticleTemplate() {}

	public ParticleTemplate(String name, float x, float y, float z, float red, float green, float blue, float alpha, int lifetime) {
		this.name = name;
		this.x = x;
		this.y = y;
		this.z = z;
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
		this.lifetime = lifetime;
	}

	@Override
	public void read(PacketBuffer2 buffer) throws IOException {
		// Names are read with a 64 character cap, but write does not check length, so longer
		// names sent will not read back.
		name = buffer.readString(64);
		x = buffer.readFloat();
		y = buffer.readFloat();
		z = buffer.readFloat();
		red = buffer.readFloat();
		green = buffer.readFloat();
		blue = buffer.readFloat();
		alpha = buffer.readFloat();
		// Field order here must match write exactly, since the buffer has no field tags.
		lifetime = buffer.readInt();
	}

	@Override
	public void write(PacketBuffer2 buffer) throws IOException {
		// Writes name, position, colour, alpha and lifetime in the order read expects.
		buffer.writeString(name);
		buffer.writeFloat(x);
		buffer.writeFloat(y);
		buffer.writeFloat(z);
		buffer.writeFloat(red);
		buffer.writeFloat(green);
		buffer.writeFloat(blue);
		buffer.writeFloat(alpha);
		buffer.writeInt(lifetime);
	}

	public String getName() {
		return name;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}

	public float getBlue() {
		return blue;
	}

	public float getAlpha() {
		return alpha;
	}

	public int getLifetime() {
		return lifetime;
	}

	public void accept(GameListener net) {
		net.handlePacket(this);
	}

	@Override
	public void accept(ConnectionListener listener) {
		accept((GameListener) listener);
	}
}
