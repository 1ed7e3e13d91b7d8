/*
 * Exposes a BlockType through NamedTypeApi, forwarding each query to the wrapped block and
 * converting its bound corners with Vec3Factory; the interface-named overrides forward to those
 * methods.
 */
package unnamed;

public class NamedTypeWrapper implements NamedTypeApi{

    public BlockType block;

    public NamedTypeWrapper(BlockType block){
        this.block = block;
    }


    @Override
    public String getName() {
        return block.getName();
    }

    public boolean isSolid() {
        return block.isSolid();
    }

    public boolean isOpaque() {
        return block.isOpaque();
    }

    public BlockType getBlockType() {
        return block;
    }

    public Entity3 getMin() {
        // Builds a new object from the block's bounds on every call, so the result never tracks
        // later changes to the block.
        return Vec3Factory.getInstance().create(block.getBoundsMin());
    }

    public Entity3 getMax() {
        return Vec3Factory.getInstance().create(block.getBoundsMax());
    }

    // The script interface names the methods above otherwise (same order and types).

    @Override
    public boolean isEnabled() {
        return isSolid();
    }

    @Override
    public boolean isVisible() {
        return isOpaque();
    }

    @Override
    public Entity3 getParent() {
        return getMin();
    }

    @Override
    public Entity3 getRoot() {
        return getMax();
    }

    @Override
    public BlockType getProperties() {
        return getBlockType();
    }

    /** A block is no damage source. */
    @Override
    public DamageSource getDamageSource() {
        return null;
    }
}
