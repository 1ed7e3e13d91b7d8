/*
 * Defines the base item kind: per-kind settings live in public fields, and one static registry
 * maps numeric ids and names to the single instance of each kind. initialize fills that registry
 * with a fixed list of items and then adds an ItemBlock for each registered block that still has
 * no item, so the block registry must already be filled before it runs. Most instance methods are
 * defaults that return a constant or hand off to one other method, so a subclass overrides one
 * base method (getStrVsBlock, getIconFromDamage, requiresMultipleRenderPasses, isFull3D) and every
 * alias built on it follows. Setters return this so settings can be chained.
 */
package unnamed;

import java.util.Random;
import java.util.UUID;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

/**
 * Base of every item kind. Items live once in the registry; an ItemStack pairs one with a count,
 * a damage value and an optional tag compound.
 */
public class Item {

    /**
     * Registry of items by name and numeric id. Both names point at the same registry.
     */
    public static final ItemNameRegistry registry = new ItemNameRegistry();
    /**
     * REGISTRY and itemRegistry hold the same object as registry, so an item registered through
     * any of the three names is found through the others.
     */
    public static final ItemNameRegistry REGISTRY = registry;
    public static final ItemNameRegistry itemRegistry = registry;

    /**
     * Parsed from a constant string, so the UUID is the same on every run.
     */
    public static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    /**
     * One generator shared by every item instance.
     */
    public static final Random itemRand = new Random();

    public CreativeTabs tabToDisplayOn;
    /**
     * Read back by getItemStackLimit; isItemTool counts an item as a tool only when this is
     * exactly 1.
     */
    public int maxStackSize = 64;
    /**
     * Zero means the item never wears; isDamageable also needs hasSubtypes to be false.
     */
    public int maxDamage;
    public boolean bFull3D;
    /**
     * When true, isDamageable returns false even if maxDamage is set.
     */
    public boolean hasSubtypes;
    /**
     * When set, getContainerItem(stack) returns a new stack of this item, and hasContainerItem is
     * true.
     */
    public Item containerItem;
    /**
     * Returned unchanged by getHintKey; null means the item adds no brewing effect.
     */
    public String potionEffect;
    /**
     * Kept without the "item." prefix, which getUnlocalizedName adds; register fills it with the
     * registry name when it is still null.
     */
    public String unlocalizedName;
    public IIcon itemIcon;
    /**
     * When null, getIconString builds a placeholder name instead; register fills it with the
     * registry name when still null.
     */
    public String iconString;
    /**
     * Used by getRarity only while the stack is not enchanted.
     */
    public Rarity rarity = Rarity.common;
    /**
     * When set, getRegistryName returns it ahead of the name the registry holds.
     */
    public String registryName;

    /**
     * What tools are made of: how long they last, how fast they dig and how hard they hit.
     */
    public enum ToolMaterial {
        /**
         * Arguments in order: harvest level, maximum uses, dig speed on the right material, attack
         * damage, enchantability; for example IRON has level 2, 250 uses, speed 6.0, damage 2.0
         * and enchantability 14.
         */
        WOOD(0, 59, 2.0F, 0.0F, 15),
        STONE(1, 131, 4.0F, 1.0F, 5),
        IRON(2, 250, 6.0F, 2.0F, 14),
        EMERALD(3, 1561, 8.0F, 3.0F, 10),
        /**
         * GOLD shares level 0 with WOOD but has the fewest uses (32), the highest speed (12.0) and
         * the highest enchantability (22).
         */
        GOLD(0, 32, 12.0F, 0.0F, 22);

        private final int harvestLevel;
        private final int maxUses;
        private final float efficiencyOnProperMaterial;
        private final float damageVsEntity;
        private final int enchantability;

        ToolMaterial(int harvestLevel, int maxUses, float efficiency, float damage, int enchantability) {
            this.harvestLevel = harvestLevel;
            this.maxUses = maxUses;
            this.efficiencyOnProperMaterial = efficiency;
            this.damageVsEntity = damage;
            this.enchantability = enchantability;
        }

        public int getMaxUses() {
            return this.maxUses;
        }

        public float getEfficiencyOnProperMaterial() {
            return this.efficiencyOnProperMaterial;
        }

        public float getDamageVsEntity() {
            return this.damageVsEntity;
        }

        public int getHarvestLevel() {
            return this.harvestLevel;
        }

