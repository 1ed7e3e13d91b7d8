/*
 * Assembles a roofed frame model from fourteen boxes on a 128×64 texture: four corner posts, a
 * floor, a roof, a wall strip, a cluster of small fixtures and one tilted flat sheet. The
 * constructor places every part once. render first runs setRotationAngles and then draws all the
 * parts in a fixed order at the given scale.
 */
package unnamed;

public class ModelCanopy extends MobModel {

	ModelPart postFrontRight;
	ModelPart postBackRight;
	ModelPart postFrontLeft;
	ModelPart postBackLeft;

	ModelPart floor;
	ModelPart roof;
	
	ModelPart wall;
	ModelPart windowFront;
	ModelPart windowBack;
	
	ModelPart ledge;
	ModelPart sideBeam;
	ModelPart frameUpright;
	ModelPart frameRail;
	
	ModelPart awning;
	
	
	public ModelCanopy() {
		textureWidth = 128;
		textureHeight = 64;

		postFrontRight = new ModelPart(this, 0, 0);
		postFrontRight.addBox(0, 0, 0, 2, 14, 2);
		// Each 2×14×2 post spans y 10..24. The four sit at x 6..8 or -8..-6, and at z 5..7 (front
		// pair) or -5..-3 (back pair).
		postFrontRight.setRotationPoint(6, 10, 5);

		postBackRight = new ModelPart(this, 0, 0);
		postBackRight.addBox(0, 0, 0, 2, 14, 2);
		postBackRight.setRotationPoint(6, 10, -5);

		postFrontLeft = new ModelPart(this, 0, 0);
		postFrontLeft.addBox(0, 0, 0, 2, 14, 2);
		postFrontLeft.setRotationPoint(-8, 10, 5);

		postBackLeft = new ModelPart(this, 0, 0);
		postBackLeft.addBox(0, 0, 0, 2, 14, 2);
		postBackLeft.setRotationPoint(-8, 10, -5);

		floor = new ModelPart(this, 0, 24);
		floor.addBox(0, 0, 0, 14, 1, 10);
		// The floor covers x -7..7, y 21..22, z -4..6.
		floor.setRotationPoint(-7, 21, -4);
		floor.setTextureSize(130, 64);

		roof = new ModelPart(this, 0, 3);
		roof.addBox(0, 0, 0, 18, 2, 13);
		// The roof spans x -9..9 and z -6..7, between y 9 and 11. That reaches one unit past the
		// posts in x and on the -z side, and is flush with the front posts at z 7.
		roof.setRotationPoint(-9, 9, -6);

		wall = new ModelPart(this, 0, 18);
		// The box starts at local x -1, so with the rotation point at x -8 the 18-wide strip
		// covers x -9..9, matching the roof's width. It sits at y 7..12 along z 7..8.
		wall.addBox(-1, 0, 0, 18, 5, 1);
		wall.setRotationPoint(-8, 7, 7);

		windowFront = new ModelPart(this, 54, 18);
		windowFront.addBox(0, 0, 0, 3, 2, 1);
		// windowFront through frameRail form a cluster within x 3..7 and z -9..-2. Their tops lie
		// between y 6 and 8, at smaller y than the roof's top at 9.
		windowFront.setRotationPoint(3, 6, -8);

		windowBack = new ModelPart(this, 54, 21);
		windowBack.addBox(0, 0, 0, 3, 2, 1);
		windowBack.setRotationPoint(3, 6, -6);

		ledge = new ModelPart(this, 38, 30);
		ledge.addBox(0, 0, 0, 3, 1, 3);
		ledge.setRotationPoint(3, 8, -5);

		sideBeam = new ModelPart(this, 38, 25);
		sideBeam.addBox(0, 0, 0, 1, 2, 2);
		sideBeam.setRotationPoint(4, 7, -5);

		frameUpright = new ModelPart(this, 54, 24);
		frameUpright.addBox(0, 0, 0, 1, 5, 1);
		frameUpright.setRotationPoint(6, 6, -9);

		frameRail = new ModelPart(this, 44, 25);
		frameRail.addBox(0, 0, 0, 1, 1, 4);
		frameRail.setRotationPoint(4, 8, -8);

		awning = new ModelPart(this, 31, 18);
		// A zero-depth box, so the part is a flat 8×7 sheet. The angles 0.327 and 0.149 rad (about
		// 18.7° and 8.5°) tilt it about X and Y.
		awning.addBox(0, 0, 0, 8, 0, 7);
		awning.setRotationPoint(0, 9, 1);
		setRotation(awning, 0.3271718F, 0.1487144F, 0);
	}

	@Override
	public void render(Entity entity, float a, float b, float c, float d, float e, float scale) {
		super.render(entity, a, b, c, d, e, scale);
		// Runs before any part is drawn, so any angle it changes applies to this same frame's
		// drawing.
		setRotationAngles(entity, a, b, c, d, e, scale);

		postFrontRight.render(scale);
		postBackRight.render(scale);
		postFrontLeft.render(scale);
		postBackLeft.render(scale);

		floor.render(scale);
		roof.render(scale);

		wall.render(scale);
		windowFront.render(scale);
		windowBack.render(scale);

		ledge.render(scale);
		sideBeam.render(scale);
		frameUpright.render(scale);
		frameRail.render(scale);
		
		awning.render(scale);
	}

	/**
	 * Writes the three angles straight onto the part in x, y, z order.
	 */
	public void setRotation(ModelPart bone, float x, float y, float z) {
		bone.rotateAngleX = x;
		bone.rotateAngleY = y;
		bone.rotateAngleZ = z;
	}
}
