/*
 * Implements a diode whose output strength lives in a TileEntityRepeater; its powered and
 * unpowered variants are the comparator entries in Blocks, and it drops Items.comparator. Metadata
 * bit 4 selects subtract mode (input minus the strongest side input), and bit 8 marks powered
 * while the block remains the unpowered variant. Neighbour changes schedule a tick with delay 2;
 * updateTick turns a powered variant into the unpowered one with bit 8 set, then updateState
 * recomputes the output, stores it, adjusts bit 8 and notifies the output neighbours. A click
 * toggles bit 4 and recomputes at once.
 */
package unnamed;

import java.util.Random;

public class RedstoneRepeater extends RedstoneDiode implements TileEntityProvider {
   public RedstoneRepeater(boolean powered) {
      super(powered);
      // The instance is flagged as a container; the matching tile entity is created in
      // onBlockAdded.
      this.isBlockContainer = true;
   }

   @Override
   public Item getItemDropped(int meta, Random rand, int fortune) {
      return Items.comparator;
   }

   @Override
   public Item getItem(World world, int x, int y, int z) {
      return Items.comparator;
   }

   @Override
   public int getDelay(int meta) {
      return 2;
   }

   @Override
   public RedstoneDiode getPoweredBlock() {
      return Blocks.POWERED_COMPARATOR;
   }

   @Override
   public RedstoneDiode getUnpoweredBlock() {
      return Blocks.UNPOWERED_COMPARATOR;
   }

   @Override
   public int getRenderType() {
      return 37;
   }

   @Override
   public IIcon getIcon(int side, int meta) {
      // The lit icons are chosen for the powered instance, or for the unpowered one when bit 8 is
      // set.
      int id = !this.powered && (meta & 8) == 0?0:1;
      return side == 0?(id != 0?Blocks.REDSTONE_TORCH.getIconForSide(side):Blocks.UNLIT_REDSTONE_TORCH.getIconForSide(side)):(side == 1?(id != 0?Blocks.POWERED_COMPARATOR.blockIcon:this.blockIcon):Blocks.DOUBLE_STONE_SLAB.getIconForSide(1));
   }

   @Override
   public boolean isPowered(int meta) {
      // Bit 8 counts as powered because, after updateTick, the powered state is kept in metadata
      // on the unpowered variant.
      return this.powered || (meta & 8) != 0;
   }

   @Override
   public int getPowerLevel(IBlockAccess world, int x, int y, int z, int side) {
      // The strength comes from the value stored in the tile entity instead of the base class's
      // constant 15.
      return this.getTileEntity(world, x, y, z).getOutputSignal();
   }

   public int calculateOutput(World world, int x, int y, int z, int meta) {
      // In subtract mode, input 10 with side 4 gives 6, and input 3 with side 5 is clamped to 0;
      // otherwise the input passes through unchanged.
      return !this.isRepeaterLocked(meta)?this.getInputStrength(world, x, y, z, meta):Math.max(this.getInputStrength(world, x, y, z, meta) - this.getPowerOnSides(world, x, y, z, meta), 0);
   }

   public boolean isRepeaterLocked(int meta) {
      return (meta & 4) == 4;
   }

   @Override
   public boolean hasInput(World world, int x, int y, int z, int meta) {
      int input = this.getInputStrength(world, x, y, z, meta);
      // Full input always counts and zero never does; in between, the input counts when no side
      // input exists or when it is at least as strong as the side input. For example, input 7
      // against side 9 gives false.
      if(input >= 15) {
         return true;
      } else if(input == 0) {
         return false;
      } else {
         int sides = this.getPowerOnSides(world, x, y, z, meta);
         return sides == 0 || input >= sides;
      }
   }

   @Override
   public int getInputStrength(World world, int x, int y, int z, int meta) {
      int strength = super.getInputStrength(world, x, y, z, meta);
      int direction = getDirection(meta);
      int inputX = x + DirectionOffsets.stepX[direction];
      int inputZ = z + DirectionOffsets.stepZ[direction];
      Block2 block = world.getBlock(inputX, y, inputZ);
      // A comparator override on the block in front replaces the base reading entirely.
      if(block.hasComparatorInputOverride()) {
         strength = block.getComparatorInputOverride(world, inputX, y, inputZ, DirectionOffsets.horizontalFaceIds[direction]);
      } else if(strength < 15 && block.isSolidCube()) {
         inputX += DirectionOffsets.stepX[direction];
         inputZ += DirectionOffsets.stepZ[direction];
         block = world.getBlock(inputX, y, inputZ);
         if(block.hasComparatorInputOverride()) {
            strength = block.getComparatorInputOverride(world, inputX, y, inputZ, DirectionOffsets.horizontalFaceIds[direction]);
         }
      }

      return strength;
   }

   public TileEntityRepeater getTileEntity(IBlockAccess world, int x, int y, int z) {
      return (TileEntityRepeater)world.getTileEntity(x, y, z);
   }

