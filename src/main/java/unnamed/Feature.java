/*
 * Base type for world-generation features; subclasses implement generate, and placeBlock writes
 * through World.setBlock with flag 3 when updateNeighbors is set and flag 2 otherwise, while
 * applyScale does nothing unless overridden.
 */
package unnamed;

import java.util.Random;

public abstract class Feature {
	public boolean updateNeighbors;

	public Feature() {
		updateNeighbors = false;
	}

	public Feature(boolean updateNeighbors) {
		this.updateNeighbors = updateNeighbors;
	}

	public abstract boolean generate(World world, Random random, int x, int y, int z);

	public void applyScale(double scaleX, double scaleY, double scaleZ) {
	}

	public void placeBlockDefault(World world, int x, int y, int z, Block2 block) {
		placeBlock(world, x, y, z, block, 0);
	}

	public void placeBlock(World world, int x, int y, int z, Block2 block, int parameter) {
		if(updateNeighbors) {
			world.setBlock(x, y, z, block, parameter, 3);
		} else {
			world.setBlock(x, y, z, block, parameter, 2);
		}
	}
}
