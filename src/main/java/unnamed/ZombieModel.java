package unnamed;

public class ZombieModel extends BipedModel {
	public ZombieModel() {
		this(0F, false);
	}
	
	public ZombieModel(float scale, float parWidth, int width, int height) {
		super(scale, parWidth, width, height);
	}
	
	public ZombieModel(float size, boolean f) {
		// True selects a 32-pixel-tall texture, false a 64-pixel one.
		super(size, 0F, 64, f ? 32 : 64);
	}
	
	@Override
	public void render(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		super.render(entity, f, f1, f2, f3, f4, f5);
		// f6 peaks at swingProgress 0.5; f7 peaks earlier because of the squared ease-out.
		float f6 = MathHelper.sin(this.swingProgress * 3.1415927F);
		float f7 = MathHelper.sin((1.0F - (1.0F - this.swingProgress) * (1.0F - this.swingProgress)) * 3.1415927F);
		this.rightArm.rotateAngleZ = 0.0F;
		this.leftArm.rotateAngleZ = 0.0F;
		this.rightArm.rotateAngleY = -(0.1F - f6 * 0.6F);
		this.leftArm.rotateAngleY = 0.1F - f6 * 0.6F;
		// Both arms are set to point straight forward, replacing whatever the biped pose set.
		this.rightArm.rotateAngleX = -1.5707964F;
		this.leftArm.rotateAngleX = -1.5707964F;
		this.rightArm.rotateAngleX -= f6 * 1.2F - f7 * 0.4F;
		this.leftArm.rotateAngleX -= f6 * 1.2F - f7 * 0.4F;
		// Slow idle sway on f2, mirrored between arms by opposite signs.
		this.rightArm.rotateAngleZ += MathHelper.cos(f2 * 0.09F) * 0.05F + 0.05F;
		this.leftArm.rotateAngleZ -= MathHelper.cos(f2 * 0.09F) * 0.05F + 0.05F;
		this.rightArm.rotateAngleX += MathHelper.sin(f2 * 0.067F) * 0.05F;
		this.leftArm.rotateAngleX -= MathHelper.sin(f2 * 0.067F) * 0.05F;
	}
}
