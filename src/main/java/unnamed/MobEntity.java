/*
 * Base for goal-driven mobs. It owns the look, move and jump controls, two task selectors,
 * navigation and sensing, and updateAiTick drives them each tick in a fixed order. A five-slot
 * equipment array and a parallel dropChances array are shared by loot pickup, death drops,
 * experience, enchanting and NBT. Leash state is spread over leashed, leashHolder and leashNbt:
 * readMobNbt only stores the saved compound, and updateLeash resolves it later on the server. The
 * custom name lives in data-watcher slot 10 and its visibility flag in slot 11.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The primary living entity with goal-based AI, equipment, navigation, and combat hooks.
 */
public abstract class MobEntity extends EntityLiving
{
    /**
     * Counts up each base tick. After a sound it is reset to minus the sound interval, so the roll
     * in mobBaseTick cannot succeed again until the counter climbs back above zero.
     */
    public int ambientSoundTimer;
    public int experienceValue;
    public LookControl lookControl;
    public MoveControl moveControl;
    public JumpControl jumpControl;
    public CombatHelper combatHelper;
    public PathNavigator pathNavigation;
    public TaskSelector goalSelector;
    public TaskSelector targetSelector;
    public EntityLiving vehicle;
    public EntitySensing sensing;
    /**
     * Slot 0 is the main hand, and slots 1 to 4 are armor, as reached through getArmorSlot's
     * offset of one.
     */
    public ItemStack[] equipment = new ItemStack[5]; // Slots 0 through 4
    /**
     * One drop chance per equipment slot. A value above 1.0 marks a guaranteed drop in
     * dropEquipment, and pickup sets 2.0.
     */
    public float[] dropChances = new float[5]; // Slots 0 through 4
    public boolean canPickUpLoot;
    public boolean persistenceRequired;
    public float baseYaw;
    public Entity attackTarget;
    public int attackTimer;
    public boolean leashed;
    public Entity leashHolder;
    public DataComponent leashNbt;
    /**
     * Taken from the low bits of the UUID with the sign bit masked off, so it is never negative.
     */
    public int uniqueSalt = 0;
    public Biome lootTable = null;
    public MutableVec3d lootContext = null;

	public MobEntity(World world)
	{
		super(world);
        // Each selector gets the world's profiler when both world and profiler exist, and null
        // otherwise.
        this.goalSelector = new TaskSelector(world != null && world.profiler != null ? world.profiler : null);
        this.targetSelector = new TaskSelector(world != null && world.profiler != null ? world.profiler : null);
		this.lookControl = new LookControl(this);
		this.moveControl = new MoveControl(this);
		this.jumpControl = new JumpControl(this);
		this.combatHelper = new CombatHelper(this);
        this.pathNavigation = new PathNavigator(this, world);
		this.sensing = new EntitySensing(this);
        // Every slot starts with an 8.5% drop chance.
        Arrays.fill(this.dropChances, 0.085F);
        this.uniqueSalt = (int) (this.getUniqueID().getLeastSignificantBits() & Integer.MAX_VALUE);
    }
	
	@Override
	public void initAttributes()
	{
		super.initAttributes();
		this.getAttributeMap().getAttributeInstance(MobAttributes.followRange).setBaseValue(16.0D);
	}
	
	public LookControl getLookControl() {
		return this.lookControl;
	}

	public MoveControl getMoveControl() {
		return this.moveControl;
	}

	public JumpControl getJumpControl() {
		return this.jumpControl;
	}

    public PathNavigator getNavigation() {
		return this.pathNavigation;
	}

	public EntitySensing getSensing() {
		return this.sensing;
	}

	public EntityLiving getVehicle() {
		return this.vehicle;
	}

	public void setVehicle(EntityLiving vehicle)
	{
		this.vehicle = vehicle;
		MobHooks.onVehicleSet(this, vehicle);
	}

	public boolean isTargetClassAllowed(Class targetClass)
	{
		// Compares classes exactly, so only those two classes are refused and their subclasses are
		// not.
		return NonTargetableMob.class != targetClass && NonTargetableMonster.class != targetClass;
	}

    public void tickPersistence() {}
	
	@Override
	public void initDataWatcher()
	{
		super.initDataWatcher();
		// Slot 11 holds a byte used as the name-visible flag and slot 10 the custom name string;
		// the name setters and getters below depend on both being registered here.
		this.dataWatcher.addObject(11, Byte.valueOf((byte)0));
		this.dataWatcher.addObject(10, "");
	}
	
	public int getAmbientSoundInterval()
	{
		return this.getTalkInterval();
	}

    /** A second name of getAmbientSoundInterval, which some kinds override instead: ticks between idle sounds. */
    public int getTalkInterval() {
        return 80;
    }

