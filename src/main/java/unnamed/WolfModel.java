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
		float f = 0F;
		float f1 = 13.5F;
		this.head = new ModelPart(this, 0, 0);
		this.head.addInflatedBox(-3F, -3F, -2F, 6, 6, 4, f);
		this.head.setRotationPoint(-1F, f1, -7F);
		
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
		this.tail.setRotationPoint(-1F, 12F, 8F);
		
		this.head.setTextureOffset(16, 14).addInflatedBox(-3F, -5F, 0F, 2, 2, 1, f);
		this.head.setTextureOffset(16, 14).addInflatedBox(1F, -5F, 0F, 2, 2, 1, f);
		this.head.setTextureOffset(0, 10).addInflatedBox(-1.5F, 0.0F, -5F, 3, 3, 4, f);
	}
	
	@Override
	public void setRotationAngles(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		super.setRotationAngles(entity, f, f1, f2, f3, f4, f5);
		render(entity, f, f1, f2, f3, f4, f5);
		// A child's branch scales the body to half size and moves the head 5 units down and 2
		// forward, each scaled by f5, before drawing.
		if (this.isChild) {
			float f6 = 2F;
			// Push and pop keep these translations and scales from leaking into later draws.
			GL.glPushMatrix();
			GL.glTranslatef(0F, 5F * f5, 2F * f5);
			this.head.renderWithRotation(f5);
			GL.glPopMatrix();
			GL.glPushMatrix();
			// Scale comes before the translate, so the 24 * f5 shift is applied in half-size
			// units.
			GL.glScalef(1F / f6, 1F / f6, 1F / f6);
			GL.glTranslatef(0F, 24F * f5, 0F);
			this.body.render(f5);
			this.leftFrontLeg.render(f5);
			this.rightFrontLeg.render(f5);
			this.leftHindLeg.render(f5);
			this.rightHindLeg.render(f5);
			this.tail.renderWithRotation(f5);
			this.mane.render(f5);
			GL.glPopMatrix();
		} else {
			this.head.renderWithRotation(f5);
			this.body.render(f5);
			this.leftFrontLeg.render(f5);
			this.rightFrontLeg.render(f5);
			this.leftHindLeg.render(f5);
			this.rightHindLeg.render(f5);
			this.tail.renderWithRotation(f5);
			this.mane.render(f5);
		}
	}
	
	@Override
	public void setLivingAnimations(EntityLiving entity, float f, float f1, float f2) {
		Wolf wolf = (Wolf) entity;
		
		// An angry wolf holds its tail still; otherwise it swings with walk distance f and speed
		// f1.
		if (wolf.isAngry())
			this.tail.rotateAngleY = 0F;
		else
			this.tail.rotateAngleY = MathHelper.cos(f * 0.6662F) * 1.4F * f1;
		
		// Sitting pose sets fixed pivots and angles for every part; the else branch must reset
		// each of them, since they persist across frames.
		if (wolf.isSitting()) {
			this.mane.setRotationPoint(-1F, 16F, -3F);
			this.mane.rotateAngleX = 1.2566371F;
			this.mane.rotateAngleY = 0F;
			this.body.setRotationPoint(0F, 18F, 0F);
			this.body.rotateAngleX = 0.7853982F;
			this.tail.setRotationPoint(-1F, 21F, 6F);
			this.leftFrontLeg.setRotationPoint(-2.5F, 22F, 2F);
			// 4.712389 is 3 pi / 2, so the front legs point straight forward.
			this.leftFrontLeg.rotateAngleX = 4.712389F;
			this.rightFrontLeg.setRotationPoint(0.5F, 22F, 2F);
			this.rightFrontLeg.rotateAngleX = 4.712389F;
			this.leftHindLeg.rotateAngleX = 5.811947F;
			// Small offsets of 0.01 from the standing pivots are used for the hind legs while
			// sitting.
			this.leftHindLeg.setRotationPoint(-2.49F, 17F, -4F);
			this.rightHindLeg.rotateAngleX = 5.811947F;
			this.rightHindLeg.setRotationPoint(0.51F, 17F, -4F);
		} else {
			this.body.setRotationPoint(0F, 14F, 2F);
			this.body.rotateAngleX = 1.5707964F;
			this.mane.setRotationPoint(-1F, 14F, -3F);
			this.mane.rotateAngleX = this.body.rotateAngleX;
			this.tail.setRotationPoint(-1F, 12F, 8F);
			this.leftFrontLeg.setRotationPoint(-2.5F, 16F, 7F);
			this.rightFrontLeg.setRotationPoint(0.5F, 16F, 7F);
			this.leftHindLeg.setRotationPoint(-2.5F, 16F, -4F);
			this.rightHindLeg.setRotationPoint(0.5F, 16F, -4F);
			this.leftFrontLeg.rotateAngleX = MathHelper.cos(f * 0.6662F) * 1.4F * f1;
			// Adding pi puts opposite legs half a cycle apart; diagonal pairs move together.
			this.rightFrontLeg.rotateAngleX = MathHelper.cos(f * 0.6662F + 3.1415927F) * 1.4F * f1;
			this.leftHindLeg.rotateAngleX = MathHelper.cos(f * 0.6662F + 3.1415927F) * 1.4F * f1;
			this.rightHindLeg.rotateAngleX = MathHelper.cos(f * 0.6662F) * 1.4F * f1;
		}
		
		// Each later part gets a larger negative shake offset, so the shake lags from head back to
		// tail.
		this.head.rotateAngleZ = wolf.getInterestedAngle(f2) + wolf.getShakeAngle(f2, 0.0F);
		this.mane.rotateAngleZ = wolf.getShakeAngle(f2, -0.08F);
		this.body.rotateAngleZ = wolf.getShakeAngle(f2, -0.16F);
		this.tail.rotateAngleZ = wolf.getShakeAngle(f2, -0.2F);
	}
	
	@Override
	public void render(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		super.render(entity, f, f1, f2, f3, f4, f5);
		this.head.rotateAngleX = f4 / 57.295776F;
		this.head.rotateAngleY = f3 / 57.295776F;
		// Tail pitch is taken straight from f2, with no scaling.
		this.tail.rotateAngleX = f2;
	}
}
