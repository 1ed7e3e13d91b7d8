/*
 * Implements a redstone-driven block that, once placed, fills a line of neighbour positions (five
 * long, from one below to two above) with TechneBlockMod.EMPTY in one of four directions. It then
 * clears or refills those positions row by row as its power changes. onBlockPlacedBy picks the
 * direction from the placer's yaw, stores it in the low two metadata bits, lays out every part and
 * schedules the first tick. updateTick re-schedules itself on each call and reads the ticks
 * counter and two flags on the Germo1TileEntity from createTileEntity. While powered it removes
 * rows at set counter values, and while unpowered it rebuilds them. onBlockDestroyedByPlayer
 * clears the whole layout for a direction code, and getCollisionBox makes the block passable while
 * powered.
 */
package unnamed;

import java.util.Random;

/**
 * Multiblock whose parts are built and removed step by step depending on redstone power.
 */

public class TechneBlock extends Block2 {



	/**
	 * Sets iron material and a low hardness of 0.25, then the tab, the texture key "iron_block"
	 * and the block name used to identify it.
	 */
	public TechneBlock() {
			super(Material.iron);
			
			// The second call keeps the tab set by the first.
			this.setCreativeTab(MetrocraftMod.metroBlocksTab);//Creative Tab
			this.setHardness(0.25F);//Resistência e dureza.
			this.setCreativeTab(this.displayOnCreativeTab);//Creative Tab
			this.setTextureName("iron_block");//icon name
			this.setBlockName("block_techne45"); //nome
		}
	/**
	 * Block is on? //Bloco ligado?
	 */
	public boolean enabled = true;
	public int stage = 0;

	/**
	 * Each placed block gets its own Germo1TileEntity, which holds the ticks counter and the
	 * flagA/flagB fields that updateTick reads and writes; updateTick casts the tile at its own
	 * position to this type.
	 */
	@Override
	public TileEntity createTileEntity(World world, int metadata)
	    {
		return new Germo1TileEntity();
	    }


	@Override
	public int getLightOpacity() {
		return -1;
	}

	
	/**
	 * While the block receives redstone power it returns no box, so entities pass through it;
	 * unpowered it returns the full unit cube from (x, y, z) to (x+1, y+1, z+1).
	 */
	@Override
	public BoundingBox getCollisionBox(World world,
			int x, int y, int z) {
		 return world.isBlockPowered(x, y, z) ? null : BoundingBox.getBoundingBox((double)x, (double)y, (double)z, (double)(x + 1), (double)(y + 1), (double)(z + 1));
	}

	/**
	 * Returns false so the engine does not treat this block as a solid full cube.
	 */
	@Override
    public boolean isOpaqueCube()
    {
        return false;
    }

