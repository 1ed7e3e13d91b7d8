package unnamed;

/**
 * A liquid block of a given fluid; it gives the fluid's light.
 */
public class FluidBlock extends LiquidBlock {
    /** The fluid of this block. */
    protected final Fluid a;

    public FluidBlock(Fluid fluid, Material material) {
        super(material);
        this.a = fluid;
        this.setLightLevel(fluid.luminosity);
    }

    public Fluid getFluid() {
        return this.a;
    }
}
