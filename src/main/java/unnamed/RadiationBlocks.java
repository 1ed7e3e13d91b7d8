/*
 * Creates the radiation-related blocks and the radioactive fluid at pre-init. The fluid object is
 * built when the class loads and is registered with FluidTypes before the RadiationFluid block
 * wraps it. Only that fluid block is passed to ItemRegistrar here. Three InvisibleLightBlock
 * instances are created with 15, 10 and 5 and are not kept in fields.
 */
package unnamed;

public class RadiationBlocks {

	public static Block2 radBlock;
	public static Block2 airBlock;
	public static Block2 regBlock;
	public static Block2 mtBlock;
	public static Block2 radioactiveWater;
	public static Fluid radiactiveMaterial = new Fluid("radiactive").setDensity(1000).setGaseous(false).setLuminosity(5).setViscosity(1000).setTemperature(300).setUnlocalizedName("radiactive");


	public static void register(final PreInitEvent event) {
		radBlock = new RadiationBlock().setName("rad_block");
		airBlock = new AirBlock().setName("air_block");
		regBlock = new RespawnBlock().setName("reg_block");
		mtBlock = new MessageTriggerBlock().setName("mt_block");
		FluidTypes.register(radiactiveMaterial);
		radioactiveWater = new RadiationFluid(radiactiveMaterial, Material.water).setName("RadiactiveWater");
		ItemRegistrar.registerBlock(radioactiveWater, "RadiactiveWater");

		new InvisibleLightBlock(15);
		new InvisibleLightBlock(10);
		new InvisibleLightBlock(5);
	}

}
