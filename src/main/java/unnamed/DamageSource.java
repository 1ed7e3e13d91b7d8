/*
 * Keeps shared constants for damage from the surroundings, each built by chaining setters that
 * return this. Static factories build sources for mob, player, projectile and explosion damage.
 * Flags are public fields that plain getters return. getDirectAttacker, getSource and getEntity
 * all end in getAttacker, which is null in this base class. createDeathMessage builds a
 * translation key from damageType.
 */
package unnamed;

/**
 * What hurt an entity: a named kind of damage with flags for how armour, creative mode and
 * difficulty treat it, and for attacks the entity behind it.
 */
public class DamageSource {
    /**
     * Each constant is one shared instance with non-final public fields, so setting a flag on one
     * changes it for every use.
     */
    public static final DamageSource inFire = new DamageSource("inFire").setFireDamage();
    public static final DamageSource onFire = new DamageSource("onFire").setDamageBypassesArmor().setFireDamage();
    public static final DamageSource lava = new DamageSource("lava").setFireDamage();
    public static final DamageSource inWall = new DamageSource("inWall").setDamageBypassesArmor();
    public static final DamageSource drown = new DamageSource("drown").setDamageBypassesArmor();
    public static final DamageSource starve = new DamageSource("starve").setDamageBypassesArmor();
    public static final DamageSource cactus = new DamageSource("cactus");
    public static final DamageSource fall = new DamageSource("fall").setDamageBypassesArmor();
    /**
     * The only constant that also harms players in creative mode, and it bypasses armour as well.
     */
    public static final DamageSource outOfWorld = new DamageSource("outOfWorld").setDamageBypassesArmor().setDamageAllowedInCreativeMode();
    /** The source whose range counts as unlimited: the void below the world. */
    public static final DamageSource UNLIMITED = outOfWorld;
    public static final DamageSource generic = new DamageSource("generic").setDamageBypassesArmor();
    public static final DamageSource magic = new DamageSource("magic").setDamageBypassesArmor().setMagicDamage();
    public static final DamageSource wither = new DamageSource("wither").setDamageBypassesArmor();

    public String damageType;
    public boolean isUnblockable;
    public boolean isDamageAllowedInCreativeMode;
    /**
     * setDamageBypassesArmor zeroes this, so every armour-bypassing source costs no hunger, while
     * the rest cost 0.3.
     */
    public float hungerDamage = 0.3F;
    public boolean fireDamage;
    public boolean projectile;
    public boolean difficultyScaled;
    public boolean magicDamage;
    public boolean explosion;

    public DamageSource(String damageType) {
        this.damageType = damageType;
    }

    /**
     * The type name sets the death message key. Here that gives "death.attack.mob", and for
     * players "death.attack.player".
     */
    public static DamageSource causeMobDamage(EntityLiving mob) {
        return new AttackDamageSource("mob", mob);
    }

    public static DamageSource causePlayerDamage(PlayerEntity2 player) {
        return new AttackDamageSource("player", player);
    }

    /**
     * Thrown and arrow sources record both the projectile and whoever launched it, and both are
     * marked as projectiles.
     */
    public static DamageSource causeThrownDamage(Entity thrown, Entity thrower) {
        return new IndirectDamageSource("thrown", thrown, thrower).setProjectile();
    }

    public static DamageSource causeArrowDamage(Entity arrow, Entity shooter) {
        return new IndirectDamageSource("arrow", arrow, shooter).setProjectile();
    }

    /**
     * Suppose an explosion has a placer: the source is "explosion.player" and credits that placer.
     * A null explosion, or one with no placer, gives a plain "explosion" with no attacker. Both
     * kinds are scaled by difficulty and marked as explosions.
     */
    public static DamageSource fromExplosion(Explosion explosion) {
        EntityLiving placer = explosion != null ? explosion.getExplosivePlacedBy() : null;
        DamageSource source = placer != null ? new AttackDamageSource("explosion.player", placer) : new DamageSource("explosion");
        return source.setDifficultyScaled().setExplosion();
    }

    /**
     * No other setter touches hungerDamage, so its zero holds whatever order the calls are chained
     * in.
     */
    public DamageSource setDamageBypassesArmor() {
        this.isUnblockable = true;
        this.hungerDamage = 0.0F;
        return this;
    }

    public DamageSource setDamageAllowedInCreativeMode() {
        this.isDamageAllowedInCreativeMode = true;
        return this;
    }

    public DamageSource setFireDamage() {
        this.fireDamage = true;
        return this;
    }

    public DamageSource setProjectile() {
        this.projectile = true;
        return this;
    }

    public DamageSource setDifficultyScaled() {
        this.difficultyScaled = true;
        return this;
    }

    public DamageSource setMagicDamage() {
        this.magicDamage = true;
        return this;
    }

    public DamageSource setExplosion() {
        this.explosion = true;
        return this;
    }

    public boolean isUnblockable() {
        return this.isUnblockable;
    }

    public boolean canHarmInCreative() {
        return this.isDamageAllowedInCreativeMode;
    }

    public float getHungerDamage() {
        return this.hungerDamage;
    }

    public boolean isFireDamage() {
        return this.fireDamage;
    }

    public boolean isProjectile() {
        return this.projectile;
    }

    public boolean isDifficultyScaled() {
        return this.difficultyScaled;
    }

    public boolean isMagicDamage() {
        return this.magicDamage;
    }

    public boolean isExplosion() {
        return this.explosion;
    }

    public String getDamageType() {
        return this.damageType;
    }

    /**
     * Always returns this same instance.
     */
    public DamageSource getDamageSource() {
        return this;
    }

    /** The entity credited with the damage, if any. */
    public Entity getAttacker() {
        return null;
    }

    /** The entity that actually touched the victim (an arrow rather than its shooter). */
    public Entity getDirectAttacker() {
        return this.getAttacker();
    }

    /** A second name of getEntity. */
    public Entity getSource() {
        return this.getEntity();
    }

    public Entity getEntity() {
        return this.getAttacker();
    }

    /**
     * Sources of this base class never count as mob attacks.
     */
    public boolean isMobAttack() {
        return false;
    }

    public ChatComponent createDeathMessage(EntityLiving victim) {
        // The killer comes from the victim's own record, not from this source's attacker, so even
        // sources like fall can name a killer.
        EntityLiving killer = victim.getAttackingEntity();
        String key = "death.attack." + this.damageType;
        String killerKey = key + ".player";
        // Take damageType "fall". With a killer and a translation for "death.attack.fall.player",
        // the message uses that key with the victim's and the killer's names. Otherwise it uses
        // "death.attack.fall" with the victim's name only.
        return killer != null && Translations.hasTranslation(killerKey)
                ? new TranslatableText(killerKey, new Object[] { victim.getDisplayName(), killer.getDisplayName() })
                : new TranslatableText(key, new Object[] { victim.getDisplayName() });
    }
}
