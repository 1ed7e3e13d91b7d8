package unnamed;

/**
 * Settings of a fired projectile: the entity that fired it, whether and how long it has flown,
 * its scale and pitch, and its position.
 */
public interface ProjectileSettingsApi {
    void setSourceEntity(Entity3 entity);

    Entity3 getSourceEntity();

    void setFired(boolean fired);

    boolean isFired();

    void setTicks(int ticks);

    int getTicks();

    void setScale(float scale);

    float getScale();

    void setPitch(float pitch);

    float getPitch();

    /**
     * Either setter sets the one position that getX, getY and getZ read back.
     */
    void setPosition(Vector3 pos);

    void setPosition(float x, float y, float z);

    float getX();

    float getY();

    float getZ();
}
