/*
 * Places a one-block-wide wall of TechneBlockMod.EMPTY cells beside this block and then clears or
 * refills that wall one layer at a time, driven by redstone power and the timer of its
 * TileEntityTechne. onBlockPlacedBy turns the placer's yaw into a facing from 0 to 3, stores it in
 * the low two bits of the metadata, fills the 19 cells for that facing and starts a chain of
 * updateTick calls in which each call schedules the next. updateTick compares the timer with fixed
 * values to play sounds, set the tile entity's enabled and active flags, and edit the wall.
 * onBlockDestroyedByPlayer clears the same four layouts.
 */
package unnamed;

import java.util.Random;

public class GermoBlock extends TileEntityBlock 
{
	/**
	 * Set to 0 on placement. It is a field of the block object, not of the tile entity, and no
	 * other code in this class reads it.
	 */
	public int phase = 0;

    public GermoBlock()
    {
        super(Material.iron);
        setCreativeTab(CreativeTabs.tabBlock);
        setHardness(0.25F);
        setStepSound(soundTypeMetal);
        setBlockTextureName("iron_block");
        setBlockName("techne_block.block_techne"); 
    }
    
    /**
     * Gives each placed block a TileEntityTechne. updateTick casts the tile entity at the block's
     * position to this type and reads its timer, so every placed copy needs one.
     */
    @Override
    public TileEntity createTileEntity(World world, int meta) 
    {
        return new TileEntityTechne();
    }
    
    /**
     * Returns -1 instead of the render type used by ordinary cube blocks.
     */
    @Override
    public int getRenderType(){
        return -1;
    }

    /**
     * Power switches collision off. When powered the block has no collision box. Otherwise it
     * returns the unit cube at the block's own coordinates, for example (3, 64, 7) to (4, 65, 8).
     */
    @Override
    public BoundingBox getCollisionBox(World world, int x, int y, int z)
    {
        return world.isBlockPowered(x, y, z) ? null : BoundingBox.fromBounds(x, y, z, x + 1, y + 1, z + 1);
    }
    
    
    @Override
    public boolean isOpaque()
    {
        return false;
    }
    
