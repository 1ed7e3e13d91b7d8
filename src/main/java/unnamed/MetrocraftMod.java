/*
 * Client-side mod container that the loader's Guava event bus drives in three phases through the
 * @Subscribe handlers. Pre-init creates the creative tabs, lists every packet type and builds the
 * network channel, then loads config, language files, items and blocks. Init registers the entity,
 * the renderers and the listeners on several buses, and creates the mouse dispatcher, the HUD and
 * the player data. Post-init and each world tick number newly listed packets. Other classes reach
 * this state through the static instance, and its getters return null until the phase that fills
 * them has run.
 */
package unnamed;

import ru.cazmusw.GameClient;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.common.util.concurrent.ListenableFuture;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;
import java.util.concurrent.Callable;

@ClientOnly
public class MetrocraftMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {
	/**
	 * MOD_ID is both the metadata id set in the constructor and the packet group name used in
	 * onPreInit.
	 */
	public static final String MOD_ID = "mcmods";
	public static final String MOD_NAME = "Metrocraft";
	public static final String VERSION = "1.0";
	public static final String VK_URL = "https://vk.com/example_community";
	public static final String SITE_URL = "https://portal.example";
	public static final String PROFILE_URL = "https://portal.example/profile";

	@Override
	public String getClassName() {
		// Uses the runtime class, so a subclass reports its own name.
		return getClass().getName();
	}

	@Override
	public File getSource() {
		// The source is wherever the launcher's jar sits, which can be a directory instead of a
		// jar file.
		return new File(FMLTweaker.getJarLocation());
	}

	@Override
	public Class<?> getCustomResourcePackClass() {
		// The resource-pack class follows the source's form: a directory source gets
		// DirectoryModSource, anything else JarModSource.
		if (getSource().isDirectory()) {
			return DirectoryModSource.class;
		}
		return JarModSource.class;
	}
	@Override
	public boolean registerBus(EventBus bus, cpw.mods.fml.common.LoadController v) {
		// Registering this object on the bus is what delivers the @Subscribe handlers below,
		// onPreInit, onInit, onPostInit and onWorldTick; returning true keeps it registered.
		bus.register(this);
		return true;
	}

	/**
	 * These static tabs stay null until onPreInit assigns them.
	 */
	public static CreativeTabs metroBlocksTab;
	public static CreativeTabs adminTab;
	public static NamedCategory repairKitsTab;
	public static NamedCategory metrocraftTab;
	public static NamedCategory questItemsTab;
	public static CreativeTabs radiationTab;
	/**
	 * The constructor publishes itself as instance, so code that reads instance before
	 * construction sees null.
	 */
	public MetrocraftMod() {
		super(new ModMetadata());
		ModMetadata meta = getMetadata();
		meta.modId = MOD_ID;
		instance = this;
	}
	/**
	 * The same queue is registered for client events in onInit and handed out by getAssetLoader.
	 */
	private static final NotificationQueue assetLoader = new NotificationQueue();
	public static final ImageLoader registry = new ImageLoader();
	public static MetrocraftMod instance;

	public static byte stateByte;
	public static int counter;
	private MouseDispatcher packetHandler;
	private GameHud trackerHandler;
	private PlayerData playerData;
	private InteractionRegistry guiHandler;
	private PacketChannel networkHub;

	public static boolean isActive() {
		return true;
	}

	public static NotificationQueue getAssetLoader() {
		return assetLoader;
	}

	public static boolean isBelowWorld(PlayerEntity2 player) {
		// The comparison is strict, so a player at exactly -1000 is not counted as below the
		// world.
		return player.posY < -1000;
	}


