/*
 * Returns the meta 44 state for upper states, otherwise the meta 46 state.
 */
package unnamed;

public class HalfTurnMapper implements StateMapper
{
	@Override
	public BlockState mapState(BlockState state)
	{
		int meta = state.meta;
		int m;
		if (state.upper) m = 44;
		else m = 46;
		return BlockState.fromMeta(m);
	}
}
