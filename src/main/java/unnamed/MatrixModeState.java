/*
 * Caches the current OpenGL matrix mode so that a setMatrixMode call with the cached value skips
 * glMatrixMode, and supports copying and comparing the cached state.
 */
package unnamed;

import org.lwjgl.opengl.ARBImaging;
import org.lwjglx.opengl.GL11;

public class MatrixModeState implements Copyable {
    protected int mode = GL11.GL_MODELVIEW;

    public MatrixModeState() {
    }

    public void setMatrixMode(int mode) {
        // only modelview, projection, texture and color modes are cached
        if (mode != GL11.GL_MODELVIEW
                && mode != GL11.GL_PROJECTION
                && mode != GL11.GL_TEXTURE
                && mode != GL11.GL_COLOR) {
            // Other modes go straight to GL without touching the cached field.
            GL11.glMatrixMode(mode);
            return;
        }
        // GL.shouldBypassCache() forces the GL call even when the cached mode already matches.
        if ((this.mode != mode) || GL.shouldBypassCache()) {
            this.mode = mode;
            GL11.glMatrixMode(mode);
        }
    }

    // returns the glGet key of the matrix belonging to the current mode
    public int getMatrixModeQuery() {
        // Every cached mode, including the color mode GL_COLOR, has an entry here.
        int query = switch (this.mode) {
            case GL11.GL_MODELVIEW -> GL11.GL_MODELVIEW_MATRIX;
            case GL11.GL_PROJECTION -> GL11.GL_PROJECTION_MATRIX;
            case GL11.GL_TEXTURE -> GL11.GL_TEXTURE_MATRIX;
            case GL11.GL_COLOR -> ARBImaging.GL_COLOR_MATRIX;
            // Reached only if the protected field holds a mode outside the four that setMatrixMode
            // stores.
            default -> throw new IllegalStateException("Unexpected value: " + this.mode);
        };
        return query;
    }

    public MatrixModeState copyFrom(MatrixModeState other) {
        this.mode = other.mode;
        return this;
    }

    @Override
    public boolean isEqualTo(Object o) {
        if (this == o) return true;
        // A pattern-matching instanceof, so null and other types compare unequal.
        if (!(o instanceof MatrixModeState other)) return false;
        return this.mode == other.mode;
    }

    public MatrixModeState copy() {
        return new MatrixModeState().copyFrom(this);
    }

    public int getMode() {
        return this.mode;
    }

    public Object duplicate() {
        return copy();
    }

    @Override
    public Object copyFrom(Object o) {
        // Casts without checking, so an argument of another type throws ClassCastException.
        return copyFrom((MatrixModeState) o);
    }
}
