/*
 * Builds a single 8×8×8 head cube and draws it alone, turning it each frame by the given yaw and
 * pitch after converting them from degrees to radians.
 */
package unnamed;

public class ModelHead extends MobModel {
	public ModelPart head;

	public ModelHead() {
		this(0, 35, 64, 64);
	}

	public ModelHead(int textureX, int textureY, int textureWidth, int textureHeight) {
		// The texture size must be set before the part is created, because the ModelPart
		// constructor copies the model's texture size at that moment.
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		this.head = new ModelPart(this, textureX, textureY);
		this.head.addInflatedBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F);
		this.head.setRotationPoint(0.0F, 0.0F, 0.0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		this.head.render(scale);
	}

	@Override
	public void setRotationAngles(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		super.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		// 57.295776 is degrees per radian, so a yaw of 90 becomes about 1.571.
		this.head.rotateAngleY = netHeadYaw / 57.295776F;
		this.head.rotateAngleX = headPitch / 57.295776F;
	}
}
