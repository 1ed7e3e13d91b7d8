/*
 * Upper states drop 4 from their meta; all others become meta 45.
 */
package unnamed;

public class FacingLowerMapper implements StateMapper
{
	@Override
	public BlockState mapState(BlockState state)
	{
		int meta = state.meta;
		if (state.upper) meta -= 4;
		else meta = 45;
		return BlockState.fromMeta(meta);
	}
}
