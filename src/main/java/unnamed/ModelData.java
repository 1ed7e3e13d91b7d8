package unnamed;

import java.nio.ByteBuffer;

/**
 * A resource loaded and built for use: where it was read from and the bytes it was built into.
 */
public class ModelData {
    private final ResourceLocation location;
    /**
     * Kept as given, with no copy. Relative reads by any holder move the position that every other
     * holder sees.
     */
    private final ByteBuffer data;

    public ModelData(ResourceLocation location, ByteBuffer data) {
        this.location = location;
        this.data = data;
    }

    public ResourceLocation getLocation() {
        return this.location;
    }

    /** The built bytes, ready to hand to the loader that plays or draws them. */
    public ByteBuffer getData() {
        return this.data;
    }
}
