/*
 * Builds a chain of boxes (body, then belly, then neck, then t3) with four small parts hanging off
 * t3, and draws it by rendering body alone. animate is called per frame and bends the first four
 * links around their X axis from the walk cycle, or flattens them while isRiding or isAttacking is
 * set. Callers set those public flags; isChild and isSneaking are not read here.
 */
package unnamed;

public class ModelBody extends ModelPart
{
  ModelPart body;
  ModelPart belly;
  ModelPart neck;
  ModelPart t3;
  ModelPart t2;
  ModelPart t;
  ModelPart b2;
  ModelPart b;
  public boolean isChild = false;
  public boolean isSneaking = false;
  public boolean isRiding = false;
  public boolean isAttacking = false;
  
  public ModelBody(MobModel original)
  {
	  super(original);
    textureWidth = 64F;
    textureHeight = 32F;
    
      // body is never added as a child of this part; render reaches it directly.
      body = new ModelPart(original, 0, 18);
      body.setTextureSize(64, 32);
      body.addBox(0F, 0F, 0F, 8, 6, 4);
      body.setRotationPoint(-4F, 12F, -2F);
      setRotation(body, 0.075F, 0F, 0F);
      belly = new ModelPart(original, 0, 18);
      belly.setTextureSize(64, 32);
      belly.addBox(0F, 0F, 0F, 6, 5, 3);
      belly.setRotationPoint(1F, 5.5F, 0.3F);
      setRotation(belly, 0.56F, 0F, 0F);
      body.addChild(belly);
      neck = new ModelPart(original, 0, 18);
      neck.setTextureSize(64, 32);
      neck.addBox(0F, 0F, 0F, 5, 5, 2);
      neck.setRotationPoint(5.5F, 4F, 2.5F);
      setRotation(neck, -0.37818F, 3.141593F, 0F);
      belly.addChild(neck);
      t3 = new ModelPart(original, 0, 20);
      t3.setTextureSize(64, 32);
      t3.addBox(0F, 0F, 0F, 4, 3, 1);
      t3.setRotationPoint(0.5F, 4.5F, 0.5F);
      setRotation(t3, -0.1F, 0F, 0F);
      neck.addChild(t3);
      t2 = new ModelPart(original, 0, 20);
      t2.setTextureSize(64, 32);
      t2.addBox(0F, 0F, 0F, 1, 3, 1);
      t2.setRotationPoint(-1F, 1.5F, 0F);
      setRotation(t2, 0F, 0F, 0F);
      t3.addChild(t2);
      t = new ModelPart(original, 0, 20);
      t.setTextureSize(64, 32);
      t.addBox(0F, 0F, 0F, 1, 3, 1);
      t.setRotationPoint(-2F, 3F, 0F);
      setRotation(t, 0F, 0F, 0F);
      t3.addChild(t);
      b2 = new ModelPart(original, 0, 20);
      b2.setTextureSize(64, 32);
      b2.addBox(0F, 0F, 0F, 1, 3, 1);
      b2.setRotationPoint(4F, 1.5F, 0F);
      setRotation(b2, 0F, 0F, 0F);
      t3.addChild(b2);
      b = new ModelPart(original, 0, 20);
      b.setTextureSize(64, 32);
      b.addBox(0F, 0F, 0F, 1, 3, 1);
      b.setRotationPoint(5F, 3F, 0F);
      setRotation(b, 0F, 0F, 0F);
      t3.addChild(b);
  }
  
  @Override
  public void render(float scale)
  {
    if (isHidden || !showModel)
    {
      return;
    }
    
      // Only body is drawn here, so belly, neck, t3 and its four children are reached only through
      // the child links set up in the constructor.
      body.render(scale);
  }
  
  public void setRotation(ModelPart model, float x, float y, float z)
  {
    model.rotateAngleX = x;
    model.rotateAngleY = y;
    model.rotateAngleZ = z;
  }
  
  public void animate(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
  {
    float mainOffset = 0.0F;
      // Reset on every call because the sitting branch moves this point; without the reset, a
      // model that stopped sitting would stay shifted.
      this.body.setRotationPoint(-4F, 12F + mainOffset, -2F);
      float sinBobbing = MathHelper.sin(limbSwing * 0.6662F);
      if (sinBobbing > 0.2)
      {
        // Positive peaks are cut to a third: a sine of 0.6 becomes 0.2, while 0.15 passes through
        // unchanged.
        sinBobbing = sinBobbing / 3.0F;
      }
      if (!isRiding && !isAttacking)
      {
        // With a sine of 0.6 (cut to 0.2) and limbSwingAmount 1, body gets 0.2 - 0.04 = 0.16 and
        // belly gets 0.56 - 0.048 = 0.512.
        this.body.rotateAngleX = 0.2F - sinBobbing * 0.2F * limbSwingAmount;
        this.belly.rotateAngleX = 0.56F - sinBobbing * 0.24F * limbSwingAmount;
        this.neck.rotateAngleX = -0.4F + sinBobbing * 0.24F * limbSwingAmount;
        t3.rotateAngleX = -0.1F + sinBobbing * 0.1F * limbSwingAmount;
        if (entity.isSitting())
        {
          this.body.setRotationPoint(-4F, 10F, 3F);
        }
      }
      else
      {
        ModelPart M = this.body;
        ModelPart M2 = this.belly;
        ModelPart B = this.neck;
        t3.rotateAngleX = 0;
        B.rotateAngleX = 0;
        M2.rotateAngleX = 0;
        M.rotateAngleX = 0;
      }
  }
}
