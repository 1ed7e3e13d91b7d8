/*
 * Builds a six-sided shell of flat quads for one arm or leg and attaches it to a MobModel. The
 * constructor picks one of six builder methods from the type, side and model0 strings, and that
 * builder adds six DisplayListQuad children to this model. Four faces stand upright, yawed by 0,
 * π, -π/2 and π/2 around the limb, and two are pitched by -π/2 near its top and bottom. Every quad
 * gets the same Z scale (0.55 from the constructor). Each builder's offsetX and offsetY shift all
 * six rotation points together, so a limb can be moved without editing each quad.
 */
package unnamed;

public class LimbArmorModel extends DisplayListModel {

	/**
	 * The nested switches act only on exact, case-sensitive matches. Any other type, side or
	 * model0 value adds no quads and leaves an empty model, and a null string throws
	 * NullPointerException from the switch. Legs ignore model0, so "Steve" and "Alex" only change
	 * the arms.
	 */
	public LimbArmorModel (MobModel model, String type, String side, String model0) {
		super(model);
		// Passed to every builder and applied as each quad's Z scale, so changing it thickens or
		// thins the faces of every limb variant at once.
		float scale = 0.55F;
		switch (type) {
			case "arm": {
				switch (model0) {
					case "Steve": {
						switch (side) {
							case "right": {
								this.steveRightArm(model, scale);
								break;
							}
							case "left": {
								this.steveLeftArm(model, scale);
								break;
							}
						}
						break;
					}
					case "Alex": {
						switch (side) {
							case "right": {
								this.alexRightArm(model, scale);
								break;
							}
							case "left": {
								this.alexLeftArm(model, scale);
								break;
							}
						}
						break;
					}
				}
				break;
			}
			case "leg": {
				switch (side) {
					case "right": {
						this.rightLeg(model, scale);
						break;
					}
					case "left": {
						this.leftLeg(model, scale);
						break;
					}
				}
				break;
			}
		}
	}
	 
	/**
	 * Adds six quads for the right arm of the "Alex" variant. Its front, back and cap quads use
	 * width 3 where the Steve builders use 4, and the side quads stay 4 wide. With offsetX 0.95
	 * and offsetY -2.0, the front face pivots at (-3.39375 + 0.95, 12.535 - 2.0, -2.58) =
	 * (-2.44375, 10.535, -2.58).
	 */
	public void alexRightArm(MobModel model, float scale) {
		
		float offsetX = 0.95F;
		float offsetY = -2.0F;
		
		// The unrotated front face sits at z -2.58. The back face below sits at z +2.58 and is
		// turned by π so it faces the opposite way.
		DisplayListQuad arm = new DisplayListQuad(model, 44.0F, 36.0F, 3, 12, 64.0F, 64.0F);
		arm.setRotationPoint(-3.39375F + offsetX, 12.535F + offsetY, -2.58F);
		arm.setScaleXY(0.96F, 0.8175F);
		arm.setScaleZ(scale);
		this.setRotation(arm, 0.0F, 0.0F, 0.0F);
		this.addChild(arm);
		
		DisplayListQuad arm2 = new DisplayListQuad(model, 51.0F, 36.0F, 3, 12, 64.0F, 64.0F);
		arm2.setRotationPoint(0.44F + offsetX, 12.535F + offsetY, 2.58F);
		arm2.setScaleXY(0.96F, 0.8175F);
		arm2.setScaleZ(scale);
		this.setRotation(arm2, 0.0F, (float) Math.PI, 0.0F);
		this.addChild(arm2);
		
		// The two side faces use ±π/2 yaw and pivot at z ∓2.55, slightly inside the front and back
		// faces at ±2.58.
		DisplayListQuad arm3 = new DisplayListQuad(model, 47.0F, 36.0F, 4, 12, 64.0F, 64.0F);
		arm3.setRotationPoint(0.45F + offsetX, 12.55F + offsetY, -2.55F);
		arm3.setScaleXY(0.96F, 0.82F);
		arm3.setScaleZ(scale);
		this.setRotation(arm3, 0.0F, -1.5707963267948966F, 0.0F);
		this.addChild(arm3);
		
		DisplayListQuad arm4 = new DisplayListQuad(model, 40.0F, 36.0F, 4, 12, 64.0F, 64.0F);
		arm4.setRotationPoint(-3.405F + offsetX, 12.55F + offsetY, 2.55F);
		arm4.setScaleXY(0.96F, 0.82F);
		arm4.setScaleZ(scale);
		this.setRotation(arm4, 0.0F, 1.5707963267948966F, 0.0F);
		this.addChild(arm4);
		
		// The two cap quads are pitched by -π/2 and their X scale is cut to 0.32. Before offsetY
		// is applied, one sits at y -0.6 and the other at y 12.0.
		DisplayListQuad arm5 = new DisplayListQuad(model, 44.0F, 32.0F, 3, 4, 64.0F, 64.0F);
		arm5.setRotationPoint(-3.39375F + offsetX, -0.6F + offsetY, -2.55F);
		arm5.setScaleX(0.32F);
		arm5.setScaleZ(scale);
		this.setRotation(arm5, -1.5707963267948966F, 0.0F, 0.0F);
		this.addChild(arm5);
		
		DisplayListQuad arm6 = new DisplayListQuad(model, 47.0F, 32.0F, 3, 4, 64.0F, 64.0F);
		arm6.setRotationPoint(-3.39375F + offsetX, 12.0F + offsetY, -2.545F);
		arm6.setScaleX(0.32F);
		arm6.setScaleZ(scale);
		this.setRotation(arm6, -1.5707963267948966F, 0.0F, 0.0F);
		this.addChild(arm6);
	}
	