        public int getEnchantability() {
            return this.enchantability;
        }

        /**
         * One of the item that repairs tools of this material on an anvil.
         */
        public ItemStack getRepairItem() {
            // Each call builds a new stack, so a caller can change it without affecting later
            // calls; the five cases cover every constant, so the default branch returns null for
            // none of them.
            switch (this) {
                case WOOD: return new ItemStack(Blocks.PLANKS);
                case STONE: return new ItemStack(Blocks.COBBLESTONE);
                case GOLD: return new ItemStack(Items.goldIngot);
                case IRON: return new ItemStack(Items.ironIngot);
                case EMERALD: return new ItemStack(Items.diamond);
                default: return null;
            }
        }
    }

    /**
     * Both lookups cast whatever getByName returns to Item.
     */
    public static class ItemNameRegistry extends NamespacedRegistry<Item> {
        public Item get(String name) {
            return (Item) this.getByName(name);
        }

        public Item getObject(String name) {
            return (Item) this.getByName(name);
        }
    }

    public static int getIdFromItem(Item item) {
        // A null item maps to id 0 without querying the registry.
        return item == null ? 0 : registry.getId(item);
    }

    public static Item getItemById(int id) {
        // Casts the registry's entry for the id to Item.
        return (Item) registry.getById(id);
    }

    public static Item getById(int id) {
        return getItemById(id);
    }

    public static Item getItemFromBlock(Block2 block) {
        // Works because initialize registers each ItemBlock under its block's own id, so a block
        // with id 5 finds the item registered under 5.
        return getItemById(Block2.getIdFromBlock(block));
    }

    public static Item fromBlock(Block2 block) {
        return getItemFromBlock(block);
    }

    /**
     * Only unset names are filled, so a subclass constructor that set its own unlocalized or
     * texture name keeps it; register(280, "stick", new Item()) gives unlocalizedName "stick",
     * getUnlocalizedName "item.stick" and icon name "stick".
     */
    public static void register(int id, String name, Item item) {
        if (item.unlocalizedName == null) {
            item.setUnlocalizedName(name);
        }
        if (item.iconString == null) {
            item.setTextureName(name);
        }
        registry.register(id, name, item);
    }

