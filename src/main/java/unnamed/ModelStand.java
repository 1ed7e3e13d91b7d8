/*
 * Builds a small six-part stand: a 2×4×2 post ending in a 4×4 top, framed by a ring of rails and
 * crosses one unit away in y. render draws all six unrotated at the caller's scale.
 */
package unnamed;

public class ModelStand extends MobModel {

	ModelPart top = new ModelPart(this, 0, 0);
	ModelPart railLeft;
	ModelPart railRight;
	ModelPart crossFront;
	ModelPart crossBack;
	ModelPart post;

	public ModelStand() {
		top.addBox(0.0F, 0.0F, 0.0F, 4, 1, 4);
		// The top covers x -2..2, y 23..24, z -2..2, centred on the origin in x and z.
		top.setRotationPoint(-2.0F, 23.0F, -2.0F);

		railLeft = new ModelPart(this, 0, 0);
		railLeft.addBox(0.0F, 0.0F, 0.0F, 1, 1, 6);
		// The rails at x -3 and x 2 run the full six units of z -3..3. The crosses at z -3 and z 2
		// fill the 4-unit gaps between them, making a 6×6 ring at y 22..23.
		railLeft.setRotationPoint(-3.0F, 22.0F, -3.0F);

		railRight = new ModelPart(this, 0, 0);
		railRight.addBox(0.0F, 0.0F, 0.0F, 1, 1, 6);
		railRight.setRotationPoint(2.0F, 22.0F, -3.0F);

		crossFront = new ModelPart(this, 0, 0);
		crossFront.addBox(0.0F, 0.0F, 0.0F, 4, 1, 1);
		crossFront.setRotationPoint(-2.0F, 22.0F, -3.0F);

		crossBack = new ModelPart(this, 0, 0);
		crossBack.addBox(0.0F, 0.0F, 0.0F, 4, 1, 1);
		crossBack.setRotationPoint(-2.0F, 22.0F, 2.0F);

		post = new ModelPart(this, 16, 0);
		post.addBox(0.0F, 0.0F, 0.0F, 2, 4, 2);
		// y 19 plus a height of 4 ends the post at y 23, where the top begins.
		post.setRotationPoint(-1.0F, 19.0F, -1.0F);

	}

	@Override
	public void render(Entity entity, float a, float b, float c, float d, float e, float scale) {
		super.render(entity, a, b, c, d, e, scale);

		top.render(scale);
		railLeft.render(scale);
		railRight.render(scale);
		crossFront.render(scale);
		crossBack.render(scale);
		post.render(scale);
	}
	
	public void setRotation(ModelPart bone, float x, float y, float z) {
		bone.rotateAngleX = x;
		bone.rotateAngleY = y;
		bone.rotateAngleZ = z;
	}
}