    public void playAmbientSound()
	{
		String s = this.getAmbientSoundName();

		if (s != null)
		{
			this.playSound(s, this.getSoundVolume(), this.getSoundPitch());
		}
	}

	@Override
	public void mobBaseTick()
	{
		super.mobBaseTick();
		this.world.profiler.startSection("mobBaseTick");

		// With an interval of 80 the timer becomes -80. nextInt(1000) never goes below zero, so no
		// sound plays for 81 ticks, after which the chance rises by 1/1000 each tick.
		if (this.isAlive() && this.random.nextInt(1000) < this.ambientSoundTimer++)
		{
			this.ambientSoundTimer = -this.getAmbientSoundInterval();
			this.playAmbientSound();
		}

		this.world.profiler.endSection();
	}

    @Override
    public int getExperiencePoints(PlayerEntity2 player)
    {
        // Each occupied slot whose drop chance is at most 1.0 adds 1 to 3 points, while picked-up
        // items (chance 2.0) add none. A base of 5 with two such items gives 7 to 11.
        if (this.experienceValue > 0)
        {
            int experience = this.experienceValue;
            ItemStack[] stacks = this.getEquipmentArray();
            for (int index = 0; index < stacks.length; index++) {
                if (stacks[index] != null && this.dropChances[index] <= 1.0f) {
                    experience += (1 + this.random.nextInt(3));
                }
            }
            return experience;
        } else {
            return this.experienceValue;
        }
    }

    public void spawnExplosionParticles()
	{
		for (int i = 0; i < 20; ++i)
		{
            double motionX = this.random.nextGaussian() * 0.02D;
            double motionY = this.random.nextGaussian() * 0.02D;
            double motionZ = this.random.nextGaussian() * 0.02D;
			double scale = 10.0D;
			// Each of the 20 puffs starts at a random point within the mob's width and height box,
			// shifted back by ten times its small Gaussian velocity.
			this.world.spawnParticle("explode", this.posX + this.random.nextFloat() * this.width * 2.0F - this.width - motionX * scale, this.posY + this.random.nextFloat() * this.height - motionY * scale, this.posZ + this.random.nextFloat() * this.width * 2.0F - this.width - motionZ * scale, motionX, motionY, motionZ);
		}
	}

	@Override
	public void onLivingUpdate()
	{
		super.onLivingUpdate();

        // Leash upkeep runs only on the server side.
        if (!this.world.isRemote) {
			this.updateLeash();
        }
    }

	@Override
	public float applyDamageModifier(float armor, float damage)
	{
		// An invulnerable mob has its combat state reset and takes the damage without the armor
		// modifier.
		if (this.isInvulnerable())
		{
			this.combatHelper.resetCombat();
			return damage;
		}
		else
		{
			return super.applyDamageModifier(armor, damage);
		}
	}

	public String getAmbientSoundName()
	{
		return null;
	}

    @Override
    public Item getDropItem() {
        return this.getDeathLootItem();
    }

    public Item getDeathLootItem()
	{
		return Item.getItemById(0);
	}

    @Override
    public void dropLoot(boolean wasRecentlyHit, int lootingLevel)
	{
		Item drop = this.getDropItem();
		if (drop != null)
		{
			// Gives 0 to 2 drops, plus 0 to lootingLevel more. Looting 2 yields 0 to 4 items, each
			// dropped as a separate stack of one.
			int count = this.random.nextInt(3);

			if (lootingLevel > 0)
			{
				count += this.random.nextInt(lootingLevel + 1);
			}

			for (int loop = 0; loop < count; ++loop)
			{
				this.entityDropItem(drop, 1);
			}
		}
	}

