/*
 * Wraps an OpenGL vertex array object together with its attribute buffers and one index buffer.
 * Buffers are added while the VAO is bound, each with its own attribute pointer. The id passed to
 * enableAttributes is the buffer's position in that add order, not its attribute index. The enable
 * calls bind the VAO and the matching disable calls unbind it, so they pair up.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public class VertexArray {
    /**
     * Multiplied by the component count to give the byte stride; for example, 3 * 4 = 12 for a
     * three-float attribute.
     */
    private static final int ATTRIB_STRIDE = 4;
    private static final int ATTRIB_SIZE = 4;

    public final int vaoId;
    private final List<VertexBuffer> buffers = new ArrayList<>();
    private VertexBuffer indexBuffer;
    /**
     * The number of ints in the index buffer, which is the element count for drawing.
     */
    private int indexCount;

    public static VertexArray create() {
        int vaoId = GL30.glGenVertexArrays();
        return new VertexArray(vaoId);
    }

    private VertexArray(int vaoId) {
        this.vaoId = vaoId;
    }

    int getIndexCount() {
        return this.indexCount;
    }

    public void enableAttributes(int... idList) {
        this.bind();

        for (int id : idList) {
            // id indexes into buffers, so 0 is the first attribute added.
            VertexBuffer buffer = this.buffers.get(id);
            GL20.glEnableVertexAttribArray(buffer.getAttribIndex());
        }
    }

    public void disableAttributes(int... idList) {

        for (int id : idList) {
            VertexBuffer buffer = this.buffers.get(id);
            GL20.glDisableVertexAttribArray(buffer.getAttribIndex());
        }

        this.unbind();
    }

    void enableAll() {
        this.bind();

        for (VertexBuffer buffer : this.buffers) {
            GL20.glEnableVertexAttribArray(buffer.getAttribIndex());
        }
    }

    void disableAll() {
        for (VertexBuffer buffer : this.buffers) {
            GL20.glDisableVertexAttribArray(buffer.getAttribIndex());
        }

        this.unbind();
    }

    void setIndices(int[] arr) {
        // The element buffer is bound and left bound, so a VAO bound at this point keeps it.
        this.indexBuffer = VertexBuffer.create(GL15.GL_ELEMENT_ARRAY_BUFFER);
        this.indexBuffer.bind();
        this.indexBuffer.setIntData(arr);
        this.indexCount = arr.length;
    }

    public void addIntAttrAsFloat(int attribIndex, int[] arr, int step) {
        // Each int is converted to float so the data matches the float attribute pointer set
        // below.
        float[] floatArr = new float[arr.length];

        for (int i = 0; i < arr.length; ++i) {
            floatArr[i] = (float) arr[i];
        }

        VertexBuffer buffer = VertexBuffer.create(GL15.GL_ARRAY_BUFFER);
        buffer.bind();
        buffer.setFloatData(floatArr);
        buffer.setAttributePointer(attribIndex, step, ATTRIB_STRIDE);
        buffer.unbind();
        this.buffers.add(buffer);
    }

    void addFloatAttribute(int attribIndex, float[] arr, int step) {
        VertexBuffer buffer = VertexBuffer.create(GL15.GL_ARRAY_BUFFER);
        buffer.bind();
        buffer.setFloatData(arr);
        buffer.setAttributePointer(attribIndex, step, ATTRIB_STRIDE);
        buffer.unbind();
        this.buffers.add(buffer);
    }


    public void addIntAttribute(int attribIndex, int[] arr, int step) {
        VertexBuffer buffer = VertexBuffer.create(GL15.GL_ARRAY_BUFFER);
        buffer.bind();
        buffer.setIntData(arr);
        buffer.setAttributePointer(attribIndex, step, ATTRIB_STRIDE);
        buffer.unbind();
        this.buffers.add(buffer);
    }

    /**
     * Deletes the VAO and every GL buffer. setIndices must have run first, because the index
     * buffer is cleared without a null check.
     */
    public void clear() {
        GL30.glDeleteVertexArrays(this.vaoId);

        for (VertexBuffer buffer : this.buffers) {
            buffer.clear();
        }

        this.indexBuffer.clear();
    }

    public void bind() {
        GL30.glBindVertexArray(this.vaoId);
    }

    public void unbind() {
        GL30.glBindVertexArray(0);
    }
}
