package unnamed;

/**
 * The state of a decorated torch, packed in its tile's data: facing in bits 0 to 2, the part in
 * bit 3 (0 the body, 1 the top) and the flame in bits 4 and 5.
 */
public class TorchState {

    /** How the torch burns. */
    public enum Flame {
        LIT,
        SMOLDERING,
        UNLIT
    }

    public Direction getFacing(Block tile) {
        // The low three bits give an index from 0 to 7.
        return Direction.fromIndex(tile.getData() & 7);
    }

    public boolean setFacing(Block tile, Direction face) {
        // Keeps the other bits. face.ordinal() must fit in 3 bits, or it spills into the part bit.
        return tile.setData(tile.getData() & ~7 | face.ordinal());
    }

    /** 0 for the body, 1 for the top. */
    public int getType(Block tile) {
        return (tile.getData() & 8) >> 3;
    }

    public boolean setType(Block tile, int type) {
        // Only the low bit of type is kept, so a type of 2 is stored as 0.
        return tile.setData(tile.getData() & ~8 | (type & 1) << 3);
    }

    public Flame getState(Block tile) {
        Flame[] flames = Flame.values();
        // Bits 4 and 5 give 0 to 3. The value 3 has no Flame and reads as UNLIT.
        int index = (tile.getData() & 48) >> 4;
        return index < flames.length ? flames[index] : Flame.UNLIT;
    }

    public boolean setState(Block tile, Flame flame) {
        // Flame ordinals 0 to 2 fit in the two flame bits.
        return tile.setData(tile.getData() & ~48 | flame.ordinal() << 4);
    }
}
