/*
 * Draws two flat 16×16 sheets over the same x and z range, one at y 9 and one at y 23, at the
 * scale given as render's last argument.
 */
package unnamed;

public class ModelTwinPlate extends MobModel {
    ModelPart top = new ModelPart(this, 0, 0);
    ModelPart bottom;

    public ModelTwinPlate() {
        // A height of 0 makes each box a single plane, and both cover x -8..8, z -8..8.
        top.addBox(0f, 0f, 0f, 16, 0, 16);
        top.setRotationPoint(-8f, 9f, -8f);
        bottom = new ModelPart(this, 0, 0);
        bottom.addBox(0f, 0f, 0f, 16, 0, 16);
        // 24f - 1f gives y 23, fourteen units from the top sheet's y 9.
        bottom.setRotationPoint(-8f, 24f-1f, -8f);
    }

    @Override
	public void render(Entity entity, final float globalLimbTime, float globalLimbChange, float ageInTicks, float horizontalHeadAngle,
			float verticalHeadAngle, float tickDelta) {
		super.render(entity, globalLimbTime, globalLimbChange, ageInTicks, horizontalHeadAngle, verticalHeadAngle, tickDelta);
		bottom.render(tickDelta);
		top.render(tickDelta);
	}
	/**
	 * Like ModelSpinnerRing's version, this takes y before x: the first float is written to
	 * rotateAngleY.
	 */
	public void setRotation(ModelPart bone, float y, float x, float z) {
		bone.rotateAngleX = x;
		bone.rotateAngleY = y;
		bone.rotateAngleZ = z;
	}
}
