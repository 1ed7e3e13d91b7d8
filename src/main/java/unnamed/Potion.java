/*
 * Status effects form a fixed table of singletons: each static field's constructor stores its
 * instance in potions at its id during class initialization, and the chained calls then set the
 * name and attribute modifiers. Behaviour is chosen by comparing an instance's id with the
 * registered effects' ids, not by overriding. isReady decides from the ticks left and the level
 * whether a tick is due, performEffect applies it, and heal and harm go through applyInstant.
 * restore puts level-scaled attribute modifiers on an attribute map and drain takes them off.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A kind of status effect, kept in a table by its id. What it does each tick is in performEffect;
 * attribute changes it makes while active are listed in attributeModifiers.
 */
public class Potion {

    /**
     * Indexed by id, so ids must lie in 0 to 31 or the constructor throws
     * ArrayIndexOutOfBoundsException; a reused id overwrites the earlier entry, and slot 0 stays
     * null because the ids here start at 1.
     */
    public static final Potion[] potions = new Potion[32];
    /** The same table as potions. */
    public static final Potion[] types = potions;

    /**
     * setPotionName must come before addAttributeModifier in each chain, because the modifier
     * copies getName() at that moment and would otherwise carry an empty name. A malformed UUID
     * string makes UUID.fromString throw and fails class initialization.
     */
    public static final Potion moveSpeed = new Potion(1, false, 8171462).setPotionName("potion.moveSpeed")
            .addAttributeModifier(MobAttributes.movementSpeed, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2D, 2);
    public static final Potion moveSlowdown = new Potion(2, true, 5926017).setPotionName("potion.moveSlowdown")
            .addAttributeModifier(MobAttributes.movementSpeed, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15D, 2);
    public static final Potion digSpeed = new Potion(3, false, 14270531).setPotionName("potion.digSpeed");
    public static final Potion digSlowdown = new Potion(4, true, 4866583).setPotionName("potion.digSlowDown");
    public static final Potion damageBoost = new AttributeModifierPotion(5, false, 9643043).setPotionName("potion.damageBoost")
            .addAttributeModifier(MobAttributes.attackDamage, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0D, 2);
    public static final Potion heal = new InstantPotion(6, false, 16262179).setPotionName("potion.heal");
    public static final Potion harm = new InstantPotion(7, true, 4393481).setPotionName("potion.harm");
    public static final Potion jump = new Potion(8, false, 7889559).setPotionName("potion.jump");
    public static final Potion confusion = new Potion(9, true, 5578058).setPotionName("potion.confusion");
    public static final Potion regeneration = new Potion(10, false, 13458603).setPotionName("potion.regeneration");
    public static final Potion resistance = new Potion(11, false, 10044730).setPotionName("potion.resistance");
    public static final Potion fireResistance = new Potion(12, false, 14981690).setPotionName("potion.fireResistance");
    public static final Potion waterBreathing = new Potion(13, false, 3035801).setPotionName("potion.waterBreathing");
    public static final Potion invisibility = new Potion(14, false, 8356754).setPotionName("potion.invisibility");
    public static final Potion blindness = new Potion(15, true, 2039587).setPotionName("potion.blindness");
    public static final Potion nightVision = new Potion(16, false, 2039713).setPotionName("potion.nightVision");
    public static final Potion hunger = new Potion(17, true, 5797459).setPotionName("potion.hunger");
    public static final Potion weakness = new AttributeModifierPotion(18, true, 4738376).setPotionName("potion.weakness")
            .addAttributeModifier(MobAttributes.attackDamage, "22653B89-116E-49DC-9B6B-9971489B5BE5", 2.0D, 0);
    public static final Potion poison = new Potion(19, true, 5149489).setPotionName("potion.poison");
    public static final Potion wither = new Potion(20, true, 3484199).setPotionName("potion.wither");
    public static final Potion healthBoost = new Potion(21, false, 16284963).setPotionName("potion.healthBoost")
            .addAttributeModifier(MobAttributes.maxHealth, "5D6F0BA2-1186-46AC-B896-C61C5CEE99CC", 4.0D, 0);
    public static final Potion absorption = new DrainPotion(22, false, 2445989).setPotionName("potion.absorption");
    public static final Potion saturation = new SaturationPotion(23, false, 16262179).setPotionName("potion.saturation");
    /** Shown while the player stands in a portal. */
    public static final Potion portalEffect = new Potion(24, false, 8388736).setPotionName("potion.portal");
    /** Keeps the player from sprinting and from falling asleep. */
    public static final Potion sleepBlockingEffect = new Potion(25, true, 3355443).setPotionName("potion.sleepBlocking");

    public final int id;
    private final boolean isBadEffect;
    private final int liquidColor;
    private String name = "";
    /**
     * 0.5 for harmful effects and 1.0 for others, set only in the constructor.
     */
    private double effectiveness;
    /**
     * Keyed by attribute in insertion order, so a second modifier for the same attribute replaces
     * the first.
     */
    private final Map<MobAttribute, AttributeModifier2> attributeModifiers = new LinkedHashMap<>();

    public Potion(int id, boolean badEffect, int color) {
        this.id = id;
        potions[id] = this;
        this.isBadEffect = badEffect;
        this.effectiveness = badEffect ? 0.5D : 1.0D;
        this.liquidColor = color;
    }

    public Potion setPotionName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public int getId() {
        return this.id;
    }

    public boolean isBadEffect() {
        return this.isBadEffect;
    }

    public int getLiquidColor() {
        return this.liquidColor;
    }

    public double getEffectiveness() {
        return this.effectiveness;
    }

