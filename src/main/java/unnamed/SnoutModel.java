/*
 * Builds a snout from seven small boxes attached as children of this part. It draws them inside a
 * pushed GL matrix that shifts them forward and shrinks them. Each box uses a 64×32 texture and a
 * fixed pivot, and only the top and brow pieces get a tilt.
 */
package unnamed;

public class SnoutModel extends ModelPart {

	ModelPart snoutTop;
	ModelPart browRidge;
	ModelPart snoutBottom;
	ModelPart leftCheek;
	ModelPart rightCheek;
	ModelPart chinPlate;
	ModelPart nostrilPad;

	public SnoutModel(HorseEntity horse) {
		super(horse);
		snoutTop = new ModelPart(horse, 14, 0);
		snoutTop.setTextureSize(64, 32);
		snoutTop.addBox(0F, 0F, 0F, 2, 1, 3);
		snoutTop.setRotationPoint(-1F, -2F, -5F);
		// The top and brow pieces share this X tilt of about 19 degrees; the other boxes stay
		// unrotated.
		setRotation(snoutTop, 0.3346075F, 0F, 0F);
		addChild(snoutTop);
		browRidge = new ModelPart(horse, 0, 0);
		browRidge.setTextureSize(64, 32);
		browRidge.addBox(0F, 0F, -.4F, 4, 1, 3);
		browRidge.setRotationPoint(-2F, -3F, -2F);
		setRotation(browRidge, 0.3346075F, 0F, 0F);
		addChild(browRidge);
		snoutBottom = new ModelPart(horse, 24, 0);
		snoutBottom.setTextureSize(64, 32);
		snoutBottom.addBox(0F, 0F, 0F, 2, 1, 5);
		snoutBottom.setRotationPoint(-1F, -1F, -5F);
		addChild(snoutBottom);
		leftCheek = new ModelPart(horse, 0, 4);
		leftCheek.setTextureSize(64, 32);
		// Only the left cheek is mirrored, so both cheeks read texture region (0, 4), one of them
		// flipped.
		leftCheek.mirror = true;
		leftCheek.addBox(0F, 0F, 0F, 1, 3, 2);
		leftCheek.setRotationPoint(0.98F, -3F, -2F);
		addChild(leftCheek);
		rightCheek = new ModelPart(horse, 0, 4);
		rightCheek.setTextureSize(64, 32);
		rightCheek.addBox(0F, 0F, 0F, 1, 3, 2);
		rightCheek.setRotationPoint(-1.98F, -3F, -2F);
		addChild(rightCheek);
		chinPlate = new ModelPart(horse, 3, 0);
		chinPlate.setTextureSize(64, 32);
		chinPlate.addBox(0F, 0F, 0F, 2, 1, 3);
		chinPlate.setRotationPoint(-1F, -2F, -5F);
		addChild(chinPlate);
		nostrilPad = new ModelPart(horse, 6, 4);
		nostrilPad.setTextureSize(64, 32);
		nostrilPad.addBox(0F, 0F, 0F, 2, 2, 1);
		nostrilPad.setRotationPoint(-1F, -4.4F, -1F);
		addChild(nostrilPad);
	}
	
	@Override
	public void render(float scale) {
		// Shift forward and scale down before rendering the children.
		GL.glPushMatrix();
		// The shift is multiplied by scale so that it amounts to one model unit at whatever scale
		// the children are drawn.
		GL.glTranslatef(0, 0, -1F * scale);
		// Applied after the translate, the scale affects the children but not the shift; depth
		// shrinks more (0.7) than width and height (0.82).
		GL.glScalef(.82F, .82F, .7F);
		super.render(scale);
		// Popping restores the matrix, so parts drawn after this one are neither shifted nor
		// scaled.
		GL.glPopMatrix();
	}

	/**
	 * Writes all three angles at once for the given part.
	 */
	public void setRotation(ModelPart model, float x, float y, float z) {
		model.rotateAngleX = x;
		model.rotateAngleY = y;
		model.rotateAngleZ = z;
	}
}
