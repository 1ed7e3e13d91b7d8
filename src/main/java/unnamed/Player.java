/*
 * Declares the player view: food, experience, score and rank, spawn and respawn, faction, quests,
 * patterns and spells, held and worn items, breath, fire, mana and stamina, skin, cape and model
 * appearance, sound and motion settings, plus settings and saved-data accessors. Mob's defaults
 * route getHandle and getLivingHandle through getPatrol, so the player handle comes from getPatrol
 * unless an implementation overrides them. PlayerEntity2 has to be an EntityLiving for Mob<T> to
 * accept it.
 */
package unnamed;

/**
 * Player view over an PlayerEntity2 handle. Several members redeclare Mob or Creature methods with
 * the same signature.
 */
public interface Player<T extends PlayerEntity2> extends Mob<T> {
    int getFoodLevel();
    void setFoodLevel(int level);
    int getXpLevel();
    void setXpLevel(int level);
    String getName();
    /**
     * Redeclares Entity3.setHealth with the parameter renamed.
     */
    @Override
    void setHealth(float amount);
    void setXpProgress(int amount);
    int getScore();
    void setScore(int score);
    int getTotalXp();

    void setDisplayName(String name);

    String getTitle();
    void setTitle(String title);
    String getSubtitle();
    void setSubtitle(String title);
    /**
     * The spawn point reads back as a Vector3 and is set either by three ints or by a Vector3.
     */
    Vector3 getSpawnPoint();
    int getLevelProgress();
    void setLevelProgress(int amount);
    int getSleepTimer();
    void setSleepTimer(int time);
    /**
     * getCooldown and setCooldown use an int time here, while Machine2's cooldown is a boolean.
     */
    int getCooldown();
    void setCooldown(int time);
    void setSpawnAt(int x, int y, int z);
    void setSpawn(Vector3 pos);
    @Override
    void setMoveSpeed(double speed);
    void setSneaking(boolean set);
    boolean isSneaking();
    Faction getFaction();
    void setFactionRank(int rank);
    void setFlying(boolean set);
    boolean isFlying();
    void setInvulnerable(boolean set);
    boolean isInvulnerable();
    @Override
    int getTickCount();

    @Override
    boolean isEffectActive(int id);
    /**
     * giveItem takes a Creature and an amount beside the stack, while giveItemTo takes an Animal
     * target and no amount.
     */
    void giveItem(Creature creature, ItemStack2 items, int amount);
    void setHidden(boolean set);
    boolean isHidden();
    void setNickname(String name);
    void say(Animal target, String message);
    void clearFocus();
    void reset();

    /**
     * Quests, pattern and spell are returned as objects; the pattern and spell levels are set here
     * by int.
     */
    Quest getQuests();
    Pattern getPattern();
    void setPatternLevel(int level);
    Spell getSpell();
    void setSpellLevel(int level);

    ItemStack2 getHeldItem();
    void setHeldItem(ItemStack2 hand);
    ItemStack2 getOffhandItem();
    void setOffhandItem(ItemStack2 offhand);
    ItemStack2 getHelmet();
    void setHelmet(ItemStack2 helmet);
    boolean isInvisible();
    void setInvisible(boolean set);
    void setBreath(int breath);
    int getBreath();
    void setMaxBreath(int max);
    int getMaxBreath();
    void setFireTicks(int ticks);
    int getFireTicks();
    void setRegen(int level);
    int getRegen();
    void setAbsorption(int level);
    int getAbsorption();
    void setLuck(int level);
    int getLuck();
    void setMana(int amount);
    int getMana();
    String getChatName();
    void setChatName(String name);

