/*
 * Builds a chain (M, then M2, then B) with W2 and W hanging side by side off B, and draws it by
 * rendering M alone. animate, called per frame, sets M's rotation point and bends the chain around
 * X from the walk cycle. While isRiding or isAttacking is set, it flattens the chain instead.
 */
package unnamed;

public class ModelHeadBody2 extends ModelPart
{
  ModelPart M;
  ModelPart M2;
  ModelPart B;
  ModelPart W2;
  ModelPart W;
  public boolean isChild = false;
  public boolean isSneaking = false;
  public boolean isRiding = false;
  public boolean isAttacking = false;
  
  public ModelHeadBody2(MobModel Model)
  {
    super(Model);
    textureWidth = 64F;
    textureHeight = 32F;
    
      M = new ModelPart(Model, 0, 16);
      M.setTextureSize(64, 32);
      M.addBox(-2F, -2.5F, -2F, 8, 9, 4);
      M.setRotationPoint(-2F, 14F, 1F);
      setRotation(M, 0.26F, 0F, 0F);
      M2 = new ModelPart(Model, 28, 0);
      M2.setTextureSize(64, 32);
      M2.addBox(0F, 0F, 0F, 7, 6, 4);
      M2.setRotationPoint(-1.5F, 6.5F, -1F);
      setRotation(M2, 0.86F, 0F, 0F);
      M.addChild(M2);
      B = new ModelPart(Model, 24, 16);
      B.setTextureSize(64, 32);
      B.addBox(0F, 0F, 0F, 6, 7, 3);
      B.setRotationPoint(0.5F, 6F, 0.5F);
      setRotation(B, 0.15F, 0F, 0F);
      M2.addChild(B);
      W2 = new ModelPart(Model, 0, 0);
      W2.setTextureSize(64, 32);
      W2.addBox(0F, 0F, 0F, 5, 9, 1);
      W2.setRotationPoint(0F, 4.5F, 1F);
      setRotation(W2, 0.05F, 0F, 0.5911399F);
      B.addChild(W2);
      W = new ModelPart(Model, 0, 0);
      W.setTextureSize(64, 32);
      W.mirror = true;
      W.addBox(-5F, 0F, 0F, 5, 9, 1);
      W.setRotationPoint(6F, 4.5F, 1F);
      setRotation(W, 0.05F, 0F, -0.591143F);
      B.addChild(W);
  }
  
  @Override
  public void render(float scale)
  {
    if (isHidden || !showModel)
    {
      return;
    }
      M.render(scale);
  }
  
  public void setRotation(ModelPart model, float x, float y, float z)
  {
    model.rotateAngleX = x;
    model.rotateAngleY = y;
    model.rotateAngleZ = z;
  }

  public void animate(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
  {
    // limbSwing is the walk phase and 0.6662 sets the cycle rate.
    float animationPosition = MathHelper.sin(limbSwing * 0.6662F);
    float mainOffset = 2.0F;
    // Reset on each call so the sitting position below does not persist; mainOffset puts the
    // standing y at 14.
    M.setRotationPoint(-2F, 12F+mainOffset, 1F);
    
    if (animationPosition > 0.2) {
    	animationPosition = animationPosition / 3.0F;
    }
    if (isRiding || isAttacking)
    {
    	// This branch returns before the sitting check and leaves W2 at whatever angle it last
    	// had.
    	M.rotateAngleX = 0;
    	M2.rotateAngleX = 0;
    	B.rotateAngleX = 0;
    	W.rotateAngleX = 0;
        return;
    }
    //set all body definitions here
    M.rotateAngleX = 0.26F - (animationPosition * 0.2F * limbSwingAmount);
    M2.rotateAngleX = 0.86F - (animationPosition * 0.24F * limbSwingAmount);
    B.rotateAngleX = 0.15F - (animationPosition * 0.28F * limbSwingAmount);
    // Example: a sine of 0.9 is cut to 0.3. With limbSwingAmount 0.5, M gets 0.26 - 0.03 = 0.23,
    // and W and W2 both get 0.05 - 0.0525 = -0.0025.
    W.rotateAngleX = W2.rotateAngleX = 0.05F - (animationPosition * 0.35F * limbSwingAmount);
    
    if(entity.isSitting())
    {
     // Sitting uses y 12 without mainOffset, two less than standing, and moves z from 1 to 6.
     M.setRotationPoint(-2F, 12F, 6F);
    }
  }
}
