/*
 * Sets up a large creature with 100 health, 0.25 movement speed and water-avoiding navigation. It
 * keeps an angry flag in bit 0 of a synced byte, and isAngry and setAngry both use data watcher
 * slot 16.
 */
package unnamed;

/**
 * The big village guard: heavy, not pushed around by carts, and now and then roused by a
 * nearby villager.
 */
public class EntityVehicle extends CreatureEntity {
    public static final int FLAGS_SLOT = 16;

    public EntityVehicle(World world) {
        super(world);
        this.setSize(1.4F, 2.9F);
        this.getNavigation().setAvoidsWater(true);
    }

    @Override
    public void initDataWatcher() {
        super.initDataWatcher();
        // The slot must be registered here before isAngry or setAngry can read it.
        this.dataWatcher.addObject(FLAGS_SLOT, (byte) 0);
    }

    @Override
    public void initAttributes() {
        super.initAttributes();
        this.getAttributeInstance(MobAttributes.maxHealth).setBaseValue(100.0D);
        this.getAttributeInstance(MobAttributes.movementSpeed).setBaseValue(0.25D);
    }

    public boolean isAngry() {
        return (this.dataWatcher.getWatchableObjectByte(FLAGS_SLOT) & 1) != 0;
    }

    public void setAngry(boolean angry) {
        byte flags = this.dataWatcher.getWatchableObjectByte(FLAGS_SLOT);
        // Only bit 0 changes and the other bits are kept. Example: flags 6 with angry true become
        // 7, and with angry false stay 6.
        this.dataWatcher.updateObject(FLAGS_SLOT, (byte) (angry ? flags | 1 : flags & ~1));
    }

    @Override
    public String getHurtSound() {
        return "mob.irongolem.hit";
    }

    @Override
    public String getDeathSound() {
        return "mob.irongolem.death";
    }
}
