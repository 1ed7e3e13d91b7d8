/*
 * Carries a particle name, a position and two floats from server to client. read takes the fields
 * in the same order that write puts them: the name, then x, y and z as doubles, then step and
 * steps as floats.
 */
package unnamed;

import java.io.IOException;

/**
 * Server to client: show the named particle at a position; step and steps are passed on to the
 * client's particle spawn as given.
 */
public class ParticlePacket extends Packet2 {
    public String particle;
    public double x;
    public double y;
    public double z;
    public float step;
    public float steps;

    public ParticlePacket() {
    }

    public ParticlePacket(String particle, double x, double y, double z, float step, float steps) {
        this.particle = particle;
        this.x = x;
        this.y = y;
        this.z = z;
        this.step = step;
        this.steps = steps;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // The name is read with a limit of 64.
        this.particle = buffer.readString(64);
        this.x = buffer.readDouble();
        this.y = buffer.readDouble();
        this.z = buffer.readDouble();
        this.step = buffer.readFloat();
        this.steps = buffer.readFloat();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeString(this.particle);
        buffer.writeDouble(this.x);
        buffer.writeDouble(this.y);
        buffer.writeDouble(this.z);
        buffer.writeFloat(this.step);
        buffer.writeFloat(this.steps);
    }

    /**
     * The listener must be a GameListener; any other kind fails the cast with a
     * ClassCastException.
     */
    @Override
    public void accept(ConnectionListener listener) {
        ((GameListener) listener).handlePacket(this);
    }
}
