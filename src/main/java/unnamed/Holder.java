package unnamed;

/**
 * Breeding contract for mobs whose handle is an Animal.
 */
public interface Holder<T extends Animal> extends Mob<T> {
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
