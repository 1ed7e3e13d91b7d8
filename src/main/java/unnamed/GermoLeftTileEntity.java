/*
 * Keeps no state and takes its render bounds unchanged from TileEntity.
 */
package unnamed;

public class GermoLeftTileEntity extends TileEntity
{
  
    @Override
    public BoundingBox getRenderBoundingBox() 
	{
		return super.getRenderBoundingBox();
	}
}