	@Override
	public void writeMobNbt(DataComponent nbt)
	{
		super.writeMobNbt(nbt);
		nbt.setBoolean("CanPickUpLoot", this.canPickUpLoot());
		nbt.setBoolean("PersistenceRequired", this.persistenceRequired);
		// Writes one compound per slot, empty ones included, so readMobNbt can load the list back
		// by index into matching slots.
		NBTTagList equipmentList = new NBTTagList();
		for (ItemStack stack : this.equipment)
		{
			DataComponent stackNbt = new DataComponent();
            if (stack != null) {
                stack.writeToNBT(stackNbt);
			}
            equipmentList.appendTag(stackNbt);
		}
        nbt.setTag("Equipment", equipmentList);
        NBTTagList chanceList = new NBTTagList();
        for (float chance : this.dropChances) {
            chanceList.appendTag(new NbtFloat(chance));
        }
        nbt.setTag("DropChances", chanceList);
        // The name is always written, even when empty, and readMobNbt ignores an empty stored
        // name.
        nbt.setString("CustomName", this.getCustomName());
        nbt.setBoolean("CustomNameVisible", this.isCustomNameVisible());
        nbt.setBoolean("Leashed", this.leashed);

        // An entity holder is saved by its UUID halves and a hanging holder by its block
        // coordinates. Any other holder type writes an empty compound, which recoverLeashHolder
        // then treats as unrecoverable.
        if (this.leashHolder != null) {
            DataComponent leashNbt = new DataComponent();

            if (this.leashHolder instanceof EntityLiving) {
                leashNbt.setLong("UUIDMost", this.leashHolder.getUniqueID().getMostSignificantBits());
                leashNbt.setLong("UUIDLeast", this.leashHolder.getUniqueID().getLeastSignificantBits());
			}
            else if (this.leashHolder instanceof HangingEntity) {
				HangingEntity leashKnot = (HangingEntity)this.leashHolder;
				leashNbt.setInteger("X", leashKnot.blockX);
				leashNbt.setInteger("Y", leashKnot.blockY);
				leashNbt.setInteger("Z", leashKnot.blockZ);
			}
            nbt.setTag("Leash", leashNbt);
		}
	}

	@Override
	public void readMobNbt(DataComponent nbt)
	{
		super.readMobNbt(nbt);
        this.setCanPickUpLoot(nbt.getBoolean("CanPickUpLoot"));
        this.persistenceRequired = nbt.getBoolean("PersistenceRequired");

        // Tag type 8 is a string, and an empty name is not applied.
        if (nbt.hasKey("CustomName", 8) && nbt.getString("CustomName").length() > 0) {
            this.setCustomName(nbt.getString("CustomName"));
        }

        this.setCustomNameVisible(nbt.getBoolean("CustomNameVisible"));

        // Tag 9 is a list and 10 is a compound. Exactly equipment.length entries are read, by
        // position.
        if (nbt.hasKey("Equipment", 9)) {
            NBTTagList equipmentList = nbt.getTagList("Equipment", 10);

            for (int i = 0; i < this.equipment.length; i++) {
                this.equipment[i] = ItemStack.loadItemStackFromNBT(equipmentList.getCompoundTagAt(i));
            }
        }

        if (nbt.hasKey("DropChances", 9)) {
            NBTTagList chanceList = nbt.getTagList("DropChances", 5);

            // Bounded by the stored list's size rather than by the array length.
            for (int i = 0; i < chanceList.tagCount(); i++) {
                this.dropChances[i] = chanceList.getFloatAt(i);
			}
		}

        this.leashed = nbt.getBoolean("Leashed");

        // Only the compound is kept here. updateLeash resolves it into an actual holder on a later
        // server update.
        if (this.leashed && nbt.hasKey("Leash", 10)) {
            this.leashNbt = nbt.getCompoundTag("Leash");
		}
	}

	/**
	 * Set through setHeadRotation and zeroed at the start of updateAi.
	 */
	public float headYaw;

	public void setHeadYaw(float headYaw) {
		this.headYaw = headYaw;
	}

    @Override
    public void setHeadRotation(float f) {
		super.setHeadRotation(f);
		this.setHeadYaw(f);
	}

