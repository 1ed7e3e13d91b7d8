/*
 * Reads 4-bit values packed two per byte, low nibble at even index, over an x<<xShift | z<<zShift
 * | y layout.
 */
package unnamed;

public class NibbleArray2 {
	public byte[] data;
	public int zShift;
	public int xShift;
	
	public NibbleArray2(byte[] data, int zShift) {
		this.data = data;
		this.zShift = zShift;
		this.xShift = zShift + 4;
	}
	
	public int getNibble(int x, int y, int z) {
		int index = x << xShift | z << zShift | y;
		int i = index >> 1;
		return (index & 1) == 0 ? data[i] & 15 : data[i] >> 4 & 15;
	}
}
