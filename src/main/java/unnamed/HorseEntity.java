/*
 * Builds a jointed humanoid model from boxed parts and draws it each frame from a HorseRenderState
 * that the passed entity is cast to. The two constructors pick one of two texture layouts and,
 * when the scale is not positive, also attach extra decoration renderers to the head, body and
 * arms. renderModel either hands drawing to itemModel and then redraws it once per extra skin with
 * custom blending and a scrolling texture matrix, or runs renderLayers, then setRotationAngles,
 * then the separate head, arm, body, leg and cape passes. Part angles, offsets and hidden flags
 * live on the shared part objects, so setRotationAngles must reset and recompute them before any
 * render pass reads them.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.HashMap;
import java.util.Random;
import org.lwjgl.opengl.GL11;

/**
 * Drawing changes this instance: part angles, offsets, hidden flags, hasRendered and armAlpha are
 * written during renderModel, so the values left on the parts after a call belong to the last
 * entity drawn.
 */
public class HorseEntity extends HumanoidModel {

	public boolean invisible;

	/** Set while the player renderer draws an outfit-layer pass of the model. */
	public boolean overlayPass;

	/** False moves the leg pair up a unit. */
	public boolean isStanding = true;

	public boolean textureSet;

	public boolean defaultTextureBound;

	public boolean skipTextures;

	public float alpha = 1.0F;

	/**
	 * Every renderer field from here to leftSleeve, except capeLayer, is assigned only when the
	 * constructor scale is not positive; on layer instances they stay null, and each use in this
	 * class is guarded by !isLayer.
	 */
	public AbstractEntityRenderer bodyAccessory;

	public AbstractEntityRenderer headWear;

	public AbstractEntityRenderer headDecoration;

	public AbstractEntityRenderer headAccessory;

	/**
	 * Unlike the other renderer fields, this one is created by both constructors and added under
	 * body, so renderLayers feeds it on every instance.
	 */
	public AbstractEntityRenderer capeLayer;

	public AbstractEntityRenderer headArmor;

	public AbstractEntityRenderer headOverlay;

	public AbstractEntityRenderer bodyOverlay;

	public AbstractEntityRenderer bodyDecoration;

	public AbstractEntityRenderer headWearLayer;

	public AbstractEntityRenderer rightSleeve;

	public AbstractEntityRenderer leftSleeve;

	public ModelPart bodyJacket;

	public ModelPart rightArmOverlay;

	public ModelPart leftArmOverlay;

	public ModelPart rightLegOverlay;

	public ModelPart leftLegOverlay;

	/**
	 * Holds both leg parts; renderLegs draws the legs through this object instead of calling
	 * render on the leg parts.
	 */
	public HorseModel walkAnimator;

	public DisplayListModel hatModel;

	public DisplayListModel jacketOverlay;

	public DisplayListModel leftArmPart;

	public DisplayListModel rightArmPart;

	public DisplayListModel leftLegPart;

	public DisplayListModel rightLegPart;

	/**
	 * Created only on non-layer instances; tickAnimation and renderLegs use it for the tail.
	 */
	public TailModel2 tailLayer;

	/**
	 * When set, renderModel and tickAnimation pass the work to this model and skip the boxed parts
	 * of this class entirely.
	 */
	public MobModel itemModel;

	/**
	 * Passed to itemModel in place of the entity given to renderModel; its invisibility decides
	 * itemModel.showModel.
	 */
	public EntityLiving entity;

	/**
	 * Once true, bindSkin stops binding the skin texture; renderModel sets it before the part
	 * passes, and nothing in this class sets it back to false.
	 */
	public boolean hasRendered;

	/**
	 * True when the constructor scale is above zero, for example 0.25 for an inflated copy; such
	 * instances skip the decorations, the tail and the cape.
	 */
	public boolean isLayer;

	/**
	 * Set only by the int constructor, for a layer instance built with type 1; renderArms then
	 * narrows the arms to 0.75 of their width along x.
	 */
	public boolean slimArms;

	/**
	 * renderModel sets it to 0.15 for a sneaking entity the local player cannot see, and to 1
	 * otherwise.
	 */
	public float armAlpha;

