package unnamed;

/**
 * Callbacks for display resizes, per-frame rendering, ticks with pointer data, and asset loads.
 */
public interface Listener {

    void onResize(int newWidth, int newHeight);

    void onRender(Resolution resolution, float partialTicks, boolean focused, int mouseX, int mouseY);

    void onTick(int mousePressedX, int mousePressedY, float mounseOffsetX);

    void onAssetLoad(ResourceLocation location);

}