	@Subscribe
	public void onPreInit(PreInitEvent event) {
		// Each tab pairs an id with a display label and the item shown as its icon.
		metroBlocksTab = new NamedCategory("metroblocks", "\u0411\u043b\u043e\u043a\u0438", Items.bow );
		adminTab = new NamedCategory("admin", "\u0410\u0434\u043c\u0438\u043d\u0441\u043a\u0430\u044f \u0432\u043a\u043b\u0430\u0434\u043a\u0430", Items.bow );
		repairKitsTab = new NamedCategory("remcomlect", "\u041a\u043e\u043c\u043f\u043b\u0435\u043a\u0442\u044b \u0440\u0435\u043c\u043e\u043d\u0442\u0430", Items.stick );
		metrocraftTab = new NamedCategory("metrocraft", "\u041c\u0435\u0442\u0440\u043e\u043a\u0440\u0430\u0444\u0442", Items.goldIngot );
		questItemsTab = new NamedCategory("questitems", "\u041a\u0432\u0435\u0441\u0442\u043e\u0432\u044b\u0435 \u043f\u0440\u0435\u0434\u043c\u0435\u0442\u044b", Items.nameTag );
		radiationTab = new NamedCategory("radiation", "Radiaton", Items.diamond );

		// Every packet type is listed here before the channel is built from the registry. A
		// type added later is not known to this networkHub.
		PacketRegistry packetRegistry = new PacketRegistry();
		packetRegistry.register(MOD_ID,
				new RefreshPacket(), new ZonePacket(), new ZoneEntryPacket(), new ShopCatalogPacket(),
				new UseItemAction(), new StackSyncPacket(), new ClanStateHandler(), new StatsPacket(),
				new PacketInt(), new OpenScreenPacket(), new NotificationPacket(), new PacketRegionList(),
				new OpenTradePacket(), new DropItemPacket(), new ThreeIntPacket2(), new PacketRequestItem(),
				new DropListPacket(), new PacketLevelFlags(), new PlaySoundPacket(), new OpenMenuPacketHandler(),
				new PlayerInfoPacket(), new BlockPosPacket(), new PingPacket(), new ProfileRequestPacket(),
				new DescriptionPayload(), new PlaceItemAction(), new SplitStackAction(), new ReadStatePacket(),
				new MoveItemAction(), new ResetListPacket(), new EmptyPacket(), new ZoneEventPacket(),
				new GroupedItemListPacket(), new ShopDetailPacket(), new ItemListPacket(), new IntPacket(),
				new WorldLoadPacket(), new IntResponsePacket(), new ReadBothPacket(), new EntityStatePacketHandler(),
				new ItemListPacketHandler(), new SessionUpdatePacket(), new QuestPacket(), new ClanEventPacket(),
				new QuestStatePacket(), new EmptyAckPacket(), new ShopListPacket(), new SessionRequestPacket(),
				new SessionClosePacket(), new ServerMessagePacket2(), new ZoneStatePacketHandler(), new PacketPoint(),
				new PacketPosition(), new TimeSyncPacket(), new PacketEnergy(), new PacketDosimeter(),
				new PacketEmpty(), new OpenPremiumShopPacket()
		);
		// The screens' own packets; their group sorts after every other, so no id given out before moves.
		packetRegistry.register("ui", new TakeAllPacket(), new TopUpPacket(), new ExitPacket(), new SyncPacket(), new ListUpdatePacket(),
				new CardSelectPacket(), new ItemDropPacket(), new EnumPairPacket(), new EnumXYBoolPacket(), new FiveIntPacket2());
		// The channel is built only after both groups are listed, so it starts with every type
		// above.
		this.networkHub = new PacketChannel(packetRegistry);
		WikiConfigLoader.load();
		ConfigLoader.loadConfigDir("langs/");
		ItemRegistry.init();
		ContentSetup.init();
		RadiationBlocks.register(event);
		// The mod's own blocks (ModRegistry) register when that class is first used.
		ModRegistry.cable.getClass();
		MetroItems.register(event);
		ModInitializer.init();
	}

	@Subscribe
	public void onInit(InitEvent event) {
		// PlayerBody takes the next free entity id at registration.
		EntityRegistry.register(PlayerBody.class , PlayerBody.class.getSimpleName(), EntityRegistry.nextEntityId(), 1, 2);
		RenderRegistry.register(PlayerBody.class, new CocoonRenderer());
		// The renderers of the registered blocks' tiles: the armor stand (also its item's handler) and the portal.
		RenderRegistry.bindTileRenderer(TileEntityArmorStand.class, new ArmorStandItemRenderer());
		RenderRegistry.bindTileRenderer(EndPortalTileEntity.class, new EndSkyRenderer());
		// The item renderers of the armor stand's item (drawn from its tag) and of the written book (with its glint).
		StencilRegistry.register(Item.getItemFromBlock(Blocks.ARMOR_STAND), new EnchantedItemRenderer());
		StencilRegistry.register(Items.writtenBook, new GlintItemRenderer());
		// Listeners go onto several distinct buses: EventBus2.bus, the one behind
		// CommonUtil.registerOnBus, the global one, the one behind ClientUtils.registerEvents and
		// the FML bus.
		EventBus2.bus.register(new StartupItemGranter());
		EventBus2.bus.attach(new EmptyNode());
		CommonUtil.registerOnBus(new HudUpdater());
		CommonUtil.registerOnGlobalBus(new StunInputBlocker());
		// The same BlockProtection object goes onto both the global bus and EventBus2.bus, so it
		// gets events from both and keeps one shared state.
		BlockProtection blockProtection = new BlockProtection();
		CommonUtil.registerOnGlobalBus(blockProtection);
		EventBus2.bus.register(blockProtection);
		EventBus2.bus.register(new InteractionHandler());
		CommonUtil.registerOnBus(guiHandler = new InteractionRegistry());
		ClientUtils.registerEvents(new QuestEventHandler());
		CommonUtil.registerOnBus(new KeyBindings().registerAll());
		// GameplayListener is registered on two buses for the same reason as blockProtection.
		GameplayListener gameplayListener = new GameplayListener();
		CommonUtil.registerOnGlobalBus(gameplayListener);
		EventBus2.bus.register(gameplayListener);
		CommonUtil.registerOnGlobalBus(new GuiEventHandler());
		CommonUtil.registerOnGlobalBus(new PlayerMarkRenderer());
		// This object is registered here in addition to the FML bus it joined in registerBus.
		ClientUtils.registerEvents(this);
		ClientUtils.registerEvents(CaravanRaid.INSTANCE);
		EventBus2.bus.register(IncomeTracker.instance);
		ClientUtils.registerEvents(new WindowFocusHandler());
		ClientUtils.registerEvents(assetLoader);
		ClientUtils.registerEvents(CrosshairHud.getInstance());
		ClientUtils.registerEvents(new QuestMarkRenderer());
		ClientUtils.registerEvents(new RenderFlushHandler());
		cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(new AmbiencePlayer());
		ClientUtils.registerEvents(new FirstPersonHandler());
		// MainThreadResult hands its work to submitTask, which schedules it on the game client.
		MainThreadResult.setMainExecutor(this::submitTask);
		// packetHandler exists only from here on, so getPacketHandler returns null before init.
		packetHandler = new MouseDispatcher();
		packetHandler.addComponent(CrosshairHud.getInstance());
		trackerHandler = new GameHud();
		ClientUtils.registerEvents(trackerHandler);
		// Because instance is this object, this adds the HUD to the dispatcher created above; the
		// HUD also listens to client events.
		instance.getPacketHandler().addComponent(trackerHandler);
		// The player data is first created here; resetPlayerData later swaps in a fresh object,
		// and callers that kept the old reference keep the old one.
		playerData = new PlayerData();
	}

