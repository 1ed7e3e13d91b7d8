package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Which step sound each kind of block makes when walked on, applied to the blocks at start-up.
 */
public class StepSoundRegistry {

    /** One block (and metadata, 0 for all of them) with the step sound it gets. */
    public static class Entry {
        private final Block2 block;
        private final int meta;
        private final Sounds sound;

        public Entry(Block2 block, int meta, Sounds sound) {
            this.block = block;
            this.meta = meta;
            this.sound = sound;
        }

        public Block2 getBlock() {
            return this.block;
        }

        public int getMeta() {
            return this.meta;
        }

        public Sounds getSound() {
            return this.sound;
        }
    }

    /** The step sounds of the blocks, one entry each, in a new list. */
    public static List<Entry> createStepSounds() {
        List<Entry> entries = new ArrayList<>();
        add(entries, Blocks.STONE, Sounds.BLOCK_CONCRETE_STEP);
        add(entries, Blocks.COBBLESTONE, Sounds.BLOCK_CONCRETE_STEP);
        add(entries, Blocks.STONEBRICK, Sounds.BLOCK_CONCRETE_STEP);
        add(entries, Blocks.DIRT, Sounds.BLOCK_DIRT_STEP);
        add(entries, Blocks.FARMLAND, Sounds.BLOCK_DIRT_STEP);
        add(entries, Blocks.GLASS, Sounds.BLOCK_GLASS_STEP);
        add(entries, Blocks.GLASS_PANE, Sounds.BLOCK_GLASS_STEP);
        add(entries, Blocks.GRASS, Sounds.BLOCK_GRASS_STEP);
        add(entries, Blocks.GRAVEL, Sounds.BLOCK_GRAVEL_STEP);
        add(entries, Blocks.PLANKS, Sounds.BLOCK_HARDWOOD_STEP);
        add(entries, Blocks.ICE, Sounds.BLOCK_ICE_STEP);
        add(entries, Blocks.PACKED_ICE, Sounds.BLOCK_ICE_STEP);
        add(entries, Blocks.IRON_BLOCK, Sounds.BLOCK_METAL_STEP);
        add(entries, Blocks.IRON_BARS, Sounds.BLOCK_METAL_STEP);
        add(entries, Blocks.CLAY, Sounds.BLOCK_MUD_STEP);
        add(entries, Blocks.SOUL_SAND, Sounds.BLOCK_MUD_STEP);
        add(entries, Blocks.SAND, Sounds.BLOCK_SAND_STEP);
        add(entries, Blocks.SNOW, Sounds.BLOCK_SNOW_STEP);
        add(entries, Blocks.SNOW_LAYER, Sounds.BLOCK_SNOW_STEP);
        add(entries, Blocks.WATER, Sounds.BLOCK_WATER_STEP);
        add(entries, Blocks.LOG, Sounds.BLOCK_WOOD_STEP);
        add(entries, Blocks.LOG2, Sounds.BLOCK_WOOD_STEP);
        return entries;
    }

    /** Blocks missing from the registry get no entry. */
    private static void add(List<Entry> entries, Block2 block, Sounds sound) {
        if (block != null) {
            entries.add(new Entry(block, 0, sound));
        }
    }
}
