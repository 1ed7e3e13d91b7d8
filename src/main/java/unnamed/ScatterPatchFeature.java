/*
 * Makes ten tries at random spots within ±7 blocks horizontally and ±3 vertically of the origin,
 * and puts a water lily on each air spot where one can stay; it always reports success.
 */
package unnamed;

import java.util.Random;

public class ScatterPatchFeature extends Feature {

	@Override
	public boolean generate(World world, Random random, int x, int y, int z) {
		for( int attempt = 0; attempt < 10; attempt++) {
			int randX = x + random.nextInt(8) - random.nextInt(8);
			int randY = y + random.nextInt(4) - random.nextInt(4);
			int randZ = z + random.nextInt(8) - random.nextInt(8);
			if( world.isAirBlock(randX, randY, randZ) && Blocks.WATERLILY.canStayAt(world, randX, randY, randZ)) {
				world.setBlock(randX, randY, randZ, Blocks.WATERLILY, 0, 2);
			}
		}
		return true;
	}
}
