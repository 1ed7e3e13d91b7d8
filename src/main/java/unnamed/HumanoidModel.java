/*
 * Builds a biped from boxed parts in one of two layouts and poses it each frame. The legacy layout
 * mirrors the right limb textures onto the left limbs; the other gives left limbs their own
 * texture regions and can build narrower display-list arms. renderModel first runs
 * setRotationAngles, which layers walking swing, sitting, arm poses, the attack swing, raised
 * arms, idle sway and aiming in that order, each step adjusting or overwriting the last. While
 * isSneak is set, drawing goes through per-part methods that shift parts by a bob from bobPhase,
 * which only setLivingAnimations refreshes.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class HumanoidModel extends BipedModel {

	/** Phase of the bobbing offsets, taken from the game timer */
	public float bobPhase;
	public float idleTime;

	/**
	 * The legacy part set, not inflated.
	 */
	public HumanoidModel() {
		this(0.0F);
	}

	public HumanoidModel(float scaleFactor) {
		this.initLegacyParts(scaleFactor, 0.0F);
	}

	public HumanoidModel(float scaleFactor, boolean useDisplayList) {
		super(scaleFactor, 0.0F, 64, 64);
		this.initParts(scaleFactor, 0.0F, useDisplayList);
	}

	public boolean isRiding;
	public boolean usingItem;
	public float animTicks;

	@Override
	public void setLivingAnimations(EntityLiving entity2, float prevPosDiff, float positionDiff, float tickDelta) {
		this.animTicks += tickDelta;
		// The phase comes from the game-wide tick counter rather than the entity; for example, 40
		// ticks give about 10.05 radians.
		this.bobPhase = GameClient.getTicks() / 3.978873F;
	}

	public void initParts(float scale, float yOffset, boolean useDisplayList) {
		// Pose flags are cleared so a freshly built part set starts neutral; yOffset shifts every
		// pivot below by the same amount.
		this.leftArmPose = 0;
		this.rightArmPose = 0;
		this.armsRaised = false;
		this.isAiming = false;
		this.cape = new ModelPart(this, 0, 0);
		this.cape.setTextureSize(64, 32);
		this.cape.addInflatedBox(-5.0F, 0.0F, -1.0F, 10, 16, 1, scale);
		this.ears = new ModelPart(this, 24, 0);
		this.ears.setTextureSize(64, 32);
		this.ears.addInflatedBox(-3.0F, -6.0F, -1.0F, 6, 6, 1, scale);
		this.head = new ModelPart(this, 0, 0);
		this.head.addInflatedBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale);
		this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.headwear = new ModelPart(this, 32, 0);
		// The headwear box is inflated 0.5 more than the head so the same-sized box encloses it.
		this.headwear.addInflatedBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale + 0.5F);
		this.headwear.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.body = new ModelPart(this, 16, 16);
		this.body.addInflatedBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale);
		this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);

		// Display-list arms are 3 units wide instead of 4 and pivot 0.5 lower, at y 2.5.
		if (useDisplayList) {
			this.rightArm = new DisplayListModel(this, 40, 16);
			this.rightArm.addInflatedBox(-2.0F, -2.0F, -2.0F, 3, 12, 4, scale);
			this.rightArm.setRotationPoint(-5.0F, 2.5F + yOffset, 0.0F);
			// The left arm reads texture from (32, 48), its own region, instead of mirroring the
			// right arm's region as the legacy layout does.
			this.leftArm = new DisplayListModel(this, 32, 48);
			this.leftArm.addInflatedBox(-1.0F, -2.0F, -2.0F, 3, 12, 4, scale);
			this.leftArm.setRotationPoint(5.0F, 2.5F + yOffset, 0.0F);
		} else {
			this.rightArm = new ModelPart(this, 40, 16);
			this.rightArm.addInflatedBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, scale);
			this.rightArm.setRotationPoint(-5.0F, 2.0F + yOffset, 0.0F);
			this.leftArm = new ModelPart(this, 32, 48);
			this.leftArm.addInflatedBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, scale);
			this.leftArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
		}

		// Legs
		this.rightLeg = new ModelPart(this, 0, 16);
		this.rightLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
		this.rightLeg.setRotationPoint(-2.0F, 12.0F + yOffset, 0.0F);
		this.leftLeg = new ModelPart(this, 16, 48);
		this.leftLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
		this.leftLeg.setRotationPoint(1.9F, 12.0F + yOffset, 0.0F);
	}

	public void initLegacyParts(float scale, float yOffset) {
		this.leftArmPose = 0;
		this.rightArmPose = 0;
		this.armsRaised = false;
		this.isAiming = false;
		this.cape = new ModelPart(this, 0, 0);
		this.cape.textureHeight = 32.0F;
		this.cape.addInflatedBox(-5.0F, 0.0F, -1.0F, 10, 16, 1, scale);
		this.ears = new ModelPart(this, 24, 0);
		this.ears.addInflatedBox(-3.0F, -6.0F, -1.0F, 6, 6, 1, scale);
		this.head = new ModelPart(this, 0, 0);
		this.head.addInflatedBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale);
		this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.headwear = new ModelPart(this, 32, 0);
		this.headwear.addInflatedBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale + 0.5F);
		this.headwear.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.body = new ModelPart(this, 16, 16);
		this.body.addInflatedBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale);
		this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.rightArm = new ModelPart(this, 40, 16);
		this.rightArm.addInflatedBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, scale);
		this.rightArm.setRotationPoint(-5.0F, 2.0F + yOffset, 0.0F);
		this.leftArm = new ModelPart(this, 40, 16);
		// mirror flips the shared (40, 16) texture region so one image serves both arms; the left
		// leg does the same with (0, 16).
		this.leftArm.mirror = true;
		this.leftArm.addInflatedBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, scale);
		this.leftArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
		this.rightLeg = new ModelPart(this, 0, 16);
		this.rightLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
		this.rightLeg.setRotationPoint(-2.0F, 12.0F + yOffset, 0.0F);
		this.leftLeg = new ModelPart(this, 0, 16);
		this.leftLeg.mirror = true;
		this.leftLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
		this.leftLeg.setRotationPoint(2.0F, 12.0F + yOffset, 0.0F);
	}

	/**
	 * Sets the rotation angles and renders all parts.
	 */
	@Override
	public void renderModel(Entity entity, float limbSwing, float limbSwingAmount, float tickTotal, float headYaw,
			float headPitch, float scale) {
		// Angles are set first so the parts below draw this frame's pose; ears and cape are not
		// drawn here and have their own methods.
		this.setRotationAngles(limbSwing, limbSwingAmount, tickTotal, headYaw, headPitch, scale, entity);
		// Without sneaking all seven parts draw with no extra translation; sneaking routes through
		// the helpers that add the bob, and the legs get none.
		if (!this.isSneak) {
			this.head.render(scale);
			this.body.render(scale);
			this.rightArm.render(scale);
			this.leftArm.render(scale);
			this.rightLeg.render(scale);
			this.leftLeg.render(scale);
			this.headwear.render(scale);
		} else {
			renderHeadParts(entity, scale);
			renderArms(entity, scale);
			renderBody(entity, scale);
			renderLegs(entity, scale);
		}
	}

	public void renderHeadParts(Entity entity, float scale) {
		if(this.isSneak) {
			// The push/pop pair limits the bob translation to head and headwear. Example: bobPhase
			// 0 gives sin 0 and |cos| 1, a shift of (0, 0.105, -0.075).
			GL.glPushMatrix();
			float sin = (float) Math.sin(this.bobPhase);
			float abscos = (float) Math.abs(Math.cos(this.bobPhase));
			GL.glTranslatef(sin * 0.075F, abscos * 0.125F - 0.02F,
					-abscos * 0.075F);
			this.head.render(scale);
			this.headwear.render(scale);
			GL.glPopMatrix();
		} else {
			this.head.render(scale);
			this.headwear.render(scale);
		}
	}

	/**
	 * Draws the leftArm part; while sneaking, its sideways shift is a third of the head's and
	 * there is no depth shift.
	 */
	public void renderRightArm(Entity entity, float scale) {
		if (this.isSneak) {
			GL.glPushMatrix();
			float sin = (float) Math.sin(this.bobPhase);
			float abscos = (float) Math.abs(Math.cos(this.bobPhase));
			GL.glTranslatef(sin * 0.025F, abscos * 0.125F - 0.02F, 0.0F);
			this.leftArm.render(scale);
			GL.glPopMatrix();
		} else {
			this.leftArm.render(scale);
		}
	}

	public void renderArms(Entity entity, float scale) {
		this.renderRightArm(entity, scale);
		this.renderLeftArm(entity, scale);
	}

	public void renderLeftArm(Entity entity, float scale) {
		if (this.isSneak) {
			GL.glPushMatrix();
			float sin = (float) Math.sin(this.bobPhase);
			float abscos = (float) Math.abs(Math.cos(this.bobPhase));
			GL.glTranslatef(sin * 0.025F, abscos * 0.125F - 0.02F, 0.0F);
			this.rightArm.render(scale);
			GL.glPopMatrix();
		} else {
			this.rightArm.render(scale);
		}
	}

	public void renderBody(Entity entity, float scale) {
		if(this.isSneak) {
			GL.glPushMatrix();
			float sin = (float) Math.sin(this.bobPhase);
			GL.glTranslatef(sin * 0.015F, 0, 0);
			this.body.render(scale);
			GL.glPopMatrix();
		} else {
			this.body.render(scale);
		}
	}

	public void renderLegs(Entity entity, float scale) {
		this.rightLeg.render(scale);
		this.leftLeg.render(scale);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float tickTotal, float headYaw,
			float headPitch, float scale, Entity entity) {
		// The entity must be an EntityLiving (a player or a person), or the cast throws ClassCastException.
		EntityLiving livingEntity = ((EntityLiving) entity);

		this.isSitting = livingEntity.isSitting();

		// armsRaised is cleared while the entity crawls or lies, and stays false until something
		// sets it again.
		if (this.armsRaised && (livingEntity.pose == EntityPose.CRAWLING || livingEntity.pose == EntityPose.LYING))
			this.armsRaised = false;

		this.head.rotateAngleY = (headYaw / (180F / (float) Math.PI));
		this.head.rotateAngleX = (headPitch / (180F / (float) Math.PI));
		this.headwear.rotateAngleY = this.head.rotateAngleY;
		this.headwear.rotateAngleX = this.head.rotateAngleX;
		// Arms and legs share one wave, with the right arm and left leg shifted by π. Example:
		// limbSwing 0 and limbSwingAmount 1 give right arm -1, left arm 1, right leg 1.4 and left
		// leg -1.4.
		this.rightArm.rotateAngleX = MathHelper.cos(
				limbSwing * 0.6662F + (float) Math.PI)
				* 2.0F * limbSwingAmount * 0.5F;
		this.leftArm.rotateAngleX = MathHelper.cos(
				limbSwing * 0.6662F)
				* 2.0F * limbSwingAmount * 0.5F;
		this.rightArm.rotateAngleZ = 0.0F;
		this.leftArm.rotateAngleZ = 0.0F;
		this.rightLeg.rotateAngleX = MathHelper.cos(
				limbSwing * 0.6662F)
				* 1.4F * limbSwingAmount;
		this.leftLeg.rotateAngleX = MathHelper.cos(
				limbSwing * 0.6662F + (float) Math.PI)
				* 1.4F * limbSwingAmount;
		this.rightLeg.rotateAngleY = 0.0F;
		this.leftLeg.rotateAngleY = 0.0F;

		// Sitting adds -π/5 to both arms' swing but replaces the leg angles outright, dropping the
		// walking swing, and splays the legs by ±0.314 about Y.
		if (this.isSitting) {
			this.rightArm.rotateAngleX += (float) (-Math.PI / 5F);
			this.leftArm.rotateAngleX += (float) (-Math.PI / 5F);
			this.rightLeg.rotateAngleX = -((float) Math.PI * 2F / 5F);
			this.leftLeg.rotateAngleX = -((float) Math.PI * 2F / 5F);
			this.rightLeg.rotateAngleY = 0.31415927F;
			this.leftLeg.rotateAngleY = -0.31415927F;
		}

		// A nonzero pose halves the swing and subtracts π/10 per pose unit. Example: swing 1 with
		// leftArmPose 1 gives 0.5 - 0.314 = 0.186.
		if (this.leftArmPose != 0)
			this.leftArm.rotateAngleX = this.leftArm.rotateAngleX * 0.5F - ((float) Math.PI / 10F) * this.leftArmPose;

		if (this.rightArmPose != 0)
			this.rightArm.rotateAngleX = this.rightArm.rotateAngleX * 0.5F - ((float) Math.PI / 10F)
					* this.rightArmPose;

		this.rightArm.rotateAngleY = 0.0F;
		this.leftArm.rotateAngleY = 0.0F;

		// The attack swing runs only while swingProgress is above -9990. Body yaw stays within
		// ±0.2: swingProgress 0.0625 gives sqrt 0.25, sin(π/2) = 1, so a yaw of 0.2.
		if (this.swingProgress > -9990.0F) {
			float swing = this.swingProgress;
			this.body.rotateAngleY = MathHelper.sin(
					MathHelper.sqrt(swing)
							* (float) Math.PI * 2.0F)
					* 0.2F;
			// The arm offsets follow a circle of radius 5 that turns with the body, so at yaw 0
			// the right arm sits at x -5 and the left arm at x 5.
			this.rightArm.offsetZ = (MathHelper.sin(
					this.body.rotateAngleY)
					* 5.0F);
			this.rightArm.offsetX = (-MathHelper.cos(
					this.body.rotateAngleY)
					* 5.0F);
			this.leftArm.offsetZ = (-MathHelper.sin(
					this.body.rotateAngleY)
					* 5.0F);
			this.leftArm.offsetX = (MathHelper.cos(
					this.body.rotateAngleY)
					* 5.0F);
			this.rightArm.rotateAngleY += this.body.rotateAngleY;
			this.leftArm.rotateAngleY += this.body.rotateAngleY;
			this.leftArm.rotateAngleX += this.body.rotateAngleY;
			// eased = 1 - (1 - p)^4; for example, p 0.5 gives 0.9375 and easedSin = sin(0.9375π) ≈
			// 0.195.
			float eased = 1.0F - this.swingProgress;
			eased *= eased;
			eased *= eased;
			eased = 1.0F - eased;
			float easedSin = MathHelper.sin(eased * (float) Math.PI);
			// headFactor grows as head pitch falls below 0.7. With head pitch 0 and p 0.5 it is
			// 0.7 × 0.75 = 0.525, so the right arm's X angle falls by 0.234 + 0.525 = 0.759 below.
			float headFactor = MathHelper.sin(this.swingProgress * (float) Math.PI) * -(this.head.rotateAngleX - 0.7F)
					* 0.75F;
			this.rightArm.rotateAngleX = (float) (this.rightArm.rotateAngleX - (easedSin * 1.2D + headFactor));
			this.rightArm.rotateAngleY += this.body.rotateAngleY * 2.0F;
			// Overwrites the zero set earlier, so the right arm rolls by up to -0.4 at mid-swing.
			this.rightArm.rotateAngleZ = MathHelper.sin(this.swingProgress * (float) Math.PI) * -0.4F;
		}

		// Raised arms lean the body by 0.5, move the leg offsets to z 4 and y 9, and move the head
		// offset to y 1. The else branch restores these offsets each frame because parts keep them
		// between calls.
		if (this.armsRaised) {
			this.body.rotateAngleX = 0.5F;
			this.rightLeg.rotateAngleX -= 0.0F;
			this.leftLeg.rotateAngleX -= 0.0F;
			this.rightArm.rotateAngleX += 0.4F;
			this.leftArm.rotateAngleX += 0.4F;
			this.rightLeg.offsetZ = 4.0F;
			this.leftLeg.offsetZ = 4.0F;
			this.rightLeg.offsetY = 9.0F;
			this.leftLeg.offsetY = 9.0F;
			this.head.offsetY = 1.0F;
		} else {
			this.body.rotateAngleX = 0.0F;
			this.rightLeg.offsetZ = 0.0F;
			this.leftLeg.offsetZ = 0.0F;
			this.rightLeg.offsetY = 12.0F;
			this.leftLeg.offsetY = 12.0F;
			this.head.offsetY = 0.0F;
		}

		// Idle sway from tickTotal: the right arm's Z term stays in [0, 0.1] and the left arm's in
		// [-0.1, 0], with the X terms opposite in sign.
		this.rightArm.rotateAngleZ += MathHelper.cos(tickTotal * 0.09F) * 0.05F + 0.05F;
		this.leftArm.rotateAngleZ -= MathHelper.cos(tickTotal * 0.09F) * 0.05F + 0.05F;
		this.rightArm.rotateAngleX += MathHelper.sin(tickTotal * 0.067F) * 0.05F;
		this.leftArm.rotateAngleX -= MathHelper.sin(tickTotal * 0.067F) * 0.05F;

		// Aiming overwrites every arm angle with a pose that follows the head. X becomes -π/2 plus
		// head pitch, and Y becomes head yaw minus 0.1 on the right and plus 0.5 on the left. The
		// idle sway is then added again because the overwrite discarded it.
		if (this.isAiming) {
			float aimValue = 0.0F;
			float aimValue1 = 0.0F;
			this.rightArm.rotateAngleZ = 0.0F;
			this.leftArm.rotateAngleZ = 0.0F;
			this.rightArm.rotateAngleY = -(0.1F - aimValue * 0.6F) + this.head.rotateAngleY;
			this.leftArm.rotateAngleY = 0.1F - aimValue * 0.6F + this.head.rotateAngleY + 0.4F;
			this.rightArm.rotateAngleX = -((float) Math.PI / 2F) + this.head.rotateAngleX;
			this.leftArm.rotateAngleX = -((float) Math.PI / 2F) + this.head.rotateAngleX;
			this.rightArm.rotateAngleX -= aimValue * 1.2F - aimValue1 * 0.4F;
			this.leftArm.rotateAngleX -= aimValue * 1.2F - aimValue1 * 0.4F;
			this.rightArm.rotateAngleZ += MathHelper.cos(tickTotal * 0.09F) * 0.05F + 0.05F;
			this.leftArm.rotateAngleZ -= MathHelper.cos(tickTotal * 0.09F) * 0.05F + 0.05F;
			this.rightArm.rotateAngleX += MathHelper.sin(tickTotal * 0.067F) * 0.05F;
			this.leftArm.rotateAngleX -= MathHelper.sin(tickTotal * 0.067F) * 0.05F;
		}
	}

	@Override
	public void renderEars(float scale) {
		// Ears copy only the head's rotation on each call and have their offsets zeroed, so head
		// offsets do not reach them.
		this.ears.rotateAngleY = this.head.rotateAngleY;
		this.ears.rotateAngleX = this.head.rotateAngleX;
		this.ears.offsetX = 0.0F;
		this.ears.offsetY = 0.0F;
		this.ears.render(scale);
	}

	public void setPartRotation(ModelPart part, float rotationX, 
			float rotationY, float rotationZ) {

		part.rotateAngleX = rotationX;
		part.rotateAngleY = rotationY;
		part.rotateAngleZ = rotationZ;
	}
	
	@Override
	public void renderCape(float scale) {
		// No angles are set here; the cape draws with whatever rotation it already holds.
		this.cape.render(scale);
	}

	/**
	 * Checks if the player is lying down
	 */
	public boolean isPlayerLying(Entity player) {
		// A sleeping PlayerEntity2 counts as lying whatever its pose; anything else falls through
		// to the pose check.
		if (player instanceof PlayerEntity2)
			if (((PlayerEntity2) player).isPlayerSleeping())
				return true;
		// Other entities must be EntityLiving, or the cast fails.
		return ((EntityLiving) player).pose == EntityPose.LYING;
	}
}
