package unnamed;

/**
 * The groups that mobs spawn and are counted in: hostile monsters, animals, cave ambience and
 * water creatures, each with the most that may be alive per loaded area.
 */
public enum CreatureType {
    /**
     * Only MONSTER is not peaceful. AMBIENT and WATER_CREATURE share MobEntity as their class, so
     * the class alone does not tell them apart.
     */
    MONSTER(Monster.class, 70, false),
    CREATURE(Animal.class, 10, true),
    AMBIENT(MobEntity.class, 15, true),
    WATER_CREATURE(MobEntity.class, 5, true);

    private final Class creatureClass;
    private final int maxNumberOfCreature;
    private final boolean peaceful;

    CreatureType(Class creatureClass, int maxNumberOfCreature, boolean peaceful) {
        this.creatureClass = creatureClass;
        this.maxNumberOfCreature = maxNumberOfCreature;
        this.peaceful = peaceful;
    }

    public Class getCreatureClass() {
        return this.creatureClass;
    }

    public int getMaxNumberOfCreature() {
        return this.maxNumberOfCreature;
    }

    public boolean getPeacefulCreature() {
        return this.peaceful;
    }
}
