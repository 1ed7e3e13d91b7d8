/*
 * Holds the state and per-tick logic shared by players and mobs. onUpdate posts an update event,
 * whose cancel skips the tick, then runs the entity update and onLivingUpdate, and turns the body
 * toward the walking direction. The base tick, mobBaseTick, runs the swing timer, air, the hurt
 * and revenge timers and potion effects. updateLife interpolates, runs the AI, jumps and calls
 * travel. Damage goes from attackEntityFrom through attackFrom to damagePlayer and applyDamage,
 * with hurt resistance and knockback, and at zero health handleDeath credits the killer and spawns
 * the captured drops. Health sits in watched slot 6 so both sides see it, and several methods are
 * second names that forward to one another.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Base of players and mobs: health and attributes, potion effects, equipment, hurt and death,
 * walking, swimming, jumping and climbing, head and body rotation, and limb swing for models.
 */
public abstract class EntityLiving extends Entity {
    /**
     * Watched slot that holds health as a float; getHealth and setHealth go through it.
     */
    public static final int HEALTH_SLOT = 6;

    /**
     * Created lazily by getAttributeMap, so it exists whenever initAttributes runs from the
     * constructor.
     */
    public AttributeMap attributeMap;
    public CombatHelper combatTracker;
    /**
     * Active effects keyed by potion id, at most one per id; adding the same id again merges into
     * the existing effect.
     */
    public final Map<Integer, PotionEffect> activePotionsMap = new HashMap<>();
    /**
     * Set on every add, removal or expiry of an effect.
     */
    public boolean potionsNeedUpdate = true;
    public ItemStack[] previousEquipment = new ItemStack[5];
    /**
     * Slot 0 is the held item and 1 to 4 the armour; getArmorItems copies from slot 1 on.
     */
    public ItemStack[] heldEquipment = new ItemStack[5];

    public boolean swingInProgress;
    /**
     * Kept equal to swingInProgress; swingItem and mobBaseTick set and clear both together.
     */
    public boolean isSwingInProgress;
    /**
     * Runs from -1 to 5 during a swing; mobBaseTick ends the swing when it reaches 6.
     */
    public int swingProgressInt;
    /**
     * swingProgressInt divided by 6, so 0 to 5/6 while swinging and 0 when idle.
     */
    public float swingProgress;
    public float prevSwingProgress;
    public int arrowHitTimer;
    /**
     * Set to 10 on a fresh hit and counted down once per base tick.
     */
    public int hurtTime;
    public int maxHurtTime;
    /**
     * The direction of the last hit in degrees, relative to the body's yaw; 0 or 180 at random
     * when there was no attacker.
     */
    public float attackedAtYaw;
    /**
     * Ticks since health reached zero; at 20 onDeathUpdate removes the entity.
     */
    public int deathTime;
    /** The pose the body holds (a person's crawling, lying, ...), which its model draws. */
    public EntityPose pose = EntityPose.NONE;
    public int attackTime;
    /**
     * A fresh hit restarts hurt resistance at this value; while more than half of it remains (10
     * with the default 20), only the excess over the last damage gets through.
     */
    public int maxHurtResistantTime = 20;
    /**
     * The amount of the last hit that counted, used for the excess check during hurt resistance.
     */
    public float lastDamage;
    /**
     * Set to 100 by a player's hit and counted down; while above 0, drops count as player-caused,
     * and at 0 attackingPlayer is forgotten.
     */
    public int recentlyHit;
    public PlayerEntity2 attackingPlayer;
    public float cameraPitch;
    public float prevCameraPitch;
    public float cameraYaw;
    public float prevCameraYaw;

    public float rotationYawHead;
    public float prevRotationYawHead;
    public float headRotationYaw;
    /**
     * Body yaw, eased toward the walk direction and kept within 75 degrees of rotationYaw.
     */
    public float renderYawOffset;
    public float prevRenderYawOffset;
    /**
     * Phase that grows by limbSwingAmount on each travel call.
     */
    public float limbSwing;
    /**
     * Eases toward the horizontal distance walked, which drives the phase above.
     */
    public float limbSwingAmount;
    public float prevLimbSwingAmount;

    /**
     * Walking input for this tick, decayed by 0.98 before travel uses it.
     */
    public float moveStrafe;
    public float moveForward;
    public float randomYawVelocity;
    public boolean isJumping;
    /**
     * Cooldown of 10 ticks after a jump from the ground; it resets to 0 once jumping stops.
     */
    public int jumpTicks;
    /**
     * Steering strength in the air, used by travel instead of the ground speed.
     */
    public float jumpMovementFactor = 0.02F;
    public float aiMoveSpeed;
    public int idleTime;
    public int scaleTicks;
    public int entityAge;

    /**
     * Ticks left to reach the newPos and newRotation target; each tick covers one n-th of the
     * remaining gap.
     */
    public int newPosRotationIncrements;
    public double newPosX;
    public double newPosY;
    public double newPosZ;
    public double newRotationYaw;
    public double newRotationPitch;

    public EntityLiving lastAttacker;
    public int lastAttackerTime;
    public EntityLiving revengeTarget;
    /**
     * The ticksExisted value when the revenge target was set, not a countdown.
     */
    public int revengeTimer;
    public EntityLiving lastAttackedEntity;
    /** The entity's motion (motionX, motionY, motionZ) as one value. */
    public final Motion motion = new Motion();

    /** A view of the owner's motion fields. */
    public class Motion {
        /** Gives the owner the same motion as the other entity has. */
        public void copyFrom(Motion other) {
            // Copies the values as they are now; later changes to the other entity do not follow.
            EntityLiving.this.motionX = other.owner().motionX;
            EntityLiving.this.motionY = other.owner().motionY;
            EntityLiving.this.motionZ = other.owner().motionZ;
        }

        public EntityLiving owner() {
            return EntityLiving.this;
        }
    }
    /**
     * The ticksExisted value at the last setLastAttacker call.
     */
    public int lastAttackedEntityTime;

    public EntityLiving(World world) {
        super(world);
        this.combatTracker = new CombatHelper(this);
        // Attributes must be registered before setHealth, which reads max health to clamp.
        this.initAttributes();
        // Starts at full health, clamped by setHealth to the max-health attribute.
        this.setHealth(this.getMaxHealth());
        this.preventEntitySpawning = true;
        this.setPosition(this.posX, this.posY, this.posZ);
        this.rotationYaw = (float) (Math.random() * Math.PI * 2.0D);
        this.rotationYawHead = this.rotationYaw;
        this.stepHeight = 0.5F;
    }

