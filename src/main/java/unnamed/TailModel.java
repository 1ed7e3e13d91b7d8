/*
 * Builds three alternative tail shapes from flat quads, each as a separate child: one short quad,
 * one longer angled quad, and an eight-quad tuft. At most one of them is shown. The texture size
 * comes from the constructor and is passed to every quad and group. initData picks the shape from
 * data.textureWidth, and setRotationAngles does nothing, so the tail keeps its built pose.
 */
package unnamed;

public class TailModel extends AbstractEntityRenderer {

	public DisplayListQuad tailBase;
	public ModelPart tailMiddle;
	public ModelPart tailTip;
	
	/**
	 * width and height go both to each DisplayListQuad constructor and to setTextureSize, so every
	 * piece maps its texture against the same size.
	 */
	public TailModel(HorseEntity horse, int width, int height) {
		super(horse);
		
		tailBase = new DisplayListQuad(horse, 20, 22, 8, 3, width, height);
		tailBase.setTextureSize(width, height);
		// The +0.2 places this quad at Y 5.2, 0.2 away from the middle quad's pivot at Y 5.
		tailBase.setRotationPoint(-3.6F, 5F + .2F, -3F);
		tailBase.setScaleXY(.17F, .19F);
		tailBase.setScaleZ(1F);
		addPart(tailBase);
		
		// A plain ModelPart wraps the middle quad so that the group can be hidden as one.
		tailMiddle = new ModelPart(horse);
		tailMiddle.setTextureSize(width, height);
		addPart(tailMiddle);
		{
			DisplayListQuad quad = new DisplayListQuad(horse, 20, 22, 8, 4, width, height);
			quad.setTextureSize(width, height);
			quad.setRotationPoint(-3.6F, 5F, -3.1F);
			quad.setScaleXY(.225F, .2F);
			quad.setScaleZ(2F);
			// A tilt of -π/10, or -18 degrees, about X.
			quad.rotateAngleX = -(float)Math.PI / 10F;
			tailMiddle.addChild(quad);
		}
		
		// Eight quads in two sets of four, one taken from texture X 20 and one from X 25. In each
		// set the narrow strips tilt by plus or minus π/9 (20 degrees) about X, and the 1-wide
		// side piece turns by plus or minus π/9 about Y.
		tailTip = new ModelPart(horse);
		tailTip.setTextureSize(width, height);
		addPart(tailTip);
		{
			// top (20, 5.3, -3.6)
			DisplayListQuad quad = new DisplayListQuad(horse, 20, 22, 3, 2, width, height);
			quad.setTextureSize(width, height);
			quad.setRotationPoint(-3.8F, 5.3F, -3.6F);
			quad.setScaleXY(.12F, .14F);
			quad.setScaleZ(1.75F);
			tailTip.addChild(quad);
		}
		{
			// top (20, 4.1, -3.14)
			DisplayListQuad quad = new DisplayListQuad(horse, 20, 22, 3, 1, width, height);
			quad.setTextureSize(width, height);
			quad.setRotationPoint(-3.8F, 4.1F, -3.14F);
			quad.setScaleXY(.06F, .07F);
			quad.setScaleZ(1.75F);
			quad.rotateAngleX = (float)Math.PI / 9F;
			tailTip.addChild(quad);
		}
		{
			// bottom(20, 5.3, -3.6)
			DisplayListQuad quad = new DisplayListQuad(horse, 20, 24, 3, 1, width, height);
			quad.setTextureSize(width, height);
			quad.setRotationPoint(-3.8F, 5.3F, -3.6F);
			quad.setScaleXY(.06F, .07F);
			quad.setScaleZ(1.75F);
			quad.rotateAngleX = -(float)Math.PI / 9F;
			tailTip.addChild(quad);
		}
		{
			// left (23, 5.3, -3.14)
			DisplayListQuad quad = new DisplayListQuad(horse, 23, 22, 1, 2, width, height);
			quad.setTextureSize(width, height);
			quad.setRotationPoint(-1.8F, 5.3F, -3.14F);
			quad.setScaleXY(.12F, .14F);
			quad.setScaleZ(1.75F);
			quad.rotateAngleY = (float)Math.PI / 9F;
			tailTip.addChild(quad);
		}
		{
			// top (25, 5.3, -3.6)
			DisplayListQuad quad = new DisplayListQuad(horse, 25, 22, 3, 2, width, height);
			quad.setTextureSize(width, height);
			quad.setRotationPoint(.8F, 5.3F, -3.6F);
			quad.setScaleXY(.12F, .14F);
			quad.setScaleZ(1.75F);
			tailTip.addChild(quad);
		}
		{
			// top (25, 4.1, -3.18)
			DisplayListQuad quad = new DisplayListQuad(horse, 25, 22, 3, 1, width, height);
			quad.setTextureSize(width, height);
			quad.setRotationPoint(.8F, 4.1F, -3.18F);
			quad.setScaleXY(.06F, .07F);
			quad.setScaleZ(1.75F);
			quad.rotateAngleX = (float)Math.PI / 9F;
			tailTip.addChild(quad);
		}
		{
			// bottom (25, 5.3, -3.6)
			DisplayListQuad quad = new DisplayListQuad(horse, 25, 24, 3, 1, width, height);
			quad.setTextureSize(width, height);
			quad.setRotationPoint(.8F, 5.3F, -3.6F);
			quad.setScaleXY(.06F, .07F);
			quad.setScaleZ(1.75F);
			quad.rotateAngleX = -(float)Math.PI / 9F;
			tailTip.addChild(quad);
		}
		{
			// right (24, 5.3, -3.6)
			DisplayListQuad quad = new DisplayListQuad(horse, 24, 22, 1, 2, width, height);
			quad.setTextureSize(width, height);
			quad.setRotationPoint(.8F, 5.3F, -3.6F);
			quad.setScaleXY(.12F, .14F);
			quad.setScaleZ(1.75F);
			quad.rotateAngleY = -(float)Math.PI / 9F;
			tailTip.addChild(quad);
		}
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
	}

	@Override
	public void initData(CosmeticData data) {
		// textureWidth is compared against 0 to 3 as a shape selector. For example, 2 shows the
		// renderer with only tailMiddle. Values of 4 or more, or negative values, keep the
		// renderer visible with every shape hidden.
		isHidden = (data.textureWidth == 0);
		
		tailBase.isHidden = (data.textureWidth != 1);
		tailMiddle.isHidden = (data.textureWidth != 2);
		tailTip.isHidden = (data.textureWidth != 3);
	}
}
