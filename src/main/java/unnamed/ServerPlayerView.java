/*
 * Declares the server-side player view: display names, animal box and flag setters, status effects
 * and abilities by object or by int id, indexed counters, inventory search and removal, respawn
 * point, events and sounds, look and sight checks, permissions and commands, game mode, screens,
 * messages and experience.
 */
package unnamed;

/**
 * Player-like view over an EntityPlayerMP handle. It repeats many Level2 operations, such as weather,
 * saving and events.
 */
public interface ServerPlayerView<T extends EntityPlayerMP> extends Creature<T> {
    String getAnimalName();
    String getName();
    void setDisplayName(String name);
    /**
     * The position, fire and rotation setters below redeclare Entity3 members unchanged.
     */
    @Override
    void setDistance(double x, double y, double z);
    @Override
    void setPositionAt(Vector3 vec);
    /**
     * The animal box takes coordinates with either an int size or a Level2, and the flag variants
     * take a Vector3 instead of coordinates.
     */
    void setAnimalBox(double x, double y, double z, int size);
    void setAnimalFlag(Vector3 vec, int size);
    void setAnimalBoxAlt(double x, double y, double z, Level2 level);
    void setAnimalFlagAlt(Vector3 vec, Level2 level);

    @Override
    void setFireCount(int count);
    int getSpawnCount();
    void setSpawnCount(int count);
    float getHealthAnimal();
    void setHealthAnimal(float health);
    void addStatusEffect(StatusEffect effect);
    boolean hasStatusEffect(StatusEffect effect);
    void removeStatusEffect(StatusEffect effect);
    void updateStatusEffect(StatusEffect effect);
    /**
     * Each id-based effect and ability method mirrors an object-based one.
     */
    void addEffectById(int id);
    boolean hasEffectById(int id);
    void removeEffectById(int id);
    void refreshEffectById(int id);
    boolean canUseAbility(Ability ability);
    boolean hasAbility(Ability ability);
    void addAbility(Ability ability);
    void removeAbility(Ability ability);
    void enableAbility(Ability ability);
    void disableAbility(Ability ability);
    boolean hasAbilityById(int id);
    boolean canUseAbilityById(int id);
    void addAbilityById(int id);
    void removeAbilityById(int id);
    void enableAbilityById(int id);
    void disableAbilityById(int id);
    Ability[] getAbilities();
    @Override
    int getTickCount();
    @Override
    boolean isEffectActive(int id);
    void setCounter(int index, int value);
    void addCounter(int index, int value);
    int getCounter(int index);
    void sendChat(String text);
    int getSelectedSlot();
    void setSelectedSlot(int slot);
    ItemStack2[] getStackArray();
    /**
     * Item matching by stack takes checkDamage and checkTag flags; the String id forms take a
     * count and a damage value instead.
     */
    int countItem(ItemStack2 stack, boolean checkDamage, boolean checkTag);
    boolean hasItem(String id, int count, int damage);
    boolean hasItemStack(ItemStack2 stack, int count, boolean checkDamage, boolean checkTag);
    int findItemSlot(ItemStack2 stack, boolean checkDamage, boolean checkTag);
    boolean removeItemStack(ItemStack2 stack, int count);
    boolean removeItem(String id, int count, int damage);
    void setRespawnPoint(int x, int y, int z);
    void setRespawnPoint(Vector3 pos);
    void clearRespawnPoint();
    @Override
    void setRotation(float yaw, float pitch);
    /**
     * The int values are varargs, so a call with only the delay passes an empty array.
     */
    void scheduleEvent(long delay, int... values);
    void refresh();
    void respawn();
    void syncAbilities();
    /**
     * playSound takes no entity or position, unlike Level2's playSound.
     */
    void playSound(String sample, float volume, float pitch);
    /**
     * sendEvent comes with and without the int event type.
     */
    void sendEvent(int eventType, SoundSource data);
    void sendEvent(SoundSource data);
    void setWeather(int weather);
    void resetTimer();
    void saveLevel();
    void flushChanges();
    void setSpectatorTarget(Entity entity);
    Entity3 getLookedAtEntity(boolean flag);
    boolean isLookingAtTile(Tile tile);
    boolean canSee(Entity3 entity);
    boolean hasPermission(String node);
    boolean runCommand(String command);
    int getGameMode();
    void setGameMode(int mode);
    Capabilities getCapabilities();
    /**
     * Player also declares getInventory, so a type implementing both supplies one method for both.
     */
    Inventory getInventory();
    void syncInventory();
    /**
     * CompoundTag extends this interface, so the returned tag is itself a full ServerPlayerView.
     */
    CompoundTag getCompoundTag();
    boolean isOperator();
    ScoreData getScoreData();
    boolean isCreative();
    Ability[] getActiveAbilities();
    Display getDisplay();
    void setScreen(Screen screen);
    Screen getScreen();
    void closeScreen();
    void sendMessage(Message message);
    void setExperience(int amount);
    Effect getEffects();
    Quest getQuests();
    void setHidden(boolean set);
    boolean isHidden();
}
