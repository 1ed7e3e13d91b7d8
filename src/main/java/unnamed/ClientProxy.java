/*
 * Client-side proxy that, during initialization, binds a renderer to each of six tile entity
 * classes and attaches a custom item renderer to the item form of TechneBlockMod.block6.
 */
package unnamed;

@ClientOnly
public class ClientProxy extends CommonProxy
{
	@Override
	public void preInit()
	{
		super.preInit();
	}
	
	@Override
	public void init()
	{
		super.init();

		TileRendererRegistry.bindRenderer(Germo1TileEntity.class, new Germo1Renderer());
		TileRendererRegistry.bindRenderer(GermoLeftTileEntity.class, new GermoRightRenderer());
		TileRendererRegistry.bindRenderer(PressTileEntity.class, new GermoLeftRenderer());
		TileRendererRegistry.bindRenderer(FlapTileEntity.class, new GermaRenderer());
		TileRendererRegistry.bindRenderer(TechneTileEntity.class, new TechneModelRenderer());
		TileRendererRegistry.bindRenderer(TileEntityTechne.class, new TechneBlockRenderer());
		// Needs block6 already registered, which TechneBlockMod.onPreInit does before the proxy's
		// init is called.
		StencilRegistry.register(Item.getItemFromBlock(TechneBlockMod.block6), new TechneItemRenderer());
	}
}
