/*
 * Forwards rendering and animation setup to the model that EntityRenderHelper.getSkin returns for
 * wrappedRenderer, copying isChild onto it first. The entity arguments are not passed on;
 * entityArg, set by the caller beforehand, is used instead.
 */
package unnamed;

public class DelegatingRenderer extends MobModel {
   public LivingRenderer wrappedRenderer;
   public EntityLiving entityArg;

   @Override
   public void renderModel(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
      // Looked up again on every call; when it is null, nothing is drawn.
      MobModel delegate = EntityRenderHelper.getSkin(this.wrappedRenderer);
      if(delegate != null) {
         delegate.isChild = this.isChild;
         delegate.renderModel(this.entityArg, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
      }

   }

   @Override
   public void setLivingAnimations(EntityLiving entity, float limbSwing, float limbSwingAmount, float partialTicks) {
      MobModel delegate = EntityRenderHelper.getSkin(this.wrappedRenderer);
      if(delegate != null) {
         delegate.isChild = this.isChild;
         delegate.setLivingAnimations(this.entityArg, limbSwing, limbSwingAmount, partialTicks);
      }

   }
}