    @Override
    public void initDataWatcher() {
        super.initDataWatcher();
        this.dataWatcher.addObject(7, 0);
        this.dataWatcher.addObject(8, (byte) 0);
        this.dataWatcher.addObject(9, (byte) 0);
        // The health slot starts at 1.0, and the constructor then raises it to the maximum.
        this.dataWatcher.addObject(HEALTH_SLOT, 1.0F);
    }

    // ---- attributes ----

    public void initAttributes() {
        // Every living entity has these four attributes, which getMaxHealth and knockBack read
        // without a null check.
        this.getAttributeMap().registerAttribute(MobAttributes.maxHealth);
        this.getAttributeMap().registerAttribute(MobAttributes.knockbackResistance);
        this.getAttributeMap().registerAttribute(MobAttributes.movementSpeed);
        this.getAttributeMap().registerAttribute(MobAttributes.followRange);
    }

    public AttributeMap getAttributeMap() {
        // Created on first use rather than at the field, so a call made during construction still
        // finds a map.
        if (this.attributeMap == null) {
            this.attributeMap = new AttributeMap();
        }
        return this.attributeMap;
    }

    public AttributeInstance getAttributeInstance(MobAttribute attribute) {
        return this.getAttributeMap().getAttributeInstance(attribute);
    }

    public AttributeInstance getEntityAttribute(MobAttribute attribute) {
        return this.getAttributeInstance(attribute);
    }

    public AttributeInstance getAttribute(MobAttribute attribute) {
        return this.getAttributeInstance(attribute);
    }

    // ---- health ----

    public float getHealth() {
        return this.dataWatcher.getWatchableObjectFloat(HEALTH_SLOT);
    }

    public void setHealth(float health) {
        // Clamps to 0 up to max: with max 20, setHealth(25) stores 20 and setHealth(-3) stores 0.
        this.dataWatcher.updateObject(HEALTH_SLOT, Math.max(0.0F, Math.min(health, this.getMaxHealth())));
    }

    public float getMaxHealth() {
        // Read from the attribute on each call; a lower maximum does not cut current health until
        // the next setHealth.
        return (float) this.getAttributeInstance(MobAttributes.maxHealth).getAttributeValue();
    }

    public void heal(float amount) {
        float health = this.getHealth();
        // A dead entity, at 0 health, is not healed; setHealth keeps the result within the
        // maximum.
        if (health > 0.0F) {
            this.setHealth(health + amount);
        }
    }

    public float getAbsorption() {
        // Always 0 here, so applyDamage passes all damage on to health.
        return 0.0F;
    }

    public void setAbsorption(float amount) {
    }

    @Override
    public boolean isAlive() {
        // True only while the entity is not removed and its health is above zero.
        return !this.isDead && this.getHealth() > 0.0F;
    }

    @Override
    public boolean isEntityAlive() {
        return this.isAlive();
    }

    public boolean isDeadOrSleeping() {
        return this.getHealth() <= 0.0F;
    }

    /** The scoreboard team this entity is on; only players join teams. */
    public PropertyValue getTeam() {
        return null;
    }

    public boolean isOnSameTeam(EntityLiving other) {
        PropertyValue team = this.getTeam();
        // False when this entity has no team, so by default no two living entities count as
        // allies.
        return team != null && team.isSameAs(other.getTeam());
    }

    public DamageType getDamageType() {
        return this.getCategory();
    }

    /** A second name of getDamageType, which some kinds override instead. */
    public DamageType getCategory() {
        return DamageType.UNDEFINED;
    }

    /** Makes the entity a child or a grown one; a kind without a child form stays as it is. */
    public void setChild(boolean child) {
    }

    /** A second name of setEquipmentInSlot. */
    public void setCurrentItemOrArmor(int slot, ItemStack stack) {
        this.setEquipmentInSlot(slot, stack);
    }

    /** The sound of a worn or held item breaking. */
    public void renderBrokenItemStack(ItemStack stack) {
        // Pitch between 0.8 and 1.2.
        this.playSound("random.break", 0.8F, 0.8F + this.rand.nextFloat() * 0.4F);
    }

    public boolean isChild() {
        return false;
    }

    public float getFallDistance() {
        return this.fallDistance;
    }

    // ---- effects ----

    public Collection<PotionEffect> getActivePotionEffects() {
        // A live view of the map's values, not a copy.
        return this.activePotionsMap.values();
    }

    public boolean isPotionActive(int id) {
        return this.activePotionsMap.containsKey(id);
    }

    public boolean isPotionActive(Potion potion) {
        return this.activePotionsMap.containsKey(potion.id);
    }

    public boolean hasPotionEffect(Potion potion) {
        return this.isPotionActive(potion);
    }

    public PotionEffect getPotionEffect(Potion potion) {
        return this.getActivePotionEffect(potion);
    }

    public PotionEffect getActivePotionEffect(Potion potion) {
        return this.activePotionsMap.get(potion.id);
    }

    /**
     * An effect already present for the id absorbs the new one through merge; the new object is
     * then not stored.
     */
    public void addPotionEffect(PotionEffect effect) {
        PotionEffect current = this.activePotionsMap.get(effect.getId());
        if (current != null) {
            current.merge(effect);
        } else {
            this.activePotionsMap.put(effect.getId(), effect);
        }
        this.potionsNeedUpdate = true;
    }

    public void addEffect(PotionEffect effect) {
        this.addPotionEffect(effect);
    }

    public void removePotionEffect(int id) {
        // Flags an update only when something was actually removed.
        if (this.activePotionsMap.remove(id) != null) {
            this.potionsNeedUpdate = true;
        }
    }

    public void clearActivePotions() {
        // Only the server clears effects; on a client the call does nothing.
        if (!this.world.isRemote) {
            this.activePotionsMap.clear();
            this.potionsNeedUpdate = true;
        }
    }

    public void updatePotionEffects() {
        // Removing through the iterator lets expired effects leave the map during the loop without
        // a ConcurrentModificationException.
        Iterator<PotionEffect> it = this.activePotionsMap.values().iterator();
        while (it.hasNext()) {
            PotionEffect effect = it.next();
            // An effect whose tick returns false has ended; only the server removes it, and a
            // client keeps it.
            if (!effect.tick(this)) {
                if (!this.world.isRemote) {
                    it.remove();
                    this.potionsNeedUpdate = true;
                }
            }
        }
    }

    // ---- equipment ----

    public ItemStack[] getEquipmentArray() {
        // Returns the array itself, so writes through it change the equipment.
        return this.heldEquipment;
    }

    public ItemStack getEquipmentInSlot(int slot) {
        // The slot must lie within the array, 0 to 4 here.
        return this.getEquipmentArray()[slot];
    }

    public ItemStack getEquipment(int slot) {
        return this.getEquipmentInSlot(slot);
    }

