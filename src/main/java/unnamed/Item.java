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
    public static final ItemNameRegistry REGISTRY = registry;
    public static final ItemNameRegistry itemRegistry = registry;

    public static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    public static final Random itemRand = new Random();

    public CreativeTabs tabToDisplayOn;
    public int maxStackSize = 64;
    public int maxDamage;
    public boolean bFull3D;
    public boolean hasSubtypes;
    public Item containerItem;
    public String potionEffect;
    public String unlocalizedName;
    public IIcon itemIcon;
    public String iconString;
    public Rarity rarity = Rarity.common;
    public String registryName;

    /**
     * What tools are made of: how long they last, how fast they dig and how hard they hit.
     */
    public enum ToolMaterial {
        WOOD(0, 59, 2.0F, 0.0F, 15),
        STONE(1, 131, 4.0F, 1.0F, 5),
        IRON(2, 250, 6.0F, 2.0F, 14),
        EMERALD(3, 1561, 8.0F, 3.0F, 10),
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

    public static class ItemNameRegistry extends NamespacedRegistry<Item> {
        public Item get(String name) {
            return (Item) this.getByName(name);
        }

        public Item getObject(String name) {
            return (Item) this.getByName(name);
        }
    }

    public static int getIdFromItem(Item item) {
        return item == null ? 0 : registry.getId(item);
    }

    public static Item getItemById(int id) {
        return (Item) registry.getById(id);
    }

    public static Item getById(int id) {
        return getItemById(id);
    }

    public static Item getItemFromBlock(Block2 block) {
        return getItemById(Block2.getIdFromBlock(block));
    }

    public static Item fromBlock(Block2 block) {
        return getItemFromBlock(block);
    }

    public static void register(int id, String name, Item item) {
        registry.register(id, name, item);
    }

    /**
     * Registers an ItemBlock for every registered block that has none yet, under the block's own id
     * and name.
     */
    public static void initialize() {
        for (Object o : Block2.REGISTRY) {
            Block2 block = (Block2) o;
            int id = Block2.getIdFromBlock(block);
            if (id > 0 && registry.getById(id) == null) {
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

    public int getItemStackLimit(ItemStack stack) {
        return this.getItemStackLimit();
    }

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
        return "item." + this.unlocalizedName;
    }

    public String getUnlocalizedName(ItemStack stack) {
        return this.getUnlocalizedName();
    }

    public String getItemStackDisplayName(ItemStack stack) {
        String key = this.getUnlocalizedName(stack) + ".name";
        return Translations.hasTranslation(key) ? Translations.translate(key) : key;
    }

    public Item setTextureName(String name) {
        this.iconString = name;
        return this;
    }

    public String getIconString() {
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
        return stack.isItemEnchanted() ? Rarity.rare : this.rarity;
    }

    public boolean hasEffect(ItemStack stack) {
        return stack.isItemEnchanted();
    }

    public boolean hasEffect(ItemStack stack, int pass) {
        return pass == 0 && this.hasEffect(stack);
    }

    public void registerIcons(IIconRegister register) {
        this.itemIcon = register.getResource(this.getIconString());
    }

    public IIcon getIconFromDamage(int damage) {
        return this.itemIcon;
    }

    public IIcon getIconIndex(ItemStack stack) {
        return this.getIconFromDamage(stack.getItemDamage());
    }

    public int getColorFromItemStack(ItemStack stack, int pass) {
        return 0xFFFFFF;
    }

    public boolean requiresMultipleRenderPasses() {
        return false;
    }

    public int getRenderPasses(int damage) {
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

    public boolean itemInteractionForEntity(ItemStack stack, PlayerEntity2 player, EntityLiving target) {
        return false;
    }

    public int getItemEnchantability() {
        return 0;
    }

    public boolean isItemTool(ItemStack stack) {
        return this.getItemStackLimit() == 1 && this.isDamageable();
    }

    public boolean getIsRepairable(ItemStack stack, ItemStack material) {
        return false;
    }

    public Multimap getAttributeModifiers() {
        return HashMultimap.create();
    }

    public String getRegistryName() {
        return this.registryName != null ? this.registryName : registry.getName(this);
    }

    public Item setRegistryName(String name) {
        this.registryName = name;
        return this;
    }

    /**
     * The unlocalized name, "item." included.
     */
    public String getId() {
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

    public Item getContainerItem(ItemStack stack) {
        return this.containerItem;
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
        return this.getIconFromDamage(damage);
    }

    public IIcon getIcon(ItemStack stack, int pass) {
        return this.getIconFromDamageForRenderPass(stack.getItemDamage(), pass);
    }

    public IIcon getIcon(ItemStack stack, int pass, PlayerEntity2 player, ItemStack usingItem, int useRemaining) {
        return this.getIcon(stack, pass);
    }

    public boolean isHandheld() {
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
