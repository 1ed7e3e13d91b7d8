/*
 * Shows one flat quad as a fin, with the color and texture of the "fin" entry, or hides it when
 * that entry is missing.
 */
package unnamed;

public class FinModel extends AbstractEntityRenderer {

	public DisplayListQuad fin;
	
	public FinModel(HorseEntity horse) {
		super(horse);
		
		fin = new DisplayListQuad(horse, 48, 8, 16, 24, 64, 32);
		fin.setRotationPoint(-.5F, 12F, 10F);
		fin.setScaleX(.74F);
		// A quarter turn about Y stands the quad along the Z axis.
		fin.rotateAngleY = (float)Math.PI / 2F;
		addPart(fin);
	}

	@Override
	public void initData(CosmeticData data) {
		HorseData piece = data.getPart("fin");
		if (piece == null) {
			isHidden = true;
		} else {
			tintColor = piece.color;
			isHidden = false;
			if (!piece.missingTexture) overrideTexture = piece.getTexture();
			else overrideTexture = null;
		}
	}
}
