/*
 * Describes one named fluid. Each setter stores its value and returns this, so settings can be
 * chained after the constructor. FluidTypes keys fluids by getName. FluidBlock reads luminosity
 * only when the block is built, so the light level must be set before the block is made.
 */
package unnamed;

/**
 * A kind of fluid: its name, physical properties and the still and flowing icons its block draws.
 */
public class Fluid {
    public final String name;
    public int density = 1000;
    public boolean gaseous;
    public int luminosity;
    public int viscosity = 1000;
    public int temperature = 300;
    public String unlocalizedName;
    /**
     * Both icons are null until setIcons is called.
     */
    public IIcon stillIcon;
    public IIcon flowingIcon;

    public Fluid(String name) {
        this.name = name;
        this.unlocalizedName = name;
    }

    public Fluid setDensity(int density) {
        this.density = density;
        return this;
    }

    public Fluid setGaseous(boolean gaseous) {
        this.gaseous = gaseous;
        return this;
    }

    public Fluid setLuminosity(int luminosity) {
        this.luminosity = luminosity;
        return this;
    }

    public Fluid setViscosity(int viscosity) {
        this.viscosity = viscosity;
        return this;
    }

    public Fluid setTemperature(int temperature) {
        this.temperature = temperature;
        return this;
    }

    public Fluid setUnlocalizedName(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public Fluid setIcons(IIcon still, IIcon flowing) {
        this.stillIcon = still;
        this.flowingIcon = flowing;
        return this;
    }

    public String getName() {
        return this.name;
    }
}
