/*
 * A stationary creature entity that keeps a trade type, an escort flag, a clan name, a flag and up
 * to five equipment items. The owner constructor copies the owner's health and display name. Each
 * update counts its life timer down and zeroes every motion input. Damage is only taken from
 * players, and then with a value of 0. Life time, name, clan, flag and equipment are saved through
 * writeData and restored in the same shape by readData.
 */
package unnamed;

public class CaravanEntity extends CreatureEntity {
    private static final int DEFAULT_LIFE_TIME = 3600;
    public PlayerEntity owner;

    public String clanName;
    public boolean inKaravan;
    /**
     * Counts down once per updateLife call but never below 2. It is saved as "lifeTime" and
     * overwritten on load.
     */
    private int lifeTime = DEFAULT_LIFE_TIME;

    // Конструктор
    public CaravanEntity(World worldIn) {
        super(worldIn);
        setSize(0.6F, 1.8F);
    }


    public CaravanEntity(World worldIn, PlayerEntity owner) {
        super(worldIn);
        this.owner = owner;
        setSize(0.6F, 1.8F);
        // Goes through the overridden setHealth, so the copied health is clamped to the 0–100
        // range.
        setHealth(owner.getHealth());
        setCustomName(owner.getDisplayNameCached());

        clanName = "";
        inKaravan = false;
        moveStrafe = 0;
        moveForward = 0;
    }

    @Override
    public void setHealth(float health) {
        // Health lives in watcher slot 6 and is clamped there. For example, 150 is stored as 100
        // and -5 as 0.
        dataWatcher.updateObject(6, MathHelper.clamp(health, 0.0F, 100.0F));
    }

    public Faction getTradeType() {
        int type = dataWatcher.getWatchedInt(15);
        // Watcher slot 15 holds an index into Faction.values(). It starts at 0 from entityInit, so
        // the first constant is returned until the slot is changed. An index outside the enum
        // throws ArrayIndexOutOfBoundsException.
        return Faction.values()[type];
    }

    public boolean hasEscort() {
        // Only the value 1 in slot 30 means an escort. The initial 0 and any other value mean
        // none.
        return dataWatcher.getWatchedInt(30) == 1;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public boolean canBePushed() {
        return false;
    }

    @Override
    public boolean isInteractable() {
        return true;
    }

    public boolean isPlayerOwned() {
        return false;
    }

    @Override
    public void updateLife() {
        // For example, the default 3600 reaches 2 after 3598 calls and then stays there. All
        // motion and the speed attribute are zeroed before super runs, so the entity stays in
        // place.
        if (lifeTime > 2) lifeTime--;
        motionX = 0D;
        motionY = 0D;
        motionZ = 0D;
        moveStrafe = 0;
        moveForward = 0;
        getAttribute(MobAttributes.movementSpeed).setBaseValue(0d);

        super.updateLife();
    }

    @Override
    public double getYOffset() {
        return 0;
    }

    @Override
    public boolean attackFrom(DamageSource source, float value) {
        // A player hit is passed on with its damage replaced by 0. Every other source is refused
        // with false.
        if (source.getEntity() instanceof PlayerEntity) {
            return super.attackFrom(source, 0);
        } else return false;
    }

    private boolean isImmuneTo(DamageSource source) {
        return true;
    }

    private void removeSafely() {
        try {
            world.removeEntity(this);
            setDead();
        } catch (Exception e) {
            setDead();
        }
    }

    private void resetState() {
    }


    @Override
    public void entityInit() {
        super.entityInit();
        // Registers slots 15 and 30 after super, with 0 as their value. getTradeType and hasEscort
        // read these slots.
        dataWatcher.addObject(15, Integer.valueOf(0));
        dataWatcher.addObject(30, Integer.valueOf(0));
    }

    @Override
    public void updateAI() {

    }

    @Override
    public void knockBack(Entity entityIn, float strength, double xRatio, double zRatio) {
    }

    @Override
    public String getAmbientSound() {
        return null;
    }

    @Override
    public String getHurtSound() {
        return null;
    }

    @Override
    public String getDeathSound() {
        return null;
    }

    @Override
    public void fall(float distance) {
    }

    @Override
    public int getTalkInterval() {
        return 120;
    }

    @Override
    public void writeData(DataComponent nbt) {
        // The name comes from watcher slot 10 and is restored through setCustomName in readData.
        nbt.setString("name", getDataWatcher().getWatchedString(10));
        nbt.setInteger("lifeTime", lifeTime);
        nbt.setString("playerClanName", clanName);
        nbt.setBoolean("isInKaravan", inKaravan);

        // Only non-null slots 0–4 get a "slotN" compound. readData tries all five and skips any
        // that load as null.
        for (int i = 0; i < 5; i++) {
            if (getEquipment(i) != null) {
                DataComponent inv = new DataComponent();
                getEquipment(i).writeToNBT(inv);

                nbt.setTag("slot" + i, inv);
            }
        }
        super.writeData(nbt);
    }

    @Override
    public void readData(DataComponent nbt) {
        setCustomName(nbt.getString("name"));
        lifeTime = nbt.getInteger("lifeTime");

        clanName = nbt.getString("playerClanName");
        inKaravan = nbt.getBoolean("isInKaravan");

        for (int i = 0; i < 5; i++) {
            ItemStack item = ItemStack.loadFromNbt(nbt.getCompoundTag("slot" + i));
            if (item != null) setEquipment(i, item);
        }

        super.readData(nbt);
    }

    @Override
    public Packet getInventory() {
        return null;
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }

    @Override
    public void setHidden(boolean hidden) {
        super.setHidden(hidden);
    }
}
