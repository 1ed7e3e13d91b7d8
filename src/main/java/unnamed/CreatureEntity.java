package unnamed;

/**
 * A mob that walks by path-finding: it may be kept to a home area, chooses spots by how much it
 * likes the block, fights a target, and may be tamed by a player whose name it keeps.
 */
public abstract class CreatureEntity extends MobEntity {
    public int homeX;
    public int homeY;
    public int homeZ;
    public float homeRadius = -1.0F;
    public Entity target;
    public String ownerName = "";
    public boolean aiEnabled = true;
    public boolean attacking;
    public boolean mating;

    public CreatureEntity(World world) {
        super(world);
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

    public Entity getAttackTarget() {
        return this.target;
    }

    public void setAttackTarget(Entity target) {
        this.target = target;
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
        float damage = damageAttribute == null ? 2.0F : (float) damageAttribute.getAttributeValue();
        boolean hit = target.attackEntityFrom(DamageSource.causeMobDamage(this), damage);
        if (hit) {
            this.setLastAttacker(target);
        }
        return hit;
    }

    // ---- home area ----

    public void setHomeArea(int x, int y, int z, int radius) {
        this.homeX = x;
        this.homeY = y;
        this.homeZ = z;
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
        return dx * dx + dy * dy + dz * dz < this.homeRadius * this.homeRadius;
    }

    public boolean isValidPosition(int x, int y, int z) {
        return this.isWithinHome(x, y, z);
    }

    public boolean isWithinHomeDistance() {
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
        return this.isTamed() ? this.world.getPlayerEntityByName(this.ownerName) : null;
    }

    /** Whether a tamed mob may attack the target on its owner's behalf. */
    public boolean shouldAttack(EntityLiving target, EntityLiving owner) {
        if (target instanceof CreatureEntity && ((CreatureEntity) target).isTamed()) {
            return ((CreatureEntity) target).getOwner() != owner;
        }
        return !(target instanceof PlayerEntity2 && owner instanceof PlayerEntity2 && !((PlayerEntity2) owner).canAttackPlayer((PlayerEntity2) target));
    }

    @Override
    public void writeMobNbt(DataComponent tag) {
        super.writeMobNbt(tag);
        tag.setString("Owner", this.ownerName == null ? "" : this.ownerName);
    }

    @Override
    public void readMobNbt(DataComponent tag) {
        super.readMobNbt(tag);
        if (tag.hasKey("Owner")) {
            this.ownerName = tag.getString("Owner");
        }
    }
}
