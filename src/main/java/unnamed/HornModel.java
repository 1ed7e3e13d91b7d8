/*
 * Holds four alternative horn submodels as children and shows only the one picked by the "horns"
 * variant. The color and texture from that entry apply to the renderer, and a missing entry hides
 * everything. setRotationAngles is left empty, so the horns keep their built pose.
 */
package unnamed;

public class HornModel extends AbstractEntityRenderer {

	public ModelPart hornBase;
	public ModelPart hornCurve;
	public ModelPart hornSpike;
	public ModelPart hornTip;
	
	public HornModel(HorseEntity horse) {
		super(horse);
		// One child per variant; only the selected one is shown.
		addPart(hornBase = new ModelAntlers(horse));
		addPart(hornCurve = new ModelHook(horse));
		addPart(hornSpike = new ModelSpiderLegsFront(horse));
		addPart(hornTip = new ModelSpiderLegsRear(horse));
	}
	
	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		// No rotation touching.
	}

	@Override
	public void initData(CosmeticData data) {
		HorseData piece = data.getPart("horns");
		if (piece == null) {
			isHidden = true;
			return;
		}
		tintColor = piece.color;
		isHidden = false;
		// Variants 0 to 3 each show exactly one child. Any other value hides all four while the
		// renderer itself stays visible.
		hornBase.isHidden = (piece.variant != 0);
		hornCurve.isHidden = (piece.variant != 1);
		hornSpike.isHidden = (piece.variant != 2);
		hornTip.isHidden = (piece.variant != 3);
		if (!piece.missingTexture) overrideTexture = piece.getTexture();
		else overrideTexture = null;
	}
}
