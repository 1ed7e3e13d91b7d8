package unnamed;

/**
 * How a scripted item is shown: the texture it is drawn with (a path or web address, looked up
 * in LazyTextures), its tint, and its offset, turn, scale and spin speed on each axis.
 */
public class ArmorStandState {
    public String textureId = "";
    /** 0xRRGGBB tint; white leaves the texture as it is. */
    public int color = 0xFFFFFF;
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    /**
     * Scale starts at 1 on every axis, so a new state draws the item at its natural size.
     */
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float scaleZ = 1.0F;
    /** Degrees turned per tick about each axis. */
    public float spinX;
    public float spinY;
    public float spinZ;
    /** The stack whose enchantments decide the glint. */
    public ItemStack enchantments;

    /**
     * Returns the tint exactly as stored; nothing masks it to the low 24 bits.
     */
    public int getColor() {
        return this.color;
    }
}
