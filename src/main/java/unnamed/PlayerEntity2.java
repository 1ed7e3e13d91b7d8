/*
 * Models a player as a living entity. One per-tick update drives item use, sleeping, a lagged
 * render position, food and play-time stats, while separate paths handle combat, dropping items,
 * beds, experience, spawn points and saving to and loading from tag compounds. Three values are
 * shared through the data watcher: ids 16 (a byte of player flags), 17 (absorption) and 18
 * (score). initDataWatcher registers them, and their getters and setters rely on that. Item use is
 * a small state machine in itemInUse and itemUseCount: setItemInUse starts it, onLivingUpdate
 * counts it down, and finishUsingItem, releaseUsingItem or clearItemInUse end it. Spawn points for
 * dimension 0 live in two fields; other dimensions live in two maps kept in step by key.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.mojang.authlib.GameProfile;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Kept abstract, so only a concrete subclass is ever built from a world and a game profile; many
 * callbacks below have empty bodies for such subclasses to fill.
 */
public abstract class PlayerEntity2 extends EntityLiving implements CommandSource
{
    /**
     * Assigned in the static block at the end of the class; copyFrom carries the compound stored
     * under this key in the entity data across to the new player.
     */
    public static String PERSISTED_KEY;
    /**
     * Spawn point for every dimension other than 0, keyed by dimension id; setSpawnPointDim writes
     * and removes this map and spawnForcedByDim together so the two keep the same keys.
     */
    public HashMap<Integer, BlockPos> spawnPointsByDim;
    /**
     * Forced flag for the matching entry of spawnPointsByDim; writeEntityToNBT treats a missing
     * flag as false.
     */
    public HashMap<Integer, Boolean> spawnForcedByDim;
    public InventoryPlayer inventory;
    /**
     * The player's own container, built once in the constructor; moveHelper falls back to this
     * object whenever the open container is dropped.
     */
    public Container normalMoveHelper;
    /**
     * The container currently in use; it starts as the same object as normalMoveHelper and is set
     * back to it on the server when EventHooks.canInteractWith rejects it during a tick.
     */
    public Container moveHelper;
    public InventoryEnderChest enderChestInventory;
    public FoodStats foodStats;
    /**
     * Counted down by one per call of updatePlayerStats until it reaches zero.
     */
    public int hurtCooldown;
    /**
     * walkSpeed from the previous tick, saved before walkSpeed is recomputed so the two can be
     * blended between ticks.
     */
    public float prevWalkSpeed;
    /**
     * Eased toward the horizontal speed, capped at 0.1, by 40 percent of the gap each tick; zeroed
     * while riding.
     */
    public float walkSpeed;
    /**
     * Counted down by one per onLivingUpdate until zero.
     */
    public int damageCooldown;
    /**
     * Previous-tick copy of the lagged render position below, saved at the start of each update.
     */
    public double prevRenderX;
    public double prevRenderY;
    public double prevRenderZ;
    /**
     * Trails the real position by a quarter of the gap each tick and jumps to it when the gap on
     * an axis is over 10 blocks.
     */
    public double renderX;
    public double renderY;
    public double renderZ;
    public boolean sleeping;
    public BlockPos bedPosition;
    /**
     * Rises by one per tick while sleeping and stops at 100; after waking it keeps rising from
     * where wakeUpPlayer left it and falls back to 0 on reaching 110.
     */
    public int sleepTimer;
    /**
     * Set by setSleepingOffset to plus or minus 1.8 along one horizontal axis of the bed, the
     * other axis being 0; sleepOffsetY is not set in this class.
     */
    public float sleepOffsetX;
    public float sleepOffsetY;
    public float sleepOffsetZ;
    /**
     * Spawn point for dimension 0 only; other dimensions use spawnPointsByDim.
     */
    public BlockPos spawnPoint;
    public boolean spawnForced;
    /**
     * Block where the current minecart ride began; addMountMovementStat fills it on the first cart
     * movement, and onLivingUpdate clears it whenever the player rides nothing.
     */
    public BlockPos lastPortalPos;
    public PlayerAbilities abilities;
    public int experienceLevel;
    public int experienceTotal;
    public float experienceProgress;
    /**
     * The exact stack being used; use continues only while this same object is the held item.
     */
    public ItemStack itemInUse;
    /**
     * Ticks of use still left, counted down in onLivingUpdate.
     */
    public int itemUseCount;
    public float defaultFlySpeed;
    /**
     * Base for aiMoveSpeed in updatePlayerStats; sprinting adds 30 percent of it.
     */
    public float defaultMoveSpeed;
    /**
     * ticksExisted at the last level-up sound, so that sound plays at most once per 100 ticks.
     */
    public int lastLevelUpTime;
    public GameProfile gameProfile;
    /**
     * While non-null, a fishing rod is drawn with its cast icon by getItemIcon.
     */
    public FishingHook shieldTarget;
    /**
     * Filled from getDefaultEyeHeight in the constructor and returned by getEyeHeight;
     * resetEyeHeight does not change it.
     */
    public float eyeHeight;
    /**
     * Filled lazily by getDisplayNameCached and overwritten by refreshDisplayName.
     */
    public String cachedDisplayName;
    
    /**
     * The inventory must exist before the PlayerContainer that wraps it, and the UUID is taken
     * from the profile, or derived from its name when the profile has no id. The player starts on
     * top of the world spawn block, centred on it.
     */
    public PlayerEntity2(final World world, final GameProfile gameProfile) {
        super(world);
        this.spawnPointsByDim = new HashMap<>();
        this.spawnForcedByDim = new HashMap<>();
        this.inventory = new InventoryPlayer(this);
        this.enderChestInventory = new InventoryEnderChest();
        this.foodStats = new FoodStats();
        this.abilities = new PlayerAbilities();
        this.defaultFlySpeed = 0.1f;
        this.defaultMoveSpeed = 0.02f;
        this.uniqueId = getOfflineUUID(gameProfile);
        this.gameProfile = gameProfile;
        // Both container fields start as one object; the flag passed in is true on the server
        // side, where world.isRemote is false.
        this.moveHelper = (this.normalMoveHelper = new PlayerContainer(this.inventory, !world.isRemote, this));
        super.yOffset = 1.62f;
        final BlockPos spawn = world.getSpawnPoint();
        // Adding 0.5 on X and Z centres the player in the block, and adding 1 on Y puts the feet
        // on top of it; a spawn of (10, 64, -3) gives (10.5, 65, -2.5).
        this.setPosition(spawn.posX + 0.5, spawn.posY + 1, spawn.posZ + 0.5, 0.0f, 0.0f);
        super.rotationYawHead = 180.0f;
        super.maxHurtTime = 20;
        this.eyeHeight = this.getDefaultEyeHeight();
    }
    
    @Override
    public void initAttributes() {
        super.initAttributes();
        // Base attack damage of 1.0 that attackTargetEntityWithCurrentItem reads through the
        // attribute.
        this.getAttributeMap().registerAttribute(MobAttributes.attackDamage).setBaseValue(1.0);
    }
    
    @Override
    public void initDataWatcher() {
        super.initDataWatcher();
        // Byte of bit flags read and written by isPlayerFlagSet and setPlayerFlag.
        this.dataWatcher.addObject(16, (byte)0);
        // Absorption amount, clamped at zero by setAbsorption.
        this.dataWatcher.addObject(17, 0.0f);
        // Score, read and changed through getScore, setScore and addScore.
        this.dataWatcher.addObject(18, 0);
    }
    
    public ItemStack getItemInUse() {
        return this.itemInUse;
    }
    
    public int getItemInUseCount() {
        return this.itemUseCount;
    }
    
    public boolean isUsingItem() {
        return this.itemInUse != null;
    }
    
    /**
     * Elapsed use time is the full duration minus the ticks left; an item with a duration of 32
     * and 20 ticks left gives 12. It is 0 when nothing is in use.
     */
    public int getItemInUseDuration() {
        return this.isUsingItem() ? (this.itemInUse.getMaxItemUseDuration() - this.itemUseCount) : 0;
    }
    
    public void releaseUsingItem() {
        if (this.itemInUse != null) {
            // When the hook returns true the item's own stop handler is skipped; the use state is
            // cleared in either case.
            if (!ItemHooks.onUseItemStop(this, this.itemInUse, this.itemUseCount)) {
                this.itemInUse.onPlayerStoppedUsing(this.world, this, this.itemUseCount);
            }
        }
        this.clearItemInUse();
    }
    
    public void clearItemInUse() {
        this.itemInUse = null;
        this.itemUseCount = 0;
        // The eating flag is changed only on the server.
        if (!this.world.isRemote) {
            this.setEating(false);
        }
    }
    
    public boolean isBlocking() {
        return this.isUsingItem() && this.itemInUse.getItem().getItemUseAction(this.itemInUse) == UseAction.block;
    }
    
    @Override
    public void onLivingUpdate() {
        // Paired with onPlayerPostTick at the end, so both hooks see one complete tick of this
        // player.
        cpw.mods.fml.common.FMLCommonHandler.instance().onPlayerPreTick(this);
        if (this.itemInUse != null) {
            final ItemStack current = this.inventory.getCurrentItem();
            // Compared by identity, not equality, so switching slots or replacing the stack object
            // cancels the use through clearItemInUse.
            if (current == this.itemInUse) {
                // The hook may change the ticks left; a result of zero or below finishes the use
                // at once.
                this.itemUseCount = ItemHooks.onItemUseTick(this, this.itemInUse, this.itemUseCount);
                if (this.itemUseCount <= 0) {
                    this.finishUsingItem();
                }
                else {
                    this.itemInUse.getItem().onUsingTick(this.itemInUse, this, this.itemUseCount);
                    // Effects play every fourth tick once 25 or fewer ticks remain, for example at
                    // 24, 20, 16, 12, 8 and 4.
                    if (this.itemUseCount <= 25 && this.itemUseCount % 4 == 0) {
                        this.spawnItemParticles(current, 5);
                    }
                    --this.itemUseCount;
                    // Reaching zero after the decrement finishes the use only on the server; the
                    // client can finish instead through handleStatusUpdate with status 9.
                    if (this.itemUseCount == 0 && !this.world.isRemote) {
                        this.finishUsingItem();
                    }
                }
            }
            else {
                this.clearItemInUse();
            }
        }
        if (this.damageCooldown > 0) {
            --this.damageCooldown;
        }
        if (this.isPlayerSleeping()) {
            ++this.sleepTimer;
            if (this.sleepTimer > 100) {
                this.sleepTimer = 100;
            }
            if (!this.world.isRemote) {
                // isSleepingBedValid reads bedPosition, which sleepAt sets before it sets
                // sleeping. A missing bed wakes the player at once with no new spawn point, while
                // daybreak wakes with the timer at 100 and sets the spawn at the bed.
                if (!this.isSleepingBedValid()) {
                    this.wakeUpPlayer(true, true, false);
                }
                else if (this.world.isDaytime()) {
                    this.wakeUpPlayer(false, true, true);
                }
            }
        }
        else if (this.sleepTimer > 0) {
            ++this.sleepTimer;
            if (this.sleepTimer >= 110) {
                this.sleepTimer = 0;
            }
        }
        super.onLivingUpdate();
        // Checked after the base update; a rejected container is dropped and the player's own
        // container is used again.
        if (!this.world.isRemote && this.moveHelper != null && !EventHooks.canInteractWith(this, this.moveHelper)) {
            this.resetMoveHelper();
            this.moveHelper = this.normalMoveHelper;
        }
        // Invulnerable players are put out as soon as they catch fire.
        if (this.isBurning() && this.abilities.invulnerable) {
            this.extinguish();
        }
        // The gap on each axis is measured from the lagged position; a render X of 0 against a
        // position of 4 moves to 1, then 1.75, then about 2.31 on the following ticks.
        this.prevRenderX = this.renderX;
        this.prevRenderY = this.renderY;
        this.prevRenderZ = this.renderZ;
        double deltaX = super.posX - this.renderX;
        double deltaY = super.posY - this.renderY;
        double deltaZ = super.posZ - this.renderZ;
        final double maxDelta = 10.0;
        if (deltaX > maxDelta) {
            this.prevRenderX = super.posX;
            this.renderX = super.posX;
        }
        if (deltaZ > maxDelta) {
            this.prevRenderZ = super.posZ;
            this.renderZ = super.posZ;
        }
        if (deltaY > maxDelta) {
            this.prevRenderY = super.posY;
            this.renderY = super.posY;
        }
        if (deltaX < -maxDelta) {
            this.prevRenderX = super.posX;
            this.renderX = super.posX;
        }
        if (deltaZ < -maxDelta) {
            this.prevRenderZ = super.posZ;
            this.renderZ = super.posZ;
        }
        if (deltaY < -maxDelta) {
            this.prevRenderY = super.posY;
            this.renderY = super.posY;
        }
        this.renderX += deltaX * 0.25;
        this.renderZ += deltaZ * 0.25;
        this.renderY += deltaY * 0.25;
        // Clearing this lets the next minecart ride measure its distance from a new start.
        if (super.ridingEntity == null) {
            this.lastPortalPos = null;
        }
        if (!this.world.isRemote) {
            // Food and the play-time stat advance only on the server, once per tick.
            this.foodStats.onUpdate(this);
            this.addStat(MobEffects.minutesPlayed, 1);
        }
        cpw.mods.fml.common.FMLCommonHandler.instance().onPlayerPostTick(this);
    }
    
