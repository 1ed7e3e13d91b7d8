/*
 * Defines a stone-material ore that drops redstone items and experience. The click, collision,
 * activation, tick and sparkle hooks have empty bodies, so nothing in this code switches between
 * the glowing and plain instances. The glowing instance is ticked randomly and routes display
 * ticks to spawnParticles, whose body is also empty.
 */
package unnamed;

import java.util.Random;

public class RedstoneOre extends Block2
{
	public boolean glowing;

	public RedstoneOre(boolean glowing) {
		super(Material.ROCK_MATERIAL);
        if (glowing) {
			// Random ticking is enabled only for the glowing instance; its updateTick body is
			// empty.
			setTickRandomly(true);
		}

		this.glowing = glowing;
	}

	@Override
	public int tickRate(World world) {
		return 30;
	}

	@Override
	public void onBlockClicked(World world, int x, int y, int z, PlayerEntity2 player)
	{
	}

	@Override
	public void onEntityCollidedWithBlock(World world, int x, int y, int z, Entity entity)
	{
	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, PlayerEntity2 player, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	public void sparkle(World world, int x, int y, int z)
	{
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random rand)
	{
	}

	@Override
	public Item getItemDropped(int meta, Random rand, int fortune)
	{
		return Items.redstone;
	}

	@Override
	public int quantityDroppedWithBonus(int fortune, Random rand)
	{
		// Fortune adds a uniform 0 to fortune extra items; with fortune 2 the total is 4 or 5 plus
		// 0 to 2, giving 4 to 7.
		return this.quantityDropped(rand) + rand.nextInt(fortune + 1);
	}

	@Override
	public int quantityDropped(Random rand)
	{
		// The base drop is 4 or 5.
		return 4 + rand.nextInt(2);
	}

	@Override
	public void dropBlockAsItemWithChance(World world, int x, int y, int z, int meta, float chance, int fortune)
	{
		super.dropBlockAsItemWithChance(world, x, y, z, meta, chance, fortune);
	}

	/**
	 * This one Random is shared by every getExpDrop call on this instance.
	 */
	public Random random = new Random();

	@Override
	public int getExpDrop(IBlockAccess world, int meta, int fortune)
	{
		// Experience of 1 to 5 is given only when getItemDropped returns something other than this
		// block's own item; otherwise the result is 0.
		return this.getItemDropped(meta, random, fortune) != Item.getItemFromBlock(this) ? 1 + random.nextInt(5) : 0;
	}

	@Override
	public void randomDisplayTick(World world, int x, int y, int z, Random rand)
	{
		// Only the glowing instance produces display effects.
		if (this.glowing)
		{
			this.spawnParticles(world, x, y, z);
		}
	}

	public void spawnParticles(World world, int x, int y, int z)
	{
	}

	@Override
	public ItemStack createStackedBlock(int meta)
	{
		// Silk touch always yields REDSTONE_ORE, whichever instance was mined.
		return new ItemStack(Blocks.REDSTONE_ORE);
	}
}
