/*
 * Keeps one shared instance per block kind, with a registry that maps names and numeric ids to
 * those instances, plus the default behaviour that world, rendering, sound and drop code asks each
 * kind for. initialize fills the registry in a fixed id order, choosing each block's class and,
 * for plain blocks, a material read from words in its name, then sets neighbour lighting and names
 * the tile entity classes. Setters return this so construction can chain them, and many queries
 * exist under two or more names that forward along a chain, so overriding the last method of a
 * chain changes every name in it. Bounds, capture state and other fields belong to the kind, not
 * to one position, which is why position-dependent code reloads the bounds through
 * setBlockBoundsBasedOnState before reading them. Drops flow from getDrops through dropWithChance
 * into dropBlockAsItem, which spawns item entities unless captureDrops has switched on storing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A kind of block. One instance stands for every placed block of its kind; what differs between
 * placed blocks is their metadata (0..15) and, for some kinds, a tile entity.
 */
public class Block2 extends BlockType {
    /**
     * Set by setNoCollision; when true getCollisionBoundingBox gives null so nothing stops against
     * the block, while getSelectedBoundingBox still builds a box from the bounds.
     */
    private boolean noCollision;

    /**
     * Blocks by name and numeric id; unknown names give air.
     */
    public static final BlockNameRegistry REGISTRY = new BlockNameRegistry("air");

    /**
     * Each sound type builds its break and step names by putting dig. or step. before its name;
     * volume and pitch are kept as given.
     */
    public static final SoundType soundTypeStone = new SoundType("stone", 1.0F, 1.0F);
    public static final SoundType soundTypeWood = new SoundType("wood", 1.0F, 1.0F);
    public static final SoundType soundTypeGravel = new SoundType("gravel", 1.0F, 1.0F);
    public static final SoundType soundTypeGrass = new SoundType("grass", 1.0F, 1.0F);
    /**
     * Uses the stone name, so pistons sound exactly like stone.
     */
    public static final SoundType soundTypePiston = new SoundType("stone", 1.0F, 1.0F);
    /**
     * Same stone sounds as soundTypeStone but at pitch 1.5.
     */
    public static final SoundType soundTypeMetal = new SoundType("stone", 1.0F, 1.5F);
    /**
     * Breaks with its own glass sound but places with the stone step sound, so both defaults are
     * overridden here.
     */
    public static final SoundType soundTypeGlass = new SoundType("stone", 1.0F, 1.0F) {
        @Override
        public String getBreakSound() {
            return "dig.glass";
        }

        @Override
        public String getPlaceSound() {
            return "step.stone";
        }
    };
    public static final SoundType soundTypeCloth = new SoundType("cloth", 1.0F, 1.0F);
    public static final SoundType soundTypeSand = new SoundType("sand", 1.0F, 1.0F);
    public static final SoundType soundTypeSnow = new SoundType("snow", 1.0F, 1.0F);
    /**
     * Steps sound as step.ladder, but breaking and, through the default getPlaceSound, placing use
     * dig.wood.
     */
    public static final SoundType soundTypeLadder = new SoundType("ladder", 1.0F, 1.0F) {
        @Override
        public String getBreakSound() {
            return "dig.wood";
        }
    };
    /**
     * Quiet at volume 0.3; breaks like stone, while placing plays the anvil landing sound instead
     * of following the break sound.
     */
    public static final SoundType soundTypeAnvil = new SoundType("anvil", 0.3F, 1.0F) {
        @Override
        public String getBreakSound() {
            return "dig.stone";
        }

        @Override
        public String getPlaceSound() {
            return "random.anvil_land";
        }
    };

    public CreativeTabs displayOnCreativeTab;
    public String textureName;
    public String unlocalizedName;
    /**
     * Starts as isOpaqueCube() in the constructor and is cleared by setTransparent; isOpaque and
     * isFullBlock return it.
     */
    public boolean opaque;
    /**
     * 255 for opaque cubes and 0 otherwise after construction, until setLightOpacity or
     * setTransparent changes it.
     */
    public int lightOpacity;
    public boolean canBlockGrass;
    /**
     * Block light given off, 0 to 15 through setLightLevel; emitsLight is true when it is above 0.
     */
    public int lightValue;
    /**
     * initialize sets it true for stairs and slabs and false for blocks of air material; other
     * blocks keep what their setup gave them.
     */
    public boolean useNeighborBrightness;
    /**
     * -1 after setBlockUnbreakable; setHardness also raises resistance along with it.
     */
    public float hardness;
    /**
     * Stored at five times the value getExplosionResistance reports; setResistance and setHardness
     * both write it on that scale.
     */
    public float resistance;
    public boolean blockConstructorCalled = true;
    public boolean enableStats = true;
    public boolean needsRandomTick;
    public boolean isBlockContainer;
    /**
     * Bounds inside the unit cell, 0 to 1 for a full block. They are shared by every placed block
     * of this kind, so code that needs the shape at one position calls setBlockBoundsBasedOnState
     * first, as collisionRayTrace does.
     */
    public double minX;
    public double minY;
    public double minZ;
    public double maxX;
    public double maxY;
    public double maxZ;
    /**
     * A single sound set for the kind; getStepSound reads only the stepSounds map, not this field.
     */
    public SoundType stepSound = soundTypeStone;
    public float blockParticleGravity = 1.0F;
    public final Material material;
    public float slipperiness = 0.6F;
    /**
     * Filled by registerBlockIcons and null until icons are registered; getIcon returns it for
     * every side and metadata by default.
     */
    public IIcon blockIcon;
    /**
     * Walking sounds set per metadata by the step sound table; meta 0 also stands for "any".
     */
    public final Map<Integer, Sounds> stepSounds = new HashMap<>();

    /**
     * Names and volumes of the sounds a block makes when broken, stepped on and placed.
     */
    public static class SoundType {
        /**
         * The word put after dig. and step.; several types share stone.
         */
        public final String name;
        public final float volume;
        public final float pitch;

        public SoundType(String name, float volume, float pitch) {
            this.name = name;
            this.volume = volume;
            this.pitch = pitch;
        }

        public float getVolume() {
            return this.volume;
        }

        public float getPitch() {
            return this.pitch;
        }

        /**
         * For name gravel this gives dig.gravel; the anonymous types above override it to use a
         * different word.
         */
        public String getBreakSound() {
            return "dig." + this.name;
        }

        /**
         * For name gravel this gives step.gravel.
         */
        public String getStepResourcePath() {
            return "step." + this.name;
        }

        /**
         * Placing defaults to the break sound, so overriding getBreakSound alone changes placement
         * too, as with the ladder type; glass and anvil override both.
         */
        public String getPlaceSound() {
            return this.getBreakSound();
        }
    }

    /**
     * getObject is only a second name for getByName, so callers holding an Object-typed lookup get
     * the same result.
     */
    public static class BlockNameRegistry extends DefaultedRegistry {
        public BlockNameRegistry(String defaultName) {
            super(defaultName);
        }

        public Object getObject(String name) {
            return this.getByName(name);
        }
    }

    /**
     * Every block starts as a full unit cube. isOpaqueCube is a virtual call, so a subclass
     * override already counts here before the subclass constructor runs; air gets opaque false and
     * opacity 0 this way.
     */
    public Block2(Material material) {
        this.material = material;
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        this.opaque = this.isOpaqueCube();
        this.lightOpacity = this.isOpaqueCube() ? 255 : 0;
    }

    /**
     * The numeric id under which register stored this block.
     */
    public static int getIdFromBlock(Block2 block) {
        return REGISTRY.getId(block);
    }

    /**
     * getId and toStateId are further names for getIdFromBlock; a state id here is just the block
     * id, with no metadata folded in.
     */
    public static int getId(Block2 block) {
        return getIdFromBlock(block);
    }

    public static int toStateId(Block2 block) {
        return getIdFromBlock(block);
    }

    /**
     * Looks the id up in REGISTRY and casts to Block2; getById, byId and fromStateId below all
     * forward here.
     */
    public static Block2 getBlockById(int id) {
        return (Block2) REGISTRY.getById(id);
    }

    public static Block2 getById(int id) {
        return getBlockById(id);
    }

    public static Block2 byId(int id) {
        return getBlockById(id);
    }

    public static Block2 fromStateId(int id) {
        return getBlockById(id);
    }

