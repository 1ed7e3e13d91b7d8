/*
 * Owns one OpenGL buffer name and the target it binds to. Data uploads and the attribute pointer
 * act on whatever buffer is bound to that target, so bind must be called first. An upload copies
 * the array into a direct NIO buffer and passes it to glBufferData with static draw usage.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;

public class VertexBuffer {
    private final int bufferId;
    private final int target;
    /**
     * Stays 0 until setAttributePointer is called.
     */
    private int attribIndex;

    private VertexBuffer(int id, int targetType) {
        this.bufferId = id;
        this.target = targetType;
    }

    public static VertexBuffer create(int target) {
        int id = GL15.glGenBuffers();
        return new VertexBuffer(id, target);
    }

    public void bind() {
        GL15.glBindBuffer(this.target, this.bufferId);
    }

    public void unbind() {
        GL15.glBindBuffer(this.target, 0);
    }

    void setFloatData(float[] data) {
        FloatBuffer buffer = BufferUtils.createFloatBuffer(data.length);
        buffer.put(data);
        // flip sets the limit to the written length and the position to 0, so glBufferData uploads
        // exactly data.length values.
        buffer.flip();
        this.uploadFloat(buffer);
    }

    void setIntData(int[] data) {
        IntBuffer buffer = BufferUtils.createIntBuffer(data.length);
        buffer.put(data);
        buffer.flip();
        this.uploadInt(buffer);
    }

    private void uploadInt(IntBuffer buffer) {
        GL15.glBufferData(this.target, buffer, GL15.GL_STATIC_DRAW);
    }

    private void uploadFloat(FloatBuffer buffer) {
        GL15.glBufferData(this.target, buffer, GL15.GL_STATIC_DRAW);
    }

    public void clear() {
        GL15.glDeleteBuffers(this.bufferId);
    }

    void setAttributePointer(int attribIndex, int buffSize, int stride) {
        this.attribIndex = attribIndex;
        // The pointer refers to the buffer bound to GL_ARRAY_BUFFER and is recorded in the bound
        // VAO. The byte stride is buffSize * stride, for example 2 * 4 = 8 for texture
        // coordinates, with offset 0.
        GL20.glVertexAttribPointer(attribIndex, buffSize, GL11.GL_FLOAT, false, buffSize * stride, 0L);
    }

    public int getAttribIndex() {
        return this.attribIndex;
    }
}
