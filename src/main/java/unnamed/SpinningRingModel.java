/*
 * Draws a ring from ten copies of one piece, each turned 36 degrees further about Y. The piece is
 * a flat face with a child face turned a quarter turn, and the piece's tilt is rebuilt on each
 * call from the superclass arm angles and tickTotal.
 */
package unnamed;

public class SpinningRingModel extends BipedModel {

	public SpinningRingModel() {
		float ringRotAngle = 0.628318531F;
		this.ringPiece = new ModelPlane(this, 4, 20);
		this.ringPiece.addLeftFace(0.0F, 0.0F, 0.0F, 9, 2);
		ModelPlane rrDisThang = new ModelPlane(this, 6, 20);
		rrDisThang.addLeftFace(2.0F, 0.0F, 0.0F, 9, 2);
		rrDisThang.rotateAngleY = -((float) Math.PI / 2F);
		this.ringPiece.addChild(rrDisThang);
		this.ringPiece.setRotationPoint(2.4F, 8.8F, 0.0F);
		this.setPartRotation(this.ringPiece, 0.3F, -0.2F, -0.2F);
	}

	public ModelPlane ringPiece;

	public void setPartRotation(ModelPart part, float x, float y, float z) {
		part.rotateAngleX = x;
		part.rotateAngleY = y;
		part.rotateAngleZ = z;
	}

	@Override
	public void renderModel(Entity entity, float limbSwing, float limbSwingAmount, float tickTotal,
			float headYaw, float headPitch, float scale) {

		this.setRotationAngles(limbSwing, limbSwingAmount, tickTotal, headYaw, headPitch,
				scale, entity);
		GL.glPushMatrix();
		// Rotations accumulate inside the push/pop pair; the whole ring follows rightLeg.offsetZ
		// and is widened 1.6 times on X and Z.
		GL.glTranslatef(0.0F, 0.0F, this.rightLeg.offsetZ * scale);
		GL.glScalef(1.6F, 1.04F, 1.6F);

		// Ten pieces, each turned by a tenth of a full circle
		for (int i = 0; i < 10; i++) {
			GL.glRotatef(36.0F, 0.0F, 1.0F, 0.0F);
			this.ringPiece.render(scale);
		}

		GL.glPopMatrix();
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float tickTotal, float headYaw,
			float headPitch, float scale, Entity entity) {
		// Resetting the tilt first keeps the += steps below from compounding across frames, and
		// armsRaised is set before super so the superclass sees it.
		this.setPartRotation(this.ringPiece, 0.3F, -0.2F, -0.2F);
		this.armsRaised = entity.isArmsRaised();
		super.setRotationAngles(limbSwing, limbSwingAmount, tickTotal, headYaw, headPitch, scale, entity);
		this.ringPiece.rotateAngleX += this.leftArm.rotateAngleX * 0.02F;
		this.ringPiece.rotateAngleZ += this.leftArm.rotateAngleX * 0.06F;
		// The cosine term adds between 0.03 and 0.07 to the Z tilt.
		this.ringPiece.rotateAngleZ -= MathHelper.cos(tickTotal * 0.09F) * 0.02F - 0.05F;
	}
}
