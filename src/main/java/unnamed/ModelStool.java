/*
 * Builds a static stool model from a 10 by 10 seat, four splayed corner legs and four cross
 * braces, all drawn at the given scale in setRotationAngles. setRotation writes all three angles
 * of a part at once, and that is how the legs and two of the braces get their tilt.
 */
package unnamed;

public class ModelStool extends MobModel {
	public ModelStool() {
		this.seat = new ModelPart(this, 9, 3);
		this.seat.addBox(-5F, 0F, -5F, 10, 1, 10);
		// The seat spans y=16 to 17, and the legs start at its underside, y=17.
		this.seat.setRotationPoint(0.0F, 16.0F, 0.0F);
		this.cornerLegPosPos = new ModelPart(this, 0, 12);
		this.cornerLegPosPos.addBox(-1.0F, 0.0F, 0.0F, 2, 8, 1);
		this.cornerLegPosPos.setRotationPoint(2.0F, 17.0F, 2.0F);
		// 0.3316126 radians is about 19 degrees of lean. Across the four legs, the Y angles π/4,
		// 3π/4, -π/4 and -3π/4 point each leg along its own diagonal.
		this.setRotation(this.cornerLegPosPos, 0.3316126F, 0.7853982F, 0.0F);
		this.cornerLegPosNeg = new ModelPart(this, 0, 12);
		this.cornerLegPosNeg.addBox(-1.0F, 0.0F, 0.0F, 2, 8, 1);
		this.cornerLegPosNeg.setRotationPoint(2.0F, 17.0F, -2.0F);
		this.setRotation(this.cornerLegPosNeg, 0.3316126F, 2.356194F, -0.0081449F);
		this.cornerLegNegPos = new ModelPart(this, 0, 12);
		this.cornerLegNegPos.addBox(-1.0F, 0.0F, 0.0F, 2, 8, 1);
		this.cornerLegNegPos.setRotationPoint(-2.0F, 17.0F, 2.0F);
		this.setRotation(this.cornerLegNegPos, 0.3316126F, -0.7853982F, 0.0F);
		this.cornerLegNegNeg = new ModelPart(this, 0, 12);
		this.cornerLegNegNeg.addBox(-1.0F, 0.0F, 0.0F, 2, 8, 1);
		this.cornerLegNegNeg.setRotationPoint(-2.0F, 17.0F, -2.0F);
		this.setRotation(this.cornerLegNegNeg, 0.3316126F, -2.356194F, 0.0F);
		this.braceEast = new ModelPart(this, 0, 11);
		this.braceEast.addBox(-3.0F, 0.0F, 0.0F, 6, 1, 1);
		this.braceEast.setRotationPoint(2.4F, 19.0F, 0.0F);
		this.setRotation(this.braceEast, 0.0F, 1.570796F, 0.0F);
		this.braceSouth = new ModelPart(this, 0, 11);
		this.braceSouth.addBox(-3.0F, 0.0F, 0.0F, 6, 1, 1);
		this.braceSouth.setRotationPoint(0.0F, 19.0F, 2.4F);
		this.braceNorth = new ModelPart(this, 0, 11);
		this.braceNorth.addBox(-3.0F, 0.0F, 0.0F, 6, 1, 1);
		// Each brace's 1-deep box runs from its origin toward +z, so south covers z=2.4 to 3.4 and
		// north covers z=-3.4 to -2.4, mirror images around the centre.
		this.braceNorth.setRotationPoint(0.0F, 19.0F, -3.4F);
		this.braceWest = new ModelPart(this, 0, 11);
		this.braceWest.addBox(-3.0F, 0.0F, 0.0F, 6, 1, 1);
		this.braceWest.setRotationPoint(-3.4F, 19.0F, 0.0F);
		this.setRotation(this.braceWest, 0.0F, 1.570796F, 0.0F);
	}
	
	@Override
	public void setRotationAngles(final Entity entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
		super.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		this.seat.render(scale);
		this.cornerLegPosPos.render(scale);
		this.cornerLegPosNeg.render(scale);
		this.cornerLegNegPos.render(scale);
		this.cornerLegNegNeg.render(scale);
		this.braceEast.render(scale);
		this.braceSouth.render(scale);
		this.braceNorth.render(scale);
		this.braceWest.render(scale);
	}
	
	public void setRotation(final ModelPart model, final float x, final float y, final float z) {
		model.rotateAngleX = x;
		model.rotateAngleY = y;
		model.rotateAngleZ = z;
	}
	
	ModelPart seat;
	ModelPart cornerLegPosPos;
	ModelPart cornerLegPosNeg;
	ModelPart cornerLegNegPos;
	ModelPart cornerLegNegNeg;
	ModelPart braceEast;
	ModelPart braceSouth;
	ModelPart braceNorth;
	ModelPart braceWest;
}
