/*
 * Renders a bat through the living-entity pipeline with shadow size 0.25, scales it to 0.35 and
 * makes it bob up and down while it flies. Base-class hooks that take Entity, MobEntity or
 * EntityLiving cast to EntityBat and forward to the bat-typed methods, so any other entity throws
 * ClassCastException. renderedBatSize caches the model's bat size so that doRender can replace the
 * model when that size changes.
 */
package unnamed;

public class BatRenderer extends RenderLiving
{
   public static ResourceLocation batTextures;
   public int renderedBatSize;

   public BatRenderer() {
      super(new BatModel(), 0.25f);
      this.renderedBatSize = ((BatModel)this.mainModel).getBatSize();
   }

   public void doRender(final EntityBat bat, final double x, final double y, final double z, final float yaw, final float partialTicks) {
      // The size is read from the current model every frame; on a mismatch the new size is
      // recorded first, then a fresh BatModel replaces the old one before the base class draws.
      final int batSize = ((BatModel)this.mainModel).getBatSize();
      // rebuild the model when its size changed
      if (batSize != this.renderedBatSize) {
         this.renderedBatSize = batSize;
         this.mainModel = new BatModel();
      }
      super.doRender(bat, x, y, z, yaw, partialTicks);
   }

   public ResourceLocation getTexture(final EntityBat bat) {
      return BatRenderer.batTextures;
   }

   public void preRenderScale(final EntityBat bat, final float partialTicks) {
      GL.glScalef(0.35f, 0.35f, 0.35f);
   }

   public void renderPosition(final EntityBat bat, final double x, final double y, final double z) {
      super.renderPosition(bat, x, y, z);
   }

   public void applyBobbing(final EntityBat bat, final float ticks, final float yaw, final float partialTicks) {
      // A flying bat bobs by cos(ticks * 0.3) * 0.1, so it moves between -0.1 and 0.1 (0.1 at
      // ticks 0). A hanging bat is lowered by a fixed 0.1 instead. Both translations are applied
      // before the base rotations.
      if (!bat.isHanging()) {
         GL.glTranslatef(0.0f, MathHelper.cos(ticks * 0.3f) * 0.1f, 0.0f);
      }
      else {
         GL.glTranslatef(0.0f, -0.1f, 0.0f);
      }
      super.applyRotations(bat, ticks, yaw, partialTicks);
   }

   @Override
   public void doRender(final MobEntity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
      this.doRender((EntityBat)entity, x, y, z, yaw, partialTicks);
   }

   @Override
   public void preRenderCallback(final EntityLiving entity, final float partialTicks) {
      this.preRenderScale((EntityBat)entity, partialTicks);
   }

   @Override
   public void applyRotations(final EntityLiving entity, final float ticks, final float yaw, final float partialTicks) {
      this.applyBobbing((EntityBat)entity, ticks, yaw, partialTicks);
   }

   @Override
   public void renderPosition(final EntityLiving entity, final double x, final double y, final double z) {
      this.renderPosition((EntityBat)entity, x, y, z);
   }

   @Override
   public void doRender(final EntityLiving entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
      this.doRender((EntityBat)entity, x, y, z, yaw, partialTicks);
   }

   @Override
   public ResourceLocation getTexture(final Entity entity) {
      return this.getTexture((EntityBat)entity);
   }

   @Override
   public void doRender(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
      this.doRender((EntityBat)entity, x, y, z, yaw, partialTicks);
   }

   static {
      BatRenderer.batTextures = new ResourceLocation("textures/entity/bat.png");
   }
}
