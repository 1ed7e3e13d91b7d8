package unnamed;

/**
 * Posted each server tick after a minecart has moved, with the block it is on.
 */
public class MinecartMoveEvent extends Component {

    public final AbstractMinecart minecart;
    /**
     * Block coordinates of the block the cart is on, not the cart's exact position.
     */
    public final int x;
    public final int y;
    public final int z;

    public MinecartMoveEvent(AbstractMinecart minecart, int x, int y, int z) {
        this.minecart = minecart;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
