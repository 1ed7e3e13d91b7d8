/*
 * Reads a whole DDS stream into memory, checks its magic and fourCC, and copies each compressed
 * mip level into its own direct buffer; width, height and the GL format are read along the way.
 * Call read first, then the getters. A failed or unsupported read leaves no levels, so getData
 * returns null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.EXTTextureCompressionS3TC;

/**
 * A block-compressed texture with its mipmap chain, read from a DDS container (DXT1, DXT3 or
 * DXT5). Level 0 is getData; getMipmap(i) is level i + 1.
 */
public class TextureData {

    private static final int DDS_MAGIC = 0x20534444;
    private static final int FOURCC_DXT1 = 0x31545844;
    private static final int FOURCC_DXT3 = 0x33545844;
    private static final int FOURCC_DXT5 = 0x35545844;

    private int format;
    private int width;
    private int height;
    private final List<ByteBuffer> levels = new ArrayList<>();

    public void read(InputStream stream) {
        clear();
        if (stream == null) {
            return;
        }
        try (InputStream in = stream) {
            // Little-endian because DDS header fields are stored that way; the absolute getInt
            // calls below read fixed header offsets without moving the position.
            ByteBuffer file = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
            // Shorter than the 128-byte magic plus header, or not a DDS file: returns with no
            // levels.
            if (file.remaining() < 128 || file.getInt(0) != DDS_MAGIC) {
                return;
            }
            this.height = file.getInt(12);
            this.width = file.getInt(16);
            // A mip count of zero in the header still yields one level.
            int mipmaps = Math.max(1, file.getInt(28));
            int fourCC = file.getInt(84);
            int blockSize;
            switch (fourCC) {
                case FOURCC_DXT1:
                    this.format = EXTTextureCompressionS3TC.GL_COMPRESSED_RGBA_S3TC_DXT1_EXT;
                    blockSize = 8;
                    break;
                case FOURCC_DXT3:
                    this.format = EXTTextureCompressionS3TC.GL_COMPRESSED_RGBA_S3TC_DXT3_EXT;
                    blockSize = 16;
                    break;
                case FOURCC_DXT5:
                    this.format = EXTTextureCompressionS3TC.GL_COMPRESSED_RGBA_S3TC_DXT5_EXT;
                    blockSize = 16;
                    break;
                // An unsupported fourCC returns with no levels, though width and height are
                // already set.
                default:
                    return;
            }
            int offset = 128;
            int w = this.width;
            int h = this.height;
            for (int i = 0; i < mipmaps; i++) {
                // Levels are stored as 4x4 blocks, rounded up: a 64x64 DXT1 level is 16*16*8 =
                // 2048 bytes, the next 32x32 level is 512, and a 2x2 level still takes one block
                // of 8 bytes.
                int size = Math.max(1, (w + 3) / 4) * Math.max(1, (h + 3) / 4) * blockSize;
                // A truncated file keeps only the levels that fit whole.
                if (offset + size > file.capacity()) {
                    break;
                }
                ByteBuffer level = BufferUtils.createByteBuffer(size);
                // Copied into a direct buffer, as LWJGL's GL calls require; flip readies it to be
                // read from the start.
                level.put(file.array(), offset, size).flip();
                this.levels.add(level);
                offset += size;
                // Each side halves per level but never drops below 1.
                w = Math.max(1, w / 2);
                h = Math.max(1, h / 2);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getFormat() {
        return format;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ByteBuffer getData() {
        return levels.isEmpty() ? null : levels.get(0);
    }

    public int getMipmapCount() {
        return levels.size();
    }

    public ByteBuffer getMipmap(int i) {
        return levels.get(i + 1);
    }

    public void clear() {
        levels.clear();
    }
}
