package unnamed;

/**
 * Two boxes sharing one texture: a seat 16 units wide, 5 tall and 13 deep, and a backrest of the
 * same width standing behind it.
 */
public class ModelSeatBack extends MobModel {
	// Fields
	ModelPart seat;
	ModelPart backrest;

	public ModelSeatBack() {
		// Construct
		seat = new ModelPart(this, 3, 0);
		seat.addBox(0F, 0F, 0F, 16, 5, 13);
		seat.setRotationPoint(-8F, 16F, -6F);
		backrest = new ModelPart(this, 14, 0);
		backrest.addBox(0F, 0F, 0F, 16, 10, 2);
		backrest.setRotationPoint(-8F, 6F, 5F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
					   float headPitch, float scale) {
		// The superclass render runs first with the same arguments; each part is then drawn at
		// the given scale.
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