    @Override
    public int getMaxAirSupply() {
        // Invulnerable players report no air supply; all others report 80.
        return this.abilities.invulnerable ? 0 : 80;
    }
    
    @Override
    public String getSwimSound() {
        return "game.player.swim";
    }
    
    @Override
    public String getSplashSound() {
        return "game.player.swim.splash";
    }
    
    @Override
    public int getFallSoundDelay() {
        return 10;
    }
    
    @Override
    public void playSound(final String sound, final float volume, final float pitch) {
        // Routed through the world so the sound plays at this entity.
        this.world.playSoundAtEntity(this, sound, volume, pitch);
    }
    
    /**
     * Drinking plays only a sound. Eating spawns count crumbs in front of the mouth, each offset
     * and velocity turned by pitch and then yaw (degrees converted to radians), followed by one
     * chewing sound.
     */
    public void spawnItemParticles(final ItemStack stack, final int count) {
        if (stack.getItemUseAction() == UseAction.drink) {
            this.playSound("random.drink", 0.5f, this.world.rand.nextFloat() * 0.1f + 0.9f);
        }
        if (stack.getItemUseAction() == UseAction.eat) {
            for (int i = 0; i < count; ++i) {
                // Small random sideways drift and an upward speed between 0.1 and 0.2, before
                // rotation.
                Vec3 velocity = Vec3.create((this.rand.nextFloat() - 0.5) * 0.1, Math.random() * 0.1 + 0.1, 0.0);
                velocity.rotatePitch(-super.rotationPitch * (float)Math.PI / 180.0f);
                velocity.rotateYaw(-super.rotationYaw * (float)Math.PI / 180.0f);
                // 0.6 ahead and 0.3 to 0.9 below the eye before rotation; the eye position is
                // added after rotating.
                Vec3 position = Vec3.create((this.rand.nextFloat() - 0.5) * 0.3, -this.rand.nextFloat() * 0.6 - 0.3, 0.6);
                position.rotatePitch(-super.rotationPitch * (float)Math.PI / 180.0f);
                position.rotateYaw(-super.rotationYaw * (float)Math.PI / 180.0f);
                position = position.add(super.posX, super.posY + this.getEyeHeight(), super.posZ);
                // The particle name carries the item id and, for items with subtypes, the damage
                // value; id 260 gives "iconcrack_260", or "iconcrack_260_3" with damage 3.
                String particle = "iconcrack_" + Item.getIdFromItem(stack.getItem());
                if (stack.getHasSubtypes()) {
                    particle = particle + "_" + stack.getItemDamage();
                }
                this.world.spawnParticle(particle, position.xPos, position.yPos, position.zPos, velocity.xPos, velocity.yPos + 0.05, velocity.zPos);
            }
            // Volume is 0.5 or 1.0 because nextInt(2) returns 0 or 1; pitch falls between 0.8 and
            // 1.2.
            this.playSound("random.eat", 0.5f + 0.5f * this.rand.nextInt(2), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2f + 1.0f);
        }
    }
    
    /**
     * Plays a 16-crumb burst, lets the item and then the hook produce the resulting stack, and
     * writes it into the current slot only when it differs. A stack of 5 shrunk in place to 4 is
     * the same object with a new size, so it is written back; a different object such as a
     * returned container replaces the stack; a result of size 0 empties the slot.
     */
    public void finishUsingItem() {
        if (this.itemInUse != null) {
            this.spawnItemParticles(this.itemInUse, 16);
            // Read before onFoodEaten because that call may shrink the stack in place.
            final int previousSize = this.itemInUse.stackSize;
            final ItemStack eaten = this.itemInUse.onFoodEaten(this.world, this);
            final ItemStack result = ItemHooks.onItemUseFinish(this, this.itemInUse, this.itemUseCount, eaten);
            if (result != this.itemInUse || (result != null && result.stackSize != previousSize)) {
                this.inventory.mainInventory[this.inventory.currentItem] = result;
                if (result != null && result.stackSize == 0) {
                    this.inventory.mainInventory[this.inventory.currentItem] = null;
                }
            }
            this.clearItemInUse();
        }
    }
    
    @Override
    public void handleStatusUpdate(final byte status) {
        // Status 9 finishes item use; every other status goes to the base class.
        if (status == 9) {
            this.finishUsingItem();
        }
        else {
            super.handleStatusUpdate(status);
        }
    }
    
    @Override
    public boolean isDeadOrSleeping() {
        return this.getHealth() <= 0.0f || this.isPlayerSleeping();
    }
    
    public void resetMoveHelper() {
        this.moveHelper = this.normalMoveHelper;
    }
    
    @Override
    public void mountEntity(final Entity entity) {
        // Leaving a mount: the server runs dismountEntity first, then the links in both directions
        // are cleared. Any other case, including mounting, goes to the base class.
        if (super.ridingEntity != null && entity == null) {
            if (!this.world.isRemote) {
                this.dismountEntity(super.ridingEntity);
            }
            if (super.ridingEntity != null) {
                super.ridingEntity.riddenByEntity = null;
            }
            super.ridingEntity = null;
        }
        else {
            super.mountEntity(entity);
        }
    }
    
    @Override
    public void updateRidingPosition() {
        // Sneaking while riding dismounts on the server and clears the sneak flag; otherwise the
        // player follows the mount and the change in position is counted as mount travel.
        if (!this.world.isRemote && this.isSneaking()) {
            this.mountEntity(null);
            this.setSneaking(false);
        }
        else {
            final double oldX = super.posX;
            final double oldY = super.posY;
            final double oldZ = super.posZ;
            final float oldYaw = super.rotationYaw;
            final float oldPitch = super.rotationPitch;
            super.updateRidingPosition();
            // walkSpeed is zeroed so the walking motion stops while riding.
            this.prevWalkSpeed = this.walkSpeed;
            this.walkSpeed = 0.0f;
            this.addMountMovementStat(super.posX - oldX, super.posY - oldY, super.posZ - oldZ);
            // When the mount wants its rider facing forward, the player's own yaw and pitch are
            // put back and the body yaw is copied from the mount.
            if (super.ridingEntity instanceof EntityLiving && ((EntityLiving)super.ridingEntity).shouldRiderFaceForward(this)) {
                super.rotationPitch = oldPitch;
                super.rotationYaw = oldYaw;
                super.renderYawOffset = ((EntityLiving)super.ridingEntity).renderYawOffset;
            }
        }
    }
    
    /**
     * Returns the player to standing height and size with full health and scaleTicks at 0.
     */
    @Override
    public void resetSize() {
        super.yOffset = 1.62f;
        this.setSize(0.6f, 1.8f);
        super.resetSize();
        this.setHealth(this.getMaxHealth());
        super.scaleTicks = 0;
    }
    
    @Override
    public void onDeath() {
        super.onDeath();
        // Items are dropped after the base death handling has run.
        this.dropAllItems();
    }
    
    @Override
    public void updatePlayerStats() {
        if (this.hurtCooldown > 0) {
            --this.hurtCooldown;
        }
        // In peaceful difficulty with natural regeneration on, a hurt player heals one point
        // whenever the tick test passes.
        if (this.world.difficulty == Difficulty.PEACEFUL && this.getHealth() < this.getMaxHealth() && this.world.getGameRules().getGameRuleBooleanValue("naturalRegeneration") && super.ticksExisted % 20 * 12 == 0) {
            this.heal(1.0f);
        }
        this.inventory.decrementAnimations();
        this.prevWalkSpeed = this.walkSpeed;
        super.updatePlayerStats();
        final AttributeInstance movementSpeed = this.getAttribute(MobAttributes.movementSpeed);
        if (!this.world.isRemote) {
            // The base walking speed is taken from the abilities only on the server.
            movementSpeed.setBaseValue(this.abilities.getWalkSpeed());
        }
        // Sprinting adds 30 percent of the default, so 0.02 becomes 0.026.
        super.aiMoveSpeed = this.defaultMoveSpeed;
        if (this.isSprinting()) {
            super.aiMoveSpeed = (float)(super.aiMoveSpeed + this.defaultMoveSpeed * 0.3);
        }
        this.setAIMoveSpeed((float)movementSpeed.getAttributeValue());
        float horizontalSpeed = MathHelper.sqrt(super.motionX * super.motionX + super.motionZ * super.motionZ);
        // Tilt comes from vertical motion: falling at motionY -0.5 gives atan(0.1) times 15, about
        // 1.5.
        float tilt = (float)Math.atan(-super.motionY * 0.20000000298023224) * 15.0f;
        if (horizontalSpeed > 0.1f) {
            horizontalSpeed = 0.1f;
        }
        // Speed counts only on the ground and while alive, and tilt only in the air and while
        // alive.
        if (!super.onGround || this.getHealth() <= 0.0f) {
            horizontalSpeed = 0.0f;
        }
        if (super.onGround || this.getHealth() <= 0.0f) {
            tilt = 0.0f;
        }
        // Both values ease toward their targets; from a walkSpeed of 0 with a target of 0.1 it
        // becomes 0.04, then 0.064.
        this.walkSpeed += (horizontalSpeed - this.walkSpeed) * 0.4f;
        super.cameraPitch += (tilt - super.cameraPitch) * 0.8f;
        // Only a living player touches entities. The search box is the player's own box grown by 1
        // horizontally and 0.5 vertically, or, when riding, the union with the mount's box grown
        // by 1 horizontally only.
        if (this.getHealth() > 0.0f) {
            Object candidate = null;
            BoundingBox area;
            if (super.ridingEntity != null && !super.ridingEntity.isDead) {
                area = super.boundingBox.union(super.ridingEntity.boundingBox).expand(1.0, 0.0, 1.0);
            }
            else {
                area = super.boundingBox.expand(1.0, 0.5, 1.0);
            }
            final List list = this.world.getEntitiesWithinAABBExcludingEntity(this, area);
            if (list != null) {
                for (final Entity entity : (List<Entity>)list) {
                    if (!entity.isDead) {
                        this.collideWith(entity);
                    }
                }
            }
        }
    }
    
