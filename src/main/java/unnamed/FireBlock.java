/*
 * Defines a half-height cobblestone furnace variant with lit and unlit forms, whose counterparts
 * are ModRegistry's unlitFurnace and litFurnace. On the server, a right-click on the unlit
 * instance with flint or flint and steel passes to FurnaceBlock's handler one time in three. Every
 * such attempt shows smoke and wears the item. A right-click on the lit instance with sand passes
 * to FurnaceBlock's handler with no roll. While getLightValue at the block is not 1, display ticks
 * spawn smoke and flame and sometimes play a fire sound.
 */
package unnamed;

import java.util.Random;

public class FireBlock extends FurnaceBlock {
   public FireBlock(boolean lit) {
      super(Blocks.COBBLESTONE, lit);
      // The bounds cover only the lower half of the cell, y 0 to 0.5.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
      // Only the lit form is given a light level.
      if (lit) {
         this.setLightLevel(0.9375F);
      }
   }

   @Override
   public TileEntity createTileEntity(World world, int meta) {
      return new FurnaceTile();
   }

   @Override
   public boolean onBlockActivated(World world, int x, int y, int z, PlayerEntity2 player, int side, float hitX, float hitY, float hitZ) {
      ItemStack held = player.inventory.getCurrentItem();
      // An empty hand is reported as handled and changes nothing.
      if (held == null) {
         return true;
      } else {
         world.getLightValue(x, y, z);
         // getUnlitBlock() == this holds only when this instance is ModRegistry.unlitFurnace, so
         // lighting applies only to the unlit form.
         if ((held.getItem() == Items.flint || held.getItem() == Items.flintAndSteel) && this.getUnlitBlock() == this) {
            // lighting succeeds only one time in three
            if (world.rand.nextInt(3) == 0 && !world.isRemote) {
               super.onBlockActivated(world, x, y, z, player, side, hitX, hitY, hitZ);
            }

            // Smoke and item wear happen on every attempt, whether or not the roll succeeded, and
            // on both client and server.
            EffectHelper.instance.spawnParticle("largesmoke", x + 0.5F, y + 0.5F, z + 0.5F, 0.0, 0.0, 0.0, 2.0F);
            // Flint is worn through PlayerHolder.damageHeldItem, and flint and steel through the
            // stack's own damageItem, each by 1.
            if (held.getItem() == Items.flint) {
               PlayerHolder.damageHeldItem(1, player);
            } else {
               held.damageItem(1, player);
            }

            return true;
         } else {
            // Any other item, including sand on an unlit instance, is still reported as handled.
            if (held.getItem() == Item.getItemFromBlock(Blocks.SAND) && this.getLitBlock() == this) {
               super.onBlockActivated(world, x, y, z, player, side, hitX, hitY, hitZ);
            }

            return true;
         }
      }
   }

   @Override
   public int getTickRate() {
      return 8;
   }

   @Override
   public void randomDisplayTick(World world, int x, int y, int z, Random random) {
      int meta = world.getLightValue(x, y, z);
      if (meta != 1) {
         // About one display tick in 36 plays the fire sound, at volume 1 to 2 and pitch 0.3 to
         // 1.0.
         if (random.nextInt(36) == 0) {
            world.playSoundEffect(x + 0.5F, y + 0.5F, z + 0.5F, "fire.fire", 1.0F + random.nextFloat(), 0.3F + random.nextFloat() * 0.7F, false);
         }

         FurnaceTile tile = (FurnaceTile)world.getTileEntity(x, y, z);
         // Particles start at the block's horizontal centre, 0.7 above its base.
         float offsetX = 0.5F;
         float offsetY = 0.7F;
         float offsetZ = 0.5F;
         double particleX = x + offsetX;
         double particleY = y + offsetY;
         double particleZ = z + offsetZ;
         // The push and pop around the particle calls leave the GL matrix stack as it was.
         GL.glPushMatrix();
         EffectHelper.instance.spawnParticle("largesmoke", particleX, particleY, particleZ, 0.0, 0.0, 0.0, 2.0F);
         EffectHelper.instance.spawnParticle("flame", particleX, particleY, particleZ, 0.0, 0.0, 0.0, 4.0F);
         GL.glPopMatrix();
      }
   }

   @Override
   public Block2 getUnlitBlock() {
      return ModRegistry.unlitFurnace;
   }

   @Override
   public Block2 getLitBlock() {
      return ModRegistry.litFurnace;
   }
}
