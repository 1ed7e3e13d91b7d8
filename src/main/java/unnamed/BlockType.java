package unnamed;

/**
 * What a block offers to code that needs only its name, registry key, solidity and bounds.
 */
public abstract class BlockType {
    public abstract String getName();

    public abstract String getKey();

    public abstract boolean isSolid();

    public abstract boolean isOpaque();

    /**
     * The low corner; getBoundsMax gives the opposite one.
     */
    public abstract Vec3 getBoundsMin();

    public abstract Vec3 getBoundsMax();
}
