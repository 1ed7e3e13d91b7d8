/*
 * Places a collide block next to the clicked face and carries over bounds saved in the stack's tag
 * by BlockCollide.getPickBlock; stacks hold one.
 */
package unnamed;

public class ItemCollideBlock extends Item {

    public ItemCollideBlock() {
        super();
        this.setMaxStackSize(1);
    }

    @Override
    public boolean onItemUse(ItemStack stack, PlayerEntity2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        TileEntityBlockCollide tile = new TileEntityBlockCollide();
        // With no tag, the tile keeps the full-cube defaults.
        if(stack.getTagCompound() != null) {
            tile.readBounds(stack.getTagCompound(), null);
        }
        // Moves to the neighbouring cell on the clicked side, so side 1 at y 64 places at y 65.
        switch(side) {
        case 0: --y; break;
        case 1: ++y; break;
        case 2: --z; break;
        case 3: ++z; break;
        case 4: --x; break;
        case 5: ++x; break;
        }
        world.setBlock(x,y,z,CollideMod.collideBlock);
        world.setTileEntity(x, y, z, tile);
        return true;
    }

    @Override
    public void registerIcons(IIconRegister iconRegister) {
    }
}
