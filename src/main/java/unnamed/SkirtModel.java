/*
 * Builds a skirt from a corner of two flat faces, a ModelPlane with a child yawed by -π/2, and
 * tilts it from the owner's body pitch plus an idle wave. render wraps the parent render in a
 * non-uniform scale. renderRing draws skirtRing ten times around the Y axis. initData sets
 * visibility, tint and texture from the "skirt" part.
 */
package unnamed;

public class SkirtModel extends AbstractEntityRenderer {

	public ModelPlane skirtRing;
	
	public SkirtModel (HorseEntity model) {
		super(model);
		float tenthTurn = ((float) Math.PI * 2.0F / 10F);
		this.textureWidth = 64.0F;
		this.textureHeight = 32.0F;
	    
	    skirtRing = new ModelPlane(model, 58, 18);
	    skirtRing.setTextureSize(64, 32);
	    skirtRing.addLeftFace(0.0F, 0.0F, 0.0F, 9, 2);
	    ModelPlane skirtRing2 = new ModelPlane(model, 58, 18);
	    skirtRing2.setTextureSize(64, 32);
	    skirtRing2.addLeftFace(2.0F, 0.0F, 0.0F, 9, 2);
	    skirtRing2.rotateAngleY = -(float) Math.PI / 2.0F;
	    skirtRing.addChild(skirtRing2);
	    skirtRing.setRotationPoint(2.4F, 8.8F, 0.0F);
	    this.setRotation(skirtRing, 0.3F, -0.2F, -0.2F);
	}

	/**
	 * The push/pop pair keeps the 1.7 × 1.04 × 1.6 scale from carrying over into whatever renders
	 * after the skirt.
	 */
	@Override
	public void render(float scale) {
		if (isHidden || !showModel) {
			return;
		}
		GL.glPushMatrix();
		GL.glScalef(1.7F, 1.04F, 1.6F);
		super.render(scale);
		GL.glPopMatrix();
	}
	
	/**
	 * Each pass adds another 36° turn about Y to the current matrix before drawing, so the copies
	 * land at 36°, 72°, … 360°. The ten turns add up to a full circle, which leaves the
	 * orientation where it started.
	 */
	public void renderRing(float scale) {
		for (int i = 0; i < 10; i++) {
			GL.glRotatef(360.0F / 10, 0.0F, 1.0F, 0.0F);
			skirtRing.render(scale);
		}
	}
	
	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		// Resets the base angles first because the lines below add to them; without the reset the
		// offsets would pile up every frame.
		this.setRotation(skirtRing, 0.3F, -0.2F, -0.2F);
		skirtRing.rotateAngleX += owner.body.rotateAngleX * 0.04F;
		skirtRing.rotateAngleZ += owner.body.rotateAngleX * 0.06F;
		// cos(ageInTicks * 0.09) * 0.04 - 0.05 ranges from -0.09 to -0.01, so subtracting it adds
		// between 0.01 and 0.09 radians of oscillating Z tilt.
		skirtRing.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.04F - 0.05F;
	}
	

	@Override
	public void initData(CosmeticData data) {
		HorseData skirt = data.getPart("skirt");
		if (skirt == null) {
			isHidden = true;
			return;
		}
		this.tintColor = skirt.color;
		this.isHidden = false;
		this.overrideTexture = skirt.getTexture();
	}
	
}
