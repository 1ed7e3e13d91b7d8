/*
 * Builds and queries a shared table that pairs a block, looked up by name, and a meta value with
 * the step sound to play on it. createStepSounds empties the static list and refills it in a fixed
 * order through register, which appends one StepSoundEntry per call, using meta 0 when no meta is
 * given. getSound and getSoundForMeta scan that same list with MapUtil2.find and compare blocks by
 * reference; the first ignores meta and the second requires it to match. Lookups see entries only
 * after createStepSounds has run, and every caller of createStepSounds or getEntries holds the
 * same live list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public class BlockStepSounds {

    /**
     * Static, so all callers and every BlockStepSounds instance share one table. It stays empty
     * until createStepSounds runs, and register appends to it without checking for an existing
     * block and meta pair.
     */
    private static final List<StepSoundEntry> entries = new ArrayList<>();

    /**
     * Returns the list object itself rather than a copy. A list obtained from an earlier call is
     * therefore emptied and refilled in place when this runs again.
     */
    public static List<StepSoundEntry> createStepSounds() {
        // Clearing first makes a repeated call rebuild the table rather than add a second set of
        // entries. The list then holds exactly one entry per register call below.
        entries.clear();

        // Calls without a meta argument store meta 0. getSoundForMeta matches such an entry only
        // when asked for meta 0, while getSound's block-only test accepts it for the block
        // whatever meta the caller has.
        register(blockFromName("stone"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("grass"), Sounds.BLOCK_GRASS_STEP);
        register(blockFromName("dirt"), Sounds.BLOCK_DIRT_STEP);
        register(blockFromName("cobblestone"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("planks"), Sounds.BLOCK_WOOD_STEP);
        // Further entries for the same block carry their own meta. For planks,
        // getSoundForMeta(planks, 4) matches only the meta 4 entry and gives BLOCK_METAL_STEP, and
        // meta 0 gives BLOCK_WOOD_STEP. Meta 2 matches none of the four planks entries, because
        // the lookup does not fall back to the meta 0 one.
        register(blockFromName("planks"), 1, Sounds.BLOCK_GRASS_STEP);
        register(blockFromName("planks"), 3, Sounds.BLOCK_GRASS_STEP);
        register(blockFromName("planks"), 4, Sounds.BLOCK_METAL_STEP);
        register(blockFromName("bedrock"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("flowing_water"), Sounds.BLOCK_WATER_STEP);
        register(blockFromName("water"), Sounds.BLOCK_WATER_STEP);
        register(blockFromName("sand"), Sounds.BLOCK_SAND_STEP);
        register(blockFromName("gravel"), Sounds.BLOCK_GRAVEL_STEP);
        register(blockFromName("gold_ore"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("iron_ore"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("coal_ore"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("log"), Sounds.BLOCK_HARDWOOD_STEP);
        register(blockFromName("leaves"), Sounds.BLOCK_GRASS_STEP);
        register(blockFromName("glass"), Sounds.BLOCK_GLASS_STEP);
        register(blockFromName("lapis_ore"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("lapis_block"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("sandstone"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("wool"), Sounds.BLOCK_CONCRETE_STEP);
        // Wool has three entries: BLOCK_CONCRETE_STEP for meta 0 and BLOCK_METAL_STEP for metas 7
        // and 9. Any other wool meta finds nothing through getSoundForMeta.
        register(blockFromName("wool"), 7, Sounds.BLOCK_METAL_STEP);
        register(blockFromName("wool"), 9, Sounds.BLOCK_METAL_STEP);
        register(blockFromName("gold_block"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("iron_block"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("double_stone_slab"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("stone_slab"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("brick_block"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("bookshelf"), Sounds.BLOCK_WOOD_STEP);
        register(blockFromName("mossy_cobblestone"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("obsidian"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("oak_stairs"), Sounds.BLOCK_WOOD_STEP);
        register(blockFromName("chest"), Sounds.BLOCK_WOOD_STEP);
        register(blockFromName("diamond_ore"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("diamond_block"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("wooden_door"), Sounds.BLOCK_WOOD_STEP);
        register(blockFromName("stone_stairs"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("iron_door"), Sounds.BLOCK_METAL_STEP);
        register(blockFromName("redstone_ore"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("lit_redstone_ore"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("snow_layer"), Sounds.BLOCK_SNOW_STEP);
        register(blockFromName("ice"), Sounds.BLOCK_ICE_STEP);
        register(blockFromName("snow"), Sounds.BLOCK_SNOW_STEP);
        register(blockFromName("clay"), Sounds.BLOCK_METAL_STEP);
        register(blockFromName("soul_sand"), Sounds.BLOCK_MUD_STEP);
        register(blockFromName("glowstone"), Sounds.BLOCK_METAL_STEP);
        register(blockFromName("stained_glass"), Sounds.BLOCK_CONCRETE_STEP);
        // Through getSoundForMeta, stained_glass gives BLOCK_CONCRETE_STEP for meta 0 and
        // BLOCK_GLASS_STEP only for meta 15. getSound's block-only test is satisfied by either
        // entry.
        register(blockFromName("stained_glass"), 15, Sounds.BLOCK_GLASS_STEP);
        register(blockFromName("stonebrick"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("iron_bars"), Sounds.BLOCK_METAL_STEP);
        register(blockFromName("glass_pane"), Sounds.BLOCK_GLASS_STEP);
        register(blockFromName("brick_stairs"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("stone_brick_stairs"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("mycelium"), Sounds.BLOCK_GRASS_STEP);
        register(blockFromName("nether_brick"), Sounds.BLOCK_METAL_STEP);
        register(blockFromName("nether_brick_fence"), Sounds.BLOCK_METAL_STEP);
        register(blockFromName("nether_brick_stairs"), Sounds.BLOCK_METAL_STEP);
        register(blockFromName("cauldron"), Sounds.BLOCK_METAL_STEP);
        register(blockFromName("redstone_lamp"), Sounds.BLOCK_METAL_STEP);
        register(blockFromName("double_wooden_slab"), Sounds.BLOCK_WOOD_STEP);
        // The two slab blocks follow the same meta layout as planks: meta 0 wood, metas 1 and 3
        // grass, meta 4 metal.
        register(blockFromName("double_wooden_slab"), 1, Sounds.BLOCK_GRASS_STEP);
        register(blockFromName("double_wooden_slab"), 3, Sounds.BLOCK_GRASS_STEP);
        register(blockFromName("double_wooden_slab"), 4, Sounds.BLOCK_METAL_STEP);
        register(blockFromName("wooden_slab"), Sounds.BLOCK_WOOD_STEP);
        register(blockFromName("wooden_slab"), 1, Sounds.BLOCK_GRASS_STEP);
        register(blockFromName("wooden_slab"), 3, Sounds.BLOCK_GRASS_STEP);
        register(blockFromName("wooden_slab"), 4, Sounds.BLOCK_METAL_STEP);
        register(blockFromName("sandstone_stairs"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("emerald_ore"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("emerald_block"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("spruce_stairs"), Sounds.BLOCK_GRASS_STEP);
        register(blockFromName("birch_stairs"), Sounds.BLOCK_WOOD_STEP);
        register(blockFromName("jungle_stairs"), Sounds.BLOCK_GRASS_STEP);
        register(blockFromName("beacon"), Sounds.BLOCK_METAL_STEP);
        register(blockFromName("cobblestone_wall"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("redstone_block"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("quartz_ore"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("quartz_block"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("quartz_stairs"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("stained_glass_pane"), Sounds.BLOCK_GLASS_STEP);
        register(blockFromName("leaves2"), Sounds.BLOCK_GRASS_STEP);
        register(blockFromName("log2"), Sounds.BLOCK_HARDWOOD_STEP);
        register(blockFromName("acacia_stairs"), Sounds.BLOCK_METAL_STEP);
        register(blockFromName("dark_oak_stairs"), Sounds.BLOCK_WOOD_STEP);
        register(blockFromName("hay_block"), Sounds.BLOCK_GRASS_STEP);
        register(blockFromName("carpet"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("hardened_clay"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("stained_hardened_clay"), Sounds.BLOCK_CONCRETE_STEP);
        // clay already has a meta 0 entry with BLOCK_METAL_STEP further up. Both entries satisfy
        // both lookups, so which sound comes back depends on the entry MapUtil2.find selects.
        register(blockFromName("clay"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("coal_block"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("packed_ice"), Sounds.BLOCK_ICE_STEP);
        register(blockFromName("end_stone"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("new_stone_1"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("new_stone_2"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("new_grass_1"), Sounds.BLOCK_GRASS_STEP);
        register(blockFromName("new_grass_2"), Sounds.BLOCK_GRASS_STEP);
        register(blockFromName("new_grass_3"), Sounds.BLOCK_GRASS_STEP);
        register(blockFromName("new_dirt_1"), Sounds.BLOCK_DIRT_STEP);
        register(blockFromName("new_dirt_2"), Sounds.BLOCK_DIRT_STEP);
        register(blockFromName("new_sand_1"), Sounds.BLOCK_SAND_STEP);
        register(blockFromName("new_sand_2"), Sounds.BLOCK_SAND_STEP);
        // Block0 to Block57 are resolved by name like the rest, and each gets a single meta 0
        // entry.
        register(blockFromName("Block0"), Sounds.BLOCK_WOOD_STEP);
        register(blockFromName("Block1"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block2"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block3"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block4"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block5"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block6"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block7"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block8"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block9"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block10"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block11"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block12"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block13"), Sounds.BLOCK_WOOD_STEP);
        register(blockFromName("Block14"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block15"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block16"), Sounds.BLOCK_METAL_STEP);
        register(blockFromName("Block17"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block18"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block19"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block20"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block21"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block22"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block23"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block24"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block25"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block26"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block27"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block28"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block29"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block30"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block31"), Sounds.BLOCK_METAL_STEP);
        register(blockFromName("Block32"), Sounds.BLOCK_SAND_STEP);
        register(blockFromName("Block33"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block34"), Sounds.BLOCK_WOOD_STEP);
        register(blockFromName("Block35"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block36"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block37"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block38"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block39"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block40"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block41"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block42"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block43"), Sounds.BLOCK_WOOD_STEP);
        register(blockFromName("Block44"), Sounds.BLOCK_METAL_STEP);
        register(blockFromName("Block45"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block46"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block47"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block48"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block49"), Sounds.BLOCK_WOOD_STEP);
        register(blockFromName("Block50"), Sounds.BLOCK_SAND_STEP);
        register(blockFromName("Block51"), Sounds.BLOCK_WOOD_STEP);
        register(blockFromName("Block52"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block53"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block54"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block55"), Sounds.BLOCK_CONCRETE_STEP);
        register(blockFromName("Block56"), Sounds.BLOCK_METAL_STEP);
        register(blockFromName("Block57"), Sounds.BLOCK_CONCRETE_STEP);

        // The caller receives the shared list itself, the same object getEntries returns. Adding
        // to or removing from it changes what later lookups find.
        return entries;
    }

    /**
     * Shorthand for meta 0, so getSoundForMeta finds entries registered this way only when asked
     * for meta 0.
     */
    public static void register(Block2 block, Sounds sound) {
        register(block, 0, sound);
    }

    /**
     * Register a block and meta combination for a step sound
     * @param block the block to register
     * @param meta the meta value of the block
     * @param sound the sound to play
     */
    public static void register(Block2 block, int meta, Sounds sound) {
        // Appends only. Registering the same block and meta pair twice leaves two entries, and the
        // order of the calls becomes the order of the list.
        entries.add(new StepSoundEntry(block, meta, sound));
    }

    /**
     * Resolves each name through Block2.getByName at registration time. The entry therefore holds
     * the block reference that both lookups later compare with ==.
     */
    private static Block2 blockFromName(String name) {
        return Block2.getByName(name);
    }

    /**
     * Get the sound that should be played on this block
     * @param state the Block2 to look for a step sound for
     * @return the sound, may be null
     */
    @Nullable
    public Sounds getSound(Block2 state) {
        // The predicate compares only the block reference, so any entry for that block qualifies
        // whatever its meta; for planks that is any of its four entries. The method is not static
        // but reads the static list, so every instance answers the same way. A null from find
        // becomes a null sound instead of being dereferenced.
        StepSoundEntry entry = MapUtil2.find(entries, (Predicate<StepSoundEntry>) entry1 -> entry1.getBlock() == state);
        return entry == null ? null : entry.getSound();
    }

    /**
     * Get the sound that should be played for this block and meta combination
     * @param state the Block2 to look for a step sound for
     * @param meta the meta value of the block to search for
     * @return the sound, may be null
     */
    @Nullable
    public static Sounds getSoundForMeta(Block2 state, int meta) {
        // Both the block reference and the exact meta must match. A block registered only without
        // a meta therefore answers just for meta 0: wool with meta 7 gives BLOCK_METAL_STEP, while
        // wool with meta 8 matches no entry.
        StepSoundEntry entry = MapUtil2.find(entries, (Predicate<StepSoundEntry>) entry1 -> entry1.getBlock() == state && entry1.getMeta() == meta);
        return entry == null ? null : entry.getSound();
    }

    /**
     * Exposes the live static list without copying it. It is empty until createStepSounds has run.
     */
    public static List<StepSoundEntry> getEntries() {
        return entries;
    }
}
