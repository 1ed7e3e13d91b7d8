/*
 * Carries three float shape values and an int segment count as one fixed-length body of 16 bytes.
 * writeTo and readFrom move the fields in the same order (radius, height, angle, segments), so
 * both sides must keep that order.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

/**
 * 携带形状参数的包体
 */
public class ShapeParamsMessage implements PacketReader, PacketWriter {

    private float radius, height, angle;
    private int segments;

    public ShapeParamsMessage(float radius, float height, float angle, int segments) {
        this.radius = radius;
        this.height = height;
        this.angle = angle;
        this.segments = segments;
    }

    /**
     * Constructor for the receiving side; fields stay zero until readFrom fills them in.
     */
    public ShapeParamsMessage() {}

    @Override
    public void readFrom(PacketBuffer pd) throws IOException {
        // Reads must follow writeTo's order exactly, or values land in the wrong fields.
        radius = pd.readFloat();
        height = pd.readFloat();
        angle = pd.readFloat();
        segments = pd.readInt();
    }

    @Override
    public void writeTo(ByteBufOutputStream stream) throws IOException {
        stream.writeFloat(radius);
        stream.writeFloat(height);
        stream.writeFloat(angle);
        stream.writeInt(segments);
    }
}
