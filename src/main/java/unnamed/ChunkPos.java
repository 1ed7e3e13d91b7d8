package unnamed;

/**
 * Mutable chunk column coordinates, used as sort and membership entries.
 */
public class ChunkPos {
    public int x, z;

    public ChunkPos(int px1, int pz1) {
        this.x = px1;
        this.z = pz1;
    }
}
