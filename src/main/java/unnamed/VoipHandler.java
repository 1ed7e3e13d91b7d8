/*
 * Declares loading a resource, playing a named sound, and returning the current World.
 */
package unnamed;

public interface VoipHandler {
    void load(ResourceLocation location);

    int play(String sound, float volume, float pitch, int priority, boolean loop);

    World getWorld();
}
