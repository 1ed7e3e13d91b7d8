/*
 * Fluid block whose textures are the two icons loaded in registerBlockIcons, which also passes
 * them to the fluid. getIcon shows the still icon on sides 0 and 1, the bottom and top, and the
 * flowing icon on the four horizontal sides.
 */
package unnamed;

public class RadiationFluid extends FluidBlock {
    public IIcon stillTexture;
    public IIcon flowingTexture;

    public RadiationFluid(Fluid fluid, Material material) {
        super(fluid, material);
        setCreativeTab(MetrocraftMod.adminTab);
    }

    @Override
    public void registerBlockIcons(IIconRegister register) {
        stillTexture = register.getResource("metro:radiationStill");
        flowingTexture = register.getResource("metro:radiationFlowing");
        fluid.setIcons(stillTexture, flowingTexture);
    }

    @Override
    public IIcon getIcon(int side, int meta) {
        return side != 0 && side != 1 ? this.flowingTexture : this.stillTexture;
    }

}
