package unnamed;

/**
 * Receives world events for rendering and sound; the names are kept as they are in the code.
 */
public interface WorldListener2
{
    void notifyBlockChanged(int var1, int var2, int var3);

    void notifyLightChanged(int var1, int var2, int var3);

    /**
     * The six arguments are two corners of a block region.
     */
    void markBlocksDirty(int var1, int var2, int var3, int var4, int var5, int var6);

    void playSound(String var1, double var2, double var4, double var6, float var8, float var9);

    void playSoundAtEntity(PlayerEntity2 var1, String var2, double var3, double var5, double var7, float var9, float var10);

    void spawnParticle(String var1, double var2, double var4, double var6, double var8, double var10, double var12);

    void onEntityAdded(Entity var1);

    void onEntityRemoved(Entity var1);

    void playRecord(String var1, int var2, int var3, int var4);

    void playEvent(int var1, int var2, int var3, int var4, int var5);

    void playEventAtEntity(PlayerEntity2 var1, int var2, int var3, int var4, int var5, int var6);

    void broadcastEvent(int var1, int var2, int var3, int var4, int var5);

    void onWorldChanged();
}