    public void setEquipmentInSlot(int slot, ItemStack stack) {
        // Stores the given stack object itself.
        this.getEquipmentArray()[slot] = stack;
    }

    public void setEquipment(int slot, ItemStack stack) {
        this.setEquipmentInSlot(slot, stack);
    }

    public ItemStack[] getEquipment() {
        return this.getEquipmentArray();
    }

    public ItemStack getHeldItem() {
        return this.getEquipment(0);
    }

    public ItemStack getMainHandItem() {
        return this.getHeldItem();
    }

    public ItemStack getEquippedItem() {
        return this.getHeldItem();
    }

    public ItemStack getHeldItemMain() {
        return this.getHeldItem();
    }

    public ItemStack getStackInSlot(int slot) {
        return this.getEquipment(slot);
    }

    public IIcon getItemIcon(ItemStack stack, int pass) {
        // Multi-pass items give the icon for this pass from their damage; others use the stack's
        // own icon.
        return stack.getItem().requiresMultipleRenderPasses() ? stack.getItem().getIconFromDamageForRenderPass(stack.getItemDamage(), pass) : stack.getIconIndex();
    }

    public ItemStack[] getArmorItems() {
        ItemStack[] all = this.getEquipmentArray();
        // Leaves out slot 0: a five-slot array gives four armour stacks, slots 1 to 4 in order;
        // max keeps the length at 0 or more.
        ItemStack[] armor = new ItemStack[Math.max(0, all.length - 1)];
        System.arraycopy(all, 1, armor, 0, armor.length);
        return armor;
    }

    /** Armour points; only a player's armour inventory gives any. */
    public int getTotalArmorValue() {
        return 0;
    }

