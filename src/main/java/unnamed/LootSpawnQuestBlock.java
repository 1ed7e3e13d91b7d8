package unnamed;

/**
 * Quest variant of the loot block, with no index and a different creative tab.
 */
public class LootSpawnQuestBlock extends zq{

    public LootSpawnQuestBlock(String texture, float height)
    {
        super(0);
        c(texture);
        b(texture);
        a(Kd.g);
        a(e);
        // Height sets the top of the bounding box, with a default of 0.5.
        c(0, 0, 0, 1, height, 1);
    }

    public LootSpawnQuestBlock(String texture){
        this(texture, .5f);
    }

    @Override
    public void a_17(Wv world, int x, int y, int z) {}

    @Override
    public Ux a(WB world, int meta)
    {
        // Creates a quest loot box instead of a plain loot spawn tile entity.
        return new QuestLootBox();
    }


}
