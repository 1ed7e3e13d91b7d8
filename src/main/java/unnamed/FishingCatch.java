package unnamed;

import java.util.Random;

/**
 * What a bite on the fishing hook brings up: a fish, junk or a treasure, each counted under a
 * stat of its own. The first enchantment level passed in makes junk rarer and treasure commoner,
 * the second makes both junk and treasure rarer.
 */
public enum FishingCatch {
    FISH(new StatBase("stat.fishCaught"), Items.fish),
    JUNK(new StatBase("stat.junkFished"), Items.leather, Items.bowl, Items.stick, Items.string, Items.bone, Items.rottenFlesh),
    TREASURE(new StatBase("stat.treasureFished"), Items.saddle, Items.nameTag, Items.book);

    public final StatBase stat;
    public final Item[] items;

    FishingCatch(StatBase stat, Item... items) {
        this.stat = stat;
        this.items = items;
    }

    /** The kind of catch for the roll (0 to 1): junk below the junk chance, treasure in the next band, else fish. */
    public static FishingCatch select(float roll, int luck, int lure) {
        // Luck 2 and lure 1 give junk 0.04 and treasure 0.06, so rolls from 0.04 up to 0.10 bring
        // treasure.
        float junk = Math.max(0.0F, 0.1F - luck * 0.025F - lure * 0.01F);
        // Both bands clamp at 0, so high levels remove a band instead of going negative.
        float treasure = Math.max(0.0F, 0.05F + luck * 0.01F - lure * 0.01F);
        if (roll < junk) {
            return JUNK;
        }
        if (roll < junk + treasure) {
            return TREASURE;
        }
        return FISH;
    }

    /** One item of the kind the roll selects, picked at random among the kind's items. */
    public static ItemStack rollItem(Random rand, float roll, int luck, int lure) {
        FishingCatch kind = select(roll, luck, lure);
        // Every item of the chosen kind is equally likely.
        return new ItemStack(kind.items[rand.nextInt(kind.items.length)]);
    }
}