    /**
     * Registers the items the Items table names, under ids from 256 in that table's order, then an
     * ItemBlock for every registered block that has none yet, under the block's own id and name.
     */
    public static void initialize() {
        // Ids are written out one by one rather than counted: after 297 the next is 314, so ids
        // 298 to 313 are left for the block loop below, which fills one only if a block has that
        // id.
        register(256, "iron_shovel", new HoeItem(ToolMaterial.IRON));
        register(257, "iron_pickaxe", new ToolItem(ToolMaterial.IRON));
        register(258, "iron_axe", new SpadeItem(ToolMaterial.IRON));
        register(259, "flint_and_steel", new Item());
        register(260, "apple", new ItemFood(4, 0.3F, false));
        register(261, "bow", new ItemBow());
        register(262, "arrow", new Item());
        register(263, "coal", new Item());
        register(264, "diamond", new Item());
        register(265, "iron_ingot", new Item());
        register(266, "gold_ingot", new Item());
        register(267, "iron_sword", new ItemSword(ToolMaterial.IRON));
        register(268, "wooden_sword", new ItemSword(ToolMaterial.WOOD));
        register(269, "wooden_shovel", new HoeItem(ToolMaterial.WOOD));
        register(270, "wooden_pickaxe", new ToolItem(ToolMaterial.WOOD));
        register(271, "wooden_axe", new SpadeItem(ToolMaterial.WOOD));
        register(272, "stone_sword", new ItemSword(ToolMaterial.STONE));
        register(273, "stone_shovel", new HoeItem(ToolMaterial.STONE));
        register(274, "stone_pickaxe", new ToolItem(ToolMaterial.STONE));
        register(275, "stone_axe", new SpadeItem(ToolMaterial.STONE));
        register(276, "diamond_sword", new ItemSword(ToolMaterial.EMERALD));
        register(277, "diamond_shovel", new HoeItem(ToolMaterial.EMERALD));
        register(278, "diamond_pickaxe", new ToolItem(ToolMaterial.EMERALD));
        register(279, "diamond_axe", new SpadeItem(ToolMaterial.EMERALD));
        register(280, "stick", new Item());
        register(281, "bowl", new Item());
        register(282, "mushroom_stew", new DrinkableItem(6));
        register(283, "golden_sword", new ItemSword(ToolMaterial.GOLD));
        register(284, "golden_shovel", new HoeItem(ToolMaterial.GOLD));
        register(285, "golden_pickaxe", new ToolItem(ToolMaterial.GOLD));
        register(286, "golden_axe", new SpadeItem(ToolMaterial.GOLD));
        register(287, "string", new Item());
        register(288, "feather", new Item());
        register(289, "gunpowder", new Item());
        register(290, "wooden_hoe", new Item());
        register(291, "stone_hoe", new Item());
        register(292, "iron_hoe", new Item());
        register(293, "diamond_hoe", new Item());
        register(294, "golden_hoe", new Item());
        register(295, "wheat_seeds", new Item());
        register(296, "wheat", new Item());
        register(297, "bread", new ItemFood(5, 0.6F, false));
        register(314, "flint", new Item());
        register(315, "porkchop", new ItemFood(3, 0.3F, true));
        register(316, "cooked_porkchop", new ItemFood(8, 0.8F, true));
        register(317, "painting", new Item());
        register(318, "golden_apple", new GoldenAppleItem(4, 1.2F, false));
        register(319, "sign", new Item());
        register(320, "wooden_door", new Item());
        register(321, "bucket", new Item());
        register(322, "water_bucket", new ItemBucket(Blocks.FLOWING_WATER));
        register(323, "lava_bucket", new ItemBucket(Blocks.FLOWING_LAVA));
        register(324, "minecart", new Item());
        register(325, "saddle", new Item());
        register(326, "iron_door", new Item());
        register(327, "redstone", new Item());
        register(328, "snowball", new BowItem());
        register(329, "boat", new Item());
        register(330, "leather", new Item());
        register(331, "milk_bucket", new Item());
        register(332, "brick", new Item());
        register(333, "clay_ball", new Item());
        register(334, "reeds", new Item());
        register(335, "paper", new Item());
        register(336, "book", new Item());
        register(337, "slime_ball", new Item());
        register(338, "chest_minecart", new Item());
        register(339, "furnace_minecart", new Item());
        register(340, "egg", new Item());
        register(341, "compass", new Item());
        register(342, "fishing_rod", new ItemFishingRod());
        register(343, "clock", new Item());
        register(344, "glowstone_dust", new Item());
        register(345, "fish", new FishFood(false));
        register(346, "cooked_fished", new FishFood(true));
        register(347, "dye", new Item());
        register(348, "bone", new Item());
        register(349, "sugar", new Item());
        register(350, "cake", new Item());
        register(351, "bed", new Item());
        register(352, "repeater", new Item());
        register(353, "cookie", new ItemFood(2, 0.1F, false));
        register(354, "filled_map", new ItemMap());
        register(355, "shears", new ItemShears());
        register(356, "melon", new ItemFood(2, 0.3F, false));
        register(357, "pumpkin_seeds", new Item());
        register(358, "melon_seeds", new Item());
        register(359, "beef", new ItemFood(3, 0.3F, true));
        register(360, "cooked_beef", new ItemFood(8, 0.8F, true));
        register(361, "chicken", new ItemFood(2, 0.3F, true));
        register(362, "cooked_chicken", new ItemFood(6, 0.6F, true));
        register(363, "rotten_flesh", new ItemFood(4, 0.1F, true));
        register(364, "ender_pearl", new Item());
        register(365, "blaze_rod", new Item());
        register(366, "ghast_tear", new Item());
        register(367, "gold_nugget", new Item());
        register(368, "nether_wart", new Item());
        register(369, "potion", new ItemPotion());
        register(370, "glass_bottle", new Item());
        register(371, "spider_eye", new ItemFood(2, 0.8F, false));
        register(372, "fermented_spider_eye", new Item());
        register(373, "blaze_powder", new Item());
        register(374, "magma_cream", new Item());
        register(375, "brewing_stand", new Item());
        register(376, "cauldron", new Item());
        register(377, "ender_eye", new Item());
        register(378, "speckled_melon", new Item());
        register(379, "spawn_egg", new Item());
        register(380, "experience_bottle", new Item());
        register(381, "fire_charge", new Item());
        register(382, "writable_book", new Item());
        register(383, "written_book", new ItemWrittenBook());
        register(384, "emerald", new Item());
        register(385, "item_frame", new Item());
        register(386, "flower_pot", new Item());
        register(387, "carrot", new ItemFood(4, 0.6F, false));
        register(388, "potato", new ItemFood(1, 0.3F, false));
        register(389, "baked_potato", new ItemFood(5, 0.6F, false));
        register(390, "poisonous_potato", new ItemFood(2, 0.3F, false));
        register(391, "map", new ItemEmptyMap());
        register(392, "golden_carrot", new ItemFood(6, 1.2F, false));
        register(393, "skull", new SkullItem());
        register(394, "carrot_on_a_stick", new Item());
        register(395, "nether_star", new Item());
        register(396, "pumpkin_pie", new ItemFood(8, 0.3F, false));
        register(397, "fireworks", new Item());
        register(398, "firework_charge", new Item());
        register(399, "enchanted_book", new ItemEnchantedBook());
        register(400, "comparator", new Item());
        register(401, "netherbrick", new Item());
        register(402, "quartz", new Item());
        register(403, "tnt_minecart", new Item());
        register(404, "hopper_minecart", new Item());
        register(405, "iron_horse_armor", new Item());
        register(406, "golden_horse_armor", new Item());
        register(407, "diamond_horse_armor", new Item());
        register(408, "lead", new Item());
        register(409, "name_tag", new Item());
        register(410, "command_block_minecart", new Item());
        register(411, "record_13", new Item());
        register(412, "record_cat", new Item());
        register(413, "record_blocks", new Item());
        register(414, "record_chirp", new Item());
        register(415, "record_far", new Item());
        register(416, "record_mall", new Item());
        register(417, "record_mellohi", new Item());
        register(418, "record_stal", new Item());
        register(419, "record_strad", new Item());
        register(420, "record_ward", new Item());
        register(421, "record_11", new Item());
        register(422, "record_wait", new Item());
        // The blocks whose item places them in its own way: the slabs (two halves make the double
        // block), the snow layer (adds a layer), the anvil (one name a damage value) and the armor
        // stand (drawn from its tag).
        for (String[] slab : new String[][] {{"stone_slab", "double_stone_slab"}, {"wooden_slab", "double_wooden_slab"}}) {
            SlabBlock single = (SlabBlock) Block2.getByName(slab[0]);
            register(Block2.getIdFromBlock(single), slab[0], new DualBlockItem(single, single, (SlabBlock) Block2.getByName(slab[1]), false));
        }
        // These special items are registered before the loop below, so its null check skips their
        // ids and does not replace them with a plain ItemBlock.
        register(Block2.getIdFromBlock(Block2.getByName("snow_layer")), "snow_layer", new StagedBlockItem(Block2.getByName("snow_layer"), Block2.getByName("snow_layer")));
        register(Block2.getIdFromBlock(Block2.getByName("anvil")), "anvil", new ScaledBlock(Block2.getByName("anvil")));
        register(Block2.getIdFromBlock(Block2.getByName("armor_stand")), "armor_stand", new ItemArmorStand(Block2.getByName("armor_stand")));
        // The block registry yields plain objects, so each entry is cast back to Block2.
        for (Object o : Block2.REGISTRY) {
            Block2 block = (Block2) o;
            int id = Block2.getIdFromBlock(block);
            // Id 0 and below are skipped, and so is any id that already holds an item; a block
            // whose id equals an item id such as 256 therefore gets no ItemBlock.
            if (id > 0 && registry.getById(id) == null) {
                // The ItemBlock takes the block's own registry name, so items and blocks share
                // names as well as ids.
                register(id, Block2.REGISTRY.getName(block), new ItemBlock(block));
            }
        }
    }

