/*
 * Builds a chair from seven boxes and draws them after the superclass render, each at the caller's
 * scale. Unlike the other models here, three of its parts pass nonzero numbers after this in their
 * ModelPart constructors. The boxes stack with no gaps between them.
 */
package unnamed;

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
		frontLeftFoot.addBox(0F, 0F, 0F, 1, 1, 2);
		frontLeftFoot.setRotationPoint(-8F, 23F, -6F);

		backRightFoot = new ModelPart(this, 0, 0);
		backRightFoot.addBox(0F, 0F, 0F, 2, 1, 2);
		backRightFoot.setRotationPoint(6F, 23F, -6F);

		backLeftFoot = new ModelPart(this, 0, 0);
		backLeftFoot.addBox(0F, 0F, 0F, 1, 1, 2);
		backLeftFoot.setRotationPoint(-8F, 23F, 6F);

		backrestPanel = new ModelPart(this, 1, 15);
		backrestPanel.mirror = true;
		backrestPanel.addBox(0F, 0F, 0F, 14, 15, 1);
		backrestPanel.setRotationPoint(-8F, 6F, 7F);

		seatCushion = new ModelPart(this, 3, 1);
		seatCushion.mirror = true;
		seatCushion.addBox(0F, 0F, 0F, 14, 2, 14);
		// The seat runs from y 21 to 23. That puts it directly under the backrest (y 6 to 21) and
		// above the feet (y 23 to 24).
		seatCushion.setRotationPoint(-8F, 21F, -6F);

		sidePanel = new ModelPart(this, 1, 28);
		sidePanel.mirror = true;
		sidePanel.addBox(0F, 0F, 0F, 2, 11, 14);
		// The side panel fills x 6 to 8, right where the 14-wide seat from -8 stops.
		sidePanel.setRotationPoint(6F, 12F, -6F);

	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
					   float headPitch, float scale) {
		super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

		// Render
		frontRightFoot.render(scale);
		frontLeftFoot.render(scale);
		backRightFoot.render(scale);
		backLeftFoot.render(scale);
		backrestPanel.render(scale);
		seatCushion.render(scale);
		sidePanel.render(scale);
	}

	/**
	 * Sets all three angles of the given part; they remain in place for later renders.
	 */
	public void setRotateAngle(ModelPart modelRenderer, float x, float y, float z) {
		modelRenderer.rotateAngleX = x;
		modelRenderer.rotateAngleY = y;
		modelRenderer.rotateAngleZ = z;
	}
}
