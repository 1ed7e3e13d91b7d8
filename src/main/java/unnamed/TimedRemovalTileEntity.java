/*
 * Counts updates and removes its own block on the third; the NBT methods store nothing extra, so a
 * reload restarts the count.
 */
package unnamed;

public class TimedRemovalTileEntity extends TileEntity {

	public int ticks = 0;

	@Override
	public void updateEntity() {
		ticks++;

		if (ticks > 2) {
			world.removeBlock(xCoord, yCoord, zCoord);
		}
	}

	@Override
	public void readFromNBT(DataComponent data) 
	{
		super.readFromNBT(data);
	}

	@Override
	public void writeToNBT(DataComponent data) 
	{
		super.writeToNBT(data);
	}
}
