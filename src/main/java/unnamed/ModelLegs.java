/*
 * Defines a twelve-part model with no render override of its own. Callers draw it through two
 * methods: renderUpper draws the eight boxes lying within y 21..24, and renderLower draws the four
 * 2×9×2 legs pivoting near y 16. A caller that skips either call leaves that group undrawn. All
 * parts are posed only in the constructor.
 */
package unnamed;

public class ModelLegs extends MobModel {

	ModelPart hood = new ModelPart(this, 0, 0);
	ModelPart neck;
	ModelPart crest;
	ModelPart beak;
	ModelPart chin;
	ModelPart wingLeft;
	ModelPart wingRight;
	ModelPart tail;
	ModelPart legFrontLeft;
	ModelPart legFrontRight;
	ModelPart legBackLeft;
	ModelPart legBackRight;

	public ModelLegs() {
		hood.addBox(0.0F, 0.0F, 0.0F, 3, 2, 3);
		hood.setRotationPoint(5.0F, 22.0F, 3.0F);
		// -0.7435722 rad is about -42.6°, a yaw of the hood box around its own corner at (5, 22,
		// 3).
		setRotation(hood, 0.0F, -0.7435722F, 0.0F);
		
		neck = new ModelPart(this, 0, 0);
		neck.addBox(0.0F, 0.0F, 0.0F, 3, 3, 6);
        // The neck's 3×3×6 box covers x 5..8 and z -3..3, so it is centred on z.
        neck.setRotationPoint(5.0F, 21.0F, -3.0F);
        
        crest = new ModelPart(this, 0, 0);
        crest.addBox(0.0F, 0.0F, 0.0F, 5, 3, 3);
        crest.setRotationPoint(2.5F, 21.0F, -8.0F);
        setRotation(crest, 0.0F, -0.5576792F, 0.0F);
        
        beak = new ModelPart(this, 0, 0);
        beak.addBox(0.0F, 0.0F, 0.0F, 3, 2, 2);
        beak.setRotationPoint(-2.0F, 22.0F, -7.5F);
        
        chin = new ModelPart(this, 0, 0);
        // The box starts at local z -2, so with the point at z 7.8 the 7-wide chin covers x
        // -3.5..3.5 and z 5.8..7.8, centred on x 0.
        chin.addBox(0.0F, 0.0F, -2.0F, 7, 2, 2);
        chin.setRotationPoint(-3.5F, 22.0F, 7.8F);
        
        wingLeft = new ModelPart(this, 0, 0);
        wingLeft.addBox(0.0F, 0.0F, 0.0F, 3, 3, 3);
        wingLeft.setRotationPoint(-5.0F, 21.0F, 3.0F);
        setRotation(wingLeft, 0.0F, -1.003822F, 0.0F);
        
        wingRight = new ModelPart(this, 0, 0);
        wingRight.addBox(0.0F, 0.0F, 0.0F, 4, 3, 3);
        wingRight.setRotationPoint(-7.0F, 21.0F, -4.5F);
        setRotation(wingRight, 0.0F, 0.8551081F, 0.0F);
        
        tail = new ModelPart(this, 0, 0);
        tail.addBox(0.0F, 0.0F, 0.0F, 3, 2, 6);
        // The tail mirrors the neck across x: both are six deep over z -3..3, at x -8..-5 and x
        // 5..8.
        tail.setRotationPoint(-8.0F, 22.0F, -3.0F);
        
        legFrontLeft = new ModelPart(this, 0, 16);
        legFrontLeft.addBox(0.0F, 0.0F, 0.0F, 2, 9, 2);
        legFrontLeft.setRotationPoint(0.0F, 16.0F, -1.0F);
        // All four legs share the 2×9×2 size and pivot within x 0..1, y 16, z ±1. Only their
        // differing X, Y and Z angles spread them apart.
        setRotation(legFrontLeft, 0.3717861F, -1.487144F, -0.1487144F);
        
        legFrontRight = new ModelPart(this, 8, 21);
        legFrontRight.addBox(0.0F, 0.0F, 0.0F, 2, 9, 2);
        legFrontRight.setRotationPoint(0.0F, 16.0F, -1.0F);
        setRotation(legFrontRight, -0.1487144F, 0.0F, -0.3717861F);
        
        legBackLeft = new ModelPart(this, 0, 16);
        legBackLeft.addBox(0.0F, 0.0F, -2.0F, 2, 9, 2);
        legBackLeft.setRotationPoint(1.0F, 16.0F, 1.0F);
        // 3.141593 ≈ π turns each back leg half round about Y, while its X angle (-0.3346 or
        // 0.2974 rad, about -19° and 17°) tilts it.
        setRotation(legBackLeft, -0.3346075F, 3.141593F, 0.0F);
        
        legBackRight = new ModelPart(this, 0, 20);
        legBackRight.addBox(0.0F, 0.0F, 0.0F, 2, 9, 2);
        legBackRight.setRotationPoint(1.0F, 16.0F, -1.0F);
        setRotation(legBackRight, 0.2974289F, 3.141593F, 0.0F);
	}

	/**
	 * Draws the eight parts lying within y 21..24 at the given scale. Each one is placed by its
	 * own rotation point and angles.
	 */
	public void renderUpper(float scale) {
		hood.render(scale);
		neck.render(scale);
		crest.render(scale);
		beak.render(scale);
		chin.render(scale);
		wingLeft.render(scale);
		wingRight.render(scale);
		tail.render(scale);
	}
	
	/**
	 * Draws only the four legs, so drawing the whole model takes this call and renderUpper.
	 */
	public void renderLower(float scale) {
		legFrontLeft.render(scale);
		legFrontRight.render(scale);
		legBackLeft.render(scale);
		legBackRight.render(scale);
	}

	/**
	 * Writes the three angles straight onto the part in x, y, z order.
	 */
	public void setRotation(ModelPart bone, float x, float y, float z){
		bone.rotateAngleX = x;
		bone.rotateAngleY = y;
		bone.rotateAngleZ = z;
	}
}
