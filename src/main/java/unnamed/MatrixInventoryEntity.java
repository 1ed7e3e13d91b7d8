/*
 * A placed container entity holding a perk grid, with rarity, rotation and an ammo count kept in
 * the data watcher, while scale and the owner name are plain fields. entityInit registers the
 * three watcher slots 31, 30 and 28, and the getters and setters then read or write those slots.
 * Rotation is stored as an int, so fractional degrees are cut off. NBT save writes all five values
 * plus the perk grid under its own key; load restores each plain value only when its key is
 * present.
 */
package unnamed;

import javax.annotation.Nonnull;

public class MatrixInventoryEntity extends Entity implements WeaponHooks {
    private final ItemGrid2 perkInv; // Inventory for matrix content (perks)
    private static final String PERK_INV_KEY = "matrixInventory"; // NBT tag for inventory
    private float scale;
    private String playerName = "";
    private int rotationWatcherId, rarityWatcherId, bulletSpawnWatch;

    public MatrixInventoryEntity(World worldIn) {
        super(worldIn);
        perkInv = ItemGridFactory.create(); 
        setSize(1f, 0.6f);
        preventEntitySpawning = true;
    }

    @Override
    public void entityInit() {

        // The ids saved in the watcher-id fields must match the literals passed to addObject,
        // because getRotation, getRarity and getAmmo read through the fields while setRarity and
        // setRotation use the literals.
        DataWatcher watcher = this.getDataWatcher();
        rarityWatcherId = 31;
        // Rarity is stored by ordinal, so reordering the Rarity2 constants changes what stored
        // values mean.
        watcher.addObject(31, Rarity2.COMMON.ordinal());

        watcher = this.getDataWatcher();
        rotationWatcherId = 30;
        watcher.addObject(30, 0);

        watcher = this.getDataWatcher();
        bulletSpawnWatch = 28;
        watcher.addObject(28, 0);
    }

    @Override
    public void resetDefaults() {
        super.resetDefaults();
        scale = 1.0f;
    }

    public void setRarity(Rarity2 rarity) {
        this.getDataWatcher().updateObject(31, rarity.ordinal());
    }

    public void setRotation(float f) {
        // The cast truncates: 45.9 becomes 45, and getRotation then returns 45.0.
        this.getDataWatcher().updateObject(30, (int) f);
    }

    public void setShowInHand(boolean showInHand) {

    }

    public float getRotation() {
        return this.getDataWatcher().getWatchableObjectInt(rotationWatcherId);
    }

    public boolean isSolid() {
        return false;
    }

    /** The player's view picks the container, so the interaction key opens it (DialogOpenHandler). */
    @Override
    public boolean isInteractable() {
        return true;
    }

    public Rarity2 getRarity() {
        return Rarity2.values()[this.getDataWatcher().getWatchableObjectInt(rarityWatcherId)];
    }

    public float getScale() {
        return scale;
    }

    @Override
    public void readEntityFromNBT(DataComponent tag) {
        if (tag.hasKey("playerName")) {
            playerName = tag.getString("playerName");
        }
        if (tag.hasKey("scale")) {
            scale = tag.getFloat("scale");
        }
        if (tag.hasKey("rotation")) {
            setRotation(tag.getFloat("rotation"));
        }
        if (tag.hasKey("rarity")) {
            // A saved ordinal outside the current Rarity2.values() throws
            // ArrayIndexOutOfBoundsException here.
            setRarity(Rarity2.values()[tag.getInteger("rarity")]);
        }
        // The perk grid is read on every load, not only when the inventory key is present.
        perkInv.read(tag.getCompoundTag(PERK_INV_KEY), new NbtHelper(tag));
    }

    @Override
    public void writeEntityToNBT(DataComponent tag) {
        tag.setString("playerName", this.playerName);
        tag.setFloat("scale", scale);
        tag.setFloat("rotation", getRotation());
        tag.setInteger("rarity", getRarity().ordinal());
        // The grid is written into its own compound and attached under PERK_INV_KEY, matching the
        // getCompoundTag lookup on load.
        DataComponent perkTag = new DataComponent();
        perkInv.write(perkTag, new NbtHelper(tag));
        tag.setTag(PERK_INV_KEY, perkTag);
    }

    @Override
    public ItemGrid2 getPerks() {
        return perkInv;
    }

    @Override
    public boolean acceptsItem(@Nonnull PlayerEntity2 player) {
        // Example: a player 4.9 units away is accepted, one at exactly 5 is not.
        return player.getDistanceTo(this) < 5;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public int getAmmo() {
        return this.getDataWatcher().getWatchableObjectInt(bulletSpawnWatch);
    }

    public void setAmmo(int f) {
        this.getDataWatcher().updateObject(bulletSpawnWatch, f);
    }

    @Override
    public Packet getSpawnPacket() {
        return null;
    }

    @Override
    public boolean isSubmerged() {
        return super.isSubmerged();
    }

    @Override
    public void setSneaking(boolean sneaking) {
        super.setSneaking(sneaking);
    }
}
