package unnamed;

@ClientOnly
public class CommonProxy implements ModProxy
{
	public void preInit() {}
	public void init() {}

	/**
	 * Runs preInit on pre-initialization and init on initialization; other events need nothing here.
	 */
	@Override
	public void handleEvent(Object event) {
		if (event instanceof PreInitEvent) {
			this.preInit();
		} else if (event instanceof InitEvent) {
			this.init();
		}
	}
	
	/**
	 * Registers the handler on both event buses.
	 */
	public void registerEventHandler(Object obj)
	{
		EventBus2.bus.register(obj);
		cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(obj);
	}
}
