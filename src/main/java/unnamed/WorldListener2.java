/*
 * Callbacks through which a world reports block, light and region changes, sounds, particles,
 * entity additions and removals, records and numbered events. Changes, records and events use
 * integer block positions, while sounds and particles use double positions; the player variants
 * also take a PlayerEntity2.
 */
package unnamed;

public interface WorldListener2
{
    void notifyBlockChanged(int x, int y, int z);

    void notifyLightChanged(int x, int y, int z);

    void markBlocksDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ);

    void playSound(String name, double x, double y, double z, float volume, float pitch);

    void playSoundAtEntity(PlayerEntity2 player, String name, double x, double y, double z, float volume, float pitch);

    void spawnParticle(String name, double x, double y, double z, double motionX, double motionY, double motionZ);

    void onEntityAdded(Entity entity);

    void onEntityRemoved(Entity entity);

    void playRecord(String name, int x, int y, int z);

    void playEvent(int id, int x, int y, int z, int data);

    void playEventAtEntity(PlayerEntity2 player, int id, int x, int y, int z, int data);

    void broadcastEvent(int entityId, int x, int y, int z, int progress);

    void onWorldChanged();
}
