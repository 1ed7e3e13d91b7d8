/*
 * Places four boxes directly under this part, all in fixed poses on a 64 by 32 sheet. A tilted
 * seat and a back piece lie along Z, and two side pieces at z 12 are turned about Y in nearly
 * opposite directions. There is no animation method, so the shape stays as built.
 */
package unnamed;

public class ModelSeat extends ModelPart {
   public ModelSeat(HorseEntity model) {
      super(model);
      this.textureWidth = 64.0F;
      this.textureHeight = 32.0F;
      ModelPart seat = new ModelPart(model, 0, 0);
      seat.setTextureSize(64, 32);
      seat.addBox(-2.0F, -2.0F, -2.0F, 3, 3, 8);
      seat.setRotationPoint(0.5F, 0.0F, 1.0F);
      // Angles are in radians; this tilts the seat back about X.
      this.setRotation(seat, -0.669215F, 0.0F, 0.0F);
      this.addChild(seat);
      ModelPart back = new ModelPart(model, 2, 2);
      back.setTextureSize(64, 32);
      back.addBox(-1.0F, -1.0F, 1.0F, 3, 2, 6);
      back.setRotationPoint(-0.5F, 3.0F, 4.5F);
      this.setRotation(back, -0.2602503F, 0.0F, 0.0F);
      this.addChild(back);
      ModelPart rightSide = new ModelPart(model, 0, 11);
      rightSide.setTextureSize(64, 32);
      rightSide.addBox(-1.0F, -1.0F, -1.0F, 3, 1, 6);
      rightSide.setRotationPoint(0.5F, 5.0F, 12.0F);
      this.setRotation(rightSide, 0.0F, 1.07818F, 0.0F);
      this.addChild(rightSide);
      ModelPart leftSide = new ModelPart(model, 0, 11);
      leftSide.setTextureSize(64, 32);
      leftSide.mirror = true;
      // Box x -2 to 1 at point -0.5 spans -2.5 to 0.5, mirroring the right side's -0.5 to 2.5
      // across x 0.
      leftSide.addBox(-2.0F, 0.0F, -1.0F, 3, 1, 6);
      leftSide.setRotationPoint(-0.5F, 4.0F, 12.0F);
      this.setRotation(leftSide, 0.0F, -1.003822F, 0.0F);
      this.addChild(leftSide);
   }

   public void setRotation(ModelPart part, float rotateAngleX, float rotateAngleY, float rotateAngleZ) {
      part.rotateAngleX = rotateAngleX;
      part.rotateAngleY = rotateAngleY;
      part.rotateAngleZ = rotateAngleZ;
   }
}
