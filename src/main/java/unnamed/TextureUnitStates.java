/*
 * Keeps three parallel arrays sized GL.TEXTURE_UNITS, all indexed by texture unit and filled in
 * the constructor before any getter can run. equals compares two instances unit by unit through
 * matches.
 */
package unnamed;

import org.joml.Matrix4fStack;
import org.lwjgl.opengl.GL11;

/**
 * Per-texture-unit state, texture and matrix stack, one slot for each of GL.TEXTURE_UNITS units.
 */
public class TextureUnitStates {

    private final TextureUnitState[] unitStates = new TextureUnitState[GL.TEXTURE_UNITS];
    private final Texture[] textures = new Texture[GL.TEXTURE_UNITS];
    public final Matrix4fStack[] matrixStacks = new Matrix4fStack[GL.TEXTURE_UNITS];

    public TextureUnitStates() {
        for (int i = 0; i < GL.TEXTURE_UNITS; i++) {
            unitStates[i] = new TextureUnitState();
            textures[i] = new Texture(GL11.GL_TEXTURE_2D);
            // Each stack is created with depth GL.MATRIX_STACK_DEPTH, which bounds how many pushes
            // it accepts.
            matrixStacks[i] = new Matrix4fStack(GL.MATRIX_STACK_DEPTH);
        }
    }

    public TextureUnitState getUnitState(int index) {
        // The index must lie in 0 to GL.TEXTURE_UNITS - 1; otherwise the array access throws.
        return unitStates[index];
    }

    public Texture getTexture(int index) {
        return textures[index];
    }

    public Matrix4fStack getMatrixStack(int index) {
        return matrixStacks[index];
    }

    @Override
    public boolean equals(Object state) {
        if (this == state) {
            return true;
        } else if (state instanceof TextureUnitStates other) {

            for (int i = 0; i < GL.TEXTURE_UNITS; i++) {
                if (!unitStates[i].matches(other.unitStates[i]))
                    return false;

                if (!textures[i].matches(other.textures[i]))
                    return false;

            }
            return true;
        } else {
            return false;
        }
    }
    /**
     * Returns the internal array, not a copy, so writes through it change this object.
     */
    public TextureUnitState[] getUnitStates() {
        return unitStates;
    }

    public Texture[] getTextures() {
        return textures;
    }

    public Matrix4fStack[] getMatrixStacks() {
        return matrixStacks;
    }
}
