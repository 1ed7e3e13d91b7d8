/*
 * Static helpers that decode byte arrays: zero-terminated UTF-8 strings, 32-bit ints in either
 * byte order, and single bytes as two lowercase hex digits.
 */
package unnamed;

import com.google.common.base.Charsets;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

@SideOnly(Side.SERVER)
public class ByteUtils {

    public static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	public static String readString(byte[] data, int start, int end) {
		String result;
        int len = end - 1;

        // The scan stops at the first zero byte or at index end - 1, whichever comes first, and
        // the stopping byte is left out; e.g. bytes a,b,0,c with start 0 and end 4 stop at the
        // zero at index 2, giving "ab".
        for (end = start > len ? len : start; 0 != data[end] && end < len; end ++) {
            // scan up to a null byte or the last allowed index
        }

        result = new String(data, start, end - start, Charsets.UTF_8);
		return result;
	}

	public static int readIntLE(byte[] data, int offset) {
		return readIntLE(data, offset, data.length);
	}

	public static int readIntLE(byte[] data, int offset, int count) {
		// Returns 0 when fewer than four bytes lie between offset and count. The top byte needs no
		// mask because shifting it by 24 pushes its sign-extension bits out of the int.
		return ((count - offset - 4) < 0) ? 0 :
			data[offset +3] << 24 |
			(data[offset +2] & 0xff) << 16 |
			(data[offset +1] & 0xff) << 8 |
			data[offset] & 0xff;
	}

	public static int readIntBE(byte[] data, int offset, int count) {
		return ((count - offset - 4) < 0) ? 0 :
			data[offset] << 24 |
			(data[offset +1] & 0xff) << 16 |
			(data[offset +2] & 0xff) << 8 |
			data[offset +3] & 0xff;
	}

    public static String toHex(byte data) {
        return "" + hexDigits[(data & 0xf0) >>> 4] + hexDigits[data & 0x0f];
    }
}
