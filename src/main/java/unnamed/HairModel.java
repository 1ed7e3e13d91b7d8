/*
 * Places a flat hair quad and, every frame, drives its tilt and offsets from the owner's head
 * pitch. Data load shows it with the "hair" color and texture, or hides it.
 */
package unnamed;

public class HairModel extends AbstractEntityRenderer {
	public DisplayListQuad hair;

	public HairModel(HorseEntity horse) {
		super(horse);
		hair = new DisplayListQuad(horse, 56, 20, 8, 12, 64, 32);
		hair.setRotationPoint(-4F, 12F, 3F);
		hair.setScaleX(.75F);
		addPart(hair);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		// Base rotation on head movement:
		ModelPart head = owner.head;
		if (head.rotateAngleX < 0F) {
			rotateAngleX = -head.rotateAngleX * 1.2F;
			// The offsets track pitch only above -1. Pitch -0.5 gives angle 0.6 and offsets 0.75;
			// at -1.2 the angle becomes 1.44 while the offsets keep their previous values.
			if (head.rotateAngleX > -1F) {
				offsetY = -head.rotateAngleX * 1.5F;
				offsetZ = -head.rotateAngleX * 1.5F;
			}
		} else {
			rotateAngleX = 0F;
			offsetY = 0F;
			offsetZ = 0F;
		}
	}

	@Override
	public void initData(CosmeticData data) {
		HorseData piece = data.getPart("hair");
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
