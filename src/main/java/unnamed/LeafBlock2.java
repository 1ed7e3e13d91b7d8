/*
 * Rock-material block in the blocks tab whose drops are four clay balls.
 */
package unnamed;

import java.util.Random;

public class LeafBlock2 extends Block2 {

	public LeafBlock2() {
		super(Material.rock);
		setCreativeTab(CreativeTabs.blocks);
	}

	@Override
	public Item getItemDropped(int meta, Random random, int fortune) {
		return Items.clayBall;
	}

	@Override
	public int quantityDropped(Random random) {
		return 4;
	}

}
