/*
 * Draws a fence-like block whose shape is picked by BlockBits.getVariant. Variants 0-3 and any
 * value not listed give narrow rails, 4 tall, 5 low and 6 wide. renderCurrent first calls
 * updateNeighbors, which fills sideLinks and verticalLinks, the flags every shape method reads.
 * Each shape draws a centre post only when isConnectedVertically finds, in the column of same
 * blocks, one that passes canConnectAt. Rails are drawn per horizontal direction from the centre
 * out to the edge and may be hidden by links above or below. renderSides draws a fixed shape of
 * two posts and two rails.
 */
package unnamed;

public class ConnectedFence extends BaseRenderBlock
{
	private boolean[] verticalLinks;
	private boolean[] sideLinks;
	
	private static final int FIRST_SIDE_INDEX = 0;
	private static final int SECOND_SIDE_INDEX = 1;
	
	
	@Override
	public void renderSides(Block2 block, int x, int z, BlockRenderBounds bounds)
	{
		// Two posts at x 0.125-0.375 and 0.625-0.875, then two full-length rails at y
		// 0.8125-0.9375 and 0.4375-0.5625.
		bounds.setBounds(0.125d, 0d, 0.375d, 0.375d, 1d, 0.625d);
		super.renderSides(block, x, z, bounds);
		bounds.setBounds(0.625d, 0d, 0.375d, 0.875d, 1d, 0.625d);
		super.renderSides(block, x, z, bounds);
		bounds.setBounds(0d, 0.8125d, 0.4375d, 1d, 0.9375d, 0.5625d);
		super.renderSides(block, x, z, bounds);
		bounds.setBounds(0d, 0.4375d, 0.4375d, 1d, 0.5625d, 0.5625d);
		super.renderSides(block, x, z, bounds);
	}
	
	@Override
	public void renderCurrent(int x ,int y, int z)
	{
		int variant = BlockBits.getVariant(tileEntity);
		ItemStack stack = getStack();
		
		updateNeighbors(x, y, z);
		
		switch(variant)
		{
			case 0:
			case 1:
			case 2:
			case 3:
			default:
				renderNarrow(stack, x, y, z);
				break;
			case 4:
				renderTall(stack, x, y, z);
				break;
			case 5:
				renderLow(stack, x, y, z);
				break;
			case 6:
				renderWide(stack, x, y, z);
				break;
		}
	}
	
	private void updateNeighbors(int x, int y, int z)
	{
		BlockFence world = (BlockFence) this.world;
		
		// indices 0-5: direct neighbours by direction, 6-9: horizontal neighbours one block above
		boolean[] neighbors = new boolean[] {
				world.canConnect(renderContext.blockAccess, x, y - 1, z,       Direction.UP),
				world.canConnect(renderContext.blockAccess, x, y + 1, z,       Direction.DOWN),
				world.canConnect(renderContext.blockAccess, x, y,     z - 1,   Direction.SOUTH),
				world.canConnect(renderContext.blockAccess, x, y,     z + 1,   Direction.NORTH),
				world.canConnect(renderContext.blockAccess, x - 1, y, z,       Direction.EAST),
				world.canConnect(renderContext.blockAccess, x + 1, y, z,       Direction.WEST),
				world.canConnect(renderContext.blockAccess, x, y + 1, z - 1,   Direction.SOUTH),
				world.canConnect(renderContext.blockAccess, x, y + 1, z + 1,   Direction.NORTH),
				world.canConnect(renderContext.blockAccess, x - 1, y + 1, z,   Direction.EAST),
				world.canConnect(renderContext.blockAccess, x + 1, y + 1, z,   Direction.WEST)
		};
		// sideLinks is the same array as neighbors, so the entries cleared below also change
		// sideLinks.
		sideLinks = neighbors;
		
		// With flag 1, a horizontal link is dropped when the block at minus that direction's
		// offset is solid on the opposite side. The slot of the opposite direction is the one
		// cleared.
		if(BlockBits.getFlag(tileEntity) == 1)
		{ for(int index = 2; index < 6; index++) {
		    
		    Direction dir = Direction.fromIndex(index);
		    
		    if(tileEntity.getWorld().getBlock(x - dir.offsetX, y, z - dir.offsetZ).isSolidOnSide(tileEntity.getWorld(), x - dir.offsetX, y, z - dir.offsetZ, dir.getOpposite()))
		    	neighbors[dir.getOpposite().ordinal()] = false;
		}}
		
		// Index 0 is the same block below, index 1 the same block above. These are the
		// FIRST_SIDE_INDEX and SECOND_SIDE_INDEX lookups in renderSide.
		verticalLinks = new boolean[] {
				renderContext.blockAccess.getBlock(x, y - 1, z).equals(this.world),
				renderContext.blockAccess.getBlock(x, y + 1, z).equals(this.world)
		};
	}
	