	/**
	 * Same geometry as alexRightArm, but offsetX is 1.95 instead of 0.95, so every pivot moves 1.0
	 * further along +X. For example, the front face x becomes -3.39375 + 1.95 = -1.44375. The
	 * second and third DisplayListQuad arguments are shifted by +8 and +16, e.g. (44, 36) becomes
	 * (52, 52).
	 */
	public void alexLeftArm(MobModel model, float scale) {
		
		float offsetX = 1.95F;
		float offsetY = -2.0F;
		
		DisplayListQuad arm = new DisplayListQuad(model, 52.0F, 52.0F, 3, 12, 64.0F, 64.0F);
		arm.setRotationPoint(-3.39375F + offsetX, 12.535F + offsetY, -2.58F);
		arm.setScaleXY(0.96F, 0.8175F);
		arm.setScaleZ(scale);
		this.setRotation(arm, 0.0F, 0.0F, 0.0F);
		this.addChild(arm);
		
		DisplayListQuad arm2 = new DisplayListQuad(model, 59.0F, 52.0F, 3, 12, 64.0F, 64.0F);
		arm2.setRotationPoint(0.44F + offsetX, 12.535F + offsetY, 2.58F);
		arm2.setScaleXY(0.96F, 0.8175F);
		arm2.setScaleZ(scale);
		this.setRotation(arm2, 0.0F, (float) Math.PI, 0.0F);
		this.addChild(arm2);
		
		DisplayListQuad arm3 = new DisplayListQuad(model, 55.0F, 52.0F, 4, 12, 64.0F, 64.0F);
		arm3.setRotationPoint(0.45F + offsetX, 12.55F + offsetY, -2.55F);
		arm3.setScaleXY(0.96F, 0.82F);
		arm3.setScaleZ(scale);
		this.setRotation(arm3, 0.0F, -1.5707963267948966F, 0.0F);
		this.addChild(arm3);
		
		DisplayListQuad arm4 = new DisplayListQuad(model, 48.0F, 52.0F, 4, 12, 64.0F, 64.0F);
		arm4.setRotationPoint(-3.405F + offsetX, 12.55F + offsetY, 2.55F);
		arm4.setScaleXY(0.96F, 0.82F);
		arm4.setScaleZ(scale);
		this.setRotation(arm4, 0.0F, 1.5707963267948966F, 0.0F);
		this.addChild(arm4);
		
		DisplayListQuad arm5 = new DisplayListQuad(model, 52.0F, 48.0F, 3, 4, 64.0F, 64.0F);
		arm5.setRotationPoint(-3.39375F + offsetX, -0.6F + offsetY, -2.55F);
		arm5.setScaleX(0.32F);
		arm5.setScaleZ(scale);
		this.setRotation(arm5, -1.5707963267948966F, 0.0F, 0.0F);
		this.addChild(arm5);
		
		DisplayListQuad arm6 = new DisplayListQuad(model, 55.0F, 48.0F, 3, 4, 64.0F, 64.0F);
		arm6.setRotationPoint(-3.39375F + offsetX, 12.0F + offsetY, -2.545F);
		arm6.setScaleX(0.32F);
		arm6.setScaleZ(scale);
		this.setRotation(arm6, -1.5707963267948966F, 0.0F, 0.0F);
		this.addChild(arm6);
	}
	
