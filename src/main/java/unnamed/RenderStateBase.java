package unnamed;

import javax.vecmath.Matrix4f;

/**
 * A named set of render state that a pipeline applies through these setters: line width, polygon
 * offset, raster position, colours, viewport and the model-view matrix. A subclass decides what
 * each setter does.
 */
public abstract class RenderStateBase {
    /**
     * All four fields are fixed at construction. Subclasses can read them but not change them.
     */
    public final String name;
    public final int colorComponents;
    public final int textureUnits;
    /**
     * The parent is typed as Object, and nothing in this class reads it.
     */
    public final Object parent;

    /**
     * name labels the state; colorComponents is the size of one colour (4 for RGBA); textureUnits
     * the number of texture units it sets up; parent the state it falls back to, or null.
     */
    public RenderStateBase(String name, int colorComponents, int textureUnits, Object parent) {
        this.name = name;
        this.colorComponents = colorComponents;
        this.textureUnits = textureUnits;
        this.parent = parent;
    }

    public abstract void setLineWidth(float lineWidth);

    public abstract void setOffset(float offset, float offsetFactor);

    public abstract void setPosition(float x, float y, float z);

    public abstract void setColor(float r, float g, float b, float a);

    public abstract void setClearColor(float r, float g, float b, float a);

    public abstract void setViewport(int x, int y, int width, int height);

    public abstract void setColorArray(float[] colors);

    /**
     * Each value is named mRC by row then column, as Matrix4f names its elements.
     */
    public abstract void setMatrixValues(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13,
            float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33);

    /**
     * The matrix is javax.vecmath's Matrix4f, not the LWJGL vector type.
     */
    public abstract void setMatrix(Matrix4f modelViewMatrix);
}
