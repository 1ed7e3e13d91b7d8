/*
 * Draws a tail chosen from seven variants and positions it from the bound render state. bindPlayer
 * stores the HorseRenderState and runs loadTailModel, which shows the one child matching the
 * "tail" variant and records its color and texture. setRotationAngles swings the tail and moves it
 * by body type. render binds a texture, tints with color and draws the children. render reads
 * playerState without a null check, so bindPlayer must run before the first render.
 */
package unnamed;

public class TailModel2 extends DisplayListModel {

	/**
	 * Set only by bindPlayer; while it is null, setRotationAngles uses the default offsets.
	 */
	public HorseRenderState playerState;
	public HorseEntity renderer;
	
	public ModelPart tailBase;
	public ModelPart tailSegmentA;
	public ModelPart tailSegmentB;
	public ModelPart tailMain;
	public ModelPart tailSegmentC;
	public ModelPart tailSegmentD;
	public ModelPart tailSegmentE;
	/**
	 * RGB tint. The white default multiplies the texture by 1.0 in every channel, so it leaves the
	 * colors unchanged.
	 */
	public int color = 0xFFFFFF;
	public ResourceLocation texture = null;
	
	public TailModel2 (HorseEntity renderer) {
		super(renderer);
		this.renderer = renderer;
		// Matches the default branch of setRotationAngles, so the tail already sits correctly
		// before the first animation update.
		this.offsetY = 11.0F;
		
		this.tailBase = new ModelPart(renderer, 56, 21);
		tailBase.setTextureSize(64, 32);
		tailBase.addBox(-1.0F, 0.0F, 0.0F, 2, 9, 2);
		tailBase.setRotationPoint(0.0F, 0.0F, 1.0F);
		setRotation(tailBase, 0.8714253F, 0.0F, 0.0F);
		addChild(tailBase);
		
		// Groups t1 to t3 under one pivot so the variant-2 tail can be hidden and pitched (0.5
		// below) as a unit.
		tailMain = new ModelPart(renderer);
		tailMain.setTextureSize(32, 32);
		tailMain.setRotationPoint(0.0F, -1.0F, 1.0F);
		addChild(tailMain);
		
		ModelPart t1 = new ModelPart(renderer, 0, 26);
		t1.setTextureSize(32, 32);
		t1.addBox(-1.0F, -1.0F, 0.0F, 2, 2, 3);
		setRotation(t1, -1.134464F, 0.0F, 0.0F);
		tailMain.addChild(t1);
		
		ModelPart t2 = new ModelPart(renderer, 0, 13);
		t2.setTextureSize(32, 32);
		t2.addBox(-1.5F, -2.0F, 3.0F, 3, 4, 7);
		setRotation(t2, -1.134464F, 0.0F, 0.0F);
		tailMain.addChild(t2);
		
		ModelPart t3 = new ModelPart(renderer, 0, 0);
		t3.setTextureSize(32, 32);
		t3.addBox(-1.5F, -4.5F, 9.0F, 3, 4, 7);
		setRotation(t3, -1.40215F, 0.0F, 0.0F);
		tailMain.addChild(t3);
		
		tailMain.rotateAngleX = 0.5F;
		
		this.addChild(tailSegmentA = new ModelOrb(renderer));
		this.addChild(tailSegmentB = new ModelRodent(renderer));
		this.addChild(tailSegmentC = new ModelSeat(renderer));
		this.addChild(tailSegmentD = new ModelWhiskers(renderer));
		this.addChild(tailSegmentE = new ModelFins(renderer));
	}
	