    /**
     * getSlot and setSlot redeclare Creature's slot methods; getInventoryItem and setInventoryItem
     * are separate int-indexed accessors.
     */
    @Override
    ItemStack2 getSlot(int index);
    @Override
    void setSlot(int index, ItemStack2 stack);
    ItemStack2 getInventoryItem(int index);
    void setInventoryItem(int index, ItemStack2 stack);
    /**
     * Stats are doubles addressed by int id.
     */
    double getStat(int id);
    void setStat(int id, double amount);
    int getXpStored();
    void setXpStored(int amount);
    void setAbilityLevel(int level);
    void setShield(int id);
    int getShield();
    int getAbilityLevel();
    boolean isCharging();
    /**
     * Charging has three setters, setChargeLevel, setCharge taking an id, and setChargeLimit, but
     * only one getter, getCharge.
     */
    void setChargeLevel(int level);
    boolean isShielding();
    void setCharge(int id);
    void setChargeLimit(int limit);
    int getCharge();
    void setTeamName(String name);
    String getTeamName();
    void setRank(int amount);
    int getRank();
    void setVisibleName(boolean set);
    boolean isVisibleName();
    void setStamina(int amount);
    int getStamina();
    void setStaminaRegen(int amount);
    int getStaminaRegen();
    boolean isRankLocked();
    void setRankLocked(boolean set);
    void setLevelCap(int level);
    int getLevelCap();
    void setFollowing(Animal target, boolean set);
    boolean isFollowing(Animal target);
    void setSkinMode(int amount);
    int getSkinMode();
    int getSkinPart();
    void setSkinPart(int amount);
    /**
     * Attack speed, attack damage, jump strength and move speed are redeclared from Creature with
     * the same types.
     */
    @Override
    double getAttackSpeed();
    @Override
    void setAttackSpeed(double speed);
    int getSkinColor();
    void setSkinColor(int amount);
    float getExhaustion();
    void setExhaustion(float amount);
    int getSkinFlags();
    void setSkinFlags(int amount);
    int getMotionScale();
    void setMotionScale(int amount);
    int getSoundLevel();
    void setSoundLevel(int level);
    int getArmorLevel();
    void setArmorLevel(int level);
    boolean hasSkinMark();
    void setSkinMark(boolean set);
    boolean isCapeVisible();
    void setCapeVisible(boolean set);
    boolean isHeld();
    String getPrefix();
    boolean isSleeping();
    boolean hasSleepFlag();
    void setSleepFlag(boolean set);
    int getMaxStamina();
    void setMaxStamina(int amount);
    void giveItemTo(Animal target, ItemStack2 stack);
    void setStatusText(String text);
    Settings getSettings();
    /** The player's saved data (item-giver times and the other stores). */
    Project getHolder();
    /**
     * The four rotation setters are deprecated and each take three floats, so uses draw a compiler
     * warning.
     */
    @Deprecated
    void setHeadRotation(float x, float y, float z);
    @Deprecated
    void setBodyRotation(float x, float y, float z);
    @Deprecated
    void setLeftArmRotation(float x, float y, float z);
    @Deprecated
    void setRightArmRotation(float x, float y, float z);
    void setSoundVolume(float amount);
    float getSoundVolume();
    void setSoundPitch(float amount);
    float getSoundPitch();
    void setModelScale(float scale);
    float getModelScale();
    @Override
    void setJumpStrength(double amount);
    @Override
    double getJumpStrength();
    void setMoveType(int type);
    float getWalkSpeed();
    void setWalkSpeed(float speed);
    float getSwimSpeed();
    void setSwimSpeed(float speed);
    /**
     * getAge is redeclared from Entity3 with its long type.
     */
    @Override
    long getAge();
    /**
     * getInventory matches ServerPlayerView's declaration and returns Inventory.
     */
    Inventory getInventory();
    void setMotionMode(int mode);
    boolean isMotionLocked();
    void setMotionLimit(double amount);
    /**
     * getMotionLimit, getMotionBoost and isPersistent each take a fallback of their own return
     * type.
     */
    double getMotionLimit(double fallback);
    void setMotionBoost(double amount);
    double getMotionBoost(double fallback);
    void setSkinLayer(int layer);
    int getSkinLayer(int index);
    void setPersistent(boolean set);
    boolean isPersistent(boolean fallback);
    @Override
    void setAttackDamage(double amount);
    @Override
    double getAttackDamage();
    void setModelType(byte type);
    byte getModelType();
    void setCapeTexture(String tex);
    String getCapeTexture();
    void setSkinTexture(String tex);
    String getSkinTexture();
    void setModelTexture(String tex);
    String getModelTexture();
    /**
     * ServerPlayerView declares getEffects and getQuests with the same signatures.
     */
    Effect getEffects();

    /**
     * setRespawn and getRespawn hold an int, unlike the position-based spawn methods.
     */
    void setRespawn(int amount);
    int getRespawn();

    void refreshSkin();
    void resetSkin();
}
