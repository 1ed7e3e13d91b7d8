package unnamed;

/**
 * Seven boxes built once in the constructor and drawn in the same order on every render call.
 */
public class ModelChair extends MobModel {
	// Fields
	ModelPart frontRightFoot;
	ModelPart frontLeftFoot;
	ModelPart backRightFoot;
	ModelPart backLeftFoot;
	ModelPart backrestPanel;
	ModelPart seatCushion;
	ModelPart sidePanel;

	public ModelChair() {
		frontRightFoot = new ModelPart(this, 0, 0);
		frontRightFoot.addBox(0F, 0F, 0F, 2, 1, 2);
		frontRightFoot.setRotationPoint(6F, 23F, 6F);

		frontLeftFoot = new ModelPart(this, 0, 0);
		// This foot is 1 unit wide while the right feet are 2, so the left legs come out narrower
		// than the right ones.
		frontLeftFoot.addBox(0F, 0F, 0F, 1, 1, 2);
		frontLeftFoot.setRotationPoint(-8F, 23F, -6F);

		backRightFoot = new ModelPart(this, 0, 0);
		backRightFoot.addBox(0F, 0F, 0F, 2, 1, 2);
		backRightFoot.setRotationPoint(6F, 23F, -6F);

		backLeftFoot = new ModelPart(this, 0, 0);
		backLeftFoot.addBox(0F, 0F, 0F, 1, 1, 2);
		// The four feet sit at x -8 or 6 and z -6 or 6, one corner each, all resting at y 23.
		backLeftFoot.setRotationPoint(-8F, 23F, 6F);

		backrestPanel = new ModelPart(this, 1, 15);
		backrestPanel.mirror = true;
		// The cushion and backrest are 14 wide from x -8, so they reach only to x 6, where the
		// 2-wide side panel fills the span to 8.
		backrestPanel.addBox(0F, 0F, 0F, 14, 15, 1);
		backrestPanel.setRotationPoint(-8F, 6F, 7F);

		seatCushion = new ModelPart(this, 3, 1);
		seatCushion.mirror = true;
		seatCushion.addBox(0F, 0F, 0F, 14, 2, 14);
		seatCushion.setRotationPoint(-8F, 21F, -6F);

		sidePanel = new ModelPart(this, 1, 28);
		sidePanel.mirror = true;
		sidePanel.addBox(0F, 0F, 0F, 2, 11, 14);
		// The panel rises from y 12 to 23, which meets the top of the feet at y 23.
		sidePanel.setRotationPoint(6F, 12F, -6F);

	}

	@Override
	public void render(Entity entity, float f, float f1, float f2, float f3,
					   float f4, float f5) {
		super.render(entity, f, f1, f2, f3, f4, f5);

		// Render
		frontRightFoot.render(f5);
		frontLeftFoot.render(f5);
		backRightFoot.render(f5);
		backLeftFoot.render(f5);
		backrestPanel.render(f5);
		seatCushion.render(f5);
		sidePanel.render(f5);
	}

	/**
	 * Sets all three angles at once; nothing in this class calls it, so parts render at whatever
	 * rotation they already hold.
	 */
	public void setRotateAngle(ModelPart modelRenderer, float x, float y, float z) {
		modelRenderer.rotateAngleX = x;
		modelRenderer.rotateAngleY = y;
		modelRenderer.rotateAngleZ = z;
	}
}