	public void bindPlayer(HorseRenderState state) {
		playerState = state;
		loadTailModel(state);
	}

	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entityIn)
	{		
		// At limbSwingAmount 1 the yaw swings between -0.3 and 0.3 radians; with amount 0 there is
		// no yaw.
		this.rotateAngleY = MathHelper.cos(limbSwing * 0.6662F) * 0.3F * limbSwingAmount;
		// Idle pitch of at most ±0.05 radians, driven by ageInTicks.
		this.rotateAngleX = MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
		
		if (playerState != null && this.playerState.cosmetics.bodyType.variant == 2) {
			offsetY = 13.0F;
			offsetZ = 14.0F * this.playerState.cosmetics.profile.dimensions.scale;
			
			// Sneaking or crawling replaces the idle pitch with -π/4 and moves the tail. For
			// example, a scale of 1 gives offsetY 12 + 16 = 28, and offsetZ becomes the profile
			// depth.
			if (renderer.isSneak || this.playerState.pose == EntityPose.CRAWLING) {
				this.offsetY = 12.0F + 16.0F * this.playerState.cosmetics.profile.dimensions.scale;
				this.offsetZ = this.playerState.cosmetics.profile.dimensions.depth;
				this.rotateAngleX = (float) -(Math.PI / 4);
			}
		} else if (playerState != null && this.playerState.cosmetics.bodyType.variant == 3) {
			offsetY = 8.6F;
			offsetZ = 19.0F * this.playerState.cosmetics.profile.dimensions.scale;
		} else {
			offsetY = 11.0F;
			offsetZ = -1.0F;
		}
		// This is added after every branch. With the default offsetZ of -1, the result is -0.5
		// plus bodyJacket.offsetZ.
		offsetZ += this.renderer.bodyJacket.offsetZ + 0.5F;
	}

	public void renderLayer(HorseData data, EntityLiving entityIn, float partialTick, float viewedEntityTicks, float limbSwing) {
	}

	public void loadTailModel(HorseRenderState state) {
		HorseData tail = state.cosmetics.get("tail");
		// With no "tail" entry the whole model is hidden, and the child flags, color and texture
		// keep their previous values.
		if (tail == null) {
			isHidden = true;
			return;
		}
		
		this.color = tail.color;
		this.isHidden = false;
		
		// only the part matching the selected variant is shown
		this.tailBase.isHidden = (tail.variant != 0);
		this.tailSegmentA.isHidden = (tail.variant != 1);
		this.tailMain.isHidden = (tail.variant != 2);
		this.tailSegmentB.isHidden = (tail.variant != 3);
		this.tailSegmentC.isHidden = (tail.variant != 4);
		this.tailSegmentD.isHidden = (tail.variant != 5);
		this.tailSegmentE.isHidden = (tail.variant != 6);
		
		if (!tail.missingTexture)
			this.texture = tail.getTexture();
		else
			this.texture = null;
	}
	
	@Override
	public void render(float scale) {
		if (this.isHidden)
			return;
		// hasRendered on the renderer is shared across parts. Binding the tail's own texture
		// clears it, so the next part without a texture rebinds headOverlay. Binding headOverlay
		// sets it, so later parts skip the repeat bind. When isLayer is set, no texture is bound
		// here.
		if (!renderer.isLayer) {
			if (texture != null) {
				Fonts.bindTexture(texture);
				renderer.hasRendered = false;
			} else if (!renderer.hasRendered) {
				Fonts.bindTexture(this.playerState.headOverlay);
				renderer.hasRendered = true;
			}
		}
		// The tint is applied only while hurtTime and deathTime are both at most 0.
		boolean i = this.playerState.hurtTime <= 0 && this.playerState.deathTime <= 0;
		if (i) {
			// Splits 0xRRGGBB into 0..1 channels; for example, 0x80FF00 gives red 128/255 ≈ 0.502,
			// green 1.0 and blue 0.0.
			float red = (float) ((color >> 16) & 0xFF) / 255.0F;
			float green = (float) ((color >> 8) & 0xFF) / 255.0F;
			float blue = (float) (color & 0xFF) / 255.0F;
			GL.glColor4f(red, green, blue, this.renderer.armAlpha);
		}
		super.render(scale);
		// Restores white with the same alpha so parts drawn after the tail are not tinted.
		if (i)
			GL.glColor4f(1.0F, 1.0F, 1.0F, this.renderer.armAlpha);
	}
}