    public void collideWith(final Entity entity) {
        entity.onCollideWithPlayer(this);
    }
    
    public int getScore() {
        return this.dataWatcher.getWatchableObjectInt(18);
    }
    
    public void setScore(final int score) {
        this.dataWatcher.updateObject(18, score);
    }
    
    public void addScore(final int amount) {
        final int score = this.getScore();
        this.dataWatcher.updateObject(18, score + amount);
    }
    
    @Override
    public void handleDeath(final DamageSource source) {
        // A true result from the death hook cancels all of the death handling below.
        if (EventHooks.onLivingDeath(this, source)) {
            return;
        }
        super.handleDeath(source);
        // Shrinks the body and sets the position again so the smaller box is fitted in place.
        this.setSize(0.2f, 0.2f);
        this.setPosition(super.posX, super.posY, super.posZ);
        super.motionY = 0.10000000149011612;
        // While captureDrops is true, addItemEntity collects items in capturedDrops instead of
        // spawning them; clearing the list first keeps older entries from being spawned with
        // these.
        super.captureDrops = true;
        super.capturedDrops.clear();
        if (this.getName().equals("SampleUser")) {
            this.dropItem(new ItemStack(Items.apple, 1), true, false);
        }
        if (!this.world.getGameRules().getGameRuleBooleanValue("keepInventory")) {
            this.inventory.dropAllItems();
        }
        // Capturing is switched off before the loop below, so addItemEntity spawns each item
        // instead of adding it back to the list.
        super.captureDrops = false;
        if (!this.world.isRemote) {
            // The last flag is true when recentlyHit is above zero; a cancelled event spawns none
            // of the captured items.
            final PlayerDropsEvent dropsEvent = new PlayerDropsEvent(this, source, super.capturedDrops, super.recentlyHit > 0);
            if (!EventBus2.bus.post(dropsEvent)) {
                for (final EntityItem item : super.capturedDrops) {
                    this.addItemEntity(item);
                }
            }
        }
        // With a source the body gets a small horizontal push at an angle taken from body yaw plus
        // head yaw; without one, horizontal motion stops.
        if (source != null) {
            super.motionX = -MathHelper.cos((super.prevRenderYawOffset + super.rotationYaw) * (float)Math.PI / 180.0f) * 0.1f;
            super.motionZ = -MathHelper.sin((super.prevRenderYawOffset + super.rotationYaw) * (float)Math.PI / 180.0f) * 0.1f;
        }
        else {
            super.motionZ = 0.0;
            super.motionX = 0.0;
        }
        super.yOffset = 0.1f;
        this.addStat(MobEffects.deaths, 1);
    }
    
    @Override
    public String getHurtSound() {
        return Sounds.PLAYER_DAMAGE.getSoundName();
    }
    
    @Override
    public String getDeathSound() {
        return "none";
    }
    
    @Override
    public void onKillEntity(final Entity killed, final int points) {
        // Score grows by the points given. The objectives found for the total-kill criterion, plus
        // the player-kill ones when the victim is a player, each get one more under this player's
        // name.
        this.addScore(points);
        final Collection collection = this.getScoreboard().getObjectivesForCriteria(ScoreCriteria.TOTAL_KILL_COUNT);
        if (killed instanceof PlayerEntity2) {
            this.addStat(MobEffects.playerKills, 1);
            collection.addAll(this.getScoreboard().getObjectivesForCriteria(ScoreCriteria.PLAYER_KILL_COUNT));
        }
        else {
            this.addStat(MobEffects.mobKills, 1);
        }
        for (final ModelItem objective : (Collection<ModelItem>)collection) {
            this.getScoreboard().getValueFromObjective(this.getName(), objective).increment();
        }
    }
    
    /**
     * Drops the whole held stack or a single item. The item's onDroppedByPlayer can refuse, and
     * decrStackSize takes the amount from the current slot; with 10 held and wholeStack false, 1
     * is dropped and 9 remain.
     */
    public EntityItem dropHeldItem(final boolean wholeStack) {
        final ItemStack held = this.inventory.getCurrentItem();
        if (held == null) {
            return null;
        }
        if (held.getItem().onDroppedByPlayer(held, this)) {
            final int count = (wholeStack && this.inventory.getCurrentItem() != null) ? this.inventory.getCurrentItem().stackSize : 1;
            return EventHooks.onPlayerToss(this, this.inventory.decrStackSize(this.inventory.currentItem, count), true);
        }
        return null;
    }
    
    /**
     * The scatter argument is ignored; the stack goes straight to the toss hook with false.
     */
    public EntityItem dropItemStack(final ItemStack stack, final boolean scatter) {
        return EventHooks.onPlayerToss(this, stack, false);
    }
    
    /**
     * Null or empty stacks produce nothing. The item appears 0.3 below eye level and cannot be
     * picked up for 40 ticks; the thrower's name is stored only when setThrower is true.
     */
    public EntityItem dropItem(final ItemStack stack, final boolean scatter, final boolean setThrower) {
        if (stack == null) {
            return null;
        }
        if (stack.stackSize == 0) {
            return null;
        }
        final EntityItem item = new EntityItem(this.world, super.posX, super.posY - 0.30000001192092896 + this.getEyeHeight(), super.posZ, stack);
        item.delayBeforeCanPickup = 40;
        if (setThrower) {
            item.setThrower(this.getName());
        }
        float spread = 0.1f;
        // Scattered items fly in a random direction at up to 0.5 with an upward speed of 0.2.
        if (scatter) {
            final float speed = this.rand.nextFloat() * 0.5f;
            final float angle = this.rand.nextFloat() * (float)Math.PI * 2.0f;
            item.motionX = -MathHelper.sin(angle) * speed;
            item.motionZ = MathHelper.cos(angle) * speed;
            item.motionY = 0.20000000298023224;
        }
        else {
            final float throwSpeed = 0.3f;
            // Thrown items follow the look direction at 0.3 with 0.1 added upward; yaw 0 and pitch
            // 0 give motionX 0, motionZ 0.3 and motionY 0.1 before jitter.
            item.motionX = -MathHelper.sin(super.rotationYaw / 180.0f * (float)Math.PI) * MathHelper.cos(super.rotationPitch / 180.0f * (float)Math.PI) * throwSpeed;
            item.motionZ = MathHelper.cos(super.rotationYaw / 180.0f * (float)Math.PI) * MathHelper.cos(super.rotationPitch / 180.0f * (float)Math.PI) * throwSpeed;
            item.motionY = -MathHelper.sin(super.rotationPitch / 180.0f * (float)Math.PI) * throwSpeed + 0.1f;
            // Jitter adds at most 0.02 horizontally in a random direction and up to 0.1 either way
            // vertically.
            final float jitter = 0.02f;
            final float angle = this.rand.nextFloat() * (float)Math.PI * 2.0f;
            final float offset = jitter * this.rand.nextFloat();
            item.motionX += Math.cos(angle) * offset;
            item.motionY += (double)((this.rand.nextFloat() - this.rand.nextFloat()) * 0.1f);
            item.motionZ += Math.sin(angle) * offset;
        }
        this.addItemEntity(item);
        this.addStat(MobEffects.itemsDropped, 1);
        return item;
    }
    
    /**
     * Goes to capturedDrops while death drops are being captured; otherwise the item is spawned in
     * the world.
     */
    public void addItemEntity(final EntityItem item) {
        if (super.captureDrops) {
            super.capturedDrops.add(item);
        }
        else {
            this.world.spawnEntityInWorld(item);
        }
    }
    
    @Deprecated
    public float getBreakSpeed(final Block2 block, final boolean harvest) {
        // Older overloads pass metadata 0, or the given metadata, with coordinates (0, -1, 0).
        return this.getBreakSpeed(block, harvest, 0, 0, -1, 0);
    }
    
    @Deprecated
    public float getBreakSpeed(final Block2 block, final boolean harvest, final int metadata) {
        return this.getBreakSpeed(block, harvest, metadata, 0, -1, 0);
    }
    
    /**
     * Bare hands give 1, otherwise the held item's dig speed. A tool faster than 1 gains
     * efficiency level squared plus 1, so speed 4 at level 2 becomes 9. Haste multiplies by 1 +
     * 0.2 per level (level 2 gives 1.4) and fatigue by 1 - 0.2 per level. Being under water
     * without aqua affinity divides by 5, and so does being off the ground, so both together
     * divide by 25. The hook has the last word, and a negative result is returned as 0.
     */
    public float getBreakSpeed(final Block2 block, final boolean harvest, final int metadata, final int x, final int y, final int z) {
        final ItemStack held = this.inventory.getCurrentItem();
        float speed = (held == null) ? 1.0f : held.getItem().getDigSpeed(held, block, metadata);
        if (speed > 1.0f) {
            final int efficiency = EnchantmentHelper.getEfficiencyLevel(this);
            final ItemStack current = this.inventory.getCurrentItem();
            if (efficiency > 0 && current != null) {
                final float bonus = (float)(efficiency * efficiency + 1);
                if (EventHooks.canToolHarvestBlock(block, metadata, current) || speed > 1.0f) {
                    speed += bonus;
                }
                else {
                    speed += bonus * 0.08f;
                }
            }
        }
        if (this.isPotionActive(Potion.digSpeed)) {
            speed *= 1.0f + (this.getActivePotionEffect(Potion.digSpeed).getAmplifier() + 1) * 0.2f;
        }
        if (this.isPotionActive(Potion.digSlowdown)) {
            speed *= 1.0f - (this.getActivePotionEffect(Potion.digSlowdown).getAmplifier() + 1) * 0.2f;
        }
        if (this.isInsideOf(Material.water) && !EnchantmentHelper.hasAquaAffinity(this)) {
            speed /= 5.0f;
        }
        if (!super.onGround) {
            speed /= 5.0f;
        }
        final float result = ItemHooks.getBreakSpeed(this, block, metadata, speed, x, y, z);
        // Fatigue at level 5 or more makes its multiplier zero or negative, which ends here as 0
        // unless the hook changes it.
        return (result < 0.0f) ? 0.0f : result;
    }
    