    @Override
    public void collectNearbyItems()
	{
		super.collectNearbyItems();
		this.world.profiler.startSection("looting");

		// Requires the server side, pickup enabled, a living mob and the mobGriefing game rule.
		// The search box is widened by one block horizontally and not at all vertically.
		if (!this.world.isRemote && this.canPickUpLoot() && !this.dead && this.world.getGameRules().getGameRuleBooleanValue("mobGriefing"))
		{
			for (EntityItem itemEntity : (List<EntityItem>) this.world.getEntitiesWithinAABB(EntityItem.class, this.boundingBox.expand(1.0D, 0.0D, 1.0D)))
			{
				if (!itemEntity.isDead && itemEntity.getEntityItem() != null)
				{
					ItemStack stack = itemEntity.getEntityItem();
					// The priority doubles as the equipment slot index the item would occupy.
					int priority = getItemPriority(stack);

					if (priority > -1)
					{
						boolean replace = true;
						ItemStack existing = this.getEquipment(priority);

						if (existing != null)
						{
							// In the hand slot, a sword replaces a non-sword. Between two swords,
							// the one with higher entity damage wins; on a tie, the new one wins
							// if it has a higher damage value or is enchanted when the old one is
							// not. A non-sword never replaces an existing item. Armor slots follow
							// the same rules, using ItemCloth and damageReduceAmount.
							if (priority == 0)
							{
								if (stack.getItem() instanceof ItemSword && !(existing.getItem() instanceof ItemSword))
								{
									replace = true;
								} else if (stack.getItem() instanceof ItemSword && existing.getItem() instanceof ItemSword) {
									ItemSword sword = (ItemSword) stack.getItem();
									ItemSword existsword = (ItemSword) existing.getItem();
									if (sword.getDamageVsEntity() == existsword.getDamageVsEntity()) {
										replace = stack.getItemDamage() > existing.getItemDamage() || stack.isItemEnchanted() && !existing.isItemEnchanted();
									} else {
                                        replace = sword.getDamageVsEntity() > existsword.getDamageVsEntity();
                                    }
                                } else {
									replace = false;
								}
							} else if (stack.getItem() instanceof ItemCloth && !(existing.getItem() instanceof ItemCloth)) {
								replace = true;
							} else if (stack.getItem() instanceof ItemCloth && existing.getItem() instanceof ItemCloth) {
								ItemCloth armor = (ItemCloth) stack.getItem();
								ItemCloth existingArmor = (ItemCloth) existing.getItem();
								if (armor.damageReduceAmount == existingArmor.damageReduceAmount) {
									replace = stack.getItemDamage() > existing.getItemDamage() || stack.isItemEnchanted() && !existing.isItemEnchanted();
								} else {
                                    replace = armor.damageReduceAmount > existingArmor.damageReduceAmount;
                                }
                            } else {
								replace = false;
							}
						}

						if (replace)
						{
							// The roll subtracts 0.1, so the effective chance is the slot's chance
							// plus 0.1: at the default 0.085 the old item drops when nextFloat <
							// 0.185, and at 2.0 it always drops.
							if (existing != null && this.random.nextFloat() - 0.1F < this.dropChances[priority])
							{
								this.entityDropItem(existing, 0.0F);
							}

							if (stack.getItem() == Items.diamond && itemEntity.getThrower() != null)
							{
                                PlayerEntity2 player = this.world.getPlayerEntityByName(itemEntity.getThrower());

								if (player != null)
								{
									player.spawnEffect(Particles.diamondPickup);
								}
							}

							this.setEquipment(priority, stack);
							// Marks the picked-up item as a guaranteed drop with no experience
							// bonus, and makes the mob persistent.
							this.dropChances[priority] = 2.0F;
							this.persistenceRequired = true;
							this.onItemPickup(itemEntity, 1);
							itemEntity.setDead();
						}
					}
                }
            }
		}
		this.world.profiler.endSection();
	}

    @Override
    public boolean isInvulnerable() {
		return false;
	}
	
	// Whether this mob may despawn when far from players.
	public boolean canDespawnRandomly()
	{
		return true;
	}

	public void despawnIfFar()
    {
		Object despawnResult = null;

        if (this.persistenceRequired) {
			this.idleTime = 0;
        } else if ((this.idleTime & 31) == 31 && (despawnResult = DespawnEventHooks.checkDespawn(this)) != Component.EventResult.DEFAULT) {
			if (despawnResult == Component.EventResult.DENY) {
				this.idleTime = 0;
            } else {
				this.setDead();
			}
        } else {
			PlayerEntity2 player = this.world.getClosestPlayerToEntity(this, -1.0D);

			if (player != null)
			{
				double dx = player.posX - this.posX;
				double dy = player.posY - this.posY;
				double dz = player.posZ - this.posZ;
                double distSq = dx * dx + dy * dy + dz * dz;

                // 16384 is 128 squared, so a mob beyond 128 blocks of the nearest player is
                // removed at once when it may despawn.
                if (this.canDespawnRandomly() && distSq > 16384.0D) // 128 blocks distance
				{
                    this.setDead();
				}

                // Past 600 idle ticks, a mob beyond 32 blocks (1024 = 32 squared) has a 1 in 800
                // chance per call of removal. Inside 32 blocks its idle count is reset instead.
                if (this.idleTime > 600 && this.random.nextInt(800) == 0 && distSq > 1024.0D && this.canDespawnRandomly()) // 32 blocks distance
				{
                    this.setDead();
                } else if (distSq < 1024.0D) // 32 blocks distance
				{
                    this.idleTime = 0;
				}
			}
		}
	}

