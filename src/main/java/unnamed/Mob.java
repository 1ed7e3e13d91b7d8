/*
 * Declares the mob view: spawn box, patrol, look and attack targeting, loot pickup, custom name
 * and leash, with both handle accessors routed through getPatrol.
 */
package unnamed;

public interface Mob<T extends EntityLiving> extends Creature {
    boolean isSpawning();
    void clearSpawn();
    void setSpawnBox(double x, double y, double z, double range);
    T getPatrol();
    void clearPatrol();
    void clearHeadFlag();
    void setLookYaw(float yaw);
    void setAttackPatrol(Entity3 ent, float yaw, float pitch);
    boolean isLookingAt();
    void setCanPickUpLoot(boolean set);
    boolean hasPickupFlag();
    void clearAttackFlag();
    void setCustomName(String name);
    String getCustomName();
    boolean hasCustomName();
    void setCustomNameVisible(boolean set);
    boolean isCustomNameVisible();
    void setLeashHolder(boolean leashed, boolean master);
    boolean canBeLeashed();
    boolean isLeashed();
    Entity3 getLeashHolder();
    void setLeashedTo(Entity3 ent, boolean set);
    boolean canDespawnNaturally();

    /**
     * getLivingHandle and getHandle both return getPatrol, so an implementation needs to supply
     * only getPatrol; overriding one of them alone would make the two differ.
     */
    @Override
    default EntityLiving getLivingHandle() {
        return getPatrol();
    }

    @Override
    default Entity getHandle() {
        return getPatrol();
    }
}
