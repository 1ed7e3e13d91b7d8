package unnamed;

/**
 * A liquid block of a given fluid; it gives the fluid's light.
 */
public class FluidBlock extends LiquidBlock {
    /** The fluid of this block. */
    protected final Fluid fluid;

    public FluidBlock(Fluid fluid, Material material) {
        super(material);
        this.fluid = fluid;
        // Light is taken from the fluid once, here, so a later change to the fluid's luminosity
        // does not reach this block.
        this.setLightLevel(fluid.luminosity);
    }

    public Fluid getFluid() {
        return this.fluid;
    }
}