    public boolean canHarvestBlock(final Block2 block) {
        return ItemHooks.canHarvestBlock(this, block, this.inventory.canHarvest(block));
    }
    
    @Override
    public void readEntityFromNBT(final DataComponent tag) {
        super.readEntityFromNBT(tag);
        // The UUID is taken again from the game profile, replacing whatever the base class loaded.
        this.uniqueId = getOfflineUUID(this.gameProfile);
        final NBTTagList inventoryList = tag.getTagList("Inventory", 10);
        this.inventory.readFromNBT(inventoryList);
        this.inventory.currentItem = tag.getInteger("SelectedItemSlot");
        this.sleeping = tag.getBoolean("Sleeping");
        this.sleepTimer = tag.getShort("SleepTimer");
        this.experienceProgress = tag.getFloat("XpP");
        this.experienceLevel = tag.getInteger("XpLevel");
        this.experienceTotal = tag.getInteger("XpTotal");
        this.setScore(tag.getInteger("Score"));
        // A player saved asleep gets a bed at the block of its feet and is woken at once, so
        // loading never leaves the player asleep.
        if (this.sleeping) {
            this.bedPosition = new BlockPos(MathHelper.floor(super.posX), MathHelper.floor(super.posY), MathHelper.floor(super.posZ));
            this.wakeUpPlayer(true, true, false);
        }
        // The dimension-0 spawn is replaced only when hasKey accepts all three coordinate keys;
        // otherwise the current spawnPoint and spawnForced stay.
        if (tag.hasKey("SpawnX", 99) && tag.hasKey("SpawnY", 99) && tag.hasKey("SpawnZ", 99)) {
            this.spawnPoint = new BlockPos(tag.getInteger("SpawnX"), tag.getInteger("SpawnY"), tag.getInteger("SpawnZ"));
            this.spawnForced = tag.getBoolean("SpawnForced");
        }
        final Object previous = null;
        final NBTTagList spawns = tag.getTagList("Spawns", 10);
        // Each entry adds or overwrites both maps for its dimension; dimensions absent from the
        // list keep their current entries.
        for (int i = 0; i < spawns.tagCount(); ++i) {
            final DataComponent spawnTag = spawns.getCompoundTagAt(i);
            final int dimension = spawnTag.getInteger("Dim");
            this.spawnPointsByDim.put(dimension, new BlockPos(spawnTag.getInteger("SpawnX"), spawnTag.getInteger("SpawnY"), spawnTag.getInteger("SpawnZ")));
            this.spawnForcedByDim.put(dimension, spawnTag.getBoolean("SpawnForced"));
        }
        this.foodStats.readNBT(tag);
        this.abilities.readAbilities(tag);
        // Without this key the ender chest contents are left as they are.
        if (tag.hasKey("EnderItems", 9)) {
            final NBTTagList enderItems = tag.getTagList("EnderItems", 10);
            this.enderChestInventory.loadInventoryFromNBT(enderItems);
        }
    }
    
    @Override
    public void writeEntityToNBT(final DataComponent tag) {
        // Writes the same keys that readEntityFromNBT reads; the sleep timer is stored as a short,
        // and the dimension-0 spawn keys are written only when spawnPoint is set.
        super.writeEntityToNBT(tag);
        tag.setTag("Inventory", this.inventory.writeToNBT(new NBTTagList()));
        tag.setInteger("SelectedItemSlot", this.inventory.currentItem);
        tag.setBoolean("Sleeping", this.sleeping);
        tag.setShort("SleepTimer", (short)this.sleepTimer);
        tag.setFloat("XpP", this.experienceProgress);
        tag.setInteger("XpLevel", this.experienceLevel);
        tag.setInteger("XpTotal", this.experienceTotal);
        tag.setInteger("Score", this.getScore());
        if (this.spawnPoint != null) {
            tag.setInteger("SpawnX", this.spawnPoint.posX);
            tag.setInteger("SpawnY", this.spawnPoint.posY);
            tag.setInteger("SpawnZ", this.spawnPoint.posZ);
            tag.setBoolean("SpawnForced", this.spawnForced);
        }
        final NBTTagList spawns = new NBTTagList();
        // Dimensions mapped to null are skipped, and a missing forced flag is written as false.
        for (final Map.Entry<Integer, BlockPos> entry : this.spawnPointsByDim.entrySet()) {
            final BlockPos value = entry.getValue();
            if (value == null) {
                continue;
            }
            Boolean forced = this.spawnForcedByDim.get(entry.getKey());
            if (forced == null) {
                forced = false;
            }
            final DataComponent spawnTag = new DataComponent();
            spawnTag.setInteger("Dim", (int)entry.getKey());
            spawnTag.setInteger("SpawnX", value.posX);
            spawnTag.setInteger("SpawnY", value.posY);
            spawnTag.setInteger("SpawnZ", value.posZ);
            spawnTag.setBoolean("SpawnForced", (boolean)forced);
            spawns.appendTag(spawnTag);
        }
        tag.setTag("Spawns", spawns);
        this.foodStats.writeNBT(tag);
        this.abilities.writeAbilities(tag);
        tag.setTag("EnderItems", this.enderChestInventory.saveInventoryToNBT());
    }
    
    /**
     * Empty callbacks here, like the other empty-bodied methods below; a subclass overrides the
     * ones it needs.
     */
    public void onOpenContainer(final Inventory inventory) {
    }
    
    public void onReceiveItem(final ItemPickupEvent event) {
    }
    
    public void onReceiveMessage(final ChatComponent minecart) {
    }
    
    public void onOpenEntityContainer(final EntityHorse animal, final Inventory inventory) {
    }
    
    public void onSignEdit(final int x, final int y, final int z, final String text) {
    }
    
    public void onBlockBroken(final int x, final int y, final int z) {
    }
    
    public void onBlockPlaced(final int x, final int y, final int z) {
    }
    
    @Override
    public float getEyeHeight() {
        return this.eyeHeight;
    }
    
    public void resetEyeHeight() {
        // Sets only yOffset to the standing value; the eyeHeight field is not changed.
        super.yOffset = 1.62f;
    }
    
    /**
     * Checks run in order: the attack hook, invulnerability, creative-style invulnerability unless
     * the source can harm it, then a dead player. idleTime is reset before the health check, so a
     * dead player's idle time is still reset. A sleeping player is woken on the server.
     */
    @Override
    public boolean damagePlayer(final DamageSource source, float amount) {
        if (EventHooks.onLivingAttack(this, source, amount)) {
            return false;
        }
        if (this.isInvulnerable()) {
            return false;
        }
        if (this.abilities.invulnerable && !source.canHarmInCreative()) {
            return false;
        }
        this.idleTime = 0;
        if (this.getHealth() <= 0.0f) {
            return false;
        }
        if (this.isPlayerSleeping() && !this.world.isRemote) {
            this.wakeUpPlayer(true, true, false);
        }
        // Scaled sources: peaceful makes the amount 0, easy gives half plus 1 (6 becomes 4), hard
        // gives one and a half times (6 becomes 9).
        if (source.isDifficultyScaled()) {
            if (this.world.difficulty == Difficulty.PEACEFUL) {
                amount = 0.0f;
            }
            if (this.world.difficulty == Difficulty.EASY) {
                amount = amount / 2.0f + 1.0f;
            }
            if (this.world.difficulty == Difficulty.HARD) {
                amount = amount * 3.0f / 2.0f;
            }
        }
        // A zero amount, including every scaled hit in peaceful, is rejected before any stat is
        // counted.
        if (amount == 0.0f) {
            return false;
        }
        final Entity attacker = source.getEntity();
        if (attacker instanceof EntityArrow && ((EntityArrow)attacker).shootingEntity != null) {
            // the shooter is looked up but not used further
            final Entity shooter = ((EntityArrow)attacker).shootingEntity;
        }
        // The stat counts tenths of a point, so 4.5 damage adds 45.
        this.addStat(MobEffects.damageTaken, Math.round(amount * 10.0f));
        return super.damagePlayer(source, amount);
    }
    
    /**
     * Attacking is allowed without a team, against a player whose team isSameAs rejects, or when
     * the team's isSelectable is true.
     */
    public boolean canAttackPlayer(final PlayerEntity2 other) {
        final PropertyValue team = this.getTeam();
        final PropertyValue otherTeam = other.getTeam();
        return team == null || !team.isSameAs(otherTeam) || team.isSelectable();
    }
    
    @Override
    public void addExhaustion(final float damage) {
        // The amount is handed to damageArmor of the inventory.
        this.inventory.damageArmor(damage);
    }
    
    @Override
    public int getTotalArmorValue() {
        return this.inventory.getTotalArmorValue();
    }
    
    /**
     * Fraction of armor slots that hold a stack: 2 filled out of 4 gives 0.5.
     */
    public float getInventoryFullness() {
        int count = 0;
        for (final ItemStack stack : this.inventory.armorInventory) {
            if (stack != null) {
                ++count;
            }
        }
        return (float)count / this.inventory.armorInventory.length;
    }
    
    /**
     * The hurt hook may change the amount, and zero or below stops here. Blocking halves the
     * amount plus one, so 10 becomes 5.5, and then armor and getDamageAfterArmor reduce it.
     */
    @Override
    public void applyDamage(final DamageSource source, final float amount) {
        if (this.isInvulnerable()) {
            return;
        }
        float damage = EventHooks.onLivingHurt(this, source, amount);
        if (damage <= 0.0f) {
            return;
        }
        if (!source.isUnblockable() && this.isBlocking() && damage > 0.0f) {
            damage = (1.0f + damage) * 0.5f;
        }
        final float afterArmor = CombatRules.Armor.applyArmor(this, this.inventory.armorInventory, source, damage);
        if (afterArmor <= 0.0f) {
            return;
        }
        final float reduced = this.getDamageAfterArmor(source, afterArmor);
        final float total = reduced;
        // Absorption soaks damage first: 6 damage against 4 absorption leaves 2 for health and 0
        // absorption, while 3 damage leaves 1 absorption and does not touch health.
        final float remaining = Math.max(reduced - this.getAbsorption(), 0.0f);
        this.setAbsorption(this.getAbsorption() - (total - remaining));
        // Exhaustion and the combat record happen only when health actually drops; the tracker is
        // given the health from before the hit.
        if (remaining != 0.0f) {
            this.addHungerExhaustion(source.getHungerDamage());
            final float health = this.getHealth();
            this.setHealth(this.getHealth() - remaining);
            this.getCombatTracker().trackDamage(source, health, remaining);
        }
    }
    
    public void onCraftItem(final CraftingStation station) {
    }
    
    public void onSmeltItem(final SmeltingStation station) {
    }
    
    public void onStatChange(final DetectorTileEntity tracker) {
    }
    
    public void onPotionEffect(final PotionEffect holder) {
    }
    
    public void onAchievement(final StatBase holder) {
    }
    
    public void onTradeOpen(final CommandLogic offer) {
    }
    
    public void onCommandFeedback(final IMerchant merchant, final String name) {
    }
    
    public void onFallItem(final ItemStack stack) {
    }
    
