/*
 * Encodes and decodes the forms the game packets use on top of a wrapped ByteBuf. The length
 * checks throw before an oversized string is allocated on read or written on send.
 */
package unnamed;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

/**
 * The packet protocol's buffer: var-ints of seven bits a byte, and strings as a var-int byte length
 * followed by UTF-8.
 */
public class PacketBuffer2 extends ByteBufWrapper {

    public PacketBuffer2(ByteBuf buffer) {
        super(buffer);
    }

    public static int getVarIntSize(int value) {
        for (int size = 1; size < 5; ++size) {
            // The mask keeps the bits above size*7, so zero means the value fits: 300 fails at
            // size 1 and fits at size 2, and any negative value needs all five bytes.
            if ((value & -1 << size * 7) == 0) {
                return size;
            }
        }
        return 5;
    }

    public int readVarInt() {
        int value = 0;
        int size = 0;
        byte b;
        do {
            b = this.readByte();
            value |= (b & 127) << size++ * 7;
            // Low seven bits come first; a continuation bit still set on the fifth byte lets a
            // sixth byte be read, which throws here.
            if (size > 5) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 128) == 128);
        return value;
    }

    public void writeVarInt(int value) {
        while ((value & -128) != 0) {
            this.writeByte(value & 127 | 128);
            // The unsigned shift lets negative values end after five bytes; 300 goes out as 172,
            // then 2.
            value >>>= 7;
        }
        this.writeByte(value);
    }

    public String readString(int maxLength) throws IOException {
        int length = this.readVarInt();
        // The byte length is checked against four bytes per allowed char before the array is made,
        // and the decoded length against the cap itself afterwards.
        if (length > maxLength * 4) {
            throw new IOException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 4 + ")");
        } else if (length < 0) {
            throw new IOException("The received encoded string buffer length is less than zero! Weird string!");
        }
        byte[] bytes = new byte[length];
        this.readBytes(bytes);
        String value = new String(bytes, Charsets.UTF_8);
        if (value.length() > maxLength) {
            throw new IOException("The received string length is longer than maximum allowed (" + length + " > " + maxLength + ")");
        }
        return value;
    }

    public void writeString(String value) throws IOException {
        byte[] bytes = value.getBytes(Charsets.UTF_8);
        if (bytes.length > 32767) {
            throw new IOException("String too big (was " + value.length() + " bytes encoded, max " + 32767 + ")");
        }
        this.writeVarInt(bytes.length);
        this.writeBytes(bytes);
    }
}
