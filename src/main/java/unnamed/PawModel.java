/*
 * Builds a paw as six flat quads. Four sides are turned about Y by π/2, -π/2, 0 and π, and two
 * faces are laid flat by -π/2 about X at heights -8.5 and 0. Both constructors build the same
 * geometry. The one taking a boolean passes 32 instead of 64 as the last DisplayListQuad argument,
 * the value TailModel also gives to setTextureSize. copyOffsetTo is overridden to set a quad's
 * three rotation angles.
 */
package unnamed;

public class PawModel extends DisplayListModel {

	public PawModel(MobModel horse) {
		super(horse);
		
		DisplayListQuad quad = new DisplayListQuad(horse, 32, 8, 8, 8, 64, 64);
		// Some pivots differ by 0.001 (4.641 against 4.64, 0.801 against 0.8), which keeps
		// neighbouring faces from lying in exactly the same plane.
		quad.setRotationPoint(-4.641F, .8F, 4.64F);
		quad.setScaleX(.58F);
		quad.setScaleZ(.65F);
		copyOffsetTo(quad, 0, (float)Math.PI / 2F, 0F);
		addPart(quad);
		quad = new DisplayListQuad(horse, 48, 8, 8, 8, 64, 64);
		quad.setRotationPoint(4.639F, .8F, -4.64F);
		quad.setScaleX(.58F);
		quad.setScaleZ(.65F);
		copyOffsetTo(quad, 0F, -(float)Math.PI / 2F, 0F);
		addPart(quad);
		quad = new DisplayListQuad(horse, 40, 8, 8, 8, 64, 64);
		quad.setRotationPoint(-4.64F, .801F, -4.641F);
		quad.setScaleX(.58F);
		quad.setScaleZ(.65F);
		copyOffsetTo(quad, 0F, 0F, 0F);
		addPart(quad);
		quad = new DisplayListQuad(horse, 56, 8, 8, 8, 64, 64);
		quad.setRotationPoint(4.64F, .801F, 4.639F);
		quad.setScaleX(.58F);
		quad.setScaleZ(.65F);
		copyOffsetTo(quad, 0F, (float)Math.PI, 0F);
		addPart(quad);
		quad = new DisplayListQuad(horse, 40, 0, 8, 8, 64, 64);
		quad.setRotationPoint(-4.64F, -8.5F, -4.64F);
		// The two flat faces use X scale 0.5799 rather than the sides' 0.58.
		quad.setScaleX(.5799F);
		quad.setScaleZ(.65F);
		copyOffsetTo(quad, -(float)Math.PI / 2F, 0F, 0F);
		addPart(quad);
		quad = new DisplayListQuad(horse, 48, 0, 8, 8, 64, 64);
		quad.setRotationPoint(-4.64F, 0, -4.64F);
		quad.setScaleX(.5799F);
		quad.setScaleZ(.65F);
		copyOffsetTo(quad, -(float)Math.PI / 2F, 0F, 0F);
		addPart(quad);
	}
	
	/**
	 * Every quad here matches the first constructor in texture origin, pivot, scale and angle, and
	 * only the last size argument differs. Any change to the paw shape has to be made in both
	 * constructors.
	 */
	public PawModel(MobModel horse, boolean empty) {
		super(horse);
		
		DisplayListQuad quad = new DisplayListQuad(horse, 32, 8, 8, 8, 64, 32);
		quad.setRotationPoint(-4.641F, .8F, 4.64F);
		quad.setScaleX(.58F);
		quad.setScaleZ(.65F);
		copyOffsetTo(quad, 0, (float)Math.PI / 2F, 0F);
		addPart(quad);
		quad = new DisplayListQuad(horse, 48, 8, 8, 8, 64, 32);
		quad.setRotationPoint(4.639F, .8F, -4.64F);
		quad.setScaleX(.58F);
		quad.setScaleZ(.65F);
		copyOffsetTo(quad, 0F, -(float)Math.PI / 2F, 0F);
		addPart(quad);
		quad = new DisplayListQuad(horse, 40, 8, 8, 8, 64, 32);
		quad.setRotationPoint(-4.64F, .801F, -4.641F);
		quad.setScaleX(.58F);
		quad.setScaleZ(.65F);
		copyOffsetTo(quad, 0F, 0F, 0F);
		addPart(quad);
		quad = new DisplayListQuad(horse, 56, 8, 8, 8, 64, 32);
		quad.setRotationPoint(4.64F, .801F, 4.639F);
		quad.setScaleX(.58F);
		quad.setScaleZ(.65F);
		copyOffsetTo(quad, 0F, (float)Math.PI, 0F);
		addPart(quad);
		quad = new DisplayListQuad(horse, 40, 0, 8, 8, 64, 32);
		quad.setRotationPoint(-4.64F, -8.5F, -4.64F);
		quad.setScaleX(.5799F);
		quad.setScaleZ(.65F);
		copyOffsetTo(quad, -(float)Math.PI / 2F, 0F, 0F);
		addPart(quad);
		quad = new DisplayListQuad(horse, 48, 0, 8, 8, 64, 32);
		quad.setRotationPoint(-4.64F, 0, -4.64F);
		quad.setScaleX(.5799F);
		quad.setScaleZ(.65F);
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
