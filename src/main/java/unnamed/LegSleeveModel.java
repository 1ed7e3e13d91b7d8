/*
 * Wraps a leg in six flat quads on a 64×64 texture. Four side faces are arranged around the leg by
 * Y turns of 0, π, π/2 and -π/2. Two more faces are laid flat by -π/2 about X, at heights -0.6 and
 * 12.11. The overridden copyOffsetTo only writes the three rotation angles, and the constructor
 * uses it to orient each quad.
 */
package unnamed;

public class LegSleeveModel extends DisplayListModel {

	public LegSleeveModel(MobModel horse) {
		super(horse);
		
		// This one Z scale is shared by all six quads, so changing it thickens or thins the whole
		// sleeve together.
		float ex = .5F;
		
		DisplayListQuad quad = new DisplayListQuad(horse, 20F, 36F, 8, 12, 64, 64);
		quad.setRotationPoint(-4.53F, 12.535F, -2.52F);
		quad.setScaleXY(.85F, .8175F);
		quad.setScaleZ(ex);
		// Because copyOffsetTo is overridden below, this call sets only angles; passing zeros
		// leaves the front face unturned.
		copyOffsetTo(quad, 0F, 0F, 0F);
		addPart(quad);
		quad = new DisplayListQuad(horse, 32F, 36F, 8, 12, 64, 64);
		quad.setRotationPoint(4.53F, 12.535F, 2.52F);
		quad.setScaleXY(.85F, .8175F);
		quad.setScaleZ(ex);
		copyOffsetTo(quad, 0F, (float)Math.PI, 0F);
		addPart(quad);
		// The narrower 4-wide side faces use larger scales (0.96, 0.82) than the 8-wide front and
		// back, and sit 0.5 inward on X.
		quad = new DisplayListQuad(horse, 28F, 36F, 4, 12, 64, 64);
		quad.setRotationPoint(4.03F, 12.55F, 2.55F);
		quad.setScaleXY(.96F, .82F);
		quad.setScaleZ(ex);
		copyOffsetTo(quad, 0F, (float)Math.PI / 2F, 0F);
		addPart(quad);
		quad = new DisplayListQuad(horse, 16F, 36F, 4, 12, 64, 64);
		quad.setRotationPoint(-4.03F, 12.55F, -2.55F);
		quad.setScaleXY(.96F, .82F);
		quad.setScaleZ(ex);
		copyOffsetTo(quad, 0F, -(float)Math.PI / 2F, 0F);
		addPart(quad);
		
		quad = new DisplayListQuad(horse, 20F, 32F, 8, 4, 64, 64);
		quad.setRotationPoint(-4.5F, -.6F, -2.525F);
		quad.setScaleXY(.2815F, .315F);
		quad.setScaleZ(ex);
		copyOffsetTo(quad, -(float)Math.PI / 2F, 0F, 0F);
		addPart(quad);
		quad = new DisplayListQuad(horse, 28F, 32F, 8, 4, 64, 64);
		quad.setRotationPoint(-4.5F, 12.11F, -2.525F);
		quad.setScaleXY(.2815F, .315F);
		quad.setScaleZ(ex);
		copyOffsetTo(quad, -(float)Math.PI / 2F, 0F, 0F);
		addPart(quad);
	}
	
	@Override
	public void copyOffsetTo(ModelPart model, float x, float y, float z) {
		model.rotateAngleX = x;
		model.rotateAngleY = y;
		model.rotateAngleZ = z;
	}
	
}
