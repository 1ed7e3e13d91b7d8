/*
 * Gets and sets a QuadProvider held by the implementing object.
 */
package unnamed;

public interface HolderAccessor {
    QuadProvider getHolder();

    void setHolder(QuadProvider holder);
}
