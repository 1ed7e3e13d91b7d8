package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a potion's brew bits (its damage value): the low four bits pick the potion type, bit 5
 * (32) makes it stronger, bit 6 (64) makes it last longer. The brew key of an ingredient is the
 * type number that it brews.
 */
public class PotionHelper {
    /**
     * Masking to 0..15 always stays within the 16 slots of TYPES.
     */
    public static final int TYPE_MASK = 15;
    public static final int STRONG_BIT = 32;
    public static final int LONG_BIT = 64;
    /** Colour of a bottle with no effect in it: plain water. */
    public static final int WATER_COLOR = 3694022;

    /** The effect each type number brews; index 0 and unlisted types brew nothing. */
    private static final Potion[] TYPES = new Potion[16];

    static {
        TYPES[1] = Potion.regeneration;
        TYPES[2] = Potion.moveSpeed;
        TYPES[3] = Potion.fireResistance;
        TYPES[4] = Potion.poison;
        TYPES[5] = Potion.heal;
        TYPES[6] = Potion.nightVision;
        TYPES[8] = Potion.weakness;
        TYPES[9] = Potion.damageBoost;
        TYPES[10] = Potion.moveSlowdown;
        TYPES[12] = Potion.harm;
        TYPES[13] = Potion.waterBreathing;
        TYPES[14] = Potion.invisibility;
    }

    /** Brew key of pufferfish: it brews water breathing. */
    public static final String pufferfishEffect = "13";

    /**
     * Entries are never removed. The key is the full damage value, so values that differ only in
     * bits the colour ignores are stored separately.
     */
    private static final Map<Integer, Integer> colorCache = new HashMap<>();

    /** The effects a potion with these brew bits gives; empty for water and unknown types. */
    public static List<PotionEffect> getPotionEffects(int damage) {
        List<PotionEffect> effects = new ArrayList<>();
        Potion potion = TYPES[damage & TYPE_MASK];
        if (potion == null) {
            return effects;
        }
        boolean strong = (damage & STRONG_BIT) != 0;
        boolean extended = (damage & LONG_BIT) != 0;
        int duration;
        if (potion.isInstant()) {
            duration = 1;
        } else {
            // Three minutes, eight when extended; a stronger brew lasts half as long.
            duration = extended ? 9600 : 3600;
            if (strong) {
                duration /= 2;
            }
        }
        // A strong brew gets amplifier 1; otherwise it is 0.
        effects.add(new PotionEffect(potion.getId(), duration, strong ? 1 : 0));
        return effects;
    }

    /**
     * The colour of the liquid of a potion with these brew bits: the mean colour of its effects,
     * or water's colour when it has none. With useCache the colour is kept per brew bits.
     */
    public static int getColorValue(int damage, boolean useCache) {
        if (useCache) {
            Integer cached = colorCache.get(damage);
            if (cached != null) {
                return cached;
            }
        }
        List<PotionEffect> effects = getPotionEffects(damage);
        int color = WATER_COLOR;
        if (!effects.isEmpty()) {
            float r = 0.0F;
            float g = 0.0F;
            float b = 0.0F;
            float weight = 0.0F;
            for (PotionEffect effect : effects) {
                int c = Potion.potions[effect.id].getLiquidColor();
                // Each effect counts amplifier + 1 times, so a strong effect weighs double in the
                // mean.
                for (int i = 0; i <= effect.amplifier; ++i) {
                    r += (c >> 16 & 255) / 255.0F;
                    g += (c >> 8 & 255) / 255.0F;
                    b += (c & 255) / 255.0F;
                    ++weight;
                }
            }
            // Weight is at least 1 here, because the list is not empty, so there is no division by
            // zero.
            color = (int) (r / weight * 255.0F) << 16 | (int) (g / weight * 255.0F) << 8 | (int) (b / weight * 255.0F);
        }
        if (useCache) {
            colorCache.put(damage, color);
        }
        return color;
    }
}