	/**
	 * Four-wide right arm. Its faces pivot at x -4.52 and 0.6 instead of Alex's -3.39375 and 0.44,
	 * so the front face lands at -4.52 + 0.95 = -3.57.
	 */
	public void steveRightArm(MobModel model, float scale) {
		
		float offsetX = 0.95F;
		float offsetY = -2.0F;
		
		DisplayListQuad arm = new DisplayListQuad(model, 44.0F, 36.0F, 4, 12, 64.0F, 64.0F);
		arm.setRotationPoint(-4.52F + offsetX, 12.535F + offsetY, -2.58F);
		arm.setScaleXY(0.96F, 0.8175F);
		arm.setScaleZ(scale);
		this.setRotation(arm, 0.0F, 0.0F, 0.0F);
		this.addChild(arm);
		
		DisplayListQuad arm2 = new DisplayListQuad(model, 52.0F, 36.0F, 4, 12, 64.0F, 64.0F);
		arm2.setRotationPoint(0.6F + offsetX, 12.535F + offsetY, 2.58F);
		arm2.setScaleXY(0.96F, 0.8175F);
		arm2.setScaleZ(scale);
		this.setRotation(arm2, 0.0F, (float) Math.PI, 0.0F);
		this.addChild(arm2);
		
		DisplayListQuad arm3 = new DisplayListQuad(model, 48.0F, 36.0F, 4, 12, 64.0F, 64.0F);
		arm3.setRotationPoint(0.62F + offsetX, 12.55F + offsetY, -2.55F);
		arm3.setScaleXY(0.96F, 0.82F);
		arm3.setScaleZ(scale);
		this.setRotation(arm3, 0.0F, -1.5707963267948966F, 0.0F);
		this.addChild(arm3);
		
		DisplayListQuad arm4 = new DisplayListQuad(model, 40.0F, 36.0F, 4, 12, 64.0F, 64.0F);
		arm4.setRotationPoint(-4.56F + offsetX, 12.55F + offsetY, 2.55F);
		arm4.setScaleXY(0.96F, 0.82F);
		arm4.setScaleZ(scale);
		this.setRotation(arm4, 0.0F, 1.5707963267948966F, 0.0F);
		this.addChild(arm4);
		
		// The cap quads here are 4 wide. The bottom cap pivots at (-4.5, 12.0, -2.525) before
		// offsets, while the top cap pivots at (-4.525, -0.6, -2.55).
		DisplayListQuad arm5 = new DisplayListQuad(model, 44.0F, 32.0F, 4, 4, 64.0F, 64.0F);
		arm5.setRotationPoint(-4.525F + offsetX, -0.6F + offsetY, -2.55F);
		arm5.setScaleX(0.32F);
		arm5.setScaleZ(scale);
		this.setRotation(arm5, -1.5707963267948966F, 0.0F, 0.0F);
		this.addChild(arm5);
		
		DisplayListQuad arm6 = new DisplayListQuad(model, 48.0F, 32.0F, 4, 4, 64.0F, 64.0F);
		arm6.setRotationPoint(-4.5F + offsetX, 12.0F + offsetY, -2.525F);
		arm6.setScaleX(0.32F);
		arm6.setScaleZ(scale);
		this.setRotation(arm6, -1.5707963267948966F, 0.0F, 0.0F);
		this.addChild(arm6);
	}
	
