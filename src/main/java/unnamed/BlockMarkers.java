/*
 * Keeps four static groups of block markers: unordered temporary markers, name-keyed markers,
 * highlights, and an ordered list of timed markers that count down. Callers add markers through
 * the add/put methods and ask the world to recompute block light at marker positions through the
 * refresh methods. update() is meant to run once per tick: it counts down each timed marker and,
 * when one expires, zeroes its light and relights its six neighbours. The clear methods only empty
 * a collection and do no lighting work, so light left by cleared markers stays until something
 * else recomputes it.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Tracks marked block positions and refreshes their block light.
 */
public class BlockMarkers
{
    public static Set<BlockMarker> tempBlocks = new HashSet<>();
    public static HashMap<String, BlockMarker> namedBlocks = new HashMap<>();
    public static Set<BlockMarker> highlights = new HashSet<>();
    /**
     * A list rather than a set, because update() walks it by index and removes expired entries in
     * place.
     */
    public static ArrayList<BlockMarker> timedBlocks = new ArrayList<>();
    private static final GameClient game = GameClient.getInstance();

    public static void addTimedBlock(int x, int y, int z, int ticks)
    {
        // The tick count is the number of update() calls the marker survives before the one that
        // removes it; see update().
        timedBlocks.add(new BlockMarker(x, y, z, ticks));
    }

    public static void addTempBlock(int x, int y, int z)
    {
        tempBlocks.add(new BlockMarker(x, y, z, 0));
    }

    public static void putNamedBlock(String name, int x, int y, int z)
    {
        // A second put under the same name replaces the earlier marker without relighting its old
        // position; removeNamedBlock does relight.
        namedBlocks.put(name, new BlockMarker(x, y, z, 0));
    }

    public static void addHighlight(int x, int y, int z)
    {
        highlights.add(new BlockMarker(x, y, z, 0));
    }

    /**
     * Linear scan that compares raw x, y and z fields, so the result does not depend on how
     * BlockMarker defines equality or hashing. An empty set returns false at once.
     */
    public static boolean containsPoint(int x, int y, int z, Set<BlockMarker> set)
    {
        boolean found = false;

        if(set.size() == 0)
        {
            return false;
        }
        for(BlockMarker key : set)
        {
            if(key.x == x && key.y == y && key.z == z)
            {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Scans every entry's marker for an exact coordinate match and returns on the first hit; names
     * play no part in the match.
     */
    public static boolean containsNamedPoint(int x, int y, int z, Map<String, BlockMarker> blocks)
    {
        if(blocks.size() == 0)
        {
            return false;
        }
        for(Object o : blocks.keySet())
        {
            String name = (String)o;
            BlockMarker key = blocks.get(name);
            if(key.x == x && key.y == y && key.z == z)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Decrements each timed marker first and removes it only once ticksLeft drops below zero. A
     * marker added with ticks = 2 goes 2 to 1, then 1 to 0, and is removed on the third call.
     */
    public static void update()
    {
        if(timedBlocks.size() != 0)
        {
            for(int i = 0; i < timedBlocks.size(); i++)
            {
                BlockMarker block = timedBlocks.get(i);
                block.ticksLeft--;

                if(block.ticksLeft < 0)
                {
                    timedBlocks.remove(i);
                    // Removing at i shifts the next marker into slot i, so the index steps back to
                    // avoid skipping that marker.
                    i--;

                    // update lighting for this block and its surrounding blocks
                    game.world.setLightValue(EnumSkyBlock.Block, block.x, block.y, block.z, 0);
                    // The six face neighbours are relit after the marker's own light is zeroed, so
                    // light that spread from it is recomputed around the cleared spot.
                    game.world.updateLightByType(EnumSkyBlock.Block, block.x, block.y + 1, block.z);
                    game.world.updateLightByType(EnumSkyBlock.Block, block.x, block.y - 1, block.z);
                    game.world.updateLightByType(EnumSkyBlock.Block, block.x - 1, block.y, block.z);
                    game.world.updateLightByType(EnumSkyBlock.Block, block.x + 1, block.y, block.z);
                    game.world.updateLightByType(EnumSkyBlock.Block, block.x, block.y, block.z - 1);
                    game.world.updateLightByType(EnumSkyBlock.Block, block.x, block.y, block.z + 1);
                }
            }
        }
    }

    /**
     * Recomputes block light at each temporary marker's own position only; the set itself is left
     * unchanged.
     */
    public static void refreshTempBlocks()
    {
        if(tempBlocks.size() != 0)
        {
            for(BlockMarker block : tempBlocks)
            {
                GameClient.getInstance().world.updateLightByType(EnumSkyBlock.Block, block.x, block.y, block.z);
            }
        }
    }

    public static void removeNamedBlock(String name)
    {
        // Map.remove returns null for an unknown name, and then no lighting update is made.
        BlockMarker marker = BlockMarkers.namedBlocks.remove(name);
        if(marker != null)
        {
            // update light data for the removed marker
            GameClient.getInstance().world.updateLightByType(EnumSkyBlock.Block, marker.x, marker.y, marker.z);
        }
    }

    /**
     * Same per-position relight as refreshTempBlocks, applied to the highlight set.
     */
    public static void refreshHighlights()
    {
        if(highlights.size() != 0)
        {
            for(BlockMarker block : highlights)
            {
                GameClient.getInstance().world.updateLightByType(EnumSkyBlock.Block, block.x, block.y, block.z);
            }
        }
    }

    public static void clearTempBlocks()
    {
        tempBlocks.clear();
    }

    public static void clearNamedBlocks()
    {
        namedBlocks.clear();
    }

    public static void clearHighlights()
    {
        highlights.clear();
    }
}
