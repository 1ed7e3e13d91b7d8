/*
 * A model with three arm parts and three heads. The arm parts are a crossbar, a column piece
 * carrying three ribs, and a lower segment. render poses the parts through setRotationAngles, then
 * draws the heads and then the arms, without calling super.render. setRotationAngles swings the
 * column with time and moves the lower segment to the column's far end. setLivingAnimations turns
 * the two side heads using per-head yaw and pitch read from the entity. That entity must be a
 * WitherEntity.
 */
package unnamed;

public class WitherModel extends MobModel {
	public ModelPart[] arms;
	public ModelPart[] heads;
	
	public WitherModel() {
		// Texture size is set before arms[1] reads it through setTextureSize.
		this.textureWidth = 64;
		this.textureHeight = 64;
		this.arms = new ModelPart[3];
		this.arms[0] = new ModelPart(this, 0, 16);
		this.arms[0].addBox(-10F, 3.9F, -0.5F, 20, 3, 3);
		this.arms[1] = new ModelPart(this).setTextureSize(this.textureWidth, this.textureHeight);
		this.arms[1].setRotationPoint(-2F, 6.9F, -0.5F);
		this.arms[1].setTextureOffset(0, 22).addBox(0F, 0F, 0F, 3, 10, 3);
		this.arms[1].setTextureOffset(24, 22).addBox(-4F, 1.5F, 0.5F, 11, 2, 2);
		this.arms[1].setTextureOffset(24, 22).addBox(-4F, 4F, 0.5F, 11, 2, 2);
		this.arms[1].setTextureOffset(24, 22).addBox(-4F, 6.5F, 0.5F, 11, 2, 2);
		this.arms[2] = new ModelPart(this, 12, 22);
		this.arms[2].addBox(0F, 0F, 0F, 3, 6, 3);
		this.heads = new ModelPart[3];
		this.heads[0] = new ModelPart(this, 0, 0);
		this.heads[0].addBox(-4F, -4F, -4F, 8, 8, 8);
		this.heads[1] = new ModelPart(this, 32, 0);
		this.heads[1].addBox(-4F, -4F, -4F, 6, 6, 6);
		// The side heads share texture offset 32,0 and the same 6x6x6 box, and differ only in
		// offsetX.
		this.heads[1].offsetX = -8F;
		this.heads[1].offsetY = 4F;
		this.heads[2] = new ModelPart(this, 32, 0);
		this.heads[2].addBox(-4F, -4F, -4F, 6, 6, 6);
		this.heads[2].offsetX = 10F;
		this.heads[2].offsetY = 4F;
	}

	public int getArmLength() {
		return 32;
	}
	
	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		setRotationAngles(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		
		for (ModelPart modelPart : this.heads)
			modelPart.render(scale);
		
		for (ModelPart modelPart : this.arms)
			modelPart.render(scale);
	}

	@Override
	public void setRotationAngles(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// armSwing spans -1..1, so the arms[1] pitch ranges from 0.015π to 0.115π.
		float armSwing = MathHelper.cos(ageInTicks * 0.1F);
		this.arms[1].rotateAngleX = (0.065F + 0.05F * armSwing) * (float)Math.PI;
		// Moves the arms[2] pivot 10 units along arms[1]'s rotated length, the height of its
		// column box, so the segment follows the column's end. At armSwing 1 the angle is about
		// 0.361 rad, giving y ≈ 6.9 + 9.35 = 16.25 and z ≈ -0.5 + 3.53 = 3.03.
		this.arms[2].setRotationPoint(-2F, 6.9F + MathHelper.cos(this.arms[1].rotateAngleX) * 10F, -0.5F + MathHelper.sin(this.arms[1].rotateAngleX) * 10F);
		this.arms[2].rotateAngleX = (0.265F + 0.1F * armSwing) * (float)Math.PI;
		// Dividing by 57.295776, the number of degrees per radian, turns degrees into radians.
		this.heads[0].rotateAngleY = netHeadYaw / 57.295776F;
		this.heads[0].rotateAngleX = headPitch / 57.295776F;
	}

	@Override
	public void setLivingAnimations(EntityLiving entity, float limbSwing, float limbSwingAmount, float partialTicks) {
		// A non-WitherEntity here throws ClassCastException.
		WitherEntity boss = (WitherEntity)entity;
		
		// Starts at 1 because head 0 is posed from netHeadYaw and headPitch in setRotationAngles; side heads i use entity
		// head index i - 1.
		for (int i = 1; i < 3; ++i) {
			// Side head yaw is taken relative to the body's renderYawOffset.
			this.heads[i].rotateAngleY = (boss.getHeadYaw(i - 1) - entity.renderYawOffset) / 57.295776F;
			this.heads[i].rotateAngleX = boss.getHeadPitch(i - 1) / 57.295776F;
		}
	}
}
