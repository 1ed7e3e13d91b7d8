/*
 * Keeps no state of its own and returns the inherited render bounds.
 */
package unnamed;

public class TechneTileEntity extends TileEntity
{
	
	@Override
	public BoundingBox getRenderBoundingBox() 
	{
		return super.getRenderBoundingBox();
	}
}