    /**
     * Right-click on an entity. The event can cancel it. A copy of the held stack is taken first,
     * so that in instabuild mode the copy is used and the real count can be put back.
     */
    public boolean attackTargetEntity(final Entity target) {
        if (EventBus2.bus.post(new EntityInteractEvent(this, target))) {
            return false;
        }
        final ItemStack held = this.getHeldItem();
        final ItemStack heldCopy = (held != null) ? held.copy() : null;
        // When the target does not handle the interaction itself, a held item may act on a living
        // target; outside instabuild a stack used up to zero is destroyed.
        if (!target.interactFirst(this)) {
            if (held != null && target instanceof EntityLiving) {
                ItemStack used;
                if (this.abilities.instabuild) {
                    used = heldCopy;
                }
                else {
                    used = held;
                }
                if (used.interactWithEntity(this, (EntityLiving)target)) {
                    if (held.stackSize <= 0 && !this.abilities.instabuild) {
                        this.destroyHeldItem();
                    }
                    return true;
                }
            }
            return false;
        }
        // Only when the held slot still contains the same object: an emptied stack is destroyed,
        // or in instabuild a lowered count is put back from the copy.
        if (held != null && held == this.getHeldItem()) {
            if (held.stackSize <= 0 && !this.abilities.instabuild) {
                this.destroyHeldItem();
            }
            else if (held.stackSize < heldCopy.stackSize && this.abilities.instabuild) {
                held.stackSize = heldCopy.stackSize;
            }
        }
        return true;
    }
    
    public ItemStack getHeldItem() {
        return this.inventory.getCurrentItem();
    }
    
    /**
     * Empties the current slot first and then posts the toss event with the stack that was
     * removed.
     */
    public void destroyHeldItem() {
        final ItemStack heldItem = this.getHeldItem();
        this.inventory.setInventorySlotContents(this.inventory.currentItem, null);
        EventBus2.bus.post(new ItemTossEvent(this, heldItem));
    }
    
    @Override
    public double getYOffset() {
        // 0.5 below yOffset, so 1.12 when standing.
        return super.yOffset - 0.5f;
    }
    
    /**
     * Left-click attack. The event, the item's onLeftClickEntity, canAttackWithItem and
     * hitByEntity can each stop it before any damage.
     */
    public void attackTargetEntityWithCurrentItem(final Entity target) {
        if (EventBus2.bus.post(new PlayerAttackEvent(this, target))) {
            return;
        }
        final ItemStack held = this.getHeldItem();
        if (held != null && held.getItem().onLeftClickEntity(held, this, target)) {
            return;
        }
        if (target.canAttackWithItem() && !target.hitByEntity((Entity)this)) {
            float damage = (float)this.getAttribute(MobAttributes.attackDamage).getAttributeValue();
            int knockback = 0;
            float enchantBonus = 0.0f;
            // Enchantment damage and knockback apply only against living targets; sprinting adds
            // one more knockback level.
            if (target instanceof EntityLiving) {
                enchantBonus = EnchantmentHelper.getDamageBonus(this, (EntityLiving)target);
                knockback += EnchantmentHelper.getKnockbackLevel(this, (EntityLiving)target);
            }
            if (this.isSprinting()) {
                ++knockback;
            }
            if (damage > 0.0f || enchantBonus > 0.0f) {
                // A critical hit needs falling, being off the ground, not on a ladder or in water,
                // not blind, not riding, and a living target; it multiplies the base before the
                // enchantment bonus, so 4 with a bonus of 2 becomes 8.
                final boolean critical = super.fallDistance > 0.0f && !super.onGround && !this.isOnLadder() && !this.isInWater() && !this.isPotionActive(Potion.blindness) && super.ridingEntity == null && target instanceof EntityLiving;
                if (critical && damage > 0.0f) {
                    damage *= 1.5f;
                }
                damage += enchantBonus;
                int setOnFire = 0;
                final int fireAspect = EnchantmentHelper.getFireAspectLevel(this);
                // The target is lit for 1 before the hit; if the hit is refused and the fire came
                // from here, it is put out again.
                if (target instanceof EntityLiving && fireAspect > 0 && !target.isBurning()) {
                    setOnFire = 1;
                    target.setFire(1);
                }
                if (target.damagePlayer(DamageSource.causePlayerDamage(this), damage)) {
                    if (knockback > 0) {
                        // Pushes the target 0.5 per knockback level along the attacker's yaw and
                        // 0.1 up; the attacker slows to 60 percent and stops sprinting.
                        target.addVelocity(-MathHelper.sin(super.rotationYaw * (float)Math.PI / 180.0f) * knockback * 0.5f, 0.1, MathHelper.cos(super.rotationYaw * (float)Math.PI / 180.0f) * knockback * 0.5f);
                        super.motionX *= 0.6;
                        super.motionZ *= 0.6;
                        this.setSprinting(false);
                    }
                    if (critical) {
                        this.onSprintHit(target);
                    }
                    if (enchantBonus > 0.0f) {
                        this.onEnchantHit(target);
                    }
                    if (damage >= 18.0f) {
                        this.addStat(Particles.bigHit);
                    }
                    this.onEntityHit(target);
                    if (target instanceof EntityLiving) {
                        EnchantmentHelper.applyUseEnchantments((EntityLiving)target, (Entity)this);
                    }
                    EnchantmentHelper.applyAttackEnchantments(this, target);
                    final ItemStack current = this.getHeldItem();
                    Object victim = target;
                    // For a NamedEntity the field named world holds its owner; when that owner is
                    // living it is the one the held item's hitEntity is applied to.
                    if (target instanceof NamedEntity) {
                        final MultiPartOwner owner = ((NamedEntity)target).world;
                        if (owner != null && owner instanceof EntityLiving) {
                            victim = owner;
                        }
                    }
                    if (current != null && victim instanceof EntityLiving) {
                        current.hitEntity((EntityLiving)victim, this);
                        if (current.stackSize <= 0) {
                            this.destroyHeldItem();
                        }
                    }
                    if (target instanceof EntityLiving) {
                        // Dealt damage is counted in tenths, and fire aspect sets 4 per level, so
                        // level 2 gives 8.
                        this.addStat(MobEffects.damageDealt, Math.round(damage * 10.0f));
                        if (fireAspect > 0) {
                            target.setFire(fireAspect * 4);
                        }
                    }
                    // Each landed hit costs 0.3 exhaustion.
                    this.addHungerExhaustion(0.3f);
                }
                else if (setOnFire != 0) {
                    target.extinguish();
                }
            }
        }
    }
    
    public void onSprintHit(final Entity target) {
    }
    
    public void onEnchantHit(final Entity target) {
    }
    
    public void onReset() {
    }
    
    @Override
    public void onUpdateMoveHelpers() {
        super.onUpdateMoveHelpers();
        this.normalMoveHelper.onContainerClosed(this);
        if (this.moveHelper != null) {
            this.moveHelper.onContainerClosed(this);
        }
    }
    
    @Override
    public boolean isPushable() {
        // Sleeping players cannot be pushed.
        return !this.sleeping && super.isPushable();
    }
    
    public GameProfile getGameProfile() {
        return this.gameProfile;
    }
    
    /**
     * A result set on the posted event is returned as is. The server checks, in order: already
     * sleeping or not free to lie down, not a surface world, daytime, more than 3 blocks away
     * horizontally or 2 vertically, and any BaseMob within 8 blocks horizontally and 5 vertically.
     * The client skips these checks.
     */
    public SleepResult sleepAt(final int x, final int y, final int z) {
        final SleepInBedEvent event = new SleepInBedEvent(this, x, y, z);
        EventBus2.bus.post(event);
        if (event.result != null) {
            return event.result;
        }
        if (!this.world.isRemote) {
            if (this.isPlayerSleeping() || !this.isNotRidingAndWalkable()) {
                return SleepResult.OTHER_PROBLEM;
            }
            if (!this.world.provider.isSurfaceWorld()) {
                return SleepResult.NOT_POSSIBLE_HERE;
            }
            if (this.world.isDaytime()) {
                return SleepResult.NOT_POSSIBLE_NOW;
            }
            if (Math.abs(super.posX - x) > 3.0 || Math.abs(super.posY - y) > 2.0 || Math.abs(super.posZ - z) > 3.0) {
                return SleepResult.TOO_FAR_AWAY;
            }
            final double horizontalRange = 8.0;
            final double verticalRange = 5.0;
            if (!this.world.getEntitiesWithinAABB(BaseMob.class, BoundingBox.getBoundingBox(x - horizontalRange, y - verticalRange, z - horizontalRange, x + horizontalRange, y + verticalRange, z + horizontalRange)).isEmpty()) {
                return SleepResult.NOT_SAFE;
            }
        }
        // A riding player is dismounted before lying down.
        if (this.hasRidingEntity()) {
            this.mountEntity(null);
        }
        this.setSize(0.2f, 0.2f);
        super.yOffset = 0.2f;
        if (this.world.blockExists(x, y, z)) {
            // The position is shifted toward one edge of the bed block by its direction; direction
            // 1 on a bed at (5, 64, 5) puts the player at (5.1, 64.9375, 5.5). Without a loaded
            // block the player is centred.
            final int direction = this.world.getBlock(x, y, z).getBedDirection((IBlockAccess)this.world, x, y, z);
            float offsetX = 0.5f;
            float offsetZ = 0.5f;
            switch (direction) {
                case 0: {
                    offsetZ = 0.9f;
                    break;
                }
                case 1: {
                    offsetX = 0.1f;
                    break;
                }
                case 2: {
                    offsetZ = 0.1f;
                    break;
                }
                case 3: {
                    offsetX = 0.9f;
                    break;
                }
            }
            this.setSleepingOffset(direction);
            this.setPosition(x + offsetX, y + 0.9375f, z + offsetZ);
        }
        else {
            this.setPosition(x + 0.5f, y + 0.9375f, z + 0.5f);
        }
        // Starts the sleep timer from 0 and stops all motion; the server then refreshes the
        // world's all-sleeping flag.
        this.sleeping = true;
        this.sleepTimer = 0;
        this.bedPosition = new BlockPos(x, y, z);
        super.motionZ = 0.0;
        super.motionX = 0.0;
        super.motionY = 0.0;
        if (!this.world.isRemote) {
            this.world.updateAllPlayersSleepingFlag();
        }
        return SleepResult.OK;
    }
    
    /**
     * Directions 0 to 3 map to -1.8 on Z, +1.8 on X, +1.8 on Z and -1.8 on X; any other value
     * leaves both offsets at 0.
     */
    public void setSleepingOffset(final int direction) {
        this.sleepOffsetX = 0.0f;
        this.sleepOffsetZ = 0.0f;
        switch (direction) {
            case 0: {
                this.sleepOffsetZ = -1.8f;
                break;
            }
            case 1: {
                this.sleepOffsetX = 1.8f;
                break;
            }
            case 2: {
                this.sleepOffsetZ = 1.8f;
                break;
            }
            case 3: {
                this.sleepOffsetX = -1.8f;
                break;
            }
        }
    }
    
