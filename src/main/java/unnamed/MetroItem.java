/*
 * Holds an item's catalogue data: inventory size in cells, quality, rarity, texts, tags, equipment
 * slots, range, durability, weight and asset paths, plus helpers that read and write values in a
 * stack's tag. Many getters are alternative names that either route through an overridable method
 * or read the field directly, which matters when a subclass overrides one of them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MetroItem extends Item implements Rewarding {
    protected String name;
    /**
     * Stored by reference: the constructor and setTags keep the caller's list, and
     * MetroItemRegistry.addTags appends to it, so the list must accept add.
     */
    private List<ItemBinding2> tags = new ArrayList<>();
    /**
     * Size in inventory cells; both default to one cell.
     */
    private int minHeight = 1;
    private int minWidth = 1;
    /**
     * Defaults used when nothing sets them, BASIC quality and COMMON rarity, match the fallbacks
     * in ItemType.getQuality and Rarity2.getRarity.
     */
    private ItemType quality = ItemType.BASIC;
    private Rarity2 rarity = Rarity2.COMMON;
    private String description;
    private String slogan;
    private String displayName;
    private String altName;
    private float scale;
    /**
     * Final and initially empty; addEquipSlot grows it and getAllowedSlots returns it live.
     */
    private final List<ItemGrid2.EquipSlot> allowedSlots = new ArrayList<>();
    private float range;
    private int minSpread;
    private int maxSpread;
    private int durability;
    private float weight;
    private String texturePath = "";
    private String modelPath = "";
    private String iconPath = "";

    /**
     * Sets the names straight from n, with no "metro:" prefix on the texture; subclasses that want
     * the prefix set the texture again afterwards.
     */
    public MetroItem(final String n) {
        name = n;
        super.setUnlocalizedName(n);
        super.setTextureName(n);
        super.setCreativeTab(CreativeTabs.MISC);
    }

    /**
     * Only stores the fields; names and creative tab stay unset until init runs.
     */
    public MetroItem(final List<ItemBinding2> tags, final int minHeight, final int minWidth, final ItemType quality, final Rarity2 rarity, final String description, final String slogan, final String displayName, final String altName, final String n) {
        this.tags = tags;
        this.minHeight = minHeight;
        this.minWidth = minWidth;
        this.quality = quality;
        this.rarity = rarity;
        this.description = description;
        this.slogan = slogan;
        this.displayName = displayName;
        this.altName = altName;
        name = n;
    }

    public void init() {
        // Acts only while getUnlocalizedName() reports "item.null"; then name is used for both
        // names, with the texture prefixed "metro:".
        if (getUnlocalizedName().equals("item.null")) {
            setUnlocalizedName(getName());
            setTextureName("metro:" + getName());
            setCreativeTab(CreativeTabs.MISC);
        }
    }

    public String getName() {
        return name;
    }

    public void setSize(final int x, final int y) {
        // The first argument is the height: setSize(2, 3) gives minHeight 2 and minWidth 3, so
        // getWidth() returns 3.
        minHeight = x;
        minWidth = y;
    }

    @Override
    public List<ClanReward> getSlots() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    /**
     * Ignores the stack; every per-stack name alias below returns what this returns, so overriding
     * it changes them all.
     */
    public String getDisplayName(final ItemStack itemstack) {
        return displayName;
    }

    public String getAltName() {
        return altName;
    }

    public void setAltName(final String altName) {
        this.altName = altName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public ItemType getQuality() {
        return quality;
    }

    public void setQuality(final ItemType quality) {
        this.quality = quality;
    }

    /** The rarity that decides which repair kits fit the item; second name of getRarity. */
    public Rarity2 getArmorSlot() {
        return this.getRarity();
    }

    public Rarity2 getRarity() {
        return rarity;
    }

    public void setRarity(final Rarity2 rarity) {
        this.rarity = rarity;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(final int minWidth) {
        this.minWidth = minWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(final int minHeight) {
        this.minHeight = minHeight;
    }

    /** Width of the item in inventory cells. */
    public int getWidth() {
        // Goes through getMinWidth, so a subclass override is honoured here but not by
        // getWidthUnits or getGridWidth, which read the field.
        return this.getMinWidth();
    }

    /** Height of the item in inventory cells. */
    public int getHeight() {
        return this.getMinHeight();
    }

    /** Path of the item's texture, as the server sends it. */
    public String getTexturePath() {
        return this.texturePath;
    }

    public void setTexturePath(final String texturePath) {
        this.texturePath = texturePath;
    }

    /** Path of the item's model, as the server sends it. */
    public String getModelPath() {
        return this.modelPath;
    }

    public void setModelPath(final String modelPath) {
        this.modelPath = modelPath;
    }

    /** Path of the item's inventory icon, as the server sends it. */
    public String getIconPath() {
        return this.iconPath;
    }

    public void setIconPath(final String iconPath) {
        this.iconPath = iconPath;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(final float scale) {
        this.scale = scale;
    }

    public List<ItemBinding2> getTags() {
        return tags;
    }

    public void setTags(final List<ItemBinding2> tags) {
        this.tags = tags;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(final String slogan) {
        this.slogan = slogan;
    }

    @Override
    public Item setUnlocalizedName(final String s) {
        return super.setUnlocalizedName(s);
    }

    public void ensureTagCompound(final ItemStack stack) {
        // Every get and set helper below calls this first, so even a read attaches an empty tag to
        // a stack that had none.
        if (stack.getTagCompound() == null) {
            stack.setTagCompound(new DataComponent());
        }
    }

    public float getFloat(final ItemStack stack, final String key) {
        ensureTagCompound(stack);
        return stack.getTagCompound().getFloat(key);
    }

    public void setFloat(final ItemStack stack, final String key, final float par) {
        ensureTagCompound(stack);
        stack.getTagCompound().setFloat(key, par);
    }

    public int getInt(final ItemStack stack, final String key) {
        ensureTagCompound(stack);
        return stack.getTagCompound().getInteger(key);
    }

    public void setInt(final ItemStack stack, final String key, final int par) {
        ensureTagCompound(stack);
        stack.getTagCompound().setInteger(key, par);
    }

    public boolean getBoolean(final ItemStack stack, final String key) {
        ensureTagCompound(stack);
        return stack.getTagCompound().getBoolean(key);
    }

    public void setBoolean(final ItemStack stack, final String key, final boolean par) {
        ensureTagCompound(stack);
        stack.getTagCompound().setBoolean(key, par);
    }

    /**
     * The item registered under the name, if any.
     */
    public Item getComponent(final String name) {
        return Item.registry.get(name);
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getItemName() {
        return getUnlocalizedName();
    }

    /**
     * Returns the field directly, bypassing any override of getDisplayName(ItemStack).
     */
    public String getCachedDisplayName() {
        return displayName;
    }

    public String getItemDisplayName(final ItemStack stack) {
        return getDisplayName(stack);
    }

    public String getStackName(final ItemStack stack) {
        return getDisplayName(stack);
    }

    public String getTitle(final ItemStack stack) {
        return getDisplayName(stack);
    }

    public String getLabel(final ItemStack stack) {
        return getDisplayName(stack);
    }

    public String getItemLabel(final ItemStack stack) {
        return getDisplayName(stack);
    }

    /**
     * Loaded rounds as text for items that keep an "ammo" count in their tag, otherwise null.
     */
    public String getAmmoText(final ItemStack stack) {
        // Unlike getInt, this never creates a tag; a stored 30 gives "30".
        if (stack.getTagCompound() == null || !stack.getTagCompound().hasKey("ammo")) {
            return null;
        }
        return String.valueOf(stack.getTagCompound().getInteger("ammo"));
    }

    /**
     * Alias of setQuality, as is setItemType.
     */
    public void setType(final ItemType type) {
        setQuality(type);
    }

    public void setItemType(final ItemType type) {
        setQuality(type);
    }

    /**
     * getFlags and getBindings hand out the same live list as getTags.
     */
    public List<ItemBinding2> getFlags() {
        return tags;
    }

    public List<ItemBinding2> getBindings() {
        return tags;
    }

    public int getWidthUnits() {
        return minWidth;
    }

    public int getHeightUnits() {
        return minHeight;
    }

    public int getGridWidth() {
        return minWidth;
    }

    public int getGridHeight() {
        return minHeight;
    }

    /**
     * Like the three setters after it, returns this so calls can chain.
     */
    public MetroItem setIcon(final String icon) {
        setTextureName(icon);
        return this;
    }

    public MetroItem setStackLimit(final int limit) {
        setMaxStackSize(limit);
        return this;
    }

    public MetroItem setMaxStack(final int limit) {
        setMaxStackSize(limit);
        return this;
    }

    public MetroItem addModifier(final CreativeTabs tab) {
        setCreativeTab(tab);
        return this;
    }

    /**
     * Adds an equipment slot the item may be put in; returns the item itself for chaining.
     */
    @SuppressWarnings("unchecked")
    public <T extends MetroItem> T addEquipSlot(final ItemGrid2.EquipSlot slot) {
        // Slots are appended without a duplicate check.
        allowedSlots.add(slot);
        // The cast is unchecked: if the caller's T is not the item's real class, the
        // ClassCastException appears where the result is assigned.
        return (T) this;
    }

    public List<ItemGrid2.EquipSlot> getAllowedSlots() {
        return allowedSlots;
    }

    public void setRange(final float range) {
        this.range = range;
    }

    public float getRange() {
        return range;
    }

    /**
     * The two values feed getEffectiveRange and getMaxRange, not the range field.
     */
    public void setSpreadRange(final int min, final int max) {
        this.minSpread = min;
        this.maxSpread = max;
    }

    public float getEffectiveRange(ItemStack stack) {
        // Returns minSpread as a float and ignores the stack.
        return minSpread;
    }

    public float getMaxRange(ItemStack stack) {
        // Returns maxSpread as a float and ignores the stack.
        return maxSpread;
    }

    public void setDurability(final int durability) {
        this.durability = durability;
    }

    public int getDurability() {
        return durability;
    }

    public void setWeight(final float weight) {
        this.weight = weight;
    }

    public float getWeight() {
        return weight;
    }

    /**
     * ensureNbt, ensureTag, getNbtInt and setNbtInt only forward to the tag helpers above.
     */
    public void ensureNbt(final ItemStack stack) {
        ensureTagCompound(stack);
    }

    public void ensureTag(final ItemStack stack) {
        ensureTagCompound(stack);
    }

    public int getNbtInt(final ItemStack stack, final String key) {
        return getInt(stack, key);
    }

    public void setNbtInt(final ItemStack stack, final String key, final int value) {
        setInt(stack, key, value);
    }
}
