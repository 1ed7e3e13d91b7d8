package unnamed;

/**
 * Textures of the character screens' widgets.
 */
public class Textures2 {
    /** The sprite sheet of the text area's scroll bar. */
    public static final ResourceLocation SCROLLBAR = new ResourceLocation("customnpcs:textures/gui/scrollbar.png");
}