    public void wakeUpPlayer(final boolean immediately, final boolean updateWorld, final boolean setSpawn) {
        // The event's outcome is not read, so waking goes ahead after it.
        EventBus2.bus.post(new WakeUpEvent(this, immediately, updateWorld, setSpawn));
        this.setSize(0.6f, 1.8f);
        this.resetEyeHeight();
        final BlockPos bed = this.bedPosition;
        final BlockPos bedCopy = this.bedPosition;
        final Block2 block = (bed == null) ? null : this.world.getBlock(bed.posX, bed.posY, bed.posZ);
        // When the block at bedPosition is still a bed it is freed, and the player stands at the
        // bed's spawn position, or one block above the bed when that is null.
        if (bed != null && block.isBed((IBlockAccess)this.world, bed.posX, bed.posY, bed.posZ, (EntityLiving)this)) {
            block.setBedOccupied(this.world, bed.posX, bed.posY, bed.posZ, this, false);
            BlockPos spawn = block.getBedSpawnPosition((IBlockAccess)this.world, bed.posX, bed.posY, bed.posZ, this);
            if (spawn == null) {
                spawn = new BlockPos(bed.posX, bed.posY + 1, bed.posZ);
            }
            // Applied after resetEyeHeight above, so the offset added here is the standing eye offset.
            this.setPosition(spawn.posX + 0.5f, spawn.posY + super.yOffset + 0.1f, spawn.posZ + 0.5f);
        }
        this.sleeping = false;
        if (!this.world.isRemote && updateWorld) {
            this.world.updateAllPlayersSleepingFlag();
        }
        // An immediate wake resets the timer to 0; otherwise it starts at 100 and counts on to 110
        // in onLivingUpdate.
        if (immediately) {
            this.sleepTimer = 0;
        }
        else {
            this.sleepTimer = 100;
        }
        // Wakes that set the spawn record the bed position as a spawn that is not forced.
        if (setSpawn) {
            this.setSpawnPoint(this.bedPosition, false);
        }
    }
    
    public boolean isSleepingBedValid() {
        return this.world.getBlock(this.bedPosition.posX, this.bedPosition.posY, this.bedPosition.posZ).isBed((IBlockAccess)this.world, this.bedPosition.posX, this.bedPosition.posY, this.bedPosition.posZ, (EntityLiving)this);
    }
    
    /**
     * Loads the chunks at the four corners of a square 3 blocks around pos; shifting right by 4
     * gives the chunk coordinate, so x = -3 uses chunks -1 and 0. A bed still in place returns its
     * spawn position, which may be null. Without a bed, only a forced spawn with free feet and
     * head blocks (neither solid nor liquid) returns pos; otherwise the result is null.
     */
    public static BlockPos findBedSpawn(final World world, final BlockPos pos, final boolean forced) {
        final ChunkPrimer chunkSource = world.getChunkProvider();
        chunkSource.loadChunk(pos.posX - 3 >> 4, pos.posZ - 3 >> 4);
        chunkSource.loadChunk(pos.posX + 3 >> 4, pos.posZ - 3 >> 4);
        chunkSource.loadChunk(pos.posX - 3 >> 4, pos.posZ + 3 >> 4);
        chunkSource.loadChunk(pos.posX + 3 >> 4, pos.posZ + 3 >> 4);
        if (world.getBlock(pos.posX, pos.posY, pos.posZ).isBed((IBlockAccess)world, pos.posX, pos.posY, pos.posZ, (EntityLiving)null)) {
            return world.getBlock(pos.posX, pos.posY, pos.posZ).getBedSpawnPosition((IBlockAccess)world, pos.posX, pos.posY, pos.posZ, (PlayerEntity2)null);
        }
        final Material feet = world.getBlock(pos.posX, pos.posY, pos.posZ).getMaterial();
        final Material head = world.getBlock(pos.posX, pos.posY + 1, pos.posZ).getMaterial();
        final boolean feetFree = !feet.isSolid() && !feet.isLiquid();
        final boolean headFree = !head.isSolid() && !head.isLiquid();
        if (forced && feetFree && headFree) {
            return pos;
        }
        return null;
    }
    
    /**
     * Directions 0 to 3 give 90, 0, 270 and 180 degrees; no bed, or any other direction, gives 0.
     */
    public float getBedOrientationDegrees() {
        if (this.bedPosition != null) {
            final int x = this.bedPosition.posX;
            final int y = this.bedPosition.posY;
            final int z = this.bedPosition.posZ;
            switch (this.world.getBlock(x, y, z).getBedDirection((IBlockAccess)this.world, x, y, z)) {
                case 0: {
                    return 90.0f;
                }
                case 1: {
                    return 0.0f;
                }
                case 2: {
                    return 270.0f;
                }
                case 3: {
                    return 180.0f;
                }
            }
        }
        return 0.0f;
    }
    
    @Override
    public boolean isPlayerSleeping() {
        return this.sleeping;
    }
    
    /**
     * True after 100 ticks of sleep, because the timer stops rising at 100.
     */
    public boolean isSleepTimerDone() {
        return this.sleeping && this.sleepTimer >= 100;
    }
    
    public int getSleepTimer() {
        return this.sleepTimer;
    }
    
    public boolean isPlayerFlagSet(final int flag) {
        // Each flag is one bit of the byte at id 16; flag 1 tests mask 2.
        return (this.dataWatcher.getWatchableObjectByte(16) & 1 << flag) != 0x0;
    }
    
    /**
     * Sets or clears a single bit and leaves the rest: flags 0b0101 with flag 1 set become 0b0111.
     * Flags above 7 fall outside the byte.
     */
    public void setPlayerFlag(final int flag, final boolean value) {
        final byte flags = this.dataWatcher.getWatchableObjectByte(16);
        if (value) {
            this.dataWatcher.updateObject(16, (byte)(flags | 1 << flag));
        }
        else {
            this.dataWatcher.updateObject(16, (byte)(flags & ~(1 << flag)));
        }
    }
    
    public void addMountMovementStatDummy(final ChatComponent component) {
    }
    
    /**
     * Both deprecated getters look up the player's current dimension.
     */
    @Deprecated
    public BlockPos getSpawnPointDefault() {
        return this.getSpawnPointForDim(this.dimension);
    }
    
    @Deprecated
    public boolean isSpawnForced() {
        return this.isSpawnForcedDim(this.dimension);
    }
    
    /**
     * Other dimensions go to setSpawnPointDim. Dimension 0 stores a new BlockPos built from pos
     * rather than pos itself, and null clears both the point and the forced flag.
     */
    public void setSpawnPoint(final BlockPos pos, final boolean forced) {
        if (this.dimension != 0) {
            this.setSpawnPointDim(pos, forced, this.dimension);
            return;
        }
        if (pos != null) {
            this.spawnPoint = new BlockPos(pos);
            this.spawnForced = forced;
        }
        else {
            this.spawnPoint = null;
            this.spawnForced = false;
        }
    }
    
    /**
     * Counts one. The two-argument form has an empty body here, so stats are recorded only where a
     * subclass overrides it.
     */
    public void addStat(final StatBase stat) {
        this.addStat(stat, 1);
    }
    
    public void addStat(final StatBase stat, final int amount) {
    }

    public void useItem(final ItemStack stack) {
    }

    public void sendRecipeBook() {
    }
    
    @Override
    public void jump() {
        // A cancelled event stops the jump, its stat and its cost; a sprint jump costs 0.8
        // exhaustion and a normal one 0.2.
        if (!EventBus2.bus.post(new JumpEvent(this))) {
            super.jump();
            this.addStat(MobEffects.jumps, 1);
            if (this.isSprinting()) {
                this.addHungerExhaustion(0.8f);
            }
            else {
                this.addHungerExhaustion(0.2f);
            }
        }
    }
    
    @Override
    public void moveEntity(final float strafe, final float forward) {
        final double oldX = super.posX;
        final double oldY = super.posY;
        final double oldZ = super.posZ;
        // Flying without a mount swaps in the fly speed for the move and puts the old speed back
        // afterwards; vertical motion becomes 60 percent of its value before the move, so 0.5
        // becomes 0.3.
        if (this.abilities.flying && super.ridingEntity == null) {
            final double oldMotionY = super.motionY;
            final float oldMoveSpeed = super.aiMoveSpeed;
            super.aiMoveSpeed = this.abilities.getFlySpeed();
            super.moveEntity(strafe, forward);
            super.motionY = oldMotionY * 0.6;
            super.aiMoveSpeed = oldMoveSpeed;
        }
        else {
            super.moveEntity(strafe, forward);
        }
        // The stat is taken from the real change in position, so blocked movement counts nothing.
        this.addMovementStat(super.posX - oldX, super.posY - oldY, super.posZ - oldZ);
    }
    
    @Override
    public float getMovementSpeed() {
        return (float)this.getAttribute(MobAttributes.movementSpeed).getAttributeValue();
    }
    
    /**
     * Distances are in hundredths of a block, so 1.5 blocks counts 150. Under water uses the full
     * 3D distance and surface swimming the horizontal one, both costing 0.015 exhaustion per block
     * (150 gives 0.0225). Ladders count only upward climbing, walking costs 0.01 per block and
     * sprinting about 0.1, and airborne movement counts only above 25, that is more than a quarter
     * block in one call.
     */
    public void addMovementStat(final double dx, final double dy, final double dz) {
        if (super.ridingEntity == null) {
            if (this.isInsideOf(Material.water)) {
                final int distance = Math.round(MathHelper.sqrt(dx * dx + dy * dy + dz * dz) * 100.0f);
                if (distance > 0) {
                    this.addStat(MobEffects.distanceDove, distance);
                    this.addHungerExhaustion(0.015f * distance * 0.01f);
                }
            }
            else if (this.isInWater()) {
                final int distance = Math.round(MathHelper.sqrt(dx * dx + dz * dz) * 100.0f);
                if (distance > 0) {
                    this.addStat(MobEffects.distanceSwum, distance);
                    this.addHungerExhaustion(0.015f * distance * 0.01f);
                }
            }
            else if (this.isOnLadder()) {
                if (dy > 0.0) {
                    this.addStat(MobEffects.distanceClimbed, (int)Math.round(dy * 100.0));
                }
            }
            else if (super.onGround) {
                final int distance = Math.round(MathHelper.sqrt(dx * dx + dz * dz) * 100.0f);
                if (distance > 0) {
                    this.addStat(MobEffects.distanceWalked, distance);
                    if (this.isSprinting()) {
                        this.addHungerExhaustion(0.099999994f * distance * 0.01f);
                    }
                    else {
                        this.addHungerExhaustion(0.01f * distance * 0.01f);
                    }
                }
            }
            else {
                final int distance = Math.round(MathHelper.sqrt(dx * dx + dz * dz) * 100.0f);
                if (distance > 25) {
                    this.addStat(MobEffects.distanceFlown, distance);
                }
            }
        }
    }
    