    // ---- hurt and death ----

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        // Both damage entry points lead to damagePlayer.
        return this.attackFrom(source, amount);
    }

    @Override
    public boolean attackFrom(DamageSource source, float amount) {
        return this.damagePlayer(source, amount);
    }

    /** Takes a hit: honours hurt-resistance time, knocks back, and dies at zero health. */
    public boolean damagePlayer(DamageSource source, float amount) {
        // No damage on a client, while invulnerable or once health is at zero; false is returned
        // then.
        if (this.isEntityInvulnerable() || this.world.isRemote || this.getHealth() <= 0.0F) {
            return false;
        }
        if (source.isFireDamage() && this.isPotionActive(12)) {
            return false;
        }
        // Resets idle time and gives the legs a full swing.
        this.idleTime = 0;
        this.limbSwingAmount = 1.5F;
        boolean fresh = true;
        // During the first half of hurt resistance a hit only deals what exceeds the last one:
        // last 4, new 6 applies 2 and records 6, and a later 3 is ignored.
        if (this.hurtResistantTime > this.maxHurtResistantTime / 2.0F) {
            if (amount <= this.lastDamage) {
                return false;
            }
            this.applyDamage(source, amount - this.lastDamage);
            this.lastDamage = amount;
            fresh = false;
        } else {
            // A fresh hit starts a new resistance window and 10 ticks of hurt time.
            this.lastDamage = amount;
            this.hurtResistantTime = this.maxHurtResistantTime;
            this.applyDamage(source, amount);
            this.hurtTime = this.maxHurtTime = 10;
        }
        this.attackedAtYaw = 0.0F;
        Entity attacker = source.getEntity();
        // A living attacker becomes the revenge target; a player also marks the hit recent for 100
        // ticks, so drops count as player-caused.
        if (attacker != null) {
            if (attacker instanceof EntityLiving) {
                this.setRevengeTarget((EntityLiving) attacker);
            }
            if (attacker instanceof PlayerEntity2) {
                this.recentlyHit = 100;
                this.attackingPlayer = (PlayerEntity2) attacker;
            }
        }
        // Only a fresh hit sends status 2, knocks back and plays the hurt sound; an excess hit
        // inside the resistance window does none of these.
        if (fresh) {
            this.world.setEntityState(this, (byte) 2);
            this.setBeenAttacked();
            if (attacker != null) {
                double dx = attacker.posX - this.posX;
                double dz;
                // When the attacker stands almost on the same spot (squared distance under 1e-4),
                // tiny random offsets are drawn until they give a direction.
                for (dz = attacker.posZ - this.posZ; dx * dx + dz * dz < 1.0E-4D; dz = (Math.random() - Math.random()) * 0.01D) {
                    dx = (Math.random() - Math.random()) * 0.01D;
                }
                // The angle toward the attacker in degrees, minus the body's yaw.
                this.attackedAtYaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - this.rotationYaw;
                this.knockBack(attacker, amount, dx, dz);
            } else {
                this.attackedAtYaw = (float) ((int) (Math.random() * 2.0D) * 180);
            }
        }
        // The death sound plays only for a fresh hit; handleDeath runs either way.
        if (this.getHealth() <= 0.0F) {
            if (fresh) {
                this.playSound(this.getDeathSound(), this.getSoundVolume(), this.getSoundPitch());
            }
            this.handleDeath(source);
        } else if (fresh) {
            this.playSound(this.getHurtSound(), this.getSoundVolume(), this.getSoundPitch());
        }
        // True for every hit that got past the early checks, even one that took no health.
        return true;
    }

    public void applyDamage(DamageSource source, float amount) {
        if (this.isEntityInvulnerable()) {
            return;
        }
        // Armour reduces first, then absorption soaks what it can and the rest comes off health:
        // 10 damage, no armour and 3 absorption leave absorption at 0 and take 7 health.
        amount = this.getDamageAfterArmor(source, amount);
        float remaining = Math.max(amount - this.getAbsorption(), 0.0F);
        this.setAbsorption(this.getAbsorption() - (amount - remaining));
        if (remaining != 0.0F) {
            float health = this.getHealth();
            this.setHealth(health - remaining);
            // The tracker records the health before the hit and the amount taken.
            this.combatTracker.trackDamage(source, health, remaining);
        }
    }

    public float getDamageAfterArmor(DamageSource source, float amount) {
        // Unblockable damage skips both armour wear and armour reduction.
        if (source.isUnblockable()) {
            return amount;
        }
        // Armour wear uses the full amount, before the reduction.
        this.addExhaustion(amount);
        return this.applyDamageModifier(this.getTotalArmorValue(), amount);
    }

    /** Each armour point takes away one twenty-fifth of the damage. */
    public float applyDamageModifier(float armor, float damage) {
        // With 8 armour, 10 damage becomes 10 × 17 / 25 = 6.8.
        return damage * (25.0F - armor) / 25.0F;
    }

    /** Wears the armour by the damage it took. */
    public void addExhaustion(float damage) {
    }

    public void knockBack(Entity attacker, float amount, double dx, double dz) {
        // The knockback-resistance value is the chance to resist: at 0 every hit knocks back, at 1
        // none does.
        if (this.rand.nextDouble() >= this.getAttributeInstance(MobAttributes.knockbackResistance).getAttributeValue()) {
            this.onGround = false;
            float length = (float) Math.sqrt(dx * dx + dz * dz);
            float strength = 0.4F;
            // Halves current motion, pushes 0.4 away from the attacker along the unit vector of
            // dx, dz (which point toward it) and lifts by 0.4, with upward speed capped at 0.4.
            this.motionX /= 2.0D;
            this.motionY /= 2.0D;
            this.motionZ /= 2.0D;
            this.motionX -= dx / length * strength;
            this.motionY += strength;
            this.motionZ -= dz / length * strength;
            if (this.motionY > 0.4000000059604645D) {
                this.motionY = 0.4000000059604645D;
            }
        }
    }

    /** Steps off a mount onto the nearest free spot beside it, or on top of it when none is free. */
    public void dismountEntity(Entity mount) {
        // The fallback spot, on top of the mount, used when no free spot is found.
        double x = mount.posX;
        double y = mount.boundingBox.minY + mount.height;
        double z = mount.posZ;
        // Checks a grid of offsets from -1.5 to 1.5 in steps of 1 on each axis around the entity.
        for (double dx = -1.5D; dx < 2.0D; ++dx) {
            for (double dz = -1.5D; dz < 2.0D; ++dz) {
                if (dx == 0.0D && dz == 0.0D) {
                    continue;
                }
                int bx = (int) Math.floor(this.posX + dx);
                int by = (int) Math.floor(this.boundingBox.minY);
                int bz = (int) Math.floor(this.posZ + dz);
                BoundingBox box = this.boundingBox.offset(dx, 1.0D, dz);
                // An offset whose box one block up is free is taken at once when the block at foot
                // level is a normal cube; otherwise it is kept as a candidate when a cube or water
                // lies below, and the last such candidate wins.
                if (this.world.getCollidingBoxes(box).isEmpty()) {
                    if (this.world.isBlockNormalCubeDefault(bx, by, bz, false)) {
                        this.setPositionAndUpdate(this.posX + dx, this.posY + 1.0D, this.posZ + dz);
                        return;
                    }
                    if (this.world.isBlockNormalCubeDefault(bx, by - 1, bz, false) || this.world.getBlock(bx, by - 1, bz).getMaterial() == Material.water) {
                        x = this.posX + dx;
                        y = this.posY + 1.0D;
                        z = this.posZ + dz;
                    }
                }
            }
        }
        this.setPositionAndUpdate(x, y, z);
    }

    public void setPositionAndUpdate(double x, double y, double z) {
        this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
    }

    /** Called when this entity picks up a dropped item; the item entity itself is updated by the caller. */
    public void onItemPickup(Entity item, int count) {
        // Plays the pop only on the server and only while the item entity is not removed.
        if (!item.isDead && !this.world.isRemote) {
            // Pitch 0.3 to 1.7 doubled, so 0.6 to 3.4.
            this.world.playSoundAtEntity(this, "random.pop", 0.2F, ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.7F + 1.0F) * 2.0F);
        }
    }

    public void onEntityHit(Entity target) {
        this.setLastAttacker(target);
    }

    public boolean isNotRidingAndWalkable() {
        return !this.isRiding() && this.isAlive();
    }

    public boolean isPlayerSleeping() {
        return false;
    }

    /** Called when this entity is removed, so anything it holds open can be closed. */
    public void onUpdateMoveHelpers() {
    }

    @Override
    public void setDead() {
        super.setDead();
        // Every removal runs the hook after the entity is marked removed.
        this.onUpdateMoveHelpers();
    }

    public void onFlyStart() {
    }

    public void onFlyEnd() {
    }

    public CombatHelper getCombatTracker() {
        return this.combatTracker;
    }

    public void handleDeath(DamageSource source) {
        Entity killer = source.getEntity();
        // Credit goes to the attacking player when one is remembered, otherwise to the revenge
        // target.
        EntityLiving credited = this.getAttackingEntity();
        if (credited != null) {
            credited.onKillEntity(this, 1);
        }
        if (killer instanceof EntityLiving) {
            ((EntityLiving) killer).onEntityKilled(this);
        }
        this.dead = true;
        this.combatTracker.resetCombat();
        if (!this.world.isRemote) {
            int looting = killer instanceof PlayerEntity2 ? EnchantmentHelper.getLootingLevel((EntityLiving) killer) : 0;
            // Loot and equipment drops are captured during these calls and spawned together
            // afterwards; the list is emptied before and after.
            this.captureDrops = true;
            this.capturedDrops.clear();
            this.dropDeathLoot(source);
            this.dropEquipment(this.recentlyHit > 0, looting);
            this.captureDrops = false;
            for (EntityItem item : this.capturedDrops) {
                this.world.spawnEntityInWorld(item);
            }
            this.capturedDrops.clear();
            this.onDeath();
        }
        // Status 3 is the value handleStatusUpdate treats as death.
        this.world.setEntityState(this, (byte) 3);
    }

    /** Runs on the server once the death drops are out. */
    public void onDeath() {
    }

    /** Drops the loot of a death from the source, with the looting level of a killing player. */
    public void dropDeathLoot(DamageSource source) {
        Entity killer = source.getEntity();
        // Looting applies only when a player did the killing; recentlyHit above 0 passes whether a
        // player hit it in the last 100 ticks.
        int looting = killer instanceof PlayerEntity2 ? EnchantmentHelper.getLootingLevel((EntityLiving) killer) : 0;
        this.dropLoot(this.recentlyHit > 0, looting);
    }

    public void dropLoot(boolean recentlyHit, int lootingLevel) {
    }

    /** The item the entity drops on death; none for a plain living entity. */
    public Item getDropItem() {
        return null;
    }

    /** The highest fall the entity takes on purpose when finding its way. */
    public int getMaxFallDistance() {
        return 3;
    }

    public void dropEquipment(boolean recentlyHit, int lootingLevel) {
    }

    public void dropAllItems() {
    }

    public void onKillEntity(Entity killed, int points) {
    }

    public void onEntityKilled(EntityLiving killed) {
    }

    public int getExperiencePoints(PlayerEntity2 player) {
        return 0;
    }

    public int getDeathXpDrop(PlayerEntity2 attacker) {
        return this.getExperiencePoints(attacker);
    }

    /**
     * 20 ticks after health reaches zero the entity is removed with 20 particles.
     */
    public void onDeathUpdate() {
        ++this.deathTime;
        if (this.deathTime == 20) {
            this.setDead();
            for (int i = 0; i < 20; ++i) {
                double vx = this.rand.nextGaussian() * 0.02D;
                double vy = this.rand.nextGaussian() * 0.02D;
                double vz = this.rand.nextGaussian() * 0.02D;
                // Each particle lands within one width either side on x and z and up to the height
                // above the feet, with small random speeds.
                this.world.spawnParticle("explode", this.posX + this.rand.nextFloat() * this.width * 2.0F - this.width, this.posY + this.rand.nextFloat() * this.height, this.posZ + this.rand.nextFloat() * this.width * 2.0F - this.width, vx, vy, vz);
            }
        }
    }

    public void handleStatusUpdate(byte status) {
        // Status 2 replays a hurt on this side: the timers, the sound and a zero-amount
        // damagePlayer call.
        if (status == 2) {
            this.limbSwingAmount = 1.5F;
            this.hurtResistantTime = this.maxHurtResistantTime;
            this.hurtTime = this.maxHurtTime = 10;
            this.attackedAtYaw = 0.0F;
            this.playSound(this.getHurtSound(), this.getSoundVolume(), this.getSoundPitch());
            this.damagePlayer(DamageSource.generic, 0.0F);
        } else if (status == 3) {
            // Status 3 plays the death sound, zeroes health and runs handleDeath.
            this.playSound(this.getDeathSound(), this.getSoundVolume(), this.getSoundPitch());
            this.setHealth(0.0F);
            this.handleDeath(DamageSource.generic);
        }
    }

    // ---- attackers ----

    public EntityLiving getAttackingEntity() {
        if (this.attackingPlayer != null) {
            return this.attackingPlayer;
        }
        return this.revengeTarget;
    }

    public EntityLiving getRevengeTarget() {
        return this.revengeTarget;
    }

    public int getRevengeTimer() {
        return this.revengeTimer;
    }

    public void setRevengeTarget(EntityLiving target) {
        this.revengeTarget = target;
        // Stores the current tick count, so the age of the grudge is ticksExisted minus this.
        this.revengeTimer = this.ticksExisted;
    }

    public EntityLiving getLastAttackedEntity() {
        return this.lastAttackedEntity;
    }

    public int getLastAttackTime() {
        return this.lastAttackedEntityTime;
    }

    public void setLastAttacker(Entity target) {
        // A target that is not living is recorded as null, but the time is still updated.
        this.lastAttackedEntity = target instanceof EntityLiving ? (EntityLiving) target : null;
        this.lastAttackedEntityTime = this.ticksExisted;
    }

    // ---- sounds ----

    public String getHurtSound() {
        return "game.neutral.hurt";
    }

    public String getDeathSound() {
        return "game.neutral.die";
    }

    public String getFallSound(int distance) {
        // The argument is the fall damage from updateFuseTime: a 9-block fall gives 6 damage and
        // the big sound.
        return distance > 4 ? "game.neutral.hurt.fall.big" : "game.neutral.hurt.fall.small";
    }

    public float getSoundVolume() {
        return 1.0F;
    }

    public float getSoundPitch() {
        // Pitch near 1.0, plus or minus 0.2; near 1.5 for a child.
        return this.isChild() ? (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.5F : (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F;
    }

    public String getSwimSound() {
        return "game.neutral.swim";
    }

    public String getSplashSound() {
        return "game.neutral.swim.splash";
    }

    public int getFallSoundDelay() {
        return 0;
    }

    public int getMaxAirSupply() {
        return 300;
    }

    // ---- ticking ----

    @Override
    public void onUpdate() {
        // A cancelled update event skips the whole tick, movement included.
        if (EventBus2.bus.post(new EntityUpdateEvent(this))) {
            return;
        }
        super.onUpdate();
        this.onLivingUpdate();
        // The squared horizontal distance since the last tick; above 0.0025 (0.05 blocks) the body
        // turns toward the walk direction.
        double dx = this.posX - this.prevPosX;
        double dz = this.posZ - this.prevPosZ;
        float distance = (float) (dx * dx + dz * dz);
        float bodyYaw = this.renderYawOffset;
        if (distance > 0.0025000002F) {
            // atan2 gives 0 along +x, and minus 90 turns that into this yaw, where 0 faces +z as
            // in jump.
            bodyYaw = (float) Math.atan2(dz, dx) * 180.0F / (float) Math.PI - 90.0F;
        }
        // While swinging, the body faces where the entity looks.
        if (this.swingProgress > 0.0F) {
            bodyYaw = this.rotationYaw;
        }
        this.updateBodyYaw(bodyYaw);
        // Brings the previous yaw within 180 degrees of the current one so interpolation takes the
        // short way: current 10 and previous 350 make the previous one -10.
        while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
            this.prevRotationYaw -= 360.0F;
        }
        while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
            this.prevRotationYaw += 360.0F;
        }
        while (this.rotationYawHead - this.prevRotationYawHead < -180.0F) {
            this.prevRotationYawHead -= 360.0F;
        }
        while (this.rotationYawHead - this.prevRotationYawHead >= 180.0F) {
            this.prevRotationYawHead += 360.0F;
        }
    }

    private void updateBodyYaw(float target) {
        // The body moves 30% of the way to the target each tick and is then kept within 75 degrees
        // of rotationYaw.
        float diff = wrapAngle(target - this.renderYawOffset);
        this.renderYawOffset += diff * 0.3F;
        float headDiff = wrapAngle(this.rotationYaw - this.renderYawOffset);
        if (headDiff < -75.0F) {
            headDiff = -75.0F;
        }
        if (headDiff >= 75.0F) {
            headDiff = 75.0F;
        }
        this.renderYawOffset = this.rotationYaw - headDiff;
    }

    public static float wrapAngle(float angle) {
        // Java's % keeps the sign, so the result falls in -180 up to 180: 350 gives -10 and -190
        // gives 170.
        angle %= 360.0F;
        if (angle >= 180.0F) {
            angle -= 360.0F;
        }
        if (angle < -180.0F) {
            angle += 360.0F;
        }
        return angle;
    }

    @Override
    public void onEntityUpdate() {
        // The entity's own base tick runs inside mobBaseTick, after the swing timer.
        this.mobBaseTick();
    }

    /** The living part of the base tick: suffocation, drowning, hurt and death timers, effects. */
    public void mobBaseTick() {
        this.prevSwingProgress = this.swingProgress;
        // A swing runs over six ticks (swingItem starts it again from half of them on).
        if (this.swingInProgress && ++this.swingProgressInt >= 6) {
            this.swingProgressInt = 0;
            this.swingInProgress = false;
            this.isSwingInProgress = false;
        }
        // Restarting at -1 in swingItem makes the first ticked value 0 here.
        this.swingProgress = this.swingProgressInt / 6.0F;
        super.onEntityUpdate();
        if (this.isAlive() && this.isSubmerged()) {
            this.setAir(this.decreaseAirSupply(this.getAir()));
            // Air drops one per tick underwater; at -20 it resets to 0 and deals 2 drowning
            // damage, so once air runs out damage comes every 20 ticks.
            if (this.getAir() == -20) {
                this.setAir(0);
                this.damagePlayer(DamageSource.drown, 2.0F);
            }
            // The server dismounts an entity that is underwater.
            if (!this.world.isRemote && this.isRiding()) {
                this.mountEntity(null);
            }
        } else {
            // Out of water, air refills to 300 at once.
            this.setAir(300);
        }
        this.prevCameraPitch = this.cameraPitch;
        if (this.attackTime > 0) {
            --this.attackTime;
        }
        if (this.hurtTime > 0) {
            --this.hurtTime;
        }
        if (this.hurtResistantTime > 0) {
            --this.hurtResistantTime;
        }
        // The death timer runs on every tick while health is zero or less.
        if (this.getHealth() <= 0.0F) {
            this.onDeathUpdate();
        }
        if (this.recentlyHit > 0) {
            --this.recentlyHit;
        } else {
            this.attackingPlayer = null;
        }
        // A revenge target that is no longer alive is dropped.
        if (this.revengeTarget != null && !this.revengeTarget.isAlive()) {
            this.revengeTarget = null;
        }
        this.updatePotionEffects();
        this.prevRenderYawOffset = this.renderYawOffset;
        this.prevRotationYawHead = this.rotationYawHead;
        this.prevRotationYaw = this.rotationYaw;
        this.prevRotationPitch = this.rotationPitch;
    }

    /**
     * mobBaseTick calls this once per tick spent underwater.
     */
    public int decreaseAirSupply(int air) {
        return air - 1;
    }

    public boolean isMovementBlocked() {
        return this.getHealth() <= 0.0F;
    }

    public void onLivingUpdate() {
        this.updateLife();
    }

    /** A second name of onLivingUpdate, which some kinds override instead; the living tick itself. */
    public void updateLife() {
        if (this.jumpTicks > 0) {
            --this.jumpTicks;
        }
        // Moves toward the target set by setPositionAndRotationLerp: with 3 steps left and 0.9 to
        // go, this tick moves 0.3 and leaves 0.6 over 2.
        if (this.newPosRotationIncrements > 0) {
            double x = this.posX + (this.newPosX - this.posX) / this.newPosRotationIncrements;
            double y = this.posY + (this.newPosY - this.posY) / this.newPosRotationIncrements;
            double z = this.posZ + (this.newPosZ - this.posZ) / this.newPosRotationIncrements;
            // The yaw difference is wrapped so the turn takes the short way.
            double yaw = wrapAngle((float) (this.newRotationYaw - this.rotationYaw));
            this.rotationYaw = (float) (this.rotationYaw + yaw / this.newPosRotationIncrements);
            this.rotationPitch = (float) (this.rotationPitch + (this.newRotationPitch - this.rotationPitch) / this.newPosRotationIncrements);
            --this.newPosRotationIncrements;
            this.setPosition(x, y, z);
            this.setRotation(this.rotationYaw, this.rotationPitch);
        } else if (!this.world.isRemote) {
            // Without interpolation, the server damps motion by 0.98.
            this.motionX *= 0.98D;
            this.motionY *= 0.98D;
            this.motionZ *= 0.98D;
        }
        // Speeds under 0.005 snap to zero so drift stops.
        if (Math.abs(this.motionX) < 0.005D) {
            this.motionX = 0.0D;
        }
        if (Math.abs(this.motionY) < 0.005D) {
            this.motionY = 0.0D;
        }
        if (Math.abs(this.motionZ) < 0.005D) {
            this.motionZ = 0.0D;
        }
        // A dead entity gets no input; otherwise the AI runs only where isClientWorld is true.
        if (this.isMovementBlocked()) {
            this.isJumping = false;
            this.moveStrafe = 0.0F;
            this.moveForward = 0.0F;
            this.randomYawVelocity = 0.0F;
        } else if (this.isClientWorld()) {
            this.updateAiTick();
        }
        // While jumping, on land it jumps from the ground at most every 10 ticks; in water or lava
        // it rises by 0.04 each tick instead.
        if (this.isJumping) {
            if (!this.isInWater() && !this.handleLavaMovement()) {
                if (this.onGround && this.jumpTicks == 0) {
                    this.jump();
                    this.jumpTicks = 10;
                }
            } else {
                this.motionY += 0.03999999910593033D;
            }
        } else {
            this.jumpTicks = 0;
        }
        this.moveStrafe *= 0.98F;
        this.moveForward *= 0.98F;
        // Turning speed fades by 10% a tick.
        this.randomYawVelocity *= 0.9F;
        this.moveEntity(this.moveStrafe, this.moveForward);
        // Pushing others happens only on the server; item pickup and stats run on both sides.
        if (!this.world.isRemote) {
            this.collideWithNearbyEntities();
        }
        this.collectNearbyItems();
        this.updatePlayerStats();
    }

    /** Whether this side moves the entity: the server, except for the client's own player. */
    public boolean isClientWorld() {
        return !this.world.isRemote;
    }

    /** Runs the entity's thinking for this tick. */
    public void updateAiTick() {
        this.updateAi();
    }

    public void updateAi() {
        this.updateAI();
    }

    /** A second name of updateAi, which some kinds override instead. */
    public void updateAI() {
        this.updateSmoothing();
    }

    /** Sets this tick's walking input; a player takes it from its controls. */
    public void updateSmoothing() {
        // entityAge counts the ticks the AI has run.
        ++this.entityAge;
    }

    public void updateEntityActionState() {
        // Enters the AI chain at updateAi, so an override of updateAiTick, such as the horse's, is
        // not run from here.
        this.updateAi();
    }

    /** Picks up what lies in reach; living entities without hands pick up nothing. */
    public void collectNearbyItems() {
    }

    /** Per-tick upkeep that follows the move (regeneration, stats, speed). */
    public void updatePlayerStats() {
    }

    public void collideWithNearbyEntities() {
        // Looks 0.2 further out horizontally only, and each pushable entity found is told this
        // entity ran into it.
        List list = this.world.getEntitiesWithinAABBExcludingEntity(this, this.boundingBox.expand(0.2D, 0.0D, 0.2D));
        if (list != null) {
            for (Object o : list) {
                Entity entity = (Entity) o;
                if (entity.isPushable()) {
                    entity.applyEntityCollision(this);
                }
            }
        }
    }

    /**
     * The target is reached over steps ticks by updateLife; 0 steps means no interpolation.
     */
    public void setPositionAndRotationLerp(double x, double y, double z, float yaw, float pitch, int steps) {
        this.newPosX = x;
        this.newPosY = y;
        this.newPosZ = z;
        this.newRotationYaw = yaw;
        this.newRotationPitch = pitch;
        this.newPosRotationIncrements = steps;
    }

    // ---- movement ----

    public float getJumpPower() {
        return 0.42F;
    }

    public void jump() {
        this.motionY = this.getJumpPower();
        // With effect 8 at amplifier 1, motionY becomes 0.42 + 0.2 = 0.62.
        if (this.isPotionActive(8)) {
            this.motionY += (this.activePotionsMap.get(8).getAmplifier() + 1) * 0.1F;
        }
        if (this.isSprinting()) {
            // Degrees times 0.017453292 gives radians; sprinting adds 0.2 forward, so yaw 0 pushes
            // toward +z.
            float yaw = this.rotationYaw * 0.017453292F;
            this.motionX -= Math.sin(yaw) * 0.2F;
            this.motionZ += Math.cos(yaw) * 0.2F;
        }
    }

    public float getMovementSpeed() {
        return this.aiMoveSpeed;
    }

    public float getAIMoveSpeed() {
        return this.aiMoveSpeed;
    }

    public void setAIMoveSpeed(float speed) {
        this.aiMoveSpeed = speed;
        // The AI speed also becomes the forward input, so setting it moves the entity forward.
        this.setMoveForward(speed);
    }

    public void setMoveForward(float forward) {
        this.moveForward = forward;
    }

    public void setMoveSpeed(float speed) {
        this.setAIMoveSpeed(speed);
    }

    public boolean isClimbing() {
        return this.isOnLadder();
    }

    @Override
    public boolean isOnLadder() {
        // Uses the block at the feet.
        int x = (int) Math.floor(this.posX);
        int y = (int) Math.floor(this.boundingBox.minY);
        int z = (int) Math.floor(this.posZ);
        return this.world.getBlock(x, y, z).isLadder(this.world, x, y, z, this);
    }

    /** Moves by the walking input: swimming, lava, ladders and ground friction included. */
    public void moveEntity(float strafe, float forward) {
        this.travel(strafe, forward);
    }

    public void travel(float strafe, float forward) {
        // In water: a small steering force of 0.02, 0.8 drag and 0.02 of sinking per tick.
        if (this.isInWater()) {
            double y = this.posY;
            this.moveFlying(strafe, forward, 0.02F);
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            this.motionX *= 0.800000011920929D;
            this.motionY *= 0.800000011920929D;
            this.motionZ *= 0.800000011920929D;
            this.motionY -= 0.02D;
            // Against a wall, when the spot 0.6 above where this move started is free of blocks
            // and liquid, a 0.3 upward push lifts it out.
            if (this.isCollidedHorizontally && this.isOffsetPositionInLiquid(this.motionX, this.motionY + 0.6000000238418579D - this.posY + y, this.motionZ)) {
                this.motionY = 0.30000001192092896D;
            }
        } else if (this.handleLavaMovement()) {
            // In lava: the same steps with 0.5 drag.
            double y = this.posY;
            this.moveFlying(strafe, forward, 0.02F);
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            this.motionX *= 0.5D;
            this.motionY *= 0.5D;
            this.motionZ *= 0.5D;
            this.motionY -= 0.02D;
            if (this.isCollidedHorizontally && this.isOffsetPositionInLiquid(this.motionX, this.motionY + 0.6000000238418579D - this.posY + y, this.motionZ)) {
                this.motionY = 0.30000001192092896D;
            }
        } else {
            // Friction is 0.91 in the air and the block's slipperiness times 0.91 on the ground;
            // slipperiness 0.6 gives 0.546.
            float friction = 0.91F;
            if (this.onGround) {
                friction = this.getGroundSlipperiness() * 0.91F;
            }
            // Ground acceleration scales with the inverse cube of friction: at 0.546 the cube is
            // about 0.16277, so accel is 1.0 and the input force equals getMovementSpeed.
            float accel = 0.16277136F / (friction * friction * friction);
            float speed = this.onGround ? this.getMovementSpeed() * accel : this.jumpMovementFactor;
            this.moveFlying(strafe, forward, speed);
            friction = 0.91F;
            if (this.onGround) {
                friction = this.getGroundSlipperiness() * 0.91F;
            }
            // On a ladder, horizontal speed is capped at 0.15, falling speed at 0.15, fall
            // distance is cleared, and a sneaking climber does not slide down.
            if (this.isClimbing()) {
                float max = 0.15F;
                this.motionX = Math.max(-max, Math.min(max, this.motionX));
                this.motionZ = Math.max(-max, Math.min(max, this.motionZ));
                this.fallDistance = 0.0F;
                if (this.motionY < -0.15D) {
                    this.motionY = -0.15D;
                }
                if (this.isSneaking() && this.motionY < 0.0D) {
                    this.motionY = 0.0D;
                }
            }
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            // Pushing into a wall while on a ladder climbs at 0.2.
            if (this.isCollidedHorizontally && this.isClimbing()) {
                this.motionY = 0.2D;
            }
            // Gravity 0.08, then 0.98 air drag; horizontal speed is cut by the friction.
            this.motionY -= 0.08D;
            this.motionY *= 0.9800000190734863D;
            this.motionX *= friction;
            this.motionZ *= friction;
        }
        this.prevLimbSwingAmount = this.limbSwingAmount;
        double dx = this.posX - this.prevPosX;
        double dz = this.posZ - this.prevPosZ;
        // Four times the distance moved, capped at 1, eased 40% a tick: moving 0.1 a tick sets a
        // target of 0.4.
        float moved = (float) Math.sqrt(dx * dx + dz * dz) * 4.0F;
        if (moved > 1.0F) {
            moved = 1.0F;
        }
        this.limbSwingAmount += (moved - this.limbSwingAmount) * 0.4F;
        this.limbSwing += this.limbSwingAmount;
    }

    private float getGroundSlipperiness() {
        int x = (int) Math.floor(this.posX);
        // The block under the feet.
        int y = (int) Math.floor(this.boundingBox.minY) - 1;
        int z = (int) Math.floor(this.posZ);
        return this.world.getBlock(x, y, z).slipperiness;
    }

    public boolean isOffsetPositionInLiquid(double dx, double dy, double dz) {
        BoundingBox box = this.boundingBox.offset(dx, dy, dz);
        List boxes = this.world.getCollidingBoundingBoxes(this, box);
        // True only when the moved box hits no block and touches no liquid.
        return boxes.isEmpty() && !this.world.isAnyLiquid(box);
    }

    @Override
    public void fall(float distance) {
        this.updateFuseTime(distance);
    }

    /** What a fall of the distance does: the fall damage above 3 blocks. Creepers add to their fuse. */
    public void updateFuseTime(float distance) {
        super.fall(distance);
        // Effect 8 raises the safe height by amplifier plus one: a 6-block fall deals ceil(6 - 3)
        // = 3, or 2 with amplifier 0.
        float reduce = this.isPotionActive(8) ? this.activePotionsMap.get(8).getAmplifier() + 1 : 0.0F;
        int damage = (int) Math.ceil(distance - 3.0F - reduce);
        if (damage > 0) {
            this.playSound(this.getFallSound(damage), 1.0F, 1.0F);
            this.damagePlayer(DamageSource.fall, damage);
        }
    }

    public void swingItem() {
        ItemStack held = this.getHeldItem();
        // An item that takes the swing itself (a gun, or a knife that starts its own) is not swung.
        if (held != null && held.getItem().onLeftClick(this, held)) {
            return;
        }
        // A new swing starts when none is running or the current one is at least halfway; -1 makes
        // mobBaseTick's first increment land on 0.
        if (!this.swingInProgress || this.swingProgressInt >= 3 || this.swingProgressInt < 0) {
            this.swingProgressInt = -1;
            this.swingInProgress = true;
            this.isSwingInProgress = true;
        }
    }

    public float getSwingProgress(float partialTicks) {
        // Across the wrap from 5/6 back to 0 the difference is negative, and adding 1 keeps the
        // interpolation moving forward.
        float diff = this.swingProgress - this.prevSwingProgress;
        if (diff < 0.0F) {
            ++diff;
        }
        // partialTicks 0 gives the previous progress and 1 the current one.
        return this.prevSwingProgress + diff * partialTicks;
    }

    public void setHeadRotation(float yaw) {
        this.rotationYawHead = yaw;
    }

    public float getRotationYawHead() {
        return this.rotationYawHead;
    }

    @Override
    public float getEyeHeight() {
        // Eyes sit at 85% of the height: 1.8 tall gives 1.53.
        return this.height * 0.85F;
    }

    @Override
    public boolean isInteractable() {
        return !this.isDead && this.collidable;
    }

    @Override
    public boolean canBePushed() {
        return !this.isDead && this.collidable;
    }

    public boolean canEntityBeSeen(Entity entity) {
        // Visible when the line between the two eye points hits no block.
        return this.world.rayTraceBlocks(new Vec3(this.posX, this.posY + this.getEyeHeight(), this.posZ),
                new Vec3(entity.posX, entity.posY + entity.getEyeHeight(), entity.posZ)) == null;
    }

    public RayTraceResult rayTrace(double distance, float partialTicks) {
        // The ray runs from the eyes along the look for the given distance, both taken at
        // partialTicks.
        Vec3 eyes = this.getPosition(partialTicks).add(0.0D, this.getEyeHeight(), 0.0D);
        Vec3 look = this.getLook(partialTicks);
        Vec3 end = eyes.add(look.xPos * distance, look.yPos * distance, look.zPos * distance);
        return this.world.rayTraceBlocks(eyes, end);
    }

    public Random getRNG() {
        return this.rand;
    }

    // ---- food ----

    /** The hunger state of this entity; only players have one. */
    public FoodStats getFoodStats() {
        return null;
    }

    public int getFoodLevel() {
        // Without food stats the food getters give 0 and the setters do nothing.
        return this.getFoodStats() == null ? 0 : this.getFoodStats().getFoodLevel();
    }

    public float getFoodSaturationLevel() {
        return this.getFoodStats() == null ? 0.0F : this.getFoodStats().getSaturationLevel();
    }

    public void setFoodSaturationLevel(float level) {
        if (this.getFoodStats() != null) {
            this.getFoodStats().setFoodSaturationLevel(level);
        }
    }

    public float getFoodExhaustion() {
        return this.getFoodStats() == null ? 0.0F : this.getFoodStats().foodExhaustionLevel;
    }

    public void setFoodExhaustion(float exhaustion) {
        if (this.getFoodStats() != null) {
            this.getFoodStats().foodExhaustionLevel = exhaustion;
        }
    }

    // ---- saving ----

    @Override
    public void writeEntityToNBT(DataComponent tag) {
        // Saving runs writeEntityToNBT, then writeData, then writeMobNbt, and loading mirrors this
        // through readData and readMobNbt.
        this.writeData(tag);
    }

    @Override
    public void readEntityFromNBT(DataComponent tag) {
        this.readData(tag);
    }

    /** The packet with the items the entity carries, sent to a player who opens it; none by default. */
    public Packet getInventory() {
        return null;
    }

    /** A second name of writeMobNbt, which some kinds override instead. */
    public void writeData(DataComponent tag) {
        this.writeMobNbt(tag);
    }

    /** A second name of readMobNbt, which some kinds override instead. */
    public void readData(DataComponent tag) {
        this.readMobNbt(tag);
    }

    public void writeMobNbt(DataComponent tag) {
        // Health goes under HealF as a float, the timers as shorts, and each effect as its own
        // compound in ActiveEffects.
        tag.setFloat("HealF", this.getHealth());
        tag.setShort("HurtTime", (short) this.hurtTime);
        tag.setShort("DeathTime", (short) this.deathTime);
        tag.setShort("AttackTime", (short) this.attackTime);
        NBTTagList effects = new NBTTagList();
        for (PotionEffect effect : this.activePotionsMap.values()) {
            effects.appendTag(effect.writeTo(new DataComponent()));
        }
        tag.setTag("ActiveEffects", effects);
    }

    public void readMobNbt(DataComponent tag) {
        // Without HealF, health stays as construction left it.
        if (tag.hasKey("HealF")) {
            this.setHealth(tag.getFloat("HealF"));
        }
        this.hurtTime = tag.getShort("HurtTime");
        this.deathTime = tag.getShort("DeathTime");
        this.attackTime = tag.getShort("AttackTime");
        // 9 and 10 are the NBT type ids for a list and a compound.
        if (tag.hasKey("ActiveEffects", 9)) {
            NBTTagList effects = tag.getTagList("ActiveEffects", 10);
            for (int i = 0; i < effects.tagCount(); ++i) {
                PotionEffect effect = PotionEffect.readFrom(effects.getCompoundTagAt(i));
                // Entries that read as null are skipped; loaded effects go straight into the map,
                // replacing one with the same id without merging and without setting
                // potionsNeedUpdate.
                if (effect != null) {
                    this.activePotionsMap.put(effect.getId(), effect);
                }
            }
        }
    }
}
