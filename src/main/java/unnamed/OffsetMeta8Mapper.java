/*
 * Adds 8 to the incoming meta, so meta 3 maps to meta 11.
 */
package unnamed;

public class OffsetMeta8Mapper implements StateMapper
{
	@Override
	public BlockState mapState(BlockState state)
	{
		int meta = state.meta;
		meta += 8;
		return BlockState.fromMeta(meta);
	}
}
