/*
 * Attaches one flat textured quad to the head area as a beard. Its X angle follows the owner's
 * head pitch each frame. On data load it is hidden, or shown with the color and texture from the
 * "beard" entry.
 */
package unnamed;

public class BeardModel extends AbstractEntityRenderer {

	public DisplayListQuad beard;

	public BeardModel(HorseEntity horse) {
		super(horse);
		
		beard = new DisplayListQuad(horse, 56, 20, 8, 12, 64, 32);
		beard.setRotationPoint(-3.99F, 11.9F, -4F);
		beard.setScaleX(.74F);
		addPart(beard);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		// Base rotation on head movement:
		if (owner.head.rotateAngleX > 0F) {
			// A positive head angle is mirrored, so 0.3 gives -0.3; zero or negative head angles
			// reset it to 0.
			rotateAngleX = -owner.head.rotateAngleX;
		} else {
			rotateAngleX = 0F;
		}
	}

	@Override
	public void initData(CosmeticData data) {
		HorseData piece = data.getPart("beard");
		if (piece == null) {
			isHidden = true;
			return;
		}
		tintColor = piece.color;
		isHidden = false;
		if (!piece.missingTexture) overrideTexture = piece.getTexture();
		else overrideTexture = null;
	}
}
