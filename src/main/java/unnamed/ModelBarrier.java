/*
 * Builds a fixed barrier model from a front panel, a crossbar above it and two pegs under the bar,
 * and setRotationAngles draws the pegs and crossbar at the given scale.
 */
package unnamed;

public class ModelBarrier extends MobModel {
	public ModelBarrier() {
		this.panel = new ModelPart(this, 0, 22);
		this.panel.addBox(0.0F, 0.0F, 0.0F, 14, 9, 1);
		this.panel.setRotationPoint(-7.0F, 12.0F, -0.5F);
		// 0.0174533 radians is about one degree, so the panel has only a slight tilt about X.
		this.setRotation(this.panel, 0.0174533F, 0.0F, 0.0F);
		this.rightPeg = new ModelPart(this, 0, 0);
		this.rightPeg.addBox(0.0F, 0.0F, 0.0F, 1, 2, 2);
		this.rightPeg.setRotationPoint(5.0F, 11.0F, -1.0F);
		this.crossBar = new ModelPart(this, 0, 0);
		this.crossBar.addBox(0.0F, 0.0F, 0.0F, 16, 1, 1);
		this.crossBar.setRotationPoint(-8.0F, 10.0F, -0.5F);
		this.leftPeg = new ModelPart(this, 0, 0);
		this.leftPeg.addBox(0.0F, 0.0F, 0.0F, 1, 2, 2);
		// The pegs at x=5 and x=-6 are each 1 wide and hang from y=11 to 13, just below the bar,
		// which fills y=10 to 11 and spans x=-8 to 8.
		this.leftPeg.setRotationPoint(-6.0F, 11.0F, -1.0F);
	}
	
	@Override
	public void setRotationAngles(final Entity entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
		super.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		this.rightPeg.render(scale);
		this.crossBar.render(scale);
		this.leftPeg.render(scale);
	}
	
	public void setRotation(final ModelPart model, final float x, final float y, final float z) {
		model.rotateAngleX = x;
		model.rotateAngleY = y;
		model.rotateAngleZ = z;
	}
	
	public ModelPart panel;
	ModelPart rightPeg;
	ModelPart crossBar;
	ModelPart leftPeg;
}
