/*
 * Callbacks a server world makes so its players learn of sounds, particles, entities added and
 * removed, block-break progress, numbered world effects, and each tick.
 */
package unnamed;

/**
 * Receives what happens in a server world that its players must be told about.
 */
public interface WorldEventListener {
    void playSound(String sound, double x, double y, double z, double volume, double pitch, double range);

    void onEntityAdded(Entity entity);

    void onEntityRemoved(Entity entity);

    void spawnParticle(String particle, double x, double y, double z, float step, float steps);

    /**
     * Unlike spawnParticle, names one player entity for the particle.
     */
    void spawnParticleFor(PlayerEntity2 entity, String particle, double x, double y, double z, float step, float steps);

    void onSoundEvent(int id, int x, int y, int z, int data, int flags);

    void playStructureEvent(int x, int y, int z);

    void onRecordStop(int x, int y, int z);

    void onNamedEvent(String name, int x, int y, int z);

    /**
     * Takes a player, where broadcastEvent takes none.
     */
    void playWorldEvent(PlayerEntity2 entity, int effectId, int x, int y, int z, int data);

    void broadcastEvent(int effectId, int x, int y, int z, int data);

    void sendBlockBreakToNearby(int entityId, int x, int y, int z, int breakAmount);

    void onTick();
}
