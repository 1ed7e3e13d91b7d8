/*
 * A wall-mounted AttachedBlock that switches on while a minecart is inside it, storing the pressed
 * state in bit 8 above the shape bits. A collision while released, or a tick while pressed, runs
 * updatePressure. That method flips the bit and notifies this position and the one below. It keeps
 * rescheduling itself while a cart remains. While pressed, the plate gives weak power 15 to all
 * sides and strong power 15 on side 1, and feeds comparators from an entity found in the plate.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class PressurePlate extends AttachedBlock {

   @Override
   public int tickRate(World world) {
      return 20;
   }

   public PressurePlate() {
      super(true);
      // Random ticks also reach updateTick, so a pressed plate is re-checked at those times too.
      this.setTickRandomly(true);
   }

   @Override
   public boolean canProvidePower() {
      return true;
   }

   @Override
   public void onEntityCollidedWithBlock(World world, int x, int y, int z, Entity entity) {
      if(!world.isRemote) {
   int meta = world.getLightValue(x, y, z);
         // Collisions matter only while the plate is released; once pressed, ticks detect the
         // release.
         if((meta & 8) == 0) {
            this.updatePressure(world, x, y, z, meta);
         }
      }

   }

   @Override
   public void updateTick(World world, int x, int y, int z, Random rand) {
      if(!world.isRemote) {
         int meta = world.getLightValue(x, y, z);
         if((meta & 8) != 0) {
            this.updatePressure(world, x, y, z, meta);
         }
      }

   }

   @Override
   public int isProvidingWeakPower(IBlockAccess blockAccess, int x, int y, int z, int side) {
      return (blockAccess.getLightValue(x, y, z) & 8) != 0?15:0;
   }

   @Override
   public int isProvidingStrongPower(IBlockAccess blockAccess, int x, int y, int z, int side) {
   int meta = blockAccess.getLightValue(x, y, z);
      // While pressed, strong power goes out only through side 1; every other side gets 0.
      return (meta & 8) == 0?0:(side == 1?15:0);
   }

   public void updatePressure(World world, int x, int y, int z, int meta) {
   boolean wasPressed = (meta & 8) != 0;
   boolean pressed = false;
      float inset = 0.125F;
      // Searches for minecarts in a box inset by 0.125 on the four sides and the top; for x = 10
      // the span is 10.125 to 10.875.
      List res = world.getEntitiesWithinAABB(AbstractMinecart.class, BoundingBox.getBoundingBox((double)((float)x + inset), (double)y, (double)((float)z + inset), (double)((float)(x + 1) - inset), (double)((float)(y + 1) - inset), (double)((float)(z + 1) - inset)));
      if(!res.isEmpty()) {
         pressed = true;
      }

      if(pressed && !wasPressed) {
         world.setBlockMetadataWithNotify(x, y, z, meta | 8, 3);
         // Notifying this position and the one below lets neighbours read the new power output.
         world.notifyBlocksOfNeighborChange(x, y, z, this);
         world.notifyBlocksOfNeighborChange(x, y - 1, z, this);
         world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
      }

      if(!pressed && wasPressed) {
         // The value & 7 clears bit 8 and keeps the shape.
         world.setBlockMetadataWithNotify(x, y, z, meta & 7, 3);
         world.notifyBlocksOfNeighborChange(x, y, z, this);
         world.notifyBlocksOfNeighborChange(x, y - 1, z, this);
         world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
      }

      if(pressed) {
         // While a cart remains, the plate checks again after tickRate (20) ticks, so it releases
         // once the cart has gone.
         world.scheduleBlockUpdate(x, y, z, this, this.tickRate(world));
      }

      world.notifyBlockOfStateChange(x, y, z, this);
   }

   @Override
   public void onBlockAdded(World world, int x, int y, int z) {
      super.onBlockAdded(world, x, y, z);
   // Reads the value after super may have reshaped the block, so a cart already standing here
   // presses the plate at once.
   int meta = world.getLightValue(x, y, z);
      this.updatePressure(world, x, y, z, meta);
   }

   @Override
   public boolean hasComparatorInputOverride() {
      return true;
   }

   @Override
   public int getComparatorInputOverride(World world, int x, int y, int z, int side) {
      // Comparator output is given only while the plate is pressed. A ControlledEntity takes
      // priority over a minecart with an inventory, and the first match in each list is used; with
      // neither, the output is 0.
      if((world.getLightValue(x, y, z) & 8) > 0) {
         float inset = 0.125F;
         List amp = world.getEntitiesWithinAABB(ControlledEntity.class, BoundingBox.getBoundingBox((double)((float)x + inset), (double)y, (double)((float)z + inset), (double)((float)(x + 1) - inset), (double)((float)(y + 1) - inset), (double)((float)(z + 1) - inset)));
         if(amp.size() > 0) {
            return ((ControlledEntity)amp.get(0)).getSpawnPayload().getComparatorOutput();
         }

         List list = world.getEntitiesWithinAABB(AbstractMinecart.class, BoundingBox.getBoundingBox((double)((float)x + inset), (double)y, (double)((float)z + inset), (double)((float)(x + 1) - inset), (double)((float)(y + 1) - inset), (double)((float)(z + 1) - inset)), EntityPredicates.selectInventories);
         if(list.size() > 0) {
            return Container.calcRedstoneFromInventory((Inventory)list.get(0));
         }
      }

      return 0;
   }

   public IIcon[] icons;

   @Override
   public void registerIcons(IIconRegister reg) {
      this.icons = new IIcon[2];
      this.icons[0] = reg.getResource(this.getTextureName());
      this.icons[1] = reg.getResource(this.getTextureName() + "" + "" + "_powered");
   }

   @Override
   public IIcon getIcon(int side, int meta) {
      // Bit 8 picks the powered icon, whatever the shape.
      return (meta & 8) != 0?this.icons[1]:this.icons[0];
   }

}
