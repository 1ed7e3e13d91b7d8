package unnamed;

/**
 * The skeleton mob: a plain skeleton (type 0) or a wither skeleton (type 1), which draws its bow
 * at its target.
 */
public class EntityPlayerState extends CreatureEntity {
    /**
     * Data watcher slot holding the type byte; it must not clash with a slot the superclasses add.
     */
    public static final int TYPE_SLOT = 13;

    public EntityPlayerState(World world) {
        super(world);
        this.setSize(0.6F, 1.8F);
    }

    @Override
    public void initDataWatcher() {
        super.initDataWatcher();
        // Every skeleton starts as a plain one (type 0).
        this.dataWatcher.addObject(TYPE_SLOT, (byte) 0);
    }

    /** 0 for a skeleton, 1 for a wither skeleton. */
    public int getSkeletonType() {
        return this.dataWatcher.getWatchableObjectByte(TYPE_SLOT);
    }

    public void setSkeletonType(int type) {
        // The type is stored as a byte, so only values that fit a byte read back unchanged.
        this.dataWatcher.updateObject(TYPE_SLOT, (byte) type);
        // The wither skeleton is 1.2 times wider and 1.3 times taller: 0.72 by 2.34 against 0.6 by
        // 1.8.
        if (type == 1) {
            this.setSize(0.72F, 2.34F);
        } else {
            this.setSize(0.6F, 1.8F);
        }
    }

    /** 1 while it aims its bow at a target, 0 otherwise. */
    public int getArmMode() {
        ItemStack held = this.getHeldItem();
        return this.getAttackTarget() != null && held != null && held.getItem() == Items.bow ? 1 : 0;
    }

    @Override
    public void writeEntityToNBT(DataComponent tag) {
        super.writeEntityToNBT(tag);
        tag.setByte("SkeletonType", (byte) this.getSkeletonType());
    }

    @Override
    public void readEntityFromNBT(DataComponent tag) {
        super.readEntityFromNBT(tag);
        // A tag without the key leaves the type at 0. Loading through setSkeletonType also sets
        // the matching size.
        if (tag.hasKey("SkeletonType")) {
            this.setSkeletonType(tag.getByte("SkeletonType"));
        }
    }
}