	/**
	 * Same shapes as steveRightArm with offsetX 2.95, which puts every pivot 2.0 further along +X
	 * (front face x = -4.52 + 2.95 = -1.57). The second and third DisplayListQuad arguments are
	 * shifted by +8 and +16. The bottom cap here pivots at (-4.56, 12.0, -2.55) before offsets.
	 */
	public void steveLeftArm(MobModel model, float scale) {
		
		float offsetX = 2.95F;
		float offsetY = -2.0F;
		
		DisplayListQuad arm = new DisplayListQuad(model, 52.0F, 52.0F, 4, 12, 64.0F, 64.0F);
		arm.setRotationPoint(-4.52F + offsetX, 12.535F + offsetY, -2.58F);
		arm.setScaleXY(0.96F, 0.8175F);
		arm.setScaleZ(scale);
		this.setRotation(arm, 0.0F, 0.0F, 0.0F);
		this.addChild(arm);
		
		DisplayListQuad arm2 = new DisplayListQuad(model, 60.0F, 52.0F, 4, 12, 64.0F, 64.0F);
		arm2.setRotationPoint(0.6F + offsetX, 12.535F + offsetY, 2.58F);
		arm2.setScaleXY(0.96F, 0.8175F);
		arm2.setScaleZ(scale);
		this.setRotation(arm2, 0.0F, (float) Math.PI, 0.0F);
		this.addChild(arm2);
		
		DisplayListQuad arm3 = new DisplayListQuad(model, 56.0F, 52.0F, 4, 12, 64.0F, 64.0F);
		arm3.setRotationPoint(0.62F + offsetX, 12.55F + offsetY, -2.55F);
		arm3.setScaleXY(0.96F, 0.82F);
		arm3.setScaleZ(scale);
		this.setRotation(arm3, 0.0F, -1.5707963267948966F, 0.0F);
		this.addChild(arm3);
		
		DisplayListQuad arm4 = new DisplayListQuad(model, 48.0F, 52.0F, 4, 12, 64.0F, 64.0F);
		arm4.setRotationPoint(-4.56F + offsetX, 12.55F + offsetY, 2.55F);
		arm4.setScaleXY(0.96F, 0.82F);
		arm4.setScaleZ(scale);
		this.setRotation(arm4, 0.0F, 1.5707963267948966F, 0.0F);
		this.addChild(arm4);
		
		DisplayListQuad arm5 = new DisplayListQuad(model, 52.0F, 48.0F, 4, 4, 64.0F, 64.0F);
		arm5.setRotationPoint(-4.525F + offsetX, -0.6F + offsetY, -2.55F);
		arm5.setScaleX(0.32F);
		arm5.setScaleZ(scale);
		this.setRotation(arm5, -1.5707963267948966F, 0.0F, 0.0F);
		this.addChild(arm5);
		
		DisplayListQuad arm6 = new DisplayListQuad(model, 56.0F, 48.0F, 4, 4, 64.0F, 64.0F);
		arm6.setRotationPoint(-4.56F + offsetX, 12.0F + offsetY, -2.55F);
		arm6.setScaleX(0.32F);
		arm6.setScaleZ(scale);
		this.setRotation(arm6, -1.5707963267948966F, 0.0F, 0.0F);
		this.addChild(arm6);
	}
	
	/**
	 * Leg shell, used for both the "Steve" and "Alex" values of model0. offsetY is 0, so the faces
	 * keep their raw heights; the front face sits at (-4.52 + 1.8, 12.535, -2.58) = (-2.72,
	 * 12.535, -2.58). The bottom cap pivots at y 12.11, not the arms' 12.0.
	 */
	public void rightLeg(MobModel model, float scale) {
		
		float offsetX = 1.8F;
		float offsetY = 0.0F;
		
		DisplayListQuad leg = new DisplayListQuad(model, 4.0F, 36.0F, 4, 12, 64.0F, 64.0F);
		leg.setRotationPoint(-4.52F + offsetX, 12.535F + offsetY, -2.58F);
		leg.setScaleXY(0.96F, 0.8175F);
		leg.setScaleZ(scale);
		this.setRotation(leg, 0.0F, 0.0F, 0.0F);
		this.addChild(leg);
		
		DisplayListQuad leg2 = new DisplayListQuad(model, 12.0F, 36.0F, 4, 12, 64.0F, 64.0F);
		leg2.setRotationPoint(0.6F + offsetX, 12.535F + offsetY, 2.58F);
		leg2.setScaleXY(0.96F, 0.8175F);
		leg2.setScaleZ(scale);
		this.setRotation(leg2, 0.0F, (float) Math.PI, 0.0F);
		this.addChild(leg2);
		
		DisplayListQuad leg3 = new DisplayListQuad(model, 8.0F, 36.0F, 4, 12, 64.0F, 64.0F);
		leg3.setRotationPoint(0.62F + offsetX, 12.55F + offsetY, -2.55F);
		leg3.setScaleXY(0.96F, 0.82F);
		leg3.setScaleZ(scale);
		this.setRotation(leg3, 0.0F, -1.5707963267948966F, 0.0F);
		this.addChild(leg3);
		
		DisplayListQuad leg4 = new DisplayListQuad(model, 0.0F, 36.0F, 4, 12, 64.0F, 64.0F);
		leg4.setRotationPoint(-4.53F + offsetX, 12.55F + offsetY, 2.55F);
		leg4.setScaleXY(0.96F, 0.82F);
		leg4.setScaleZ(scale);
		this.setRotation(leg4, 0.0F, 1.5707963267948966F, 0.0F);
		this.addChild(leg4);
		
		DisplayListQuad leg5 = new DisplayListQuad(model, 4.0F, 32.0F, 4, 4, 64.0F, 64.0F);
		leg5.setRotationPoint(-4.525F + offsetX, -0.6F + offsetY, -2.55F);
		leg5.setScaleX(0.32F);
		leg5.setScaleZ(scale);
		this.setRotation(leg5, -1.5707963267948966F, 0.0F, 0.0F);
		this.addChild(leg5);
		
		DisplayListQuad leg6 = new DisplayListQuad(model, 8.0F, 32.0F, 4, 4, 64.0F, 64.0F);
		leg6.setRotationPoint(-4.5F + offsetX, 12.11F + offsetY, -2.525F);
		leg6.setScaleX(0.32F);
		leg6.setScaleZ(scale);
		this.setRotation(leg6, -1.5707963267948966F, 0.0F, 0.0F);
		this.addChild(leg6);
	}
	
