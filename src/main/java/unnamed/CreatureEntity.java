package unnamed;

import java.util.UUID;

/**
 * A mob that walks by path-finding: it may be kept to a home area, chooses spots by how much it
 * likes the block, fights a target, and may be tamed by a player whose name it keeps.
 */
public abstract class CreatureEntity extends MobEntity {
    public int homeX;
    public int homeY;
    public int homeZ;
    /**
     * -1 means no home area; hasHomeRestriction and isWithinHome test for exactly this value.
     */
    public float homeRadius = -1.0F;
    public Entity target;
    /**
     * Empty means untamed; isTamed treats null the same way.
     */
    public String ownerName = "";
    public boolean aiEnabled = true;
    public boolean attacking;
    public boolean mating;
    /** What the simple creature AI walks to: a mate, or a player holding food. */
    public Entity loveTarget;
    public boolean isMoving;
    /** Ticks of panic left after being hurt; while it runs the creature flees faster. */
    public int hurtCooldown;
    public static final UUID panicSpeedBoostId = UUID.fromString("E199AD21-BA8A-4C53-8D13-6182D5C69D3A");
    /**
     * Amount 2.0 with operation 2, flagged not to be saved; updateBreedingState removes it when
     * hurtCooldown runs out.
     */
    public static final AttributeModifier2 panicSpeedBoost = new AttributeModifier2(panicSpeedBoostId, "Fleeing speed bonus", 2.0D, 2).setSaved(false);

    public CreatureEntity(World world) {
        super(world);
        // Runs inside the constructor, so a subclass override runs before that subclass's own
        // field initialisers.
        this.initEntityAI();
    }

    /** Adds the creature's goals; runs once the creature is built. */
    public void initEntityAI() {
    }

    @Override
    public void initAttributes() {
        super.initAttributes();
        // Must follow super.initAttributes, so the attributes exist when their values are set.
        this.applyEntityAttributes();
    }

    /** Sets this kind's attribute values (health, speed…) once they are registered. */
    public void applyEntityAttributes() {
        this.applyAttributes();
    }

    public void applyAttributes() {
    }

    @Override
    public String getAmbientSoundName() {
        // A chain of names down to getAmbientSound; overriding any link changes the sound.
        return this.getLivingSound();
    }

    /** The sound played now and then while alive; none by default. */
    public String getLivingSound() {
        return this.getAmbientSound();
    }

    public String getAmbientSound() {
        return null;
    }

    @Override
    public void fall(float distance) {
        // handleFall calls super.fall directly, so overriding either method does not recurse.
        this.handleFall(distance);
    }

    public void handleFall(float distance) {
        super.fall(distance);
    }

    @Override
    public boolean isImmuneToFire() {
        return this.isFireproof();
    }

    public boolean isFireproof() {
        return this.isImmuneToFire;
    }

    public PathNavigator getNavigator() {
        return this.getNavigation();
    }

    public LookControl getLookHelper() {
        return this.getLookControl();
    }

    public int getIdleTime() {
        return this.idleTime;
    }

    // ---- target ----

    /** The target the AI's goals keep (the mob's vehicle field, which the target goals read). */
    public Entity getAttackTarget() {
        // The target is kept in the vehicle field, which setAttackTarget keeps in step with
        // target.
        return this.getVehicle();
    }

    public void setAttackTarget(Entity target) {
        this.target = target;
        // A target that is not an EntityLiving is still stored in target but clears the vehicle,
        // so getAttackTarget then returns null.
        this.setVehicle(target instanceof EntityLiving ? (EntityLiving) target : null);
    }

    /** The last entity that hurt this one. */
    public EntityLiving getTarget() {
        return this.getRevengeTarget();
    }

    /** Changes whenever this entity is hurt by someone, so a goal can react once per hit. */
    public int getRevision() {
        return this.getRevengeTimer();
    }

    public void setAttacking(boolean attacking) {
        this.attacking = attacking;
    }

    public boolean isMating() {
        return this.mating;
    }

