/*
 * Assembles a harness from fixed box parts: vertical straps, thin strips each carrying two small
 * rivet cubes, flat buckle plates and a girth strap. Every part gets its box, pivot and rotation
 * once in the constructor, and no part is re-posed later. setRotationAngles first lets the
 * superclass update, then draws each part at the given scale. So the harness is drawn whenever
 * that method runs.
 */
package unnamed;

public class HarnessModel extends MobModel {

	/**
	 * Created by the field initializer, so the constructor only has to give it a box and a pivot.
	 */
	ModelPart strapHub = new ModelPart(this, 0, 0);
	ModelPart strapFirst;
	ModelPart strapSecond;
	ModelPart strapThird;
	ModelPart strapFourth;
	ModelPart strapFifth;
	ModelPart rivetRowA;
	ModelPart rivetOne;
	ModelPart rivetTwo;
	ModelPart rivetRowB;
	ModelPart rivetThree;
	ModelPart rivetFour;
	ModelPart rivetRowC;
	ModelPart rivetFive;
	ModelPart rivetSix;
	ModelPart upperBuckle;
	ModelPart upperBuckleBack;
	ModelPart lowerBuckle;
	ModelPart lowerBuckleBack;
	ModelPart girthStrap;

	public HarnessModel() {
		strapHub.addBox(0F, 0F, 0F, 1, 30, 2);
		strapHub.setRotationPoint(-5F, -6.9F, 5F);
		
		// The hub and the five straps are identical 1×30×2 boxes at one height and depth. Their
		// pivots run -8.01, -5, -2, 1, 4, 7.01 along X, a step of 3, with the outer two pushed
		// 0.01 further out.
		strapFirst = new ModelPart(this, 0, 0);
		strapFirst.addBox(0F, 0F, 0F, 1, 30, 2);
		strapFirst.setRotationPoint(-8.01F, -6.9F, 5F);
		strapSecond = new ModelPart(this, 0, 0);
		strapSecond.addBox(0F, 0F,	0F,	1, 30, 2);
		strapSecond.setRotationPoint(-2F, -6.9F, 5F);
		strapThird = new ModelPart(this, 0, 0);
		strapThird.addBox(0F, 0F, 0F, 1, 30, 2);
		strapThird.setRotationPoint(1F, -6.9F, 5F);
		strapFourth = new ModelPart(this, 0, 0);
		strapFourth.addBox(0F, 0F, 0F, 1, 30, 2);
		strapFourth.setRotationPoint(4F, -6.9F, 5F);
		strapFifth = new ModelPart(this, 0, 0);
		strapFifth.addBox(0F, 0F, 0F, 1, 30, 2);
		strapFifth.setRotationPoint(7.01F, -6.9F, 5F);
		
		rivetRowA = new ModelPart(this, 0, 22);
		// Each strip is a 4×1 box with zero depth, placed at Z 3.99, just in front of its rivets
		// at Z 4. Its two rivets sit at its start and three units along it: the strip at -8 has
		// rivets at -8 and -5.
		rivetRowA.addBox(0F, 0F, 0F, 4, 1, 0);
		rivetRowA.setRotationPoint(-8F, 11F, 3.99F);
		rivetOne = new ModelPart(this, 0, 24);
		rivetOne.addBox(0F, 0F, 0F, 1, 1, 1);
		rivetOne.setRotationPoint(-8F, 11F, 4F);
		rivetTwo = new ModelPart(this, 0, 24);
		rivetTwo.addBox(0F, 0F, 0F, 1, 1, 1);
		rivetTwo.setRotationPoint(-5F, 11F, 4F);
		
		rivetRowB = new ModelPart(this, 0, 22);
		rivetRowB.addBox(0F, 0F, 0F, 4, 1, 0);
		rivetRowB.setRotationPoint(-2F, 11F, 3.99F);
		rivetThree = new ModelPart(this, 0, 24);
		rivetThree.addBox(0F, 0F, 0F, 1, 1, 1);
		rivetThree.setRotationPoint(-2F, 11F, 4F);
		rivetFour = new ModelPart(this, 0, 24);
		rivetFour.addBox(0F, 0F, 0F, 1, 1, 1);
		rivetFour.setRotationPoint(1F, 11F, 4F);
		
		rivetRowC = new ModelPart(this, 0, 22);
		rivetRowC.addBox(0F, 0F, 0F, 4, 1, 0);
		rivetRowC.setRotationPoint(4F, 11F, 3.99F);
		rivetFive = new ModelPart(this, 0, 24);
		rivetFive.addBox(0F, 0F, 0F, 1, 1, 1);
		rivetFive.setRotationPoint(4F, 11F, 4F);
		rivetSix = new ModelPart(this, 0, 24);
		rivetSix.addBox(0F, 0F, 0F, 1, 1, 1);
		rivetSix.setRotationPoint(7F, 11F, 4F);
		
		upperBuckle = new ModelPart(this, 6, 0);
		upperBuckle.addBox(0F, 0F, 0F, 16, 2, 1);
		upperBuckle.setRotationPoint(-8F, -8.6F, 6F);
		// This angle is -π/6, or -30 degrees about X, written with more digits than a float keeps.
		setRotation(upperBuckle, -.52359877559829887307710723054658F, 0F, 0F);
		
		upperBuckleBack = new ModelPart(this, 6, 0);
		upperBuckleBack.addBox(0F, 0F, 0F, 16, 2, 1);
		// Matches upperBuckle except for Z +0.01 and having no rotation, so this plate stays
		// unturned beside the tilted one.
		upperBuckleBack.setRotationPoint(-8F, -8.6F, 6.01F);
		
		lowerBuckle = new ModelPart(this, 6, 0);
		lowerBuckle.addBox(0F, 0F, 0F, 16, 2, 1);
		lowerBuckle.setRotationPoint(-8F, 23F, 6F);
		// -1.570796 is -π/2 rounded, which turns this plate a quarter turn about X.
		// lowerBuckleBack uses the same angle with its pivot two units further along Z.
		setRotation(lowerBuckle, -1.570796F, 0F, 0F);
		
		lowerBuckleBack = new ModelPart(this, 6, 0);
		lowerBuckleBack.addBox(0F, 0F, 0F, 16, 2, 1);
		lowerBuckleBack.setRotationPoint(-8F, 23F, 8F);
		setRotation(lowerBuckleBack, -1.570796F, 0F, 0F);
		
		// Also turned by -π/2 about X, so this 16×1×3 box at Y 10 turns through the same quarter
		// turn as the lower plates.
		girthStrap = new ModelPart(this, 6, 3);
		girthStrap.addBox(0F, 0F, 0F, 16, 1, 3);
		girthStrap.setRotationPoint(-8F, 10F, 7.01F);
		setRotation(girthStrap, -1.570796F, 0F, 0F);
	}
	
	@Override
	public void setRotationAngles(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// The superclass call runs before any part is drawn. The parts are then drawn in the order
		// their fields are declared.
		super.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		strapHub.render(scale);
		strapFirst.render(scale);
		strapSecond.render(scale);
		strapThird.render(scale);
		strapFourth.render(scale);
		strapFifth.render(scale);
		
		rivetRowA.render(scale);
		rivetOne.render(scale);
		rivetTwo.render(scale);
		rivetRowB.render(scale);
		rivetThree.render(scale);
		rivetFour.render(scale);
		rivetRowC.render(scale);
		rivetFive.render(scale);
		rivetSix.render(scale);
		upperBuckle.render(scale);
		upperBuckleBack.render(scale);
		lowerBuckle.render(scale);
		lowerBuckleBack.render(scale);
		girthStrap.render(scale);
	}
	
	/**
	 * Writes all three angles at once; callers pass 0 for the axes they leave unrotated.
	 */
	public void setRotation(ModelPart model, float x, float y, float z) {
		model.rotateAngleX = x;
		model.rotateAngleY = y;
		model.rotateAngleZ = z;
	}
}
