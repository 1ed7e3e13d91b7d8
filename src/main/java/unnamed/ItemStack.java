/*
 * Holds one item with a count, a damage value and an optional tag compound, and provides several
 * names for the same getters as well as NBT loading and saving. The damage field also serves as
 * metadata, use time and potion data. The tag holds the custom name, repair cost, enchantments,
 * CanEdit and aimed flags, and weapon attachments. Most behaviour methods pass this stack on to
 * the Item, so they need a non-null item; loadItemStackFromNBT returns null rather than a stack
 * without one.
 */
package unnamed;

/**
 * A count of one item kind with a damage (metadata) value and an optional tag compound. Weapons keep
 * their fitted attachments in the tag under each part type's name.
 */
public class ItemStack {

    public int stackSize;
    public int animationsToGo;
    private Item item;
    /** Light level for the decorated-block renderers; full light until set. */
    private int brightness = 15;
    public DataComponent tagCompound;
    /**
     * Kept at 0 or above by the constructor, readFromNBT and setItemDamage; attemptDamageItem adds
     * to it without clamping.
     */
    private int itemDamage;
    /**
     * Both fields refer to the same holder. It reads and writes this stack's tagCompound directly,
     * so it sees tag changes made by any other method.
     */
    public final AttachmentHolder attachmentHolder = new AttachmentHolder();
    public final AttachmentHolder attachments = attachmentHolder;

    /**
     * Reads the attachment fitted to a part slot from the owning stack's tag.
     */
    public class AttachmentHolder {
        public String getAttachment(String part) {
            // A stack without a tag reports every part as the empty string, meaning no attachment.
            return tagCompound == null ? "" : tagCompound.getString(part);
        }

        public void setAttachment(String part, String name) {
            // The tag is created on the first write, so setting an attachment also makes
            // hasAttachments and hasWeaponData true.
            if (tagCompound == null) tagCompound = new DataComponent();
            tagCompound.setString(part, name);
        }

        /** The attachments fitted to a slot: empty when the slot holds none. */
        public java.util.List<String> getAttachmentsBySlot(String slot) {
            String name = getAttachment(slot);
            // A slot holds at most one attachment: the single name stored under the slot key.
            return name.isEmpty() ? java.util.Collections.emptyList() : java.util.Collections.singletonList(name);
        }
    }

    public ItemStack(Block2 block) {
        this(block, 1);
    }

    public ItemStack(Block2 block, int count) {
        this(block, count, 0);
    }

    public ItemStack(Block2 block, int count, int damage) {
        this(Item.getItemFromBlock(block), count, damage);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int damage) {
        this.item = item;
        this.stackSize = count;
        // Negative damage is stored as 0; the count is taken as given.
        this.itemDamage = Math.max(damage, 0);
    }

    public ItemStack() {
    }

    public static ItemStack loadItemStackFromNBT(DataComponent tag) {
        ItemStack stack = new ItemStack();
        stack.readFromNBT(tag);
        // A tag whose id maps to no item gives null instead of a stack with a null item.
        return stack.getItem() != null ? stack : null;
    }

    public static ItemStack load(DataComponent tag) {
        return loadItemStackFromNBT(tag);
    }

    public static ItemStack loadFromNbt(DataComponent tag) {
        return loadItemStackFromNBT(tag);
    }

    public static ItemStack fromNbt(DataComponent tag) {
        return loadItemStackFromNBT(tag);
    }

    public static ItemStack fromCompound(DataComponent tag) {
        return loadItemStackFromNBT(tag);
    }

    public DataComponent writeToNBT(DataComponent tag) {
        // Item id and damage are written as shorts and the count as a single byte.
        tag.setShort("id", (short) Item.getIdFromItem(this.item));
        tag.setByte("Count", (byte) this.stackSize);
        tag.setShort("Damage", (short) this.itemDamage);
        if (this.tagCompound != null) {
            // The tag compound is written only when present, so a stack without a tag saves
            // without the "tag" key.
            tag.setTag("tag", this.tagCompound);
        }
        return tag;
    }

    public void readFromNBT(DataComponent tag) {
        this.item = Item.getItemById(tag.getShort("id"));
        this.stackSize = tag.getByte("Count");
        this.itemDamage = Math.max(tag.getShort("Damage"), 0);
        // 10 is the NBT compound type; an entry of any other type under "tag" is ignored, leaving
        // tagCompound as it was.
        if (tag.hasKey("tag", 10)) {
            this.tagCompound = tag.getCompoundTag("tag");
        }
    }

    public Item getItem() {
        return this.item;
    }

    public Item getType() {
        return this.item;
    }

    public Item getBlock() {
        return this.item;
    }

    /** Orders stacks by item id. */
    public int getSortKey() {
        return Item.getIdFromItem(this.item);
    }

