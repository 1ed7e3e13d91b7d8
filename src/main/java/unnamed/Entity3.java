/*
 * Declares the base entity view the others here extend: identity, position, motion and rotation,
 * state flags, riders and passengers, tag and data stores, NBT access, the owning Level2, and
 * getHandle returning the underlying entity typed T.
 */
package unnamed;

public interface Entity3<T extends Entity> {
    void applyEffect(EffectSettingsApi effect);

    int getId();
    String getType();
    double getX();
    double getY();
    double getZ();
    double getWidth();
    void setMotionX(double x);
    double getMotionX();
    void setMotionY(double y);
    double getMotionY();
    void setMotionZ(double z);
    double getMotionZ();
    void setYaw(double yaw);
    double getYaw();
    void setHeight(double height);
    double getHeight();
    void setWidth(double width);
    void setPosition(double x, double y, double z);
    void setVector(Vector3 pos);
    Vector3 getVector();
    boolean isOnGround();
    int getTickCountOffset();
    int getAirTicks();
    int getFallTicks();
    void setDistance(double x, double y, double z);
    void setPositionAt(Vector3 pos);
    Vector3 getPositionAt();
    int getFireCount();
    void setFireCount(int count);
    /**
     * The second overload adds an int type argument to the range query.
     */
    Entity3[] getEntitiesInRange(int range);
    Entity3[] getEntitiesInRange(int range, int type);
    boolean isValid();
    /**
     * Tags and data are two separate String-keyed stores of Object values with the same six
     * operations: get, set, has, remove, clear and list names.
     */
    Object getTag(String key);
    void setTag(String key, Object value);
    boolean hasTag(String key);
    void removeTag(String key);
    void clearTags();
    String[] getTagNames();
    Object getData(String key);
    void setData(String key, Object value);
    boolean hasData(String key);
    void removeData(String key);
    void clearData();
    String[] getDataNames();
    long getAge();
    void despawn();
    boolean isAlive();
    boolean isInWater();
    boolean isRiding();
    boolean isBurning();
    void setPortalCooldown(int count);
    void update();
    String getTagString();
    void dropItem(ItemStack2 stack);
    /**
     * A single rider and a single mount are set and read here, alongside the passenger array
     * below.
     */
    Entity3 getRider();
    void setRider(Entity3 rider);
    Entity3 getMount();
    void setMount(Entity3 mount);
    int getTickCount();
    boolean isEffectActive(int id);
    void setHealth(float health);
    void setRotation(float yaw, float pitch);
    float getHeadYawValue();
    void setPitch(float pitch);
    float getPitch();
    void setRotationValue(int index, float value);
    void setAngleValue(int x, int y, int z, float value);
    void setAngle(Vector3 pos, float value);
    void setTickCounter(int count);
    void setSneak(boolean value);
    void setSprint(boolean value);
    void setGlowing(boolean value);
    boolean isSwimming();
    boolean isFlagOn();
    boolean isRemoved();
    boolean isGlowing();
    void setSilent(boolean value);
    /**
     * Passengers are exchanged as wildcard-typed views, so a caller gets each passenger's handle
     * only as Entity.
     */
    void setPassengers(Entity3<?>[] passengers);
    Entity3<?>[] getPassengers();
    boolean isSilent();
    boolean isTeleported();
    /**
     * Typed by the class parameter T; raw uses such as Creature's extends clause see it as Entity.
     */
    T getHandle();
    NbtWrapper getNbtData();
    NbtWrapper getNbtTag();
    void setNbtData(NbtWrapper nbt);
    NbtWrapper getNbtCopy();
    void setNbtValue(int index, String value);
    Level2 getLevel();
}
