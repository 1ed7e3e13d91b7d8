/*
 * Serializes the player's movement in one of four layouts, picked by the moving and rotating
 * flags. Each nested class sets these flags in its constructors, and the flags never go on the
 * wire. The receiver must therefore build the matching class before read, or the fields are taken
 * from the wrong offsets. write and read walk the same order, so both sides agree only when their
 * classes match.
 */
package unnamed;

import java.io.IOException;

/**
 * The player's movement: whether it stands on the ground, and in the nested kinds its position
 * (with the bottom of its box), its look, or both. The plain kind carries only onGround.
 */
public class MovePacket extends Packet2 {
    public double x;
    public double minY;
    public double y;
    public double z;
    public float yaw;
    public float pitch;
    public boolean onGround;
    /**
     * When true, four doubles (x, minY, y, z) lead the packet.
     */
    public boolean moving;
    /**
     * When true, yaw and pitch follow as two floats, after any position.
     */
    public boolean rotating;

    public MovePacket() {
    }

    public MovePacket(boolean onGround) {
        this.onGround = onGround;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // A plain MovePacket has both flags false and reads only the trailing boolean.
        if (this.moving) {
            this.x = buffer.readDouble();
            this.minY = buffer.readDouble();
            this.y = buffer.readDouble();
            this.z = buffer.readDouble();
        }
        if (this.rotating) {
            this.yaw = buffer.readFloat();
            this.pitch = buffer.readFloat();
        }
        // onGround is the last field in every layout.
        this.onGround = buffer.readBoolean();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        if (this.moving) {
            buffer.writeDouble(this.x);
            buffer.writeDouble(this.minY);
            buffer.writeDouble(this.y);
            buffer.writeDouble(this.z);
        }
        if (this.rotating) {
            buffer.writeFloat(this.yaw);
            buffer.writeFloat(this.pitch);
        }
        buffer.writeBoolean(this.onGround);
    }

    public void accept(PlayListener listener) {
        listener.handlePacket(this);
    }

    /**
     * The listener must be a PlayListener; any other kind fails the cast with a
     * ClassCastException.
     */
    @Override
    public void accept(ConnectionListener listener) {
        this.accept((PlayListener) listener);
    }

    /** The position only. */
    public static class Position extends MovePacket {
        public Position() {
            this.moving = true;
        }

        public Position(double x, double minY, double y, double z, boolean onGround) {
            this.moving = true;
            this.x = x;
            this.minY = minY;
            this.y = y;
            this.z = z;
            this.onGround = onGround;
        }
    }

    /** The look only. */
    public static class Rotation extends MovePacket {
        public Rotation() {
            this.rotating = true;
        }

        public Rotation(float yaw, float pitch, boolean onGround) {
            this.rotating = true;
            this.yaw = yaw;
            this.pitch = pitch;
            this.onGround = onGround;
        }
    }

    /** Position and look. */
    public static class PositionRotation extends MovePacket {
        public PositionRotation() {
            this.moving = true;
            this.rotating = true;
        }

        /**
         * minY and y are sent as separate doubles, so the bottom of the box and the position
         * height can differ.
         */
        public PositionRotation(double x, double minY, double y, double z, float yaw, float pitch, boolean onGround) {
            this.moving = true;
            this.rotating = true;
            this.x = x;
            this.minY = minY;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
            this.onGround = onGround;
        }
    }
}