	@Override
	public void updateAiTick()
	{
        // Incremented before the despawn check, so the 32-tick rhythm in despawnIfFar follows this
        // counter.
        this.idleTime++;
        // Stages run in this order each tick: despawn, sensing, target selection, goal selection,
        // navigation, the mob's own action state, then the move, look and jump controls.
        this.world.profiler.startSection("checkDespawn");
        this.despawnIfFar();
        this.world.profiler.endSection();
        this.world.profiler.startSection("sensing");
        this.sensing.updateSensing();
        this.world.profiler.endSection();
        this.world.profiler.startSection("targetSelector");
        this.targetSelector.updateTasks();
        this.world.profiler.endSection();
        this.world.profiler.startSection("goalSelector");
        this.goalSelector.updateTasks();
        this.world.profiler.endSection();
        this.world.profiler.startSection("navigation");
        this.pathNavigation.updateNavigation();
        this.world.profiler.endSection();
        this.world.profiler.startSection("mob tick");
        this.updateEntityActionState();
        this.world.profiler.endSection();
        this.world.profiler.startSection("controls");
        this.world.profiler.startSection("move");
        this.moveControl.updateMove();
        // endStartSection closes the previous subsection and opens the next. The two final
        // endSection calls close "jump" and then "controls".
        this.world.profiler.endStartSection("look");
        this.lookControl.updateLook();
        this.world.profiler.endStartSection("jump");
        this.jumpControl.updateJump();
        this.world.profiler.endSection();
        this.world.profiler.endSection();
	}
	
	@Override
	public void updateAi()
    {
        super.updateAi();
        // Resets forward motion and head yaw, and runs the despawn check each call, before the
        // random look-around logic.
        this.moveForward = 0.0F;
        this.headYaw = 0.0F;
        this.despawnIfFar();
        float range = 8.0F;

        // 2% chance per call to search for a player within 8 blocks: a found player becomes the
        // look target for 10 to 29 ticks, and otherwise a new random turn speed between -10 and 10
        // is picked.
        if (this.random.nextFloat() < 0.02F) {
            PlayerEntity2 target = this.world.getClosestPlayerToEntity(this, range);

            if (target != null) {
                this.attackTarget = target;
                this.attackTimer = 10 + this.random.nextInt(20);
            } else {
                this.randomYawVelocity = (this.random.nextFloat() - 0.5F) * 20.0F;
            }
        }

        if (this.attackTarget != null) {
            this.lookAtEntity(this.attackTarget, 10.0F, this.getAttackCooldown());

            // Post-decrement means the target is cleared once the timer was already at or below
            // zero, or when the target is dead or farther than 8 blocks (64 squared).
            if (this.attackTimer-- <= 0 || this.attackTarget.isDead || this.attackTarget.getDistanceSqToEntity(this) > range * range) {
                this.attackTarget = null;
            }
        } else {
            if (this.random.nextFloat() < 0.05F) {
                this.randomYawVelocity = (this.random.nextFloat() - 0.5F) * 20.0F;
            }

            this.rotationYaw += this.randomYawVelocity;
            this.rotationPitch = this.baseYaw;
        }

        boolean inWater = this.isInWater();
        boolean inLava = this.isInLava();

        if (inWater || inLava) {
            // In water or lava the mob jumps on about 80% of calls.
            this.isJumping = this.random.nextFloat() < 0.8F;
        }
    }
	
	public int getAttackCooldown() {
        return 40;
    }
	
