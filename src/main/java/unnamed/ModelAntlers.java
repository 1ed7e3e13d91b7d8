/*
 * Builds six fixed boxes as children of this part for a horse entity: a base, a branch and a tip
 * on each side. The sides sit at opposite x rotation points, and the right-hand piece of each pair
 * is mirrored. Angles are set once here through setRotation, and nothing in the file changes them
 * later.
 */
package unnamed;

public class ModelAntlers extends ModelPart
{
  public ModelAntlers(HorseEntity entityhorse)
  {
	super(entityhorse);
    textureWidth = 64F;
    textureHeight = 32F;
    // Both bases read texture 36,16 and both branches 12,16, on a 64 by 32 sheet that matches
    // textureWidth and textureHeight.
    ModelPart rightBase = new ModelPart(entityhorse, 36, 16);
    rightBase.setTextureSize(64, 32);
    rightBase.mirror = true;
    rightBase.addBox(0F, 0F, 0F, 2, 2, 2);
    rightBase.setRotationPoint(4F, -8F, -2F);
    addChild(rightBase);
    ModelPart leftBase = new ModelPart(entityhorse, 36, 16);
    leftBase.setTextureSize(64, 32);
    leftBase.addBox(-3F, 0F, 0F, 2, 2, 2);
    leftBase.setRotationPoint(-3F, -8F, -2F);
    addChild(leftBase);
    ModelPart rightBranch = new ModelPart(entityhorse, 12, 16);
    rightBranch.setTextureSize(64, 32);
    rightBranch.mirror = true;
    rightBranch.addBox(0F, 0F, 0F, 2, 2, 2);
    rightBranch.setRotationPoint(5F, -8F, -2F);
    // Each branch pair shares its X angle while Y and Z are negated; the tip pair below negates
    // all three.
    setRotation(rightBranch, 0.0371786F, 0.3346075F, -0.2602503F);
    addChild(rightBranch);
    ModelPart leftBranch = new ModelPart(entityhorse, 12, 16);
    leftBranch.setTextureSize(64, 32);
    leftBranch.addBox(-2F, 0F, 0F, 2, 2, 2);
    leftBranch.setRotationPoint(-5F, -8F, -2F);
    setRotation(leftBranch, 0.0371786F, -0.3346075F, 0.2602503F);
    addChild(leftBranch);
    ModelPart rightTip = new ModelPart(entityhorse, 13, 17);
    rightTip.setTextureSize(64, 32);
    rightTip.mirror = true;
    rightTip.addBox(-1F, 0F, 0F, 2, 1, 1);
    rightTip.setRotationPoint(7F, -8F, -2F);
    setRotation(rightTip, 0.2602503F, 0.8551081F, -0.4089647F);
    addChild(rightTip);
    ModelPart leftTip = new ModelPart(entityhorse, 13, 17);
    leftTip.setTextureSize(64, 32);
    leftTip.addBox(-1F, 0F, 0F, 2, 1, 1);
    leftTip.setRotationPoint(-7F, -8F, -2F);
    setRotation(leftTip, -0.2602503F, -0.8551081F, 0.4089647F);
    addChild(leftTip);
  }
  
  /**
   * Writes all three angles onto the given part, replacing any earlier values.
   */
  public void setRotation(ModelPart model, float x, float y, float z)
  {
    model.rotateAngleX = x;
    model.rotateAngleY = y;
    model.rotateAngleZ = z;
  }
}
