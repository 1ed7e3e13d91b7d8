/*
 * Puts ModelBedFrame's left-hand side pieces and ModelBedFrameMirrored's right-hand side pieces on
 * one model, with shorter rails between them. The left parts keep mirror set and sit at x = -8.
 * The parts named with Mirror sit at x = 6 and leave mirror unset. The constructor must fill every
 * field before render, which calls the superclass render and then draws the parts at the given
 * scale. setRotateAngle changes one part's angles from outside.
 */
package unnamed;

public class ModelBunkBed extends MobModel {
	// Fields
	ModelPart topRail;
	ModelPart upperPost;
	ModelPart upperFoot;
	ModelPart frontRail;
	ModelPart backRail;
	ModelPart sideBar;
	ModelPart slatA;
	ModelPart tallPost;
	ModelPart slatB;
	ModelPart postFront;
	ModelPart sideRail;
	ModelPart slatC;
	ModelPart slatD;
	ModelPart postA;
	ModelPart postB;
	ModelPart postC;
	ModelPart tallPostMirror;
	ModelPart sideBarMirror;
	ModelPart postMirror;
	ModelPart topRailMirror;
	ModelPart footMirror;

	public ModelBunkBed() {
		// Construct
		topRail = new ModelPart(this, 0, 0);
		topRail.mirror = true;

		topRail.addBox(0F, 0F, 0F, 2, 3, 10);
		topRail.setRotationPoint(-8F, 18F, -4F);

		upperPost = new ModelPart(this, 0, 0);
		upperPost.mirror = true;

		upperPost.addBox(0F, 0F, 0F, 2, 10, 2);
		upperPost.setRotationPoint(-8F, 14F, -6F);

		upperFoot = new ModelPart(this, 0, 0);
		upperFoot.mirror = true;

		upperFoot.addBox(0F, 0F, 0F, 2, 4, 1);
		upperFoot.setRotationPoint(-8F, 14F, 0.5F);

		frontRail = new ModelPart(this, 0, 0);

		// The rails are 12 long from x -6 and end at 6, so they fit exactly between the left
		// pieces (-8 to -6) and the right ones (6 to 8).
		frontRail.addBox(0F, 0F, 0F, 12, 2, 1);
		frontRail.setRotationPoint(-6F, 7F, 7F);

		backRail = new ModelPart(this, 0, 0);

		backRail.addBox(0F, 0F, 0F, 12, 2, 2);
		backRail.setRotationPoint(-6F, 19F, 6F);

		sideBar = new ModelPart(this, 0, 0);
		sideBar.mirror = true;

		sideBar.addBox(0F, 0F, 0F, 2, 1, 13);
		sideBar.setRotationPoint(-8F, 13F, -7F);

		slatA = new ModelPart(this, 0, 0);

		// The outer slats and posts are 1 wide at -6 and 5, which keeps them within the rails'
		// span from -6 to 6; a width of 2 at 5 would reach 7.
		slatA.addBox(0F, 0F, 0F, 1, 1, 10);
		slatA.setRotationPoint(-6F, 19F, -4F);

		tallPost = new ModelPart(this, 0, 0);
		tallPost.mirror = true;

		tallPost.addBox(0F, 0F, 0F, 2, 18, 2);
		// tallPost and tallPostMirror each run from y 6 to 24 (height 18) and from z 6 to 8, one
		// on each side.
		tallPost.setRotationPoint(-8F, 6F, 6F);

		slatB = new ModelPart(this, 0, 0);

		slatB.addBox(0F, 0F, 0F, 1, 1, 10);
		slatB.setRotationPoint(5F, 19F, -4F);

		postFront = new ModelPart(this, 0, 0);

		postFront.addBox(0F, 0F, 0F, 1, 10, 1);
		postFront.setRotationPoint(-6F, 9F, 7F);

		sideRail = new ModelPart(this, 0, 0);

		sideRail.addBox(0F, 0F, 0F, 12, 2, 2);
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

		postC.addBox(0F, 0F, 0F, 1, 10, 1);
		postC.setRotationPoint(5F, 9F, 7F);

		// Each part from here on copies a ModelBedFrameMirrored position and size. tallPostMirror
		// matches postTall, sideBarMirror matches sideBar, postMirror matches postD, topRailMirror
		// matches topRail, and footMirror matches footB.
		tallPostMirror = new ModelPart(this, 0, 0);

		tallPostMirror.addBox(0F, 0F, 0F, 2, 18, 2);
		tallPostMirror.setRotationPoint(6F, 6F, 6F);

		sideBarMirror = new ModelPart(this, 0, 0);

		sideBarMirror.addBox(0F, 0F, 0F, 2, 1, 13);
		sideBarMirror.setRotationPoint(6F, 13F, -7F);

		postMirror = new ModelPart(this, 0, 0);

		postMirror.addBox(0F, 0F, 0F, 2, 10, 2);
		postMirror.setRotationPoint(6F, 14F, -6F);

		topRailMirror = new ModelPart(this, 0, 0);

		topRailMirror.addBox(0F, 0F, 0F, 2, 3, 10);
		topRailMirror.setRotationPoint(6F, 18F, -4F);

		footMirror = new ModelPart(this, 0, 0);

		footMirror.addBox(0F, 0F, 0F, 2, 4, 1);
		footMirror.setRotationPoint(6F, 14F, 0.5F);

	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
					   float headPitch, float scale) {
		// Twenty-one parts, each drawn at the given scale after the superclass render; a part left out of
		// this list is never drawn.
		super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

		// Render
		topRail.render(scale);
		upperPost.render(scale);
		upperFoot.render(scale);
		frontRail.render(scale);
		backRail.render(scale);
		sideBar.render(scale);
		slatA.render(scale);
		tallPost.render(scale);
		slatB.render(scale);
		postFront.render(scale);
		sideRail.render(scale);
		slatC.render(scale);
		slatD.render(scale);
		postA.render(scale);
		postB.render(scale);
		postC.render(scale);
		tallPostMirror.render(scale);
		sideBarMirror.render(scale);
		postMirror.render(scale);
		topRailMirror.render(scale);
		footMirror.render(scale);
	}

	/**
	 * Overwrites the three angles of the given part. render never resets them, so they last until
	 * set again; a null part throws NullPointerException.
	 */
	public void setRotateAngle(ModelPart modelRenderer, float x, float y,
							   float z) {
		modelRenderer.rotateAngleX = x;
		modelRenderer.rotateAngleY = y;
		modelRenderer.rotateAngleZ = z;
	}
}
