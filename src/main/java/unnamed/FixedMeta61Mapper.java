/*
 * Ignores the incoming state and returns the state for meta 61.
 */
package unnamed;

public class FixedMeta61Mapper implements StateMapper
{
	@Override
	public BlockState mapState(BlockState state)
	{
		int meta = state.meta;
		return BlockState.fromMeta(61);
	}
}
