/*
 * Batches display list ids for one grid position and replays them with a single translation
 * relative to a camera point. begin resets the batch and records the position and camera, add
 * appends ids, draw flips the buffer once and calls the lists, and invalidate marks the batch
 * unusable until the next begin.
 */
package unnamed;

import java.nio.IntBuffer;

import org.lwjglx.opengl.GL11;

// collects display list ids and calls them translated relative to the camera
public class RenderList2 {

    public int posX;
    public int posY;
    public int posZ;
    private double camX;
    private double camY;
    private double camZ;
    /**
     * Holds up to 65536 list ids. While filling, its position counts the added ids; after the
     * first draw it marks the readable range.
     */
    private final IntBuffer buffer;
    private boolean valid;
    private boolean compiled;
    private static final String id = "CL_00000957";

    public RenderList2() {
        buffer = org.lwjgl.BufferUtils.createIntBuffer(65536);
    }

    public void begin(int posX, int posY, int posZ, double camX, double camY, double camZ) {
        valid = true;
        buffer.clear();
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.camX = camX;
        this.camY = camY;
        this.camZ = camZ;
    }

    public boolean matches(int x, int y, int z) {
        // Returns false after invalidate, even if the coordinates match.
        return valid && x == posX && y == posY && z == posZ;
    }

    public void add(int value) {
        buffer.put(value);
        // A full buffer triggers draw, which flips the buffer for reading.
        if(buffer.remaining() == 0) {
            draw();
        }
    }

    // flips the buffer on the first call, then calls the stored lists
    public void draw() {
        if(valid) {
            if(!compiled) {
                buffer.flip();
                compiled = true;
            }
            if(buffer.remaining() > 0) {
                GlWrapper.glPushMatrix();
                // Subtracting in double before the cast keeps precision far from the origin; for
                // example, posX 16 and camX 10.5 give 5.5.
                GlWrapper.glTranslatef((float)(posX - camX), (float)(posY - camY), (float)(posZ - camZ));
                GL11.glCallLists(buffer);
                GlWrapper.glPopMatrix();
            }
        }
    }

    public void invalidate() {
        valid = false;
        compiled = false;
    }
}
