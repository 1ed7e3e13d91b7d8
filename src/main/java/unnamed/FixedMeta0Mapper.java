/*
 * Ignores the incoming state and returns the state for meta 0.
 */
package unnamed;

public class FixedMeta0Mapper implements StateMapper
{
	@Override
	public BlockState mapState(BlockState state)
	{
		int meta = state.meta;
		return BlockState.fromMeta(0);
	}
}