    /**
     * Mount travel is the full 3D distance in hundredths and is counted only while riding.
     */
    public void addMountMovementStat(final double dx, final double dy, final double dz) {
        if (super.ridingEntity != null) {
            final int distance = Math.round(MathHelper.sqrt(dx * dx + dy * dy + dz * dz) * 100.0f);
            if (distance > 0) {
                if (super.ridingEntity instanceof AbstractMinecart) {
                    this.addStat(MobEffects.distanceByMinecart, distance);
                    // The first cart movement records a start block; after that, each movement at
                    // a squared distance of 1.0E6 or more, 1000 blocks away, adds the long-ride
                    // stat.
                    if (this.lastPortalPos == null) {
                        this.lastPortalPos = new BlockPos(MathHelper.floor(super.posX), MathHelper.floor(super.posY), MathHelper.floor(super.posZ));
                    }
                    else if (this.lastPortalPos.distanceSquared(MathHelper.floor(super.posX), MathHelper.floor(super.posY), MathHelper.floor(super.posZ)) >= 1.0E6) {
                        this.addStat(Particles.longMinecartRide, 1);
                    }
                }
                else if (super.ridingEntity instanceof Boat) {
                    this.addStat(MobEffects.distanceByBoat, distance);
                }
                else if (super.ridingEntity instanceof EntityHorse) {
                    this.addStat(MobEffects.distanceByHorse, distance);
                }
                else if (super.ridingEntity instanceof EntityHorse) {
                    this.addStat(MobEffects.distanceByAnimal, distance);
                }
            }
        }
    }
    
    @Override
    public void fall(final float distance) {
        // Players who may fly skip fall handling entirely and only post the event; for the rest,
        // falls of 2 blocks or more count in hundredths, so 3.5 adds 350.
        if (!this.abilities.mayFly) {
            if (distance >= 2.0f) {
                this.addStat(MobEffects.distanceFallen, (int)Math.round(distance * 100.0));
            }
            super.fall(distance);
        }
        else {
            EventBus2.bus.post(new FallEvent(this, distance));
        }
    }
    
    @Override
    public String getFallSound(final int distance) {
        return Sounds.PLAYER_FALL_DAMAGE.getSoundName();
    }
    
    @Override
    public void onEntityKilled(final EntityLiving killed) {
        if (killed instanceof Creeper) {
            this.addStat(Particles.creeperKill);
        }
        // A kill adds the stat stored for the victim's entity id, when there is an entry for that
        // id.
        final int entityId = EntityIds.getEntityId(killed);
        final EntityIds.Entry entry = EntityIds.entries.get(entityId);
        if (entry != null) {
            this.addStat(entry.statistic, 1);
        }
    }
    
    @Override
    public void onFlyStart() {
        // Both fly hooks reach the base class only while the player is not flying.
        if (!this.abilities.flying) {
            super.onFlyStart();
        }
    }
    
    @Override
    public void onFlyEnd() {
        if (!this.abilities.flying) {
            super.onFlyEnd();
        }
    }
    
    @Override
    public IIcon getItemIcon(final ItemStack stack, final int pass) {
        // The base result is discarded. The rod uses its cast icon while shieldTarget is set. A
        // drawn bow picks its icon by draw time: 18 or more gives 2, 14 to 17 gives 1, 1 to 13
        // gives 0. Zero falls through to the item's own icon.
        super.getItemIcon(stack, pass);
        IIcon icon;
        if (stack.getItem() == Items.fishingRod && this.shieldTarget != null) {
            icon = Items.fishingRod.getCastIcon();
        }
        else {
            if (this.itemInUse != null && stack.getItem() == Items.bow) {
                final int useTime = stack.getMaxItemUseDuration() - this.itemUseCount;
                if (useTime >= 18) {
                    return Items.bow.getItemIconForUseDuration(2);
                }
                if (useTime > 13) {
                    return Items.bow.getItemIconForUseDuration(1);
                }
                if (useTime > 0) {
                    return Items.bow.getItemIconForUseDuration(0);
                }
            }
            icon = stack.getItem().getIcon(stack, pass, this, this.itemInUse, this.itemUseCount);
        }
        return icon;
    }
    
    public ItemStack getSlotItem(final int slot) {
        return this.inventory.armorItemInSlot(slot);
    }
    
    /**
     * Score grows by the full amount, while the amount added to experience is cut so
     * experienceTotal stays at or below Integer.MAX_VALUE. Progress is a fraction of the current
     * level's need.
     */
    public void addExperience(int amount) {
        this.addScore(amount);
        final int room = Integer.MAX_VALUE - this.experienceTotal;
        if (amount > room) {
            amount = room;
        }
        this.experienceProgress += (float)amount / this.getXpNeeded();
        // Each loop turns the excess over 1 back into points, gains a level and divides by the new
        // level's need. From level 0, adding 40 gives 40/17; the excess of 23 points makes level 1
        // at 23/17, then 6 points make level 2 at 6/17.
        for (this.experienceTotal += amount; this.experienceProgress >= 1.0f; this.experienceProgress /= (float)this.getXpNeeded()) {
            this.experienceProgress = (this.experienceProgress - 1.0f) * this.getXpNeeded();
            this.addExperienceLevels(1);
        }
    }
    
    public void addExperienceLevels(final int experienceLevel) {
        this.experienceLevel += experienceLevel;
        // Going below level 0 resets level, progress and total to zero.
        if (this.experienceLevel < 0) {
            this.experienceLevel = 0;
            this.experienceProgress = 0.0f;
            this.experienceTotal = 0;
        }
        // Only gains that land on a multiple of 5 play the sound, at most once per 100 ticks;
        // volume is level/30, capped at 1, times 0.75, so level 15 gives 0.375.
        if (experienceLevel > 0 && this.experienceLevel % 5 == 0 && this.lastLevelUpTime < super.ticksExisted - 100.0f) {
            final float volume = (this.experienceLevel > 30) ? 1.0f : (this.experienceLevel / 30.0f);
            this.world.playSoundAtEntity((Entity)this, "random.levelup", volume * 0.75f, 1.0f);
            this.lastLevelUpTime = super.ticksExisted;
        }
    }
    
    public int getXpNeeded() {
        // 17 points per level below 15, then 17 + 3 per level above 15 (level 20 needs 32), and
        // from 30 on 62 + 7 per level above 30 (level 32 needs 76).
        return (this.experienceLevel >= 30) ? (62 + (this.experienceLevel - 30) * 7) : ((this.experienceLevel >= 15) ? (17 + (this.experienceLevel - 15) * 3) : 17);
    }
    
    public void addHungerExhaustion(final float exhaustion) {
        // Exhaustion is added only on the server and never for invulnerable players.
        if (!this.abilities.invulnerable && !this.world.isRemote) {
            this.foodStats.addExhaustion(exhaustion);
        }
    }
    
    public FoodStats getFoodStats() {
        return this.foodStats;
    }
    
    /**
     * Invulnerable players cannot eat; others can when hungry or when ignoreHunger is true.
     */
    public boolean canEatFood(final boolean ignoreHunger) {
        return (ignoreHunger || this.foodStats.needFood()) && !this.abilities.invulnerable;
    }
    
    public boolean isHurt() {
        return this.getHealth() > 0.0f && this.getHealth() < this.getMaxHealth();
    }
    
    public void setItemInUse(final ItemStack stack, final int itemUseCount) {
        // Starting the same stack again does nothing. The hook returns the duration, and zero or
        // below cancels the start without changing the current state.
        if (stack != this.itemInUse) {
            final int duration = ItemHooks.onItemUseStart(this, stack, itemUseCount);
            if (duration <= 0) {
                return;
            }
            this.itemInUse = stack;
            this.itemUseCount = duration;
            if (!this.world.isRemote) {
                this.setEating(true);
            }
        }
    }
    
    /**
     * With mayBuild it is always allowed. Air is refused, solid material is allowed, and anything
     * else is allowed only when the held item can harvest it or is faster than 1 against it.
     */
    public boolean canPlaceBlockAt(final int x, final int y, final int z) {
        if (this.abilities.mayBuild) {
            return true;
        }
        final Block2 block = this.world.getBlock(x, y, z);
        if (block.getMaterial() != Material.air) {
            if (block.getMaterial().isSolidMaterial()) {
                return true;
            }
            if (this.getHeldItem() != null) {
                final ItemStack held = this.getHeldItem();
                return held.canHarvestBlock(block) || held.getStrVsBlock(block) > 1.0f;
            }
        }
        return false;
    }
    
    public boolean canEditBlockAt(final int x, final int y, final int z, final int side, final ItemStack stack) {
        // Allowed with mayBuild, or when a non-null stack says it can edit blocks; the position
        // and side are not used.
        return this.abilities.mayBuild || (stack != null && stack.canEditBlocks());
    }

    public boolean canPlaceBlockAt(final int x, final int y, final int z, final int side, final ItemStack stack) {
        return this.canEditBlockAt(x, y, z, side, stack);
    }
    
    @Override
    public int getDeathXpDrop(final PlayerEntity2 attacker) {
        // keepInventory gives no experience on death; otherwise 7 per level, capped at 100, so
        // level 10 gives 70 and level 20 gives 100.
        if (this.world.getGameRules().getGameRuleBooleanValue("keepInventory")) {
            return 0;
        }
        final int xp = this.experienceLevel * 7;
        return (xp > 100) ? 100 : xp;
    }
    
    @Override
    public boolean canUseCommands() {
        return true;
    }
    
    @Override
    public boolean isPlayerEntity() {
        return true;
    }
    
    /**
     * Moves state from the old player object into this one. keepEverything copies inventory,
     * health, experience, score and teleport direction, and shares the food stats object and the
     * properties map, whose entries are each bound to this player again. Otherwise only the
     * keepInventory rule copies inventory, experience and score. The ender chest, the
     * per-dimension spawn maps and the persisted compound are carried over in every case.
     */
    public void copyFrom(final PlayerEntity2 old, final boolean keepEverything) {
        if (keepEverything) {
            this.inventory.copyInventory(old.inventory);
            this.setHealth(old.getHealth());
            this.foodStats = old.foodStats;
            this.experienceLevel = old.experienceLevel;
            this.experienceTotal = old.experienceTotal;
            this.experienceProgress = old.experienceProgress;
            this.setScore(old.getScore());
            super.teleportDirection = old.teleportDirection;
            super.reservedAttributes = old.reservedAttributes;
            for (final EntityProperties listener : super.reservedAttributes.values()) {
                listener.init(this, this.world);
            }
        }
        else if (this.world.getGameRules().getGameRuleBooleanValue("keepInventory")) {
            this.inventory.copyInventory(old.inventory);
            this.experienceLevel = old.experienceLevel;
            this.experienceTotal = old.experienceTotal;
            this.experienceProgress = old.experienceProgress;
            this.setScore(old.getScore());
        }
        this.enderChestInventory = old.enderChestInventory;
        this.spawnPointsByDim = old.spawnPointsByDim;
        this.spawnForcedByDim = old.spawnForcedByDim;
        final DataComponent oldData = old.getEntityData();
        if (oldData.hasKey(PERSISTED_KEY)) {
            this.getEntityData().setTag(PERSISTED_KEY, oldData.getCompoundTag(PERSISTED_KEY));
        }
        // The event's flag is true when keepEverything is false.
        EventBus2.bus.post(new CloneEvent.Clone(this, old, !keepEverything));
    }
    
    @Override
    public boolean canBeCollidedWith() {
        // Flying players cannot be collided with.
        return !this.abilities.flying;
    }
    
    public void resetSpawnPoint() {
    }
    
    public void onWakeUp(final WakeInfo.Type type) {
    }
    
