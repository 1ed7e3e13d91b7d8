/*
 * Looks up built-in blocks by their registry names and keeps each one in a public static field, so
 * other code can name a block directly instead of repeating a string lookup and cast. Every lookup
 * runs in the class's static initializer, in declaration order, the first time the class is used,
 * so the registry must already hold these names by then. Each field's declared type decides which
 * block-specific methods callers can reach without a further cast. DispenseBehaviors uses TNT and
 * FIRE from here when dispensers act on the world.
 */
package unnamed;

/**
 * Never instantiated in the code here; all state is static. Inside DispenseBehaviors.bootstrap the
 * first touch is Item.getItemFromBlock(Blocks.TNT) in registerBehaviors, which runs only after
 * Block2.initialize(), so the registry is filled before these lookups happen.
 */
public class Blocks {

	/**
	 * Declared first, so it already holds its value when UPPER_LAYER is assigned from it further
	 * down. UPPER_LAYER copies the reference once, during initialization, so assigning a new value
	 * to AIR later does not change UPPER_LAYER.
	 */
	public static Block2 AIR = (Block2) Block2.REGISTRY.getObject("air");
	public static Block2 STONE = (Block2) Block2.REGISTRY.getObject("stone");
	/**
	 * Fields with a type narrower than Block2 fail hard if the registered object is not of that
	 * type: the cast throws ClassCastException inside the static initializer, Java reports
	 * ExceptionInInitializerError on that first use, and every later use of Blocks gets
	 * NoClassDefFoundError.
	 */
	public static BlockGrass GRASS = (BlockGrass) Block2.REGISTRY.getObject("grass");
	public static Block2 DIRT = (Block2) Block2.REGISTRY.getObject("dirt");
	public static Block2 COBBLESTONE = (Block2) Block2.REGISTRY.getObject("cobblestone");
	public static Block2 PLANKS = (Block2) Block2.REGISTRY.getObject("planks");
	public static Block2 SAPLING = (Block2) Block2.REGISTRY.getObject("sapling");
	public static Block2 BEDROCK = (Block2) Block2.REGISTRY.getObject("bedrock");
	/**
	 * The still and flowing forms are looked up under distinct names. A check against one of these
	 * fields alone does not match the other. The boat and bucket behaviors avoid this by testing
	 * the block's Material instead of comparing with these fields.
	 */
	public static FlowingLiquid FLOWING_WATER = (FlowingLiquid) Block2.REGISTRY.getObject("flowing_water");
	public static Block2 WATER = (Block2) Block2.REGISTRY.getObject("water");
	public static FlowingLiquid FLOWING_LAVA = (FlowingLiquid) Block2.REGISTRY.getObject("flowing_lava");
	public static Block2 LAVA = (Block2) Block2.REGISTRY.getObject("lava");
	/**
	 * SAND is typed as GravityBlock but GRAVEL only as Block2. Methods declared on GravityBlock
	 * are therefore reachable without a cast through SAND only.
	 */
	public static GravityBlock SAND = (GravityBlock) Block2.REGISTRY.getObject("sand");
	public static Block2 GRAVEL = (Block2) Block2.REGISTRY.getObject("gravel");
	public static Block2 GOLD_ORE = (Block2) Block2.REGISTRY.getObject("gold_ore");
	public static Block2 IRON_ORE = (Block2) Block2.REGISTRY.getObject("iron_ore");
	public static Block2 COAL_ORE = (Block2) Block2.REGISTRY.getObject("coal_ore");
	public static Block2 LOG = (Block2) Block2.REGISTRY.getObject("log");
	public static Block2 LOG2 = (Block2) Block2.REGISTRY.getObject("log2");
	/**
	 * Both leaf entries share the LeafBlock type, so code can call LeafBlock methods on either
	 * one. The same holds for LOG and LOG2, but only at the Block2 level.
	 */
	public static LeafBlock LEAVES = (LeafBlock) Block2.REGISTRY.getObject("leaves");
	public static LeafBlock LEAVES2 = (LeafBlock) Block2.REGISTRY.getObject("leaves2");
	public static Block2 SPONGE = (Block2) Block2.REGISTRY.getObject("sponge");
	public static Block2 GLASS = (Block2) Block2.REGISTRY.getObject("glass");
	public static Block2 LAPIS_ORE = (Block2) Block2.REGISTRY.getObject("lapis_ore");
	public static Block2 LAPIS_BLOCK = (Block2) Block2.REGISTRY.getObject("lapis_block");
	public static Block2 DISPENSER = (Block2) Block2.REGISTRY.getObject("dispenser");
	public static Block2 SANDSTONE = (Block2) Block2.REGISTRY.getObject("sandstone");
	public static Block2 NOTEBLOCK = (Block2) Block2.REGISTRY.getObject("noteblock");
	public static Block2 BED = (Block2) Block2.REGISTRY.getObject("bed");
	public static Block2 GOLDEN_RAIL = (Block2) Block2.REGISTRY.getObject("golden_rail");
	public static Block2 DETECTOR_RAIL = (Block2) Block2.REGISTRY.getObject("detector_rail");
	/**
	 * STICKY_PISTON and PISTON share one declared type. PISTON_HEAD and PISTON_EXTENSION each have
	 * their own, so code written against one piston field's type cannot be reused on the others
	 * without a cast.
	 */
	public static PistonUtil STICKY_PISTON = (PistonUtil) Block2.REGISTRY.getObject("sticky_piston");
	public static Block2 WEB = (Block2) Block2.REGISTRY.getObject("web");
	/**
	 * The registry key, not the field name, decides what is looked up. Here and for DEAD_BUSH and
	 * PORTAL the key differs from the field name, so renaming a field is safe, but editing the
	 * string changes which entry is fetched.
	 */
	public static BlockTallGrass TALL_GRASS = (BlockTallGrass) Block2.REGISTRY.getObject("tallgrass");
	public static BlockDeadBush DEAD_BUSH = (BlockDeadBush) Block2.REGISTRY.getObject("deadbush");
	public static PistonUtil PISTON = (PistonUtil) Block2.REGISTRY.getObject("piston");
	public static PistonBlock PISTON_HEAD = (PistonBlock) Block2.REGISTRY.getObject("piston_head");
	public static Block2 WOOL = (Block2) Block2.REGISTRY.getObject("wool");
	public static PistonMovingBlock PISTON_EXTENSION = (PistonMovingBlock) Block2.REGISTRY.getObject("piston_extension");
	public static BlockFlower YELLOW_FLOWER = (BlockFlower) Block2.REGISTRY.getObject("yellow_flower");
	public static BlockFlower RED_FLOWER = (BlockFlower) Block2.REGISTRY.getObject("red_flower");
	public static BlockMushroom BROWN_MUSHROOM = (BlockMushroom) Block2.REGISTRY.getObject("brown_mushroom");
	public static BlockMushroom RED_MUSHROOM = (BlockMushroom) Block2.REGISTRY.getObject("red_mushroom");
	public static Block2 GOLD_BLOCK = (Block2) Block2.REGISTRY.getObject("gold_block");
	public static Block2 IRON_BLOCK = (Block2) Block2.REGISTRY.getObject("iron_block");
	/**
	 * The double and single slab forms come from separate names but share the SlabBlock type. The
	 * wooden pair further down follows the same pattern.
	 */
	public static SlabBlock DOUBLE_STONE_SLAB = (SlabBlock) Block2.REGISTRY.getObject("double_stone_slab");
	public static SlabBlock STONE_SLAB = (SlabBlock) Block2.REGISTRY.getObject("stone_slab");
	public static Block2 BRICK_BLOCK = (Block2) Block2.REGISTRY.getObject("brick_block");
	/**
	 * DispenseBehaviors compares a world block with this field using ==, so the match works only
	 * when the world hands back the very instance stored here. It also calls primeTnt on it, which
	 * is reachable because that method is available on the declared Block2 type.
	 */
	public static Block2 TNT = (Block2) Block2.REGISTRY.getObject("tnt");
	public static Block2 BOOKSHELF = (Block2) Block2.REGISTRY.getObject("bookshelf");
	public static Block2 MOSSY_COBBLESTONE = (Block2) Block2.REGISTRY.getObject("mossy_cobblestone");
	public static Block2 OBSIDIAN = (Block2) Block2.REGISTRY.getObject("obsidian");
	public static Block2 TORCH = (Block2) Block2.REGISTRY.getObject("torch");
	/**
	 * The flint-and-steel dispenser behavior passes this instance to world.setBlock when the block
	 * in front is air.
	 */
	public static BlockFire FIRE = (BlockFire) Block2.REGISTRY.getObject("fire");
	public static Block2 MOB_SPAWNER = (Block2) Block2.REGISTRY.getObject("mob_spawner");
	public static Block2 OAK_STAIRS = (Block2) Block2.REGISTRY.getObject("oak_stairs");
	public static ChestBlock CHEST = (ChestBlock) Block2.REGISTRY.getObject("chest");
	/**
	 * Declared as RedstoneDust, while the repeater fields below are declared as RedstoneWire and
	 * the comparator fields as RedstoneRepeater. Callers must use the declared types as written
	 * here, not what the field names suggest.
	 */
	public static RedstoneDust REDSTONE_WIRE = (RedstoneDust) Block2.REGISTRY.getObject("redstone_wire");
	public static Block2 DIAMOND_ORE = (Block2) Block2.REGISTRY.getObject("diamond_ore");
	public static Block2 DIAMOND_BLOCK = (Block2) Block2.REGISTRY.getObject("diamond_block");
	public static Block2 CRAFTING_TABLE = (Block2) Block2.REGISTRY.getObject("crafting_table");
	public static Block2 WHEAT = (Block2) Block2.REGISTRY.getObject("wheat");
	public static Block2 FARMLAND = (Block2) Block2.REGISTRY.getObject("farmland");
	public static Block2 FURNACE = (Block2) Block2.REGISTRY.getObject("furnace");
	public static Block2 LIT_FURNACE = (Block2) Block2.REGISTRY.getObject("lit_furnace");
	public static Block2 STANDING_SIGN = (Block2) Block2.REGISTRY.getObject("standing_sign");
	public static Block2 WOODEN_DOOR = (Block2) Block2.REGISTRY.getObject("wooden_door");
	public static Block2 LADDER = (Block2) Block2.REGISTRY.getObject("ladder");
	public static Block2 RAIL = (Block2) Block2.REGISTRY.getObject("rail");
	public static Block2 STONE_STAIRS = (Block2) Block2.REGISTRY.getObject("stone_stairs");
	public static Block2 WALL_SIGN = (Block2) Block2.REGISTRY.getObject("wall_sign");
	public static Block2 LEVER = (Block2) Block2.REGISTRY.getObject("lever");
	public static Block2 STONE_PRESSURE_PLATE = (Block2) Block2.REGISTRY.getObject("stone_pressure_plate");
	public static Block2 IRON_DOOR = (Block2) Block2.REGISTRY.getObject("iron_door");
	public static Block2 WOODEN_PRESSURE_PLATE = (Block2) Block2.REGISTRY.getObject("wooden_pressure_plate");
	public static Block2 REDSTONE_ORE = (Block2) Block2.REGISTRY.getObject("redstone_ore");
	public static Block2 LIT_REDSTONE_ORE = (Block2) Block2.REGISTRY.getObject("lit_redstone_ore");
	public static Block2 UNLIT_REDSTONE_TORCH = (Block2) Block2.REGISTRY.getObject("unlit_redstone_torch");
	public static Block2 REDSTONE_TORCH = (Block2) Block2.REGISTRY.getObject("redstone_torch");
	public static Block2 STONE_BUTTON = (Block2) Block2.REGISTRY.getObject("stone_button");
	public static Block2 SNOW_LAYER = (Block2) Block2.REGISTRY.getObject("snow_layer");
	public static Block2 ICE = (Block2) Block2.REGISTRY.getObject("ice");
	public static Block2 SNOW = (Block2) Block2.REGISTRY.getObject("snow");
	public static Block2 CACTUS = (Block2) Block2.REGISTRY.getObject("cactus");
	public static Block2 CLAY = (Block2) Block2.REGISTRY.getObject("clay");
	public static Block2 REEDS = (Block2) Block2.REGISTRY.getObject("reeds");
	public static Block2 JUKEBOX = (Block2) Block2.REGISTRY.getObject("jukebox");
	public static Block2 FENCE = (Block2) Block2.REGISTRY.getObject("fence");
	public static Block2 PUMPKIN = (Block2) Block2.REGISTRY.getObject("pumpkin");
	public static Block2 NETHERRACK = (Block2) Block2.REGISTRY.getObject("netherrack");
	public static Block2 SOUL_SAND = (Block2) Block2.REGISTRY.getObject("soul_sand");
	public static Block2 GLOWSTONE = (Block2) Block2.REGISTRY.getObject("glowstone");
	/**
	 * The key is "portal" while the field is PORTAL, and the declared type is NetherPortal. A cast
	 * failure here breaks every field of the class, as described for GRASS.
	 */
	public static NetherPortal PORTAL = (NetherPortal) Block2.REGISTRY.getObject("portal");
	public static Block2 LIT_PUMPKIN = (Block2) Block2.REGISTRY.getObject("lit_pumpkin");
	public static Block2 CAKE = (Block2) Block2.REGISTRY.getObject("cake");
	/**
	 * The unpowered and powered forms are two lookups under two names with the same declared type.
	 * Code that must recognise either state has to compare against both fields.
	 */
	public static RedstoneWire UNPOWERED_REPEATER = (RedstoneWire) Block2.REGISTRY.getObject("unpowered_repeater");
	public static RedstoneWire POWERED_REPEATER = (RedstoneWire) Block2.REGISTRY.getObject("powered_repeater");
	public static Block2 TRAPDOOR = (Block2) Block2.REGISTRY.getObject("trapdoor");
	public static Block2 MONSTER_EGG = (Block2) Block2.REGISTRY.getObject("monster_egg");
	public static Block2 STONEBRICK = (Block2) Block2.REGISTRY.getObject("stonebrick");
	public static Block2 BROWN_MUSHROOM_BLOCK = (Block2) Block2.REGISTRY.getObject("brown_mushroom_block");
	public static Block2 RED_MUSHROOM_BLOCK = (Block2) Block2.REGISTRY.getObject("red_mushroom_block");
	public static Block2 IRON_BARS = (Block2) Block2.REGISTRY.getObject("iron_bars");
	public static Block2 GLASS_PANE = (Block2) Block2.REGISTRY.getObject("glass_pane");
	public static Block2 MELON_BLOCK = (Block2) Block2.REGISTRY.getObject("melon_block");
	public static Block2 PUMPKIN_STEM = (Block2) Block2.REGISTRY.getObject("pumpkin_stem");
	public static Block2 MELON_STEM = (Block2) Block2.REGISTRY.getObject("melon_stem");
	public static Block2 VINE = (Block2) Block2.REGISTRY.getObject("vine");
	public static Block2 FENCE_GATE = (Block2) Block2.REGISTRY.getObject("fence_gate");
	public static Block2 BRICK_STAIRS = (Block2) Block2.REGISTRY.getObject("brick_stairs");
	public static Block2 STONE_BRICK_STAIRS = (Block2) Block2.REGISTRY.getObject("stone_brick_stairs");
	public static BlockMycelium MYCELIUM = (BlockMycelium) Block2.REGISTRY.getObject("mycelium");
	public static Block2 WATERLILY = (Block2) Block2.REGISTRY.getObject("waterlily");
	public static Block2 NETHER_BRICK = (Block2) Block2.REGISTRY.getObject("nether_brick");
	public static Block2 NETHER_BRICK_FENCE = (Block2) Block2.REGISTRY.getObject("nether_brick_fence");
	public static Block2 NETHER_BRICK_STAIRS = (Block2) Block2.REGISTRY.getObject("nether_brick_stairs");
	public static Block2 NETHER_WART = (Block2) Block2.REGISTRY.getObject("nether_wart");
	public static Block2 ENCHANTING_TABLE = (Block2) Block2.REGISTRY.getObject("enchanting_table");
	public static Block2 BREWING_STAND = (Block2) Block2.REGISTRY.getObject("brewing_stand");
	public static BlockCauldron CAULDRON = (BlockCauldron) Block2.REGISTRY.getObject("cauldron");
	public static Block2 END_PORTAL = (Block2) Block2.REGISTRY.getObject("end_portal");
	public static Block2 END_PORTAL_FRAME = (Block2) Block2.REGISTRY.getObject("end_portal_frame");
	public static Block2 END_STONE = (Block2) Block2.REGISTRY.getObject("end_stone");
	public static Block2 DRAGON_EGG = (Block2) Block2.REGISTRY.getObject("dragon_egg");
	public static Block2 REDSTONE_LAMP = (Block2) Block2.REGISTRY.getObject("redstone_lamp");
	public static Block2 LIT_REDSTONE_LAMP = (Block2) Block2.REGISTRY.getObject("lit_redstone_lamp");
	public static SlabBlock DOUBLE_WOODEN_SLAB = (SlabBlock) Block2.REGISTRY.getObject("double_wooden_slab");
	public static SlabBlock WOODEN_SLAB = (SlabBlock) Block2.REGISTRY.getObject("wooden_slab");
	public static Block2 COCOA = (Block2) Block2.REGISTRY.getObject("cocoa");
	public static Block2 SANDSTONE_STAIRS = (Block2) Block2.REGISTRY.getObject("sandstone_stairs");
	public static Block2 EMERALD_ORE = (Block2) Block2.REGISTRY.getObject("emerald_ore");
	public static Block2 ENDER_CHEST = (Block2) Block2.REGISTRY.getObject("ender_chest");
	public static TripwireHook TRIPWIRE_HOOK = (TripwireHook) Block2.REGISTRY.getObject("tripwire_hook");
	public static Block2 TRIPWIRE = (Block2) Block2.REGISTRY.getObject("tripwire");
	public static Block2 EMERALD_BLOCK = (Block2) Block2.REGISTRY.getObject("emerald_block");
	public static Block2 SPRUCE_STAIRS = (Block2) Block2.REGISTRY.getObject("spruce_stairs");
	public static Block2 BIRCH_STAIRS = (Block2) Block2.REGISTRY.getObject("birch_stairs");
	public static Block2 JUNGLE_STAIRS = (Block2) Block2.REGISTRY.getObject("jungle_stairs");
	public static Block2 COMMAND_BLOCK = (Block2) Block2.REGISTRY.getObject("command_block");
	/**
	 * BEACON and CAULDRON above are among the few later entries given their own types.
	 * Neighbouring blocks such as COMMAND_BLOCK stay plain Block2.
	 */
	public static BlockBeacon BEACON = (BlockBeacon) Block2.REGISTRY.getObject("beacon");
	public static Block2 COBBLESTONE_WALL = (Block2) Block2.REGISTRY.getObject("cobblestone_wall");
	public static Block2 FLOWER_POT = (Block2) Block2.REGISTRY.getObject("flower_pot");
	public static Block2 CARROTS = (Block2) Block2.REGISTRY.getObject("carrots");
	public static Block2 POTATOES = (Block2) Block2.REGISTRY.getObject("potatoes");
	public static Block2 WOODEN_BUTTON = (Block2) Block2.REGISTRY.getObject("wooden_button");
	public static Block2 SKULL = (Block2) Block2.REGISTRY.getObject("skull");
	public static Block2 ANVIL = (Block2) Block2.REGISTRY.getObject("anvil");
	public static Block2 TRAPPED_CHEST = (Block2) Block2.REGISTRY.getObject("trapped_chest");
	public static Block2 LIGHT_WEIGHTED_PRESSURE_PLATE = (Block2) Block2.REGISTRY.getObject("light_weighted_pressure_plate");
	public static Block2 HEAVY_WEIGHTED_PRESSURE_PLATE = (Block2) Block2.REGISTRY.getObject("heavy_weighted_pressure_plate");
	/**
	 * The comparator pair follows the same two-state pattern as the repeaters, under the
	 * RedstoneRepeater type.
	 */
	public static RedstoneRepeater UNPOWERED_COMPARATOR = (RedstoneRepeater) Block2.REGISTRY.getObject("unpowered_comparator");
	public static RedstoneRepeater POWERED_COMPARATOR = (RedstoneRepeater) Block2.REGISTRY.getObject("powered_comparator");
	public static DaylightDetectorBlock DAYLIGHT_DETECTOR = (DaylightDetectorBlock) Block2.REGISTRY.getObject("daylight_detector");
	public static Block2 REDSTONE_BLOCK = (Block2) Block2.REGISTRY.getObject("redstone_block");
	public static Block2 QUARTZ_ORE = (Block2) Block2.REGISTRY.getObject("quartz_ore");
	public static BlockHopper HOPPER = (BlockHopper) Block2.REGISTRY.getObject("hopper");
	public static Block2 QUARTZ_BLOCK = (Block2) Block2.REGISTRY.getObject("quartz_block");
	public static Block2 QUARTZ_STAIRS = (Block2) Block2.REGISTRY.getObject("quartz_stairs");
	public static Block2 ACTIVATOR_RAIL = (Block2) Block2.REGISTRY.getObject("activator_rail");
	public static Block2 DROPPER = (Block2) Block2.REGISTRY.getObject("dropper");
	public static Block2 STAINED_HARDENED_CLAY = (Block2) Block2.REGISTRY.getObject("stained_hardened_clay");
	public static Block2 HAY_BLOCK = (Block2) Block2.REGISTRY.getObject("hay_block");
	public static Block2 CARPET = (Block2) Block2.REGISTRY.getObject("carpet");
	public static Block2 HARDENED_CLAY = (Block2) Block2.REGISTRY.getObject("hardened_clay");
	public static Block2 COAL_BLOCK = (Block2) Block2.REGISTRY.getObject("coal_block");
	public static Block2 PACKED_ICE = (Block2) Block2.REGISTRY.getObject("packed_ice");
	public static Block2 ACACIA_STAIRS = (Block2) Block2.REGISTRY.getObject("acacia_stairs");
	public static Block2 DARK_OAK_STAIRS = (Block2) Block2.REGISTRY.getObject("dark_oak_stairs");
	/**
	 * The fields are public and not final, so any code may reassign them. Since they are not
	 * compile-time constants, readers see the current value on every access rather than a copy
	 * fixed at compile time.
	 */
	public static BlockDoublePlant DOUBLE_PLANT = (BlockDoublePlant) Block2.REGISTRY.getObject("double_plant");
	public static StainedGlassBlock STAINED_GLASS = (StainedGlassBlock) Block2.REGISTRY.getObject("stained_glass");
	/**
	 * This is the last typed lookup. The two fields after it run in the same initializer, so the
	 * order of declarations still matters there.
	 */
	public static BlockStainedGlassPane STAINED_GLASS_PANE = (BlockStainedGlassPane) Block2.REGISTRY.getObject("stained_glass_pane");
	/**
	 * What fills the flat preview scene above its ground (FlatWorld.getBlock): empty space, so the
	 * entities shown there stand in air.
	 */
	public static Block2 UPPER_LAYER = AIR;
	/** The armor stand, a block of the game's own, registered under "armor_stand". */
	public static Block2 ARMOR_STAND = (Block2) Block2.REGISTRY.getObject("armor_stand");
	
}
