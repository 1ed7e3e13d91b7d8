/*
 * Builds five thin fins under this part. Each fin is a zero-depth 3 by 8 box from the texture area
 * at 56, 16 on a 64 by 32 sheet, pinned at a slightly different point and fanned out by fixed
 * angles in radians. Nothing changes the fins after construction; they are drawn as children.
 */
package unnamed;

public class ModelFins extends ModelPart {
   ModelPart fin1;
   ModelPart fin2;
   ModelPart fin3;
   ModelPart fin4;
   ModelPart fin5;

   public ModelFins(HorseEntity model) {
      super(model);
      this.fin1 = new ModelPart(model, 56, 16);
      this.fin1.setTextureSize(64, 32);
      // A depth of 0 makes the box a flat card.
      this.fin1.addBox(-1.5F, 0.0F, 0.0F, 3, 8, 0);
      this.fin1.setRotationPoint(1.0F, -0.5F, 2.0F);
      this.setRotation(this.fin1, 1.482807F, 0.2602503F, 0.1487144F);
      this.addChild(this.fin1);
      this.fin2 = new ModelPart(model, 56, 16);
      this.fin2.setTextureSize(64, 32);
      this.fin2.addBox(-1.5F, 0.0F, 0.0F, 3, 8, 0);
      this.fin2.setRotationPoint(0.0F, -0.5F, 1.0F);
      this.setRotation(this.fin2, 1.200559F, 0.3717861F, 0.1858931F);
      this.addChild(this.fin2);
      this.fin3 = new ModelPart(model, 56, 16);
      this.fin3.setTextureSize(64, 32);
      // The mirrored fins sit on the negative-X side and use negative Y and Z angles, fanning the
      // opposite way from fin1 and fin2.
      this.fin3.mirror = true;
      this.fin3.addBox(-1.5F, -0.5F, 0.0F, 3, 8, 0);
      this.fin3.setRotationPoint(-1.0F, 0.0F, 2.0F);
      this.setRotation(this.fin3, 1.256389F, -0.4089647F, -0.4833219F);
      this.addChild(this.fin3);
      this.fin4 = new ModelPart(model, 56, 16);
      this.fin4.setTextureSize(64, 32);
      this.fin4.addBox(-1.5F, 0.0F, 0.0F, 3, 8, 0);
      this.fin4.setRotationPoint(0.0F, -0.5F, 2.0F);
      this.setRotation(this.fin4, 1.786329F, 0.0F, 0.0F);
      this.addChild(this.fin4);
      this.fin5 = new ModelPart(model, 56, 16);
      this.fin5.setTextureSize(64, 32);
      this.fin5.mirror = true;
      this.fin5.addBox(-1.5F, 0.0F, 0.0F, 3, 8, 0);
      this.fin5.setRotationPoint(-1.0F, -0.5F, 2.0F);
      this.setRotation(this.fin5, 1.570073F, -0.2602503F, -0.2230717F);
      this.addChild(this.fin5);
   }

   /**
    * Sets all three angles at once, in radians.
    */
   public void setRotation(ModelPart part, float rotateAngleX, float rotateAngleY, float rotateAngleZ) {
      part.rotateAngleX = rotateAngleX;
      part.rotateAngleY = rotateAngleY;
      part.rotateAngleZ = rotateAngleZ;
   }
}
