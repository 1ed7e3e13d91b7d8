/*
 * Packs 4-bit values addressed by x, y and z into a byte array, building a flat index by shifting
 * y and z into their own bit ranges above x.
 */
package unnamed;

/**
 * Stores 4-bit values, two per byte: even indices in the low nibble, odd indices in the high nibble.
 */
public class NibbleArray {

    public byte[] data;
    public int zShift;
    public int yShift;

    public NibbleArray(int size, int bits) {
        // Half as many bytes as values, since each byte holds two values.
        this.data = new byte[size >> 1];
        this.zShift = bits;
        this.yShift = bits + 4;
    }

    public NibbleArray(byte[] data, int bits) {
        this.data = data;
        this.zShift = bits;
        this.yShift = bits + 4;
    }

    public int get(int x, int y, int z) {
        // With bits 4 (yShift 8): x 3, y 2, z 1 gives 512 | 16 | 3 = 531, byte 265, odd, so the
        // high nibble. x must stay below 1 << bits, or its bits overlap z's.
        int index = y << this.yShift | z << this.zShift | x;
        int byteIndex = index >> 1;
        // The & 15 after >> 4 drops the sign bits that the shift copies in from a negative byte.
        return (index & 1) == 0 ? this.data[byteIndex] & 15 : this.data[byteIndex] >> 4 & 15;
    }

    public void set(int x, int y, int z, int b) {
        int index = y << this.yShift | z << this.zShift | x;
        int byteIndex = index >> 1;
        if ((index & 1) == 0) {
            // Keeps the high nibble and replaces only the low one; b is masked to its low four
            // bits.
            this.data[byteIndex] = (byte) (this.data[byteIndex] & 240 | b & 15);
        } else {
            this.data[byteIndex] = (byte) (this.data[byteIndex] & 15 | (b & 15) << 4);
        }
    }
    
}
