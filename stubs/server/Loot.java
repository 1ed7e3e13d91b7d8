// Part of the stand-in game server (see GameServer): what a loot chest holds when it is first
// opened. The stand-in has no loot tables; a loot chest (LootSpawnBlock, LootSpawnQuestBlock)
// holds a few of the kit's things: rounds for its gun and planks.
package server;

import unnamed.Block2;
import unnamed.Blocks;
import unnamed.GunsMod;
import unnamed.Item;
import unnamed.ItemGrid2;
import unnamed.ItemStack;
import unnamed.LootSpawnBlock;
import unnamed.LootSpawnQuestBlock;

final class Loot {
    private Loot() {
    }

    /** The grid, with the loot put in when the block is a loot chest's. */
    static ItemGrid2 fill(ItemGrid2 grid, Block2 block) {
        if (block instanceof LootSpawnBlock || block instanceof LootSpawnQuestBlock) {
            if (GunsMod.ammo545 != null) {
                grid.put(0, 0, new ItemStack(GunsMod.ammo545, 30), true);
            }
            grid.put(0, 0, new ItemStack(Item.getItemFromBlock(Blocks.PLANKS), 16), true);
        }
        return grid;
    }
}
