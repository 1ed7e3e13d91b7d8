/*
 * Builds a seat and a backrest that are 14 wide, where ModelSeatBack's are 16. Both set mirror,
 * and both are drawn after the superclass render.
 */
package unnamed;

public class ModelSeatBackWide extends MobModel {
	// Fields
	ModelPart seat;
	ModelPart backrest;

	public ModelSeatBackWide() {
		// Construct
		seat = new ModelPart(this, 3, 0);
		seat.mirror = true;
		seat.addBox(0F, 0F, 0F, 14, 5, 13);
		seat.setRotationPoint(-8F, 16F, -6F);
		backrest = new ModelPart(this, 14, 0);
		backrest.mirror = true;
		backrest.addBox(0F, 0F, 0F, 14, 10, 2);
		// The backrest spans y 6 to 16, ending where the seat (y 16 to 21) begins.
		backrest.setRotationPoint(-8F, 6F, 5F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
					   float headPitch, float scale) {
		super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

		// Render
		seat.render(scale);
		backrest.render(scale);
	}

	public void setRotateAngle(ModelPart modelRenderer, float x, float y, float z) {
		modelRenderer.rotateAngleX = x;
		modelRenderer.rotateAngleY = y;
		modelRenderer.rotateAngleZ = z;
	}
}
