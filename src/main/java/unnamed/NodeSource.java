/*
 * Supplies a Tint through getNode for the implementing type.
 */
package unnamed;

public interface NodeSource
{
    Tint getNode();
}
