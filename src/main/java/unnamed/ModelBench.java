/*
 * Builds a bench from fifteen boxed parts. It has no side pieces, so the rails run the full width.
 * The constructor creates and places every part. render calls the superclass render and then draws
 * each part at the caller's scale. setRotateAngle sets one part's angles from outside.
 */
package unnamed;

public class ModelBench extends MobModel {
	// Fields
	ModelPart footA;
	ModelPart frontRail;
	ModelPart backRail;
	ModelPart slatA;
	ModelPart footB;
	ModelPart slatB;
	ModelPart postFront;
	ModelPart sideRail;
	ModelPart slatC;
	ModelPart slatD;
	ModelPart postA;
	ModelPart postB;
	ModelPart postC;
	ModelPart footC;
	ModelPart footD;

	public ModelBench() {
		// Construct
		footA = new ModelPart(this, 0, 0);

		footA.addBox(0F, 0F, 0F, 1, 3, 2);
		// The four feet sit at the corners: width 1 at x -8 or 7 and depth 2 at z -6 or 6, each
		// covering y 21 to 24.
		footA.setRotationPoint(-8F, 21F, -6F);

		frontRail = new ModelPart(this, 0, 0);

		frontRail.addBox(0F, 0F, 0F, 16, 2, 1);
		// The rails are 16 long from x -8, so they reach 8 and fill the space that ModelBedFrame
		// gives to its 2-wide side pieces.
		frontRail.setRotationPoint(-8F, 7F, 7F);

		backRail = new ModelPart(this, 0, 0);

		backRail.addBox(0F, 0F, 0F, 16, 2, 2);
		backRail.setRotationPoint(-8F, 19F, 6F);

		slatA = new ModelPart(this, 0, 0);

		slatA.addBox(0F, 0F, 0F, 2, 1, 10);
		// Every slat and post here is 2 wide, at -7, -3, 1 and 5, so the set is symmetric: -7 to
		// -5 mirrors 5 to 7, and -3 to -1 mirrors 1 to 3.
		slatA.setRotationPoint(-7F, 19F, -4F);

		footB = new ModelPart(this, 0, 0);

		footB.addBox(0F, 0F, 0F, 1, 3, 2);
		footB.setRotationPoint(-8F, 21F, 6F);

		slatB = new ModelPart(this, 0, 0);

		slatB.addBox(0F, 0F, 0F, 2, 1, 10);
		slatB.setRotationPoint(5F, 19F, -4F);

		postFront = new ModelPart(this, 0, 0);

		postFront.addBox(0F, 0F, 0F, 2, 10, 1);
		postFront.setRotationPoint(-7F, 9F, 7F);

		sideRail = new ModelPart(this, 0, 0);

		sideRail.addBox(0F, 0F, 0F, 16, 2, 2);
		sideRail.setRotationPoint(-8F, 19F, -6F);

		slatC = new ModelPart(this, 0, 0);

		slatC.addBox(0F, 0F, 0F, 2, 1, 10);
		slatC.setRotationPoint(-3F, 19F, -4F);

		slatD = new ModelPart(this, 0, 0);

		slatD.addBox(0F, 0F, 0F, 2, 1, 10);
		slatD.setRotationPoint(1F, 19F, -4F);

		postA = new ModelPart(this, 0, 0);

		postA.addBox(0F, 0F, 0F, 2, 10, 1);
		postA.setRotationPoint(-3F, 9F, 7F);

		postB = new ModelPart(this, 0, 0);

		postB.addBox(0F, 0F, 0F, 2, 10, 1);
		postB.setRotationPoint(1F, 9F, 7F);

		postC = new ModelPart(this, 0, 0);

		postC.addBox(0F, 0F, 0F, 2, 10, 1);
		postC.setRotationPoint(5F, 9F, 7F);

		footC = new ModelPart(this, 0, 0);

		footC.addBox(0F, 0F, 0F, 1, 3, 2);
		footC.setRotationPoint(7F, 21F, 6F);

		footD = new ModelPart(this, 0, 0);

		footD.addBox(0F, 0F, 0F, 1, 3, 2);
		footD.setRotationPoint(7F, 21F, -6F);

	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
					   float headPitch, float scale) {
		// Parts are drawn in field order at the given scale; a part added to the constructor also has to
		// be listed here.
		super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

		// Render
		footA.render(scale);
		frontRail.render(scale);
		backRail.render(scale);
		slatA.render(scale);
		footB.render(scale);
		slatB.render(scale);
		postFront.render(scale);
		sideRail.render(scale);
		slatC.render(scale);
		slatD.render(scale);
		postA.render(scale);
		postB.render(scale);
		postC.render(scale);
		footC.render(scale);
		footD.render(scale);
	}

	/**
	 * Writes the three angles onto the given part, and they stay for later renders because render
	 * does not reset them; a null part throws NullPointerException.
	 */
	public void setRotateAngle(ModelPart modelRenderer, float x, float y, float z) {
		modelRenderer.rotateAngleX = x;
		modelRenderer.rotateAngleY = y;
		modelRenderer.rotateAngleZ = z;
	}
}
