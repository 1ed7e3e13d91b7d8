/*
 * Builds a static model from fifteen separate boxes, each held directly by this model with no
 * parent links between them. render draws them one by one after the base render. Angles are fixed
 * in the constructor through setRotation. The entity and walk arguments are only passed on to the
 * base render.
 */
package unnamed;

public class ModelChair3 extends MobModel
{
  //fields
    ModelPart postCenter;
    /**
     * Every field must also be rendered explicitly in render, since no part here is a child of
     * another.
     */
    ModelPart postRightLower;
    ModelPart postLeft;
    ModelPart postLeftLower;
    ModelPart crossbar;
    ModelPart brace;
    ModelPart braceLeft;
    ModelPart braceRight;
    ModelPart railLeft;
    ModelPart railRight;
    ModelPart sideLeft;
    ModelPart sideRight;
    ModelPart hookRight;
    ModelPart hookLeft;
    ModelPart hookCenter;
  
  public ModelChair3()
  {
    postCenter = new ModelPart(this, 0, 0);
    postCenter.mirror = true;
    postCenter.addBox(0F, 0F, 0F, 1, 18, 1);
    // The full posts span y 6 to 24 and the lower posts y 15.5 to 24.5, ending half a unit
    // further. Their x and z sit 0.01 past whole numbers.
    postCenter.setRotationPoint(4.01F, 6F, 5.01F);
    postRightLower = new ModelPart(this, 0, 0);
    postRightLower.mirror = true;
    postRightLower.addBox(0F, 0F, 0F, 1, 9, 1);
    postRightLower.setRotationPoint(4.01F, 15.5F, -5.01F);
    postLeft = new ModelPart(this, 0, 0);
    postLeft.addBox(0F, 0F, 0F, 1, 18, 1);
    postLeft.setRotationPoint(-5.01F, 6F, 5.01F);
    postLeftLower = new ModelPart(this, 0, 0);
    postLeftLower.addBox(0F, 0F, 0F, 1, 9, 1);
    postLeftLower.setRotationPoint(-5.01F, 15.5F, -5.01F);
    crossbar = new ModelPart(this, 8, 2);
    // The box is 10 by 1 by 11 from (-5, 16, -5), covering x -5 to 5 and z -5 to 6. The upper
    // posts, which start at z 5.01, therefore overlap its back edge.
    crossbar.addBox(0F, 0F, 0F, 10, 1, 11);
    crossbar.setRotationPoint(-5F, 16F, -5F);
    brace = new ModelPart(this, 4, 4);
    brace.addBox(0F, 0F, 0F, 3, 2, 1);
    brace.setRotationPoint(-1.5F, 6.51F, 5.5F);
    braceLeft = new ModelPart(this, 4, 4);
    braceLeft.mirror = true;
    braceLeft.addBox(-3F, 0F, 0F, 3, 2, 1);
    braceLeft.setRotationPoint(4F, 6.5F, 5F);
    // 0.2094395 is 12 degrees in radians, and the two side braces take opposite signs. braceLeft
    // is mirrored and builds its box from x -3, so from x 4 it extends toward the center.
    setRotation(braceLeft, 0F, 0.2094395F, 0F);
    braceRight = new ModelPart(this, 4, 4);
    braceRight.addBox(0F, 0F, 0F, 3, 2, 1);
    braceRight.setRotationPoint(-4F, 6.5F, 5F);
    setRotation(braceRight, 0F, -0.2094395F, 0F);
    railLeft = new ModelPart(this, 46, 0);
    railLeft.addBox(0F, 0F, 0F, 9, 1, 1);
    railLeft.setRotationPoint(-4F, 19F, 5F);
    railRight = new ModelPart(this, 46, 0);
    railRight.addBox(0F, 0F, 0F, 8, 1, 1);
    railRight.setRotationPoint(-4F, 19F, -5F);
    sideLeft = new ModelPart(this, 11, 13);
    sideLeft.addBox(0F, 0F, 0F, 1, 1, 9);
    sideLeft.setRotationPoint(-5F, 20F, -4F);
    sideRight = new ModelPart(this, 11, 13);
    sideRight.mirror = true;
    sideRight.addBox(0F, 0F, 0F, 1, 1, 9);
    sideRight.setRotationPoint(4F, 20F, -4F);
    hookRight = new ModelPart(this, 0, 0);
    hookRight.mirror = true;
    hookRight.addBox(0F, 0F, 0F, 1, 8, 1);
    hookRight.setRotationPoint(2F, 8F, 5.5F);
    // The left and right hooks tilt by about 3 degrees. The center hook tilts by about 4 degrees
    // (0.0698132) and sits 0.1 further out in z.
    setRotation(hookRight, -0.0523599F, 0F, 0F);
    hookLeft = new ModelPart(this, 0, 0);
    hookLeft.addBox(0F, 0F, 0F, 1, 8, 1);
    hookLeft.setRotationPoint(-3F, 8F, 5.5F);
    setRotation(hookLeft, -0.0523599F, 0F, 0F);
    hookCenter = new ModelPart(this, 0, 0);
    hookCenter.addBox(0F, 0F, 0F, 1, 8, 1);
    hookCenter.setRotationPoint(-0.5F, 8F, 5.6F);
    setRotation(hookCenter, -0.0698132F, 0F, 0F);
  }
  
  @Override
  public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
  {
    // Base render runs first, then each part is drawn at the given scale.
    super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    postCenter.render(scale);
    postRightLower.render(scale);
    postLeft.render(scale);
    postLeftLower.render(scale);
    crossbar.render(scale);
    brace.render(scale);
    braceLeft.render(scale);
    braceRight.render(scale);
    railLeft.render(scale);
    railRight.render(scale);
    sideLeft.render(scale);
    sideRight.render(scale);
    hookRight.render(scale);
    hookLeft.render(scale);
    hookCenter.render(scale);
  }
  
  public void setRotation(ModelPart model, float x, float y, float z)
  {
    model.rotateAngleX = x;
    model.rotateAngleY = y;
    model.rotateAngleZ = z;
  }
}
