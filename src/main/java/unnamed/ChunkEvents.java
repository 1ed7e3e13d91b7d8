package unnamed;

/**
 * Posted when a chunk of the client world is loaded into memory or dropped from it.
 */
public class ChunkEvents {

    public static class Load extends Component {
        private final Chunk chunk;

        /**
         * The event holds the chunk itself, not a copy; Unload below does the same.
         */
        public Load(Chunk chunk) {
            this.chunk = chunk;
        }

        public Chunk getChunk() {
            return this.chunk;
        }
    }

    public static class Unload extends Component {
        private final Chunk chunk;

        public Unload(Chunk chunk) {
            this.chunk = chunk;
        }

        public Chunk getChunk() {
            return this.chunk;
        }
    }
}
