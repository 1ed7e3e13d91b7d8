/*
 * Packs a torch-like block's state into the low ten bits of its data word: strength in bits 0–3,
 * facing in bits 4–6, flag A in bit 7, flag B in bit 8 and a latch in bit 9. Through the inherited
 * flood fill it gathers the connected torch blocks that match its facing bits, searching up, down
 * and both ways along the axis turned from the facing. It then sorts them by position so that only
 * the lowest member fires the world event. Other helpers walk up or down a torch column, search
 * sideways for a torch with a given facing, and copy one block's fields to another.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class AttachedBlockState extends ConnectedBlockFinder implements FacingState {
   
   /**
    * Four bits, so strength is 0–15.
    */
   public int getStrength(Block tile) {
      return (tile.getData() & 0xF);
   }
   
   public void setStrength(Block tile, int level) {
      // The level is OR'ed in without masking, so callers must pass 0–15 or the extra bits land in
      // the facing field.
      tile.setData((tile.getData() & ~0xF) | level);
   }
   
   @Override
   public Direction getFacing(Block tile) {
      // Example: data 0x35 gives (0x30 >> 4) = facing index 3 and strength 5.
      return Direction.fromIndex((tile.getData() & 0x70) >> 4);
   }
   
   @Override
   public boolean setFacing(Block tile, Direction facing) {
      // The result is whatever Block.setData reports; all bits outside 4–6 are kept.
      return tile.setData((tile.getData() & ~0x70) | (facing.ordinal() << 4));
   }
   
   public int getFlagA(Block tile) {
      return (tile.getData() & 0x80) >> 7;
   }
   
   public void setFlagA(Block tile, int bit) {
      tile.setData((tile.getData() & ~0x80) | (bit << 7));
   }
   
   public boolean isFlagB(Block tile) {
      return getFlagB(tile) == 1;
   }
   
   public int getFlagB(Block tile) {
      return (tile.getData() & 0x100) >> 8;
   }
   
   public void setFlagB(Block tile, int bit) {
      tile.setData((tile.getData() & ~0x100) | (bit << 8));
   }
   
   public void markLatched(Block tile) {
      // This only sets bit 9; nothing in this class clears it.
      tile.setData(tile.getData() | 0x200);
   }
   
   public boolean isLatched(Block tile) {
      return (tile.getData() & 0x200) > 0;
   }
   
   public void notifyIfFirst(Block tile) {
      // The search set starts empty, so the start block always passes both checks in collect and
      // is added; the list therefore has a first element.
      Set<Block> stateSet = find(tile, Blocks.TORCH);
      List<Block> list = new ArrayList<>(stateSet);
      // After sorting, the first entry has the lowest y, then x, then z. Only that block fires
      // event 1003, so a group sends one event whichever member calls this.
      Collections.sort(list, new PositionOrder());
      if(list.get(0).equals(tile)) {
         tile.getWorld().onBlockEventPlayer((PlayerEntity2) null, 1003, tile.xCoord, tile.yCoord, tile.zCoord, 0);
      }   
   }
   
   /**
    * This is a raw Comparator: compare casts both arguments to Block, so anything else throws
    * ClassCastException.
    */
   class PositionOrder implements Comparator {
      public int orderBy(Block tile1, Block tile2) {
         // Orders blocks by position: y, then x, then z. Equal positions compare as equal.
         int c = Integer.compare(tile1.yCoord, tile2.yCoord);
         if(c == 0) c = Integer.compare(tile1.xCoord, tile2.xCoord);
         if(c == 0) c = Integer.compare(tile1.zCoord, tile2.zCoord);
         return c;
      }

      @Override
      public int compare(Object object1, Object object2) {
         return orderBy((Block) object1, (Block) object2);
      }
   }
   
   public Block findTorch(World world, int x, int y, int z, Direction facing) {
      // Turning the facing about the vertical axis gives the sideways axis; the neighbours on both
      // sides of it are checked at each height.
      Direction direction = facing.rotateAround(Direction.UP);
      // The starting row is always checked, then y drops while the block at the new y in this
      // column is air. Example: start 10, air at 9, stone at 8 means rows 10 and 9 are checked,
      // then null is returned.
      do {
         Block tile1 = BlockHelper.find(Blocks.TORCH, world, x + direction.dx, y, z + direction.dz);
         Block tile2 = BlockHelper.find(Blocks.TORCH, world, x - direction.dx, y, z - direction.dz);
         // When both sides match, the positive-side torch wins.
         if(tile1 != null && getFacing(tile1).equals(facing)) {
            return tile1;
         }
         if(tile2 != null && getFacing(tile2).equals(facing)) {
            return tile2;
         }
         y--;
      } while(world.getBlock(x, y, z).equals(Blocks.AIR));
      return null;
   }
   
   /**
    * Each setter keeps the target's other bits; the latch bit is not copied by these four calls,
    * and copyFrom runs after them.
    */
   public void copyState(Block source, Block target) {  
      setFacing(target, getFacing(source));
      setFlagB(target, getFlagB(source));
      setFlagA(target, getFlagA(source));
      setStrength(target, getStrength(source));
      target.copyFrom(source);
   }
   
   public boolean isFlagA(Block tile) {
      return (getFlagA(tile) == 1);
   }
   
   public boolean hasNoTorchBelow(Block tile) {
      // This looks at the block directly below in the world, whatever the tile's own type is.
      return !tile.getWorld().getBlock(tile.xCoord, tile.yCoord - 1, tile.zCoord).equals(Blocks.TORCH);
   }
   
   /**
    * The start row is never tested. Example: torches at y 5, 6 and 7, start 5: y reaches 8, and
    * the tile entity at 7 is returned. If there is no torch above, the start position's own entity
    * comes back.
    */
   public Block findTop(World world, int x, int y, int z) {
      do {
         y++;
      } while(world.getBlock(x, y, z).equals(Blocks.TORCH));
      
      return (Block) world.getTileEntity(x, y - 1, z);
   }
   
   /**
    * This mirrors findTop downward and returns the lowest torch's entity in the column.
    */
   public Block findBottom(World world, int x, int y, int z) {
      do {
         y--;
      } while(world.getBlock(x, y, z).equals(Blocks.TORCH));
      
      return (Block) world.getTileEntity(x, y + 1, z);
   }
   
   /**
    * The block is passable when flag A is clear or the latch is set.
    */
   public boolean isPassable(Block tile) {
      return (!isFlagA(tile)) || isLatched(tile);
   }
   
   @Override
   public int getMask(Block tile) {
      // The mask is this block's raw facing bits, and a neighbour qualifies when it has all of
      // them set. Example: index 1 (0x10) accepts facings 1, 3, 5 and 7, and index 0 accepts every
      // torch.
      return (tile.getData() & 0x70);
   }
   
   @Override
   public Direction[] getDirections(Block tile) {
      // The up and down pair and the sideways pair make the search reach both ways on each axis.
      Direction facing = getFacing(tile).rotateAround(Direction.UP);
      return new Direction[] {
         Direction.UP,
         Direction.DOWN,
         facing,
         facing.getOpposite()
      };
   }

   public boolean isDoor(Block tile) {
      // This returns false for null, otherwise it checks that the world block at the tile's
      // position is the torch block.
      return tile != null && tile.getWorld().getBlock(tile.xCoord, tile.yCoord, tile.zCoord).equals(Blocks.TORCH);
   }
   
   /**
    * getVariant, isOpen, isLeft and isLowered are second names reading strength, flag A, flag B
    * and the latch bit.
    */
   public int getVariant(Block tile) {
      return getStrength(tile);
   }
   
   public boolean isOpen(Block tile) {
      return isFlagA(tile);
   }
   
   public boolean isLeft(Block tile) {
      return isFlagB(tile);
   }
   
   public boolean isLowered(Block tile) {
      return isLatched(tile);
   }
   
   public Block getStateAt(World world, int x, int y, int z) {
      // The cast throws if the tile entity at that spot is not a Block.
      return (Block) world.getTileEntity(x, y, z);
   }

   /**
    * The class has no instance fields, so one shared instance serves every caller.
    */
   public static final AttachedBlockState INSTANCE = new AttachedBlockState();
   
   public static final int LEVEL_0 = 0;
   public static final int LEVEL_1 = 1;
   public static final int LEVEL_2 = 2;
   public static final int LEVEL_3 = 3;
   public static final int LEVEL_4 = 4;
   public static final int FLAG_OFF = 0;
   public static final int FLAG_ON = 1;
   public static final byte STATE_A = 0;
   public static final byte STATE_B = 1;
}
