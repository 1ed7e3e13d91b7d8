/*
 * Runs a cycle each tick. A counter climbs to 301 while the block is powered and falls to 0
 * otherwise, while progress eases toward 1 or toward 0. prevProgress keeps the value from one tick
 * earlier. peakReached and lowReached each mark the moment the counter reaches one threshold.
 */
package unnamed;

public class Germo1TileEntity extends TileEntity
{

        public boolean flagA = true;
        public boolean flagB = false;
    
        public boolean peakReached = false;
        public boolean lowReached = false;
        
        public int ticks = 0;
        public float progress = 0.0F;
        public float prevProgress = 0.0F;
        
        
    @Override
    public void updateEntity()
    {
        this.prevProgress = this.progress;

        // If powered...
        if (world.isBlockPowered(xCoord, yCoord, zCoord))
        {
        	 if (this.ticks < 301)
             {
                 ++this.ticks;
             }
        	 // True only on the single powered tick when the counter reaches 160; the next powered
        	 // tick clears it, and unpowered ticks leave it unchanged.
        	 if (this.ticks == 160)
        	 {
        		 this.peakReached = true;
        	 }
        	 
        	 if (this.ticks > 160)
        	 {
        		 this.peakReached = false;
        	 }
           
            // Ускоряем движение
           
              this.progress = 1F - (1F - this.progress) * 0.995F;
              
              // Together with the step above, the gap to 1 is multiplied by 0.995, again by 0.995
              // past 0.5, by 0.985 past 0.8 and by 0.945 past 0.94. Near the top the gap shrinks
              // by about 7.8 percent per tick.
              if (this.progress > 0.5)
              {
            	  this.progress = 1F - (1F - this.progress) * 0.995F;
            	  
            	  if (this.progress > 0.8)
                  {
                	  this.progress = 1F - (1F - this.progress) * 0.985F;
                	  
                	  if (this.progress > 0.94)
                      {
                    	  this.progress = 1F - (1F - this.progress) * 0.945F;
                      }
                  }
              }
              
              
        }
        else
        {
            if (this.ticks > 0)
            {
                --this.ticks;
            }
            
            // Set on the unpowered tick when the counter reaches 140 and cleared once it falls
            // below that; above 140 it keeps its last value.
            if (this.ticks == 140)
       	 {
       		 this.lowReached = true;
       	 }
       	 
       	 if (this.ticks < 140)
       	 {
       		 this.lowReached = false;
       	 }
   
            // The fall mirrors the rise, using multipliers 0.995, another 0.995 below 0.5, 0.985
            // below 0.2 and 0.945 below 0.05, so progress drops faster as it gets small.
            this.progress *= 0.995F;
            
            if (this.progress < 0.5)
            {
          	  this.progress *= 0.995F;
          	  
          	  if (this.progress < 0.2)
                {
              	  this.progress *= 0.985F;
              	  
              	  if (this.progress < 0.05)
                    {
                  	  this.progress *= 0.945F;
                    }
                }
            }
            
            
        }
        
  
    }

    @Override
	public BoundingBox getRenderBoundingBox() {
		return super.getRenderBoundingBox();
	}
}
