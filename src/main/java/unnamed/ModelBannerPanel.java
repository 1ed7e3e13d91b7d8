/*
 * A single flat panel, 15 by 27 with zero depth, textured from a 32x32 image and drawn after
 * whatever the superclass render draws.
 */
package unnamed;

public class ModelBannerPanel extends MobModel {

	public ModelBannerPanel() {
		this.textureWidth = 32;
		this.textureHeight = 32;
		this.panel = new ModelPart(this, 0, 0);
		this.panel.addBox(0.0F, 0.0F, 0.0F, 15, 27, 0);
		this.panel.setRotationPoint(-7.5F, -7.0F, -2.0F);
		this.panel.setTextureSize(32, 32);
	}

	ModelPart panel;

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float tickTotal, float headYaw, float headPitch, float scale) {		
		super.render(entity, limbSwing, limbSwingAmount, tickTotal, headYaw, headPitch, scale);
		this.panel.render(scale);
	}

	public void setPartRotation(ModelPart part, float rotationX, float rotationY, float rotationZ) {
		// Sets all three angles outright, replacing any earlier values.
		part.rotateAngleX = rotationX;
		part.rotateAngleY = rotationY;
		part.rotateAngleZ = rotationZ;
	}
}