	/**
	 * Builds the 64x64 layout, where the left arm and left leg use their own texture regions and
	 * each limb gets an overlay box and a LimbArmorModel child; modern selects 3-wide arms instead
	 * of 4-wide ones.
	 */
	public HorseEntity(float scale, boolean modern) {
		super(scale, modern);
		this.armAlpha = 1.0F;
		// A positive scale marks an inflated layer copy, and that choice decides further down
		// whether the decoration renderers are built.
		this.isLayer = ((double) scale > 0.0);
		// Added to every rotation point's y; a non-zero value would move all parts up or down
		// together.
		float yOffset = 0.0F;
		this.cape = new ModelPart(this, 0, 0);
		this.cape.setTextureSize(64, 32);
		this.cape.addInflatedBox(-5.0F, 0.0F, -1.0F, 10, 16, 1, scale);
		this.ears = new ModelPart(this, 24, 0);
		this.ears.addInflatedBox(-3.0F, -6.0F, -1.0F, 6, 6, 1, scale);
		this.head = new DisplayListModel(this, 0, 0);
		this.head.addInflatedBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale);
		this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.headwear = new DisplayListModel(this, 32, 0);
		// Inflated by an extra 0.5 so the hat box surrounds the head box that uses the same
		// texture coordinates.
		this.headwear.addInflatedBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale + 0.5F);
		this.headwear.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.body = new DisplayListModel(this, 16, 16);
		this.body.addInflatedBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale);
		this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.bodyJacket = new DisplayListModel(this, 16, 32);
		this.bodyJacket.addInflatedBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale + 0.5F);
		this.body.addChild(this.bodyJacket);
		if (modern) {
			this.rightArm = new DisplayListModel(this, 40, 16);
			this.rightArm.addInflatedBox(-2.0F, -2.0F, -2.0F, 3, 12, 4, scale);
			this.leftArm = new DisplayListModel(this, 32, 48);
			this.leftArm.addInflatedBox(-1.0F, -2.0F, -2.0F, 3, 12, 4, scale);
			this.leftArm.setRotationPoint(5.0F, 2.5F + yOffset, 0.0F);
			this.rightArmOverlay = new DisplayListModel(this, 40, 32);
			// Limb overlays are inflated by only 0.25 on top of the base scale, so they sit just
			// outside their limb.
			this.rightArmOverlay.addInflatedBox(-2.0F, -2.0F, -2.0F, 3, 12, 4, scale + 0.25F);
			this.rightArm.addChild(this.rightArmOverlay);
			this.rightArmPart = new LimbArmorModel(this, "arm", "right", "Alex");
			this.rightArm.addChild(this.rightArmPart);
			this.leftArmOverlay = new DisplayListModel(this, 48, 48);
			this.leftArmOverlay.addInflatedBox(-1.0F, -2.0F, -2.0F, 3, 12, 4, scale + 0.25F);
			this.leftArm.addChild(this.leftArmOverlay);
			this.leftArmPart = new LimbArmorModel(this, "arm", "left", "Alex");
			this.leftArm.addChild(this.leftArmPart);
		} else {
			this.rightArm = new DisplayListModel(this, 40, 16);
			this.rightArm.addInflatedBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, scale);
			this.rightArm.setRotationPoint(-5.0F, 2.0F + yOffset, 0.0F);
			this.leftArm = new DisplayListModel(this, 32, 48);
			this.leftArm.addInflatedBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, scale);
			this.leftArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
			this.rightArmOverlay = new DisplayListModel(this, 40, 32);
			this.rightArmOverlay.addInflatedBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, scale + 0.25F);
			this.rightArm.addChild(this.rightArmOverlay);
			this.rightArmPart = new LimbArmorModel(this, "arm", "right", "Steve");
			this.rightArm.addChild(this.rightArmPart);
			this.leftArmOverlay = new DisplayListModel(this, 48, 48);
			this.leftArmOverlay.addInflatedBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, scale + 0.25F);
			this.leftArm.addChild(this.leftArmOverlay);
			this.leftArmPart = new LimbArmorModel(this, "arm", "left", "Steve");
			this.leftArm.addChild(this.leftArmPart);
		}
		this.rightLeg = new DisplayListModel(this, 0, 16);
		// The -2.08 and -1.92 origins push the legs slightly apart: the right leg spans -2.08 to
		// 1.92 around its pivot at -1.9, which is -3.98 to 0.02 in model space, and the left leg
		// spans -0.02 to 3.98, so the two overlap by 0.04 at the centre.
		this.rightLeg.addInflatedBox(-2.08F, 0.0F, -2.0F, 4, 12, 4, scale);
		this.rightLeg.setRotationPoint(-1.9F, 12.0F + yOffset, 0.0F);
		this.leftLeg = new DisplayListModel(this, 16, 48);
		this.leftLeg.addInflatedBox(-1.92F, 0.0F, -2.0F, 4, 12, 4, scale);
		this.leftLeg.setRotationPoint(1.9F, 12.0F + yOffset, 0.0F);
		this.rightLegOverlay = new DisplayListModel(this, 0, 32);
		this.rightLegOverlay.addInflatedBox(-2.08F, 0.0F, -2.0F, 4, 12, 4, scale + 0.25F);
		this.rightLeg.addChild(this.rightLegOverlay);
		this.rightLegPart = new LimbArmorModel(this, "leg", "right", "Steve");
		this.rightLeg.addChild(this.rightLegPart);
		this.leftLegOverlay = new DisplayListModel(this, 0, 48);
		this.leftLegOverlay.addInflatedBox(-1.92F, 0.0F, -2.0F, 4, 12, 4, scale + 0.25F);
		this.leftLeg.addChild(this.leftLegOverlay);
		this.leftLegPart = new LimbArmorModel(this, "leg", "left", "Steve");
		this.leftLeg.addChild(this.leftLegPart);
		this.hatModel = new PawModel(this);
		// The leg parts are not added to body; walkAnimator owns them and draws them in
		// renderLegs.
		this.walkAnimator = new HorseModel(this, (DisplayListModel) this.rightLeg, (DisplayListModel) this.leftLeg, 64, 64);
		this.jacketOverlay = new LegSleeveModel(this);
		// The tail renderer sits under body and gets the same texture size as this layout.
		this.body.addChild(this.capeLayer = new TailModel(this, 64, 64));
		// Only the base model gets the decorations; layer copies leave those fields null.
		if (!this.isLayer) {
			this.head.addChild(this.headOverlay = new EarModel(this));
			this.head.addChild(this.headWear = new MohawkModel(this));
			this.head.addChild(this.headDecoration = new HairModel(this));
			this.head.addChild(this.headAccessory = new BeardModel(this));
			this.head.addChild(this.headArmor = new SnoutModel2(this));
			this.head.addChild(this.headWearLayer = new HornModel(this));
			this.tailLayer = new TailModel2(this);
			this.body.addChild(this.bodyAccessory = new WingsModel(this));
			this.body.addChild(this.bodyOverlay = new FinModel(this));
			this.body.addChild(this.bodyDecoration = new SkirtModel(this));
			this.leftArm.addChild(this.leftSleeve = new ClawModel(this, false));
			this.rightArm.addChild(this.rightSleeve = new ClawModel(this, true));
		}
	}

	/**
	 * Builds the 64x32 layout, where the left limbs reuse the right limbs' texture regions with
	 * mirror set instead of having their own.
	 */
	public HorseEntity(float scale, int type) {
		super(scale);
		this.armAlpha = 1.0F;
		this.isLayer = ((double) scale > 0.0);
		// Only a layer instance with type 1 gets narrowed arms; the base model of type 1 uses
		// 3-wide boxes instead.
		if (this.isLayer && type == 1) {
			this.slimArms = true;
		}
		float yOffset = 0.0F;
		this.cape = new ModelPart(this, 0, 0);
		this.cape.setTextureSize(64, 32);
		this.cape.addInflatedBox(-5.0F, 0.0F, -1.0F, 10, 16, 1, scale);
		this.ears = new ModelPart(this, 24, 0);
		this.ears.addInflatedBox(-3.0F, -6.0F, -1.0F, 6, 6, 1, scale);
		this.head = new DisplayListModel(this, 0, 0);
		this.head.addInflatedBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale);
		this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.headwear = new DisplayListModel(this, 32, 0);
		this.headwear.addInflatedBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale + 0.5F);
		this.headwear.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.body = new DisplayListModel(this, 16, 16);
		this.body.addInflatedBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale);
		this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		// Type 0 gets 4-wide arms; any other type gets 3-wide arms on the base model, or on a
		// layer 4-wide boxes moved outward, the right spanning -4.5 to -0.5 and the left 0.25 to
		// 4.25, which renderArms then scales to 0.75 width.
		if (type == 0) {
			this.rightArm = new DisplayListModel(this, 40, 16);
			this.rightArm.addInflatedBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, scale);
			this.rightArm.setRotationPoint(-5.0F, 2.0F + yOffset, 0.0F);
			this.leftArm = new DisplayListModel(this, 40, 16);
			this.leftArm.mirror = true;
			this.leftArm.addInflatedBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, scale);
			this.leftArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
		} else {
			this.rightArm = new DisplayListModel(this, 40, 16);
			this.leftArm = new DisplayListModel(this, 40, 16);
			this.leftArm.mirror = true;
			if (this.isLayer) {
				this.leftArm.setRotationPoint(5.0F, 2.5F + yOffset, 0.0F);
				this.rightArm.addInflatedBox(-4.5F, -2.0F, -2.0F, 4, 12, 4, scale);
				this.leftArm.addInflatedBox(0.25F, -2.0F, -2.0F, 4, 12, 4, scale);
			} else {
				this.leftArm.setRotationPoint(5.0F, 2.5F + yOffset, 0.0F);
				this.rightArm.addInflatedBox(-2.0F, -2.0F, -2.0F, 3, 12, 4, scale);
				this.leftArm.addInflatedBox(-1.0F, -2.0F, -2.0F, 3, 12, 4, scale);
			}
		}
		this.rightLeg = new DisplayListModel(this, 0, 16);
		this.rightLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
		this.rightLeg.setRotationPoint(-1.9F, 12.0F + yOffset, 0.0F);
		this.leftLeg = new DisplayListModel(this, 0, 16);
		this.leftLeg.mirror = true;
		this.leftLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
		this.leftLeg.setRotationPoint(1.9F, 12.0F + yOffset, 0.0F);
		// This layout has no overlay regions, so these parts are created without boxes; they still
		// have to exist because setRotationAngles, renderArms, renderLegs and renderBody read and
		// write them unconditionally.
		this.bodyJacket = new DisplayListModel(this, 0, 0);
		this.body.addChild(this.bodyJacket);
		this.rightArmOverlay = new DisplayListModel(this, 0, 0);
		this.rightArm.addChild(this.rightArmOverlay);
		this.rightArmPart = new DisplayListModel(this, 0, 0);
		this.rightArm.addChild(this.rightArmPart);
		this.leftArmOverlay = new DisplayListModel(this, 0, 0);
		this.leftArm.addChild(this.leftArmOverlay);
		this.leftArmPart = new DisplayListModel(this, 0, 0);
		this.leftArm.addChild(this.leftArmPart);
		this.rightLegOverlay = new DisplayListModel(this, 0, 0);
		this.rightLeg.addChild(this.rightLegOverlay);
		this.rightLegPart = new DisplayListModel(this, 0, 0);
		this.rightLeg.addChild(this.rightLegPart);
		this.leftLegOverlay = new DisplayListModel(this, 0, 0);
		this.leftLeg.addChild(this.leftLegOverlay);
		this.leftLegPart = new DisplayListModel(this, 0, 0);
		this.leftLeg.addChild(this.leftLegPart);
		this.jacketOverlay = new DisplayListModel(this, 0, 0);
		this.hatModel = new PawModel(this, true);
		this.walkAnimator = new HorseModel(this, (DisplayListModel) this.rightLeg, (DisplayListModel) this.leftLeg, 64, 32);
		// The tail renderer is sized for this layout's 64x32 texture.
		this.body.addChild(this.capeLayer = new TailModel(this, 64, 32));
		if (!this.isLayer) {
			this.head.addChild(this.headOverlay = new EarModel(this));
			this.head.addChild(this.headWear = new MohawkModel(this));
			this.head.addChild(this.headDecoration = new HairModel(this));
			this.head.addChild(this.headAccessory = new BeardModel(this));
			this.head.addChild(this.headArmor = new SnoutModel2(this));
			this.head.addChild(this.headWearLayer = new HornModel(this));
			this.tailLayer = new TailModel2(this);
			this.body.addChild(this.bodyAccessory = new WingsModel(this));
			this.body.addChild(this.bodyOverlay = new FinModel(this));
			this.body.addChild(this.bodyDecoration = new SkirtModel(this));
			this.leftArm.addChild(this.leftSleeve = new ClawModel(this, false));
			this.rightArm.addChild(this.rightSleeve = new ClawModel(this, true));
		}
	}

	/**
	 * Passes the current render state to every decoration renderer before setRotationAngles reads
	 * their data; on layer instances only the cape renderer and walkAnimator are updated, because
	 * the other fields are null there.
	 */
	public void renderLayers(HorseRenderState data) {
		if (!this.isLayer) {
			this.headWear.setData(data.data, data);
			this.headAccessory.setData(data.data, data);
			this.headDecoration.setData(data.data, data);
			this.headArmor.setData(data.data, data);
			this.tailLayer.bindPlayer(data);
			this.bodyOverlay.setData(data.data, data);
			this.bodyAccessory.setData(data.data, data);
			this.headOverlay.setData(data.data, data);
			this.leftSleeve.setData(data.data, data);
			this.rightSleeve.setData(data.data, data);
			this.bodyDecoration.setData(data.data, data);
			this.headWearLayer.setData(data.data, data);
		}
		this.capeLayer.setData(data.data, data);
		this.walkAnimator.setState(data);
	}

	/**
	 * Either draws through itemModel, or updates the layers and angles, applies per-part animation
	 * overrides and then draws the separate passes in the order head, arms, body, legs, cape.
	 */
	@Override
	public void renderModel(Entity ent, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float rotX, float scale) {
		// The entity must be a HorseRenderState; any other type throws ClassCastException.
		HorseRenderState data = (HorseRenderState) ent;
		// Skips drawing when the entity is hidden from the local player, unless that player holds
		// a saddle in the main hand; an empty main hand still counts as not holding one.
		PlayerEntity player = GameClient.getInstance().player;
		if (data.isHiddenFrom(GameClient.getInstance().player)
				&& (player.getHeldItemMain() == null
						|| player.getHeldItemMain().getItem() != Items.saddle)) {
			return;
		}
		if (this.itemModel != null) {
			// Pushed so the full-model animation transform and the skin passes below are undone by
			// the pop at the end of this branch.
			GL.glPushMatrix();
			Animator animator = data.renderState.animator;
			if (animator.isActive()) {
				Animation anim = animator.animation;
				AnimationFrame frame = anim.frames.get(anim.frameIndex);
				if (frame.parts.containsKey(ModelPartType.FULL_MODEL)) {
					ModelTransform trans = frame.parts.get(ModelPartType.FULL_MODEL);
					trans.computeOffset();
					trans.computeRotation();
					// Converts radians to degrees, because glRotatef takes degrees; the translate
					// comes first, then rotations about X, Y and Z in that order.
					float toDegrees = 57.295776f;
					GL.glTranslatef(trans.offset[0], trans.offset[1], trans.offset[2]);
					GL.glRotatef(toDegrees * trans.rotation[0], 1.0f, 0.0f, 0.0f);
					GL.glRotatef(toDegrees * trans.rotation[1], 0.0f, 1.0f, 0.0f);
					GL.glRotatef(toDegrees * trans.rotation[2], 0.0f, 0.0f, 1.0f);
				}
			}
			if (!this.isLayer) {
				// Copies pose flags from this model so itemModel animates the same way before its
				// first render.
				this.itemModel.showModel = !this.entity.isInvisible();
				this.itemModel.swingProgress = this.swingProgress;
				this.itemModel.isChild = this.isChild;
				if (this.itemModel instanceof BipedModel) {
					final BipedModel biped = (BipedModel) this.itemModel;
					biped.isAiming = this.isAiming;
					biped.leftArmPose = this.leftArmPose;
					biped.rightArmPose = this.rightArmPose;
					biped.isSneak = this.isSneak;
				}
				this.itemModel.renderModel(this.entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw,
						rotX, scale);
				// For each extra skin, itemModel is drawn a second time with that skin's texture,
				// blending, colour alpha and texture scroll.
				if (!data.renderState.skinHolder.skins.isEmpty()) {
					for (TextStyle skin : data.renderState.skinHolder.skins.values()) {
						try {
							// A missing skin is built from the title; an existing one is rebuilt
							// when the "namespace:path" of the entry stored under key 0 no longer
							// equals this skin's title.
							if (((SkinCapable) skin).getSkin() == null) {
								((SkinCapable) skin).setSkin(new ResourceLocation(skin.getTitle()));
							} else if (!(((SkinCapable) data.renderState.skinHolder.skins.get(0))
									.getSkin().getNamespace() + ":"
									+ ((SkinCapable) data.renderState.skinHolder.skins.get(0)).getSkin()
											.getPath())
											.equals(skin.getTitle())) {
								((SkinCapable) skin).setSkin(new ResourceLocation(skin.getTitle()));
							}
							// Skins with an empty title or an empty path are not drawn.
							if (!skin.getTitle().isEmpty()
									&& ((SkinCapable) skin).getSkin() != null
									&& !((SkinCapable) skin).getSkin().getPath().isEmpty()) {
								// If binding the texture throws, this skin is skipped and the GL
								// state is not touched yet.
								try {
									Engine.instance.textureManager
											.bindTexture(((SkinCapable) skin).getSkin());
								} catch (Exception e) {
									continue;
								}
								GL.glEnable(GL11.GL_BLEND);
								// Italic selects additive blending (ONE, ONE); otherwise standard
								// alpha blending is used.
								if (skin.isItalic()) {
									GL.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
								} else {
									GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
								}
								GL.glAlphaFunc(GL11.GL_GREATER, 0.003921569f);
								// Bold draws the pass without lighting and with the lightmap set
								// to 0; the restore block below turns lighting back on and calls
								// restoreLightmap.
								if (skin.isBold()) {
									GL.glDisable(GL11.GL_LIGHTING);
									GameClient.getInstance().lightmapManager.setLightmap((double) 0.0f);
								}
								// The pass alpha is taken from getFontSize, and depth writes are
								// off while the entity sneaks.
								GL.glColor4f(1.0f, 1.0f, 1.0f, skin.getFontSize());
								GL.glDepthMask(!data.isSneaking());
								GL.glPushMatrix();
								// Scrolls the texture by tick times 0.001 times the padding; for
								// example tick 500 with paddingX 2 shifts u by 1.0.
								GL.glMatrixMode(GL11.GL_TEXTURE);
								GL.glLoadIdentity();
								GL.glTranslatef(
										data.renderState.tick * 0.001f * skin.getPaddingX(),
										data.renderState.tick * 0.001f * skin.getPaddingY(), 0.0f);
								GL.glScalef(skin.getScaleX(), skin.getScaleY(), 1.0f);
								GL.glMatrixMode(GL11.GL_MODELVIEW);
								// With spacing 1 the scale is 1.005, so the redrawn copy sits 0.5%
								// outside the first draw instead of on the same surface.
								final float scale2 = 1.005f * skin.getSpacing();
								GL.glTranslatef(skin.getMarginX(), skin.getMarginY(),
										skin.getMarginZ());
								GL.glScalef(scale2, scale2, scale2);
								this.itemModel.renderModel(this.entity, limbSwing, limbSwingAmount,
										ageInTicks, netHeadYaw, rotX, scale);
								// Undoes everything this pass changed: the modelview push, the
								// texture matrix, lighting, colour, depth function and mask,
								// blending, alpha test and lightmap.
								GL.glPopMatrix();
								GL.glMatrixMode(GL11.GL_TEXTURE);
								GL.glLoadIdentity();
								GL.glMatrixMode(GL11.GL_MODELVIEW);
								GL.glEnable(GL11.GL_LIGHTING);
								GL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
								GL.glDepthFunc(GL11.GL_LEQUAL);
								GL.glDepthMask(true);
								GL.glDisable(GL11.GL_BLEND);
								GL.glAlphaFunc(GL11.GL_GREATER, 0.1f);
								GameClient.getInstance().lightmapManager.restoreLightmap(0.0);
							}
						} catch (Exception ex) {
						}
					}
					// Increments tick once per frame after all skins are done, and only when there
					// is at least one skin, which drives the scroll above.
					final HorseRenderState.ModelData renderState = data.renderState;
					++renderState.tick;
				}
			}
			GL.glPopMatrix();
		} else {
			// Reads 0.15 for a sneaking entity the local player cannot see, and 1.0 otherwise.
			this.armAlpha = (data.isSneaking() && !data.isVisibleTo(player)) ? 0.15f : 1.0f;
			// hasRendered is set here, before the part passes, so their bindSkin calls do not bind
			// the skin texture again.
			this.renderLayers(data);
			this.hasRendered = true;
			this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, rotX, scale, ent);
			// Per-part overrides from the data apply only when the data is marked animated, no
			// keyframe animator is running and isCapeVisible is true; each value is a fraction of
			// PI radians, so a pitch of 0.5 gives PI/2.
			if (data.data.animated && !data.renderState.animator.isActive()
					&& this.isCapeVisible(data)) {
				final float PI = (float)Math.PI;
				// The head and the hat layer get the same angles, so they keep moving together.
				if (!data.data.animation.head.isDefault) {
					this.head.rotateAngleX = this.headwear.rotateAngleX = data.data.animation.head.pitch
							* PI;
					this.head.rotateAngleY = this.headwear.rotateAngleY = data.data.animation.head.yaw
							* PI;
					this.head.rotateAngleZ = this.headwear.rotateAngleZ = data.data.animation.head.roll
							* PI;
				}
				if (!data.data.animation.body.isDefault) {
					this.body.rotateAngleX = data.data.animation.body.pitch * PI;
					this.body.rotateAngleY = data.data.animation.body.yaw * PI;
					this.body.rotateAngleZ = data.data.animation.body.roll * PI;
				}
				if (!data.data.animation.leftArm.isDefault) {
					this.leftArm.rotateAngleX = data.data.animation.leftArm.pitch * PI;
					this.leftArm.rotateAngleY = data.data.animation.leftArm.yaw * PI;
					this.leftArm.rotateAngleZ = data.data.animation.leftArm.roll * PI;
					// Adds a small sway unless idleArms is set; at limbSwingAmount 0, cos gives 1,
					// so 0.1 is taken from the left arm's Z angle and added to the right one's,
					// tilting the arms in opposite directions.
					if (!data.renderState.idleArms) {
						this.leftArm.rotateAngleZ -= MathHelper.cos(limbSwingAmount * 0.09f) * 0.05f
								+ 0.05f;
						this.leftArm.rotateAngleX -= MathHelper.sin(limbSwingAmount * 0.067f) * 0.05f;
					}
				}
				if (!data.data.animation.rightArm.isDefault) {
					this.rightArm.rotateAngleX = data.data.animation.rightArm.pitch * PI;
					this.rightArm.rotateAngleY = data.data.animation.rightArm.yaw * PI;
					this.rightArm.rotateAngleZ = data.data.animation.rightArm.roll * PI;
					if (!data.renderState.idleArms) {
						this.rightArm.rotateAngleZ += MathHelper.cos(limbSwingAmount * 0.09f) * 0.05f
								+ 0.05f;
						this.rightArm.rotateAngleX += MathHelper.sin(limbSwingAmount * 0.067f) * 0.05f;
					}
				}
				if (!data.data.animation.rightLeg.isDefault) {
					this.rightLeg.rotateAngleX = data.data.animation.rightLeg.pitch * PI;
					this.rightLeg.rotateAngleY = data.data.animation.rightLeg.yaw * PI;
					this.rightLeg.rotateAngleZ = data.data.animation.rightLeg.roll * PI;
				}
				if (!data.data.animation.leftLeg.isDefault) {
					this.leftLeg.rotateAngleX = data.data.animation.leftLeg.pitch * PI;
					this.leftLeg.rotateAngleY = data.data.animation.leftLeg.yaw * PI;
					this.leftLeg.rotateAngleZ = data.data.animation.leftLeg.roll * PI;
				}
			}
			// Passing false for firstPerson draws both arms at their body-relative offsets.
			this.renderHeadAndHat(data, scale);
			this.renderArms(data, scale, false);
			this.renderBody(data, scale);
			this.renderLegs(data, scale);
			this.renderCape(data, scale);
		}
	}

	/**
	 * Resets every main part and overlay to its rest pose, runs the parent's pose code, the
	 * decorations and walkAnimator, then applies pose-specific overrides and finally the keyframe
	 * animation.
	 */
	@Override
	public void setRotationAngles(final float walkAnimPos, final float walkAnimSpeed, final float age,
			final float controllerY, final float controllerX, final float partialTicks, final Entity entity) {
		final HorseRenderState data = (HorseRenderState) entity;
		this.isChild = data.isBaby();
		// Sneaking is cleared when the entity is crawling or lying, so the sneak pitch further
		// down does not apply in those poses.
		if (this.isSneak && (data.pose == EntityPose.CRAWLING
				|| data.pose == EntityPose.LYING)) {
			this.isSneak = false;
		}
		// The reset is needed because the keyframe step below adds to the offsets with +=; without
		// it the offsets would grow every frame. Limbs return to their pivot positions, for
		// example 1.9 and 12 for the left leg.
		this.body.offsetX = 0.0f;
		this.body.offsetY = 0.0f;
		this.body.offsetZ = 0.0f;
		this.body.rotateAngleX = 0.0f;
		this.body.rotateAngleY = 0.0f;
		this.body.rotateAngleZ = 0.0f;
		this.bodyJacket.offsetX = 0.0f;
		this.bodyJacket.offsetY = 0.0f;
		this.bodyJacket.offsetZ = 0.0f;
		this.bodyJacket.rotateAngleX = 0.0f;
		this.bodyJacket.rotateAngleY = 0.0f;
		this.bodyJacket.rotateAngleZ = 0.0f;
		this.head.offsetX = 0.0f;
		this.head.offsetY = 0.0f;
		this.head.offsetZ = 0.0f;
		this.head.rotateAngleX = 0.0f;
		this.head.rotateAngleY = 0.0f;
		this.head.rotateAngleZ = 0.0f;
		this.headwear.offsetX = 0.0f;
		this.headwear.offsetY = 0.0f;
		this.headwear.offsetZ = 0.0f;
		this.headwear.rotateAngleX = 0.0f;
		this.headwear.rotateAngleY = 0.0f;
		this.headwear.rotateAngleZ = 0.0f;
		this.leftLeg.offsetX = 1.9f;
		this.leftLeg.offsetY = 12.0f;
		this.leftLeg.offsetZ = 0.0f;
		this.leftLeg.rotateAngleX = 0.0f;
		this.leftLeg.rotateAngleY = 0.0f;
		this.leftLeg.rotateAngleZ = 0.0f;
		this.leftLegOverlay.offsetX = 0.0f;
		this.leftLegOverlay.offsetY = 0.0f;
		this.leftLegOverlay.offsetZ = 0.0f;
		this.leftLegOverlay.rotateAngleX = 0.0f;
		this.leftLegOverlay.rotateAngleY = 0.0f;
		this.leftLegOverlay.rotateAngleZ = 0.0f;
		this.rightLeg.offsetX = -1.9f;
		this.rightLeg.offsetY = 12.0f;
		this.rightLeg.offsetZ = 0.0f;
		this.rightLeg.rotateAngleX = 0.0f;
		this.rightLeg.rotateAngleY = 0.0f;
		this.rightLeg.rotateAngleZ = 0.0f;
		this.rightLegOverlay.offsetX = 0.0f;
		this.rightLegOverlay.offsetY = 0.0f;
		this.rightLegOverlay.offsetZ = 0.0f;
		this.rightLegOverlay.rotateAngleX = 0.0f;
		this.rightLegOverlay.rotateAngleY = 0.0f;
		this.rightLegOverlay.rotateAngleZ = 0.0f;
		this.leftArm.offsetX = 5.0f;
		this.leftArm.offsetY = 2.0f;
		this.leftArm.offsetZ = 0.0f;
		this.leftArm.rotateAngleX = 0.0f;
		this.leftArm.rotateAngleY = 0.0f;
		this.leftArm.rotateAngleZ = 0.0f;
		this.leftArmOverlay.offsetX = 0.0f;
		this.leftArmOverlay.offsetY = 0.0f;
		this.leftArmOverlay.offsetZ = 0.0f;
		this.leftArmOverlay.rotateAngleX = 0.0f;
		this.leftArmOverlay.rotateAngleY = 0.0f;
		this.leftArmOverlay.rotateAngleZ = 0.0f;
		this.rightArm.offsetX = -5.0f;
		this.rightArm.offsetY = 2.0f;
		this.rightArm.offsetZ = 0.0f;
		this.rightArm.rotateAngleX = 0.0f;
		this.rightArm.rotateAngleY = 0.0f;
		this.rightArm.rotateAngleZ = 0.0f;
		this.rightArmOverlay.offsetX = 0.0f;
		this.rightArmOverlay.offsetY = 0.0f;
		this.rightArmOverlay.offsetZ = 0.0f;
		this.rightArmOverlay.rotateAngleX = 0.0f;
		this.rightArmOverlay.rotateAngleY = 0.0f;
		this.rightArmOverlay.rotateAngleZ = 0.0f;
		super.setRotationAngles(walkAnimPos, walkAnimSpeed, age, controllerY, controllerX, partialTicks,
				entity);
		// Only the base model has decorations that need angles.
		if (!this.isLayer) {
			this.headDecoration.setRotationAngles(walkAnimPos, walkAnimSpeed, age, controllerY,
					controllerX, partialTicks, entity);
			this.headAccessory.setRotationAngles(walkAnimPos, walkAnimSpeed, age, controllerY,
					controllerX, partialTicks, entity);
			this.bodyAccessory.setRotationAngles(walkAnimPos, walkAnimSpeed, age, controllerY,
					controllerX, partialTicks, entity);
			this.tailLayer.setRotationAngles(walkAnimPos, walkAnimSpeed, age, controllerY,
					controllerX, partialTicks, entity);
			this.bodyDecoration.setRotationAngles(walkAnimPos, walkAnimSpeed, age, controllerY,
					controllerX, partialTicks, entity);
		}
		// walkAnimator runs after the parent's pose code, so its leg angles win over those set
		// there.
		this.walkAnimator.setRotationAngles(walkAnimPos, walkAnimSpeed, age, controllerY, controllerX,
				partialTicks, entity);
		// In a lying pose the head may not pitch below 0, so a negative pitch is clamped to 0 for
		// both head and hat.
		if (this.isPlayerLying(entity)) {
			if (this.head.rotateAngleX < 0.0f) {
				this.head.rotateAngleX = 0.0f;
				this.headwear.rotateAngleX = 0.0f;
			}
		} else if (data.pose == EntityPose.CRY) {
			// The CRY pose tilts the head and hat down by 0.7 radians.
			this.head.rotateAngleX = (this.headwear.rotateAngleX = 0.7f);
		} else if (data.pose == EntityPose.HUG) {
			SwordBlockAnimator.animateBlock(walkAnimPos, walkAnimSpeed, age, controllerY, controllerX,
					partialTicks, entity, this);
		} else if (data.pose == EntityPose.CRAWLING) {
			ArmPoseHelper.animateBow(walkAnimPos, walkAnimSpeed, age, controllerY, controllerX,
					partialTicks, entity, this);
		} else if (data.pose == EntityPose.WAVING) {
			this.rightArm.rotateAngleX = -0.1f;
			this.rightArm.rotateAngleY = 0.0f;
			// Waving swings the right arm's Z angle between about 1.64 and 2.64 radians, that is
			// 2.1416 minus 0.5·sin(age·0.27).
			this.rightArm.rotateAngleZ = (float) (2.141592653589793
					- Math.sin(entity.age * 0.27f) * 0.5);
		} else if (this.isSneak) {
			// The sneak lean is 0.5 divided by the body pose scale; a scale of 2 gives a pitch of
			// 0.25.
			this.body.rotateAngleX = 0.5f / data.data.poses.bodyPose.scale;
		}
		// While a keyframe animation runs, its current frame replaces the angles set above and
		// adds to the offsets.
		Animator animator = data.renderState.animator;
		if (animator.isActive()) {
			Animation anim = animator.animation;
			AnimationFrame frame = anim.frames.get(anim.frameIndex);
			final HashMap<ModelPartType, ModelPart> partMap = new HashMap<>();
			partMap.put(ModelPartType.HEAD, this.head);
			partMap.put(ModelPartType.BODY, this.body);
			partMap.put(ModelPartType.LEFT_ARM, this.leftArm);
			partMap.put(ModelPartType.RIGHT_ARM, this.rightArm);
			partMap.put(ModelPartType.LEFT_LEG, this.leftLeg);
			partMap.put(ModelPartType.RIGHT_LEG, this.rightLeg);
			final ModelTransform[] array = frame.parts.values().toArray(new ModelTransform[0]);
			// The first pass sets the rotations outright for all mapped parts, and the second pass
			// then adds the offsets on top of the reset values; FULL_MODEL is only computed in
			// these loops.
			for (final ModelTransform trans : array) {
				if (trans != null) {
					if (trans.part != ModelPartType.FULL_MODEL) {
						ModelPart bodyModel = partMap.get(trans.part);
						trans.computeRotation();
						bodyModel.rotateAngleX = trans.rotation[0];
						bodyModel.rotateAngleY = trans.rotation[1];
						bodyModel.rotateAngleZ = trans.rotation[2];
					} else {
						trans.computeRotation();
					}
				}
			}
			final ModelTransform[] array2 = frame.parts.values().toArray(new ModelTransform[0]);
			for (final ModelTransform trans : array2) {
				if (trans != null) {
					if (trans.part != ModelPartType.FULL_MODEL) {
						final ModelPart bodyModel = partMap.get(trans.part);
						trans.computeOffset();
						bodyModel.offsetX += trans.offset[0];
						bodyModel.offsetY += trans.offset[1];
						bodyModel.offsetZ += trans.offset[2];
					} else {
						trans.computeOffset();
					}
				}
			}
			// The whole-model transform is applied to the current GL matrix with no push here, so
			// it stays in effect for whatever the caller draws after this method.
			if (frame.parts.containsKey(ModelPartType.FULL_MODEL)) {
				final ModelTransform trans = frame.parts.get(ModelPartType.FULL_MODEL);
				trans.computeOffset();
				trans.computeRotation();
				final float toDegrees = 57.295776f;
				GL.glTranslatef(trans.offset[0], trans.offset[1], trans.offset[2]);
				GL.glRotatef(toDegrees * trans.rotation[0], 1.0f, 0.0f, 0.0f);
				GL.glRotatef(toDegrees * trans.rotation[1], 0.0f, 1.0f, 0.0f);
				GL.glRotatef(toDegrees * trans.rotation[2], 0.0f, 0.0f, 1.0f);
			}
		}
	}

	/**
	 * Hands the tick to itemModel when it is set; otherwise, on the base model, it drives the tail
	 * from the data's "tail" part, and nothing happens when that part is missing.
	 */
	@Override
	public void tickAnimation(EntityLiving entityIn, float limbSwing, float limbSwingAmount,
			float partialTickTime) {
		if (this.itemModel != null) {
			this.itemModel.tickAnimation(this.entity, limbSwing, limbSwingAmount, partialTickTime);
		} else {
			final HorseRenderState data = (HorseRenderState) entityIn;
			if (!this.isLayer) {
				final HorseData tail = data.data.getPart("tail");
				if (tail != null) {
					this.tailLayer.renderLayer(tail, entityIn, limbSwing, limbSwingAmount,
							partialTickTime);
				}
			}
		}
	}

	/**
	 * Binds the entity's skin texture, but only on the base model and only while hasRendered is
	 * still false.
	 */
	public void bindSkin(HorseRenderState data) {
		if (!this.isLayer && !this.hasRendered) {
			Fonts.bindTexture(data.texture);
			this.hasRendered = true;
		}
	}

	/**
	 * Copies both rotation and offset; if either part is null, nothing is copied.
	 */
	public void copyRotation(ModelPart to, ModelPart from) {
		if (to != null && from != null) {
			to.rotateAngleX = from.rotateAngleX;
			to.rotateAngleY = from.rotateAngleY;
			to.rotateAngleZ = from.rotateAngleZ;
			to.offsetX = from.offsetX;
			to.offsetY = from.offsetY;
			to.offsetZ = from.offsetZ;
		}
	}

	/**
	 * With the DANCING pose the head bobs along f = age/4; at age 0 that is x 0, y 0.105, z
	 * -0.075.
	 */
	public void renderHeadAndHat(HorseRenderState data, float partialTicks) {
		this.bindSkin(data);
		final float x = 0.0f;
		final float y = data.data.getBodyHeight();
		final float z = 0.0f;
		GL.glPushMatrix();
		if (data.pose == EntityPose.DANCING) {
			final float f = data.age / 4.0f;
			GL.glTranslatef((float) Math.sin(f) * 0.075f,
					(float) Math.abs(Math.cos(f)) * 0.125f - 0.02f,
					(float) (-Math.abs(Math.cos(f)) * 0.075f));
		}
		final PoseData headPose = data.data.poses.headPose;
		// The hat variants copy the head's pose so they follow any override applied to the head.
		this.copyRotation(this.hatModel, this.head);
		this.copyRotation(this.headwear, this.head);
		this.head.isHidden = data.data.headHidden == 1;
		if (this.headwear.showModel && !this.headwear.isHidden) {
			// headwearType 1, or any layer instance, draws the plain hat box; type 2 draws
			// hatModel instead; any other type draws no hat. The head is drawn after either.
			if (data.data.headwearType == 1 || this.isLayer) {
				((DisplayListModel) this.headwear).setTransform(headPose, x, y, z);
				this.headwear.render(partialTicks);
			} else if (data.data.headwearType == 2) {
				this.hatModel.setTransform(headPose, x, y, z);
				this.hatModel.render(partialTicks);
			}
		}
		((DisplayListModel) this.head).setTransform(headPose, x, y, z);
		this.head.render(partialTicks);
		GL.glPopMatrix();
	}

	/**
	 * Draws the body with a small sideways dancing sway of sin(age/4)·0.015; bodyType 1 hides the
	 * body, and bodyJacketType chooses the jacket.
	 */
	public void renderBody(HorseRenderState data, float partialTicks) {
		this.bindSkin(data);
		final float x = 0.0f;
		final float y = data.data.getBodyHeight();
		final float z = 0.0f;
		GL.glPushMatrix();
		if (data.pose == EntityPose.DANCING) {
			GL.glTranslatef((float) Math.sin(data.age / 4.0f) * 0.015f, 0.0f, 0.0f);
		}
		final PoseData bodyPose = data.data.poses.bodyPose;
		this.body.isHidden = data.data.bodyType == 1;
		this.bodyJacket.isHidden = data.data.bodyJacketType == 0;
		if (this.bodyJacket.showModel && !this.bodyJacket.isHidden) {
			// Jacket type 1, or any layer instance, draws the plain jacket box; type 2 copies the
			// jacket's pose onto jacketOverlay and draws that instead.
			if (data.data.bodyJacketType == 1 || this.isLayer) {
				((DisplayListModel) this.bodyJacket).setTransform(data.data.poses.bodyPose, x, y, z);
				this.bodyJacket.render(partialTicks);
			} else if (data.data.bodyJacketType == 2) {
				this.jacketOverlay.rotateAngleX = this.bodyJacket.rotateAngleX;
				this.jacketOverlay.rotateAngleY = this.bodyJacket.rotateAngleY;
				this.jacketOverlay.rotateAngleZ = this.bodyJacket.rotateAngleZ;
				this.jacketOverlay.offsetX = this.bodyJacket.offsetX;
				this.jacketOverlay.offsetY = this.bodyJacket.offsetY;
				this.jacketOverlay.offsetZ = this.bodyJacket.offsetZ;
				this.jacketOverlay.setTransform(data.data.poses.bodyPose, x, y, z);
				this.jacketOverlay.render(partialTicks);
			}
		}
		((DisplayListModel) this.body).setTransform(bodyPose, x, y, z);
		this.body.render(partialTicks);
		GL.glPopMatrix();
	}

	/**
	 * Spreads the arms by x = (1 - body amplitude)·0.25 + (1 - arm amplitude)·0.075; for example
	 * amplitudes 0.6 and 0.8 give 0.1 + 0.015 = 0.115, with the left arm placed at -x and the
	 * right at +x.
	 */
	public void renderArms(HorseRenderState data, float partialTicks, boolean firstPerson) {
		this.bindSkin(data);
		final PoseData armPose = data.data.poses.armPose;
		final float x = (1.0f - data.data.poses.bodyPose.amplitude) * 0.25f
				+ (1.0f - armPose.amplitude) * 0.075f;
		// An arm pose scale of 0.5 lowers y by 0.05 below the body height.
		final float y = data.data.getBodyHeight() + (1.0f - armPose.scale) * -0.1f;
		final float z = 0.0f;
		GL.glPushMatrix();
		if (this.slimArms) {
			GL.glScalef(0.75f, 1.0f, 1.0f);
		}
		if (data.pose == EntityPose.DANCING) {
			final float f = data.age / 4.0f;
			GL.glTranslatef((float) Math.sin(f) * 0.025f,
					(float) Math.abs(Math.cos(f)) * 0.125f - 0.02f, 0.0f);
		}
		// armType 1 hides both arms, 2 hides the right, 3 hides the left, and any other value
		// shows both.
		if (data.data.armType == 1) {
			this.rightArm.isHidden = true;
			this.leftArm.isHidden = true;
		} else if (data.data.armType == 2) {
			this.rightArm.isHidden = true;
			this.leftArm.isHidden = false;
		} else if (data.data.armType == 3) {
			this.rightArm.isHidden = false;
			this.leftArm.isHidden = true;
		} else {
			this.rightArm.isHidden = false;
			this.leftArm.isHidden = false;
		}
		// Within the shown side, variant 0 shows the overlay, 1 shows the limb part, 2 shows the
		// right overlay and left part, and 3 the reverse; type 2 limits this to the left side and
		// type 3 to the right. A variant outside 0 to 3 leaves the overlay and the part both
		// visible.
		if (data.data.armOverlayType == 1) {
			this.rightArmOverlay.isHidden = (data.data.armOverlayVariant == 1
					|| data.data.armOverlayVariant == 3);
			this.leftArmOverlay.isHidden = (data.data.armOverlayVariant == 1
					|| data.data.armOverlayVariant == 2);
			this.rightArmPart.isHidden = (data.data.armOverlayVariant == 0
					|| data.data.armOverlayVariant == 2);
			this.leftArmPart.isHidden = (data.data.armOverlayVariant == 0
					|| data.data.armOverlayVariant == 3);
		} else if (data.data.armOverlayType == 2) {
			this.rightArmOverlay.isHidden = true;
			this.leftArmOverlay.isHidden = (data.data.armOverlayVariant == 1
					|| data.data.armOverlayVariant == 2);
			this.rightArmPart.isHidden = true;
			this.leftArmPart.isHidden = (data.data.armOverlayVariant == 0
					|| data.data.armOverlayVariant == 3);
		} else if (data.data.armOverlayType == 3) {
			this.rightArmOverlay.isHidden = (data.data.armOverlayVariant == 1
					|| data.data.armOverlayVariant == 3);
			this.leftArmOverlay.isHidden = true;
			this.rightArmPart.isHidden = (data.data.armOverlayVariant == 0
					|| data.data.armOverlayVariant == 2);
			this.leftArmPart.isHidden = true;
		} else {
			this.rightArmOverlay.isHidden = true;
			this.leftArmOverlay.isHidden = true;
			this.rightArmPart.isHidden = true;
			this.leftArmPart.isHidden = true;
		}
		// In first person only the right arm is drawn, at zero offset.
		if (!firstPerson) {
			((DisplayListModel) this.leftArm).setTransform(armPose, -x, y, z);
			this.leftArm.render(partialTicks);
			((DisplayListModel) this.rightArm).setTransform(armPose, x, y, z);
			this.rightArm.render(partialTicks);
		} else {
			((DisplayListModel) this.rightArm).setTransform(armPose, 0.0f, 0.0f, 0.0f);
			this.rightArm.render(partialTicks);
		}
		GL.glPopMatrix();
	}

	/**
	 * Same visibility tables as the arms, except that legType 2 hides the right leg and 3 hides
	 * the left; the spread is x = (1 - amplitude)·0.125, so an amplitude of 0.2 gives 0.1.
	 */
	public void renderLegs(HorseRenderState data, float partialTicks) {
		this.bindSkin(data);
		final PoseData pose = data.data.poses.legPose;
		final float x = (1.0f - pose.amplitude) * 0.125f;
		final float y = data.data.getLegHeight();
		final float z = 0.0f;
		GL.glPushMatrix();
		if (data.data.legType == 1) {
			this.leftLeg.isHidden = true;
			this.rightLeg.isHidden = true;
		} else if (data.data.legType == 2) {
			this.leftLeg.isHidden = false;
			this.rightLeg.isHidden = true;
		} else if (data.data.legType == 3) {
			this.leftLeg.isHidden = true;
			this.rightLeg.isHidden = false;
		} else {
			this.leftLeg.isHidden = false;
			this.rightLeg.isHidden = false;
		}
		if (data.data.legOverlayType == 1) {
			this.rightLegOverlay.isHidden = (data.data.legOverlayVariant == 1
					|| data.data.legOverlayVariant == 3);
			this.leftLegOverlay.isHidden = (data.data.legOverlayVariant == 1
					|| data.data.legOverlayVariant == 2);
			this.rightLegPart.isHidden = (data.data.legOverlayVariant == 0
					|| data.data.legOverlayVariant == 2);
			this.leftLegPart.isHidden = (data.data.legOverlayVariant == 0
					|| data.data.legOverlayVariant == 3);
		} else if (data.data.legOverlayType == 2) {
			this.rightLegOverlay.isHidden = true;
			this.leftLegOverlay.isHidden = (data.data.legOverlayVariant == 1
					|| data.data.legOverlayVariant == 2);
			this.rightLegPart.isHidden = true;
			this.leftLegPart.isHidden = (data.data.legOverlayVariant == 0
					|| data.data.legOverlayVariant == 3);
		} else if (data.data.legOverlayType == 3) {
			this.rightLegOverlay.isHidden = (data.data.legOverlayVariant == 1
					|| data.data.legOverlayVariant == 3);
			this.leftLegOverlay.isHidden = true;
			this.rightLegPart.isHidden = (data.data.legOverlayVariant == 0
					|| data.data.legOverlayVariant == 2);
			this.leftLegPart.isHidden = true;
		} else {
			this.rightLegOverlay.isHidden = true;
			this.leftLegOverlay.isHidden = true;
			this.rightLegPart.isHidden = true;
			this.leftLegPart.isHidden = true;
		}
		this.walkAnimator.setTransform(pose, x, y, z);
		this.walkAnimator.render(partialTicks);
		// The tail is drawn centred at x 0 at leg height, and only on the base model.
		if (!this.isLayer) {
			this.tailLayer.setTransform(pose, 0.0f, y, z);
			this.tailLayer.render(partialTicks);
		}
		GL.glPopMatrix();
	}

	/**
	 * Draws the cape from the skin URL texture, tilted by the entity's motion relative to the
	 * camera; layer instances and an empty URL draw nothing.
	 */
	public void renderCape(final HorseRenderState data, final float partialTicks) {
		if (data.renderState.skinUrl.isEmpty() || this.isLayer) {
			return;
		}
		// The texture location is built once and cached on the render state.
		if (data.customTexture == null) {
			data.customTexture = new ResourceLocation(data.renderState.skinUrl);
		}
		Fonts.bindTexture(data.customTexture);
		GL.glPushMatrix();
		GL.glTranslatef(0.0f, 0.0f, 0.125f);
		final double dx = data.prevPosX + (data.posX - data.prevPosX) * partialTicks
				- (data.prevCamX + (data.camX - data.prevCamX) * partialTicks);
		final double dy = data.prevPosY + (data.posY - data.prevPosY) * partialTicks
				- (data.prevCamY + (data.camY - data.prevCamY) * partialTicks);
		final double dz = data.prevPosZ + (data.posZ - data.prevPosZ) * partialTicks
				- (data.prevCamZ + (data.camZ - data.prevCamZ) * partialTicks);
		final float yaw = data.prevRotYaw + (data.rotYaw - data.prevRotYaw) * partialTicks;
		final double sinYaw = MathHelper.sin(yaw * 3.141593f / 180.0f);
		final double cosYaw = -MathHelper.cos(yaw * 3.141593f / 180.0f);
		// Motion is projected onto the yaw direction and scaled by 100; backward motion is clamped
		// to 0 so the cape only lifts forward.
		float forward = (float) (dx * sinYaw + dz * cosYaw) * 100.0f;
		final float sideways = (float) (dx * cosYaw - dz * sinYaw) * 100.0f;
		if (forward < 0.0f) {
			forward = 0.0f;
		}
		final float renderYaw = data.prevRenderYaw + (data.renderYaw - data.prevRenderYaw) * partialTicks;
		// The tilt is 6 + forward/2 + lift, where lift is 5, or 30 when crouching; for example
		// forward 20 while standing gives 21 degrees.
		float lift = 5.0f;
		if (data.isCrouching()) {
			lift += 25.0f;
		}
		GL.glRotatef(6.0f + forward / 2.0f + lift, 1.0f, 0.0f, 0.0f);
		// Sideways motion rolls the cape by half its value and turns it the opposite way by the
		// same amount, before a fixed 180 degree turn.
		GL.glRotatef(sideways / 2.0f, 0.0f, 0.0f, 1.0f);
		GL.glRotatef(-sideways / 2.0f, 0.0f, 1.0f, 0.0f);
		GL.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
		super.renderCape(0.0625f);
		GL.glPopMatrix();
	}

	/**
	 * Chooses a part with equal odds from the five values 0 to 4 of nextInt(5).
	 */
	@Override
	public ModelPart getRandomBox(final Random random) {
		switch (random.nextInt(5)) {
			case 1: {
				return this.head;
			}
			case 2: {
				return this.leftArm;
			}
			case 3: {
				return this.rightArm;
			}
			case 4: {
				return this.leftLeg;
			}
			case 0: {
				return this.rightLeg;
			}
			default: {
				return this.body;
			}
		}
	}

	/**
	 * Gates the per-part animation in renderModel: it needs a tamed entity and at least one
	 * enabled trigger that matches, namely attacking, walking, or standing still. With both the
	 * walking and standing flags set, it is true whenever the entity is tamed.
	 */
	public boolean isCapeVisible(final HorseRenderState data) {
		return data.isTamed() && ((data.data.animation.whileAttacking && data.isAttacking())
				|| (data.data.animation.whileWalking && data.isWalking())
				|| (data.data.animation.whileStanding && !data.isWalking()));
	}

}
