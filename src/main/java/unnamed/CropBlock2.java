/*
 * A directional plant that must sit against a log of wood type 3 in the direction stored in its
 * metadata, and drops and clears itself otherwise. Metadata packs the age (0 to 2) in bits 2 and
 * 3, combined with the direction from getDirection. Random ticks and grow raise the age, and
 * updateShape sizes the collision and selection boxes from age and direction. Breaking it yields
 * dye items with damage 3, more of them when fully grown.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

public class CropBlock2 extends BlockDirectional implements IPlantable {

	/**
	 * Filled in registerIcons with one icon per age, 0 to 2.
	 */
	public IIcon[] stages;

	public CropBlock2() {
		super(Material.plants);
		this.setTickRandomly(true);
	}

	@Override
	public IIcon getIcon(int side, int meta) {
		// Every side and meta use the last stage icon; getStage is the lookup by index.
		return this.stages[2];
	}

	@Override
	public void updateTick(World worldIn, int x, int y, int z, Random random) {
		if (!canBlockStay(worldIn, x, y, z)) {
			// Die
			this.dropBlockAsItem(worldIn, x, y, z, worldIn.getBlockMetadata(x, y, z), 0);
			worldIn.setBlock(x, y, z, getBlockById(0), 0, 2);
			return;
		}

		// Only one random tick in five advances growth.
		if (worldIn.random.nextInt(5) != 0)
			return;

		int meta = worldIn.getBlockMetadata(x, y, z);
		int age = getAge(meta);

		if (age < 2) {
			age++;
			// Rebuilds the metadata from the new age shifted into bits 2 and 3, combined with the
			// unchanged direction.
			worldIn.setBlockMetadataWithNotify(x, y, z, (age << 2) | getDirection(meta), 0x02);
		}
	}

	public IIcon getStage(int i) {
		// Out-of-range indices, negative or too large, fall back to the last stage, so getStage(5)
		// gives stages[2].
		if (i < 0 || i >= this.stages.length)
			i = this.stages.length - 1;
		return this.stages[i];
	}

	/** Is this block still valid, does it have a "ground"? */
	@Override
	public boolean canBlockStay(World worldIn, int x, int y, int z) {
		// Looks one block over along the stored direction, on the same level.
		int direction = getDirection(worldIn.getBlockMetadata(x, y, z));
		int tx = x + DirectionOffsets.stepX[direction], tz =
				z + DirectionOffsets.stepZ[direction];

		return worldIn.getBlock(tx, y, tz) == Blocks.LOG && LogBlock.getWoodType(worldIn.getBlockMetadata(tx, y, tz)) == 3;
	}

	@Override
	public int getRenderType() {
		return 28;
	}

	@Override
	public boolean isNormalCube() {
		return false;
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public BoundingBox getCollisionBox(World worldIn, int x, int y, int z) {
		// Bounds are refreshed from this position's metadata before the superclass reads them.
		this.updateShape(worldIn, x, y, z);
		return super.getCollisionBox(worldIn, x, y, z);
	}

	@Override
	public void updateShape(IBlockAccess worldIn, int x, int y, int z) {
		int meta = worldIn.getBlockMetadata(x, y, z);
		int direction = getDirection(meta);
		int age = getAge(meta);

		// The box grows by 2/16 per age step in width and height. Age 0 gives w 4 and h 5, so for
		// direction 0 it spans x 6/16..10/16, y 7/16..12/16 and z 11/16..15/16; age 2 gives w 8
		// and h 9.
		int w = 4 + age * 2;
		int h = 5 + age * 2;
		float halfW = w / 2F;

		// Each direction puts the box against a different side of the block with its top at 12/16;
		// direction values outside 0..3 leave the bounds unchanged.
		switch (direction) {
		case 0:
			this.setBlockBounds((8F - halfW) / 16F, (12F - h) / 16F, (15F - w) / 16F, (8F + halfW) / 16F, 12F / 16F, 15F / 16F);
			break;
		case 1:
			this.setBlockBounds(1F / 16F, (12F - h) / 16F, (8F - halfW) / 16F, (1F + w) / 16F, 12F / 16F, (8F + halfW) / 16F);
			break;
		case 2:
			this.setBlockBounds((8F - halfW) / 16F, (12F - h) / 16F, 1F / 16F, (8F + halfW) / 16F, 12F / 16F, (1F + w) / 16F);
			break;
		case 3:
			this.setBlockBounds((15F - w) / 16F, (12F - h) / 16F, (8F - halfW) / 16F, 15F / 16F, 12F / 16F, (8F + halfW) / 16F);
			break;
		}
	}

	@Override
	public void onBlockPlacedBy(World worldIn, int x, int y, int z, EntityLiving placer, ItemStack stack) {
		// Same yaw quarter as the chest. It stores the direction with age 0, replacing any
		// metadata already written.
		int rotation = MathHelper.floor(placer.rotationYaw * 4.0F / 360.0F + 0.5D) & 3;
		worldIn.setBlockMetadataWithNotify(x, y, z, rotation % 4, 2);
	}

	@Override
	public int onBlockPlaced(World worldIn, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
		// Clicks on side 0 or 1 are treated as side 2 before the opposite face is mapped through
		// DirectionOffsets.axisMap.
		if (side == 1 || side == 0)
			side = 2;
		return DirectionOffsets.axisMap[EnumFacing.opposites[side]];
	}

	@Override
	public void neighborChanged(World worldIn, int x, int y, int z, Block2 blockIn) {
		if (!canBlockStay(worldIn, x, y, z)) {
			this.dropBlockAsItem(worldIn, x, y, z, worldIn.getBlockMetadata(x, y, z), 0);
			worldIn.setBlock(x, y, z, getBlockById(0), 0, 2);
		}
	}

	@Override
	public BoundingBox getSelectedBoundingBox(World worldIn, int x, int y, int z) {
		this.updateShape(worldIn, x, y, z);
		return super.getSelectedBoundingBox(worldIn, x, y, z);
	}

	public static int getAge(int meta) {
		// Reads bits 2 and 3, so meta 9 (binary 1001) gives age 2.
		return (meta & 12) >> 2;
	}

	@Override
	public void dropBlockAsItemWithChance(World worldIn, int x, int y, int z, int meta, float chance, int fortune) {
		super.dropBlockAsItemWithChance(worldIn, x, y, z, meta, chance, fortune);
	}

	@Override
	public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int metadata, int fortune) {
		ArrayList<ItemStack> drops = super.getDrops(world, x, y, z, metadata, fortune);

		int age = getAge(metadata);
		// One dye with damage 3 below age 2 and three at age 2 or more, added to the superclass
		// drops.
		int bonemeal = 1;

		if (age >= 2) {
			bonemeal = 3;
		}

		for (int i = 0; i < bonemeal; i++) {
			drops.add(new ItemStack(Items.dye, 1, 0x3));
		}

		return drops;
	}

	@Override
	public Item getItem(World worldIn, int x, int y, int z) {
		return Items.dye;
	}

	@Override
	public int getDamageValue(World worldIn, int x, int y, int z) {
		return 3;
	}

	@Override
	public void registerIcons(IIconRegister iconRegister) {
		this.stages = new IIcon[3];
		for (int i = 0; i < this.stages.length; i++) {
			// Texture names end in _stage_0 to _stage_2.
			this.stages[i] = iconRegister.getResource(this.getTextureName() + "_stage_" + i);
		}
	}

	@Override
	public boolean canGrow(World worldIn, int x, int y, int z, boolean isClient) {
		// Growth is offered only below age 2; grow adds one to the age and keeps the direction.
		return getAge(worldIn.getBlockMetadata(x, y, z)) < 2;
	}

	@Override
	public boolean canFertilize(World worldIn, Random rnd, int x, int y, int z) {
		return true;
	}

	@Override
	public void grow(World worldIn, Random rnd, int x, int y, int z) {
		int meta = worldIn.getBlockMetadata(x, y, z);
		int direction = BlockDirectional.getDirection(meta);
		int age = getAge(meta);
		worldIn.setBlockMetadataWithNotify(x, y, z, (++age << 2) | direction, 0x02);
	}

	@Override
	public Item getItemDropped(int metadata, Random random, int fortune) {
		return null;
	}

}
