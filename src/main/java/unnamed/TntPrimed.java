package unnamed;

/**
 * The crystal that world generation sets on top of ice spikes; it only ages, and the renderer
 * spins and bobs it by its age.
 */
public class TntPrimed extends Entity {
    public TntPrimed(World world) {
        super(world);
        // The hitbox is two blocks wide and two blocks tall.
        this.setSize(2.0F, 2.0F);
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }
}
