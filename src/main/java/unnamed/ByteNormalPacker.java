/*
 * Packs up to four floats into the four bytes of one int, one signed byte per component, and reads
 * them back as floats. x goes in the lowest byte and w in the highest. packSigned and packNormal
 * scale every component by 127, while packRawW stores w as an already-integral byte.
 */
package unnamed;

import org.joml.Vector3f;

public class ByteNormalPacker {
    // Bit position constants (0-24 range)
    private static final int X_SHIFT = 0;
    private static final int Y_SHIFT = 8;
    private static final int Z_SHIFT = 16;
    private static final int W_SHIFT = 24;

    private static final float BYTE_SCALE = 127.0f;
    /**
     * Equals 1/127, so multiplying a byte by it undoes the scaling by BYTE_SCALE.
     */
    private static final float INV_BYTE_SCALE = 0.007874016F;

    /**
     * Packs a normalized vector (assumed in [-1, 1]) into a 32-bit integer.
     */
    public static int packNormal(Vector3f normal) {
        return packSigned(normal.x(), normal.y(), normal.z(), 0.0f);
    }

    /**
     * Packs four signed values in [-1.0, 1.0] into one byte each.
     */
    public static int packSigned(float x, float y, float z, float w) {
        // Each value is scaled by 127, truncated toward zero and masked to its two's-complement
        // low byte, so -1.0 becomes -127, stored as 0x81. Nothing is clamped: 2.0 gives 254,
        // stored as 0xFE, which unpacks to -2/127.
        return ((int)(x * BYTE_SCALE) & 0xFF) << X_SHIFT |
                ((int)(y * BYTE_SCALE) & 0xFF) << Y_SHIFT |
                ((int)(z * BYTE_SCALE) & 0xFF) << Z_SHIFT |
                ((int)(w * BYTE_SCALE) & 0xFF) << W_SHIFT;
    }

    public static int packRawW(float x, float y, float z, float w) {
        return ((int)(x * BYTE_SCALE) & 0xFF) << X_SHIFT |
                ((int)(y * BYTE_SCALE) & 0xFF) << Y_SHIFT |
                ((int)(z * BYTE_SCALE) & 0xFF) << Z_SHIFT |
                ((int)w & 0xFF) << W_SHIFT;  // Raw byte value, no scaling
    }

    public static float unpackX(int packed) {
        // The byte cast sign-extends the masked value, so 0x81 unpacks to -127 × (1/127) = -1.0
        // rather than 129/127.
        return ((byte)((packed >> X_SHIFT) & 0xFF)) * INV_BYTE_SCALE;
    }

    public static float unpackY(int packed) {
        return ((byte)((packed >> Y_SHIFT) & 0xFF)) * INV_BYTE_SCALE;
    }

    public static float unpackZ(int packed) {
        return ((byte)((packed >> Z_SHIFT) & 0xFF)) * INV_BYTE_SCALE;
    }

    public static float unpackW(int packed) {
        return ((byte)((packed >> W_SHIFT) & 0xFF)) * INV_BYTE_SCALE;
    }

}
