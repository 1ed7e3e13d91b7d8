/*
 * Builds a static candelabra model from a flat 12 by 12 base, a tall pole and four arms, all drawn
 * together in setRotationAngles. Each arm uses the same 5 by 1 by 1 box and the same texture spot.
 * The arms differ only in rotation point and Y rotation.
 */
package unnamed;

public class ModelCandelabra extends MobModel {
	public ModelCandelabra() {
		this.base = new ModelPart(this, 6, 2);
		this.base.addBox(-6.0F, 0.0F, -6.0F, 12, 1, 12);
		this.base.setRotationPoint(0.0F, 23.0F, 0.0F);
		this.pole = new ModelPart(this, 12, 2);
		this.pole.addBox(-1.0F, 0.0F, -1.0F, 2, 28, 2);
		// The 28-tall pole starts at y=-5, so it reaches down to y=23, where the top of the base
		// sits.
		this.pole.setRotationPoint(0.0F, -5.0F, 0.0F);
		this.armFront = new ModelPart(this, 0, 30);
		this.armFront.addBox(0.0F, 0.0F, 0.0F, 5, 1, 1);
		this.armFront.setRotationPoint(1.0F, -1.0F, -0.5F);
		this.armLeft = new ModelPart(this, 0, 30);
		this.armLeft.addBox(0.0F, 0.0F, 0.0F, 5, 1, 1);
		this.armLeft.setRotationPoint(-0.5F, -1.0F, -1.0F);
		// 1.570796 is π/2, and with 3.141593 (π) and -1.570796 below, this sets the four arms a
		// quarter turn apart around the pole.
		this.setRotation(this.armLeft, 0.0F, 1.570796F, 0.0F);
		this.armBack = new ModelPart(this, 0, 30);
		this.armBack.addBox(0.0F, 0.0F, 0.0F, 5, 1, 1);
		this.armBack.setRotationPoint(-1.0F, -1.0F, 0.5F);
		this.setRotation(this.armBack, 0.0F, 3.141593F, 0.0F);
		this.armRight = new ModelPart(this, 0, 30);
		this.armRight.addBox(0.0F, 0.0F, 0.0F, 5, 1, 1);
		// Each arm's half-unit offset centres its 1-wide box on its own line after the turn, as
		// with the front arm, whose box spans z=-0.5 to 0.5.
		this.armRight.setRotationPoint(0.5F, -1.0F, 1.0F);
		this.setRotation(this.armRight, 0.0F, -1.570796F, 0.0F);
	}
	
	@Override
	public void setRotationAngles(final Entity entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
		super.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		this.base.render(scale);
		this.pole.render(scale);
		this.armFront.render(scale);
		this.armLeft.render(scale);
		this.armBack.render(scale);
		this.armRight.render(scale);
	}
	
	public void setRotation(final ModelPart model, final float x, final float y, final float z) {
		model.rotateAngleX = x;
		model.rotateAngleY = y;
		model.rotateAngleZ = z;
	}
	
	ModelPart base;
	ModelPart pole;
	ModelPart armFront;
	ModelPart armLeft;
	ModelPart armBack;
	ModelPart armRight;
}
