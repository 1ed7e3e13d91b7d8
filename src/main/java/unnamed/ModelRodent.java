/*
 * Builds a fixed chain of five boxes, where each box after the first is a child of the one before
 * it. Each rotation point and angle is therefore relative to its parent, and angles add up down
 * the chain. setRotationAngles is empty, so the pose never changes; the model field holds the
 * owner passed in.
 */
package unnamed;

public class ModelRodent extends ModelPart {
   public HorseEntity model;

   public ModelRodent(HorseEntity model) {
      super(model);
      this.model = model;
      this.textureWidth = 64.0F;
      this.textureHeight = 32.0F;
      ModelPart root = new ModelPart(model, 0, 0);
      root.setTextureSize(64, 32);
      root.addBox(-1.0F, -1.0F, -1.0F, 2, 2, 3);
      root.setRotationPoint(0.0F, -1.0F, 3.0F);
      this.setRotation(root, 0.0F, 0.0F, 0.0F);
      this.addChild(root);
      ModelPart lower = new ModelPart(model, 0, 9);
      lower.setTextureSize(64, 32);
      lower.addBox(-2.0F, -5.0F, -1.0F, 4, 5, 3);
      lower.setRotationPoint(0.0F, 0.0F, 1.0F);
      // The angles add along the chain: lower -0.37 and middle 0.3 give a net -0.07 for middle,
      // upper then reaches 2.43, and top's -2.5 brings it back to -0.07.
      this.setRotation(lower, -0.37F, 0.0F, 0.0F);
      root.addChild(lower);
      ModelPart middle = new ModelPart(model, 0, 18);
      middle.setTextureSize(64, 32);
      middle.addBox(-2.466667F, -6.0F, -1.0F, 5, 7, 3);
      // The lower box spans y -5 to 0, so a point at y -5 puts middle on top of it.
      middle.setRotationPoint(0.0F, -5.0F, 0.0F);
      this.setRotation(middle, 0.3F, 0.0F, 0.0F);
      lower.addChild(middle);
      ModelPart upper = new ModelPart(model, 25, 0);
      upper.setTextureSize(64, 32);
      upper.addBox(-3.0F, -0.6F, -1.0F, 6, 5, 3);
      // The middle box spans y -6 to 1, so upper starts near its top end.
      upper.setRotationPoint(0.0F, -5.0F, 1.0F);
      this.setRotation(upper, 2.5F, 0.0F, 0.0F);
      middle.addChild(upper);
      ModelPart top = new ModelPart(model, 25, 10);
      top.setTextureSize(64, 32);
      top.addBox(-3.0F, -2.0F, -1.0F, 6, 3, 5);
      top.setRotationPoint(0.0F, 3.5F, 0.0F);
      this.setRotation(top, -2.5F, 0.0F, 0.0F);
      upper.addChild(top);
   }

   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
   }

   public void setRotation(ModelPart part, float rotateAngleX, float rotateAngleY, float rotateAngleZ) {
      part.rotateAngleX = rotateAngleX;
      part.rotateAngleY = rotateAngleY;
      part.rotateAngleZ = rotateAngleZ;
   }
}