    public Potion addAttributeModifier(MobAttribute attribute, String uuid, double amount, int operation) {
        this.attributeModifiers.put(attribute, new AttributeModifier2(UUID.fromString(uuid), this.getName(), amount, operation));
        return this;
    }

    public Map<MobAttribute, AttributeModifier2> getAttributeModifiers() {
        return this.attributeModifiers;
    }

    /**
     * What one tick of the effect does to the entity.
     */
    public void performEffect(EntityLiving entity, int amplifier) {
        // Each branch tests id equality with a registered effect, so a subclass instance with that
        // id takes the same branch.
        if (this.id == regeneration.id) {
            if (entity.getHealth() < entity.getMaxHealth()) {
                entity.heal(1.0F);
            }
        } else if (this.id == poison.id) {
            // Damage is dealt only while health is above 1; at 1.5 health one hit leaves 0.5.
            if (entity.getHealth() > 1.0F) {
                entity.attackEntityFrom(DamageSource.magic, 1.0F);
            }
        } else if (this.id == wither.id) {
            // Unlike poison, wither checks no health floor.
            entity.attackEntityFrom(DamageSource.wither, 1.0F);
        } else if (this.id == hunger.id && entity instanceof PlayerEntity2) {
            ((PlayerEntity2) entity).foodStats.foodExhaustionLevel += 0.025F * (amplifier + 1);
        } else if (this.id == saturation.id && entity instanceof PlayerEntity2) {
            // Food is added only where the world is not remote, the server side; level 0 adds 1
            // food point, level 2 adds 3.
            if (!entity.world.isRemote) {
                ((PlayerEntity2) entity).foodStats.addStats(amplifier + 1, 1.0F);
            }
        } else if (this.id == heal.id || this.id == harm.id) {
            // Heal and harm ticks go to applyInstant at full strength with no source; applyInstant
            // routes other ids back here, which cannot loop because heal and harm are matched
            // there first.
            this.applyInstant(null, entity, amplifier, 1.0D);
        }
    }

    /**
     * The one-off effect of an instant potion; strength scales the amount (a splash far from its
     * centre is weaker).
     */
    public void applyInstant(EntityLiving source, EntityLiving target, int amplifier, double strength) {
        if (this.id == heal.id) {
            // The amount is strength times 4 shifted left by the level, rounded half up by the
            // +0.5 and int cast: level 0 at full strength heals 4, level 1 heals 8, and level 0 at
            // strength 0.5 heals (int) 2.5 = 2.
            target.heal((float) (int) (strength * (4 << amplifier) + 0.5D));
        } else if (this.id == harm.id) {
            // Same rounding with base 6: level 0 deals 6, level 1 deals 12.
            target.attackEntityFrom(DamageSource.magic, (float) (int) (strength * (6 << amplifier) + 0.5D));
        } else {
            this.performEffect(target, amplifier);
        }
    }

    public boolean isInstant() {
        return false;
    }

    /**
     * Whether performEffect is due this tick, given the ticks left and the level.
     */
    public boolean isReady(int duration, int amplifier) {
        // Each level halves the interval: regeneration runs every 50 ticks at level 0, 25 at level
        // 1 and 12 at level 2. Hunger and saturation are due every tick, and any other effect
        // never.
        int interval;
        if (this.id == regeneration.id) {
            interval = 50 >> amplifier;
        } else if (this.id == poison.id) {
            interval = 25 >> amplifier;
        } else if (this.id == wither.id) {
            interval = 40 >> amplifier;
        } else {
            return this.id == hunger.id || this.id == saturation.id;
        }
        // Once the shift reaches 0 (regeneration from level 6, poison from level 5) every tick is
        // due, and the check comes first so % never divides by zero. With 100 ticks left at level
        // 0, regeneration is due because 100 % 50 == 0.
        return interval <= 0 || duration % interval == 0;
    }

    public double getAttributeModifier(int amplifier, AttributeModifier2 modifier) {
        // Scales linearly with level: speed's 0.2 becomes 0.4 at level 1, and slowness's -0.15
        // becomes -0.45 at level 2.
        return modifier.getAmount() * (amplifier + 1);
    }

    /**
     * Takes this effect's attribute modifiers off the entity.
     */
    public void drain(EntityLiving entity, AttributeMap attributes, int amplifier) {
        // Removes the registered modifier, whose id is the one restore gives its scaled copy.
        for (Map.Entry<MobAttribute, AttributeModifier2> e : this.attributeModifiers.entrySet()) {
            AttributeInstance instance = attributes.getAttributeInstance(e.getKey());
            // Attributes the entity's map does not have are skipped.
            if (instance != null) {
                instance.removeModifier(e.getValue());
            }
        }
    }

    /**
     * Puts this effect's attribute modifiers on the entity, scaled by the level.
     */
    public void restore(EntityLiving entity, AttributeMap attributes, int amplifier) {
        for (Map.Entry<MobAttribute, AttributeModifier2> e : this.attributeModifiers.entrySet()) {
            AttributeInstance instance = attributes.getAttributeInstance(e.getKey());
            if (instance != null) {
                AttributeModifier2 modifier = e.getValue();
                // The stored modifier is removed before the scaled copy is applied. The copy keeps
                // its id and operation and is named with the level appended, such as
                // "potion.moveSpeed 1".
                instance.removeModifier(modifier);
                instance.applyModifier(new AttributeModifier2(modifier.id, this.getName() + " " + amplifier,
                        this.getAttributeModifier(amplifier, modifier), modifier.getOperation()));
            }
        }
    }
}