    /** The item's namespaced registry name, or null for an unregistered item. */
    public ResourceLocation getIdentity() {
        String name = Item.registry.getName(this.item);
        return name == null ? null : new ResourceLocation(name);
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public ItemStack splitStack(int amount) {
        // The split stack has the same item and damage and its own copy of the tag. This stack's
        // count drops by amount, so 10 split by 4 leaves 6. Bounding amount is left to the caller.
        ItemStack split = new ItemStack(this.item, amount, this.itemDamage);
        if (this.tagCompound != null) {
            split.tagCompound = (DataComponent) this.tagCompound.copy();
        }
        this.stackSize -= amount;
        return split;
    }

    public void shrink(int amount) {
        this.stackSize -= amount;
    }

    public int getMaxStackSize() {
        // The item decides the limit and may take this stack's damage or tag into account.
        return this.item.getItemStackLimit(this);
    }

    public boolean isStackable() {
        // A stack is stackable only with a limit above 1 and no wear; a damageable item counts as
        // stackable only while undamaged.
        return this.getMaxStackSize() > 1 && (!this.isItemStackDamageable() || !this.isItemDamaged());
    }

    public boolean isItemStackDamageable() {
        return this.item.getMaxDamage(this) > 0;
    }

    public boolean getHasSubtypes() {
        return this.item.getHasSubtypes();
    }

    public boolean hasSubtypes() {
        return this.getHasSubtypes();
    }

    public boolean isItemDamaged() {
        // On a non-damageable item the damage value is metadata, not wear, so such an item never
        // counts as damaged.
        return this.isItemStackDamageable() && this.itemDamage > 0;
    }

    public int getItemDamage() {
        return this.itemDamage;
    }

    public int getDamage() {
        return this.itemDamage;
    }

    public int getDamageValue() {
        return this.itemDamage;
    }

    public int getMetadata() {
        return this.itemDamage;
    }

    public void setItemDamage(int damage) {
        this.itemDamage = Math.max(damage, 0);
    }

    public int getMaxDamage() {
        return this.item.getMaxDamage(this);
    }

    /**
     * Adds damage to a damageable stack; returns true when that wore it out.
     */
    public boolean attemptDamageItem(int amount, java.util.Random random) {
        // Non-damageable items take no wear and never break.
        if (!this.isItemStackDamageable()) {
            return false;
        }
        this.itemDamage += amount;
        // The stack breaks only once damage exceeds the maximum: with a maximum of 100, damage 100
        // still holds and 101 breaks.
        return this.itemDamage > this.getMaxDamage();
    }

    public void damageItem(int amount, EntityLiving entity) {
        // With no entity, a fresh Random is passed in.
        if (this.attemptDamageItem(amount, entity == null ? new java.util.Random() : entity.getRNG())) {
            // A worn-out stack loses one item, with the count floored at 0, and the next item
            // starts with damage 0.
            --this.stackSize;
            if (this.stackSize < 0) {
                this.stackSize = 0;
            }
            this.itemDamage = 0;
        }
    }

    public boolean canHarvestBlock(Block2 block) {
        return this.item.canHarvestBlock(block, this);
    }

    public float getStrVsBlock(Block2 block) {
        return this.item.getStrVsBlock(this, block);
    }

    /**
     * Whether the holder may place or break blocks with this stack in an adventure-like mode.
     */
    public boolean canEditBlocks() {
        // Read from the tag's CanEdit boolean; a stack without a tag gives false.
        return this.tagCompound != null && this.tagCompound.getBoolean("CanEdit");
    }

    public ItemStack copy() {
        // The copy gets its own copy of the tag, so editing one stack's tag does not change the
        // other.
        ItemStack copy = new ItemStack(this.item, this.stackSize, this.itemDamage);
        if (this.tagCompound != null) {
            copy.tagCompound = (DataComponent) this.tagCompound.copy();
        }
        return copy;
    }

    public ItemStack copyOne() {
        ItemStack copy = this.copy();
        // Keeps the item, damage and tag, but sets the count to 1.
        copy.stackSize = 1;
        return copy;
    }

    public static ItemStack copy(ItemStack stack) {
        return stack == null ? null : stack.copy();
    }

    public static boolean areItemStackTagsEqual(ItemStack a, ItemStack b) {
        // Two nulls are equal; null and a stack are not.
        if (a == null || b == null) {
            return a == b;
        }
        // A missing tag equals only another missing tag, so an empty tag still differs from no
        // tag.
        if (a.tagCompound == null) {
            return b.tagCompound == null;
        }
        return a.tagCompound.equals(b.tagCompound);
    }

    public static boolean areItemStacksEqual(ItemStack a, ItemStack b) {
        if (a == null || b == null) {
            return a == b;
        }
        // Count, item, damage and tag must all match.
        return a.stackSize == b.stackSize && a.isItemEqual(b) && areItemStackTagsEqual(a, b);
    }

    /**
     * Same item, damage and tag, whatever the counts.
     */
    public static boolean areItemsAndTagsEqual(ItemStack a, ItemStack b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.isItemEqual(b) && areItemStackTagsEqual(a, b);
    }

    public boolean isItemEqual(ItemStack other) {
        // Compares the item by identity and the damage exactly, ignoring count and tag.
        return other != null && this.item == other.item && this.itemDamage == other.itemDamage;
    }

    public String getUnlocalizedName() {
        return this.item.getUnlocalizedName(this);
    }

    public int getMaxItemUseDuration() {
        return this.item.getMaxItemUseDuration(this);
    }

    public UseAction getItemUseAction() {
        return this.item.getItemUseAction(this);
    }

    public UseAction getUseAction() {
        return this.getItemUseAction();
    }

    public boolean hasTagCompound() {
        return this.tagCompound != null;
    }

    public DataComponent getTagCompound() {
        return this.tagCompound;
    }

    public DataComponent getTag() {
        return this.tagCompound;
    }

    public DataComponent getData() {
        return this.tagCompound;
    }

    public DataComponent getExtraData() {
        return this.tagCompound;
    }

    public void setTagCompound(DataComponent tag) {
        this.tagCompound = tag;
    }

    public NBTTagList getEnchantmentTagList() {
        // Entries are read as compounds (type 10); a stack without a tag gives null.
        return this.tagCompound == null ? null : this.tagCompound.getTagList("ench", 10);
    }

    /**
     * Appends the enchantment at the level to the stack's "ench" list.
     */
    public void addEnchantment(Enchantment enchantment, int level) {
        if (this.tagCompound == null) {
            this.tagCompound = new DataComponent();
        }
        // 9 is the NBT list type. An entry of another type under "ench" is replaced by a new empty
        // list.
        if (!this.tagCompound.hasKey("ench", 9)) {
            this.tagCompound.setTag("ench", new NBTTagList());
        }
        DataComponent entry = new DataComponent();
        entry.setShort("id", (short) enchantment.effectId);
        // The level is cast through byte first, so levels above 127 wrap: 200 is stored as -56.
        entry.setShort("lvl", (short) (byte) level);
        // The entry is always appended, so adding an id that is already present creates a second
        // entry for it.
        this.tagCompound.getTagList("ench", 10).appendTag(entry);
    }

    public boolean isItemEnchanted() {
        return this.tagCompound != null && this.tagCompound.hasKey("ench", 9);
    }

    public boolean hasEffect() {
        return this.item.hasEffect(this);
    }

    public boolean hasEffect(int pass) {
        return this.item.hasEffect(this, pass);
    }

    public Rarity getRarity() {
        return this.item.getRarity(this);
    }

    public String getDisplayName() {
        String name = this.item.getItemStackDisplayName(this);
        // A string (type 8) Name inside a compound "display" overrides the item's own name;
        // entries of other types are ignored.
        if (this.tagCompound != null && this.tagCompound.hasKey("display", 10)) {
            DataComponent display = this.tagCompound.getCompoundTag("display");
            if (display.hasKey("Name", 8)) {
                name = display.getString("Name");
            }
        }
        return name;
    }

    public String getName() {
        return this.getDisplayName();
    }

    public String getItemName() {
        return this.getDisplayName();
    }

    public ChatComponent getTextComponent() {
        return new ChatComponent(this.getDisplayName());
    }

    /**
     * Creates the tag and the display compound on demand, and returns this for chaining.
     */
    public ItemStack setStackDisplayName(String name) {
        if (this.tagCompound == null) {
            this.tagCompound = new DataComponent();
        }
        if (!this.tagCompound.hasKey("display", 10)) {
            this.tagCompound.setTag("display", new DataComponent());
        }
        this.tagCompound.getCompoundTag("display").setString("Name", name);
        return this;
    }

    public boolean hasDisplayName() {
        return this.tagCompound != null && this.tagCompound.hasKey("display", 10)
                && this.tagCompound.getCompoundTag("display").hasKey("Name", 8);
    }

    /** The light, 0 to 15, that the decorated-block renderers draw this stack's faces with. */
    public void setBrightness(int level) {
        // The value is stored without clamping; keeping it in the 0 to 15 range is up to the
        // caller.
        this.brightness = level;
    }

    public int getBrightness() {
        return this.brightness;
    }

    public IIcon getIconIndex() {
        return this.item.getIconIndex(this);
    }

    public IIcon getIconId() {
        return this.getIconIndex();
    }

    /**
     * Whether the stack has a tag to read its parts from; an empty part name there means the stock
     * part (iron sight, magazine), which the gun renderers draw then.
     */
    public boolean hasAttachments() {
        return this.tagCompound != null;
    }

    public boolean isWeapon() {
        // Either weapon base type counts; any other item does not.
        return this.item instanceof WeaponBase || this.item instanceof Weapon;
    }

    public boolean isAimed() {
        // Read from the tag's "aimed" boolean; a stack without a tag is never aimed.
        return this.tagCompound != null && this.tagCompound.getBoolean("aimed");
    }

    /**
     * Category names of the stack's item, as the item's bindings list them.
     */
    public String getCategory() {
        // The item's tags are turned into text by String.valueOf; an item that is not a MetroItem
        // gives an empty string.
        return this.item instanceof MetroItem ? String.valueOf(((MetroItem) this.item).getTags()) : "";
    }

    /**
     * Seconds since an activated item was switched on; the item counts its use in damage.
     */
    public int getUsedTime() {
        return this.itemDamage;
    }

    public int getElapsedSeconds() {
        return this.getUsedTime();
    }

    public void setDamage(int damage) {
        this.setItemDamage(damage);
    }

    public int getItemDamageForDisplay() {
        return this.itemDamage;
    }

    public int getPotionDamage() {
        return this.itemDamage;
    }

    public void setData(DataComponent tag) {
        this.tagCompound = tag;
    }

    public DataComponent writeTo(DataComponent tag) {
        return this.writeToNBT(tag);
    }

    public void setTagInfo(String key, NbtTag value) {
        // Creates the tag on demand and stores value under key, replacing any existing entry
        // there.
        if (this.tagCompound == null) {
            this.tagCompound = new DataComponent();
        }
        this.tagCompound.setTag(key, value);
    }

    public String getTranslationKey() {
        return this.getUnlocalizedName();
    }

    public String getCachedDisplayName() {
        return this.getDisplayName();
    }

    public void clearCustomName() {
        // Removes the name, drops display if it is now empty, and drops the whole tag if that
        // empties it too, so hasTagCompound can become false again.
        if (this.tagCompound != null && this.tagCompound.hasKey("display", 10)) {
            this.tagCompound.getCompoundTag("display").removeTag("Name");
            if (this.tagCompound.getCompoundTag("display").isEmpty()) {
                this.tagCompound.removeTag("display");
                if (this.tagCompound.isEmpty()) {
                    this.tagCompound = null;
                }
            }
        }
    }

    public int getRepairCost() {
        // 3 is the NBT int type; a missing RepairCost or one of another type reads as 0.
        return this.tagCompound != null && this.tagCompound.hasKey("RepairCost", 3) ? this.tagCompound.getInteger("RepairCost") : 0;
    }

    public void setRepairCost(int cost) {
        // Creates the tag on demand, so setting a cost of 0 still leaves a non-null tag.
        if (this.tagCompound == null) {
            this.tagCompound = new DataComponent();
        }
        this.tagCompound.setInteger("RepairCost", cost);
    }

    /**
     * Whether the enchantment with this id is on the stack.
     */
    public boolean hasEnchant(int id) {
        // Scans the ench list in order and compares each entry's short id; a stack with no tag or
        // list gives false.
        NBTTagList list = this.getEnchantmentTagList();
        if (list == null) {
            return false;
        }
        for (int i = 0; i < list.tagCount(); ++i) {
            if (list.getCompoundTagAt(i).getShort("id") == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the stack carries weapon state (ammo, fitted parts) in its tag.
     */
    public boolean hasWeaponData() {
        // A tag that exists but is empty counts as no weapon data.
        return this.tagCompound != null && !this.tagCompound.isEmpty();
    }

    /**
     * Same item and damage; counts and tags are not compared.
     */
    public boolean isSimilar(ItemStack other) {
        return this.isItemEqual(other);
    }

    public void hitEntity(EntityLiving target, PlayerEntity2 attacker) {
        // The item decides whether the hit wears the stack. If it does, damageItem adds 1 damage,
        // which can use up an item.
        if (this.item.hitEntity(this, target, attacker)) {
            this.damageItem(1, attacker);
        }
    }

    public boolean interactWithEntity(PlayerEntity2 player, EntityLiving target) {
        return this.item.itemInteractionForEntity(this, player, target);
    }

    public void onCrafting(World world, PlayerEntity2 player, int amount) {
        this.item.onCreated(this, world, player);
    }

    public ItemStack onFoodEaten(World world, PlayerEntity2 player) {
        return this.item.onEaten(this, world, player);
    }

    public void onPlayerStoppedUsing(World world, PlayerEntity2 player, int ticksLeft) {
        this.item.onPlayerStoppedUsing(this, world, player, ticksLeft);
    }

    public String toString() {
        // Needs a non-null item: three items at damage 2 print as 3x, then the item's unlocalized
        // name, then @2.
        return this.stackSize + "x" + this.item.getUnlocalizedName() + "@" + this.itemDamage;
    }
}