	private boolean canConnectAt(Block block)
	{
		BlockFence world = (BlockFence) this.world;
		
		boolean airAbove   = renderContext.blockAccess.getBlock(block.xCoord, block.yCoord + 1, block.zCoord).getMaterial().equals(Material.AIR);
		boolean zMinus     = world.canConnect(renderContext.blockAccess, block.xCoord, block.yCoord, block.zCoord - 1, Direction.SOUTH);
		boolean zPlus      = world.canConnect(renderContext.blockAccess, block.xCoord, block.yCoord, block.zCoord + 1, Direction.NORTH);
		boolean xMinus     = world.canConnect(renderContext.blockAccess, block.xCoord - 1, block.yCoord, block.zCoord, Direction.EAST);
		boolean xPlus      = world.canConnect(renderContext.blockAccess, block.xCoord + 1, block.yCoord, block.zCoord, Direction.WEST);
		
		boolean isolated   = (
				!(renderContext.blockAccess.getBlock(block.xCoord, block.yCoord, block.zCoord - 1).equals(Blocks.FENCE))     &&
				!(renderContext.blockAccess.getBlock(block.xCoord, block.yCoord, block.zCoord + 1).equals(Blocks.FENCE))     &&
				!(renderContext.blockAccess.getBlock(block.xCoord - 1, block.yCoord, block.zCoord).equals(Blocks.FENCE))     &&
				!(renderContext.blockAccess.getBlock(block.xCoord + 1, block.yCoord, block.zCoord).equals(Blocks.FENCE))
		    );
		boolean linkedX    = (xMinus && xPlus);
		boolean linkedZ    = (zMinus && zPlus);
		
		// False only when every test fails: flag not 1, no air above, no Blocks.FENCE beside it,
		// and exactly one axis linked straight through with nothing on the other axis. For
		// example, xMinus and xPlus true with both z false gives linkedX true and linkedZ false,
		// and no corner, so the result is false.
		return ((BlockBits.getFlag(block) == 1) ||
				airAbove      ||
				!isolated     ||
				(linkedX == linkedZ) ||
				((xMinus || xPlus) && (zMinus || zPlus)));
	}
	
	private boolean isConnectedVertically()
	{
		if(canConnectAt(tileEntity)) return true;
		
		// Walks up through the contiguous run of this block and stops at the first other block or
		// at getHeight. A single passing member gives the whole column a post.
		for(int y = tileEntity.yCoord + 1; y < renderContext.blockAccess.getHeight() && renderContext.blockAccess.getBlock(tileEntity.xCoord, y, tileEntity.zCoord).equals(this.world); y++) {
			if(canConnectAt((Block) renderContext.blockAccess.getTileEntity(tileEntity.xCoord, y, tileEntity.zCoord)))
				return true;
		}
		
		// The downward walk stops before y 0, so that layer is never checked.
		for(int y = tileEntity.yCoord - 1; y > 0 && renderContext.blockAccess.getBlock(tileEntity.xCoord, y, tileEntity.zCoord).equals(this.world); y--) {
			if(canConnectAt((Block) renderContext.blockAccess.getTileEntity(tileEntity.xCoord, y, tileEntity.zCoord)))
				return true;
		}
		
		return false;
	}
	
	private void renderCenterPost(ItemStack stack, int x, int y, int z, double halfWidth)
	{
		if(isConnectedVertically())
		{
			double min = 0.5 - halfWidth;
			double max = 0.5 + halfWidth;
			
			renderContext.setBounds(min, 0, min, max, 1, max);
			renderAllFaces(stack, x, y ,z);
		}
	}
	
	private void renderSide(ItemStack stack, int x, int y, int z, Direction dir, double halfWidth, double start, double end, boolean force)
	{
		// a rail in the upper half is hidden by a connection above, one in the lower half by one below
		boolean positive = ((end - 0.5) > (0.5 - start));
		
		double lo = 0.5 - halfWidth;
		double hi = 0.5 + halfWidth;
		
		if(positive)
		{
			// An upper rail is hidden when this direction links one block up and the same block
			// sits above. A lower rail is hidden when the same block sits below. force skips both
			// tests.
			if(force || !(sideLinks[dir.ordinal() + 4] && verticalLinks[SECOND_SIDE_INDEX]))
				renderFaces(stack, x, y, z, lo, start, 0.5d, hi, end, 1, dir);
		}
		else
		{
			if(force || !verticalLinks[FIRST_SIDE_INDEX])
				renderFaces(stack, x, y, z, lo, start, 0.5d, hi, end, 1, dir);
		}
	}
	
