/*
 * Finds the ground below a start point, then places a loot-filled chest near it with torches
 * around it. The first loop walks down past air and leaves to the first other block; the position
 * above that block is the base for four random placement attempts.
 */
package unnamed;

import java.util.Random;

public class LootChestFeature extends Feature {
	public WeightedRandomChestContent[] lootTable;
	public int lootRolls;

	public LootChestFeature(WeightedRandomChestContent[] lootTable, int lootRolls) {
		this.lootTable = lootTable;
		this.lootRolls = lootRolls;
	}

	@Override
	public boolean generate(World world, Random random, int x, int y, int z) {
		// descend through air and leaves to find the ground
		do {
			Block2 block = world.getBlock(x, y, z);
			if(!block.isAirAt(world, x, y, z)) {
				if(!block.isLeafAt(world, x, y, z))
					break;
			}
			y--;
		} while (y > 1);

		// The loop stops at y == 1 at the lowest, so this only fails when the start y was already
		// 1 or below.
		if( y < 1 ) {
			return false;
		} else {
			// Move from the ground block to the space on top of it.
			y++;
			for( int attempt = 0; attempt < 4; attempt++ ) {
				// Offsets span -3..3 on x and z and -2..2 on y, so the base itself is the
				// likeliest pick.
				int newX = x + random.nextInt(4) - random.nextInt(4);
				int newY = y + random.nextInt(3) - random.nextInt(3);
				int newZ = z + random.nextInt(4) - random.nextInt(4);


				if( world.isAirBlock(newX, newY, newZ) && World.hasSolidTop(world, newX, newY-1, newZ)) {
					world.setBlock(newX, newY, newZ, Blocks.CHEST, 0, 2);

					TileEntity chest = world.getTileEntity(newX, newY, newZ);
					if( chest != null && chest instanceof TileEntity ) {
						// Spreads lootRolls draws from lootTable into the chest's inventory.
						WeightedRandomChestContent.scatter(random,lootTable,(Inventory)chest,lootRolls);
					}

					// A torch goes on each of the four side neighbours that is air over a block
					// with a solid top.
					if(world.isAirBlock(newX-1, newY, newZ) && World.hasSolidTop(world, newX-1, newY-1, newZ)) {
						world.setBlock(newX-1, newY, newZ, Blocks.TORCH, 0, 2);
					}
					if(world.isAirBlock(newX+1, newY, newZ) && World.hasSolidTop(world, newX+1, newY-1, newZ)) {
						world.setBlock(newX+1, newY, newZ, Blocks.TORCH, 0, 2);
					}
					if(world.isAirBlock(newX, newY, newZ-1) && World.hasSolidTop(world, newX, newY-1, newZ-1)) {
						world.setBlock(newX, newY, newZ-1, Blocks.TORCH, 0, 2);
					}
					if(world.isAirBlock(newX, newY, newZ+1) && World.hasSolidTop(world, newX, newY-1, newZ+1)) {
						world.setBlock(newX, newY, newZ+1, Blocks.TORCH, 0, 2);
					}

					// Only the first successful attempt places a chest; if all four attempts fail
					// the method returns false.
					return true;
				}
			}
			return false;
		}
	}

}