	public void lookAtEntity(Entity entityIn, float maxYawStep, float maxPitchStep)
    {
        double dx = entityIn.posX - this.posX;
        double dz = entityIn.posZ - this.posZ;
        double dy;

        if (entityIn instanceof EntityLiving) {
            EntityLiving living = (EntityLiving)entityIn;
            // A living target is aimed at eye to eye. Anything else is aimed at the vertical
            // middle of its bounding box.
            dy = living.posY + (double)living.getEyeHeight() - (this.posY + (double)this.getEyeHeight());
        } else {
            dy = (entityIn.boundingBox.minY + entityIn.boundingBox.maxY) / 2.0D - (this.posY + (double)this.getEyeHeight());
        }

        double horizontalDist = (double) MathHelper.sqrt(dx * dx + dz * dz);
        // Subtracting 90 shifts atan2's angle into the entity yaw convention. A target at dx 0, dz
        // 5 gives atan2 = 90 degrees and a yaw of 0.
        float targetYaw = (float)(Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        // Negated so a target above gives a negative pitch. dy 1 at horizontal distance 1 gives
        // -45.
        float targetPitch = (float)(-(Math.atan2(dy, horizontalDist) * 180.0D / Math.PI));
        this.rotationPitch = this.rotateTowards(this.rotationPitch, targetPitch, maxPitchStep);
        this.rotationYaw = this.rotateTowards(this.rotationYaw, targetYaw, maxYawStep);
    }

    public float rotateTowards(float current, float target, float maxStep)
    {
        // Wrapping makes the turn take the short way. From 170 toward -170 the raw difference -340
        // wraps to 20; with maxStep 10 the result is 180.
        float diff = MathHelper.wrapDegrees(target - current);

        if (diff > maxStep) {
            diff = maxStep;
        }

        if (diff < -maxStep) {
            diff = -maxStep;
        }

        return current + diff;
    }

    public boolean canSpawnHere() {
        // Spawning needs no overlapping entities, no colliding block boxes and no liquid inside
        // the bounding box.
        return this.world.checkNoEntityCollision(this.boundingBox) && this.world.getCollidingBoundingBoxes(this, this.boundingBox).isEmpty() && !this.world.isAnyLiquid(this.boundingBox);
    }

    public float getScaleFactor()
    {
        return 1.0F;
    }

    public int getMaxArmorSlots() {
		return 4;
	}

	@Override
	public int getXpReward()
	{
		// Without a vehicle the reward is a flat 3.
		if (getVehicle() == null) {
			return 3;
		}

		// Health minus a third of the fall distance is truncated, then 4 is taken off per
		// difficulty id below 3, the total is floored at 0, and 3 is added. Health 20, fall 3 and
		// difficulty id 2 give 19 - 4 + 3 = 18.
		int xp = (int) (getHealth() - getFallDistance() * 0.33F);
		xp -= (3 - world.difficulty.getDifficultyId()) * 4;

		if (xp < 0) {
			xp = 0;
		}

		return xp + 3;
	}

	@Override
	public ItemStack getMainHandItem()
	{
		return equipment[0];
	}

	@Override
	public ItemStack getEquipment(int slot)
	{
		return equipment[slot];
	}

	public ItemStack getArmorSlot(int slot) {
		// Armor index 0 to 3 maps to equipment slots 1 to 4.
		return equipment[slot + 1];
	}

	@Override
	public void setEquipment(int slot, ItemStack stack)
	{
		this.equipment[slot] = stack;
	}

	@Override
	public ItemStack[] getEquipmentArray()
	{
		return this.equipment;
	}

	@Override
	public void dropEquipment(boolean wasRecentlyHit, int lootingLevel)
	{
		for (int slot = 0; slot < this.getEquipmentArray().length; ++slot)
		{
			ItemStack stack = this.getEquipment(slot);
            // A chance above 1.0 drops the item even when the mob was not recently hit, and skips
            // the damage randomization below. Each looting level lowers the roll by 0.01.
            int guaranteed = this.dropChances[slot] > 1.0F ? 1 : 0;

			if (stack != null && (wasRecentlyHit || guaranteed != 0) && this.random.nextFloat() - (float) lootingLevel * 0.01F < this.dropChances[slot])
			{
				if (guaranteed == 0 && stack.isItemStackDamageable())
				{
					// With a max damage of 100, highest is 75. The subtracted amount is at most
					// 74, and the result is clamped into 1 to 75, so dropped gear always shows
					// wear.
					int highest = Math.max(stack.getMaxDamage() - 25, 1);
                    int damage = stack.getMaxDamage() - this.random.nextInt(this.random.nextInt(highest) + 1);

					if (damage > highest)
					{
						damage = highest;
					}

					if (damage < 1)
					{
						damage = 1;
					}

					stack.setItemDamage(damage);
				}

				this.entityDropItem(stack, 0.0F);
			}
		}
	}

	public void enchantEquipment()
    {
        // Runs with chance 0.15 times local difficulty. The tier starts at 0 or 1 and gains one
        // for each of three 9.5% rolls, giving 0 to 4 for getArmorItem.
        if (this.random.nextFloat() < 0.15F * this.world.getLocalDifficulty(this.posX, this.posY, this.posZ)) {
            int count = this.random.nextInt(2);
            float chance = this.world.difficulty == Difficulty.HARD ? 0.1F : 0.25F;

            if (this.random.nextFloat() < 0.095F) {
            	count++;
            }

			if (this.random.nextFloat() < 0.095F) {
            	count++;
            }

			if (this.random.nextFloat() < 0.095F) {
            	count++;
            }

            // Walks from armor index 3, equipment slot 4, downward. The first slot is always
            // considered, and each lower one may stop the loop with chance 0.1 on hard and 0.25
            // otherwise. Only empty slots are filled.
            for (int i = 3; i >= 0; --i) {
                ItemStack stack = this.getArmorSlot(i);

                if (i < 3 && this.random.nextFloat() < chance) {
                    break;
                }

                if (stack == null) {
                    Item armor = getArmorItem(i + 1, count);

                    if (armor != null) {
                        this.setEquipment(i + 1, new ItemStack(armor));
                    }
                }
            }
        }
    }

	/**
	 * A pumpkin or skull, or armorType 0, returns slot 4. Armor types 1 to 3 return slots 3 to 1,
	 * and anything else returns 0, the hand slot.
	 */
	public static int getItemPriority(ItemStack stack)
	{
		if (stack.getItem() == Item.getItemFromBlock(Blocks.PUMPKIN) || stack.getItem() == Items.skull) {
			return 4;
		} else if (stack.getItem() instanceof ItemCloth) {
			switch (((ItemCloth)stack.getItem()).armorType) {
				case 0:
					return 4;
				case 1:
					return 3;
				case 2:
					return 2;
				case 3:
					return 1;
				default:
					break;
			}
		}
		return 0;
	}

	/**
	 * material is the equipment slot, 4 down to 1, and index is the tier, 0 to 4. An index outside
	 * 0 to 4 falls through the later cases without a match and returns null.
	 */
	public static Item getArmorItem(int material, int index)
	{
		switch (material)
		{
			case 4:
				if (index == 0)
				{
					return Items.leatherHelmet;
				}

				if (index == 1)
				{
					return Items.goldenHelmet;
                }

                if (index == 2) {
					return Items.chainmailHelmet;
				}

				if (index == 3)
				{
					return Items.ironHelmet;
                }

                if (index == 4) {
					return Items.diamondHelmet;
				}
			case 3:
				if (index == 0) {
					return Items.leatherChestplate;
				}

				if (index == 1) {
					return Items.goldenChestplate;
                }

                if (index == 2) {
					return Items.chainmailChestplate;
				}

                if (index == 3) {
					return Items.ironChestplate;
                }

                if (index == 4) {
					return Items.diamondChestplate;
				}
			case 2:
				if (index == 0) {
					return Items.leatherLeggings;
            }

				if (index == 1) {
					return Items.goldenLeggings;
                }

				if (index == 2) {
                    return Items.chainmailLeggings;
				}

				if (index == 3) {
					return Items.ironLeggings;
				}

                if (index == 4) {
					return Items.diamondLeggings;
				}
			case 1:
				if (index == 0) {
					return Items.leatherBoots;
				}

				if (index == 1) {
					return Items.goldenBoots;
				}

				if (index == 2) {
					return Items.chainmailBoots;
				}

				if (index == 3) {
					return Items.ironBoots;
				}

                if (index == 4) {
					return Items.diamondBoots;
				}
			default:
				break;
		}
		return null;
	}

    public void enchantItems()
    {
        float difficulty = this.world.getLocalDifficulty(this.posX, this.posY, this.posZ);

        // The hand item is enchanted with chance 0.25 times difficulty and each armor piece with
        // 0.5 times difficulty, at level 5 plus difficulty times 0 to 17, truncated.
        if (this.getMainHandItem() != null && this.random.nextFloat() < 0.25F * difficulty) {
            EnchantmentHelper.enchantItem(this.random, this.getMainHandItem(), (int)(5.0F + difficulty * this.random.nextInt(18)));
        }

        for (int i = 0; i < 4; ++i) {
            ItemStack stack = this.getArmorSlot(i);

			if (stack != null && this.random.nextFloat() < 0.5F * difficulty) {
                EnchantmentHelper.enchantItem(this.random, stack, (int)(5.0F + difficulty * this.random.nextInt(18)));
			}
        }
    }

    public SpawnData applySpawnBonus(SpawnData entityData)
    {
        // Adds a small random Gaussian modifier, with standard deviation 0.05, to the follow
        // range.
        this.getEntityAttribute(MobAttributes.followRange).applyModifier(new AttributeModifier2("Random spawn bonus", this.random.nextGaussian() * 0.05D, 1));
        return entityData;
    }

    public boolean isPersistent() {
		return false;
    }

    @Override
    public String getDisplayName() {
		return this.hasCustomName() ? this.getCustomName() : super.getDisplayName();
	}

    public void setPersistent() {
        this.persistenceRequired = true;
    }

    /** Sets or clears whether the mob is kept when no player is near. */
    public void setPersistent(boolean persistent) {
        this.persistenceRequired = persistent;
    }

    public void setCustomName(String name) {
        this.dataWatcher.updateObject(10, name);
    }

    public String getCustomName() {
        return this.dataWatcher.getWatchableObjectString(10);
    }

    public boolean hasCustomName() {
        // An empty name string counts as no custom name.
        return this.dataWatcher.getWatchableObjectString(10).length() > 0;
    }

    public void setCustomNameVisible(boolean visible) {
        this.dataWatcher.updateObject(11, (byte) (visible ? 1 : 0));
    }

    public boolean isCustomNameVisible() {
        // Only the byte value 1 counts as visible.
        return this.dataWatcher.getWatchableObjectByte(11) == 1;
    }

    @Override
    public boolean isCustomNameShown() {
        return this.isCustomNameVisible();
    }

    public void setDropChance(int slot, float chance) {
        this.dropChances[slot] = chance;
    }

    public boolean canPickUpLoot() {
        return this.canPickUpLoot;
    }

    public void setCanPickUpLoot(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    public boolean tickPersistenceCheck() {
		return this.persistenceRequired;
    }

    @Override
    public boolean interactWith(PlayerEntity2 player)
    {
        // The holder interacting again releases the mob, and the lead item drops unless the player
        // has instabuild.
        if (this.isLeashed() && this.getLeashHolder() == player) {
            this.dropLeash(true, !player.abilities.instabuild);
			return true;
        } else {
            ItemStack held = player.inventory.getCurrentItem();

            if (held != null && held.getItem() == Items.lead && this.canBeLeashed()) {
                // Ordinary mobs, and leash-restricted mobs without a leash modifier, are leashed
                // at once. Restricted mobs with a modifier must also pass canLeashTo. Each success
                // uses one lead from the held stack.
                if (!(this instanceof LeashRestrictedMob) || !((LeashRestrictedMob) this).hasLeashModifier()) {
                    this.setLeashHolder(player, true);
					--held.stackSize;
					return true;
				}

                if (((LeashRestrictedMob) this).canLeashTo(player)) {
                    this.setLeashHolder(player, true);
					--held.stackSize;
					return true;
				}
			}

            // Otherwise the mob's own handler is tried first, then the superclass.
            return this.handleInteraction(player) || super.interactWith(player);
		}
	}

    /** A player's interaction that the mob kind handles itself; true when handled. */
    public boolean interactWithPlayer(PlayerEntity2 player) {
        return false;
    }

    public boolean handleInteraction(PlayerEntity2 player) {
		return false;
	}

	public void updateLeash()
	{
		if (this.leashNbt != null)
		{
			// Recovery runs first, so a leash loaded from NBT gets its holder before the
			// missing-holder check below.
			this.recoverLeashHolder();
		}

        // A leash whose holder is missing or dead is dropped, the lead item falls, and trackers
        // are told.
        if (this.leashed && (this.leashHolder == null || this.leashHolder.isDead)) {
            this.dropLeash(true, true);
        }
    }

    public void dropLeash(boolean sendPacket, boolean dropLead)
    {
        if (this.leashed) {
            this.leashed = false;
            this.leashHolder = null;

            if (!this.world.isRemote && dropLead) {
				this.entityDropItem(Items.lead, 1);
			}

			// Sent only from a server world, with a null holder in the attach packet.
			if (!this.world.isRemote && sendPacket && this.world instanceof WorldServer) {
                ((WorldServer) this.world).getEntityTracker().sendToAllTrackingEntity(this, new EntityAttachPacket(1, this, null));
			}
		}
	}

    public boolean canBeLeashed() {
        // Refused when the mob is already leashed or is an UnleashableMob.
        return !this.isLeashed() && !(this instanceof UnleashableMob);
    }

    public boolean isLeashed() {
		return this.leashed;
	}

    public Entity getLeashHolder() {
        return this.leashHolder;
    }

    public void setLeashHolder(Entity holder, boolean sendPacket)
    {
        this.leashed = true;
        this.leashHolder = holder;

        if (!this.world.isRemote && sendPacket && this.world instanceof WorldServer) {
            ((WorldServer) this.world).getEntityTracker().sendToAllTrackingEntity(this, new EntityAttachPacket(1, this, this.leashHolder));
        }
    }

    public void recoverLeashHolder()
    {
        if (this.leashed && this.leashNbt != null) {
            // Type 4 is a long, and 99 accepts any numeric tag. The holder is looked for only
            // among living entities within 10 blocks. If none matches, leashHolder stays null and
            // updateLeash then drops the leash.
            if (this.leashNbt.hasKey("UUIDMost", 4) && this.leashNbt.hasKey("UUIDLeast", 4)) {
                UUID uuid = new UUID(this.leashNbt.getLong("UUIDMost"), this.leashNbt.getLong("UUIDLeast"));

                for (EntityLiving candidate : (List<EntityLiving>) this.world.getEntitiesWithinAABB(EntityLiving.class, this.boundingBox.expand(10.0D, 10.0D, 10.0D))) {
                    if (candidate.getUniqueID().equals(uuid)) {
                        this.leashHolder = candidate;
                        break;
                    }
                }
            } else if (this.leashNbt.hasKey("X", 99) && this.leashNbt.hasKey("Y", 99) && this.leashNbt.hasKey("Z", 99)) {
                int x = this.leashNbt.getInteger("X");
                int y = this.leashNbt.getInteger("Y");
                int z = this.leashNbt.getInteger("Z");

                // The knot at the saved block is reused, or a new one is spawned there.
                SpawnedMob knot = SpawnedMob.findAt(this.world, x, y, z);

                if (knot == null) {
                    knot = SpawnedMob.spawnAt(this.world, x, y, z);
                }

                this.leashHolder = knot;
            } else {
                this.dropLeash(false, true);
            }
        }

        // Cleared on every path, so recovery runs only once per loaded compound.
        this.leashNbt = null;
    }
}
