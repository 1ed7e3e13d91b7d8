/*
 * Wraps one GL buffer name together with the target it binds to. create generates the name, and
 * clear deletes it while this object keeps the old id. bind must come before upload, because
 * glBufferData fills whichever buffer is bound at that target.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL15;

public class BufferObject {
    private final int bufferId;
    private final int target;

    private BufferObject(int bufferId, int target) {
        this.bufferId = bufferId;
        this.target = target;
    }

    public static BufferObject create(int target) {
        int bufferId = GL15.glGenBuffers();
        return new BufferObject(bufferId, target);
    }

    public void bind() {
        GL15.glBindBuffer(this.target, this.bufferId);
    }

    public void unbind() {
        GL15.glBindBuffer(this.target, 0);
    }

    void upload(ByteBuffer buffer) {
        GL15.glBufferData(this.target, buffer, GL15.GL_STATIC_DRAW);
    }

    public void clear() {
        GL15.glDeleteBuffers(this.bufferId);
    }

    public int getBufferId() {
        return this.bufferId;
    }
}
