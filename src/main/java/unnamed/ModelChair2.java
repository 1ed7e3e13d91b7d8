/*
 * Builds a seat model from nineteen parts laid out around the vertical axis at x 0, z 0. The parts
 * are four posts, two diamond-turned plates, a central column, four small blocks, four seat pads
 * and four radial bars. Every part is posed once in the constructor. Half and quarter turns about
 * Y let identical boxes face each direction around the centre. render draws them in a fixed order
 * at the caller's scale.
 */
package unnamed;

public class ModelChair2 extends MobModel {

	ModelPart backPostLeft = new ModelPart(this, 16, 0);
	ModelPart backPostRight;
	ModelPart legBackLeft;
	ModelPart legBackRight;

	ModelPart crossbarUpper;
	ModelPart crossbarLower;

	ModelPart backSpine;
	ModelPart backRail;
	ModelPart armFront;
	ModelPart armRight;
	ModelPart armLeft;
	ModelPart armBack;

	ModelPart seatFront;
	ModelPart seatRight;
	ModelPart seatLeft;
	ModelPart seatBack;

	ModelPart footRestLeft;
	ModelPart footRestRight;
	ModelPart footRestBack;


	public ModelChair2() {
		backPostLeft.addBox(0.0F, 0.0F, 0.0F, 2, 4, 2);
		// backPostLeft covers x -1..1, z 5..7 over y 15.5..19.5.
		backPostLeft.setRotationPoint(-1.0F, 15.5F, 5.0F);

		backPostRight = new ModelPart(this, 16, 0);
		backPostRight.addBox(0.0F, 0.0F, 0.0F, 2, 4, 2);
		backPostRight.setRotationPoint(7.0F, 15.5F, 1.0F);
		// A half turn about Y (3.141593 ≈ π) flips the box's +x, +z extent around its rotation
		// point. backPostRight at (7, 15.5, 1) therefore covers x 5..7, z -1..1, and legBackRight
		// at (1, 15.5, -5) covers x -1..1, z -7..-5. Together with legBackLeft at x -7..-5, z
		// -1..1, the four 2×4×2 posts each sit 5..7 units out along one axis, centred across the
		// other.
		setRotation(backPostRight, 0.0F, 3.141593F, 0.0F);

		legBackLeft = new ModelPart(this, 16, 0);
		legBackLeft.addBox(0.0F, 0.0F, 0.0F, 2, 4, 2);
		legBackLeft.setRotationPoint(-7.0F, 15.5F, -1.0F);

		legBackRight = new ModelPart(this, 16, 0);
		legBackRight.addBox(0.0F, 0.0F, 0.0F, 2, 4, 2);
		legBackRight.setRotationPoint(1.0F, 15.5F, -5.0F);
		setRotation(legBackRight, 0.0F, 3.141593F, 0.0F);

		crossbarUpper = new ModelPart(this, 0, 0);
		crossbarUpper.addBox(0.0F, 0.0F, 0.0F, 4, 1, 4);
		crossbarUpper.setRotationPoint(-2.8F, 7.5F, 0.0F);
		// Turned π/4 about Y, the 4×4 square becomes a diamond whose corner-to-corner span is 4√2
		// ≈ 5.66. Half of that, about 2.83, matches the -2.8 x shift. crossbarLower does the same
		// with 3√2 / 2 ≈ 2.12 against -2.1, so both diamonds sit near the centre axis, half a unit
		// apart in y.
		setRotation(crossbarUpper, 0.0F, (float) Math.PI * 0.25F, 0.0F);

		crossbarLower = new ModelPart(this, 0, 0);
		crossbarLower.addBox(0.0F, 0.0F, 0.0F, 3, 1, 3);
		crossbarLower.setRotationPoint(-2.1F, 8.0F, 0.0F);
		setRotation(crossbarLower, 0.0F, (float) Math.PI * 0.25F, 0.0F);

		backSpine = new ModelPart(this, 0, 0);
		backSpine.addBox(0.0F, 0.0F, 0.0F, 1, 13, 1);
		// The 1×13×1 column is centred on x 0, z 0 and runs y 9..22. It starts at the lower
		// diamond's edge (y 9) and passes the pads at y 19..20 and the bars at y 21..22.
		backSpine.setRotationPoint(-0.5F, 9F, -0.5F);

		backRail = new ModelPart(this, 0, 4);
		backRail.addBox(0.0F, 0.0F, 0.0F, 1, 1, 5);
		// backRail runs 1×1×5 from the column along +z, over z 0.5..5.5, at y 21..22.
		backRail.setRotationPoint(-0.5F, 21, 0.5F);

		armFront = new ModelPart(this, 0, 0);
		armFront.addBox(0.0F, 0.0F, 0.0F, 1, 2, 1);
		// The four 1×2×1 blocks span y 20..22 and sit 5.5..6.5 units out along +z, +x, -x and -z,
		// each centred on its axis.
		armFront.setRotationPoint(-0.5F, 20F, 5.5F);

		armRight = new ModelPart(this, 0, 0);
		armRight.addBox(0.0F, 0.0F, 0.0F, 1, 2, 1);
		armRight.setRotationPoint(5.5F, 20F, -0.5F);

		armLeft = new ModelPart(this, 0, 0);
		armLeft.addBox(0.0F, 0.0F, 0.0F, 1, 2, 1);
		armLeft.setRotationPoint(-6.5F, 20F, -0.5F);

		armBack = new ModelPart(this, 0, 0);
		armBack.addBox(0.0F, 0.0F, 0.0F, 1, 2, 1);
		armBack.setRotationPoint(-0.5F, 20F, -6.5F);

		seatFront = new ModelPart(this, 0, 0);
		seatFront.addBox(0.0F, 0.0F, 0.0F, 4, 1, 4);
		// Each 4×1×4 pad spans y 19..20 and four units along one axis: front z 4..8, right x 4..8,
		// left x -8..-4, back z -8..-4. Each is centred across the other axis.
		seatFront.setRotationPoint(-2F, 19, 4.0F);

		seatRight = new ModelPart(this, 0, 0);
		seatRight.addBox(0.0F, 0.0F, 0.0F, 4, 1, 4);
		seatRight.setRotationPoint(4, 19, -2);

		seatLeft = new ModelPart(this, 0, 0);
		seatLeft.addBox(0.0F, 0.0F, 0.0F, 4, 1, 4);
		seatLeft.setRotationPoint(-8.0F, 19, -2F);

		seatBack = new ModelPart(this, 0, 0);
		seatBack.addBox(0.0F, 0.0F, 0.0F, 4, 1, 4);
		seatBack.setRotationPoint(-2F, 19, -8.0F);

		footRestLeft = new ModelPart(this, 0, 4);
		footRestLeft.addBox(0.0F, 0.0F, 0.0F, 1, 1, 5);
		footRestLeft.setRotationPoint(-0.5F, 21, -0.5F);
		// The three footRest bars reuse backRail's box size and texture offset and are turned by
		// -π/2, π/2 and π about Y. Together with backRail they form four bars fanning out from the
		// column at y 21.
		setRotation(footRestLeft, 0.0F, -1.570796F, 0.0F);

		footRestRight = new ModelPart(this, 0, 4);
		footRestRight.addBox(0.0F, 0.0F, 0.0F, 1, 1, 5);
		footRestRight.setRotationPoint(0.5F, 21, 0.5F);
		setRotation(footRestRight, 0.0F, 1.570796F, 0.0F);

		footRestBack = new ModelPart(this, 0, 4);
		footRestBack.addBox(0.0F, 0.0F, 0.0F, 1, 1, 5);
		footRestBack.setRotationPoint(0.4F, 21, -0.5F);
		setRotation(footRestBack, 0.0F, 3.141593F, 0.0F);
	}

	@Override
	public void render(Entity entity, float a, float b, float c, float d, float e, float scale) {
		// Draws all nineteen parts at the caller's scale. No per-frame angle update runs, so the
		// constructor poses hold.
		super.render(entity, a, b, c, d, e, scale);

		backPostLeft.render(scale);
		backPostRight.render(scale);
		legBackLeft.render(scale);
		legBackRight.render(scale);

		crossbarUpper.render(scale);
		crossbarLower.render(scale);

		backSpine.render(scale);
		backRail.render(scale);
		armFront.render(scale);
		armRight.render(scale);
		armLeft.render(scale);
		armBack.render(scale);

		seatFront.render(scale);
		seatRight.render(scale);
		seatLeft.render(scale);
		seatBack.render(scale);

		footRestLeft.render(scale);
		footRestRight.render(scale);
		footRestBack.render(scale);
	}

	/**
	 * Writes the three angles straight onto the part in x, y, z order.
	 */
	public void setRotation(ModelPart bone, float x, float y, float z) {
		bone.rotateAngleX = x;
		bone.rotateAngleY = y;
		bone.rotateAngleZ = z;
	}
}
