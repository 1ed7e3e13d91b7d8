package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Item with layout size, quality, rarity, tags and text fields, plus helpers that read and write
 * values in an ItemStack's tag compound.
 */
public class MetroItem extends Item implements Rewarding {
    private final String name;
    private List<ItemBinding2> tags = new ArrayList<>();
    private int minHeight = 1;
    private int minWidth = 1;
    private ItemType quality = ItemType.BASIC;
    private Rarity2 rarity = Rarity2.COMMON;
    private String description;
    private String slogan;
    private String displayName;
    private String altName;
    private float scale;

    /**
     * Sets the unlocalized and texture name right away from the raw name, without the "metro:"
     * prefix that init adds.
     */
    public MetroItem(final String n) {
        name = n;
        super.setUnlocalizedName(n);
        super.setTextureName(n);
        super.setCreativeTab(CreativeTabs.g);
    }

    /**
     * Only fills the fields; it does not touch the unlocalized name, texture or creative tab, so
     * init is what registers those names.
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
        // Only an item whose unlocalized name is still "item.null" gets names and tab assigned
        // here; one built with the name constructor keeps what it already has.
        if (getUnlocalizedName().equals("item.null")) {
            setUnlocalizedName(getName());
            setTextureName("metro:" + getName());
            setCreativeTab(CreativeTabs.g);
        }
    }

    public String getName() {
        return name;
    }

    /**
     * The first argument becomes minHeight and the second minWidth, whatever the parameter names
     * suggest.
     */
    public void setSize(final int x, final int y) {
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

    /**
     * Every typed getter and setter below calls this first, so reading a key on a stack with no
     * tag compound gives it an empty one.
     */
    public void ensureTagCompound(final ItemStack stack) {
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
}
