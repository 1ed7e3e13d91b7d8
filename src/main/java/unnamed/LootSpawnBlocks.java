/*
 * Declares the loot spawn blocks as static fields and registers them. There are sixteen
 * LootSpawnBlock instances with loot indices 0 to 15 and one LootSpawnQuestBlock, all constructed
 * when the class is initialized. registerAll then hands each block to ItemRegistrar under the
 * block's getName().
 */
package unnamed;

import java.lang.reflect.Field;

public class LootSpawnBlocks {


    public static final LootSpawnBlock lootSpawn   = new LootSpawnBlock("lootSpawn", 0);
    public static final LootSpawnBlock lootSpawn1   = new LootSpawnBlock("lootSpawn1", 1);
    public static final LootSpawnBlock lootSpawn2   = new LootSpawnBlock("lootSpawn2", 2);
    public static final LootSpawnBlock lootSpawn3   = new LootSpawnBlock("lootSpawn3", 3);
    public static final LootSpawnBlock lootSpawn4   = new LootSpawnBlock("lootSpawn4", 4);
    public static final LootSpawnBlock lootSpawn5   = new LootSpawnBlock("lootSpawn5", 5);

    /**
     * Indices 6 to 8 pass height 1, a full-height box; every other loot block uses the 0.5
     * default.
     */
    public static final LootSpawnBlock lootSpawn6   = new LootSpawnBlock("lootSpawn6", 6, 1);
    public static final LootSpawnBlock lootSpawn7   = new LootSpawnBlock("lootSpawn7", 7, 1);
    public static final LootSpawnBlock lootSpawn8   = new LootSpawnBlock("lootSpawn8", 8, 1);



    public static final LootSpawnBlock lootSpawn9   = new LootSpawnBlock("lootSpawn9", 9);
    public static final LootSpawnBlock lootSpawn10   = new LootSpawnBlock("lootSpawn10", 10);
    public static final LootSpawnBlock lootSpawn11   = new LootSpawnBlock("lootSpawn11", 11);
    public static final LootSpawnBlock lootSpawn12   = new LootSpawnBlock("lootSpawn12", 12);
    public static final LootSpawnBlock lootSpawn13   = new LootSpawnBlock("lootSpawn13", 13);
    public static final LootSpawnBlock lootSpawn14   = new LootSpawnBlock("lootSpawn14", 14);
    public static final LootSpawnBlock lootSpawn15   = new LootSpawnBlock("lootSpawn15", 15);

    public static final LootSpawnQuestBlock lootSpawnQuest   = new LootSpawnQuestBlock("lootSpawnQuest");

    public static void registerAll(){

        // registers every block declared as a field of this class; failures are ignored
        try {
            // Every declared field is read statically and cast to Block2, so a new field here must
            // be a static Block2; otherwise the exception ends the loop and the fields after it
            // are not registered. Reflection returns the fields in no guaranteed order.
            Field[] fields = LootSpawnBlocks.class.getDeclaredFields();
            for (Field field : fields)
                registerBlock((Block2) field.get(null));
        }catch (Throwable e){}

    }

    private static void registerBlock(Block2 block){
        ItemRegistrar.registerBlock(block,block.getName());
    }

}
