package unnamed;

/**
 * A skin entry of a person's look that carries the texture made from its title.
 */
public interface SkinCapable {

    /** The texture, or null until it is made. */
    ResourceLocation getSkin();

    /**
     * After this, getSkin returns skin instead of null.
     */
    void setSkin(ResourceLocation skin);
}
