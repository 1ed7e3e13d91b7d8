package unnamed;

/**
 * The nether's slime: a cube of magma that lives in fortresses and does not burn.
 */
public class MagmaCube extends Slime {

    public MagmaCube(World world) {
        super(world);
        // Set after super(world), so it holds over any value the Slime constructor assigns.
        this.isImmuneToFire = true;
    }
}