   @Override
   public boolean onBlockActivated(World world, int x, int y, int z, PlayerEntity2 player, int side, float sx, float sy, float sz) {
      int meta = world.getBlockMetadata(x, y, z);
      boolean wasPowered = this.powered | (meta & 8) != 0;
      boolean subtract = !this.isRepeaterLocked(meta);
      // Bit 4 is inverted, bit 8 reflects the current powered state, and the facing bits are kept
      // through meta & 3; all other bits are dropped.
      int newMeta = (subtract?4:0) | (wasPowered?8:0);
      // The pitch is 0.55 when entering subtract mode and 0.5 when leaving it.
      world.playSoundEffect((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, "random.click", 0.3F, subtract?0.55F:0.5F);
      world.setBlockMetadataWithNotify(x, y, z, newMeta | meta & 3, 2);
      // The mode change takes effect immediately, without waiting for a scheduled tick.
      this.updateState(world, x, y, z, world.rand);
      return true;
   }

   @Override
   public void updateDiodeState(World world, int x, int y, int z, Block2 block) {
      if(!world.isBlockTickScheduled(x, y, z, this)) {
         int meta = world.getBlockMetadata(x, y, z);
         int output = this.calculateOutput(world, x, y, z, meta);
         int previous = this.getTileEntity(world, x, y, z).getOutputSignal();
         // A tick is scheduled when the stored strength is stale or the powered flag disagrees
         // with the input; getDelay ignores its argument and always gives 2.
         if(previous != output || this.isPowered(meta) != this.hasInput(world, x, y, z, meta)) {
            if(this.isAlternateInput(world, x, y, z, meta)) {
               world.scheduleBlockUpdateWithPriority(x, y, z, this, this.getDelay(0), -1);
            } else {
               world.scheduleBlockUpdateWithPriority(x, y, z, this, this.getDelay(0), 0);
            }
         }

      }
   }

   public void updateState(World world, int x, int y, int z, Random rand) {
      int meta = world.getBlockMetadata(x, y, z);
      int output = this.calculateOutput(world, x, y, z, meta);
      int previous = this.getTileEntity(world, x, y, z).getOutputSignal();
      // The old value is captured before the new one is stored, so the comparison below still sees
      // the change.
      this.getTileEntity(world, x, y, z).setOutputSignal(output);
      // In compare mode this branch always runs; in subtract mode it runs only when the output
      // strength changed.
      if(previous != output || !this.isRepeaterLocked(meta)) {
         boolean input = this.hasInput(world, x, y, z, meta);
         boolean wasPowered = this.powered || (meta & 8) != 0;
         if(wasPowered && !input) {
            // & -9 clears only bit 8.
            world.setBlockMetadataWithNotify(x, y, z, meta & -9, 2);
         } else if(!wasPowered && input) {
            world.setBlockMetadataWithNotify(x, y, z, meta | 8, 2);
         }

         // Neighbours are notified even when bit 8 did not change, so they can read a new
         // strength.
         this.notifyNeighbors(world, x, y, z);
      }
   }

   @Override
   public void updateTick(World world, int x, int y, int z, Random rand) {
      if(this.powered) {
         int meta = world.getBlockMetadata(x, y, z);
         // The powered variant is replaced by the unpowered one with bit 8 set; from here on the
         // powered state lives in metadata.
         world.setBlock(x, y, z, this.getUnpoweredBlock(), meta | 8, 4);
      }

      this.updateState(world, x, y, z, rand);
   }

   @Override
   public void onBlockAdded(World world, int x, int y, int z) {
      super.onBlockAdded(world, x, y, z);
      // getTileEntity casts the result without checking it, so the tile entity has to exist before
      // updateState or getPowerLevel run.
      world.setTileEntity(x, y, z, this.createTileEntity(world, 0));
   }

   @Override
   public void breakBlock(World world, int x, int y, int z, Block2 block, int meta) {
      super.breakBlock(world, x, y, z, block, meta);
      // The tile entity is removed first, then the output neighbours are notified so they re-read
      // the now-missing signal.
      world.removeTileEntity(x, y, z);
      this.notifyNeighbors(world, x, y, z);
   }

   @Override
   public boolean onBlockEventReceived(World world, int x, int y, int z, int event, int param) {
      super.onBlockEventReceived(world, x, y, z, event, param);
      TileEntity tileentity = world.getTileEntity(x, y, z);
      // The event is forwarded to the tile entity; false is returned when there is none.
      return tileentity != null?tileentity.receiveClientEvent(event, param):false;
   }

   @Override
   public TileEntity createTileEntity(World world, int meta) {
      return new TileEntityRepeater();
   }

   @Override
   public void onNeighborTileChange(IBlockAccess world, int x, int y, int z, int neighborX, int neighborY, int neighborZ) {
      // Only neighbours on the same level are handled, and only when the access is a full World,
      // which onNeighborBlockChange requires.
      if(y == neighborY && world instanceof World) {
         this.onNeighborBlockChange((World)world, x, y, z, world.getBlock(neighborX, neighborY, neighborZ));
      }

   }

   @Override
   public boolean canConnectRedstone(IBlockAccess world, int x, int y, int z) {
      return true;
   }
}