    /**
     * Only block items map back to a block; any other item, and null, give null because instanceof
     * is false for them.
     */
    public static Block2 getBlockFromItem(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).block : null;
    }

    public static Block2 fromItem(Item item) {
        return getBlockFromItem(item);
    }

    /**
     * Tries the text as a registered name first, then as a decimal id: with no entry named 4,
     * getByName("4") gives the block with id 4, while text that is neither, such as "foo", gives
     * null rather than the registry default.
     */
    public static Block2 getByName(String name) {
        if (REGISTRY.containsKey(name)) {
            return (Block2) REGISTRY.getByName(name);
        }
        try {
            return (Block2) REGISTRY.getById(Integer.parseInt(name));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Null on either side gives false; otherwise identity or the first block's isAssociatedBlock
     * decides, so a subclass can widen the match only from its own side.
     */
    public static boolean isEqualTo(Block2 a, Block2 b) {
        return a != null && b != null && (a == b || a.isAssociatedBlock(b));
    }

    /**
     * Names are filled from the registry name only when not set before, so a constructor that
     * named the block keeps its name: register(3, "dirt", ...) on an unnamed block sets both
     * unlocalizedName and textureName to dirt.
     */
    public static void register(int id, String name, Block2 block) {
        if (block.unlocalizedName == null) {
            block.setBlockName(name);
        }
        if (block.textureName == null) {
            block.setBlockTextureName(name);
        }
        REGISTRY.register(id, name, block);
    }

    /**
     * The material a plain block of this name is made of, read from the words in the name.
     */
    private static Material materialFor(String name) {
        // Checks run top to bottom and the first match wins, so the order of branches decides
        // overlaps: flowing_water gives water, while waterlily is let through here and caught
        // later as vine.
        if (name.contains("water") && !name.equals("waterlily")) {
            return Material.water;
        } else if (name.contains("lava")) {
            return Material.lava;
        } else if (name.contains("leaves")) {
            return Material.leaves;
        } else if (name.contains("glass") || name.contains("glowstone") || name.contains("ice")) {
            // glowstone counts as glass; a name containing ice, such as packed_ice, gives ice
            // instead.
            return name.contains("ice") ? Material.ice : Material.glass;
        } else if (name.contains("wool") || name.contains("carpet") || name.contains("sponge")) {
            // wool, carpet and sponge, e.g. the carpet entry, give cloth.
            return Material.cloth;
        } else if (name.contains("log") || name.contains("planks") || name.contains("wood") || name.contains("door")
                || (name.contains("fence") && !name.contains("nether_brick")) || name.contains("chest") || name.contains("bookshelf") || name.contains("sign")
                || name.contains("ladder") || name.contains("table") || name.contains("jukebox") || name.contains("noteblock")) {
            // This branch runs before the plant and circuit checks, so wooden_button gives wood
            // although button maps to circuits later; nether_brick_fence is kept out and falls
            // through every branch to rock.
            return Material.wood;
        } else if (name.contains("sand") && !name.contains("stone")) {
            // sandstone contains stone and falls through to rock, while soul_sand gives sand.
            return Material.sand;
        } else if (name.equals("dirt") || name.equals("gravel") || name.equals("farmland") || name.equals("clay")) {
            // Exact names only, so hardened_clay does not match and ends as rock.
            return Material.ground;
        } else if (name.equals("grass") || name.equals("mycelium")) {
            // Exact names only, so tallgrass goes on to the next branch.
            return Material.grass;
        } else if (name.equals("tallgrass") || name.equals("deadbush") || name.equals("double_plant")) {
            // Grass and bushes give way to a block placed on them, as vines do.
            return Material.vine;
        } else if (name.contains("flower") || name.contains("sapling") || name.contains("mushroom") || name.contains("grass")
                || name.contains("bush") || name.contains("reeds") || name.contains("wheat") || name.contains("carrots")
                || name.contains("potatoes") || name.contains("nether_wart") || name.contains("double_plant")) {
            // Reached only after the exact grass and bush names; flower covers yellow_flower,
            // red_flower and flower_pot, and mushroom covers brown_mushroom and red_mushroom.
            return Material.plants;
        } else if (name.contains("vine") || name.contains("waterlily")) {
            // vine, and waterlily, which the water branch let through.
            return Material.vine;
        } else if (name.contains("redstone_wire") || name.contains("torch") || name.contains("lever") || name.contains("button")
                || name.contains("rail") || name.contains("repeater") || name.contains("comparator") || name.contains("tripwire")) {
            // redstone_wire, both redstone torch names and stone_button land here; names caught by
            // an earlier branch never reach it.
            return Material.circuits;
        } else if (name.contains("iron") || name.contains("gold_block") || name.contains("diamond_block") || name.contains("hopper")
                || name.contains("cauldron") || name.contains("emerald_block") || name.contains("redstone_block")) {
            // iron_bars, hopper and cauldron give iron; gold_block matches only in full, so a
            // gold_ore name would not.
            return Material.iron;
        } else if (name.contains("snow")) {
            // Both snow and snow_layer contain snow.
            return Material.snow;
        } else if (name.equals("fire")) {
            return Material.fire;
        } else if (name.contains("portal")) {
            // end_portal gives portal.
            return Material.portal;
        } else if (name.equals("web")) {
            return Material.web;
        } else if (name.equals("tnt")) {
            return Material.tnt;
        } else if (name.equals("cactus")) {
            return Material.cactus;
        } else if (name.equals("cake")) {
            return Material.cake;
        } else if (name.contains("pumpkin") || name.contains("melon")) {
            return Material.gourd;
        } else if (name.contains("piston")) {
            // piston also covers sticky_piston, piston_head and piston_extension.
            return Material.piston;
        }
        // Anything unmatched is rock, e.g. cobblestone, bedrock, furnace, bed and dispenser.
        return Material.rock;
    }

    /**
     * A leaves block with the given wood variants, one icon per variant.
     */
    private static LeafBlock leaves(String... variants) {
        // Each variant gets one icon slot. getIcon keeps the low two metadata bits and wraps them
        // by the variant count: for leaves2 with two variants, meta 3 gives 3 % 2 = 1 (big_oak)
        // and meta 6 gives 2 % 2 = 0 (acacia). Before registerBlockIcons runs, the slots are null.
        return new LeafBlock() {
            private final IIcon[] icons = new IIcon[variants.length];

            @Override
            public IIcon getIcon(int side, int meta) {
                return this.icons[(meta & 3) % this.icons.length];
            }

            @Override
            public String[] getVariantNames() {
                return variants;
            }

            @Override
            public void registerBlockIcons(IIconRegister register) {
                for (int i = 0; i < variants.length; ++i) {
                    // Slots fill in variant order with names built as leaves_ plus the variant,
                    // e.g. leaves_birch.
                    this.icons[i] = register.getResource("leaves_" + variants[i]);
                }
            }
        };
    }

    /**
     * Registers every block the Blocks table names, under the ids in that table's order, and
     * marks the blocks that take their light from their neighbours.
     */
    public static void initialize() {
        // Air has no box to stop or select, lets light through, and any block may take its place.
        register(0, "air", new Block2(Material.air) {
            // The Block2 constructor reads this override, so air starts with opaque false and
            // light opacity 0 without calling setTransparent.
            @Override
            public boolean isOpaqueCube() {
                return false;
            }

            @Override
            public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
                return null;
            }

            @Override
            public boolean isCollidable() {
                return false;
            }

            @Override
            public boolean isReplaceable(IBlockAccess access, int x, int y, int z) {
                return true;
            }
        });
        // Entries run in id order and later ones look blocks up by name, e.g. the stairs at 55
        // need planks at 5 already registered, so moving an entry above the block it names makes
        // that lookup fail.
        register(1, "stone", new DropOnlyBlock());
        // Plain entries take their material from materialFor(name), so renaming an entry can
        // change its material.
        register(2, "grass", new BlockGrass(materialFor("grass")));
        register(3, "dirt", new Block2(materialFor("dirt")));
        register(4, "cobblestone", new Block2(materialFor("cobblestone")));
        register(5, "planks", new WoodVariantBlock());
        register(6, "sapling", new BlockFilter());
        register(7, "bedrock", new Block2(materialFor("bedrock")));
        register(8, "flowing_water", new FlowingLiquid(materialFor("flowing_water")));
        register(9, "water", new Block2(materialFor("water")));
        register(10, "flowing_lava", new FlowingLiquid(materialFor("flowing_lava")));
        register(11, "lava", new Block2(materialFor("lava")));
        register(12, "sand", new GravityBlock(Material.sand));
        register(13, "gravel", new Block2(materialFor("gravel")));
        register(14, "gold_ore", new LeavesBlock(Material.rock));
        register(15, "iron_ore", new LeavesBlock(Material.rock));
        register(16, "coal_ore", new LeavesBlock(Material.rock));
        register(17, "log", new PlankVariantBlock());
        register(18, "log2", new AcaciaBigOakBlock());
        // Both leaves entries come from the leaves helper; the order of variants given decides
        // which metadata shows which icon.
        register(19, "leaves", leaves("oak", "spruce", "birch", "jungle"));
        register(20, "leaves2", leaves("acacia", "big_oak"));
        register(21, "sponge", new DecorBlock2());
        register(22, "glass", new Block2(materialFor("glass")));
        register(23, "lapis_ore", new LeavesBlock(Material.rock));
        register(24, "lapis_block", new ColoredBlock(MapColor2.COLOR_32, Material.iron));
        register(25, "dispenser", new Block2(materialFor("dispenser")));
        register(26, "sandstone", new Block2(materialFor("sandstone")));
        register(27, "noteblock", new Block2(materialFor("noteblock")));
        register(28, "bed", new Block2(materialFor("bed")));
        register(29, "golden_rail", new RedstoneTorch());
        register(30, "detector_rail", new PressurePlate());
        register(31, "sticky_piston", new PistonUtil(materialFor("sticky_piston")));
        register(32, "web", new OpaqueBlock(Material.web, false));
        register(33, "tallgrass", new BlockTallGrass(materialFor("tallgrass")));
        register(34, "deadbush", new BlockDeadBush(materialFor("deadbush")));
        register(35, "piston", new PistonUtil(materialFor("piston")));
        register(36, "piston_head", new PistonBlock(materialFor("piston_head")));
        register(37, "wool", new WoolBlock(Material.cloth));
        register(38, "piston_extension", new PistonMovingBlock(materialFor("piston_extension")));
        register(39, "yellow_flower", new BlockFlower(materialFor("yellow_flower")));
        register(40, "red_flower", new BlockFlower(materialFor("red_flower")));
        register(41, "brown_mushroom", new BlockMushroom(materialFor("brown_mushroom")));
        register(42, "red_mushroom", new BlockMushroom(materialFor("red_mushroom")));
        register(43, "gold_block", new ColoredBlock(MapColor2.COLOR_30, Material.iron));
        register(44, "iron_block", new ColoredBlock(MapColor2.IRON, Material.iron));
        register(45, "double_stone_slab", new WoodItemBlock(true));
        register(46, "stone_slab", new WoodItemBlock(false));
        register(47, "brick_block", new Block2(materialFor("brick_block")));
        register(48, "tnt", new Block2(materialFor("tnt")));
        register(49, "bookshelf", new Block2(materialFor("bookshelf")));
        register(50, "mossy_cobblestone", new Block2(materialFor("mossy_cobblestone")));
        register(51, "obsidian", new ItemDropBlock());
        register(52, "torch", new Block2(materialFor("torch")));
        register(53, "fire", new BlockFire(materialFor("fire")));
        // The spawner keeps its mob and delay in its tile, which dungeons and strongholds fill in.
        register(54, "mob_spawner", new Block2(materialFor("mob_spawner")) {
            // Overriding createTileEntity is enough for hasTileEntity to report true, since
            // hasTileEntity probes createTileEntity(null, 0).
            @Override
            public TileEntity createTileEntity(World world, int meta) {
                return new MobSpawnerTileEntity();
            }
        });
        // The source block comes from getByName at this moment; the number beside it is handed to
        // StairBlock as it is.
        register(55, "oak_stairs", new StairBlock(getByName("planks"), 0));
        register(56, "chest", new ChestBlock(0));
        register(57, "redstone_wire", new RedstoneDust(materialFor("redstone_wire")));
        register(58, "diamond_ore", new LeavesBlock(Material.rock));
        register(59, "diamond_block", new ColoredBlock(MapColor2.COLOR_31, Material.iron));
        register(60, "crafting_table", new DirectionalBlock());
        register(61, "wheat", new Block2(materialFor("wheat")));
        register(62, "farmland", new Block2(materialFor("farmland")));
        register(63, "furnace", new Block2(materialFor("furnace")));
        register(64, "lit_furnace", new Block2(materialFor("lit_furnace")));
        register(65, "standing_sign", new BlockSign(TileEntitySign.class, true));
        register(66, "wooden_door", new Block2(materialFor("wooden_door")));
        register(67, "ladder", new Block2(materialFor("ladder")));
        register(68, "rail", new Lever());
        register(69, "stone_stairs", new StairBlock(getByName("cobblestone"), 0));
        register(70, "wall_sign", new BlockSign(TileEntitySign.class, false));
        register(71, "lever", new LeverBlock());
        register(72, "stone_pressure_plate", new Block2(materialFor("stone_pressure_plate")));
        register(73, "iron_door", new Block2(materialFor("iron_door")));
        register(74, "wooden_pressure_plate", new Block2(materialFor("wooden_pressure_plate")));
        register(75, "redstone_ore", new RedstoneOre(false));
        register(76, "lit_redstone_ore", new RedstoneOre(true));
        register(77, "unlit_redstone_torch", new Block2(materialFor("unlit_redstone_torch")));
        register(78, "redstone_torch", new Block2(materialFor("redstone_torch")));
        register(79, "stone_button", new Block2(materialFor("stone_button")));
        register(80, "snow_layer", new SnowLayerBlock());
        register(81, "ice", new Block2(materialFor("ice")));
        register(82, "snow", new FragileBlock());
        register(83, "cactus", new Block2(materialFor("cactus")));
        register(84, "clay", new LeafBlock2());
        register(85, "reeds", new Block2(materialFor("reeds")));
        register(86, "jukebox", new Block2(materialFor("jukebox")));
        register(87, "fence", new Block2(materialFor("fence")));
        register(88, "pumpkin", new Block2(materialFor("pumpkin")));
        register(89, "netherrack", new Block2(materialFor("netherrack")));
        register(90, "soul_sand", new Block2(materialFor("soul_sand")));
        register(91, "glowstone", new Block2(materialFor("glowstone")));
        register(92, "portal", new NetherPortal(Material.portal));
        register(93, "lit_pumpkin", new Block2(materialFor("lit_pumpkin")));
        register(94, "cake", new Block2(materialFor("cake")));
        register(95, "unpowered_repeater", new RedstoneWire(false));
        register(96, "powered_repeater", new RedstoneWire(true));
        register(97, "trapdoor", new Block2(materialFor("trapdoor")));
        register(98, "monster_egg", new Block2(materialFor("monster_egg")));
        register(99, "stonebrick", new Block2(materialFor("stonebrick")));
        register(100, "brown_mushroom_block", new Block2(materialFor("brown_mushroom_block")));
        register(101, "red_mushroom_block", new Block2(materialFor("red_mushroom_block")));
        register(102, "iron_bars", new Block2(materialFor("iron_bars")));
        register(103, "glass_pane", new Block2(materialFor("glass_pane")));
        register(104, "melon_block", new Block2(materialFor("melon_block")));
        // The block handed to each stem is looked up by name, so pumpkin at 88 and melon_block at
        // 104 must already be registered.
        register(105, "pumpkin_stem", new StemBlock(getByName("pumpkin")));
        register(106, "melon_stem", new StemBlock(getByName("melon_block")));
        register(107, "vine", new RedstoneWire2());
        register(108, "fence_gate", new Block2(materialFor("fence_gate")));
        register(109, "brick_stairs", new StairBlock(getByName("brick_block"), 0));
        register(110, "stone_brick_stairs", new StairBlock(getByName("stonebrick"), 0));
        register(111, "mycelium", new BlockMycelium(materialFor("mycelium")));
        register(112, "waterlily", new ThinPlateBlock());
        register(113, "nether_brick", new Block2(materialFor("nether_brick")));
        register(114, "nether_brick_fence", new Block2(materialFor("nether_brick_fence")));
        register(115, "nether_brick_stairs", new StairBlock(getByName("nether_brick"), 0));
        register(116, "nether_wart", new Block2(materialFor("nether_wart")));
        register(117, "enchanting_table", new EnchantmentTable());
        register(118, "brewing_stand", new Block2(materialFor("brewing_stand")));
        register(119, "cauldron", new BlockCauldron(materialFor("cauldron")));
        register(120, "end_portal", new Block2(materialFor("end_portal")));
        register(121, "end_portal_frame", new EndPortalFrame());
        register(122, "end_stone", new Block2(materialFor("end_stone")));
        register(123, "dragon_egg", new Block2(materialFor("dragon_egg")));
        register(124, "redstone_lamp", new RedstoneLamp(false));
        register(125, "lit_redstone_lamp", new RedstoneLamp(true));
        register(126, "double_wooden_slab", new WoodItemBlock(true));
        register(127, "wooden_slab", new WoodItemBlock(false));
        register(128, "cocoa", new CropBlock2());
        register(129, "sandstone_stairs", new StairBlock(getByName("sandstone"), 0));
        register(130, "emerald_ore", new LeavesBlock(Material.rock));
        register(131, "ender_chest", new EnderChest());
        register(132, "tripwire_hook", new TripwireHook());
        register(133, "tripwire", new EmptyBlock2());
        register(134, "emerald_block", new ColoredBlock(MapColor2.COLOR_33, Material.iron));
        register(135, "spruce_stairs", new StairBlock(getByName("planks"), 1));
        register(136, "birch_stairs", new StairBlock(getByName("planks"), 2));
        register(137, "jungle_stairs", new StairBlock(getByName("planks"), 3));
        register(138, "command_block", new DetectorBlock());
        register(139, "beacon", new BlockBeacon(materialFor("beacon")));
        // The wall receives the cobblestone registered at 4.
        register(140, "cobblestone_wall", new CobbleWall(getByName("cobblestone")));
        register(141, "flower_pot", new Block2(materialFor("flower_pot")));
        register(142, "carrots", new Block2(materialFor("carrots")));
        register(143, "potatoes", new Block2(materialFor("potatoes")));
        register(144, "wooden_button", new Block2(materialFor("wooden_button")));
        register(145, "skull", new SkullBlock());
        register(146, "anvil", new Block2(materialFor("anvil")));
        register(147, "trapped_chest", new Block2(materialFor("trapped_chest")));
        register(148, "light_weighted_pressure_plate", new Block2(materialFor("light_weighted_pressure_plate")));
        register(149, "heavy_weighted_pressure_plate", new Block2(materialFor("heavy_weighted_pressure_plate")));
        register(150, "unpowered_comparator", new RedstoneRepeater(false));
        register(151, "powered_comparator", new RedstoneRepeater(true));
        register(152, "daylight_detector", new DaylightDetectorBlock(materialFor("daylight_detector")));
        register(153, "redstone_block", new GlowBlock(MapColor2.TNT));
        register(154, "quartz_ore", new LeavesBlock(Material.rock));
        register(155, "hopper", new BlockHopper(materialFor("hopper")));
        register(156, "quartz_block", new Block2(materialFor("quartz_block")));
        register(157, "quartz_stairs", new StairBlock(getByName("quartz_block"), 0));
        register(158, "activator_rail", new RedstoneTorch());
        register(159, "dropper", new Block2(materialFor("dropper")));
        register(160, "stained_hardened_clay", new WoolBlock(Material.rock));
        register(161, "hay_block", new TintedBlock());
        register(162, "carpet", new Block2(materialFor("carpet")));
        register(163, "hardened_clay", new Block2(materialFor("hardened_clay")));
        register(164, "coal_block", new ColoredBlock(MapColor2.COLOR_29, Material.rock));
        register(165, "packed_ice", new Block2(materialFor("packed_ice")));
        register(166, "acacia_stairs", new StairBlock(getByName("planks"), 4));
        register(167, "dark_oak_stairs", new StairBlock(getByName("planks"), 5));
        register(168, "double_plant", new BlockDoublePlant(materialFor("double_plant")));
        register(169, "stained_glass", new StainedGlassBlock(Material.glass));
        register(170, "stained_glass_pane", new BlockStainedGlassPane(materialFor("stained_glass_pane")));
        register(171, "armor_stand", new BlockArmorStand(Material.wood));
        // Runs after every register call so each registered block is visited once; blocks of air
        // material are forced off and stairs and slabs on, while the rest keep the value they had.
        for (Object o : REGISTRY) {
            Block2 block = (Block2) o;
            if (block.material == Material.AIR_MATERIAL) {
                block.useNeighborBrightness = false;
            } else if (block instanceof StairBlock || block instanceof SlabBlock) {
                block.useNeighborBrightness = true;
            }
        }
        // The tiles the game's blocks create are saved with their chunk under these ids (the class names).
        for (Class<? extends TileEntity> tile : Arrays.asList(BlockEntity.class, EndPortalTileEntity.class, TileEntityArmorStand.class,
                TileEntityRepeater.class, FurnaceTile.class, CableTile.class, MobSpawnerTileEntity.class)) {
            // The saved id is the class's simple name, so renaming one of these classes changes
            // the id its tiles are saved under.
            TileEntity.addMapping(tile, tile.getSimpleName());
        }
    }

    /**
     * Identity by default; isEqualTo asks it when two blocks differ.
     */
    public boolean isAssociatedBlock(Block2 other) {
        return this == other;
    }

    /**
     * Sets the single stepSound field; the per-metadata map below is separate.
     */
    public Block2 setStepSound(SoundType sound) {
        this.stepSound = sound;
        return this;
    }

    /**
     * Stores under key 0, which getStepSound uses as the fallback for every metadata.
     */
    public Block2 setStepSound(Sounds sound) {
        return this.setStepSound(sound, 0);
    }

    public Block2 setStepSound(Sounds sound, int meta) {
        this.stepSounds.put(meta, sound);
        return this;
    }

    /**
     * Exact metadata first, then key 0: with sounds set for 0 and 2, meta 2 gives its own sound
     * and meta 5 the key-0 sound; with nothing set the result is null.
     */
    public Sounds getStepSound(int meta) {
        Sounds sound = this.stepSounds.get(meta);
        return sound != null ? sound : this.stepSounds.get(0);
    }

    /** Lets light through the block and stops it counting as opaque. */
    public Block2 setTransparent() {
        this.opaque = false;
        this.lightOpacity = 0;
        return this;
    }

    public Block2 setLightOpacity(int opacity) {
        this.lightOpacity = opacity;
        return this;
    }

    /**
     * Scales a 0 to 1 level to 0 to 15 and truncates: 0.5 gives 7, 0.9375 gives 14 and 1.0 gives
     * 15.
     */
    public Block2 setLightLevel(float level) {
        this.lightValue = (int) (15.0F * level);
        return this;
    }

    public Block2 setLightLevel(int level) {
        this.lightValue = level;
        return this;
    }

    /**
     * Stores three times the value given; getExplosionResistance divides by five, so
     * setResistance(10) stores 30 and reports 6.
     */
    public Block2 setResistance(float resistance) {
        this.resistance = resistance * 3.0F;
        return this;
    }

    public Block2 disableStats() {
        this.enableStats = false;
        return this;
    }

    /**
     * Raises resistance to at least five times the hardness, so the reported resistance is at
     * least the hardness: setHardness(3) on a fresh block stores 15 and reports 3. Call order
     * matters, since a later setResistance overwrites this floor while a later setHardness can
     * only raise it.
     */
    public Block2 setHardness(float hardness) {
        this.hardness = hardness;
        if (this.resistance < hardness * 5.0F) {
            this.resistance = hardness * 5.0F;
        }
        return this;
    }

    /**
     * Hardness -1 gives a floor of -5, below the default 0, so resistance is left as it was.
     */
    public Block2 setBlockUnbreakable() {
        this.setHardness(-1.0F);
        return this;
    }

    public Block2 setTickRandomly(boolean random) {
        this.needsRandomTick = random;
        return this;
    }

    /**
     * Read by whatever schedules random ticks; updateTick itself does nothing here.
     */
    public boolean getTickRandomly() {
        return this.needsRandomTick;
    }

    public Block2 setBlockName(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public Block2 setName(String name) {
        return this.setBlockName(name);
    }

    /**
     * unlocalizedName stone gives tile.stone; a block never named gives tile.null through string
     * concatenation.
     */
    public String getUnlocalizedName() {
        return "tile." + this.unlocalizedName;
    }

    /**
     * A name set in DisplayNames wins; otherwise the key is the unlocalized name plus .name, e.g.
     * tile.stone.name.
     */
    public String getLocalizedName() {
        String given = DisplayNames.get(this);
        if (given != null) {
            return given;
        }
        return Translations.translate(this.getUnlocalizedName() + ".name");
    }

    public String getRegistryName() {
        return REGISTRY.getName(this);
    }

    public Block2 setBlockTextureName(String name) {
        this.textureName = name;
        return this;
    }

    public Block2 setTextureName(String name) {
        return this.setBlockTextureName(name);
    }

    public String getTextureName() {
        // Without a texture name it builds a placeholder from the id and unlocalized name, e.g.
        // MISSING_ICON_BLOCK_7_bedrock; register sets textureName when missing, so after
        // registration this branch runs only if the name is set back to null.
        return this.textureName == null ? "MISSING_ICON_BLOCK_" + getIdFromBlock(this) + "_" + this.unlocalizedName : this.textureName;
    }

    public Block2 setCreativeTab(CreativeTabs tab) {
        this.displayOnCreativeTab = tab;
        return this;
    }

    public CreativeTabs getCreativeTab() {
        return this.displayOnCreativeTab;
    }

    public Material getMaterial() {
        return this.material;
    }

    /**
     * Colour comes from the material alone; meta is ignored here.
     */
    public MapColor2 getMapColor(int meta) {
        return this.material.mapColor;
    }

    public float getBlockHardness(World world, int x, int y, int z) {
        return this.hardness;
    }

    public float getHardness(World world, int x, int y, int z) {
        return this.getBlockHardness(world, x, y, z);
    }

    /**
     * Divides the stored value by five, undoing the scaling that setHardness and setResistance
     * store it at.
     */
    public float getExplosionResistance(Entity entity) {
        return this.resistance / 5.0F;
    }

    public float getExplosionResistance(Entity entity, World world, int x, int y, int z, double explosionX, double explosionY, double explosionZ) {
        return this.getExplosionResistance(entity);
    }

    /**
     * Full opaque cube by default. The constructor copies it once into opaque and lightOpacity,
     * while isFullCube, blocksLight, isOccluding and the side culling of neighbouring blocks read
     * it every time.
     */
    public boolean isOpaqueCube() {
        return true;
    }

    public boolean isOpaque() {
        return this.opaque;
    }

    public boolean renderAsNormalBlock() {
        return true;
    }

    public boolean isFullCube() {
        return this.isOpaqueCube();
    }

    /**
     * Needs an opaque material, normal rendering and no power output, so an opaque power source is
     * not a normal cube; that also makes isSideSolid false and getAmbientOcclusion 1.0 for it.
     */
    public boolean isNormalCube() {
        return this.material.isOpaque() && this.renderAsNormalBlock() && !this.canProvidePower();
    }

    public boolean isNormalCube(IBlockAccess access, int x, int y, int z) {
        return this.isNormalCube();
    }

    /**
     * As isNormalCube but without the power check.
     */
    public boolean isSolidCube() {
        return this.material.isOpaque() && this.renderAsNormalBlock();
    }

    public boolean isSolid() {
        return this.material.isSolid();
    }

    public boolean isFullBlock() {
        return this.opaque;
    }

    /**
     * Asks isSideSolid for the top face, which by default ignores the side and returns
     * isNormalCube.
     */
    public boolean isTopSolid(World world, int x, int y, int z) {
        return this.isSideSolid(world, x, y, z, Direction.UP);
    }

    public boolean isSideSolid(IBlockAccess access, int x, int y, int z, Direction side) {
        return this.isNormalCube();
    }

    /**
     * Forwards to canBeSupported, so it is true exactly when the material does not block movement.
     */
    public boolean isPassable(IBlockAccess access, int x, int y, int z) {
        return this.canBeSupported(access, x, y, z);
    }

    /** Second name of isPassable, which some blocks override. */
    public boolean canBeSupported(IBlockAccess access, int x, int y, int z) {
        return !this.material.blocksMovement();
    }

    public boolean getUseNeighborBrightness() {
        return this.useNeighborBrightness;
    }

    public boolean usesNeighborLight() {
        return this.useNeighborBrightness;
    }

    public int getLightOpacity() {
        return this.lightOpacity;
    }

    public int getLightValue() {
        return this.lightValue;
    }

    public int getLightValue(IBlockAccess access, int x, int y, int z) {
        return this.lightValue;
    }

    /**
     * True for any light value above 0, e.g. 1 from setLightLevel(1).
     */
    public boolean emitsLight() {
        return this.lightValue > 0;
    }

    public boolean isAir(IBlockAccess access, int x, int y, int z) {
        return this.isAirLike();
    }

    /** Whether callers treat this block as air. */
    public boolean isAirLike() {
        // Compares against AIR_MATERIAL; isAir and isAirAt both end here.
        return this.material == Material.AIR_MATERIAL;
    }

    public boolean isAirAt(World world, int x, int y, int z) {
        return this.isAir(world, x, y, z);
    }

    public boolean isLeaves(IBlockAccess access, int x, int y, int z) {
        return this.material == Material.LEAVES;
    }

    public boolean isLeafAt(World world, int x, int y, int z) {
        return this.isLeaves(world, x, y, z);
    }

    public boolean isWood(World world, int x, int y, int z) {
        return false;
    }

    public boolean canSustainLeaves(World world, int x, int y, int z) {
        return false;
    }

    /**
     * The block currently at a position decides whether something may be placed there, through
     * canPlaceBlockAt.
     */
    public boolean isReplaceable(IBlockAccess access, int x, int y, int z) {
        // Material's replaceable cells (air, liquids, fire, vines, snow layers) carry the flag setFlammable sets.
        return this.material.isFlammable();
    }

    /**
     * A log may grow into air, leaves or any block that is not an opaque cube.
     */
    public boolean isReplaceableByLog(World world, int x, int y, int z) {
        return this.isAir(world, x, y, z) || this.isLeaves(world, x, y, z) || !this.isOpaqueCube();
    }

    /**
     * By default a block counts only as a match for itself.
     */
    public boolean canReplace(World world, int x, int y, int z, Block2 target) {
        return this == target;
    }

    public boolean canReplace(World world, int x, int y, int z, int side, ItemStack stack) {
        return this.canPlaceBlockOnSide(world, x, y, z, side);
    }

    public boolean isFertile(World world, int x, int y, int z) {
        // Farmland counts as fertile only with metadata above 0; every other block is never
        // fertile.
        return this == Blocks.FARMLAND && world.getBlockMetadata(x, y, z) > 0;
    }

    public boolean canSustainPlant(World world, int x, int y, int z, Direction direction, Block2 plant) {
        // Only grass, dirt and farmland sustain plants, whatever the direction or plant.
        return this == Blocks.GRASS || this == Blocks.DIRT || this == Blocks.FARMLAND;
    }

    public boolean canSustainBlock(World world, int x, int y, int z, Direction direction, Block2 plant) {
        return this.canSustainPlant(world, x, y, z, direction, plant);
    }

    /**
     * A tree or plant grew onto this block; grass and farmland under it turn to dirt.
     */
    public void onPlantGrow(World world, int x, int y, int z, int sourceX, int sourceY, int sourceZ) {
        if (this == Blocks.GRASS || this == Blocks.FARMLAND) {
            // Replaces the block with dirt at metadata 0; the flag argument is passed to setBlock
            // as it is.
            world.setBlock(x, y, z, Blocks.DIRT, 0, 2);
        }
    }

    public void beginDecay(World world, int x, int y, int z) {
    }

    /**
     * final, so subclasses keep this storage; the constructor calls it with the unit cube and
     * shape hooks call it to reshape.
     */
    public final void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public void setBlockBoundsBasedOnState(IBlockAccess access, int x, int y, int z) {
        // setBlockBoundsBasedOnState forwards to updateShape, which does nothing here, so a block
        // whose shape varies by position overrides one of the two.
        this.updateShape(access, x, y, z);
    }

    public void updateShape(IBlockAccess access, int x, int y, int z) {
    }

    public void setBlockBoundsForItemRender() {
    }

    public double getBlockBoundsMinX() {
        return this.minX;
    }

    public double getBlockBoundsMaxX() {
        return this.maxX;
    }

    public double getBlockBoundsMinY() {
        return this.minY;
    }

    public double getBlockBoundsMaxY() {
        return this.maxY;
    }

    public double getBlockBoundsMinZ() {
        return this.minZ;
    }

    public double getBlockBoundsMaxZ() {
        return this.maxZ;
    }

    /**
     * shouldSideBeRendered, isSideVisible, shouldRenderSide and shouldSideRender form one chain
     * that ends in canConnectTo.
     */
    public boolean shouldSideBeRendered(IBlockAccess access, int x, int y, int z, int side) {
        return this.shouldRenderSide(access, x, y, z, side);
    }

    public boolean isSideVisible(IBlockAccess access, int x, int y, int z, int side) {
        return this.shouldSideBeRendered(access, x, y, z, side);
    }

    public boolean shouldRenderSide(IBlockAccess access, int x, int y, int z, int side) {
        return this.shouldSideRender(access, x, y, z, side);
    }

    /**
     * Whether the face toward side is seen: always when this block's bounds stop short of the
     * block edge there, otherwise when the neighbour on that side is not an opaque cube.
     */
    public boolean shouldSideRender(IBlockAccess access, int x, int y, int z, int side) {
        return this.canConnectTo(access, x, y, z, side);
    }

    /** Second name of shouldSideRender, which some blocks override. */
    public boolean canConnectTo(IBlockAccess access, int x, int y, int z, int side) {
        // Side numbers match the bound each checks: 0 bottom (minY), 1 top (maxY), 2 and 3 low and
        // high Z, 4 and 5 low and high X. A slab with maxY 0.5 always shows side 1, while a full
        // cube shows it only when the block at x, y, z is not an opaque cube.
        return side == 0 && this.minY > 0.0D ? true
                : side == 1 && this.maxY < 1.0D ? true
                : side == 2 && this.minZ > 0.0D ? true
                : side == 3 && this.maxZ < 1.0D ? true
                : side == 4 && this.minX > 0.0D ? true
                : side == 5 && this.maxX < 1.0D ? true
                : !access.getBlockState(x, y, z).isOpaqueCube();
    }

    public boolean isBlockSolid(IBlockAccess access, int x, int y, int z) {
        // Asks this block's material, unlike the five-argument form below.
        return this.getMaterial().isSolid();
    }

    public boolean getBlocksMovement(IBlockAccess access, int x, int y, int z) {
        return !this.material.blocksMovement();
    }

    /**
     * Asks the material of the block found at the position, not of this block.
     */
    public boolean isBlockSolid(IBlockAccess access, int x, int y, int z, int side) {
        return access.getBlockState(x, y, z).getMaterial().isSolid();
    }

    /** Leaves the block without a collision box; entities pass through it. */
    public Block2 setNoCollision() {
        this.noCollision = true;
        return this;
    }

    /**
     * Offsets the bounds by the position: bounds 0..1, 0..0.5, 0..1 at (10, 64, -3) give a box
     * from (10, 64, -3) to (11, 64.5, -2).
     */
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        if (this.noCollision) {
            return null;
        }
        return BoundingBox.fromBounds(x + this.minX, y + this.minY, z + this.minZ, x + this.maxX, y + this.maxY, z + this.maxZ);
    }

    public BoundingBox getCollisionBoundingBoxFromPool(World world, int x, int y, int z) {
        return this.getCollisionBoundingBox(world, x, y, z);
    }

    public BoundingBox getCollisionBox(World world, int x, int y, int z) {
        return this.getCollisionBoundingBox(world, x, y, z);
    }

    /**
     * Built from the bounds even when noCollision is set, so such blocks still get a selection
     * box.
     */
    public BoundingBox getSelectedBoundingBox(World world, int x, int y, int z) {
        return BoundingBox.fromBounds(x + this.minX, y + this.minY, z + this.minZ, x + this.maxX, y + this.maxY, z + this.maxZ);
    }

    /**
     * Adds this block's collision box to the list when it meets the mask.
     */
    public void addCollisionBoxesToList(World world, int x, int y, int z, BoundingBox mask, List list, Entity entity) {
        // A null box, as from air or a noCollision block, adds nothing; otherwise only a box
        // meeting the mask is added. The entity is not consulted here.
        BoundingBox box = this.getCollisionBoundingBox(world, x, y, z);
        if (box != null && mask.intersectsWith(box)) {
            list.add(box);
        }
    }

    /**
     * Ignores meta and hitLiquid and asks isCollidable.
     */
    public boolean canCollideCheck(int meta, boolean hitLiquid) {
        return this.isCollidable();
    }

    public boolean isCollidable() {
        return true;
    }

    /**
     * Traces the segment start-end through this block's current bounds.
     */
    public RayTraceResult collisionRayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end) {
        // Loads the bounds for this position first because they are shared by every placed block
        // of the kind; without it the trace could use the shape left by another position.
        this.setBlockBoundsBasedOnState(world, x, y, z);
        BoundingBox box = BoundingBox.fromBounds(x + this.minX, y + this.minY, z + this.minZ, x + this.maxX, y + this.maxY, z + this.maxZ);
        RayTraceResult hit = box.calculateIntercept(start, end);
        if (hit == null) {
            return null;
        }
        // Keeps the side and point of the intercept but rebuilds the result so it carries this
        // block's coordinates.
        return new RayTraceResult(x, y, z, hit.sideHit, hit.hitVec);
    }

    public void randomDisplayTick(World world, int x, int y, int z, Random random) {
    }

    public void updateTick(World world, int x, int y, int z, Random random) {
    }

    public int tickRate(World world) {
        // Forwards to getTickRate, 10 by default.
        return this.getTickRate();
    }

    public int getTickRate() {
        return 10;
    }

    public void onBlockDestroyedByPlayer(World world, int x, int y, int z, int meta) {
        this.onBlockDestroyed(world, x, y, z, meta);
    }

    public void onBlockDestroyed(World world, int x, int y, int z, int meta) {
    }

    public boolean removedByPlayer(World world, PlayerEntity2 player, int x, int y, int z) {
        // Sets the position to air and returns what setBlockToAir returns; no drops are made here.
        return world.setBlockToAir(x, y, z);
    }

    public boolean canEntityDestroy() {
        return true;
    }

    public void onNeighborBlockChange(World world, int x, int y, int z, Block2 neighbor) {
        this.neighborChanged(world, x, y, z, neighbor);
    }

    public void neighborChanged(World world, int x, int y, int z, Block2 neighbor) {
    }

    public void onBlockAdded(World world, int x, int y, int z) {
    }

    public void breakBlock(World world, int x, int y, int z, Block2 block, int meta) {
        this.onBlockRemoved(world, x, y, z, block, meta);
    }

    public void onBlockRemoved(World world, int x, int y, int z, Block2 block, int meta) {
    }

    public boolean onBlockActivated(World world, int x, int y, int z, PlayerEntity2 player, int side, float hitX, float hitY, float hitZ) {
        // Hands on the held stack, or null when player is null, so a block can override either
        // form; isInteractable looks only at this player form.
        return this.onBlockActivated(world, x, y, z, side, player == null ? null : player.inventory.getCurrentItem());
    }

    /** Second form of onBlockActivated for blocks that need only the stack held; true when used. */
    public boolean onBlockActivated(World world, int x, int y, int z, int side, ItemStack held) {
        return false;
    }

    /** A block responds to right-clicks when its class overrides onBlockActivated. */
    public boolean isInteractable(World world, int x, int y, int z) {
        try {
            // getMethod finds the public method, inherited or declared, and checks which class
            // declares it, so a subclass that overrides only the six-argument form still reports
            // false.
            return this.getClass().getMethod("onBlockActivated", World.class, int.class, int.class, int.class, PlayerEntity2.class,
                    int.class, float.class, float.class, float.class).getDeclaringClass() != Block2.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** Lights the block when bit 0 of meta is set: a primed charge takes its place. */
    public void primeTnt(World world, int x, int y, int z, int meta) {
        // Works only where world.isRemote is false and only with bit 0 set: meta 3 primes a
        // charge, meta 2 does not.
        if (!world.isRemote && (meta & 1) == 1) {
            // Spawned at the block centre with no igniter, then the priming sound plays at the new
            // entity.
            PrimedTnt tnt = new PrimedTnt(world, x + 0.5F, y + 0.5F, z + 0.5F, null);
            world.spawnEntityInWorld(tnt);
            world.playSoundAtEntity(tnt, "game.tnt.primed", 1.0F, 1.0F);
        }
    }

    public void onEntityWalking(World world, int x, int y, int z, Entity entity) {
    }

    public int onBlockPlaced(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        // Forwards to getStateForPlacement, which keeps the metadata passed in unless a block
        // overrides it.
        return this.getStateForPlacement(world, x, y, z, side, hitX, hitY, hitZ, meta);
    }

    public int getStateForPlacement(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        return meta;
    }

    public void onBlockClicked(World world, int x, int y, int z, PlayerEntity2 player) {
    }

    public void velocityToAddToEntity(World world, int x, int y, int z, Entity entity, Vec3 motion) {
    }

    public void onEntityCollidedWithBlock(World world, int x, int y, int z, Entity entity) {
    }

    public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving placer, ItemStack stack) {
    }

    public void onPostBlockPlaced(World world, int x, int y, int z, int meta) {
    }

    public void onBlockHarvested(World world, int x, int y, int z, int meta, PlayerEntity2 player) {
    }

    public void onBlockExploded(World world, int x, int y, int z, Explosion explosion) {
        // Sets air first, then calls the explosion hook, so the hook sees the position already
        // empty.
        world.setBlockToAir(x, y, z);
        this.onBlockDestroyedByExplosion(world, x, y, z, explosion);
    }

    public void onBlockDestroyedByExplosion(World world, int x, int y, int z, Explosion explosion) {
    }

    public boolean canDropFromExplosion(Explosion explosion) {
        return true;
    }

    public boolean onBlockEventReceived(World world, int x, int y, int z, int eventId, int param) {
        return this.eventReceived(world, x, y, z, eventId, param);
    }

    public boolean eventReceived(World world, int x, int y, int z, int eventId, int param) {
        return false;
    }

    public boolean canPlaceBlockOnSide(World world, int x, int y, int z, int side) {
        // The cast to IBlockAccess only picks the other overload.
        return this.canPlaceBlockOnSide((IBlockAccess) world, x, y, z, side);
    }

    /** Second form of canPlaceBlockOnSide, which some blocks override; called with the world. */
    public boolean canPlaceBlockOnSide(IBlockAccess access, int x, int y, int z, int side) {
        // Casts back to World, so the access passed in must be a World.
        return this.canPlaceBlockAt((World) access, x, y, z);
    }

    public boolean canPlaceBlockAt(World world, int x, int y, int z) {
        // Allowed wherever the block now there reports itself replaceable, e.g. air, whose
        // isReplaceable returns true.
        return world.getBlock(x, y, z).isReplaceable(world, x, y, z);
    }

    public boolean canPlaceAt(World world, int x, int y, int z) {
        return this.canPlaceBlockAt(world, x, y, z);
    }

    public boolean canBlockStay(World world, int x, int y, int z) {
        return true;
    }

    public boolean canStayAt(World world, int x, int y, int z) {
        return this.canBlockStay(world, x, y, z);
    }

    public boolean canProvidePower() {
        // Forwards to isSignalSource, false by default; isNormalCube and canConnectRedstone both
        // read it.
        return this.isSignalSource();
    }

    public boolean isSignalSource() {
        return false;
    }

    /**
     * Whether redstone wire next to this block turns to connect to it.
     */
    public boolean canConnectRedstone(IBlockAccess access, int x, int y, int z) {
        // By default only power sources draw wire toward them.
        return this.canProvidePower();
    }

    /**
     * Called when the tile entity of a neighbouring block changes.
     */
    public void onNeighborTileChange(IBlockAccess access, int x, int y, int z, int neighborX, int neighborY, int neighborZ) {
    }

    public int isProvidingWeakPower(IBlockAccess access, int x, int y, int z, int side) {
        return this.getWeakPower(access, x, y, z, side);
    }

    public int getWeakPower(IBlockAccess access, int x, int y, int z, int side) {
        // The side-aware form asks the side-free getWeakPower, so a block with equal power on
        // every side needs to override only that one.
        return this.getWeakPower();
    }

    /** The weak power this block gives on every side, for blocks whose power is not per side. */
    public int getWeakPower() {
        return 0;
    }

    public int isProvidingStrongPower(IBlockAccess access, int x, int y, int z, int side) {
        return this.getStrongPower(access, x, y, z, side);
    }

    public int getStrongPower(IBlockAccess access, int x, int y, int z, int side) {
        // Strong power is 0 on every side unless a block overrides it.
        return 0;
    }

    public boolean hasComparatorInputOverride() {
        return false;
    }

    public int getComparatorInputOverride(World world, int x, int y, int z, int side) {
        return this.getAnalogOutput(world, x, y, z, side);
    }

    public int getAnalogOutput(World world, int x, int y, int z, int side) {
        return 0;
    }

    public int getMobilityFlag() {
        // Push reaction comes from the material; getPistonPushFlag is a second name.
        return this.material.getPushReaction();
    }

    public int getPistonPushFlag() {
        return this.getMobilityFlag();
    }

    public boolean hasTileEntity(int meta) {
        // Ignores meta.
        return this.hasTileEntity();
    }

    /** A container, a block that provides its tile entity itself (the model block), or one that makes a tile (a sign) keeps one. */
    public boolean hasTileEntity() {
        // The probe passes a null world and meta 0, so a createTileEntity override must accept a
        // null world; containers and TileEntityProvider blocks short-circuit before the probe.
        return this.isBlockContainer || this instanceof TileEntityProvider || this.createTileEntity(null, 0) != null;
    }

    public TileEntity createTileEntity(World world, int meta) {
        // Null by default; overriding it also makes hasTileEntity true.
        return null;
    }

    public int getBedDirection(IBlockAccess access, int x, int y, int z) {
        // 0 when the position holds this block and -1 otherwise.
        return access.getBlockState(x, y, z) == this ? 0 : -1;
    }

    public Item getItemDropped(int meta, Random random, int fortune) {
        return this.getItemDrop(meta, random, fortune);
    }

    public Item getItemDrop(int meta, Random random, int fortune) {
        // By default the item form of this block, whatever the metadata, random source or fortune.
        return Item.getItemFromBlock(this);
    }

    public int quantityDropped(Random random) {
        return this.getQuantityDropped(random);
    }

    public int getQuantityDropped(Random random) {
        return 1;
    }

    public int getExpDrop(IBlockAccess access, int meta, int fortune) {
        return 0;
    }

    public int quantityDroppedWithBonus(int fortune, Random random) {
        // The metadata and fortune forms end in getQuantityDropped, which gives 1 by default.
        return this.quantityDropped(random);
    }

    public int quantityDropped(int meta, int fortune, Random random) {
        return this.quantityDroppedWithBonus(fortune, random);
    }

    public int damageDropped(int meta) {
        // Damage 0 by default, so drops and picked stacks lose the metadata unless a block
        // overrides this.
        return 0;
    }

    public int getDamageValue(World world, int x, int y, int z) {
        // Reads the metadata at the position and maps it through damageDropped.
        return this.getDamageValue(world.getBlockMetadata(x, y, z));
    }

    public int getDamageValue(int meta) {
        return this.damageDropped(meta);
    }

    public ItemStack createStackedBlock(int meta) {
        Item item = Item.getItemFromBlock(this);
        // Metadata is kept only for items with subtypes: meta 3 gives damage 3 on such an item and
        // 0 on any other; a block with no item gives null.
        return item == null ? null : new ItemStack(item, 1, item.getHasSubtypes() ? meta : 0);
    }

    public ItemStack getItemForMeta(int meta) {
        return this.createStackedBlock(meta);
    }

    public Item getItem(World world, int x, int y, int z) {
        return Item.getItemFromBlock(this);
    }

    /**
     * The stack the pick-block key gives for the block looked at.
     */
    public ItemStack getPickBlock(RayTraceResult target, World world, int x, int y, int z, PlayerEntity2 player) {
        return this.getPickedBounds(target, world, x, y, z, player);
    }

    /** Second name of getPickBlock, which some blocks override. */
    public ItemStack getPickedBounds(RayTraceResult target, World world, int x, int y, int z, PlayerEntity2 player) {
        // Pick block uses getItem and the damage value from the world's metadata, which defaults
        // to damageDropped, so 0.
        Item item = this.getItem(world, x, y, z);
        return item == null ? null : new ItemStack(item, 1, this.getDamageValue(world, x, y, z));
    }

    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int meta, int fortune) {
        // The count is asked once and the item once per unit, so a random item choice can differ
        // between units; null items are skipped. Each stack has size 1, so a count of 3 gives
        // three stacks of one, not one stack of three.
        ArrayList<ItemStack> drops = new ArrayList<>();
        int count = this.quantityDropped(meta, fortune, world.rand);
        for (int i = 0; i < count; ++i) {
            Item item = this.getItemDropped(meta, world.rand, fortune);
            if (item != null) {
                drops.add(new ItemStack(item, 1, this.damageDropped(meta)));
            }
        }
        return drops;
    }

    public final void dropBlockAsItem(World world, int x, int y, int z, int meta, int fortune) {
        // final full-chance entry; nextFloat returns values from 0 up to but not including 1, so
        // chance 1.0 passes every roll.
        this.dropBlockAsItemWithChance(world, x, y, z, meta, 1.0F, fortune);
    }

    public void dropBlockAsItemWithChance(World world, int x, int y, int z, int meta, float chance, int fortune) {
        this.dropWithChance(world, x, y, z, meta, chance, fortune);
    }

    public void dropWithChance(World world, int x, int y, int z, int meta, float chance, int fortune) {
        // Client worlds drop nothing.
        if (world.isRemote) {
            return;
        }
        for (ItemStack stack : this.getDrops(world, x, y, z, meta, fortune)) {
            // Each stack rolls on its own: with chance 0.3 and three stacks, each has its own 30%
            // chance.
            if (world.rand.nextFloat() <= chance) {
                this.dropBlockAsItem(world, x, y, z, stack);
            }
        }
    }

    /**
     * Spawns the stack as an item entity at a random spot inside the block.
     */
    public void dropBlockAsItem(World world, int x, int y, int z, ItemStack stack) {
        // Capture is checked only where world.isRemote is false; stacks taken there are stored
        // instead of spawned.
        if (!world.isRemote && this.captureDrops) {
            this.capturedDrops.add(stack);
            return;
        }
        if (!world.isRemote) {
            float spread = 0.7F;
            // Each offset is nextFloat times 0.7 plus 0.15, so the item starts between 0.15 and
            // 0.85 across the block on every axis.
            double dx = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
            double dy = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
            double dz = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
            EntityItem entity = new EntityItem(world, x + dx, y + dy, z + dz, stack);
            // Set before spawning so the entity joins the world with the pickup delay already in
            // place.
            entity.delayBeforeCanPickup = 10;
            world.spawnEntityInWorld(entity);
        }
    }

    /**
     * Capture state belongs to the kind, since one instance serves every placed block, so while it
     * is on, drops of every placement of this kind are stored.
     */
    private boolean captureDrops;
    private final List<ItemStack> capturedDrops = new ArrayList<>();

    /**
     * While capturing, the stacks this block drops are kept instead of spawned; turning it off
     * hands them back and clears the store.
     */
    public List<ItemStack> captureDrops(boolean start) {
        // Turning on clears stale stacks and returns null; turning off returns a copy and then
        // clears the store, so the list returned belongs to the caller.
        this.captureDrops = start;
        if (start) {
            this.capturedDrops.clear();
            return null;
        }
        List<ItemStack> drops = new ArrayList<>(this.capturedDrops);
        this.capturedDrops.clear();
        return drops;
    }

    public void harvestBlock(World world, PlayerEntity2 player, int x, int y, int z, int meta) {
        // Drops with fortune 0 whatever the player holds.
        this.dropBlockAsItem(world, x, y, z, meta, 0);
    }

    public int getRenderType() {
        return 0;
    }

    public int getRenderShape() {
        return this.getRenderType();
    }

    public int getRenderBounds() {
        return this.getRenderType();
    }

    public int getRenderBlockPass() {
        return this.getRenderPass();
    }

    public int getRenderPass() {
        // Forwards to getMeta, which overriding blocks change; the base gives pass 0.
        return this.getMeta();
    }

    /** Second name of getRenderPass, which some blocks override. */
    public int getMeta() {
        return 0;
    }

    public int getRenderLayer() {
        return this.getRenderBlockPass();
    }

    public boolean canRenderInPass(int pass) {
        // Forwards to isMetaHarvestable, so a block renders only in the pass equal to its render
        // block pass, 0 by default.
        return this.isMetaHarvestable(pass);
    }

    /** Second name of canRenderInPass, which some blocks override. */
    public boolean isMetaHarvestable(int pass) {
        return pass == this.getRenderBlockPass();
    }

    public int getBlockColor() {
        return 0xFFFFFF;
    }

    public int getRenderColor(int meta) {
        return this.getColorForMeta(meta);
    }

    public int getColorForMeta(int meta) {
        return 0xFFFFFF;
    }

    public int colorMultiplier(IBlockAccess access, int x, int y, int z) {
        return this.getBlockColor(access, x, y, z);
    }

    public int getBlockColor(IBlockAccess access, int x, int y, int z) {
        return 0xFFFFFF;
    }

    /**
     * Whether the renderer should tint this metadata with the plain fallback colour instead of
     * asking the block.
     */
    public boolean usesFallbackColor(int meta) {
        // True exactly when getRenderColor, through getColorForMeta, returns 0xFFFFFF, which the
        // base class does for every metadata.
        return this.getRenderColor(meta) == 0xFFFFFF;
    }

    public IIcon getIcon(int side, int meta) {
        return this.blockIcon;
    }

    public IIcon getIcon(int side) {
        return this.getIcon(side, 0);
    }

    public IIcon getBlockTextureFromSide(int side) {
        return this.getIcon(side, 0);
    }

    public IIcon getIconForSide(int side) {
        return this.getIcon(side, 0);
    }

    public IIcon getSideIcon(int side) {
        return this.getIcon(side, 0);
    }

    public IIcon getTextureFromSide(int side) {
        return this.getIcon(side, 0);
    }

    public IIcon getIcon(IBlockAccess access, int x, int y, int z, int side) {
        return this.getIcon(side, access.getLightValue(x, y, z));
    }

    /**
     * Loads this block's icons; the default hands on to registerBlockIcons.
     */
    public void registerIcons(IIconRegister register) {
        this.registerBlockIcons(register);
    }

    public void registerBlockIcons(IIconRegister register) {
        // The icon is looked up by getTextureName, so an unnamed block asks for its MISSING_ICON
        // placeholder.
        this.blockIcon = register.getResource(this.getTextureName());
    }

    public void getSubBlocks(Item item, CreativeTabs tab, List list) {
        // Only meta 0 is listed by default.
        list.add(new ItemStack(item, 1, 0));
    }

    public String toString() {
        // Prints the registry name, e.g. Block{stone}.
        return "Block{" + REGISTRY.getName(this) + "}";
    }
    public int getId() {
        return getIdFromBlock(this);
    }

    public String getName() {
        // Returns the unlocalized name without the tile. prefix, not the registry name.
        return this.unlocalizedName;
    }

    /** The icon name the block's item draws, or null when the item draws the block itself. */
    public String getItemIconName() {
        return null;
    }

    /** Whether the player can harvest this block at the metadata. */
    public boolean shouldRenderFace(PlayerEntity2 player, int meta) {
        // The metadata is not used; only the player's canHarvestBlock decides.
        return player.canHarvestBlock(this);
    }

    /** Second name of disableStats. */
    public Block2 setDefaults() {
        return this.disableStats();
    }

    public String getKey() {
        // The registry name, not the unlocalized one.
        return this.getRegistryName();
    }

    public Vec3 getBoundsMin() {
        // Each call makes a new vector from the current bounds.
        return new Vec3(this.minX, this.minY, this.minZ);
    }

    public Vec3 getBoundsMax() {
        return new Vec3(this.maxX, this.maxY, this.maxZ);
    }

    public boolean isReplaceable(World world, int x, int y, int z, Block2 target) {
        // Same rule as canReplace: only a match with itself.
        return this == target;
    }

    public boolean isSolid(IBlockAccess access, int x, int y, int z) {
        return this.isNormalCube(access, x, y, z);
    }

    public boolean isSolidOnSide(World world, int x, int y, int z, Direction side) {
        return this.isSideSolid(world, x, y, z, side);
    }

    public boolean blocksLight() {
        return this.isOpaqueCube();
    }

    public boolean isOccluding() {
        return this.isOpaqueCube();
    }

    public boolean isOccluding(IBlockAccess access, int x, int y, int z) {
        return this.isOpaqueCube();
    }

    /** The same for the read-only light view. */
    public boolean isOccluding(BlockView view, int x, int y, int z) {
        return this.isOpaqueCube();
    }

    /** The light this block gives at the position in the light view; its emittance is a floor. */
    public int getLightValue(BlockView view, int x, int y, int z, int blockEmittance) {
        // Own light 0 with emittance 7 gives 7, while own light 15 gives 15.
        return Math.max(this.getLightValue(), blockEmittance);
    }

    /**
     * Whether the face toward side is seen, in the read-only light view: always when this block's
     * bounds stop short of the block edge there, otherwise when the block at x, y, z is not an
     * opaque cube.
     */
    public boolean shouldSideRender(BlockView view, int x, int y, int z, Direction side) {
        // Uses the Direction's ordinal as the side number, so the enum's declaration order must
        // match 0 to 5 as canConnectTo reads them.
        int face = side.ordinal();
        return face == 0 && this.minY > 0.0D ? true
                : face == 1 && this.maxY < 1.0D ? true
                : face == 2 && this.minZ > 0.0D ? true
                : face == 3 && this.maxZ < 1.0D ? true
                : face == 4 && this.minX > 0.0D ? true
                : face == 5 && this.maxX < 1.0D ? true
                : !view.getBlockState(x, y, z).isOpaqueCube();
    }

    /**
     * How much this block darkens the corners of the faces next to it.
     */
    public float getAmbientOcclusion() {
        // A normal cube gives 0.2, anything else 1.0, including opaque power sources that
        // isNormalCube rejects.
        return this.isNormalCube() ? 0.2F : 1.0F;
    }

    /**
     * Packed sky and block light at the position, never darker than this block's own light.
     */
    public int getMixedBrightness(IBlockAccess access, int x, int y, int z) {
        // Passes this block's light at the position into getCombinedLight, which packs it with the
        // stored light.
        return access.getCombinedLight(x, y, z, this.getLightValue(access, x, y, z));
    }

    public int getPackedLight(IBlockAccess access, int x, int y, int z) {
        return this.getMixedBrightness(access, x, y, z);
    }

    public int getBrightness(IBlockAccess access, int x, int y, int z) {
        return this.getMixedBrightness(access, x, y, z);
    }

    public boolean shouldSideRender(IBlockAccess access, int x, int y, int z, Direction side) {
        // Converts the Direction by ordinal and enters the integer side chain.
        return this.shouldSideBeRendered(access, x, y, z, side.ordinal());
    }

    public void setBoundsFromState(IBlockAccess access, int x, int y, int z) {
        this.setBlockBoundsBasedOnState(access, x, y, z);
    }

    public void loadBlockState(IBlockAccess access, int x, int y, int z) {
        this.setBlockBoundsBasedOnState(access, x, y, z);
    }

    public int getPass() {
        return this.getRenderBlockPass();
    }

    public boolean canPlaceOnSide(World world, int x, int y, int z, int side) {
        return this.canPlaceBlockOnSide(world, x, y, z, side);
    }

    public boolean canPlaceSkullOnSide(World world, int x, int y, int z, int side) {
        return this.canPlaceBlockOnSide(world, x, y, z, side);
    }

    public void onPlaced(World world, int x, int y, int z, PlayerEntity2 player, ItemStack stack) {
        this.onBlockPlacedBy(world, x, y, z, player, stack);
    }

    public boolean isLadder(IBlockAccess access, int x, int y, int z, EntityLiving entity) {
        return false;
    }

    public boolean isBed(IBlockAccess access, int x, int y, int z, EntityLiving player) {
        // Only the registered bed block counts as a bed, whatever the position or sleeper.
        return this == Blocks.BED;
    }

    /**
     * Marks the bed at the position as taken or free in bit 4 of its metadata.
     */
    public void setBedOccupied(World world, int x, int y, int z, PlayerEntity2 player, boolean occupied) {
        int meta = world.getBlockMetadata(x, y, z);
        // Sets or clears the bit with value 4 and keeps the others: meta 1 becomes 5 when taken
        // and 1 again when freed.
        meta = occupied ? meta | 4 : meta & ~4;
        world.setBlockMetadataWithNotify(x, y, z, meta, 4);
    }

    /**
     * A free spot next to the bed to stand up on: solid below and two free blocks above; null
     * when there is none.
     */
    public BlockPos getBedSpawnPosition(IBlockAccess access, int x, int y, int z, PlayerEntity2 player) {
        // Scans the 3 by 3 square at the bed's own level, centre column included, by dx then dz
        // from -1, and returns the first spot with a solid block below and no opaque material in
        // the two cells above.
        for (int dx = -1; dx <= 1; ++dx) {
            for (int dz = -1; dz <= 1; ++dz) {
                if (access.isBlockSolid(x + dx, y - 1, z + dz)
                        && !access.getBlockState(x + dx, y, z + dz).getMaterial().isOpaque()
                        && !access.getBlockState(x + dx, y + 1, z + dz).getMaterial().isOpaque()) {
                    return new BlockPos(x + dx, y, z + dz);
                }
            }
        }
        // Null when no column in the square qualifies.
        return null;
    }
}
