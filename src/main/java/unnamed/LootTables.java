package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The loot that generated chests are filled with, by kind of chest: the weighted entries to draw
 * from and how many draws a chest gets.
 */
public class LootTables {
    public static final String DUNGEON_CHEST = "dungeonChest";

    private static final Map<String, LootTables> tables = new HashMap<>();

    static {
        // get registers the table on first use, so the static block fills the same object later
        // lookups return.
        LootTables dungeon = get(DUNGEON_CHEST);
        // Equal minimum and maximum give every dungeon chest exactly 8 draws.
        dungeon.minRolls = 8;
        dungeon.maxRolls = 8;
        dungeon.add(new WeightedRandomChestContent(Items.saddle, 0, 1, 1, 10));
        dungeon.add(new WeightedRandomChestContent(Items.ironIngot, 0, 1, 4, 10));
        dungeon.add(new WeightedRandomChestContent(Items.bread, 0, 1, 1, 10));
        dungeon.add(new WeightedRandomChestContent(Items.wheat, 0, 1, 4, 10));
        dungeon.add(new WeightedRandomChestContent(Items.gunpowder, 0, 1, 4, 10));
        dungeon.add(new WeightedRandomChestContent(Items.string, 0, 1, 4, 10));
        dungeon.add(new WeightedRandomChestContent(Items.bucket, 0, 1, 1, 10));
        dungeon.add(new WeightedRandomChestContent(Items.goldenApple, 0, 1, 1, 1));
        dungeon.add(new WeightedRandomChestContent(Items.redstone, 0, 1, 4, 10));
        dungeon.add(new WeightedRandomChestContent(Items.record13, 0, 1, 1, 4));
        dungeon.add(new WeightedRandomChestContent(Items.recordCat, 0, 1, 1, 4));
        dungeon.add(new WeightedRandomChestContent(Items.nameTag, 0, 1, 1, 10));
        dungeon.add(new WeightedRandomChestContent(Items.goldenHorseArmor, 0, 1, 1, 2));
        dungeon.add(new WeightedRandomChestContent(Items.ironHorseArmor, 0, 1, 1, 5));
        dungeon.add(new WeightedRandomChestContent(Items.diamondHorseArmor, 0, 1, 1, 1));
    }

    private final List<WeightedRandomChestContent> contents = new ArrayList<>();
    private int minRolls;
    private int maxRolls;

    /** The table of the given kind, made empty on first use. */
    public static LootTables get(String kind) {
        // An unknown kind is not an error: it creates and keeps an empty table with 0 rolls, so
        // getItems gives an empty array and getRolls gives 0.
        return tables.computeIfAbsent(kind, k -> new LootTables());
    }

    public void add(WeightedRandomChestContent content) {
        this.contents.add(content);
    }

    /** The entries a chest of this kind draws from. */
    public static WeightedRandomChestContent[] getItems(String kind, Random random) {
        // toArray makes a new array each call, so callers may reorder it without touching the
        // table; the entries themselves are the table's own objects.
        return get(kind).contents.toArray(new WeightedRandomChestContent[0]);
    }

    /** How many draws a chest of this kind gets, from its minimum to its maximum. */
    public static int getRolls(String kind, Random random) {
        LootTables table = get(kind);
        // nextInt(max - min + 1) gives 0 to max - min, so both ends can come up: 2 to 5 draws
        // nextInt(4). When the minimum is not below the maximum, the minimum is used and the
        // maximum ignored.
        return table.minRolls < table.maxRolls ? table.minRolls + random.nextInt(table.maxRolls - table.minRolls + 1) : table.minRolls;
    }

    /**
     * Stacks of the generator's item, min to max of them in all, split into stacks of at most the
     * item's stack size.
     */
    public static ItemStack[] generateLoot(Random random, ItemStack generator, int min, int max) {
        // The count is drawn before the null checks, so the random source advances the same way
        // even when nothing is made.
        int count = min < max ? min + random.nextInt(max - min + 1) : min;
        if (generator == null || generator.getItem() == null || count <= 0) {
            return new ItemStack[0];
        }
        // At least 1, so an item reporting a stack size of 0 cannot keep the loop below from ever
        // lowering count.
        int limit = Math.max(1, generator.getMaxStackSize());
        List<ItemStack> stacks = new ArrayList<>();
        while (count > 0) {
            // A copy for each stack, so the stacks do not share one object; e.g. 100 with a stack
            // size of 64 gives stacks of 64 and 36.
            ItemStack stack = generator.copy();
            stack.stackSize = Math.min(count, limit);
            count -= stack.stackSize;
            stacks.add(stack);
        }
        return stacks.toArray(new ItemStack[0]);
    }
}
