/*
 * Kit and set kinds, each bound to a fixed id from 1 to 7 in declaration order, so id equals
 * ordinal plus one.
 */
package unnamed;

public enum KitSet {
    /**
     * Штурмовик
     */
    STORMTROOPER_SET(1),
    /**
     * Разведчик
     */
    SCOUT_SET(2),
    /**
     * Снайпер
     */
    SNIPER_SET(3),
    /**
     * Боец
     */
    FIGHTER_SET(4),
    EMERGENCY_KIT_1(5),
    EMERGENCY_KIT_10(6),
    EMERGENCY_KIT_25(7);

    public final int id;

    KitSet(int id) {
        this.id = id;
    }
}
