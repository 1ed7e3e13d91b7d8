package unnamed;

/**
 * How a quad being built is lit: with diffuse (directional) shading or not, and with ambient
 * occlusion or not. reset puts both back to on for the next quad.
 */
public class QuadMaterial {
    /**
     * Both start on, the same as after reset.
     */
    private boolean diffuseLighting = true;
    private boolean ambientOcclusion = true;

    /**
     * Without a reset, a setting carries over to the next quad built with this object.
     */
    public void reset() {
        this.diffuseLighting = true;
        this.ambientOcclusion = true;
    }

    public boolean isDiffuseLighting() {
        return this.diffuseLighting;
    }

    public void setDiffuseLighting(boolean diffuseLighting) {
        this.diffuseLighting = diffuseLighting;
    }

    public boolean hasAmbientOcclusion() {
        return this.ambientOcclusion;
    }

    public void setAmbientOcclusion(boolean ambientOcclusion) {
        this.ambientOcclusion = ambientOcclusion;
    }
}
