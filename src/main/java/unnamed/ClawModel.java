/*
 * Draws one flat claw quad for the side chosen at construction. On data load it takes the "claws"
 * color and texture, unless the entry is missing or its variant excludes this side.
 */
package unnamed;

public class ClawModel extends AbstractEntityRenderer {

	public DisplayListQuad claws;
	public boolean leftSide = false;

	public ClawModel(HorseEntity horse, boolean left) {
		super(horse);
		
		leftSide = left;
		claws = new DisplayListQuad(horse, 0, 16, 4, 4, 64, 32);
		// The left and right pivots are 5 units apart on X and share the same height and depth.
		if (left) {
			claws.setRotationPoint(-2F, 14F, -2F);
		} else {
			claws.setRotationPoint(3F, 14F, -2F);
		}
		claws.rotateAngleY = -(float)Math.PI / 2F;
		claws.setScaleX(.25F);
		addPart(claws);
	}

	@Override
	public void initData(CosmeticData data) {
		HorseData piece = data.getPart("claws");
		if (piece == null) {
			isHidden = true;
			return;
		}
		// Variant 1 hides the left claw, variant 2 hides the right one.
		if ((leftSide && piece.variant == 1) || (!leftSide && piece.variant == 2)) {
			isHidden = true;
		} else {
			tintColor = piece.color;
			isHidden = false;
			if (!piece.missingTexture) overrideTexture = piece.getTexture();
			else overrideTexture = null;
		}
	}
}
