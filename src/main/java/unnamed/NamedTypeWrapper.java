package unnamed;

/**
 * Thin wrapper over a BlockType; every query delegates straight to it.
 */
public class NamedTypeWrapper implements NamedTypeApi{

    public BlockType block;

    public NamedTypeWrapper(BlockType block){
        this.block = block;
    }


    @Override
    public String getName() {
        return block.getName();
    }

    @Override
    public boolean isSolid() {
        return block.isSolid();
    }

    @Override
    public boolean isOpaque() {
        return block.isOpaque();
    }

    @Override
    public BlockType getBlockType() {
        return block;
    }

    @Override
    public Entity3 getMin() {
        // Bounds are wrapped through the factory, so each call returns a new object.
        return Vec3Factory.getInstance().create(block.getBoundsMin());
    }

    @Override
    public Entity3 getMax() {
        return Vec3Factory.getInstance().create(block.getBoundsMax());
    }
}