	/**
	 * offsetX is 2.05, 0.25 more than rightLeg, which puts the front face at x -2.47. The second
	 * DisplayListQuad argument is unchanged from rightLeg, and the third is shifted by +16 (36
	 * becomes 52, 32 becomes 48).
	 */
	public void leftLeg(MobModel model, float scale) {
		
		float offsetX = 2.05F;
		float offsetY = 0.0F;
		
		DisplayListQuad leg = new DisplayListQuad(model, 4.0F, 52.0F, 4, 12, 64.0F, 64.0F);
		leg.setRotationPoint(-4.52F + offsetX, 12.535F + offsetY, -2.58F);
		leg.setScaleXY(0.96F, 0.8175F);
		leg.setScaleZ(scale);
		this.setRotation(leg, 0.0F, 0.0F, 0.0F);
		this.addChild(leg);
		
		DisplayListQuad leg2 = new DisplayListQuad(model, 12.0F, 52.0F, 4, 12, 64.0F, 64.0F);
		leg2.setRotationPoint(0.6F + offsetX, 12.535F + offsetY, 2.58F);
		leg2.setScaleXY(0.96F, 0.8175F);
		leg2.setScaleZ(scale);
		this.setRotation(leg2, 0.0F, (float) Math.PI, 0.0F);
		this.addChild(leg2);
		
		DisplayListQuad leg3 = new DisplayListQuad(model, 8.0F, 52.0F, 4, 12, 64.0F, 64.0F);
		leg3.setRotationPoint(0.62F + offsetX, 12.55F + offsetY, -2.55F);
		leg3.setScaleXY(0.96F, 0.82F);
		leg3.setScaleZ(scale);
		this.setRotation(leg3, 0.0F, -1.5707963267948966F, 0.0F);
		this.addChild(leg3);
		
		DisplayListQuad leg4 = new DisplayListQuad(model, 0.0F, 52.0F, 4, 12, 64.0F, 64.0F);
		leg4.setRotationPoint(-4.53F + offsetX, 12.55F + offsetY, 2.55F);
		leg4.setScaleXY(0.96F, 0.82F);
		leg4.setScaleZ(scale);
		this.setRotation(leg4, 0.0F, 1.5707963267948966F, 0.0F);
		this.addChild(leg4);
		
		DisplayListQuad leg5 = new DisplayListQuad(model, 4.0F, 48.0F, 4, 4, 64.0F, 64.0F);
		leg5.setRotationPoint(-4.525F + offsetX, -0.6F + offsetY, -2.55F);
		leg5.setScaleX(0.32F);
		leg5.setScaleZ(scale);
		this.setRotation(leg5, -1.5707963267948966F, 0.0F, 0.0F);
		this.addChild(leg5);
		
		DisplayListQuad leg6 = new DisplayListQuad(model, 8.0F, 48.0F, 4, 4, 64.0F, 64.0F);
		leg6.setRotationPoint(-4.5F + offsetX, 12.11F + offsetY, -2.525F);
		leg6.setScaleX(0.32F);
		leg6.setScaleZ(scale);
		this.setRotation(leg6, -1.5707963267948966F, 0.0F, 0.0F);
		this.addChild(leg6);
	}
	
	/**
	 * Writes the three angles in radians straight onto the part's fields. It replaces any earlier
	 * values instead of adding to them, which is why each builder can call it once per quad.
	 */
	@Override
	public void setRotation(ModelPart model, float x, float y, float z) {
		model.rotateAngleX = x;
		model.rotateAngleY = y;
		model.rotateAngleZ = z;
	}
	
}
