/*
 * Ignores the incoming state and returns the state for meta 50.
 */
package unnamed;

public class FixedMeta50Mapper implements StateMapper
{
	@Override
	public BlockState mapState(BlockState state)
	{
		int meta = state.meta;
		return BlockState.fromMeta(50);
	}
}
