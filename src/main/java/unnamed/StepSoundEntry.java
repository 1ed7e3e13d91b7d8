/*
 * Immutable record of one block, meta value and step sound; BlockStepSounds appends one per
 * register call and matches it by block reference and meta.
 */
package unnamed;

public class StepSoundEntry {

    private final Block2 block;
    private final int meta;
    private final Sounds sound;

    public StepSoundEntry(Block2 block, int meta, Sounds sound) {
        this.block = block;
        this.meta = meta;
        this.sound = sound;
    }

    public Block2 getBlock() {
        return block;
    }

    public int getMeta() {
        return meta;
    }

    public Sounds getSound() {
        return this.sound;
    }
}
