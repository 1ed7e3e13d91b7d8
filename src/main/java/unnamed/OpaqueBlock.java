package unnamed;

public class OpaqueBlock extends Block2
{
    // whether the block is drawn as a solid cube
    public boolean opaque;

    public OpaqueBlock(Material material, boolean opaque)
    {

        super(material);
        this.opaque = opaque;
    }

    @Override
    public void onEntityCollidedWithBlock(World world, int i, int j, int k, Entity entity)
    {
        // Any entity touching the block is slowed as if in a web; with no collision box it can
        // walk into it.
        entity.setInWeb();
    }

    @Override
    public boolean isOpaqueCube()
    {
        return opaque;
    }

    // Non-opaque blocks hide their faces against the same block
    @Override
    public boolean shouldSideBeRendered(IBlockAccess blockaccess, int i, int j, int k, int l)
    {
        Block2 block = blockaccess.getBlock(i, j, k);
        // For non-opaque blocks a face next to the same block is hidden, so a mass of them renders
        // as one shell.
        return !opaque && block == this ? false : super.shouldSideBeRendered(blockaccess, i, j, k, l);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int i, int j, int k)
    {
        // A null box means entities never collide with this block.
        return null;
    }

}
