/*
 * A model part that binds a texture and wraps its own rendering in an RGB tint, while subclasses
 * build their geometry from cosmetic data in initData. setData must run before render, because
 * render reads entityData for the default texture and for the hurt and death counters. The owner's
 * defaultTextureBound flag is state shared through the owner: binding an override clears it, so
 * the next render without an override binds entityData.texture again instead of reusing the
 * override.
 */
package unnamed;

public abstract class AbstractEntityRenderer extends ModelPart {
   public CosmeticData textureData;
   public HorseRenderState entityData;
   public float scale = 1.0F;
   public ResourceLocation overrideTexture;
   /**
    * Packed red, green and blue bytes; render unpacks this default to 1.0 for each of the three
    * channels.
    */
   public int tintColor = 16777215;
   public HorseEntity owner;

   public AbstractEntityRenderer(HorseEntity owner) {
      super(owner);
      this.owner = owner;
      this.setTextureSize(0, 0);
   }

   public void setRotation(ModelPart part, float rotateAngleX, float rotateAngleY, float rotateAngleZ) {
      part.rotateAngleX = rotateAngleX;
      part.rotateAngleY = rotateAngleY;
      part.rotateAngleZ = rotateAngleZ;
   }

   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
   }

   public void renderExtra(HorseData data, LivingEntity entity, float partialTicks, float yaw, float pitch) {
   }

   public abstract void initData(CosmeticData data);

   public void setData(CosmeticData textureData, HorseRenderState entityData) {
      this.textureData = textureData;
      this.entityData = entityData;
      // initData runs only after both fields are assigned, so a subclass can read entityData there
      // as well as the argument.
      this.initData(textureData);
   }

   @Override
   public void render(float scale) {
      // With skipTextures set, nothing is bound and the tint below is also skipped.
      if(!this.owner.skipTextures) {
         if(this.overrideTexture != null) {
            TextureManager.bindUnit0(this.overrideTexture);
            this.owner.defaultTextureBound = false;
         } else if(!this.owner.defaultTextureBound) {
            TextureManager.bindUnit0(this.entityData.texture);
            this.owner.defaultTextureBound = true;
         }
      }

      // tint only while both counters are at zero and textures are not skipped
      boolean tinted = this.entityData.hurtTime <= 0 && this.entityData.deathTime <= 0 && !this.owner.skipTextures;
      if(tinted) {
         // Each byte is shifted down, masked and divided by 255; for example, a colour with bytes
         // 255, 128, 0 gives 1.0, about 0.502 and 0.0, and alpha comes from the owner.
         GL.glColor4f((float)(this.tintColor >> 16 & 255) / 255.0F, (float)(this.tintColor >> 8 & 255) / 255.0F, (float)(this.tintColor & 255) / 255.0F, this.owner.alpha);
      }

      super.render(scale);
      if(tinted) {
         // Resets the colour to white with the same alpha, so the tint does not carry over into
         // whatever is drawn next.
         GL.glColor4f(1.0F, 1.0F, 1.0F, this.owner.alpha);
      }

   }
}
