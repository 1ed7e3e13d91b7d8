/*
 * Holds one public static field per registered item, each filled by looking its key string up in
 * Item.registry when this class is first initialized. The lookups run once, in declaration order,
 * so the registry must already hold every key before any code first touches a field here; entries
 * added or replaced later are not seen through these fields. Most fields are typed as Item, while
 * a few are cast to a subtype so callers can use that subtype's members without casting at each
 * use. None of the fields is final, so any code can reassign them.
 */
package unnamed;

/**
 * Static references to the registered items, looked up by their registry names.
 */
public class Items {
    /**
     * The first access to any field of this class triggers its initialization, which runs this
     * line and every initializer below it in order before that access completes. If any
     * initializer throws, the JVM reports an ExceptionInInitializerError, and later attempts to
     * use the class fail too, so one bad lookup makes every field unreachable for the rest of the
     * run.
     */
    public static Item ironShovel          = Item.registry.get("iron_shovel");
    public static Item ironPickaxe         = Item.registry.get("iron_pickaxe");
    public static Item ironAxe             = Item.registry.get("iron_axe");
    public static Item flintAndSteel       = Item.registry.get("flint_and_steel");
    public static Item apple               = Item.registry.get("apple");
    /**
     * The cast is checked while the class initializes. If the object under "bow" is not an
     * ItemBow, a ClassCastException aborts initialization of the whole class, not just this field.
     * A null result would pass the cast unchanged.
     */
    public static ItemBow bow              = (ItemBow) Item.registry.get("bow");
    public static Item arrow               = Item.registry.get("arrow");
    public static Item coal                = Item.registry.get("coal");
    public static Item diamond             = Item.registry.get("diamond");
    public static Item ironIngot           = Item.registry.get("iron_ingot");
    public static Item goldIngot           = Item.registry.get("gold_ingot");
    public static Item ironSword           = Item.registry.get("iron_sword");
    /**
     * Fields for the same material are not kept together: iron tools come first, then wooden,
     * stone and diamond, with golden tools and all hoes further down. Their lookups are
     * independent of each other, so reordering fields changes only the order in which the lookups
     * run.
     */
    public static Item woodenSword         = Item.registry.get("wooden_sword");
    public static Item woodenShovel        = Item.registry.get("wooden_shovel");
    public static Item woodenPickaxe       = Item.registry.get("wooden_pickaxe");
    public static Item woodenAxe           = Item.registry.get("wooden_axe");
    public static Item stoneSword          = Item.registry.get("stone_sword");
    public static Item stoneShovel         = Item.registry.get("stone_shovel");
    public static Item stonePickaxe        = Item.registry.get("stone_pickaxe");
    public static Item stoneAxe            = Item.registry.get("stone_axe");
    public static Item diamondSword        = Item.registry.get("diamond_sword");
    public static Item diamondShovel       = Item.registry.get("diamond_shovel");
    public static Item diamondPickaxe      = Item.registry.get("diamond_pickaxe");
    public static Item diamondAxe          = Item.registry.get("diamond_axe");
    public static Item stick               = Item.registry.get("stick");
    public static Item bowl                = Item.registry.get("bowl");
    public static Item mushroomStew        = Item.registry.get("mushroom_stew");
    public static Item goldenSword         = Item.registry.get("golden_sword");
    public static Item goldenShovel        = Item.registry.get("golden_shovel");
    public static Item goldenPickaxe       = Item.registry.get("golden_pickaxe");
    public static Item goldenAxe           = Item.registry.get("golden_axe");
    public static Item string              = Item.registry.get("string");
    public static Item feather             = Item.registry.get("feather");
    public static Item gunpowder           = Item.registry.get("gunpowder");
    /**
     * The five hoes are declared as a group apart from the other tools of their materials; each
     * still does its own lookup by key.
     */
    public static Item woodenHoe           = Item.registry.get("wooden_hoe");
    public static Item stoneHoe            = Item.registry.get("stone_hoe");
    public static Item ironHoe             = Item.registry.get("iron_hoe");
    public static Item diamondHoe          = Item.registry.get("diamond_hoe");
    public static Item goldenHoe           = Item.registry.get("golden_hoe");
    public static Item wheatSeeds          = Item.registry.get("wheat_seeds");
    public static Item wheat               = Item.registry.get("wheat");
    public static Item bread               = Item.registry.get("bread");
    /**
     * The twenty helmet, chestplate, leggings and boots fields (four slots for each of five
     * materials) are all cast to ItemCloth. Callers can rely on that static type for every one of
     * them, but a single key that resolves to something else stops initialization of the whole
     * class.
     */
    public static ItemCloth leatherHelmet  = (ItemCloth) Item.registry.get("leather_helmet");
    public static ItemCloth leatherChestplate = (ItemCloth) Item.registry.get("leather_chestplate");
    public static ItemCloth leatherLeggings= (ItemCloth) Item.registry.get("leather_leggings");
    public static ItemCloth leatherBoots   = (ItemCloth) Item.registry.get("leather_boots");
    public static ItemCloth chainmailHelmet= (ItemCloth) Item.registry.get("chainmail_helmet");
    public static ItemCloth chainmailChestplate = (ItemCloth) Item.registry.get("chainmail_chestplate");
    public static ItemCloth chainmailLeggings = (ItemCloth) Item.registry.get("chainmail_leggings");
    public static ItemCloth chainmailBoots = (ItemCloth) Item.registry.get("chainmail_boots");
    public static ItemCloth ironHelmet     = (ItemCloth) Item.registry.get("iron_helmet");
    public static ItemCloth ironChestplate = (ItemCloth) Item.registry.get("iron_chestplate");
    public static ItemCloth ironLeggings   = (ItemCloth) Item.registry.get("iron_leggings");
    public static ItemCloth ironBoots      = (ItemCloth) Item.registry.get("iron_boots");
    public static ItemCloth diamondHelmet  = (ItemCloth) Item.registry.get("diamond_helmet");
    public static ItemCloth diamondChestplate = (ItemCloth) Item.registry.get("diamond_chestplate");
    public static ItemCloth diamondLeggings= (ItemCloth) Item.registry.get("diamond_leggings");
    public static ItemCloth diamondBoots   = (ItemCloth) Item.registry.get("diamond_boots");
    public static ItemCloth goldenHelmet   = (ItemCloth) Item.registry.get("golden_helmet");
    public static ItemCloth goldenChestplate=(ItemCloth) Item.registry.get("golden_chestplate");
    public static ItemCloth goldenLeggings = (ItemCloth) Item.registry.get("golden_leggings");
    public static ItemCloth goldenBoots    = (ItemCloth) Item.registry.get("golden_boots");
    public static Item flint               = Item.registry.get("flint");
    public static Item porkchop            = Item.registry.get("porkchop");
    public static Item cookedPorkchop      = Item.registry.get("cooked_porkchop");
    public static Item painting            = Item.registry.get("painting");
    public static Item goldenApple         = Item.registry.get("golden_apple");
    public static Item sign                = Item.registry.get("sign");
    public static Item woodenDoor          = Item.registry.get("wooden_door");
    public static Item bucket              = Item.registry.get("bucket");
    public static Item waterBucket         = Item.registry.get("water_bucket");
    public static Item lavaBucket          = Item.registry.get("lava_bucket");
    public static Item minecart            = Item.registry.get("minecart");
    public static Item saddle              = Item.registry.get("saddle");
    public static Item ironDoor            = Item.registry.get("iron_door");
    public static Item redstone            = Item.registry.get("redstone");
    public static Item snowball            = Item.registry.get("snowball");
    public static Item boat                = Item.registry.get("boat");
    public static Item leather             = Item.registry.get("leather");
    public static Item milkBucket         = Item.registry.get("milk_bucket");
    public static Item brick               = Item.registry.get("brick");
    public static Item clayBall            = Item.registry.get("clay_ball");
    public static Item reeds               = Item.registry.get("reeds");
    public static Item paper               = Item.registry.get("paper");
    public static Item book                = Item.registry.get("book");
    public static Item slimeBall           = Item.registry.get("slime_ball");
    public static Item chestMinecart       = Item.registry.get("chest_minecart");
    public static Item furnaceMinecart     = Item.registry.get("furnace_minecart");
    public static Item egg                 = Item.registry.get("egg");
    public static Item compass             = Item.registry.get("compass");
    /**
     * Like the other typed fields, this needs the registry to hold an ItemFishingRod under its
     * key; the declared type lets callers reach ItemFishingRod members directly.
     */
    public static ItemFishingRod fishingRod = (ItemFishingRod) Item.registry.get("fishing_rod");
    public static Item clock               = Item.registry.get("clock");
    public static Item glowstoneDust       = Item.registry.get("glowstone_dust");
    public static Item fish                = Item.registry.get("fish");
    public static Item cookedFish           = Item.registry.get("cooked_fished");
    public static Item dye                  = Item.registry.get("dye");
    public static Item bone                 = Item.registry.get("bone");
    public static Item sugar                = Item.registry.get("sugar");
    public static Item cake                 = Item.registry.get("cake");
    public static Item bed                  = Item.registry.get("bed");
    public static Item repeater             = Item.registry.get("repeater");
    public static Item cookie               = Item.registry.get("cookie");
    /**
     * There are two map fields: this one holds the "filled_map" entry as an ItemMap, and map
     * further down holds the "map" entry as an ItemEmptyMap. Each cast is checked on its own, so
     * each key must resolve to its own subtype.
     */
    public static ItemMap filledMap        = (ItemMap) Item.registry.get("filled_map");
    /**
     * ItemShears is required here, although the food and seed fields around it accept any Item.
     */
    public static ItemShears shears = (ItemShears) Item.registry.get("shears");
    public static Item melon                = Item.registry.get("melon");
    public static Item pumpkinSeeds         = Item.registry.get("pumpkin_seeds");
    public static Item melonSeeds           = Item.registry.get("melon_seeds");
    public static Item beef                 = Item.registry.get("beef");
    public static Item cookedBeef           = Item.registry.get("cooked_beef");
    public static Item chicken              = Item.registry.get("chicken");
    public static Item cookedChicken        = Item.registry.get("cooked_chicken");
    public static Item rottenFlesh          = Item.registry.get("rotten_flesh");
    public static Item enderPearl           = Item.registry.get("ender_pearl");
    public static Item blazeRod            = Item.registry.get("blaze_rod");
    public static Item ghastTear           = Item.registry.get("ghast_tear");
    public static Item goldNugget          = Item.registry.get("gold_nugget");
    public static Item netherWart          = Item.registry.get("nether_wart");
    /**
     * Only the potion itself is typed. glassBottle, brewingStand and the brewing ingredients below
     * stay plain Item fields and cannot fail a cast.
     */
    public static ItemPotion potion        = (ItemPotion) Item.registry.get("potion");
    public static Item glassBottle          = Item.registry.get("glass_bottle");
    public static Item spiderEye            = Item.registry.get("spider_eye");
    public static Item fermentedSpiderEye  = Item.registry.get("fermented_spider_eye");
    public static Item blazePowder          = Item.registry.get("blaze_powder");
    public static Item magmaCream           = Item.registry.get("magma_cream");
    public static Item brewingStand        = Item.registry.get("brewing_stand");
    public static Item cauldron             = Item.registry.get("cauldron");
    public static Item enderEye             = Item.registry.get("ender_eye");
    public static Item speckledMelon       = Item.registry.get("speckled_melon");
    public static Item spawnEgg             = Item.registry.get("spawn_egg");
    public static Item experienceBottle    = Item.registry.get("experience_bottle");
    public static Item fireCharge           = Item.registry.get("fire_charge");
    public static Item writableBook         = Item.registry.get("writable_book");
    public static Item writtenBook          = Item.registry.get("written_book");
    public static Item emerald              = Item.registry.get("emerald");
    public static Item itemFrame           = Item.registry.get("item_frame");
    public static Item flowerPot            = Item.registry.get("flower_pot");
    public static Item carrot               = Item.registry.get("carrot");
    public static Item potato               = Item.registry.get("potato");
    public static Item bakedPotato         = Item.registry.get("baked_potato");
    public static Item poisonousPotato     = Item.registry.get("poisonous_potato");
    /**
     * This is checked against ItemEmptyMap, not the ItemMap type used for filledMap.
     */
    public static ItemEmptyMap map         = (ItemEmptyMap) Item.registry.get("map");
    public static Item goldenCarrot         = Item.registry.get("golden_carrot");
    public static Item skull                = Item.registry.get("skull");
    public static Item carrotOnAStick        = Item.registry.get("carrot_on_a_stick");
    public static Item netherStar            = Item.registry.get("nether_star");
    public static Item pumpkinPie           = Item.registry.get("pumpkin_pie");
    public static Item fireworks            = Item.registry.get("fireworks");
    public static Item fireworkCharge      = Item.registry.get("firework_charge");
    /**
     * This is the last typed field in the class. Every field after it is a plain Item that cannot
     * fail a cast, although its lookup still runs during initialization.
     */
    public static ItemEnchantedBook enchantedBook = (ItemEnchantedBook) Item.registry.get("enchanted_book");
    public static Item comparator            = Item.registry.get("comparator");
    public static Item netherbrick           = Item.registry.get("netherbrick");
    public static Item quartz               = Item.registry.get("quartz");
    public static Item tntMinecart         = Item.registry.get("tnt_minecart");
    public static Item hopperMinecart      = Item.registry.get("hopper_minecart");
    /**
     * Horse armor is held as plain Item, unlike the ItemCloth-typed helmets, chestplates, leggings
     * and boots above, so no subtype check applies to these three keys.
     */
    public static Item ironHorseArmor       = Item.registry.get("iron_horse_armor");
    public static Item goldenHorseArmor     = Item.registry.get("golden_horse_armor");
    public static Item diamondHorseArmor    = Item.registry.get("diamond_horse_armor");
    public static Item lead                 = Item.registry.get("lead");
    public static Item nameTag              = Item.registry.get("name_tag");
    public static Item commandBlockMinecart = Item.registry.get("command_block_minecart");
    /**
     * The twelve record fields differ only in the suffix after "record_". The field names keep
     * that suffix, so the numeric ones become record13 and record11.
     */
    public static Item record13              = Item.registry.get("record_13");
    public static Item recordCat             = Item.registry.get("record_cat");
    public static Item recordBlocks          = Item.registry.get("record_blocks");
    public static Item recordChirp           = Item.registry.get("record_chirp");
    public static Item recordFar             = Item.registry.get("record_far");
    public static Item recordMall            = Item.registry.get("record_mall");
    public static Item recordMellohi         = Item.registry.get("record_mellohi");
    public static Item recordStal            = Item.registry.get("record_stal");
    public static Item recordStrad           = Item.registry.get("record_strad");
    public static Item recordWard            = Item.registry.get("record_ward");
    public static Item record11              = Item.registry.get("record_11");
    /**
     * This is the final initializer. Class initialization completes only after this lookup
     * returns, and only then does the access that triggered it go on to read any field.
     */
    public static Item recordWait            = Item.registry.get("record_wait");
}