	@Override
	public void onBlockPlacedBy(World world, int x,
			int y, int z, EntityLiving placer,
			ItemStack stack) {

		// Starts the updateTick loop; since updateTick re-schedules itself on every call, this
		// first schedule is what sets the timeline running.
		world.scheduleBlockUpdate(x, y, z, this, 0);
		stage = 0;
		

		// Quantises the yaw into four quarters and rounds to the nearest one; & 3 keeps the result
		// in 0-3 even for negative yaw. Example: yaw 90 gives 1.0 + 0.5 = 1.5, floor 1, facing 1;
		// yaw -90 gives -0.5, floor -1, & 3 = 3.
		int facing = MathHelper.floor((double) (placer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
		// Keeps any bits above the low two: metadata 6 (binary 110) gives upperMeta 1, which each
		// branch shifts back to 4 and ORs with the new direction.
		int upperMeta = world.getBlockMetadata(x, y, z) >> 2;
		// 1 % 4 is evaluated first and equals 1, so rotated is facing + 1 (1 to 4) and direction
		// wraps 4 back to 0. Example: yaw 90 gives facing 1, rotated 2, direction 2, the -z
		// layout; yaw 270 gives facing 3, rotated 4, direction 0, the +z layout.
		int rotated = facing + 1 % 4;
		byte baseMeta = 0;
		int direction = rotated % 4;

		// Direction 0 lays out parts along +z: four positions z+1 to z+4 at the block's own
		// height, and five positions z+0 to z+4 at y+1, y+2 and y-1, 19 in all. updateTick and
		// onBlockDestroyedByPlayer repeat these offsets for each direction, so any change here
		// must be made there too.
		if (direction == 0) {

			// Flag 2 sends the metadata change to clients. The low two bits hold the direction
			// that updateTick and onBlockDestroyedByPlayer branch on.
			world.setBlockMetadata(x, y, z, baseMeta | upperMeta << 2, 2);
			// The own row skips z+0, which is this block's position, so placing the parts never
			// overwrites the block itself.
			world.setBlock(x, y + 0, z + 3, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 0, z + 1, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 0, z + 4, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 0, z + 2, TechneBlockMod.EMPTY);

			world.setBlock(x, y + 1, z + 3, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 1, z + 1, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 1, z + 4, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 1, z + 2, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 1, z + 0, TechneBlockMod.EMPTY);

			world.setBlock(x, y + 2, z + 3, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 2, z + 1, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 2, z + 4, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 2, z + 2, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 2, z + 0, TechneBlockMod.EMPTY);

			world.setBlock(x, y - 1, z + 3, TechneBlockMod.EMPTY);
			world.setBlock(x, y - 1, z + 1, TechneBlockMod.EMPTY);
			world.setBlock(x, y - 1, z + 4, TechneBlockMod.EMPTY);
			world.setBlock(x, y - 1, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x, y - 1, z + 2, TechneBlockMod.EMPTY);
			
		}

		// Direction 1 rotates the same layout onto -x, from x-1 to x-4, with x+0 included on the
		// rows above and below.
		if (direction == 1) {

			// Stores direction code 1 in the low two bits with the earlier upper bits restored
			// above it; with prior metadata 0 the stored value is 1.
			world.setBlockMetadata(x, y, z, baseMeta | 1 | upperMeta << 2, 2);
			world.setBlock(x - 3, y, z + 0, TechneBlockMod.EMPTY);		
			world.setBlock(x - 4, y, z + 0, TechneBlockMod.EMPTY);		
			world.setBlock(x - 1, y, z + 0, TechneBlockMod.EMPTY);		
			world.setBlock(x - 2, y, z + 0, TechneBlockMod.EMPTY);				
			
			world.setBlock(x - 4, y + 1, z + 0, TechneBlockMod.EMPTY);	
			world.setBlock(x - 1, y + 1, z + 0, TechneBlockMod.EMPTY);		
			world.setBlock(x - 3, y + 1, z + 0, TechneBlockMod.EMPTY);		
			world.setBlock(x - 2, y + 1, z + 0, TechneBlockMod.EMPTY);		
			world.setBlock(x + 0, y + 1, z + 0, TechneBlockMod.EMPTY);
	
			world.setBlock(x - 3, y + 2, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x - 1, y + 2, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x - 4, y + 2, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x - 2, y + 2, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x + 0, y + 2, z + 0, TechneBlockMod.EMPTY);

			world.setBlock(x - 3, y - 1, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x - 1, y - 1, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x - 4, y - 1, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x + 0, y - 1, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x - 2, y - 1, z + 0, TechneBlockMod.EMPTY);

		}

		// Direction 2 runs the layout along -z, from z-1 to z-4.
		if (direction == 2) {

			world.setBlockMetadata(x, y, z, 2 | upperMeta << 2, 2);
			world.setBlock(x, y, z - 1, TechneBlockMod.EMPTY);						
			world.setBlock(x, y, z - 3, TechneBlockMod.EMPTY);						
			world.setBlock(x, y, z - 2, TechneBlockMod.EMPTY);						
			world.setBlock(x, y, z - 4, TechneBlockMod.EMPTY);									
			
			world.setBlock(x, y + 1, z - 1, TechneBlockMod.EMPTY);						
			world.setBlock(x, y + 1, z - 3, TechneBlockMod.EMPTY);						
			world.setBlock(x, y + 1, z - 2, TechneBlockMod.EMPTY);						
			world.setBlock(x, y + 1, z - 4, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 1, z + 0, TechneBlockMod.EMPTY);
			
			world.setBlock(x, y + 2, z - 1, TechneBlockMod.EMPTY);						
			world.setBlock(x, y + 2, z - 3, TechneBlockMod.EMPTY);						
			world.setBlock(x, y + 2, z - 2, TechneBlockMod.EMPTY);						
			world.setBlock(x, y + 2, z - 4, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 2, z + 0, TechneBlockMod.EMPTY);
						
			world.setBlock(x, y - 1, z - 1, TechneBlockMod.EMPTY);			
			world.setBlock(x, y - 1, z - 3, TechneBlockMod.EMPTY);						
			world.setBlock(x, y - 1, z - 4, TechneBlockMod.EMPTY);						
			world.setBlock(x, y - 1, z + 0, TechneBlockMod.EMPTY);					
			world.setBlock(x, y - 1, z - 2, TechneBlockMod.EMPTY);						
			
		}

		// Direction 3 runs the layout along +x, from x+1 to x+4.
		if (direction == 3) {

			world.setBlockMetadata(x, y, z, 3 | upperMeta << 2, 2);
			world.setBlock(x + 1, y, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 3, y, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 2, y, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 4, y, z + 0, TechneBlockMod.EMPTY);									
			
			world.setBlock(x + 1, y + 1, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 3, y + 1, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 2, y + 1, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 4, y + 1, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x + 0, y + 1, z + 0, TechneBlockMod.EMPTY);
			
			world.setBlock(x + 1, y + 2, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 3, y + 2, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 2, y + 2, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 4, y + 2, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x + 0, y + 2, z + 0, TechneBlockMod.EMPTY);
						
			world.setBlock(x + 1, y - 1, z + 0, TechneBlockMod.EMPTY);			
			world.setBlock(x + 3, y - 1, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 4, y - 1, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 0, y - 1, z + 0, TechneBlockMod.EMPTY);					
			world.setBlock(x + 2, y - 1, z + 0, TechneBlockMod.EMPTY);						

		}

	}

	

	/**
	 * Removes the parts of the multiblock for the given facing.
	 */
	@Override
	public void onBlockDestroyedByPlayer(World world, int x, int y,
			int z, int facing) {

	// facing is compared against the codes 0-3 that onBlockPlacedBy writes; any other value clears
	// nothing. Branch 0 also clears (x, y, z), the block's own position, which the other three
	// branches leave alone.
	if (facing == 0) {
	world.setBlockToAir(x, y, z + 0);
	world.setBlockToAir(x, y, z + 1);
	world.setBlockToAir(x, y, z + 2);
	world.setBlockToAir(x, y, z + 3);
	world.setBlockToAir(x, y, z + 4);

	world.setBlockToAir(x, y + 1, z + 3);
	world.setBlockToAir(x, y + 1, z + 1);
	world.setBlockToAir(x, y + 1, z + 4);
	world.setBlockToAir(x, y + 1, z + 2);
	world.setBlockToAir(x, y + 1, z + 0);

	world.setBlockToAir(x, y + 2, z + 3);
	world.setBlockToAir(x, y + 2, z + 1);
	world.setBlockToAir(x, y + 2, z + 4);
	world.setBlockToAir(x, y + 2, z + 2);
	world.setBlockToAir(x, y + 2, z + 0);

	world.setBlockToAir(x, y - 1, z + 3);
	world.setBlockToAir(x, y - 1, z + 1);
	world.setBlockToAir(x, y - 1, z + 4);
	world.setBlockToAir(x, y - 1, z + 2);
	world.setBlockToAir(x, y - 1, z + 0);
	}

	// Clears the -x layout, the same 19 positions that direction 1 placed.
	if (facing == 1) {

	world.setBlockToAir(x - 4, y, z + 0);		
	world.setBlockToAir(x - 1, y, z + 0);		
	world.setBlockToAir(x - 3, y, z + 0);		
	world.setBlockToAir(x - 2, y, z + 0);				
	
	world.setBlockToAir(x - 3, y + 1, z + 0);	
	world.setBlockToAir(x - 1, y + 1, z + 0);		
	world.setBlockToAir(x - 4, y + 1, z + 0);		
	world.setBlockToAir(x - 2, y + 1, z + 0);		
	world.setBlockToAir(x + 0, y + 1, z + 0);	

	world.setBlockToAir(x - 3, y + 2, z + 0);
	world.setBlockToAir(x - 1, y + 2, z + 0);
	world.setBlockToAir(x - 4, y + 2, z + 0);
	world.setBlockToAir(x - 2, y + 2, z + 0);
	world.setBlockToAir(x + 0, y + 2, z + 0);

	world.setBlockToAir(x - 3, y - 1, z + 0);
	world.setBlockToAir(x - 1, y - 1, z + 0);
	world.setBlockToAir(x - 4, y - 1, z + 0);
	world.setBlockToAir(x - 2, y - 1, z + 0);
	world.setBlockToAir(x + 0, y - 1, z + 0);

	}

	// Clears the -z layout placed for direction 2.
	if (facing == 2) {
	world.setBlockToAir(x, y, z - 1);		
	world.setBlockToAir(x, y, z - 3);					
	world.setBlockToAir(x, y, z - 2);							
	world.setBlockToAir(x, y, z - 4);									
	
	world.setBlockToAir(x, y + 1, z - 1);						
	world.setBlockToAir(x, y + 1, z - 3);							
	world.setBlockToAir(x, y + 1, z - 2);							
	world.setBlockToAir(x, y + 1, z - 4);
	world.setBlockToAir(x, y + 1, z + 0);
	
	world.setBlockToAir(x, y + 2, z - 1);						
	world.setBlockToAir(x, y + 2, z - 3);							
	world.setBlockToAir(x, y + 2, z - 2);							
	world.setBlockToAir(x, y + 2, z - 4);
	world.setBlockToAir(x, y + 2, z + 0);
				
	world.setBlockToAir(x, y - 1, z - 1);			
	world.setBlockToAir(x, y - 1, z - 3);							
	world.setBlockToAir(x, y - 1, z - 2);							
	world.setBlockToAir(x, y - 1, z - 4);					
	world.setBlockToAir(x, y - 1, z + 0);							
	
	}

	// Clears the +x layout placed for direction 3.
	if (facing == 3) {

	world.setBlockToAir(x + 1, y, z + 0);						
	world.setBlockToAir(x + 3, y, z + 0);						
	world.setBlockToAir(x + 2, y, z + 0);						
	world.setBlockToAir(x + 4, y, z + 0);									
	
	world.setBlockToAir(x + 1, y + 1, z + 0);						
	world.setBlockToAir(x + 3, y + 1, z + 0);						
	world.setBlockToAir(x + 2, y + 1, z + 0);						
	world.setBlockToAir(x + 4, y + 1, z + 0);
	world.setBlockToAir(x + 0, y + 1, z + 0);
	
	world.setBlockToAir(x + 1, y + 2, z + 0);						
	world.setBlockToAir(x + 3, y + 2, z + 0);						
	world.setBlockToAir(x + 2, y + 2, z + 0);						
	world.setBlockToAir(x + 4, y + 2, z + 0);
	world.setBlockToAir(x + 0, y + 2, z + 0);
				
	world.setBlockToAir(x + 1, y - 1, z + 0);			
	world.setBlockToAir(x + 3, y - 1, z + 0);						
	world.setBlockToAir(x + 2, y - 1, z + 0);						
	world.setBlockToAir(x + 4, y - 1, z + 0);					
	world.setBlockToAir(x + 0, y - 1, z + 0);						
		
	}

	}

	/**
	 * Ticks the block if it's been scheduled
	 */
	@Override
	public void updateTick(World world, int x, int y,
			int z, Random random) {

		// Re-scheduled before anything else, so the next tick follows whichever branch this call
		// takes, and the loop keeps going whether or not any counter value matches.
		world.scheduleBlockUpdate(x, y, z, this, 0);
		
	        // Because the counter and flags live on the tile entity, each placed block keeps its
	        // own timeline. The cast expects the tile made by createTileEntity to be at this
	        // position.
	        Germo1TileEntity tile = (Germo1TileEntity)world.getTileEntity(x, y, z);
		
		// Unpowered timeline: sound at tick 145, tear-down marked finished at tick 299 with flagA
		// set and flagB cleared.
		if (!world.isBlockPowered(x, y, z)){
		 // Only the sound and flag writes are limited to the non-remote side; the block edits
		 // further down have no such test, so they run wherever updateTick runs.
		 if(!world.isRemote && tile.ticks == 299) {		
		        // Plays the sound resource at the block centre (+0.5 on each axis) with volume 0.5
		        // and pitch 1.
		        world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, "techne_block:germo", 0.5F, 1F);
		        tile.flagA = true;
		        tile.flagB = false;
		    } 
	        // At tick 145 the unpowered timeline plays the same sound once more without touching
	        // the flags.
	        if(!world.isRemote && tile.ticks == 145) {        
	            world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, "techne_block:germo", 0.5F, 1F);
	        }
		}
	        // Powered timeline: sound and flagB set at tick 1, and another sound at tick 155. The
	        // layers are removed at ticks 50, 130, 215 and 290.
	        if(world.isBlockPowered(x, y, z)){
	    	 // The flag writes are the reverse of the unpowered tick-299 step: flagA cleared and
	    	 // flagB set.
	    	 if(!world.isRemote && tile.ticks == 1) {		
	    	        world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, "techne_block:germo", 0.5F, 1F);
	    	        tile.flagA = false;
	    	        tile.flagB = true;
	    	    } 
	        // A second powered sound at tick 155 that changes no flags.
	        if(!world.isRemote && tile.ticks == 155) {        
	            world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, "techne_block:germo", 0.5F, 1F);
	        }

