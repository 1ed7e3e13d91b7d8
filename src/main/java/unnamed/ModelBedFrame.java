/*
 * Builds a bed-frame model from eighteen boxed parts and draws them. The constructor creates each
 * part once, sizes it with addBox and places it with setRotationPoint. render calls the superclass
 * render and then draws every part at the caller's scale, so the constructor must have filled
 * every field first. The side pieces sit at x = -8 with a width of 2, ending at -6, which is where
 * the 14-long rails begin; those rails run to 8. setRotateAngle lets a caller change one part's
 * three angles between frames.
 */
package unnamed;

public class ModelBedFrame extends MobModel {
	// Fields
	ModelPart topRail;
	ModelPart footA;
	ModelPart footB;
	ModelPart frontRail;
	ModelPart backRail;
	ModelPart sideBar;
	ModelPart slatA;
	ModelPart footC;
	ModelPart slatB;
	ModelPart postFront;
	ModelPart sideRail;
	ModelPart slatC;
	ModelPart slatD;
	ModelPart postA;
	ModelPart postB;
	ModelPart postC;
	ModelPart postD;
	ModelPart postTall;

	public ModelBedFrame() {
		// Construct
		topRail = new ModelPart(this, 0, 0);
		// mirror is set on only some parts here, while ModelBedFrameMirrored sets it on none.
		topRail.mirror = true;

		topRail.addBox(0F, 0F, 0F, 2, 3, 10);
		topRail.setRotationPoint(-8F, 18F, -4F);

		footA = new ModelPart(this, 0, 0);

		footA.addBox(0F, 0F, 0F, 1, 3, 2);
		// footA at x 7 with width 1 fills 7 to 8, the end opposite the side pieces; footC repeats
		// it at z 6, and both reach y 24 (21 + 3).
		footA.setRotationPoint(7F, 21F, -6F);

		footB = new ModelPart(this, 0, 0);
		footB.mirror = true;

		footB.addBox(0F, 0F, 0F, 2, 4, 1);
		footB.setRotationPoint(-8F, 14F, 0.5F);

		frontRail = new ModelPart(this, 0, 0);
		frontRail.mirror = true;

		frontRail.addBox(0F, 0F, 0F, 14, 2, 1);
		frontRail.setRotationPoint(-6F, 7F, 7F);

		backRail = new ModelPart(this, 0, 0);

		backRail.mirror = true;
		backRail.addBox(0F, 0F, 0F, 14, 2, 2);
		backRail.setRotationPoint(-6F, 19F, 6F);

		sideBar = new ModelPart(this, 0, 0);
		sideBar.mirror = true;

		sideBar.addBox(0F, 0F, 0F, 2, 1, 13);
		sideBar.setRotationPoint(-8F, 13F, -7F);

		slatA = new ModelPart(this, 0, 0);

		// The slats start at z -4 with depth 10, the same span as topRail, so they stay inside the
		// frame's length.
		slatA.addBox(0F, 0F, 0F, 1, 1, 10);
		slatA.setRotationPoint(-6F, 19F, -4F);

		footC = new ModelPart(this, 0, 0);

		footC.addBox(0F, 0F, 0F, 1, 3, 2);
		footC.setRotationPoint(7F, 21F, 6F);

		slatB = new ModelPart(this, 0, 0);

		slatB.addBox(0F, 0F, 0F, 2, 1, 10);
		slatB.setRotationPoint(5F, 19F, -4F);

		postFront = new ModelPart(this, 0, 0);

		postFront.addBox(0F, 0F, 0F, 1, 10, 1);
		postFront.setRotationPoint(-6F, 9F, 7F);

		sideRail = new ModelPart(this, 0, 0);
		sideRail.mirror = true;

		sideRail.addBox(0F, 0F, 0F, 14, 2, 2);
		sideRail.setRotationPoint(-6F, 19F, -6F);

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

		postD = new ModelPart(this, 0, 0);
		postD.mirror = true;

		postD.addBox(0F, 0F, 0F, 2, 10, 2);
		// postD and postTall share x = -8 with the side pieces; postTall's height of 18 from y 6
		// reaches 24, the same bottom as the feet.
		postD.setRotationPoint(-8F, 14F, -6F);

		postTall = new ModelPart(this, 0, 0);
		postTall.mirror = true;

		postTall.addBox(0F, 0F, 0F, 2, 18, 2);
		postTall.setRotationPoint(-8F, 6F, 6F);

	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
					   float headPitch, float scale) {
		// The parts are drawn only after the superclass render; a part built in the constructor
		// but left out of this list never appears.
		super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

		// Render
		topRail.render(scale);
		footA.render(scale);
		footB.render(scale);
		frontRail.render(scale);
		backRail.render(scale);
		sideBar.render(scale);
		slatA.render(scale);
		footC.render(scale);
		slatB.render(scale);
		postFront.render(scale);
		sideRail.render(scale);
		slatC.render(scale);
		slatD.render(scale);
		postA.render(scale);
		postB.render(scale);
		postC.render(scale);
		postD.render(scale);
		postTall.render(scale);
	}

	/**
	 * Writes the three angles straight onto the given part. Nothing in this class resets them, so
	 * they hold for every later render; a null part throws NullPointerException.
	 */
	public void setRotateAngle(ModelPart modelRenderer, float x, float y, float z) {
		modelRenderer.rotateAngleX = x;
		modelRenderer.rotateAngleY = y;
		modelRenderer.rotateAngleZ = z;
	}
}
