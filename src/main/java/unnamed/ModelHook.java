/*
 * Builds two branching groups, left and right, of thin 1-wide boxes that all read texture 58,20,
 * and attaches them under this part. Each group is a stem hung on this part, with a spur and a
 * fork hung on the stem and two twigs hung on the fork, so rotations nest three levels deep.
 * Angles are set once in the constructor, and nothing here changes them.
 */
package unnamed;

public class ModelHook extends ModelPart
{
  public ModelHook(HorseEntity entityhorse)
  {
	super(entityhorse);
    textureWidth = 64F;
    textureHeight = 32F;
    ModelPart leftStem = new ModelPart(entityhorse, 58, 20);
    leftStem.setTextureSize(64, 32);
    // The box starts at y -5 and runs toward positive y, so the stem spans y -5 to 1 around its
    // rotation point.
    leftStem.addBox(0F, -5F, 0F, 1, 6, 1);
    leftStem.setRotationPoint(-2.5F, -6F, -1F);
    setRotation(leftStem, 0F, 0F, -0.2F);
    addChild(leftStem);
    ModelPart leftSpur = new ModelPart(entityhorse, 58, 20);
    leftSpur.setTextureSize(64, 32);
    leftSpur.addBox(0F, -5F, 0F, 1, 5, 1);
    leftSpur.setRotationPoint(0F, -4F, 0F);
    setRotation(leftSpur, 1F, 0F, -1F);
    leftStem.addChild(leftSpur);
    ModelPart leftFork = new ModelPart(entityhorse, 58, 20);
    leftFork.setTextureSize(64, 32);
    leftFork.addBox(0F, -4F, 0F, 1, 5, 1);
    leftFork.setRotationPoint(-0F, -6F, -0F);
    setRotation(leftFork, -0.5F, -0.5F, 0F);
    // The fork hangs on the stem, not on the spur, so only the two twigs below depend on the
    // fork's angles.
    leftStem.addChild(leftFork);
    ModelPart leftTwigOuter = new ModelPart(entityhorse, 58, 20);
    leftTwigOuter.setTextureSize(64, 32);
    leftTwigOuter.addBox(0F, -5F, 0F, 1, 5, 1);
    leftTwigOuter.setRotationPoint(0F, -3F, 1F);
    // The outer and inner twigs share a rotation point and X angle and differ only in the sign of
    // Y and Z.
    setRotation(leftTwigOuter, 2F, 0.5F, 0.5F);
    leftFork.addChild(leftTwigOuter);
    ModelPart leftTwigInner = new ModelPart(entityhorse, 58, 20);
    leftTwigInner.setTextureSize(64, 32);
    leftTwigInner.addBox(0F, -5F, 0F, 1, 5, 1);
    leftTwigInner.setRotationPoint(0F, -3F, 1F);
    setRotation(leftTwigInner, 2F, -0.5F, -0.5F);
    leftFork.addChild(leftTwigInner);
    ModelPart rightStem = new ModelPart(entityhorse, 58, 20);
    rightStem.setTextureSize(64, 32);
    rightStem.addBox(0F, -5F, 0F, 1, 6, 1);
    rightStem.setRotationPoint(1.5F, -6F, -1F);
    setRotation(rightStem, 0F, 0F, 0.2F);
    addChild(rightStem);
    ModelPart rightSpur = new ModelPart(entityhorse, 58, 20);
    rightSpur.setTextureSize(64, 32);
    rightSpur.addBox(0F, -5F, 0F, 1, 5, 1);
    // The right spur's point is at y -5 while the left one's is at -4. The right fork's point also
    // has z 1 where the left has 0, so the sides are not exact reflections.
    rightSpur.setRotationPoint(0F, -5F, 0F);
    setRotation(rightSpur, 1F, 0F, 1F);
    rightStem.addChild(rightSpur);
    ModelPart rightFork = new ModelPart(entityhorse, 58, 20);
    rightFork.setTextureSize(64, 32);
    rightFork.addBox(0F, -4F, 0F, 1, 5, 1);
    rightFork.setRotationPoint(0F, -6F, 1F);
    setRotation(rightFork, -0.5F, 0.5F, 0F);
    rightStem.addChild(rightFork);
    ModelPart rightTwigInner = new ModelPart(entityhorse, 58, 20);
    rightTwigInner.setTextureSize(64, 32);
    rightTwigInner.addBox(0F, -5F, 0F, 1, 5, 1);
    rightTwigInner.setRotationPoint(0F, -3F, 1F);
    setRotation(rightTwigInner, 2F, -0.5F, -0.5F);
    rightFork.addChild(rightTwigInner);
    ModelPart rightTwigOuter = new ModelPart(entityhorse, 58, 20);
    rightTwigOuter.setTextureSize(64, 32);
    rightTwigOuter.addBox(0F, -5F, 0F, 1, 5, 1);
    rightTwigOuter.setRotationPoint(0F, -3F, 1F);
    setRotation(rightTwigOuter, 2F, 0.5F, 0.5F);
    rightFork.addChild(rightTwigOuter);
  }
  
  public void setRotation(ModelPart model, float x, float y, float z)
  {
    model.rotateAngleX = x;
    model.rotateAngleY = y;
    model.rotateAngleZ = z;
  }
}
