/*
 * A wolf posed in two stages. setLivingAnimations, given partialTicks, picks the sitting or
 * standing pivots, the leg walk cycle, the tail yaw and each part's roll from wolf state.
 * setRotationAngles, called from render after super.render, sets head pitch and yaw and tail
 * pitch. render then draws every part, either directly or, for a child, under two separate matrix
 * pushes so the head and body scale differently. Both animation methods cast the entity to Wolf
 * and fail with ClassCastException for other types.
 */
package unnamed;

public class WolfModel extends MobModel {
	public ModelPart head;
	public ModelPart body;
	public ModelPart leftFrontLeg;
	public ModelPart rightFrontLeg;
	public ModelPart leftHindLeg;
	public ModelPart rightHindLeg;
	
	ModelPart tail;
	ModelPart mane;
	
	public WolfModel() {
		// Every box uses inflation f = 0, so all keep their nominal size.
		float f = 0F;
		float headY = 13.5F;
		this.head = new ModelPart(this, 0, 0);
		this.head.addInflatedBox(-3F, -3F, -2F, 6, 6, 4, f);
		// headY is used only for the head pivot.
		this.head.setRotationPoint(-1F, headY, -7F);
		
		this.body = new ModelPart(this, 18, 14);
		this.body.addInflatedBox(-4F, -2F, -3F, 6, 9, 6, f);
		this.body.setRotationPoint(0F, 14F, 2F);
		
		this.mane = new ModelPart(this, 21, 0);
		this.mane.addInflatedBox(-4F, -3F, -3F, 8, 6, 7, f);
		this.mane.setRotationPoint(-1F, 14F, 2F);
		
		this.leftFrontLeg = new ModelPart(this, 0, 18);
		this.leftFrontLeg.addInflatedBox(-1F, 0F, -1F, 2, 8, 2, f);
		this.leftFrontLeg.setRotationPoint(-2.5F, 16F, 7F);
		
		this.rightFrontLeg = new ModelPart(this, 0, 18);
		this.rightFrontLeg.addInflatedBox(-1F, 0F, -1F, 2, 8, 2, f);
		this.rightFrontLeg.setRotationPoint(0.5F, 16F, 7F);
		
		this.leftHindLeg = new ModelPart(this, 0, 18);
		this.leftHindLeg.addInflatedBox(-1F, 0F, -1F, 2, 8, 2, f);
		this.leftHindLeg.setRotationPoint(-2.5F, 16F, -4F);
		
		this.rightHindLeg = new ModelPart(this, 0, 18);
		this.rightHindLeg.addInflatedBox(-1F, 0F, -1F, 2, 8, 2, f);
		this.rightHindLeg.setRotationPoint(0.5F, 16F, -4F);
		
		this.tail = new ModelPart(this, 9, 18);
		this.tail.addInflatedBox(-1F, 0F, -1F, 2, 8, 2, f);
		// These constructor pivots match the standing pose that setLivingAnimations sets.
		this.tail.setRotationPoint(-1F, 12F, 8F);
		
		// The two 2x2x1 boxes above the head and the 3x3x4 box on its -z side belong to head, so
		// they follow every head rotation.
		this.head.setTextureOffset(16, 14).addInflatedBox(-3F, -5F, 0F, 2, 2, 1, f);
		this.head.setTextureOffset(16, 14).addInflatedBox(1F, -5F, 0F, 2, 2, 1, f);
		this.head.setTextureOffset(0, 10).addInflatedBox(-1.5F, 0.0F, -5F, 3, 3, 4, f);
	}
	
	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		// It runs before any part here is drawn, so the head and tail angles it sets are the ones
		// used.
		setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		// A child's branch scales the body to half size and moves the head 5 units down and 2
		// forward, each multiplied by scale, before drawing.
		if (this.isChild) {
			float childScale = 2F;
			GL.glPushMatrix();
			// Only translated, not scaled, so the head stays full size; with scale 0.0625 the
			// shift is 0.3125 and 0.125.
			GL.glTranslatef(0F, 5F * scale, 2F * scale);
			this.head.renderWithRotation(scale);
			// Popping here keeps the head translation from carrying into the body's matrix.
			GL.glPopMatrix();
			GL.glPushMatrix();
			// Scale comes before the translate, so the 24 * scale shift is applied in half-size
			// units.
			GL.glScalef(1F / childScale, 1F / childScale, 1F / childScale);
			GL.glTranslatef(0F, 24F * scale, 0F);
			this.body.render(scale);
			this.leftFrontLeg.render(scale);
			this.rightFrontLeg.render(scale);
			this.leftHindLeg.render(scale);
			this.rightHindLeg.render(scale);
			this.tail.renderWithRotation(scale);
			this.mane.render(scale);
			GL.glPopMatrix();
		} else {
			this.head.renderWithRotation(scale);
			this.body.render(scale);
			this.leftFrontLeg.render(scale);
			this.rightFrontLeg.render(scale);
			this.leftHindLeg.render(scale);
			this.rightHindLeg.render(scale);
			this.tail.renderWithRotation(scale);
			this.mane.render(scale);
		}
	}
	
	@Override
	public void setLivingAnimations(EntityLiving entity, float limbSwing, float limbSwingAmount, float partialTicks) {
		Wolf wolf = (Wolf) entity;
		
		// An angry wolf holds its tail still; otherwise it swings with walk distance limbSwing and speed
		// limbSwingAmount.
		if (wolf.isAngry())
			this.tail.rotateAngleY = 0F;
		else
			this.tail.rotateAngleY = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		
		// Sitting sets every leg pitch to a fixed value instead of the walk cycle. The body
		// pitches to π/4, the mane to 2π/5 and the front legs to 3π/2.
		if (wolf.isSitting()) {
			this.mane.setRotationPoint(-1F, 16F, -3F);
			this.mane.rotateAngleX = 1.2566371F;
			this.mane.rotateAngleY = 0F;
			this.body.setRotationPoint(0F, 18F, 0F);
			this.body.rotateAngleX = 0.7853982F;
			this.tail.setRotationPoint(-1F, 21F, 6F);
			this.leftFrontLeg.setRotationPoint(-2.5F, 22F, 2F);
			this.leftFrontLeg.rotateAngleX = 4.712389F;
			this.rightFrontLeg.setRotationPoint(0.5F, 22F, 2F);
			this.rightFrontLeg.rotateAngleX = 4.712389F;
			this.leftHindLeg.rotateAngleX = 5.811947F;
			this.leftHindLeg.setRotationPoint(-2.49F, 17F, -4F);
			this.rightHindLeg.rotateAngleX = 5.811947F;
			this.rightHindLeg.setRotationPoint(0.51F, 17F, -4F);
		} else {
			this.body.setRotationPoint(0F, 14F, 2F);
			this.body.rotateAngleX = 1.5707964F;
			this.mane.setRotationPoint(-1F, 14F, -3F);
			// The mane copies the body's π/2 pitch so the two stay aligned.
			this.mane.rotateAngleX = this.body.rotateAngleX;
			this.tail.setRotationPoint(-1F, 12F, 8F);
			this.leftFrontLeg.setRotationPoint(-2.5F, 16F, 7F);
			this.rightFrontLeg.setRotationPoint(0.5F, 16F, 7F);
			this.leftHindLeg.setRotationPoint(-2.5F, 16F, -4F);
			this.rightHindLeg.setRotationPoint(0.5F, 16F, -4F);
			// Diagonal pairs move together: left-front with right-hind at phase 0, and right-front
			// with left-hind shifted by π. For example, where cos is 1, one pair pitches +1.4 ×
			// amount and the other -1.4 × amount.
			this.leftFrontLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
			this.rightFrontLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
			this.leftHindLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
			this.rightHindLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		}
		
		// Head roll sums the interest tilt and the shake. Mane, body and tail use the shake alone,
		// each with a different second argument.
		this.head.rotateAngleZ = wolf.getInterestedAngle(partialTicks) + wolf.getShakeAngle(partialTicks, 0.0F);
		this.mane.rotateAngleZ = wolf.getShakeAngle(partialTicks, -0.08F);
		this.body.rotateAngleZ = wolf.getShakeAngle(partialTicks, -0.16F);
		this.tail.rotateAngleZ = wolf.getShakeAngle(partialTicks, -0.2F);
	}
	
	@Override
	public void setRotationAngles(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		super.setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		// Degrees converted to radians.
		this.head.rotateAngleX = headPitch / 57.295776F;
		this.head.rotateAngleY = netHeadYaw / 57.295776F;
		// Tail pitch is taken straight from ageInTicks, with no scaling.
		this.tail.rotateAngleX = ageInTicks;
	}
}
