/*
 * Ignores the incoming state and returns the state for meta 60.
 */
package unnamed;

public class FixedMeta60Mapper implements StateMapper
{
	@Override
	public BlockState mapState(BlockState state)
	{
		int meta = state.meta;
		return BlockState.fromMeta(60);
	}
}
