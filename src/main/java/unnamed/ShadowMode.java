/*
 * Order matters: PostProcessor's test of ordinal() above 1 matches only ALL.
 */
package unnamed;

public enum ShadowMode {
    NONE,
    DIRECTIONAL,
    ALL;
}
