/*
 * Hangs two thin boxes under this part at fixed angles. A 1 by 1 by 6 box sits at z 2, tilted
 * -0.93 radians about X, and a 1 by 1 by 5 box sits lower at y 3, z 4, tilted -0.48 radians.
 * Nothing moves them after construction.
 */
package unnamed;

public class ModelWhiskers extends ModelPart {
   ModelPart hornLeft;
   ModelPart hornRight;

   public ModelWhiskers(HorseEntity model) {
      super(model);
      this.hornLeft = new ModelPart(model, 0, 0);
      this.hornLeft.setTextureSize(64, 32);
      this.hornLeft.addBox(-0.5333334F, -0.4666667F, -1.0F, 1, 1, 6);
      this.hornLeft.setRotationPoint(0.0F, 0.0F, 2.0F);
      this.setRotation(this.hornLeft, -0.9294653F, 0.0F, 0.0F);
      this.addChild(this.hornLeft);
      // Texture origin 1, 1 is one pixel off the first box's origin, so the two boxes sample
      // overlapping areas of the sheet.
      this.hornRight = new ModelPart(model, 1, 1);
      this.hornRight.setTextureSize(64, 32);
      this.hornRight.addBox(-0.5F, -0.1666667F, 1.0F, 1, 1, 5);
      this.hornRight.setRotationPoint(0.0F, 3.0F, 4.0F);
      this.setRotation(this.hornRight, -0.4833219F, 0.0F, 0.0F);
      this.addChild(this.hornRight);
   }

   public void setRotation(ModelPart part, float rotateAngleX, float rotateAngleY, float rotateAngleZ) {
      part.rotateAngleX = rotateAngleX;
      part.rotateAngleY = rotateAngleY;
      part.rotateAngleZ = rotateAngleZ;
   }
}