    /**
     * Sets the facing and builds the full wall in one call. The wall cells are overwritten with
     * EMPTY whatever they held before.
     */
    @Override
    public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving entity, ItemStack itemstack) 
    {
    	// A zero delay starts the updateTick loop. From then on updateTick keeps the loop going by
    	// scheduling itself again.
    	world.scheduleBlockUpdate(x, y, z, this ,0 );
    	this.phase = 0;
    	
    	// Rounds the yaw to the nearest quarter turn. Yaw 0 gives floor(0.5) = 0, yaw 90 gives
    	// floor(1.5) = 1 and yaw 180 gives floor(2.5) = 2. Masking with 3 keeps negative yaw in
    	// range: yaw -90 gives floor(-0.5) = -1, and -1 & 3 = 3.
    	int l = MathHelper.floor((double)(entity.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
    	int meta = world.getBlockMetadata(x, y, z);  
        // Shifting right by two drops the old facing bits. Later writes of facing | meta << 2 then
        // replace only the low two bits and keep any higher bits as they were.
        meta = meta >> 2;
        // Shifts the facing by one quarter turn before it is used. Yaw 0 ends as abc 1, yaw 90 as
        // 2, yaw 180 as 3 and yaw 270 (or -90) as 4 % 4 = 0.
        l++;
    	int abc = l % 4;
    	
   	 // Facing 0 builds the wall along +z. At level y the wall takes offsets 1 to 4, leaving this
   	 // block's own cell alone. At levels y-1, y+1 and y+2 it takes offsets 0 to 4, giving 4 + 3 ×
   	 // 5 = 19 cells.
   	 if (abc == 0)
        {
       	 	
            world.setBlockMetadata(x, y, z,meta << 2, 2);
            world.setBlock(x, y, z + 3, TechneBlockMod.EMPTY);
            world.setBlock(x, y, z + 1, TechneBlockMod.EMPTY);
            world.setBlock(x, y, z + 4, TechneBlockMod.EMPTY);
            world.setBlock(x, y, z + 2, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 1, z + 3, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 1, z + 1, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 1, z + 4, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 1, z + 2, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 1, z , TechneBlockMod.EMPTY);
            world.setBlock(x, y + 2, z + 3, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 2, z + 1, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 2, z + 4, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 2, z + 2, TechneBlockMod.EMPTY);
            world.setBlock(x, y + 2, z , TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z + 3, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z + 1, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z + 4, TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z , TechneBlockMod.EMPTY);
            world.setBlock(x, y - 1, z + 2, TechneBlockMod.EMPTY);

        }

	// Facing 1 builds the same 19-cell shape mirrored onto -x. Offsets 1 to 4 are used at level y,
	// and offsets 0 to 4 above and below.
	if (abc == 1)
        {
		world.setBlockMetadata(x,y,z, 1 | meta << 2, 2);
	        world.setBlock(x - 3,y,z,TechneBlockMod.EMPTY);
	        world.setBlock(x - 4,y,z,TechneBlockMod.EMPTY);
	        world.setBlock(x - 1,y,z,TechneBlockMod.EMPTY);
	        world.setBlock(x - 2,y,z,TechneBlockMod.EMPTY);
	        world.setBlock(x - 4,y+1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x - 1,y+1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x - 3,y+1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x - 2,y+1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x,y+1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x - 3,y+2,z,TechneBlockMod.EMPTY);
	        world.setBlock(x - 1,y+2,z,TechneBlockMod.EMPTY);
	        world.setBlock(x - 4,y+2,z,TechneBlockMod.EMPTY);
	        world.setBlock(x - 2,y+2,z,TechneBlockMod.EMPTY);
	        world.setBlock(x,y+2,z,TechneBlockMod.EMPTY);
	        world.setBlock(x - 3,y-1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x - 1,y-1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x - 4,y-1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x,y-1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x - 2,y-1,z,TechneBlockMod.EMPTY);

	}

	// Facing 2 builds the shape along -z.
	if (abc == 2)
        {
	        world.setBlockMetadata(x,y,z, 2 | meta << 2, 2);
	        world.setBlock(x,y,z - 1,TechneBlockMod.EMPTY);
	        world.setBlock(x,y,z - 3,TechneBlockMod.EMPTY);
	        world.setBlock(x,y,z - 2,TechneBlockMod.EMPTY);
	        world.setBlock(x,y,z - 4,TechneBlockMod.EMPTY);
	        world.setBlock(x,y+1,z - 1,TechneBlockMod.EMPTY);
	        world.setBlock(x,y+1,z - 3,TechneBlockMod.EMPTY);
	        world.setBlock(x,y+1,z - 2,TechneBlockMod.EMPTY);
	        world.setBlock(x,y+1,z - 4,TechneBlockMod.EMPTY);
	        world.setBlock(x,y+1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x,y+2,z - 1,TechneBlockMod.EMPTY);
	        world.setBlock(x,y+2,z - 3,TechneBlockMod.EMPTY);
	        world.setBlock(x,y+2,z - 2,TechneBlockMod.EMPTY);
	        world.setBlock(x,y+2,z - 4,TechneBlockMod.EMPTY);
	        world.setBlock(x,y+2,z,TechneBlockMod.EMPTY);
	        world.setBlock(x,y-1,z - 1,TechneBlockMod.EMPTY);
	        world.setBlock(x,y-1,z - 3,TechneBlockMod.EMPTY);
	        world.setBlock(x,y-1,z - 4,TechneBlockMod.EMPTY);
	        world.setBlock(x,y-1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x,y-1,z - 2,TechneBlockMod.EMPTY);

	}

        // Facing 3 builds the shape along +x. These four branches must stay in step with the ones
        // in onBlockDestroyedByPlayer and updateTick, which list the same cells.
        if (abc == 3)
        {
	        world.setBlockMetadata(x	,y,z, 3 | meta << 2, 2);
	        world.setBlock(x + 1,y,z,TechneBlockMod.EMPTY);
	        world.setBlock(x + 3,y,z,TechneBlockMod.EMPTY);
	        world.setBlock(x + 2,y,z,TechneBlockMod.EMPTY);
	        world.setBlock(x + 4,y,z,TechneBlockMod.EMPTY);
	        world.setBlock(x + 1,y+1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x + 3,y+1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x + 2,y+1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x + 4,y+1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x,y+1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x + 1,y+2,z,TechneBlockMod.EMPTY);
	        world.setBlock(x + 3,y+2,z,TechneBlockMod.EMPTY);
	        world.setBlock(x + 2,y+2,z,TechneBlockMod.EMPTY);
	        world.setBlock(x + 4,y+2,z,TechneBlockMod.EMPTY);
	        world.setBlock(x,y+2,z,TechneBlockMod.EMPTY);
	        world.setBlock(x + 1,y-1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x + 3,y-1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x + 4,y-1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x,y-1,z,TechneBlockMod.EMPTY);
	        world.setBlock(x + 2,y-1,z,TechneBlockMod.EMPTY);

	}
        

    }
    
    
    
    
    /**
     * Sets every cell of one layout to air, choosing the layout by comparing l with the facing
     * values 0 to 3 that onBlockPlacedBy writes. Each cell is replaced by air whatever it holds,
     * not only EMPTY cells. If l is outside 0 to 3, nothing is changed.
     */
    @Override
    public void onBlockDestroyedByPlayer(World world, int x, int y, int z, int l) 
    {
    	// In the +z layout the list also includes (x, y, z) itself, giving 20 calls. The other
    	// three layouts clear only the 19 wall cells.
    	if (l == 0)
    	{
            world.setBlockToAir(x, y, z); 
            world.setBlockToAir(x, y, z + 1); 
            world.setBlockToAir(x, y, z + 2); 
            world.setBlockToAir(x, y, z + 3); 
            world.setBlockToAir(x, y, z + 4);  
            world.setBlockToAir(x, y + 1, z + 3); 
            world.setBlockToAir(x, y + 1, z + 1); 
            world.setBlockToAir(x, y + 1, z + 4); 
            world.setBlockToAir(x, y + 1, z + 2); 
            world.setBlockToAir(x, y + 1, z);  
            world.setBlockToAir(x, y + 2, z + 3); 
            world.setBlockToAir(x, y + 2, z + 1); 
            world.setBlockToAir(x, y + 2, z + 4); 
            world.setBlockToAir(x, y + 2, z + 2); 
            world.setBlockToAir(x, y + 2, z);  
            world.setBlockToAir(x, y - 1, z + 3); 
            world.setBlockToAir(x, y - 1, z + 1); 
            world.setBlockToAir(x, y - 1, z + 4); 
            world.setBlockToAir(x, y - 1, z + 2); 
            world.setBlockToAir(x, y - 1, z);  
    	}
    	// The -x layout, the same offsets as facing 1 in onBlockPlacedBy.
    	if (l == 1)
    	{
	        world.setBlockToAir(x - 4,y,z);
	        world.setBlockToAir(x - 1,y,z);
	        world.setBlockToAir(x - 3,y,z);
	        world.setBlockToAir(x - 2,y,z);
	        world.setBlockToAir(x - 3,y+1,z);
	        world.setBlockToAir(x - 1,y+1,z);
	        world.setBlockToAir(x - 4,y+1,z);
	        world.setBlockToAir(x - 2,y+1,z);
	        world.setBlockToAir(x,y+1,z);
	        world.setBlockToAir(x - 3,y+2,z);
	        world.setBlockToAir(x - 1,y+2,z);
	        world.setBlockToAir(x - 4,y+2,z);
	        world.setBlockToAir(x - 2,y+2,z);
	        world.setBlockToAir(x,y+2,z);
	        world.setBlockToAir(x - 3,y-1,z);
	        world.setBlockToAir(x - 1,y-1,z);
	        world.setBlockToAir(x - 4,y-1,z);
	        world.setBlockToAir(x - 2,y-1,z);
	        world.setBlockToAir(x,y-1,z);
    	}

    	// The -z layout, matching facing 2.
    	if (l == 2)
    	{
	        world.setBlockToAir(x,y,z - 1);
	        world.setBlockToAir(x,y,z - 3);
	        world.setBlockToAir(x,y,z - 2);
	        world.setBlockToAir(x,y,z - 4);
	        world.setBlockToAir(x,y+1,z - 1);
	        world.setBlockToAir(x,y+1,z - 3);
	        world.setBlockToAir(x,y+1,z - 2);
	        world.setBlockToAir(x,y+1,z - 4);
	        world.setBlockToAir(x,y+1,z);
	        world.setBlockToAir(x,y+2,z - 1);
	        world.setBlockToAir(x,y+2,z - 3);
	        world.setBlockToAir(x,y+2,z - 2);
	        world.setBlockToAir(x,y+2,z - 4);
	        world.setBlockToAir(x,y+2,z);
	        world.setBlockToAir(x,y-1,z - 1);
	        world.setBlockToAir(x,y-1,z - 3);
	        world.setBlockToAir(x,y-1,z - 2);
	        world.setBlockToAir(x,y-1,z - 4);
	        world.setBlockToAir(x,y-1,z);
    	}

        // The +x layout, matching facing 3.
        if (l == 3)
    	{
	        world.setBlockToAir(x + 1,y,z);
	        world.setBlockToAir(x + 3,y,z);
	        world.setBlockToAir(x + 2,y,z);
	        world.setBlockToAir(x + 4,y,z);
	        world.setBlockToAir(x + 1,y+1,z);
	        world.setBlockToAir(x + 3,y+1,z);
	        world.setBlockToAir(x + 2,y+1,z);
	        world.setBlockToAir(x + 4,y+1,z);
	        world.setBlockToAir(x,y+1,z);
	        world.setBlockToAir(x + 1,y+2,z);
	        world.setBlockToAir(x + 3,y+2,z);
	        world.setBlockToAir(x + 2,y+2,z);
	        world.setBlockToAir(x + 4,y+2,z);
	        world.setBlockToAir(x,y+2,z);
	        world.setBlockToAir(x + 1,y-1,z);
	        world.setBlockToAir(x + 3,y-1,z);
	        world.setBlockToAir(x + 2,y-1,z);
	        world.setBlockToAir(x + 4,y-1,z);
	        world.setBlockToAir(x,y-1,z);
    	}
      
   } 

    
    /**
     * Runs once for each scheduled update and always schedules the next one first. Without power
     * it plays sounds at timer 145 and 299, sets enabled at 299 and refills the wall. With power
     * it plays sounds at timer 1 and 155, sets active at 1 and clears the wall. This method only
     * reads the timer. Each step fires only on the tick when the timer equals its exact value.
     */
    @Override
    public void updateTick(World world, int x, int y, int z, Random random)
    {
           // Rescheduling with delay 0 on every call keeps the loop running for as long as the
           // block exists.
           world.scheduleBlockUpdate(x, y, z, this ,0 );
           // The cast expects a TileEntityTechne at this position. createTileEntity supplies one
           // for every placed block.
           TileEntityTechne tileentitytechne = (TileEntityTechne)world.getTileEntity(x, y, z);
           // The unpowered sound and flag steps run only where world.isRemote is false. The wall
           // refill further down has no such check.
           if (!(world.isBlockPowered(x, y, z))){
        	   	if (!world.isRemote){
		           // Timer 299 is the only unpowered point where the flags change: enabled goes
		           // true and active goes false.
		           if (tileentitytechne.timer == 299){
			    	   world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, "techne_block:germo", 1.0F, 1.0F);
			    	   tileentitytechne.enabled = true;
			    	   tileentitytechne.active = false;
		           }
			}
		
		if (!world.isRemote){
	        	// This sound plays at timer 145 without changing any state.
	        	if (tileentitytechne.timer == 145){
	        		 world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, "techne_block:germo", 1.0F, 1.0F);
			}
		}
	}
           
		
           
           // The powered branch. The else attached to this if holds the unpowered refill chain, so
           // on a given tick exactly one of clearing and refilling is checked.
           if (world.isBlockPowered(x, y, z)){
        	   if (!world.isRemote){
		           // The powered counterpart of the timer-299 step. At timer 1, enabled goes false
		           // and active goes true.
		           if (tileentitytechne.timer == 1){
		        	   world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, "techne_block:germo", 1.0F, 1.0F);
		        	   tileentitytechne.enabled = false;
		        	   tileentitytechne.active = true;
		           }
		  }
		  if (!world.isRemote){
		          	if (tileentitytechne.timer == 155){
		          		world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, "techne_block:germo", 1.0F, 1.0F);
		          	}
		  }
                   // The whole metadata is compared with 0 to 3. The clearing below runs only when
                   // the bits above the facing are zero.
                   int meta = world.getBlockMetadata(x, y, z);
		   // Clears the wall from the bottom up: level y-1 at timer 50, level y at 130, y+1 at 215
		   // and y+2 at 290. Level y leaves out (x, y, z) so this block stays.
		   if (meta == 0){
		           	if (tileentitytechne.timer == 130){
		           		world.setBlockToAir(x, y, z + 3); 
		                    world.setBlockToAir(x, y, z + 1); 
		                    world.setBlockToAir(x, y, z + 4);  
		                    world.setBlockToAir(x, y, z + 2);              		
		           	}
		           	if (tileentitytechne.timer == 215){
		           		world.setBlockToAir(x, y + 1, z + 3);         	       		
			              world.setBlockToAir(x, y + 1, z + 1);             		
			              world.setBlockToAir(x, y + 1, z + 4);           		     		
			              world.setBlockToAir(x, y + 1, z + 2);
				      world.setBlockToAir(x, y + 1, z);               		
		           	}
		           	// The top layer is cleared at timer 290, the last step of the clearing order.
		           	if (tileentitytechne.timer == 290){
		           		world.setBlockToAir(x, y + 2, z + 3); 
			              world.setBlockToAir(x, y + 2, z + 1);              		
			              world.setBlockToAir(x, y + 2, z + 4);              		
			              world.setBlockToAir(x, y + 2, z + 2);	     		
				      world.setBlockToAir(x, y + 2, z);              		
		           	}
		           	if (tileentitytechne.timer == 50){
		           		world.setBlockToAir(x, y - 1, z + 3); 
			              world.setBlockToAir(x, y - 1, z + 1);             		
			              world.setBlockToAir(x, y - 1, z + 4);            		
			              world.setBlockToAir(x, y - 1, z);
			              world.setBlockToAir(x, y - 1, z + 2);              		
		           	}
		   }
		   else
		   if (meta == 1){
		           	// The same clearing schedule for the -x layout.
		           	if (tileentitytechne.timer == 130){
		           		world.setBlockToAir(x - 4,y,z);
		   	        world.setBlockToAir(x - 1,y,z);
		   	        world.setBlockToAir(x - 3,y,z);
		   	        world.setBlockToAir(x - 2,y,z);		
		           	}
		           	if (tileentitytechne.timer == 215){
		           		world.setBlockToAir(x - 3,y + 1,z); 
		   	        world.setBlockToAir(x - 1,y + 1,z); 
		   	        world.setBlockToAir(x - 4,y + 1,z); 
		   	        world.setBlockToAir(x - 2,y + 1,z);
			      world.setBlockToAir(x,y+1,z);		
		           	}
		           	if (tileentitytechne.timer == 290){
		           		world.setBlockToAir(x - 3,y + 2,z); 
		                    world.setBlockToAir(x - 1,y + 2,z);             
		                    world.setBlockToAir(x - 4,y + 2,z);          
		                    world.setBlockToAir(x - 2,y + 2,z);
			      world.setBlockToAir(x,y+2,z);		
		           	}
		           	if (tileentitytechne.timer == 50){
		           		world.setBlockToAir(x - 3,y - 1,z); 
		                    world.setBlockToAir(x - 1,y - 1,z);             
		                    world.setBlockToAir(x - 4,y - 1,z);               
		                    world.setBlockToAir(x,y-1,z);      
		                    world.setBlockToAir(x - 2,y - 1,z);			         
		           	}
		   }
		   else
		   if (meta == 2){
		           	// The same clearing schedule for the -z layout.
		           	if (tileentitytechne.timer == 130){
		           		world.setBlockToAir(x,y,z - 1); 
			              world.setBlockToAir(x,y,z - 3);              		
			              world.setBlockToAir(x,y,z - 2);               		
			              world.setBlockToAir(x,y,z - 4);	               		
		           	}
		           	if (tileentitytechne.timer == 215){
		           		world.setBlockToAir(x,y + 1,z - 1); 
		                    world.setBlockToAir(x,y + 1,z - 3);           		
				      world.setBlockToAir(x,y + 1,z - 2);              		
				      world.setBlockToAir(x,y + 1,z - 4);    
				      world.setBlockToAir(x,y + 1,z);          		
		           	}
		           	if (tileentitytechne.timer == 290){
		           		world.setBlockToAir(x,y + 2,z - 1);       		
		                    world.setBlockToAir(x,y + 2,z - 3);              		
		                    world.setBlockToAir(x,y + 2,z - 2);              		
				      world.setBlockToAir(x,y + 2,z - 4);        
				      world.setBlockToAir(x,y + 2,z);      		
		           	}
		           	if (tileentitytechne.timer == 50){
		           		world.setBlockToAir(x,y - 1,z - 1);    
			              world.setBlockToAir(x,y - 1,z - 3);           		
			              world.setBlockToAir(x,y - 1,z - 4);             		
			              world.setBlockToAir(x,y - 1,z);              		
			              world.setBlockToAir(x,y - 1,z - 2);               		
		           	}
		   }
		   else
		   if (meta == 3){
		           	// The same clearing schedule for the +x layout.
		           	if (tileentitytechne.timer == 130){
		           		world.setBlockToAir(x + 1,y,z);
					 world.setBlockToAir(x+3,y,z);
					 world.setBlockToAir(x + 2,y,z);
					 world.setBlockToAir(x + 4,y,z);
		           	}
		           	if (tileentitytechne.timer == 215){
		           		world.setBlockToAir(x + 1,y + 1,z); 
		                    world.setBlockToAir(x + 3,y + 1,z);      
		                    world.setBlockToAir(x + 2,y + 1,z);         
		                    world.setBlockToAir(x + 4,y + 1,z);     
		                    world.setBlockToAir(x,y+1,z);   		
		           	}
		           	if (tileentitytechne.timer == 290){
		           		world.setBlockToAir(x + 1,y + 2,z);             
		                    world.setBlockToAir(x + 3,y + 2,z);         
		                    world.setBlockToAir(x + 2,y + 2,z);           
		                    world.setBlockToAir(x + 4,y + 2,z);         
		                    world.setBlockToAir(x,y+2,z);   		
		           	}
		           	if (tileentitytechne.timer == 50){
		           		world.setBlockToAir(x + 1,y - 1,z);           
			              world.setBlockToAir(x + 3,y - 1,z);         
			              world.setBlockToAir(x + 4,y - 1,z);        
			              world.setBlockToAir(x,y-1,z);       
			              world.setBlockToAir(x + 2,y - 1,z);       		
		           	}
		   }
		   
           }
           else
           if (world.getBlockMetadata(x, y, z) == 0){
		           	// This else-if chain is reached only when the block is unpowered. It refills
		           	// the wall with EMPTY layer by layer, again matching the whole metadata
		           	// against 0 to 3. Level y is refilled at timer 180, y+1 at 240 and y+2 at 290.
		           	if (tileentitytechne.timer == 180){
		           		world.setBlock(x, y, z + 3, TechneBlockMod.EMPTY); 
			              world.setBlock(x, y, z + 1, TechneBlockMod.EMPTY);
			              world.setBlock(x, y, z + 4, TechneBlockMod.EMPTY);
			              world.setBlock(x, y, z + 2, TechneBlockMod.EMPTY);              		
		           	}
		           	if (tileentitytechne.timer == 240){
		           		world.setBlock(x, y + 1, z + 3, TechneBlockMod.EMPTY);             		
					world.setBlock(x, y + 1, z + 1, TechneBlockMod.EMPTY);
			              world.setBlock(x, y + 1, z + 4, TechneBlockMod.EMPTY);             		
				      world.setBlock(x, y + 1, z + 2, TechneBlockMod.EMPTY);
				      world.setBlock(x, y + 1, z, TechneBlockMod.EMPTY);             		
		           	}
		           	if (tileentitytechne.timer == 290){
		           		world.setBlock(x, y + 2, z + 3, TechneBlockMod.EMPTY);             		
					world.setBlock(x, y + 2, z + 1, TechneBlockMod.EMPTY);
			              world.setBlock(x, y + 2, z + 4, TechneBlockMod.EMPTY);             		
				      world.setBlock(x, y + 2, z + 2, TechneBlockMod.EMPTY);
				      world.setBlock(x, y + 2, z, TechneBlockMod.EMPTY);             		
		           	}
		           	// The bottom layer, level y-1, is refilled first, at timer 75. The order is
		           	// 75, 180, 240, 290, bottom to top, just as in clearing.
		           	if (tileentitytechne.timer == 75){
		           		world.setBlock(x, y - 1, z + 3, TechneBlockMod.EMPTY);             		
					world.setBlock(x, y - 1, z + 1, TechneBlockMod.EMPTY);
			              world.setBlock(x, y - 1, z + 4, TechneBlockMod.EMPTY);
			              world.setBlock(x, y - 1, z, TechneBlockMod.EMPTY);              		
			              world.setBlock(x, y - 1, z + 2, TechneBlockMod.EMPTY);              		
		           	}
           }else
           if (world.getBlockMetadata(x, y, z) == 1){
		           	// The refill schedule for the -x layout.
		           	if (tileentitytechne.timer == 180){
		           		world.setBlock(x - 3,y,z, TechneBlockMod.EMPTY);
				        world.setBlock(x - 4,y,z, TechneBlockMod.EMPTY);
				        world.setBlock(x - 1,y,z, TechneBlockMod.EMPTY);
				        world.setBlock(x - 2,y,z, TechneBlockMod.EMPTY);             		
		           	}
		           	if (tileentitytechne.timer == 240){
		           		world.setBlock(x - 4,y + 1,z, TechneBlockMod.EMPTY);
				        world.setBlock(x - 1,y + 1,z, TechneBlockMod.EMPTY);
				        world.setBlock(x - 3,y + 1,z, TechneBlockMod.EMPTY);
				        world.setBlock(x - 2,y + 1,z, TechneBlockMod.EMPTY);
					   world.setBlock(x,y+1,z, TechneBlockMod.EMPTY);             		
		           	}
		           	if (tileentitytechne.timer == 290){
		           		world.setBlock(x - 3,y + 2,z, TechneBlockMod.EMPTY);
			              world.setBlock(x - 1,y + 2,z, TechneBlockMod.EMPTY);
			              world.setBlock(x - 4,y + 2,z, TechneBlockMod.EMPTY);
			              world.setBlock(x - 2,y + 2,z, TechneBlockMod.EMPTY);
				      world.setBlock(x,y+2,z, TechneBlockMod.EMPTY);             		
		           	}
		           	if (tileentitytechne.timer == 75){
		           		world.setBlock(x - 3,y - 1,z, TechneBlockMod.EMPTY);
			              world.setBlock(x - 1,y - 1,z, TechneBlockMod.EMPTY);
			              world.setBlock(x - 4,y - 1,z, TechneBlockMod.EMPTY);
			              world.setBlock(x,y - 1,z, TechneBlockMod.EMPTY);
			              world.setBlock(x - 2,y - 1,z, TechneBlockMod.EMPTY);           		
		           	}
           }else
           if (world.getBlockMetadata(x, y, z) == 2){
		           	// The refill schedule for the -z layout.
		           	if (tileentitytechne.timer == 180){
		           		world.setBlock(x,y,z - 1, TechneBlockMod.EMPTY); 
				         world.setBlock(x,y,z - 3, TechneBlockMod.EMPTY);         		
				         world.setBlock(x,y,z - 2, TechneBlockMod.EMPTY);          		
				         world.setBlock(x,y,z - 4, TechneBlockMod.EMPTY);          		
		           	}
		           	if (tileentitytechne.timer == 240){
		           		world.setBlock(x,y + 1,z - 1, TechneBlockMod.EMPTY);    
				         world.setBlock(x,y + 1,z - 3, TechneBlockMod.EMPTY);         		
				         world.setBlock(x,y + 1,z - 2, TechneBlockMod.EMPTY);          		
				         world.setBlock(x,y + 1,z - 4, TechneBlockMod.EMPTY);        		
					   world.setBlock(x,y+1,z, TechneBlockMod.EMPTY);          		
		           	}
		           	if (tileentitytechne.timer == 290){
		           		world.setBlock(x,y + 2,z - 1, TechneBlockMod.EMPTY);         		
				         world.setBlock(x,y + 2,z - 3, TechneBlockMod.EMPTY);        		
				         world.setBlock(x,y + 2,z - 2, TechneBlockMod.EMPTY);         		
				         world.setBlock(x,y + 2,z - 4, TechneBlockMod.EMPTY);         		
					   world.setBlock(x,y+2,z, TechneBlockMod.EMPTY);          		
		           	}
		           	if (tileentitytechne.timer == 75){
		           		world.setBlock(x,y - 1,z - 1, TechneBlockMod.EMPTY);         		
			              world.setBlock(x,y - 1,z - 3, TechneBlockMod.EMPTY);         		
			              world.setBlock(x,y - 1,z - 4, TechneBlockMod.EMPTY);         		
			              world.setBlock(x,y - 1,z, TechneBlockMod.EMPTY);         		
			              world.setBlock(x,y - 1,z - 2, TechneBlockMod.EMPTY);        		
		           	}
           }else
           if (world.getBlockMetadata(x, y, z) == 3){
		           	// The refill schedule for the +x layout.
		           	if (tileentitytechne.timer == 180){
		           		world.setBlock(x + 1,y,z, TechneBlockMod.EMPTY);
				        world.setBlock(x + 3,y,z, TechneBlockMod.EMPTY);
				        world.setBlock(x + 2,y,z, TechneBlockMod.EMPTY); 
				        world.setBlock(x + 4,y,z, TechneBlockMod.EMPTY);          		
		           	}
		           	if (tileentitytechne.timer == 240){
		           		world.setBlock(x + 1,y + 1,z, TechneBlockMod.EMPTY);              		
				         world.setBlock(x + 3,y + 1,z, TechneBlockMod.EMPTY);
				         world.setBlock(x + 2,y + 1,z, TechneBlockMod.EMPTY);
				         world.setBlock(x + 4,y + 1,z, TechneBlockMod.EMPTY);
					    world.setBlock(x,y+1,z, TechneBlockMod.EMPTY);               		
		           	}
		           	if (tileentitytechne.timer == 290){
		           		world.setBlock(x + 1,y + 2,z, TechneBlockMod.EMPTY);              		
				         world.setBlock(x + 3,y + 2,z, TechneBlockMod.EMPTY);
				         world.setBlock(x + 2,y + 2,z, TechneBlockMod.EMPTY);
				         world.setBlock(x + 4,y + 2,z, TechneBlockMod.EMPTY);
					    world.setBlock(x,y+2,z, TechneBlockMod.EMPTY);               		
		           	}
		           	if (tileentitytechne.timer == 75){
		           		world.setBlock(x + 1,y - 1,z, TechneBlockMod.EMPTY);              		
			              world.setBlock(x + 3,y - 1,z, TechneBlockMod.EMPTY);
			              world.setBlock(x + 4,y - 1,z, TechneBlockMod.EMPTY);
			              world.setBlock(x,y - 1,z, TechneBlockMod.EMPTY);
			              world.setBlock(x + 2,y - 1,z, TechneBlockMod.EMPTY);           		
		           	}
           } 
    	   
    }

    /**
     * Returns 1 as the tick rate. The updateTick loop itself is driven by the delay-0 schedule
     * calls rather than by this value.
     */
    @Override
    public int tickRate(World world)
    {
        return 1;
    }


    
    /**
     * Schedules an update of this block with delay 4, instead of the 0 used in onBlockPlacedBy and
     * updateTick. The meta argument plays no part in the call.
     */
    public void markForUpdate(World world, int x, int y, int z, int meta)
    {
        world.scheduleBlockUpdate(x, y, z, this ,4 );
    }

    
    /**
     * Like isOpaque, reports the block as not a full cube.
     */
    @Override
    public boolean isFullCube()
    {
        return false;
    }

}
