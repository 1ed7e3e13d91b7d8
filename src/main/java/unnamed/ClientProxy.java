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

		// Renderer names are paired with tile classes that do not share their name; change both
		// this and the registry list together.
		RendererRegistry.bind(Germo1TileEntity.class, new Germo1Renderer());
		RendererRegistry.bind(GermoLeftTileEntity.class, new GermoRightRenderer());
		RendererRegistry.bind(PressTileEntity.class, new GermoLeftRenderer());
		RendererRegistry.bind(FlapTileEntity.class, new GermaRenderer());
		RendererRegistry.bind(TechneTileEntity.class, new TechneModelRenderer());
		RendererRegistry.bind(TileEntityTechne.class, new TechneBlockRenderer());
	}
}
