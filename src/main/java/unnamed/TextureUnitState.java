package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The fixed-function state of one texture unit: which texture targets are enabled and the texture
 * environment mode.
 */
public class TextureUnitState {
    private boolean texture2DEnabled;
    private boolean texture3DEnabled;
    /**
     * GL_MODULATE is the GL default environment mode, so a fresh state matches a fresh unit.
     */
    private int envMode = GL11.GL_MODULATE;

    public boolean isTexture2DEnabled() {
        return texture2DEnabled;
    }

    public void setTexture2DEnabled(boolean enabled) {
        this.texture2DEnabled = enabled;
    }

    public boolean isTexture3DEnabled() {
        return texture3DEnabled;
    }

    public void setTexture3DEnabled(boolean enabled) {
        this.texture3DEnabled = enabled;
    }

    public int getEnvMode() {
        return envMode;
    }

    public void setEnvMode(int envMode) {
        this.envMode = envMode;
    }

    /** Whether the other unit has the same state. */
    public boolean matches(TextureUnitState other) {
        // A null unit never matches, so comparing against no recorded state always counts as a
        // change.
        return other != null && texture2DEnabled == other.texture2DEnabled && texture3DEnabled == other.texture3DEnabled
                && envMode == other.envMode;
    }
}
