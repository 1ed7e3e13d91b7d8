package unnamed;

/**
 * A plain minecart that carries a rider and nothing else.
 */
public class EmptyMinecart extends AbstractMinecart {

    public EmptyMinecart(World world) {
        super(world);
    }

    public EmptyMinecart(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public int getMinecartType() {
        return 0;
    }

    /** A player gets in when the cart is free and the player rides nothing else. */
    @Override
    public boolean interactFirst(PlayerEntity2 player) {
        // While another player rides, the click is taken as handled, and nobody mounts.
        if (this.riddenByEntity != null && this.riddenByEntity instanceof PlayerEntity2 && this.riddenByEntity != player) {
            return true;
        }
        if (this.riddenByEntity != null && this.riddenByEntity != player) {
            return false;
        }
        // Mounting happens only on the server. The client still answers true, so it treats the
        // click as used.
        if (!this.world.isRemote) {
            player.mountEntity(this);
        }
        return true;
    }
}