    public Item setMaxStackSize(int size) {
        this.maxStackSize = size;
        return this;
    }

    public int getItemStackLimit() {
        return this.maxStackSize;
    }

    /**
     * The stack overloads here and below hand off to the plain versions, so a subclass may
     * override either form.
     */
    public int getItemStackLimit(ItemStack stack) {
        return this.getItemStackLimit();
    }

    /**
     * The base item maps every damage value to metadata 0.
     */
    public int getMetadata(int damage) {
        return 0;
    }

    public boolean getHasSubtypes() {
        return this.hasSubtypes;
    }

    public Item setHasSubtypes(boolean hasSubtypes) {
        this.hasSubtypes = hasSubtypes;
        return this;
    }

    public int getMaxDamage() {
        return this.maxDamage;
    }

    public int getMaxDamage(ItemStack stack) {
        return this.getMaxDamage();
    }

    public Item setMaxDamage(int maxDamage) {
        this.maxDamage = maxDamage;
        return this;
    }

    /**
     * With maxDamage 250 and hasSubtypes false this is true; setting hasSubtypes makes it false,
     * because damage then picks a subtype instead of counting wear.
     */
    public boolean isDamageable() {
        return this.maxDamage > 0 && !this.hasSubtypes;
    }

    public Item setFull3D() {
        this.bFull3D = true;
        return this;
    }

