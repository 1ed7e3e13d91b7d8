/*
 * Defines each character attribute as an enum constant carrying a display name, a default value, a
 * category and, for damage kinds, the protection constant that opposes it. Every constructor
 * funnels into the two-argument one, which sets both value and defaultValue; longer overloads then
 * overwrite value or add category, counterpart or description. Because value lives on the enum
 * constant, it is one shared number per attribute across the whole program.
 */
package unnamed;

public enum Attribute
{
    /**
     * These six defaults are copied from BaseAttributes.INSTANCE once, when this enum is
     * initialized, so that instance must be ready first and later changes to its fields do not
     * reach these constants.
     */
    MAX_HEALTH("Здоровье", BaseAttributes.INSTANCE.speedBase, AttributeCategory.BASE),
    MAX_STAMINA("Выносливость", BaseAttributes.INSTANCE.maxLimit, AttributeCategory.BASE),
    MOVE_SPEED("Скорость передвижения", BaseAttributes.INSTANCE.minFraction, AttributeCategory.BASE),
    WEIGHT("Переносимый вес", BaseAttributes.INSTANCE.capacityBase, AttributeCategory.BASE),
    HEALTH_REGEN("Регенерация здоровья", BaseAttributes.INSTANCE.rateBase, AttributeCategory.REGEN),
    STAMINA_REGEN("Регенерация выносливости", BaseAttributes.INSTANCE.dragCoefficient, AttributeCategory.REGEN),

    DAMAGE_BASE_PROTECTION("Устойчивость", 1, AttributeCategory.BASE),
    WEAPON_RELOAD_MOD("Модификатор перезарядки оружия", 0, AttributeCategory.BASE),
    WEAPON_VERTICAL_RECOIL_MOD("Модификатор вертикальной отдачи оружия", 0, AttributeCategory.BASE),
    WEAPON_HORIZONTAL_RECOIL_MOD("Модификатор горизонтальной отдачи оружия", 0, AttributeCategory.BASE),
    WEAPON_ACCURACY_MOD("Модификатор точности оружия", 0, AttributeCategory.BASE),

    BALLISTIC_PROTECTION("Защита от пуль",0, AttributeCategory.PROTECTION),
    CUT_PROTECTION("Защита от удара", 0, AttributeCategory.PROTECTION),
    TOXIC_PROTECTION("Защита от токсинов", 0, AttributeCategory.PROTECTION),
    RADIATION_PROTECTION("Защита от радиации",0, AttributeCategory.PROTECTION),
    EXPLOSION_PROTECTION("Взрывоустойчивость", 0, AttributeCategory.PROTECTION),

    // Урон
    DAMAGE_MOD("Модификатор урона", 1, AttributeCategory.DAMAGE),
    /**
     * Counterparts refer to protection constants declared above, which are already constructed at
     * this point; an entry without a counterpart, such as DAMAGE_MOD, returns null from
     * getCounterpart.
     */
    CUT_DAMAGE("Режущий урон", 0, AttributeCategory.DAMAGE, CUT_PROTECTION),
    TOXIC_DAMAGE("Токсический урон", 0, AttributeCategory.DAMAGE, TOXIC_PROTECTION),
    RADIATION_DAMAGE("Радиационный урон", 0, AttributeCategory.DAMAGE, RADIATION_PROTECTION),
    EXPLOSION_DAMAGE("Урон взрывом", 0, AttributeCategory.DAMAGE, EXPLOSION_PROTECTION);

    private final String displayName;
    private final double defaultValue;
    private double value;
    private AttributeCategory category;
    private String description;
    private Attribute counterpart;

    Attribute(String displayName, double value)
    {
        this.displayName = displayName;
        this.value = value;
        defaultValue = value;
    }

    /**
     * Keeps defaultValue from the first argument but replaces the current value with the second,
     * so the two can differ only through this overload and the one that chains to it.
     */
    Attribute(String displayName, double defaultValue, double value)
    {
        this(displayName, defaultValue);
        this.value = value;
    }

    Attribute(String displayName, double defaultValue, AttributeCategory category)
    {
        this(displayName, defaultValue);
        this.category = category;
    }

    Attribute(String displayName, double defaultValue, double value, AttributeCategory category)
    {
        this(displayName, defaultValue, value);
        this.category = category;
    }

    Attribute(String displayName, double defaultValue, AttributeCategory category, Attribute counterpart)
    {
        this(displayName, defaultValue, category);
        this.counterpart = counterpart;
    }

    Attribute(String displayName, String description, double defaultValue)
    {
        this(displayName, defaultValue);
        this.description = description;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public AttributeCategory getCategory()
    {
        return category;
    }


    public double getDefaultValue()
    {
        return defaultValue;
    }

    public double getValue()
    {
        return value;
    }

    public Attribute getCounterpart()
    {
        return counterpart;
    }
}
