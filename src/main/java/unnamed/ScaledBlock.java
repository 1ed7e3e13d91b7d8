/*
 * Item form of a block that uses the anvil variant names and scales values fourfold.
 */
package unnamed;

public class ScaledBlock extends MultiTextureItemBlock
{
	public ScaledBlock(Block2 block)
	{
		super(block, block, AnvilBlock.variantNames);
	}

	@Override
	public int getScaledValue(int value)
	{
		return value << 2;
	}
}