    public boolean isFull3D() {
        return this.bFull3D;
    }

    public Item setUnlocalizedName(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String getUnlocalizedName() {
        // String concatenation turns a null name into "item.null".
        return "item." + this.unlocalizedName;
    }

    public String getUnlocalizedName(ItemStack stack) {
        return this.getUnlocalizedName();
    }

    public String getItemStackDisplayName(ItemStack stack) {
        // An entry in DisplayNames wins outright; otherwise the key "item.stick.name" is
        // translated when a translation exists and is returned as is when none does.
        String given = DisplayNames.get(this);
        if (given != null) {
            return given;
        }
        String key = this.getUnlocalizedName(stack) + ".name";
        return Translations.hasTranslation(key) ? Translations.translate(key) : key;
    }

    public Item setTextureName(String name) {
        this.iconString = name;
        return this;
    }

    public String getIconString() {
        // Builds a name from the id and unlocalized name, such as "MISSING_ICON_ITEM_280_stick";
        // items passed through register reach this only if setTextureName(null) is called later.
        return this.iconString == null ? "MISSING_ICON_ITEM_" + registry.getId(this) + "_" + this.unlocalizedName : this.iconString;
    }

    public Item setCreativeTab(CreativeTabs tab) {
        this.tabToDisplayOn = tab;
        return this;
    }

    public CreativeTabs getCreativeTab() {
        return this.tabToDisplayOn;
    }

    public Item setContainerItem(Item item) {
        this.containerItem = item;
        return this;
    }

    public Item getContainerItem() {
        return this.containerItem;
    }

    public boolean hasContainerItem() {
        return this.containerItem != null;
    }

    public Rarity getRarity(ItemStack stack) {
        // Enchanting lifts any stack to rare, whatever rarity the item itself has.
        return stack.isItemEnchanted() ? Rarity.rare : this.rarity;
    }

    public boolean hasEffect(ItemStack stack) {
        return stack.isItemEnchanted();
    }

    public boolean hasEffect(ItemStack stack, int pass) {
        // The glint is drawn on the first pass only, even when the item renders two.
        return pass == 0 && this.hasEffect(stack);
    }

    public void registerIcons(IIconRegister register) {
        // Uses getIconString, so an item with no texture name asks for its placeholder name.
        this.itemIcon = register.getResource(this.getIconString());
    }

    public IIcon getIconFromDamage(int damage) {
        return this.itemIcon;
    }

    public IIcon getIconIndex(ItemStack stack) {
        return this.getIconFromDamage(stack.getItemDamage());
    }

    public int getColorFromItemStack(ItemStack stack, int pass) {
        // 0xFFFFFF is white, so the icon is drawn with its own colours and no tint.
        return 0xFFFFFF;
    }

    public boolean requiresMultipleRenderPasses() {
        return false;
    }

    public int getRenderPasses(int damage) {
        // Gives 2 passes when requiresMultipleRenderPasses is true and 1 otherwise; getColorCount,
        // getLayerCount and getRenderPassCount all come down to this.
        return this.requiresMultipleRenderPasses() ? 2 : 1;
    }

    public int getColorCount(int damage) {
        return this.getRenderPasses(damage);
    }

    public boolean onItemUse(ItemStack stack, PlayerEntity2 player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public ItemStack onItemRightClick(ItemStack stack, World world, PlayerEntity2 player) {
        return stack;
    }

    public ItemStack onEaten(ItemStack stack, World world, PlayerEntity2 player) {
        return stack;
    }

    public void onPlayerStoppedUsing(ItemStack stack, World world, PlayerEntity2 player, int ticksLeft) {
    }

    public void onUpdate(ItemStack stack, World world, Entity entity, int slot, boolean held) {
    }

    public void onCreated(ItemStack stack, World world, PlayerEntity2 player) {
    }

    public int getMaxItemUseDuration(ItemStack stack) {
        return 0;
    }

    public UseAction getItemUseAction(ItemStack stack) {
        return UseAction.none;
    }

    public float getStrVsBlock(ItemStack stack, Block2 block) {
        return 1.0F;
    }

    public float getDigSpeed(ItemStack stack, Block2 block, int meta) {
        // getDigSpeed goes through getDestroySpeed to getStrVsBlock, so overriding getStrVsBlock
        // changes all three; the base item ignores meta and returns 1.0.
        return this.getDestroySpeed(stack, block, meta);
    }

    public float getDestroySpeed(ItemStack stack, Block2 block, int meta) {
        return this.getStrVsBlock(stack, block);
    }

    /**
     * The harvest level of this item for the tool class, -1 when it is not such a tool.
     */
    public int getHarvestLevel(ItemStack stack, String toolClass) {
        return -1;
    }

    public java.util.Set<String> getToolClasses(ItemStack stack) {
        return java.util.Collections.emptySet();
    }

    public boolean canHarvestBlock(Block2 block, ItemStack stack) {
        return false;
    }

    public boolean hitEntity(ItemStack stack, EntityLiving target, EntityLiving attacker) {
        return false;
    }

    public boolean onBlockDestroyed(ItemStack stack, World world, Block2 block, int x, int y, int z, EntityLiving entity) {
        return false;
    }

    /** Adds the stacks this item shows in a creative tab: one stack of damage 0. */
    public void getSubItems(Item item, CreativeTabs tab, java.util.List list) {
        list.add(new ItemStack(item, 1, 0));
    }

    /** Adds the item's own tooltip lines; plain items add none. */
    public void addInformation(ItemStack stack, PlayerEntity2 player, java.util.List lines, boolean advanced) {
    }

    /** Called before a player breaks the block at x, y, z with this item; true keeps the block. */
    public boolean onBlockStartBreak(ItemStack stack, int x, int y, int z, PlayerEntity2 player) {
        // Hands off to onBlockLeftClick, so a subclass that overrides only that method changes
        // break handling too.
        return this.onBlockLeftClick(stack, x, y, z, player);
    }

    /** Called when a player left-clicks the block at x, y, z with this item; true keeps the block. */
    public boolean onBlockLeftClick(ItemStack stack, int x, int y, int z, PlayerEntity2 player) {
        return false;
    }

    /** The font the item's stack texts are drawn with; null for the screen's own font. */
    public FontRenderer getFontRenderer(ItemStack stack) {
        return null;
    }

    /**
     * The item's tags, such as "plug:" for items that take the special held transform; plain items
     * have none. Subclasses may keep tags of their own type.
     */
    public java.util.Collection<?> getTags() {
        return java.util.Collections.emptyList();
    }

    /** Whether the stack can be used: it holds some of the item and is not worn past its durability. */
    public boolean isValid(ItemStack stack) {
        // With maxDamage 250, damage 250 is still valid and 251 is not; a null stack or a stack
        // size of 0 or less is never valid, and damage is not checked for items that are not
        // damageable.
        return stack != null && stack.stackSize > 0 && (!this.isDamageable() || stack.getItemDamage() <= this.getMaxDamage());
    }

    /** Called when an entity swings this item; true means the item handles the swing itself. */
    public boolean onLeftClick(EntityLiving entity, ItemStack stack) {
        return false;
    }

    public boolean itemInteractionForEntity(ItemStack stack, PlayerEntity2 player, EntityLiving target) {
        return false;
    }

    public int getItemEnchantability() {
        return 0;
    }

    public boolean isItemTool(ItemStack stack) {
        // Since maxStackSize starts at 64, an item counts as a tool only after setMaxStackSize(1)
        // and with some maxDamage and no subtypes.
        return this.getItemStackLimit() == 1 && this.isDamageable();
    }

    public boolean getIsRepairable(ItemStack stack, ItemStack material) {
        return false;
    }

    public Multimap getAttributeModifiers() {
        // Each call creates a new empty multimap, so a caller filling it affects no other caller.
        return HashMultimap.create();
    }

    /** The name it is registered under; before that its unlocalized name, which it is registered by. */
    public String getRegistryName() {
        // Precedence is the explicit registryName, then the name the registry holds, then the
        // unlocalized name with its "item." prefix.
        String name = this.registryName != null ? this.registryName : registry.getName(this);
        return name != null ? name : this.getUnlocalizedName();
    }

    public Item setRegistryName(String name) {
        this.registryName = name;
        return this;
    }

    /**
     * The unlocalized name, "item." included.
     */
    public String getId() {
        // Includes the "item." prefix, while getName returns the bare stored name, which can be
        // null.
        return this.getUnlocalizedName();
    }

    public String getName() {
        return this.unlocalizedName;
    }

    /**
     * Key of the armour renderer registered for this item.
     */
    public String getHandlerName() {
        return this.getRegistryName();
    }

    /**
     * Key of the brewing effect this item adds as a potion ingredient; null when it adds none.
     */
    public String getHintKey(ItemStack stack) {
        return this.potionEffect;
    }

    /**
     * The stack's damage (metadata) value as this item reads it.
     */
    public int getDamage(ItemStack stack) {
        return stack.getItemDamage();
    }

    /** The stack left behind in the crafting grid when the stack is used up, or null when none is. */
    public ItemStack getContainerItem(ItemStack stack) {
        // Each call makes a fresh stack of the container item, so the grid never shares one stack
        // between crafts.
        return this.hasContainerItem() ? new ItemStack(this.containerItem) : null;
    }

    public boolean hasContainerItem(ItemStack stack) {
        return this.hasContainerItem();
    }

    public boolean doesContainerItemLeaveCraftingGrid(ItemStack stack) {
        return true;
    }

    public int getItemEnchantability(ItemStack stack) {
        return this.getItemEnchantability();
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }

    public int getColor(ItemStack stack, int pass) {
        return this.getColorFromItemStack(stack, pass);
    }

    public int getColorAt(ItemStack stack, int pass) {
        return this.getColorFromItemStack(stack, pass);
    }

    public boolean hasMultipleColors() {
        return this.requiresMultipleRenderPasses();
    }

    public boolean hasMultipleLayers() {
        return this.requiresMultipleRenderPasses();
    }

    public boolean isLayered() {
        return this.requiresMultipleRenderPasses();
    }

    public int getLayerCount(int damage) {
        return this.getRenderPasses(damage);
    }

    public int getRenderPassCount(int damage) {
        return this.getRenderPasses(damage);
    }

    public IIcon getIconFromDamageForRenderPass(int damage, int pass) {
        // The base item ignores the pass and uses the same icon for each one.
        return this.getIconFromDamage(damage);
    }

    public IIcon getIcon(ItemStack stack, int pass) {
        return this.getIconFromDamageForRenderPass(stack.getItemDamage(), pass);
    }

    public IIcon getIcon(ItemStack stack, int pass, PlayerEntity2 player, ItemStack usingItem, int useRemaining) {
        // The player, the item in use and the remaining use time are ignored here; only stack and
        // pass matter.
        return this.getIcon(stack, pass);
    }

    public boolean isHandheld() {
        // isHandheld, isMirrored, isRotatedInHand and shouldRotate all follow bFull3D, so
        // setFull3D turns on all four.
        return this.isFull3D();
    }

    public boolean isMirrored() {
        return this.isFull3D();
    }

    public boolean isRotatedInHand() {
        return this.isFull3D();
    }

    public boolean shouldRotate() {
        return this.isFull3D();
    }

    public boolean shouldRotateAroundWhenRendering() {
        return false;
    }

    public boolean isValidArmor(ItemStack stack, int armorType, PlayerEntity2 player) {
        // The player is passed as the owner, so armour checks and slot checks share one override
        // point in acceptsSlot.
        return this.acceptsSlot(stack, armorType, player);
    }

    /** Whether the stack may go into the owner's equipment slot; plain items fit none. */
    public boolean acceptsSlot(ItemStack stack, int equipSlot, Entity owner) {
        return false;
    }

    public boolean onDroppedByPlayer(ItemStack stack, PlayerEntity2 player) {
        return true;
    }

    public boolean onLeftClickEntity(ItemStack stack, PlayerEntity2 player, Entity target) {
        return false;
    }

    public void onUsingTick(ItemStack stack, PlayerEntity2 player, int count) {
    }

    public boolean getShareTag() {
        return true;
    }
}
