/*
 * Each tick copies progress to prevProgress. With power, progress then moves 1.5 percent of the
 * remaining way to 1; without power, it is scaled by 0.985 toward 0. openTicks counts between 0
 * and 160. Starting from 0, progress reaches about 0.5 after 46 powered ticks.
 */
package unnamed;

public class PressTileEntity extends TileEntity
{
    public int openTicks = 0;
    public float progress = 0.0F;
    public float prevProgress = 0.0F;
    

    @Override
    public void updateEntity()
    {
        this.prevProgress = this.progress;

        // Если включен...
        if (world.isBlockPowered(xCoord, yCoord, zCoord))
        {
            if (this.openTicks < 160)
            {
                ++this.openTicks;
            }

            // Плавно двигаем пресс к конечному положению
           
            this.progress = 1F - (1F - this.progress) * 0.985F;
        }
        else
        {
            if (this.openTicks > 0)
            {
                --this.openTicks;
            }
   
            this.progress *= 0.985F;
        }
    
   }
    
    @Override
    public BoundingBox getRenderBoundingBox() {
		return super.getRenderBoundingBox();
	}
}