    /** Hits the target with this mob's attack damage and knocks it back a little. */
    public boolean attackEntityAsMob(Entity target) {
        AttributeInstance damageAttribute = this.getAttributeInstance(MobAttributes.attackDamage);
        // 2.0 when this mob has no attack damage attribute.
        float damage = damageAttribute == null ? 2.0F : (float) damageAttribute.getAttributeValue();
        boolean hit = target.attackEntityFrom(DamageSource.causeMobDamage(this), damage);
        if (hit) {
            // Recorded only when the hit landed.
            this.setLastAttacker(target);
        }
        return hit;
    }

    // ---- simple creature AI ----

    @Override
    public void updateAiTick() {
        super.updateAiTick();
        this.updateBreedingState();
    }

    /** Walks toward what findMate picks, reacts to it when near, and wanders now and then. */
    public void updateBreedingState() {
        // Counts down only while positive; on the tick it reaches zero the panic boost comes off.
        // The movement speed attribute must exist here.
        if (this.hurtCooldown > 0 && --this.hurtCooldown == 0) {
            AttributeInstance speed = this.getAttributeInstance(MobAttributes.movementSpeed);
            speed.removeModifier(panicSpeedBoost);
        }
        // Reset every tick; setting it in onNearbyEntity skips the repath and wander below for
        // this tick.
        this.isMoving = false;
        if (this.loveTarget == null) {
            // A new target starts a walk at once; from the next tick it is checked for life and
            // sight.
            this.loveTarget = this.findMate();
            if (this.loveTarget != null) {
                this.getNavigation().tryMoveToEntity(this.loveTarget, 1.0D);
            }
        } else if (this.loveTarget.isAlive()) {
            float distance = this.loveTarget.getDistanceToEntity(this);
            if (this.canEntityBeSeen(this.loveTarget)) {
                this.onNearbyEntity(this.loveTarget, distance);
            }
        } else {
            // A dead target is dropped, and a new one is sought on the next tick.
            this.loveTarget = null;
        }
        // Once the path has ended, a 1 in 20 chance per tick to walk to the target again, as it
        // may have moved.
        if (!this.isMoving && this.loveTarget != null && this.getNavigation().isPathFinished() && this.rand.nextInt(20) == 0) {
            this.getNavigation().tryMoveToEntity(this.loveTarget, 1.0D);
        } else if (!this.isMoving && this.loveTarget == null && (this.rand.nextInt(180) == 0 || this.hurtCooldown > 0) && this.getNavigation().isPathFinished()) {
            this.wanderToBestSpot();
        }
    }

    private void wanderToBestSpot() {
        int bestX = -1;
        int bestY = -1;
        int bestZ = -1;
        // Below any real weight, so a spot is chosen only if its weight beats this.
        float best = -99999.0F;
        for (int i = 0; i < 10; ++i) {
            // Tries offsets of -6 to 6 across and -3 to 3 up or down; posX 10.5 with a roll of 0
            // gives floor(4.5) = 4.
            int x = (int) Math.floor(this.posX + this.rand.nextInt(13) - 6.0D);
            int y = (int) Math.floor(this.posY + this.rand.nextInt(7) - 3.0D);
            int z = (int) Math.floor(this.posZ + this.rand.nextInt(13) - 6.0D);
            float weight = this.getBlockPathWeight(x, y, z);
            if (weight > best) {
                best = weight;
                bestX = x;
                bestY = y;
                bestZ = z;
            }
        }
        // If no weight beat the starting value, the mob stays put.
        if (best > -99999.0F) {
            this.getNavigation().tryMoveTo(bestX, bestY, bestZ, 1.0D);
        }
    }

    /** The entity the simple AI goes after; none by default. */
    public Entity findMate() {
        // Overriding either findMate or getSearchArea works; findMate wins when both are
        // overridden.
        return this.getSearchArea();
    }

    /** A second name of findMate, which some kinds override instead. */
    public Entity getSearchArea() {
        return null;
    }

    /** Called each AI tick while the target from findMate is in sight. */
    public void onNearbyEntity(Entity entity, float distance) {
    }

    public boolean hurt(DamageSource source, float amount) {
        // hurt and damagePlayer call each other, but hurt goes to the superclass directly, so the
        // pair does not loop; feedBy, canDespawn and getExperienceReward follow the same pattern.
        return super.damagePlayer(source, amount);
    }

    @Override
    public boolean damagePlayer(DamageSource source, float amount) {
        return this.hurt(source, amount);
    }

