/*
 * Exposes a single float scale value for the implementing type.
 */
package unnamed;

public interface HasScale
{
    float getScale();
}
