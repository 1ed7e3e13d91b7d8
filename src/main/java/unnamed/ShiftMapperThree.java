package unnamed;

/**
 * Upper meta drops 4 and lower meta rises 12. For example, upper 8 gives 4.
 */
public class ShiftMapperThree implements StateMapper
{
	@Override
	public BlockState mapState(BlockState state)
	{
		int meta = state.meta;
		if (state.upper) meta -= 4;
		else meta += 12;
		return BlockState.fromMeta(meta);
	}
}
