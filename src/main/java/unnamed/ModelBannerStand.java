/*
 * A stand built from ten boxes: a 14x14 baseplate edged by four rails at y 23, a pole spanning y
 * -9 to 23, a 16-wide crossbar at y -7.5, one cube at y -10 and a cube at each crossbar end.
 * render draws all ten after the superclass render.
 */
package unnamed;

public class ModelBannerStand extends MobModel {
	/**
	 * The field initializers below run before this constructor body, so every part already exists
	 * when its box is added.
	 */
	public ModelBannerStand() {
		this.baseplate.addBox(-7.0F, 0.0F, -7.0F, 14, 1, 14);
		this.baseplate.setRotationPoint(0.0F, 23.0F, 0.0F);
		this.pole.addBox(-1.0F, 0.0F, -1.0F, 2, 32, 2);
		this.pole.setRotationPoint(0.0F, -9.0F, 0.0F);
		this.crossbar.addBox(0.0F, 0.0F, 0.0F, 16, 3, 3);
		this.crossbar.setRotationPoint(-8.0F, -7.5F, -1.5F);
		this.topKnob.addBox(0.0F, 0.0F, 0.0F, 1, 1, 1);
		this.topKnob.setRotationPoint(-0.5F, -10.0F, -0.5F);
		this.leftPeg.addBox(0.0F, 0.0F, 0.0F, 1, 1, 1);
		this.leftPeg.setRotationPoint(-7.0F, -6.5F, -2.5F);
		this.rightPeg.addBox(0.0F, 0.0F, 0.0F, 1, 1, 1);
		this.rightPeg.setRotationPoint(6.0F, -6.5F, -2.5F);
		// The front and back rails span x -6 to 6 at z -8 and 7, and the side rails span z -6 to 6
		// at x -8 and 7, just outside the baseplate's -7 to 7 edges.
		this.frontRail.addBox(0.0F, 0.0F, 0.0F, 12, 1, 1);
		this.frontRail.setRotationPoint(-6.0F, 23.0F, -8.0F);
		this.backRail.addBox(0.0F, 0.0F, 0.0F, 12, 1, 1);
		this.backRail.setRotationPoint(-6.0F, 23.0F, 7.0F);
		this.leftRail.addBox(0.0F, 0.0F, 0.0F, 1, 1, 12);
		this.leftRail.setRotationPoint(-8.0F, 23.0F, -6.0F);
		this.rightRail.addBox(0.0F, 0.0F, 0.0F, 1, 1, 12);
		this.rightRail.setRotationPoint(7.0F, 23.0F, -6.0F);
	}

	ModelPart baseplate = new ModelPart(this, 3, 1);
	ModelPart pole = new ModelPart(this, 12, 2);
	ModelPart crossbar = new ModelPart(this, 11, 12);
	ModelPart topKnob = new ModelPart(this, 45, 19);
	/**
	 * topKnob and both pegs share texture offset (45, 19), and each rail pair shares one offset.
	 */
	ModelPart leftPeg = new ModelPart(this, 45, 19);
	ModelPart rightPeg = new ModelPart(this, 45, 19);
	ModelPart frontRail = new ModelPart(this, 1, 14);
	ModelPart backRail = new ModelPart(this, 1, 14);
	ModelPart leftRail = new ModelPart(this, 2, 2);
	ModelPart rightRail = new ModelPart(this, 2, 2);

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float tickTotal, float headYaw, float headPitch, float scale) {		
		super.render(entity, limbSwing, limbSwingAmount, tickTotal, headYaw, headPitch, scale);		
		this.baseplate.render(scale);
		this.pole.render(scale);
		this.crossbar.render(scale);
		this.topKnob.render(scale);
		this.leftPeg.render(scale);
		this.rightPeg.render(scale);
		this.frontRail.render(scale);
		this.backRail.render(scale);
		this.leftRail.render(scale);
		this.rightRail.render(scale);
	}

	public void setPartRotation(ModelPart part, float rotationX, float rotationY, float rotationZ) {
		part.rotateAngleX = rotationX;
		part.rotateAngleY = rotationY;
		part.rotateAngleZ = rotationZ;
	}
}
