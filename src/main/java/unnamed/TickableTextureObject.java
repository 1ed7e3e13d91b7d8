/*
 * Combines resource loading and per-tick updates into one texture contract.
 */
package unnamed;

public interface TickableTextureObject extends LoadedTexture, Tickable {
}