    @Override
    public boolean interactWith(PlayerEntity2 player) {
        return this.feedBy(player);
    }

    /** A player uses the held item on this creature; returns true when that did something. */
    public boolean feedBy(PlayerEntity2 player) {
        return super.interactWith(player);
    }

    public boolean isDead() {
        return this.isDead;
    }

    public boolean canDespawn() {
        return super.canDespawnRandomly();
    }

    @Override
    public boolean canDespawnRandomly() {
        return this.canDespawn();
    }

    public int getMaxSpawnLimit() {
        return 4;
    }

    public int getExperienceReward(PlayerEntity2 player) {
        return super.getExperiencePoints(player);
    }

    @Override
    public int getExperiencePoints(PlayerEntity2 player) {
        return this.getExperienceReward(player);
    }

    // ---- home area ----

    public void setHomeArea(int x, int y, int z, int radius) {
        this.homeX = x;
        this.homeY = y;
        this.homeZ = z;
        // The int radius is kept as a float; a radius of -1 means no home, as after detachHome.
        this.homeRadius = radius;
    }

    public void detachHome() {
        this.homeRadius = -1.0F;
    }

    public boolean hasHomeRestriction() {
        return this.homeRadius != -1.0F;
    }

    public BlockPos getHome() {
        return new BlockPos(this.homeX, this.homeY, this.homeZ);
    }

    public BlockPos getHomePosition() {
        return this.getHome();
    }

    public float getHomeRadius() {
        return this.homeRadius;
    }

    public boolean isWithinHome(int x, int y, int z) {
        if (this.homeRadius == -1.0F) {
            return true;
        }
        double dx = this.homeX - x;
        double dy = this.homeY - y;
        double dz = this.homeZ - z;
        // Strictly inside: with radius 5, a block 3, 4, 0 away has squared distance 25 and counts
        // as outside.
        return dx * dx + dy * dy + dz * dz < this.homeRadius * this.homeRadius;
    }

    public boolean isValidPosition(int x, int y, int z) {
        return this.isWithinHome(x, y, z);
    }

    public boolean isWithinHomeDistance() {
        // Floored, so posX -0.5 gives block -1, not 0.
        return this.isWithinHome((int) Math.floor(this.posX), (int) Math.floor(this.posY), (int) Math.floor(this.posZ));
    }

    /** How much the mob likes standing at the block; higher is better. */
    public float getBlockPathWeight(int x, int y, int z) {
        return 0.0F;
    }

    // ---- owner ----

    public boolean isTamed() {
        return this.ownerName != null && !this.ownerName.isEmpty();
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public void setOwnerName(String name) {
        this.ownerName = name;
    }

    public EntityLiving getOwner() {
        // Null when untamed.
        return this.isTamed() ? this.world.getPlayerEntityByName(this.ownerName) : null;
    }

    /** True when the other creature is on this one's side: both belong to the same owner. */
    public boolean canTarget(EntityLiving other) {
        // An untamed creature is never on anyone's side, not even another untamed one.
        return other instanceof CreatureEntity && this.isTamed() && this.ownerName.equals(((CreatureEntity) other).getOwnerName());
    }

    /** Whether a tamed mob may attack the target on its owner's behalf. */
    public boolean shouldAttack(EntityLiving target, EntityLiving owner) {
        if (target instanceof CreatureEntity && ((CreatureEntity) target).isTamed()) {
            // Another tamed creature may be attacked only when its owner is a different entity,
            // compared by reference.
            return ((CreatureEntity) target).getOwner() != owner;
        }
        // Anything else may be attacked, unless both are players and the owner may not attack that
        // player.
        return !(target instanceof PlayerEntity2 && owner instanceof PlayerEntity2 && !((PlayerEntity2) owner).canAttackPlayer((PlayerEntity2) target));
    }

    @Override
    public void writeMobNbt(DataComponent tag) {
        super.writeMobNbt(tag);
        // A null name is saved as empty, which reads back as untamed.
        tag.setString("Owner", this.ownerName == null ? "" : this.ownerName);
    }

    @Override
    public void readMobNbt(DataComponent tag) {
        super.readMobNbt(tag);
        // Without the key, the name already held is kept.
        if (tag.hasKey("Owner")) {
            this.ownerName = tag.getString("Owner");
        }
    }
}
