package unnamed;

@ClientOnly
public class CommonProxy
{
	public void preInit() {}
	public void init() {}
	
	/**
	 * Registers the handler on both event buses.
	 */
	public void registerEventHandler(Object obj)
	{
		EventBus2.bus.k(obj);
		cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(obj);
	}
}
