/*
 * Builds a ring of twelve identical 17×1×4 spokes that share one pivot near (0, 7, 0). Each spoke
 * is laid on its side by a Z angle of 1.570796 ≈ π/2 and fanned out by an X angle that steps by
 * about π/6, so the twelve cover a full turn. Texture offsets mostly alternate between (10, 0) and
 * (10, 8). render draws all twelve, passing its last argument as each part's scale.
 */
package unnamed;

public class ModelSpinnerRing extends MobModel {

	ModelPart spoke1 = new ModelPart(this, 10, 0);
	ModelPart spoke2;
	ModelPart spoke3;
	ModelPart spoke4;
	ModelPart spoke5;
	ModelPart spoke6;
	ModelPart spoke7;
	ModelPart spoke8;
	ModelPart spoke9;
	ModelPart spoke10;
	ModelPart spoke11;
	ModelPart spoke12;

	public ModelSpinnerRing() {
		// The box spans 0..17 on local x, 6.5..7.5 on local y and -2..2 on z, so it lies off the
		// pivot on two axes.
		spoke1.addBox(0F, 6.5F, -2F, 17, 1, 4);
		// Spokes 1, 3, 5, 7, 9 and 11 pivot at y 7.01 and the others at 7.0, a 0.01 offset between
		// most neighbours.
		spoke1.setRotationPoint(0F, 7.01F, 0F);
		setRotation(spoke1, 0F, 0F, 1.570796F);
		
		spoke2 = new ModelPart(this, 10, 8);
		spoke2.addBox(0F, 6.5F, -2F, 17, 1, 4);
		spoke2.setRotationPoint(0F, 0F+7F, 0F);
		// Math.PI / 6 ≈ 0.5236 rad is the 30° step. The literals 1.047198, 1.570796, 2.094395 and
		// 2.617994 are its 2nd to 5th multiples, and the negative values count from -5π/6 back to
		// -π/6.
		setRotation(spoke2, 0F, (float)Math.PI / 6, 1.570796F);
		
		spoke3 = new ModelPart(this, 10, 0);
		spoke3.addBox(0F, 6.5F, -2F, 17, 1, 4);
		spoke3.setRotationPoint(0F, 7.01F, 0F);
		setRotation(spoke3, 0F, 1.047198F, 1.570796F);
		
		spoke4 = new ModelPart(this, 10, 8);
		spoke4.addBox(0F, 6.5F, -2F, 17, 1, 4);
		spoke4.setRotationPoint(0F, 0F+7F, 0F);
		setRotation(spoke4, 0F, 1.570796F, 1.570796F);
		
		spoke5 = new ModelPart(this, 10, 0);
		spoke5.addBox(0F, 6.5F, -2F, 17, 1, 4);
		spoke5.setRotationPoint(0F, 7.01F, 0F);
		setRotation(spoke5, 0F, 2.094395F, 1.570796F);
		
		spoke6 = new ModelPart(this, 10, 8);
		spoke6.addBox(0F, 6.5F, -2F, 17, 1, 4);
		spoke6.setRotationPoint(0F, 0F+7F, 0F);
		setRotation(spoke6, 0F, 2.617994F, 1.570796F);
		
		spoke7 = new ModelPart(this, 10, 0);
		spoke7.addBox(0F, 6.5F, -2F, 17, 1, 4);
		spoke7.setRotationPoint(0F, 7.01F, 0F);
		setRotation(spoke7, 0F, 3.150901F, 1.570796F);
		
		spoke8 = new ModelPart(this, 10, 8);
		spoke8.addBox(0F, 6.5F, -2F, 17, 1, 4);
		spoke8.setRotationPoint(0F, 0F+7F, 0F);
		setRotation(spoke8, 0F, -2.617994F, 1.570796F);
		
		spoke9 = new ModelPart(this, 10, 0);
		spoke9.addBox(0F, 6.5F, -2F, 17, 1, 4);
		spoke9.setRotationPoint(0F, 7.01F, 0F);
		setRotation(spoke9, 0F, -2.094395F, 1.570796F);
		
		spoke10 = new ModelPart(this, 10, 8);
		spoke10.addBox(0F, 6.5F, -2F, 17, 1, 4);
		spoke10.setRotationPoint(0F, 0F+7F, 0F);
		setRotation(spoke10, 0F, -1.570796F, 1.570796F);
		
		spoke11 = new ModelPart(this, 10, 0);
		spoke11.addBox(0F, 6.5F, -2F, 17, 1, 4);
		spoke11.setRotationPoint(0F, 7.01F, 0F);
		setRotation(spoke11, 0F, -1.047198F, 1.570796F);
		
		spoke12 = new ModelPart(this, 10, 0);
		spoke12.addBox(0F, 6.5F, -2F, 17, 1, 4);
		spoke12.setRotationPoint(0F, 7.0F, 0F);
		setRotation(spoke12, 0F, -0.5235988F, 1.570796F);
	}

	@Override
	public void render(Entity entity, final float globalLimbTime, float globalLimbChange, float ageInTicks, float horizontalHeadAngle,
			float verticalHeadAngle, float tickDelta) {
		super.render(entity, globalLimbTime, globalLimbChange, ageInTicks, horizontalHeadAngle, verticalHeadAngle, tickDelta);
		// Each spoke receives the method's last parameter as its render scale.
		spoke1.render(tickDelta);
		spoke2.render(tickDelta);
		spoke3.render(tickDelta);
		spoke4.render(tickDelta);
		spoke5.render(tickDelta);
		spoke6.render(tickDelta);
		spoke7.render(tickDelta);
		spoke8.render(tickDelta);
		spoke9.render(tickDelta);
		spoke10.render(tickDelta);
		spoke11.render(tickDelta);
		spoke12.render(tickDelta);
	}

	/**
	 * The argument order is y, x, z: the first float goes to rotateAngleY and the second to
	 * rotateAngleX. Each call above with (0F, angle, 1.570796F) therefore sets X to the step angle
	 * and Y to 0. Calls copied from the other models in x, y, z order need their first two values
	 * swapped.
	 */
	public void setRotation(ModelPart part, float ry, float rx, float rz) {
		part.rotateAngleX = rx;
		part.rotateAngleY = ry;
		part.rotateAngleZ = rz;
	}
}
