package unnamed;

/**
 * Events of a player starting or stopping to watch a chunk.
 */
public class ChunkWatchEvent {

    /** A chunk's column position. */
    public static class ChunkCoord {
        public final int chunkXPos;
        public final int chunkZPos;

        /**
         * ChunkCoord keeps Object's equals and hashCode, so two coordinates of the same chunk are
         * different keys in a map.
         */
        public ChunkCoord(int chunkXPos, int chunkZPos) {
            this.chunkXPos = chunkXPos;
            this.chunkZPos = chunkZPos;
        }
    }

    /** Posted when the player starts to watch the chunk. */
    public static class Watch extends Component {
        public final ChunkCoord chunk;
        public final PlayerEntity2 player;

        public Watch(ChunkCoord chunk, PlayerEntity2 player) {
            this.chunk = chunk;
            this.player = player;
        }
    }
}
