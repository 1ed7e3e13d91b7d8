package unnamed;

/**
 * A chunk section whose mesh is to be built, at the block position of its lower corner; builds
 * are ordered by their distance from the camera.
 */
public class ChunkMeshing {
    /**
     * The fields are final, so a queued build keeps its position.
     */
    public final int posX;
    public final int posY;
    public final int posZ;

    public ChunkMeshing(int posX, int posY, int posZ) {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
    }
}
