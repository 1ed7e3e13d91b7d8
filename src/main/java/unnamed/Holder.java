package unnamed;

/**
 * Breeding contract for mobs whose handle is an ageable mob (an Animal, or a Villager for machines).
 */
public interface Holder<T extends AgeableMob> extends Mob<T> {
    boolean canFeed(ItemStack2 items);
    boolean canBreed(Animal partner);
    void breedWith(Animal partner);
    Animal getMate();
    boolean isInLove();
    void resetLove();
    /**
     * Takes a Holder, while canBreed takes an Animal.
     */
    boolean canMate(Holder partner);
}
