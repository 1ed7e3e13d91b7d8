package unnamed;

/**
 * The shader pipeline as the held-item renderer asks it: whether it is on, and the light an item
 * is drawn with while it is.
 */
public final class ShaderManager {
    private static final ShaderManager INSTANCE = new ShaderManager();

    private ShaderManager() {
    }

    public static ShaderManager getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return Shaders.enabled;
    }

    /**
     * The packed light (sky light in the high word, block light in the low word) to draw with at
     * the position: the pipeline lights the item itself, so block light is taken as full and the
     * sky light is kept.
     */
    public int adjustLight(int x, int y, int z, int packedLight) {
        // & binds tighter than |, so the high word is kept and the low word becomes 240. For
        // example, 0x00A00030 gives 0x00A000F0.
        return packedLight & 0xFFFF0000 | 240;
    }
}