	/**
	 * Returns the client's future for the scheduled runnable.
	 */
	public <T> ListenableFuture submitTask(Runnable runnable) {
		return GameClient.getInstance().schedule(runnable);
	}

	public MouseDispatcher getPacketHandler() {
		return packetHandler;
	}


	/**
	 * Every mod has listed its packets by now (in pre-init and init), so the hub's ids are given
	 * out before the first connection: a packet that arrives before the first world tick finds its
	 * type, and a send before it finds its id.
	 */
	@Subscribe
	public void onPostInit(PostInitEvent event) {
		getNetworkHub().getRegistry().registerAll();
	}

	@Subscribe
	public void onWorldTick(TickEvent.WorldTickEvent event) {
		// This runs on every world tick, so registerAll() is called repeatedly, not once; it numbers
		// only what was listed since the last call.
		getNetworkHub().getRegistry().registerAll();
	}

	public PacketChannel getNetworkHub() {
		return networkHub;
	}

	/**
	 * Like submitTask but for a Callable, so the future carries its result.
	 */
	public <T> ListenableFuture submitCallable(Callable<T> runnable) {
		return GameClient.getInstance().scheduleCallable(runnable);
	}
	@EventHandler
	public void onDamageCheck(DamageCheckEvent event) {
		// The checks run only for PlayerEntity2. Stamina below 10 cancels at once, and the weight
		// check runs only when stamina is at least 10. For example, stamina 9 cancels whatever the
		// weight, and a weight equal to the maximum does not cancel.
		if (event.entity instanceof PlayerEntity2) {
			PlayerEntity2 player = (PlayerEntity2) event.entity;
			if (EnergyData.get(player).stamina < 10) {
				event.setCanceled(true);
			} 
			else if (WeightUtil.getEquipmentWeight(player) > WeightUtil.getMaxWeight(player)) {
				event.setCanceled(true);
			}
		}
	}

	@EventHandler
	public void onGuiCheck(GuiCheckEvent event) {
		// The event stays canceled for as long as that flag stays true.
		if (FlagHolder.scopeSoundPlayed)
			event.setCanceled(true);
	}

	@EventHandler
	public void onHarvest(HarvestEvent event) {
		// Reads the local client player's data, not the event's entity. The event is only changed
		// while the gasmask is on; otherwise it keeps its own values.
		MetroPlayerData data = MetroPlayerData.get(GameClient.getInstance().player);
		if (data.isGasmaskOn()) {
			event.canHarvest = true;
			event.harvestLevel = data.getFilterLevel();
		}
	}

	@EventHandler
	public void onDropsSet(DropsSetEvent event) {
		// Sets the flag both ways on each event, so drops are allowed only for irradiated
		// entities.
		event.setDropAllowed(MetroPlayerData.get(event.entity).isIrradiated());
	}

	@EventHandler
	public void onHealthCheck(HealthCheckEvent event) {
		// The comparison includes the boundary, so stamina 10 of a maximum of 100 gives 0.1 and
		// cancels.
		if (EnergyData.get(event.entity).stamina / EnergyData.get(event.entity).staminaMax <= 0.1) {
			event.setCanceled(true);
		}
	}

    public GameHud getTrackerHandler() {
        return trackerHandler;
    }

	public void resetPlayerData() {
		playerData = new PlayerData();
	}

    public PlayerData getPlayerData() {
		return playerData;
    }

	/**
	 * guiHandler is assigned inside onInit, so this returns null before init.
	 */
	public InteractionRegistry getGuiHandler() {
		return guiHandler;
	}

}
