/*
 * Gathers vertices into an int array in a fixed 8-int layout and hands them to OpenGL as
 * client-side arrays. startDrawing opens a batch and clears the attribute flags, the setters hold
 * the current texture, colour, normal and brightness, addVertex writes them into the next slot,
 * and draw sends the batch through drawArrays and resets. Between startCapture and endCapture,
 * draw keeps copies instead and the returned Runnable replays them. The remaining calls take
 * immediate-mode style requests: vertex data goes into the batch, state and matrix changes go to
 * GL.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

/**
 * Collects vertices between startDrawing and draw, then hands them to GL as client arrays.
 * Each vertex takes 8 ints: x, y, z, u, v, color, normal, brightness.
 */
public class BufferBuilder {
    private static final int INITIAL_CAPACITY = 0x10000;

    /**
     * Per vertex: slots 0 to 2 hold position floats, 3 and 4 texture floats, 5 packed colour, 6
     * packed normal, 7 brightness; that is 32 bytes, the stride drawArrays gives GL.
     */
    protected int[] rawIntBuffer = new int[INITIAL_CAPACITY];
    protected int capacity = INITIAL_CAPACITY;
    /**
     * Ints written in the current batch, 8 per vertex, which is also the next write position.
     */
    protected int rawBufferIndex;
    protected int vertexCount;
    protected int drawMode;
    /**
     * startDrawing and draw must alternate; each throws if called out of turn.
     */
    protected boolean isDrawing;
    /**
     * The has* flags are cleared by startDrawing and set by the first call to the matching setter;
     * from then on every addVertex writes that slot. Vertices added before the setter keep
     * whatever an earlier batch left in those slots.
     */
    protected boolean hasTexture;
    protected boolean hasColor;
    protected boolean hasNormal;
    protected boolean hasLightmap;
    /**
     * Set by disableColor and cleared only by startDrawing; while set, the colour setters and
     * bindVec leave colour alone.
     */
    protected boolean noColor;
    /**
     * Added to every position in addVertex, in double precision before the float cast.
     */
    protected double xOffset;
    protected double yOffset;
    protected double zOffset;

    private double textureU;
    private double textureV;
    private int color;
    private int normal;
    private int brightness;

    /**
     * Direct buffer reused by every drawArrays call and replaced when a batch needs more room.
     */
    private ByteBuffer byteBuffer;
    /**
     * Non-null only between startCapture and endCapture; draw checks it to choose keeping over
     * drawing.
     */
    private List<CapturedDraw> capture;

    public void startDrawingQuads() {
        this.startDrawing(GL11.GL_QUADS);
    }

    public void startDrawing(int mode) {
        if (this.isDrawing) {
            throw new IllegalStateException("Already drawing");
        }
        this.isDrawing = true;
        // reset only rewinds the counters; old vertex data stays in rawIntBuffer.
        this.reset();
        this.drawMode = mode;
        this.hasNormal = false;
        this.hasColor = false;
        this.hasTexture = false;
        this.hasLightmap = false;
        this.noColor = false;
    }

    public void reset() {
        this.vertexCount = 0;
        this.rawBufferIndex = 0;
    }

    public int draw() {
        if (!this.isDrawing) {
            throw new IllegalStateException("Not drawing");
        }
        this.isDrawing = false;
        int ints = this.rawBufferIndex;
        if (this.capture != null) {
            if (this.vertexCount > 0) {
                // Copied to its used length because the next batch overwrites rawIntBuffer.
                int[] data = Arrays.copyOf(this.rawIntBuffer, ints);
                int mode = this.drawMode;
                int count = this.vertexCount;
                this.capture.add(new CapturedDraw(data, mode, count, this.hasTexture, this.hasLightmap, this.hasColor, this.hasNormal));
            }
        } else if (this.vertexCount > 0) {
            // An empty batch sends nothing to GL but still resets and returns 0.
            this.drawArrays(this.rawIntBuffer, ints, this.drawMode, this.vertexCount, this.hasTexture, this.hasLightmap, this.hasColor, this.hasNormal);
        }
        // Bytes of vertex data: 16 vertices use 128 ints, so 512 bytes.
        int written = ints * 4;
        this.reset();
        return written;
    }

    /**
     * From now on draw() keeps the vertices instead of drawing them, until endCapture hands them
     * back as one replayable draw.
     */
    public void startCapture() {
        this.capture = new ArrayList<>();
    }