		// Powered: remove the parts layer by layer
		if (world.getBlockMetadata(x, y, z) == 0) {
			// Removal order by counter: row y-1 at 50, the own row at 130, y+1 at 215 and y+2 at
			// 290. The branches compare the whole metadata value, so only values 0 to 3 select a
			// layout.
			if (tile.ticks == 130) {
			world.setBlockToAir(x, y, z + 3);
			world.setBlockToAir(x, y, z + 1);
			world.setBlockToAir(x, y, z + 4);
			world.setBlockToAir(x, y, z + 2);
			}

			if (tile.ticks == 215) {
			world.setBlockToAir(x, y + 1, z + 3);
			world.setBlockToAir(x, y + 1, z + 1);
			world.setBlockToAir(x, y + 1, z + 4);
			world.setBlockToAir(x, y + 1, z + 2);
			world.setBlockToAir(x, y + 1, z);
			}

			if (tile.ticks == 290) {
			world.setBlockToAir(x, y + 2, z + 3);
			world.setBlockToAir(x, y + 2, z + 1);
			world.setBlockToAir(x, y + 2, z + 4);
			world.setBlockToAir(x, y + 2, z + 2);
			world.setBlockToAir(x, y + 2, z);
			}

			// Although written last, this bottom row goes first at tick 50; the tests match on the
			// counter value, not on their order in the code.
			if (tile.ticks == 50) {
			world.setBlockToAir(x, y - 1, z + 3);
			world.setBlockToAir(x, y - 1, z + 1);
			world.setBlockToAir(x, y - 1, z + 4);
			world.setBlockToAir(x, y - 1, z);
			world.setBlockToAir(x, y - 1, z + 2);
			}

		} else if (world.getBlockMetadata(x, y, z) == 1) {
			// Same removal schedule for the -x layout of direction 1.
			if (tile.ticks == 130) {
			world.setBlockToAir(x - 4, y, z);
			world.setBlockToAir(x - 1, y, z);
			world.setBlockToAir(x - 3, y, z);
			world.setBlockToAir(x - 2, y, z);
			}

			if (tile.ticks == 215) {
			world.setBlockToAir(x - 3, y + 1, z);
			world.setBlockToAir(x - 1, y + 1, z);
			world.setBlockToAir(x - 4, y + 1, z);
			world.setBlockToAir(x - 2, y + 1, z);
			world.setBlockToAir(x, y + 1, z);
			}

			if (tile.ticks == 290) {
			world.setBlockToAir(x - 3, y + 2, z);
			world.setBlockToAir(x - 1, y + 2, z);
			world.setBlockToAir(x - 4, y + 2, z);
			world.setBlockToAir(x - 2, y + 2, z);
			world.setBlockToAir(x, y + 2, z);
			}

			if (tile.ticks == 50) {
			world.setBlockToAir(x - 3, y - 1, z);
			world.setBlockToAir(x - 1, y - 1, z);
			world.setBlockToAir(x - 4, y - 1, z);
			world.setBlockToAir(x, y - 1, z);
			world.setBlockToAir(x - 2, y - 1, z);
			}

		} else if (world.getBlockMetadata(x, y, z) == 2) {
			// Same removal schedule for the -z layout of direction 2.
			if (tile.ticks == 130) {
			world.setBlockToAir(x, y, z - 1);
			world.setBlockToAir(x, y, z - 3);
			world.setBlockToAir(x, y, z - 2);
			world.setBlockToAir(x, y, z - 4);
			}

			if (tile.ticks == 215) {
			world.setBlockToAir(x, y + 1, z - 1);
			world.setBlockToAir(x, y + 1, z - 3);
			world.setBlockToAir(x, y + 1, z - 2);
			world.setBlockToAir(x, y + 1, z - 4);
			world.setBlockToAir(x, y + 1, z);
			}

			if (tile.ticks == 290) {
			world.setBlockToAir(x, y + 2, z - 1);
			world.setBlockToAir(x, y + 2, z - 3);
			world.setBlockToAir(x, y + 2, z - 2);
			world.setBlockToAir(x, y + 2, z - 4);
			world.setBlockToAir(x, y + 2, z);
			}

			if (tile.ticks == 50) {
			world.setBlockToAir(x, y - 1, z - 1);
			world.setBlockToAir(x, y - 1, z - 3);
			world.setBlockToAir(x, y - 1, z - 4);
			world.setBlockToAir(x, y - 1, z);
			world.setBlockToAir(x, y - 1, z - 2);
			}

		} else if (world.getBlockMetadata(x, y, z) == 3) {
			// Same removal schedule for the +x layout of direction 3.
			if (tile.ticks == 130) {
			world.setBlockToAir(x + 1, y, z);
			world.setBlockToAir(x + 3, y, z);
			world.setBlockToAir(x + 2, y, z);
			world.setBlockToAir(x + 4, y, z);
			}

			if (tile.ticks == 215) {
			world.setBlockToAir(x + 1, y + 1, z);
			world.setBlockToAir(x + 3, y + 1, z);
			world.setBlockToAir(x + 2, y + 1, z);
			world.setBlockToAir(x + 4, y + 1, z);
			world.setBlockToAir(x, y + 1, z);
			}

			if (tile.ticks == 290) {
			world.setBlockToAir(x + 1, y + 2, z);
			world.setBlockToAir(x + 3, y + 2, z);
			world.setBlockToAir(x + 2, y + 2, z);
			world.setBlockToAir(x + 4, y + 2, z);
			world.setBlockToAir(x, y + 2, z);
			}

			if (tile.ticks == 50) {
			world.setBlockToAir(x + 1, y - 1, z);
			world.setBlockToAir(x + 3, y - 1, z);
			world.setBlockToAir(x + 4, y - 1, z);
			world.setBlockToAir(x, y - 1, z);
			world.setBlockToAir(x + 2, y - 1, z);
			}
		}
	    	        
	        }

		// Power is read again here rather than reused from above, so the build steps depend on the
		// power state at this point in the call.
		if (!world.isBlockPowered(x, y, z)) {
	
			// Unpowered: build the parts layer by layer
			int metadata = world.getBlockMetadata(x, y, z);


		// Build order by counter: row y-1 at 75, the own row at 180, y+1 at 240 and y+2 at 290.
		// Tick 290 is also the last removal step when powered, so power alone decides whether the
		// top row is cleared or rebuilt at that count.
		if (metadata == 0) {
			// The own row again leaves out z+0, so rebuilding never replaces the block itself.
			if (tile.ticks == 180) {
			world.setBlock(x, y, z + 3, TechneBlockMod.EMPTY);
			world.setBlock(x, y, z + 1, TechneBlockMod.EMPTY);
			world.setBlock(x, y, z + 4, TechneBlockMod.EMPTY);
			world.setBlock(x, y, z + 2, TechneBlockMod.EMPTY);
			}					

			if (tile.ticks == 240) {
			world.setBlock(x, y + 1, z + 3, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 1, z + 1, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 1, z + 4, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 1, z + 2, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 1, z, TechneBlockMod.EMPTY);
			}
			
			if (tile.ticks == 290) {
			world.setBlock(x, y + 2, z + 3, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 2, z + 1, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 2, z + 4, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 2, z + 2, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 2, z, TechneBlockMod.EMPTY);
			}			

			// The bottom row is rebuilt first, at 75, before the own row at 180.
			if (tile.ticks == 75) {
			world.setBlock(x, y - 1, z + 3, TechneBlockMod.EMPTY);
			world.setBlock(x, y - 1, z + 1, TechneBlockMod.EMPTY);
			world.setBlock(x, y - 1, z + 4, TechneBlockMod.EMPTY);
			world.setBlock(x, y - 1, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x, y - 1, z + 2, TechneBlockMod.EMPTY);
			}
			
		} else if (metadata == 1) {
			// Same build schedule for the -x layout of direction 1.
			if (tile.ticks == 180) {
			world.setBlock(x - 3, y, z + 0, TechneBlockMod.EMPTY);		
			world.setBlock(x - 4, y, z + 0, TechneBlockMod.EMPTY);		
			world.setBlock(x - 1, y, z + 0, TechneBlockMod.EMPTY);		
			world.setBlock(x - 2, y, z + 0, TechneBlockMod.EMPTY);				
			}
			
			if (tile.ticks == 240) {
			world.setBlock(x - 4, y + 1, z + 0, TechneBlockMod.EMPTY);	
			world.setBlock(x - 1, y + 1, z + 0, TechneBlockMod.EMPTY);		
			world.setBlock(x - 3, y + 1, z + 0, TechneBlockMod.EMPTY);		
			world.setBlock(x - 2, y + 1, z + 0, TechneBlockMod.EMPTY);		
			world.setBlock(x + 0, y + 1, z + 0, TechneBlockMod.EMPTY);
			}
			
			if (tile.ticks == 290) {
			world.setBlock(x - 3, y + 2, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x - 1, y + 2, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x - 4, y + 2, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x - 2, y + 2, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x + 0, y + 2, z + 0, TechneBlockMod.EMPTY);
			}				

			if (tile.ticks == 75) {
			world.setBlock(x - 3, y - 1, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x - 1, y - 1, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x - 4, y - 1, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x + 0, y - 1, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x - 2, y - 1, z + 0, TechneBlockMod.EMPTY);
			}
			
		} else if (metadata == 2) {
			// Same build schedule for the -z layout of direction 2.
			if (tile.ticks == 180) {
			world.setBlock(x, y, z - 1, TechneBlockMod.EMPTY);						
			world.setBlock(x, y, z - 3, TechneBlockMod.EMPTY);						
			world.setBlock(x, y, z - 2, TechneBlockMod.EMPTY);						
			world.setBlock(x, y, z - 4, TechneBlockMod.EMPTY);									
			}
			
			if (tile.ticks == 240) {
			world.setBlock(x, y + 1, z - 1, TechneBlockMod.EMPTY);						
			world.setBlock(x, y + 1, z - 3, TechneBlockMod.EMPTY);						
			world.setBlock(x, y + 1, z - 2, TechneBlockMod.EMPTY);						
			world.setBlock(x, y + 1, z - 4, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 1, z + 0, TechneBlockMod.EMPTY);
			}
			
			if (tile.ticks == 290) {
			world.setBlock(x, y + 2, z - 1, TechneBlockMod.EMPTY);						
			world.setBlock(x, y + 2, z - 3, TechneBlockMod.EMPTY);						
			world.setBlock(x, y + 2, z - 2, TechneBlockMod.EMPTY);						
			world.setBlock(x, y + 2, z - 4, TechneBlockMod.EMPTY);
			world.setBlock(x, y + 2, z + 0, TechneBlockMod.EMPTY);
			}			

			if (tile.ticks == 75) {
			world.setBlock(x, y - 1, z - 1, TechneBlockMod.EMPTY);			
			world.setBlock(x, y - 1, z - 3, TechneBlockMod.EMPTY);						
			world.setBlock(x, y - 1, z - 4, TechneBlockMod.EMPTY);						
			world.setBlock(x, y - 1, z + 0, TechneBlockMod.EMPTY);					
			world.setBlock(x, y - 1, z - 2, TechneBlockMod.EMPTY);						
			}
			
		} else if (metadata == 3) {
			// Same build schedule for the +x layout of direction 3.
			if (tile.ticks == 180) {
			world.setBlock(x + 1, y, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 3, y, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 2, y, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 4, y, z + 0, TechneBlockMod.EMPTY);									
			}
			
			if (tile.ticks == 240) {
			world.setBlock(x + 1, y + 1, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 3, y + 1, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 2, y + 1, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 4, y + 1, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x + 0, y + 1, z + 0, TechneBlockMod.EMPTY);
			}
			
			if (tile.ticks == 290) {
			world.setBlock(x + 1, y + 2, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 3, y + 2, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 2, y + 2, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 4, y + 2, z + 0, TechneBlockMod.EMPTY);
			world.setBlock(x + 0, y + 2, z + 0, TechneBlockMod.EMPTY);
			}			

			if (tile.ticks == 75) {
			world.setBlock(x + 1, y - 1, z + 0, TechneBlockMod.EMPTY);			
			world.setBlock(x + 3, y - 1, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 4, y - 1, z + 0, TechneBlockMod.EMPTY);						
			world.setBlock(x + 0, y - 1, z + 0, TechneBlockMod.EMPTY);					
			world.setBlock(x + 2, y - 1, z + 0, TechneBlockMod.EMPTY);						
			}
			
		}

		}
	}

	/**
	 * How many world ticks before ticking
	 */
	@Override
	public int tickRate(World world)
	{
        return 1;
    }


	/**
	 * Schedules an updateTick at this position 4 ticks later; it makes no block, metadata or tile
	 * change itself.
	 */
	public void setPartState(World world, int x, int y,
			int z, int state) {

		world.scheduleBlockUpdate(x, y, z, this, 4);
		
	}

	/**
	 * Returns false: the block reads redstone through isBlockPowered but emits no power itself.
	 */
	@Override
	public boolean canProvidePower() {
		return false;
	}

}
