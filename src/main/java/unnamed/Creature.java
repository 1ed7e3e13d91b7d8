/*
 * Declares the living-creature view on top of Entity3: health, movement and attack stats,
 * ownership, target state, equipment slots and look-direction queries, with getLivingHandle
 * returning the typed handle T. Entity3 is extended raw, so its members are inherited with erased
 * types, and getHandle is typed Entity.
 */
package unnamed;

public interface Creature<T extends EntityLiving> extends Entity3 {

    float getMaxHealthValue();
    void setHeadRotationValue(float value);
    void setMaxHealthValue(float value);
    /**
     * setSpeedValue takes a source entity, and setMoveMode a MoveMode, beside the amount.
     */
    void setSpeedValue(float amount, Entity3 source);
    void setMoveMode(float amount, MoveMode mode);
    void setFlightSpeed(int speed);
    int getFlightSpeed();

    double getMoveSpeed();
    double getFlySpeed();
    double getJumpStrength();
    double getAttackDamage();
    double getAttackSpeed();

    void setMoveSpeed(double speed);
    void setFlySpeed(double speed);
    void setJumpStrength(double strength);
    void setAttackDamage(double damage);
    void setAttackSpeed(double speed);

    boolean isOnGroundStat();
    void setOwnerStat(Creature owner);
    Creature getOwnerCreature();
    int getOwnerStat();
    void setOwnerEntity(Entity3 ent);
    Entity3 getEntity();
    int getAngle();
    boolean isTargetActive();

    /**
     * getTickCount and isEffectActive are redeclared from Entity3 unchanged.
     */
    @Override
    int getTickCount();
    @Override
    boolean isEffectActive(int id);
    boolean hasEffect(Entity3 ent);
    Vector3 getPosition();
    /**
     * Each look-direction query has a short overload that drops the stopOnLiquid, ignoreNoBox and
     * returnLast flags; getLookedAtEntities also has a long form taking an Entity3 array first.
     */
    Tile getLookedAtTile(int range, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLast);
    Tile getLookedAtTile(int range);
    Vector3 getLookedAtPos(int range, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLast);
    Vector3 getLookedAtPos(int range);
    Entity3[] getLookedAtEntities(Entity3[] collide, int range, double radius, double height, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLast);
    Entity3[] getLookedAtEntities(int range, double radius, double height, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLast);
    Entity3[] getLookedAtEntities(int range, double radius, double height);
    T getLivingHandle();
    void resetTarget();
    void setTargetPosition(int x, int y, int z, boolean flag);
    void clearTargetPosition();
    int getSlotValue(int slot);
    ItemStack2 getMainItem();
    void setMainItem(ItemStack2 stack);
    ItemStack2 getSlot(int slot);
    void setSlot(int slot, ItemStack2 stack);
    boolean canPickUpItems();
    void dropStack(ItemStack2 stack);
    boolean isHoldingItem();
    int getTargetCounter();
    int getAngleStat();
    void setTargetCounter(int counter);
    void setOwner(Entity3 ent);
    void setAffinity(float affinity);
    float getAffinity();
    void setSpeedScale(float speed);
    float getSpeedScale();

    /**
     * Routes the raw Entity3 handle accessor to getLivingHandle, so both return the same object
     * unless an implementation overrides one; Mob overrides both.
     */
    @Override
    default Entity getHandle() {
        return getLivingHandle();
    }

    /** The entity's extra data tag, or null when it has none. */
    NbtWrapper getNbt();
}
