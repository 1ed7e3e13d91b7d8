/*
 * Climbs from the given height up to 127. On each air block it places a vine facing the first side
 * from 2 to 5 that accepts one, and on any other block it jumps to a column within ±3 of the
 * origin. It always returns true.
 */
package unnamed;

import java.util.Random;

public class VineFeature extends Feature {

	@Override
	public boolean generate(World world, Random random, int x, int y, int z) {
		int xOrigin = x;
		int zOrigin = z;
		for(; y < 128; y++ ) {
			if( world.isAirBlock(x, y, z) ) {
				for( int direction = 2; direction <= 5; direction++ ) {
					if( Blocks.VINE.canPlaceOnSide(world, x, y, z, direction) ) {
						world.setBlock(x, y, z, Blocks.VINE, 1 << DirectionOffsets.axisMap[EnumFacing.opposites[direction]], 2);
						break;
					}
				}
			} else {
				x = xOrigin + random.nextInt(4) - random.nextInt(4);
				z = zOrigin + random.nextInt(4) - random.nextInt(4);
			}
		}
		return true;
	}

}
