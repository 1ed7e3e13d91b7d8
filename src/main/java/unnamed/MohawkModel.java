/*
 * Adds one quad yawed a quarter turn (0.5π), with its pivot at (-0.5, 0, 9) and an X scale of
 * 0.825. setRotationAngles is empty, so the pose never changes after construction. initData hides
 * the model when the cosmetic data has no "mohawk" part; otherwise it takes that part's color and
 * texture.
 */
package unnamed;

public class MohawkModel extends AbstractEntityRenderer {

	public DisplayListQuad mohawkPart;
	
	public MohawkModel (HorseEntity model) {
		super(model);
		mohawkPart = new DisplayListQuad(model, 0, 0, 13, 13);
		mohawkPart.setRotationPoint(-0.5F, 0.0F, 9.0F);
		setRotation(mohawkPart, 0.0F, (float) (0.5F * Math.PI), 0.0F);
		mohawkPart.setScaleX(0.825F);
		addChild(mohawkPart);
	}
	
	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entityIn) 
	{
	}

	@Override
	public void initData(CosmeticData data) {
		HorseData mohawk = data.getPart("mohawk");
		if (mohawk == null) {
			isHidden = true;
			return;
		}
		this.tintColor = mohawk.color;
		this.isHidden = false;
		this.overrideTexture = mohawk.getTexture();
	}
	
	
}