    /** Ends the capture; the result draws the kept vertices with only the arrays asked for. */
    public Runnable endCapture(boolean texture, boolean lightmap, boolean color, boolean normal) {
        List<CapturedDraw> draws = this.capture;
        this.capture = null;
        // Each array is enabled only when the kept draw had it and the caller asks for it, so one
        // capture can replay, for example, without colour. The Runnable can run any number of
        // times, each time under whatever GL state is current.
        return () -> {
            for (CapturedDraw draw : draws) {
                this.drawArrays(draw.data, draw.data.length, draw.mode, draw.vertexCount, draw.hasTexture && texture,
                        draw.hasLightmap && lightmap, draw.hasColor && color, draw.hasNormal && normal);
            }
        };
    }

    private void drawArrays(int[] source, int ints, int mode, int vertexCount, boolean hasTexture, boolean hasLightmap, boolean hasColor, boolean hasNormal) {
        // Sized to at least the batch and never below 262144 bytes, four per int of the initial
        // capacity.
        if (this.byteBuffer == null || this.byteBuffer.capacity() < ints * 4) {
            this.byteBuffer = BufferUtils.createByteBuffer(Math.max(ints * 4, INITIAL_CAPACITY * 4));
        }
        ByteBuffer bytes = this.byteBuffer;
        bytes.clear();
        // The int view uses the buffer's byte order, native for a buffer from BufferUtils, so
        // floats and packed values sit in memory as GL reads them.
        IntBuffer intView = bytes.asIntBuffer();
        intView.put(source, 0, ints);
        // The limit makes every slice end after the last vertex.
        bytes.limit(ints * 4);

        if (hasTexture) {
            // Texture floats start at byte 12, slot 3.
            FloatBuffer tex = slice(bytes, 12).asFloatBuffer();
            GL11.glTexCoordPointer(2, GL11.GL_FLOAT, 32, tex);
            GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        }
        if (hasLightmap) {
            // Brightness at byte 28 is read as two shorts for the second texture unit; the active
            // client texture goes back to unit 0 so later texture pointer calls reach the main
            // texture.
            ShortBuffer light = slice(bytes, 28).asShortBuffer();
            GL13.glClientActiveTexture(GL13.GL_TEXTURE1);
            GL11.glTexCoordPointer(2, GL11.GL_SHORT, 32, light);
            GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            GL13.glClientActiveTexture(GL13.GL_TEXTURE0);
        }
        if (hasColor) {
            // Colour at byte 20 is read as four unsigned bytes in memory order, which is why
            // setColorRGBA packs by native byte order.
            GL11.glColorPointer(4, GL11.GL_UNSIGNED_BYTE, 32, slice(bytes, 20));
            GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
        }
        if (hasNormal) {
            // Normal at byte 24 is read as three signed bytes.
            GL11.glNormalPointer(GL11.GL_BYTE, 32, slice(bytes, 24));
            GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);
        }
        GL11.glVertexPointer(3, GL11.GL_FLOAT, 32, slice(bytes, 0).asFloatBuffer());
        GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glDrawArrays(mode, 0, vertexCount);
        // The vertex array is switched off each time; the others below are switched off only if
        // they were switched on above.
        GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);

        if (hasTexture) {
            GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        }
        if (hasLightmap) {
            GL13.glClientActiveTexture(GL13.GL_TEXTURE1);
            GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            GL13.glClientActiveTexture(GL13.GL_TEXTURE0);
        }
        if (hasColor) {
            GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
        }
        if (hasNormal) {
            GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
        }
    }

    private static ByteBuffer slice(ByteBuffer bytes, int offset) {
        // duplicate leaves the shared buffer's position alone, and the order is set again because
        // a ByteBuffer slice starts big-endian whatever its source uses.
        ByteBuffer view = bytes.duplicate();
        view.position(offset);
        return view.slice().order(ByteOrder.nativeOrder());
    }

    public void setTextureUV(double u, double v) {
        this.hasTexture = true;
        this.textureU = u;
        this.textureV = v;
    }

    public void setBrightness(int brightness) {
        this.hasLightmap = true;
        this.brightness = brightness;
    }

    public void setColorOpaque(float red, float green, float blue) {
        // Each channel from 0.0 to 1.0 is scaled by 255 and truncated, so 0.5 becomes 127;
        // out-of-range values are clamped by the int form.
        this.setColorOpaque((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F));
    }

    public void setColorRGBA(float red, float green, float blue, float alpha) {
        this.setColorRGBA((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    public void setColorRGBA_F(float red, float green, float blue, float alpha) {
        this.setColorRGBA(red, green, blue, alpha);
    }

    public void setColorOpaque(int red, int green, int blue) {
        this.setColorRGBA(red, green, blue, 255);
    }

    public void setColorRGBA(int red, int green, int blue, int alpha) {
        if (this.noColor) {
            return;
        }
        red = Math.max(0, Math.min(255, red));
        green = Math.max(0, Math.min(255, green));
        blue = Math.max(0, Math.min(255, blue));
        alpha = Math.max(0, Math.min(255, alpha));
        this.hasColor = true;
        // Packed so the bytes in memory read red, green, blue, alpha on either byte order. Example
        // on a little-endian machine: opaque red is 0xFF0000FF, stored as bytes FF 00 00 FF.
        if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            this.color = alpha << 24 | blue << 16 | green << 8 | red;
        } else {
            this.color = red << 24 | green << 16 | blue << 8 | alpha;
        }
    }

    public void setColorOpaque(int rgb) {
        // Takes a 0xRRGGBB value: 0x336699 gives 51, 102, 153; bits above the low 24 are ignored.
        this.setColorOpaque(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255);
    }

    public void setColorRGBA(int rgb, int alpha) {
        this.setColorRGBA(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, alpha);
    }

    public void disableColor() {
        this.noColor = true;
    }

    public void addVertexWithUV(double x, double y, double z, double u, double v) {
        this.setTextureUV(u, v);
        this.addVertex(x, y, z);
    }

    public void addVertex(double x, double y, double z) {
        // Doubles the array once fewer than 32 ints, four vertices, remain: with 65536 ints, index
        // 65504 grows it to 131072. The copy makes rawIntBuffer a new array afterwards.
        if (this.rawBufferIndex >= this.capacity - 32) {
            this.capacity *= 2;
            this.rawIntBuffer = Arrays.copyOf(this.rawIntBuffer, this.capacity);
        }
        int i = this.rawBufferIndex;
        if (this.hasTexture) {
            this.rawIntBuffer[i + 3] = Float.floatToRawIntBits((float) this.textureU);
            this.rawIntBuffer[i + 4] = Float.floatToRawIntBits((float) this.textureV);
        }
        if (this.hasColor) {
            this.rawIntBuffer[i + 5] = this.color;
        }
        if (this.hasNormal) {
            this.rawIntBuffer[i + 6] = this.normal;
        }
        if (this.hasLightmap) {
            this.rawIntBuffer[i + 7] = this.brightness;
        }
        this.rawIntBuffer[i] = Float.floatToRawIntBits((float) (x + this.xOffset));
        this.rawIntBuffer[i + 1] = Float.floatToRawIntBits((float) (y + this.yOffset));
        this.rawIntBuffer[i + 2] = Float.floatToRawIntBits((float) (z + this.zOffset));
        this.rawBufferIndex += 8;
        ++this.vertexCount;
    }

    public void setNormal(float x, float y, float z) {
        this.hasNormal = true;
        // Each axis from -1.0 to 1.0 becomes a signed byte by scaling by 127 and truncating; x
        // sits in the low byte, then y, then z, with the top byte 0. Example: (0, -1, 0) gives
        // -127, stored as 0x81, so 0x8100.
        this.normal = (byte) ((int) (x * 127.0F)) & 255
                | ((byte) ((int) (y * 127.0F)) & 255) << 8
                | ((byte) ((int) (z * 127.0F)) & 255) << 16;
    }

    public void setTranslation(double x, double y, double z) {
        this.xOffset = x;
        this.yOffset = y;
        this.zOffset = z;
    }

    /**
     * Adds to the current offset, where setTranslation replaces it.
     */
    public void addTranslation(float x, float y, float z) {
        this.xOffset += x;
        this.yOffset += y;
        this.zOffset += z;
    }

    public int getVertexCount() {
        return this.vertexCount;
    }

    public int getDrawMode() {
        return this.drawMode;
    }

    public boolean isDrawing() {
        return this.isDrawing;
    }

    // Immediate-mode calls as ImmediateGl hands them on: vertex data goes into this buffer, state
    // and matrix calls go straight to GL.

    /** The primitive being collected, or -1 when nothing is being drawn. */
    public int getState() {
        return this.isDrawing ? this.drawMode : -1;
    }

    public void vertex3d(double x, double y, double z) {
        this.addVertex(x, y, z);
    }

    public void vertex2d(double x, double y) {
        this.addVertex(x, y, 0.0D);
    }

    public void drawQuad(double x, double y, double z, double u, double v) {
        this.addVertexWithUV(x, y, z, u, v);
    }

    public void normal3d(double x, double y, double z) {
        this.setNormal((float) x, (float) y, (float) z);
    }

    public void color4f(float red, float green, float blue, float alpha) {
        this.setColorRGBA_F(red, green, blue, alpha);
    }

    public void color3b(byte red, byte green, byte blue) {
        // Masking maps negative bytes to 128 to 255, so (byte) -1 gives full intensity.
        this.setColorOpaque(red & 255, green & 255, blue & 255);
    }

    /** Draws what was collected since startDrawing. */
    public void endPrimitive() {
        this.draw();
    }

    /** One vertex at the position, in this buffer's 8-int layout. */
    public VertexBatch createVec3(float x, float y, float z) {
        // Slots 3 to 7 stay zero and every attribute flag is false, so only the position is used.
        int[] data = new int[8];
        data[0] = Float.floatToRawIntBits(x);
        data[1] = Float.floatToRawIntBits(y);
        data[2] = Float.floatToRawIntBits(z);
        return new VertexBatch(data, 8, 1, false, false, false, false);
    }

    /** Adds the batch's vertices (8 ints each), with the texture, colour and normal it has. */
    public void bindVec(VertexBatch batch) {
        int[] data = batch.getData();
        for (int v = 0; v < batch.getVertexCount(); ++v) {
            int i = v * 8;
            // Texture goes through setTextureUV, turning the stored float into a double and back.
            if (batch.hasTexCoords) {
                this.setTextureUV(Float.intBitsToFloat(data[i + 3]), Float.intBitsToFloat(data[i + 4]));
            }
            // Colour is copied packed as stored, with no clamping, and only while disableColor is
            // not in force; flags set here hold for the rest of the batch.
            if (batch.hasColors && !this.noColor) {
                this.hasColor = true;
                this.color = data[i + 5];
            }
            if (batch.hasNormals) {
                this.hasNormal = true;
                this.normal = data[i + 6];
            }
            this.addVertex(Float.intBitsToFloat(data[i]), Float.intBitsToFloat(data[i + 1]), Float.intBitsToFloat(data[i + 2]));
        }
    }

    public void setTexEnv(int target, int pname, int param) {
        GL11.glTexEnvi(target, pname, param);
    }

    public void enable(int cap) {
        GL.glEnable(cap);
    }

    public void setShadeModel(int mode) {
        GL.glShadeModel(mode);
    }

    public void setPixelStore(int pname, int param) {
        GL11.glPixelStorei(pname, param);
    }

    public void setViewport(int x, int y, int width, int height) {
        GL.glViewport(x, y, width, height);
    }

    public void setMatrixMode(int mode) {
        GL.glMatrixMode(mode);
    }

    public void loadIdentity() {
        GL.glLoadIdentity();
    }

    public void translate(float x, float y, float z) {
        GL.glTranslatef(x, y, z);
    }

    public void scale(float x, float y, float z) {
        GL.glScalef(x, y, z);
    }

    /** Turns by x, y and z degrees about the X, Y and Z axes, in that order. */
    public void rotate(float x, float y, float z) {
        // Each glRotatef multiplies onto the current matrix, so vertices drawn afterwards turn
        // about Z first, then Y, then X.
        GL.glRotatef(x, 1.0F, 0.0F, 0.0F);
        GL.glRotatef(y, 0.0F, 1.0F, 0.0F);
        GL.glRotatef(z, 0.0F, 0.0F, 1.0F);
    }

    /**
     * One batch kept by draw during a capture: its ints trimmed to the used length, the primitive
     * mode and vertex count, and which arrays it wrote.
     */
    private static final class CapturedDraw {
        final int[] data;
        final int mode;
        final int vertexCount;
        final boolean hasTexture;
        final boolean hasLightmap;
        final boolean hasColor;
        final boolean hasNormal;

        CapturedDraw(int[] data, int mode, int vertexCount, boolean hasTexture, boolean hasLightmap, boolean hasColor, boolean hasNormal) {
            this.data = data;
            this.mode = mode;
            this.vertexCount = vertexCount;
            this.hasTexture = hasTexture;
            this.hasLightmap = hasLightmap;
            this.hasColor = hasColor;
            this.hasNormal = hasNormal;
        }
    }
}