	private void renderNarrow(ItemStack stack, int x, int y, int z)
	{
		renderCenterPost(stack, x, y, z, 0.125d);
		// Rails drop by 1/16 per variant step. Variant 2 gives offset 0.125, an upper rail at
		// 0.625-0.9375 and a lower one at 0.25-0.5625. Variant 3 instead draws a single tall panel
		// from 0.1875.
		double offset = BlockBits.getVariant(tileEntity) * 0.0625d;
		boolean narrow = (BlockBits.getVariant(tileEntity) == 3);
		
		for(int index = 2; index < 6; index++)
		{
			Direction dir = Direction.fromIndex(index);
			
			if(sideLinks[index])
			{
				if(narrow)
				{
					renderSide(stack, x, y, z, dir, 0.0625, 0.1875d, 15d/16d, true);
				}
				else
				{
					renderSide(stack, x, y, z, dir, 0.0625, 0.75d - offset, 15d/16d, true);
					renderSide(stack, x, y, z, dir, 0.0625, 0.375d - offset, 9d/16d, true);
				}
			}
		}
	}
	
	private void renderTall(ItemStack stack, int x, int y, int z)
	{
		renderCenterPost(stack, x, y, z, 0.0625);
		// The uprights start 1/16 up unless the same block is below, in which case they reach the
		// floor.
		double yOffset = verticalLinks[FIRST_SIDE_INDEX] ? 0d : 0.0625d;
		
		for(int index = 2; index < 6; index++)
		{
			Direction dir = Direction.fromIndex(index);
			
			if(sideLinks[index])
			{
				// Uprights reach the top only when this side links one block up and the neighbour
				// above is connectable. Otherwise they stop at 0.875 (inner pair) or 0.8125 (outer
				// pair).
				double top = (sideLinks[index + 4] && sideLinks[SECOND_SIDE_INDEX]) ? 1d : 0.875d;
				renderFaces(stack, x, y, z, 0.5625d, yOffset, 0.6875d, 0.625d, top, 0.8125d, dir);
				renderFaces(stack, x, y, z, 0.375d, yOffset, 0.6875d, 0.4375d, top, 0.8125d, dir);
				
				
				top = (sideLinks[index + 4] && sideLinks[SECOND_SIDE_INDEX]) ? 1d : 0.8125d;
				renderFaces(stack, x, y, z, 0.5625d, yOffset, 0.9375d, 0.625d, top, 1d, dir);
				renderFaces(stack, x, y, z, 0.375d, yOffset, 0.9375d, 0.4375d, top, 1d, dir);
				
				renderSide(stack, x, y, z, dir, 0.0625d, 0.625, 0.6875, false);
				renderSide(stack, x, y, z, dir, 0.0625d, 0.1875, 0.25, false);
			}
			else
			{
				// An unlinked side still gets a short full-height stub at z 0.5625-0.625, just off
				// the post.
				renderFaces(stack, x, y, z, 0.4375d, yOffset, 0.5625d, 0.5625d, 1d, 0.625d, dir);
			}
		}
	}
	
	private void renderWide(ItemStack stack, int x, int y, int z)
	{
		// The widest post, 0.25-0.75, with one 0.3125-0.6875 panel per linked side. The panel
		// grows to full height under the same upward-link rule as renderTall.
		renderCenterPost(stack, x, y, z, 0.25);
		
		for(int index = 2; index < 6; index++)
		{
			if(sideLinks[index])
				renderFaces(stack, x, y, z, 0.3125d, 0d, 0.5d, 0.6875d, (sideLinks[index + 4] && sideLinks[SECOND_SIDE_INDEX]) ? 1d : 0.8125d, 1d, Direction.fromIndex(index));
		}
	}
	
	private void renderLow(ItemStack stack, int x, int y, int z)
	{
		renderCenterPost(stack, x, y, z, 0.0625);
		
		for(int index = 2; index < 6; index++)
		{
			if(sideLinks[index])
			{
				Direction dir = Direction.fromIndex(index);
				// Two thin rails plus two full-height uprights, one at z 0.5-0.75 and one at
				// 0.75-1, offset to opposite sides of the centre line.
				renderSide(stack, x, y, z, dir, 0.0625d, 0.75d, 0.875d, false);
				renderSide(stack, x, y, z, dir, 0.0625d, 0.125d, 0.25d, false);
				renderFaces(stack, x, y, z, 0.5625d, 0d, 0.5d, 0.625d, 1d, 0.75d, dir);
				renderFaces(stack, x, y, z, 0.375d, 0d, 0.75d, 0.4375d, 1d, 1d, dir);
			}
		}
	}
}
