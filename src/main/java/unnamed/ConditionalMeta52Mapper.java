/*
 * Returns the meta 52 state for FRONT or BACK, otherwise the meta 56 state.
 */
package unnamed;

public class ConditionalMeta52Mapper implements StateMapper
{
	@Override
	public BlockState mapState(BlockState state)
	{
		int meta = state.meta;
		int m = 56;
		if (state.equals(BlockState.FRONT) || state.equals(BlockState.BACK)) m = 52;
		return BlockState.fromMeta(m);
	}
}
