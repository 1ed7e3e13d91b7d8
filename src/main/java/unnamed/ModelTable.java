/*
 * Builds a static table model from a 16 by 16 top and four legs at its corners, and
 * setRotationAngles draws all five parts. setRotation sets a part's three angles, but no part here
 * is given a rotation.
 */
package unnamed;

public class ModelTable extends MobModel {
	public ModelTable() {
		this.leftFrontLeg = new ModelPart(this, 0, 0);
		this.leftFrontLeg.mirror = true;
		this.leftFrontLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 14, 2);
		// Each 14-tall leg is centred on its corner point, at x and z of ±6, and runs from y=10
		// under the top down to y=24.
		this.leftFrontLeg.setRotationPoint(-6.0F, 10.0F, 6.0F);
		this.tabletop = new ModelPart(this, 0, 0);
		this.tabletop.addBox(0.0F, -2.0F, 0.0F, 16, 2, 16);
		// The top's box runs from y=-2 to 0 relative to its origin at y=10, so it fills y=8 to 10
		// and spans x and z from -8 to 8.
		this.tabletop.setRotationPoint(-8.0F, 10.0F, -8.0F);
		this.rightBackLeg = new ModelPart(this, 0, 0);
		this.rightBackLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 14, 2);
		this.rightBackLeg.setRotationPoint(6.0F, 10.0F, -6.0F);
		this.rightFrontLeg = new ModelPart(this, 0, 0);
		this.rightFrontLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 14, 2);
		this.rightFrontLeg.setRotationPoint(6.0F, 10.0F, 6.0F);
		this.leftBackLeg = new ModelPart(this, 0, 0);
		this.leftBackLeg.mirror = true;
		this.leftBackLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 14, 2);
		this.leftBackLeg.setRotationPoint(-6.0F, 10.0F, -6.0F);
	}
	
	@Override
	public void setRotationAngles(final Entity entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
		super.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		// The top and legs are drawn here, at the given scale.
		this.leftFrontLeg.render(scale);
		this.tabletop.render(scale);
		this.rightBackLeg.render(scale);
		this.rightFrontLeg.render(scale);
		this.leftBackLeg.render(scale);
	}
	
	public void setRotation(final ModelPart model, final float x, final float y, final float z) {
		model.rotateAngleX = x;
		model.rotateAngleY = y;
		model.rotateAngleZ = z;
	}
	
	public ModelPart leftFrontLeg;
	public ModelPart tabletop;
	public ModelPart rightBackLeg;
	public ModelPart rightFrontLeg;
	public ModelPart leftBackLeg;
}