    @Override
    public String getName() {
        return this.gameProfile.getName();
    }
    
    @Override
    public World getWorld() {
        return this.world;
    }
    
    public InventoryEnderChest getEnderChest() {
        return this.enderChestInventory;
    }
    
    @Override
    public ItemStack getEquipmentInSlot(final int slot) {
        // Slot 0 is the held item and slots 1 and up map to armor slot minus one, so slot 1 reads
        // armorInventory[0]; setEquipmentInSlot uses the same mapping.
        return (slot == 0) ? this.inventory.getCurrentItem() : this.inventory.armorInventory[slot - 1];
    }
    
    @Override
    public ItemStack getEquippedItem() {
        return this.inventory.getCurrentItem();
    }
    
    @Override
    public void setEquipmentInSlot(final int slot, final ItemStack stack) {
        if (slot == 0) {
            this.inventory.mainInventory[this.inventory.currentItem] = stack;
        }
        else {
            this.inventory.armorInventory[slot - 1] = stack;
        }
    }
    
    @Override
    public boolean isVisibleToPlayer(final PlayerEntity2 viewer) {
        // Hidden when canTouch is false; otherwise visible without a team, without a viewer, to a
        // viewer whose team is another object, or when the team is not editable.
        if (!this.canTouch()) {
            return false;
        }
        final PropertyValue team = this.getTeam();
        return team == null || viewer == null || viewer.getTeam() != team || !team.isEditable();
    }
    
    @Override
    public ItemStack[] getArmorItems() {
        return this.inventory.armorInventory;
    }
    
    public boolean isSneakingFlag() {
        return this.isPlayerFlagSet(1);
    }
    
    @Override
    public boolean isSpawnForcedDimDummy() {
        return !this.abilities.flying;
    }
    
    public AbstractSlotModel getScoreboard() {
        return this.world.getScoreboard();
    }
    
    @Override
    public PropertyValue getTeam() {
        return this.getScoreboard().getPlayersTeam(this.getName());
    }
    
    @Override
    public ChatComponent getFormattedName() {
        // The cached display name is formatted for the team, and clicking it suggests "/msg "
        // followed by the player's name.
        final ChatComponent message = new ChatComponent(PropertyValue.formatWith(this.getTeam(), this.getDisplayNameCached()));
        message.getChatStyle().setChatClickEvent(new ClickEvent(((ClickEvent.Action)null).SUGGEST_COMMAND, "/msg " + this.getName() + " "));
        return message;
    }
    
    @Override
    public void setAbsorption(float amount) {
        // Negative amounts are stored as 0.
        if (amount < 0.0f) {
            amount = 0.0f;
        }
        this.getDataWatcher().updateObject(17, amount);
    }
    
    @Override
    public float getAbsorption() {
        return this.getDataWatcher().getWatchableObjectFloat(17);
    }
    
    public static UUID getOfflineUUID(final GameProfile gameProfile) {
        // Without a profile id, a name-based UUID is made from "OfflinePlayer:" plus the name in
        // UTF-8, so the same name always yields the same id.
        UUID uuid = gameProfile.getId();
        if (uuid == null) {
            uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + gameProfile.getName()).getBytes(Charsets.UTF_8));
        }
        return uuid;
    }
    
    static {
        PlayerEntity2.PERSISTED_KEY = "PlayerPersisted";
    }
    
    /**
     * Results of sleepAt; OK means the player is now in bed.
     */
    public enum SleepResult
    {
        OK, 
        NOT_POSSIBLE_HERE, 
        NOT_POSSIBLE_NOW, 
        TOO_FAR_AWAY, 
        OTHER_PROBLEM, 
        NOT_SAFE;
    }
    
    public enum ChatVisibility
    {
        FULL(0, "options.chat.visibility.full"), 
        SYSTEM(1, "options.chat.visibility.system"), 
        HIDDEN(2, "options.chat.visibility.hidden");
        
        /**
         * Indexed by each constant's id and filled in the static block once all constants exist.
         */
        public static ChatVisibility[] BY_ID;
        public int id;
        public String translationKey;
        
        static {
            PlayerEntity2.ChatVisibility.BY_ID = new ChatVisibility[values().length];
            for (final ChatVisibility visibility : values()) {
                ChatVisibility.BY_ID[visibility.id] = visibility;
            }
        }
        
        ChatVisibility(final int id, final String translationKey) {
            this.id = id;
            this.translationKey = translationKey;
        }
        
        public int getId() {
            return this.id;
        }
        
        public static ChatVisibility byId(final int id) {
            // The id wraps around the table, so 4 gives SYSTEM because 4 % 3 is 1.
            return ChatVisibility.BY_ID[id % ChatVisibility.BY_ID.length];
        }
        
        public String getTranslationKey() {
            return this.translationKey;
        }
    }
    
    public void onSetPlayerSpawnDummy(final Object mod, final int id, final World world, final int x, final int y, final int z) {
        // Forwards every argument unchanged to WorldEvents.open with this player.
        WorldEvents.open(this, mod, id, world, x, y, z);
    }
    
    @Override
    public Vec3 getPosition(final float partialTicks) {
        // Interpolates from the previous to the current position; partialTicks 0.25 between X 10
        // and 14 gives 11. Y is raised by eyeHeight minus the default, which is 0 while eyeHeight
        // keeps its starting value.
        if (partialTicks == 1.0f) {
            return Vec3.create(super.posX, super.posY + (this.getEyeHeight() - this.getDefaultEyeHeight()), super.posZ);
        }
        return Vec3.create(super.prevPosX + (super.posX - super.prevPosX) * partialTicks, super.prevPosY + (super.posY - super.prevPosY) * partialTicks + (this.getEyeHeight() - this.getDefaultEyeHeight()), super.prevPosZ + (super.posZ - super.prevPosZ) * partialTicks);
    }
    
    public BlockPos getSpawnPointForDim(final int dimension) {
        // Dimension 0 reads the field, other dimensions read the map, which gives null for a
        // dimension with no entry.
        return (dimension == 0) ? this.spawnPoint : this.spawnPointsByDim.get(dimension);
    }
    
    public boolean isSpawnForcedDim(final int dimension) {
        if (dimension == 0) {
            return this.spawnForced;
        }
        final Boolean forced = this.spawnForcedByDim.get(dimension);
        // An unknown dimension counts as not forced.
        return forced != null && (boolean)forced;
    }
    
    public void setSpawnPointDim(final BlockPos pos, final boolean forced, final int dimension) {
        // Positions are stored as new BlockPos objects, and null removes the dimension from both
        // maps.
        if (dimension == 0) {
            if (pos != null) {
                this.spawnPoint = new BlockPos(pos);
                this.spawnForced = forced;
            }
            else {
                this.spawnPoint = null;
                this.spawnForced = false;
            }
            return;
        }
        if (pos != null) {
            this.spawnPointsByDim.put(dimension, new BlockPos(pos));
            this.spawnForcedByDim.put(dimension, forced);
        }
        else {
            this.spawnPointsByDim.remove(dimension);
            this.spawnForcedByDim.remove(dimension);
        }
    }
    
    public float getDefaultEyeHeight() {
        // Starting value of eyeHeight and the reference subtracted in getPosition.
        return 0.12f;
    }
    
    public String getDisplayNameCached() {
        // Computed once from the hook and reused until refreshDisplayName replaces it.
        if (this.cachedDisplayName == null) {
            this.cachedDisplayName = ItemHooks.getDisplayName(this, this.getName());
        }
        return this.cachedDisplayName;
    }
    
    public void refreshDisplayName() {
        this.cachedDisplayName = ItemHooks.getDisplayName(this, this.getName());
    }

    /** The faction group the player belongs to, as the server tells it; its name is empty until then. */
    public static class Group {
        public String name = "";
    }

    /**
     * Every player starts with its own Group whose name is empty.
     */
    public Group group = new Group();

    /** The key the player's overlay layers are kept under: the player's name. */
    public String getPlayerKey() {
        return this.getName();
    }

    /** Gives the player the abilities of the game mode and tells them on. */
    public void setGameMode(final WorldSettings.GameType type) {
        type.applyAbilities(this.abilities);
        this.updateAbilities();
    }

    /** Counts a stat by amount; like addStat, a player's stats are kept by the server. */
    public void useItem(final Stat stat, final int amount) {
    }

    /** Hands the abilities on to where they are kept; the client player sends them. */
    public void updateAbilities() {
        this.sendRecipeBook();
    }

    /**
     * These three just count the stat once through addStat.
     */
    public void triggerAchievement(final StatBase stat) {
        this.addStat(stat);
    }

    public void spawnEffect(final StatBase stat) {
        this.addStat(stat);
    }

    public void addPotionEffect(final StatBase stat) {
        this.addStat(stat);
    }

    /** The sprinting flag itself, whatever isSprinting is made to answer. */
    public boolean isSprintActive() {
        return super.isSprinting();
    }

    /** Starts or stops sprinting. */
    public void setSleeping(final boolean sprinting) {
        this.setSprinting(sprinting);
    }

    public boolean isFlying() {
        return this.abilities.flying;
    }

    public void setFlying(final boolean flying) {
        this.abilities.flying = flying;
    }

    public BlockPos getPosition() {
        // Floors each coordinate, so (-0.5, 64.2, 3.9) gives block (-1, 64, 3).
        return new BlockPos(MathHelper.floor(super.posX), MathHelper.floor(super.posY), MathHelper.floor(super.posZ));
    }

    /** True for the player that this client controls. */
    public boolean isClientPlayer() {
        return false;
    }

    /** Whether the player may run a command of the permission level. */
    public boolean hasPermission(final int permission, final String command) {
        // canUseCommands is true in this class, so only levels of 0 or below pass here; level 1 is
        // refused.
        return this.canUseCommands() && permission <= 0;
    }

    /** The loot table of the open container; a player on its own has none open. */
    public LootTable getOpenContainer() {
        return null;
    }

    /** Moves the player out of the blocks at the point; true when it was moved. Only the client player is moved. */
    public boolean adjustWallCollision(final double x, final double y, final double z) {
        return false;
    }

    /** Sends a message to the server; only the client player has a connection. */
    public void sendPacket(final ChatComponent message) {
    }

    public void sendPacketDirect(final ChatComponent message) {
        // Passes straight to sendPacket, which has an empty body here.
        this.sendPacket(message);
    }

    // The screens below open on the client player only; any other player opens none.

    public void interactWithEntity(final TileEntity tileEntity) {
    }

    public void sendWindowClick(final IHopperInventory hopper) {
    }

    public void sendWindowAction(final HopperMinecart minecart) {
    }

    public void sendBlockAction(final int x, final int y, final int z) {
    }

    public void sendBlockCheck(final int x, final int y, final int z) {
    }

    public void sendRecipe(final FurnaceBlockEntity furnace) {
    }

    public void sendCreativeSlot(final CreativeInventory inventory) {
    }

    public void sendClientStatus(final BeaconTileEntity beacon) {
    }

    public void sendSettings(final EnchantmentTable table) {
    }

    public void spawnParticle(final Entity target) {
    }

    public void spawnMagicCritParticle(final Entity target) {
    }

    public void spawnSweepParticle(final Entity target, final int count) {
    }
}
