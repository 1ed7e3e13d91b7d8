/*
 * Holds one mirrored 5×5×12 box with a 64×32 texture size and draws it at the caller's scale.
 */
package unnamed;

public class ModelLongBox extends MobModel {

	ModelPart body;
	
	public ModelLongBox() {
		int texWidth = 64;
		body = new ModelPart(this, 6, 6);
		body.addBox(0, 0, 0, 5, 5, 12);
		// 16 - 2.5F gives y 13.5, so the box spans x -2.5..2.5, y 13.5..18.5 and z -4..8. It is
		// centred on x but not on z.
		body.setRotationPoint(-2.5F, 16 - 2.5F, -4);
		body.setTextureSize(texWidth, 32);
		body.mirror = true;
		
		// Sets all three angles to zero, leaving the box unrotated.
		setRotation(body, 0, 0, 0);
		
		
	}

	@Override
	public void render(Entity entity, float a, float b, float c, float d, float e, float scale) {
		super.render(entity, a, b, c, d, e, scale);
		body.render(scale);
		
	}
	
	public void setRotation(ModelPart bone, float x, float y, float z) {
		bone.rotateAngleX = x;
		bone.rotateAngleY = y;
		bone.rotateAngleZ = z;
	}
}
