/*
 * Builds a bench-like block model from ten boxes. The constructor places each box once, and render
 * draws them in a fixed order at the caller's scale. Only the two back plates carry a rotation.
 * The first six parts repeat ModelStand's layout with the same sizes and texture offsets, shifted
 * by (0, -10, -2).
 */
package unnamed;

public class ModelBench2 extends MobModel {

	ModelPart seat = new ModelPart(this, 0, 0);
	ModelPart railLeft;
	ModelPart railRight;
	ModelPart crossFront;
	ModelPart crossBack;
	ModelPart post;

	ModelPart backPlateTilted;
	ModelPart backPlate;

	ModelPart support;
	ModelPart armrest;

	public ModelBench2() {
		seat.addBox(0.0F, 0.0F, 0.0F, 4, 1, 4);
		// 16 - 3.0F gives y 13, so the seat spans x -2..2 and z -4..0. That is the opening inside
		// the rail ring, which sits one unit away at y 12.
		seat.setRotationPoint(-2.0F, 16 - 3.0F, -4.0F);

		railLeft = new ModelPart(this, 0, 0);
		railLeft.addBox(0.0F, 0.0F, 0.0F, 1, 1, 6);
		// The two rails and two crosses at y 12 form a 6×6 ring over x -3..3 and z -5..1. The
		// rails run the full depth at x -3 and x 2, and the crosses fill the 4-unit gaps at z -5
		// and z 0.
		railLeft.setRotationPoint(-3.0F, 15.0f - 3.0F, -5.0f);

		railRight = new ModelPart(this, 0, 0);
		railRight.addBox(0.0F, 0.0F, 0.0F, 1, 1, 6);
		railRight.setRotationPoint(2.0F, 15.0F - 3.0F, -5.0F);

		crossFront = new ModelPart(this, 0, 0);
		crossFront.addBox(0.0F, 0.0F, 0.0F, 4, 1, 1);
		crossFront.setRotationPoint(-2.0F, 15.0F - 3.0F, -5.0F);

		crossBack = new ModelPart(this, 0, 0);
		crossBack.addBox(0.0F, 0.0F, 0.0F, 4, 1, 1);
		crossBack.setRotationPoint(-2.0F, 15.0F - 3.0F, 0.0F);

		post = new ModelPart(this, 16, 0);
		post.addBox(0.0F, 0.0F, 0.0F, 2, 4, 2);
		// 16 - 7 gives y 9, so the 4-tall post spans y 9..13 and ends where the seat begins. At x
		// -1..1, z -3..-1 it is centred under the seat's middle (0, -2).
		post.setRotationPoint(-1.0f, 16.0f - 7, -3.0f);

		backPlateTilted = new ModelPart(this, 0, 0);
		backPlateTilted.addBox(0.0F, 0.0F, 0.0F, 3, 3, 1);
		backPlateTilted.setRotationPoint(0.0f, 13.7f, -7.5f);
		// Both back plates are turned by π/4 (45°) about Z around their rotation points, so their
		// listed positions are pivots rather than box extents.
		setRotation(backPlateTilted, 0.0F, 0.0F, (float)Math.PI * 0.25f);

		backPlate = new ModelPart(this, 0, 0);
		backPlate.addBox(0.0F, 0.0F, 0.0F, 4, 4, 1);
		backPlate.setRotationPoint(0.0f, 16.0f - 3, -8.0f);
		setRotation(backPlate, 0.0F, 0.0F, (float)Math.PI * 0.25f);

		support = new ModelPart(this, 0, 0);
		support.addBox(0.0F, 0.0F, 0.0F, 1, 2, 1);
		// 16.5 - 3 and 18.5 - 3 put the support at y 13.5..15.5 and the armrest at y 15.5..16.5.
		// The armrest's z range -6.5..-1.5 covers the support's -2.5..-1.5, and both are centred
		// on x 0.
		support.setRotationPoint(-0.5f, 16.5f - 3, -2.5f);

		armrest = new ModelPart(this, 0, 0);
		armrest.addBox(0.0F, 0.0F, 0.0F, 1, 1, 5);
		armrest.setRotationPoint(-0.5f, 18.5f - 3, -6.5f);
	}

	@Override
	public void render(Entity entity, float a, float b, float c, float d, float e, float scale) {
		// Unlike ModelCanopy, this render makes no per-frame angle call, so the poses set in the
		// constructor never change.
		super.render(entity, a, b, c, d, e, scale);

		seat.render(scale);
		railLeft.render(scale);
		railRight.render(scale);
		crossFront.render(scale);
		crossBack.render(scale);
		post.render(scale);
		backPlateTilted.render(scale);
		backPlate.render(scale);
		support.render(scale);
		armrest.render(scale);
	}

	/**
	 * Writes the three angles straight onto the part in x, y, z order, replacing any earlier
	 * values.
	 */
	public void setRotation(ModelPart bone, float x, float y, float z) {
		bone.rotateAngleX = x;
		bone.rotateAngleY = y;
		bone.rotateAngleZ = z;
	}
}
