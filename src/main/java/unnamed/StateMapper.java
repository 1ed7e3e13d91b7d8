package unnamed;

/**
 * Maps a model state (meta and upper/lower half) to the state whose model is drawn.
 */
public interface StateMapper {
	BlockState mapState(BlockState state);

	/** The state a mapper reads and returns; not the property-based {@link unnamed.BlockState}. */
	final class BlockState {
		public static final BlockState FRONT = new BlockState(0, false);
		public static final BlockState BACK = new BlockState(0, false);

		public final int meta;
		public final boolean upper;

		public BlockState(int meta, boolean upper) {
			this.meta = meta;
			this.upper = upper;
		}

		public static BlockState fromMeta(int meta) {
			// This always gives the lower half. An upper-half state needs the constructor.
			return new BlockState(meta, false);
		}
	}
}
