/*
 * Draws loot container entities with one of three model and texture pairs, chosen by the entity's
 * getAmmo value. doRender casts the entity and delegates to renderItem, which wraps all drawing in
 * a matrix push and pop and a GlState begin and end pair. No shadow is drawn, and getTexture
 * returns null because each texture is bound directly before its model.
 */
package unnamed;

public class ContainerRenderer extends ModelEntityRenderer {
   private final ModelHolder containerModel = new ModelHolder(new ResourceLocation("metro", "models/container.tlo"));
   private final ModelHolder bagModel = new ModelHolder(new ResourceLocation("metro", "models/bag_npc.tlo"));
   private final ModelHolder corpseModel = new ModelHolder(new ResourceLocation("metro", "models/corpse.tlo"));
   private final Texture2 containerTexture = new Texture2(new ResourceLocation("metro", "textures/models/container.tld"));
   private final Texture2 bagTexture = new Texture2(new ResourceLocation("metro", "textures/models/bag_npc.tld"));
   private final Texture2 corpseTexture = new Texture2(new ResourceLocation("metro", "textures/models/corpse.tld"));

   public ContainerRenderer() {
      // Passes no model and a scale of 1.0, since all drawing goes through the ModelHolder fields
      // below.
      super(null, 1.0F);
   }

   private void renderItem(MatrixInventoryEntity loot, double x, double y, double z) {
      float scale = loot.getScale();
      GL.glPushMatrix();
      // A value of 0 lifts the model by 0.3 units, while every other value draws at the given
      // position.
      if (loot.getAmmo() == 0) {
         GL.glTranslated(x, y + 0.3, z);
      } else {
         GL.glTranslated(x, y, z);
      }

      GL.glRotatef(loot.getRotation(), 0.0F, 1.0F, 0.0F);
      // The render list state set here applies to whichever model the switch draws, and
      // GlState.end must follow to close it.
      RenderList list = GlState.begin(false);
      list.setCullFace(false);
      list.setBlending(false);
      list.setDepthMask(false);
      list.setLightMap(false);
      // 1 = bag, 2 = corpse, anything else is drawn as a container
      switch (loot.getAmmo()) {
         default:
            // The container model is scaled to 0.3 of the entity scale, so a scale of 2 gives 0.6,
            // while bag and corpse use the scale unchanged.
            GL.glScalef(0.3F * scale, 0.3F * scale, 0.3F * scale);
            TextureManager.bind(this.containerTexture);
            this.containerModel.drawAll(list);
            break;
         case 1:
            GL.glScalef(scale, scale, scale);
            TextureManager.bind(this.bagTexture);
            this.bagModel.drawAll(list);
            break;
         case 2:
            GL.glScalef(scale, scale, scale);
            TextureManager.bind(this.corpseTexture);
            this.corpseModel.drawAll(list);
            break;
      }

      GlState.end();
      GL.glPopMatrix();
   }

   @Override
   public void doRender(Entity entity, double x, double y, double z, float rotationYaw, float partialTicks) {
      this.renderItem((MatrixInventoryEntity)entity, x, y, z);
   }

   @Override
   public ResourceLocation getTexture(Entity entity) {
      return null;
   }

   @Override
   public void doRenderShadow(Entity entity, double x, double y, double z, float rotationYaw, float partialTicks) {
   }
}
