/*
 * Draws a humanoid player together with its armor layers and the items shown at the head and in
 * both hands. render picks the model set from the render state and copies the pose flags onto all
 * three active models. It then hands drawing to the superclass and clears some of those flags
 * afterwards. shouldRenderPass forwards each armor pass to renderPass, which chooses the slot,
 * texture and visible parts. renderEquippedItems posts an event and then calls renderHeldItems,
 * which places each item relative to a model part. The primary, armor and secondary model fields
 * are shared mutable state: render may replace them, and renderPass and renderHeldItems read
 * whatever render last left there.
 */
package unnamed;

public class PlayerHeldItemRenderer extends PlayerRenderer {

	/**
	 * The main player model used to render the player.
	 */
	public HumanoidModel primaryModel;

	/**
	 * Model for armor passes 0, 1 and 3; it gets the same pose flags as the body, and render may
	 * replace it with FULL_SIZE or FULL_SIZE_FLIPPED.
	 */
	public HumanoidModel armorModel;

	/**
	 * Model for armor pass 2; render may replace it with HALF_SIZE or HALF_SIZE_FLIPPED.
	 */
	public HumanoidModel secondaryModel;

	/**
	 * The body model given to the constructor, kept so that render can put it back into mainModel
	 * and primaryModel when the dimension is neither 1 nor 2.
	 */
	public HumanoidModel defaultModel;

	/**
	 * These six instances are static, so every renderer shares them, and pose flags written on
	 * them by one render call stay visible to any other renderer using them.
	 */
	public static HorseEntity ZERO_ROTATION = new HorseEntity(0.0F, false);

	public static HorseEntity ZERO_ROTATION_FLIPPED = new HorseEntity(0.0F, true);

	/**
	 * FULL_SIZE and HALF_SIZE become the armor and secondary models for every dimension except 2,
	 * which takes the flipped pair instead.
	 */
	public static HorseEntity FULL_SIZE = new HorseEntity(1.0F, 0);

	public static HorseEntity HALF_SIZE = new HorseEntity(0.5F, 0);

	public static HorseEntity FULL_SIZE_FLIPPED = new HorseEntity(1.0F, 1);

	public static HorseEntity HALF_SIZE_FLIPPED = new HorseEntity(0.5F, 1);

	/**
	 * bodyModel serves as both the primary and the default model and is also passed to the
	 * superclass with 0.5F; leggingsModel becomes the secondary model.
	 */
	public PlayerHeldItemRenderer(HumanoidModel bodyModel, HumanoidModel armorModel, HumanoidModel leggingsModel) {
		super(bodyModel, 0.5F);
		primaryModel = bodyModel;
		defaultModel = bodyModel;
		this.armorModel = armorModel;
		secondaryModel = leggingsModel;
	}

	/**
	 * Queries whether should render the specified pass or not.
	 */
	public int renderPass(MobEntity entity, int pass, float partialTicks) {
		// Passes map to slots in reverse: pass 0 reads slot 3 and pass 3 reads slot 0.
		ItemStack stack = entity.getArmorSlot(3 - pass);

		// An empty slot or a stack whose item is not an ItemCloth returns -1 without binding a
		// texture or changing the model.
		if (stack != null && stack.getItem() instanceof ItemCloth) {
			ItemCloth armor = (ItemCloth) stack.getItem();
			bindTexture(ArmorLayerRenderer.getEntityArmorTexture(entity, stack, pass, null));
			// Pass 2 uses the secondary model and every other pass the armor model; the
			// visibility flags below then show only the parts that the pass covers.
			BipedModel baseModel = pass == 2 ? secondaryModel : armorModel;
			baseModel.head.showModel = pass == 0;
			baseModel.headwear.showModel = pass == 0;
			baseModel.body.showModel = pass == 1 || pass == 2;
			baseModel.rightArm.showModel = pass == 1;
			baseModel.leftArm.showModel = pass == 1;
			baseModel.rightLeg.showModel = pass == 2 || pass == 3;
			baseModel.leftLeg.showModel = pass == 2 || pass == 3;
			// The hook's result, not baseModel itself, is what gets registered and receives swing
			// progress, child state and visibility from mainModel.
			BipedModel model = ArmorHooks.getArmorModel(entity, stack, pass, baseModel);
			setRenderPassModel(model);
			model.swingProgress = mainModel.swingProgress;
			model.isChild = this.mainModel.isChild;
			model.showModel = this.mainModel.showModel;
			float brightness = 1.0F;
			// A color of -1 means untinted. Any other value is split into 8-bit channels; for
			// example 0xFF8000 gives red 1.0, green about 0.502 and blue 0.0, and brightness ends
			// up holding the blue value.
			int color = armor.getColor(stack);

			if (color != -1) {
				float red = brightness * ((float) (color >> 16 & 255) / 255.0F);
				float green = brightness * ((float) (color >> 8 & 255) / 255.0F);
				brightness *= (float) (color & 255) / 255.0F;
				GL.glColor3f(red, green, brightness);

				// Tinted stacks return 16, or 31 when they have an effect; untinted stacks return
				// 1, or 15 with an effect.
				if (stack.hasEffect()) {
					return 31;
				}

				return 16;
			} else {
				GL.glColor3f(brightness, brightness, brightness);

				if (stack.hasEffect()) {
					return 15;
				}

				return 1;
			}
		} else {
			return -1;
		}
	}

	/**
	 * The cast requires every living entity passed here to be a MobEntity, otherwise a
	 * ClassCastException is thrown.
	 */
	@Override
	public int shouldRenderPass(EntityLiving living, int pass, float partialTicks) {
		return renderPass((MobEntity) living, pass, partialTicks);
	}

	public void render(Context2 state, double x, double y, double z, float yaw, float partialTicks) {
		if (state instanceof HorseRenderState) {
			// Models are swapped only for a HorseRenderState with no vehicle; in every other case
			// the models chosen by an earlier call stay in place.
			if (((HorseRenderState) state).renderState.vehicle == null) {
				int dimension = state.world.provider.dimensionId;
				if (dimension == 1) {
					mainModel = ZERO_ROTATION;
					primaryModel = ZERO_ROTATION;
					armorModel = FULL_SIZE;
					secondaryModel = HALF_SIZE;
				} else {
					if (dimension == 2) {
						mainModel = ZERO_ROTATION_FLIPPED;
						primaryModel = ZERO_ROTATION_FLIPPED;
						armorModel = FULL_SIZE_FLIPPED;
						secondaryModel = HALF_SIZE_FLIPPED;
					} else {
						((HorseRenderState) state).renderState.rotX = 0;
						((HorseRenderState) state).renderState.rotY = 0;
						((HorseRenderState) state).renderState.rotZ = 0;
						// Only this branch zeroes the three rotations, and it restores the model
						// passed to the constructor.
						mainModel = defaultModel;
						primaryModel = defaultModel;
						armorModel = FULL_SIZE;
						secondaryModel = HALF_SIZE;
					}
				}
			}
		}
		// Each pose value below is written to all three models so that the armor layers pose the
		// same way as the body.
		ItemStack mainHand = state.getMainHandItem();
		HumanoidModel armor = this.armorModel;
		HumanoidModel secondary = this.secondaryModel;
		HumanoidModel primary = this.primaryModel;
		// Example: a held item with hurtTime 5 gives pose 3, a held item with hurtTime 0 gives 1,
		// and an empty hand gives 0.
		int armPose = mainHand == null ? 0 : state.hurtTime > 0 ? 3 : 1;
		primary.rightArmPose = armPose;
		secondary.rightArmPose = armPose;
		armor.rightArmPose = armPose;
		armor = this.armorModel;
		secondary = this.secondaryModel;
		primary = this.primaryModel;
		// The offhand follows the same 0, 1 or 3 rule as the main hand.
		armPose = state.getOffhandItem() == null ? 0 : state.hurtTime > 0 ? 3 : 1;
		primary.leftArmPose = armPose;
		secondary.leftArmPose = armPose;
		armor.leftArmPose = armPose;
		armor = this.armorModel;
		secondary = this.secondaryModel;
		primary = this.primaryModel;
		// Sneaking sets armsRaised on all three models.
		boolean flag = state.isSneaking();
		primary.armsRaised = flag;
		secondary.armsRaised = flag;
		armor.armsRaised = flag;
		armor = this.armorModel;
		secondary = this.secondaryModel;
		primary = this.primaryModel;
		flag = state.isRiding();
		primary.isRiding = flag;
		secondary.isRiding = flag;
		armor.isRiding = flag;
		armor = this.armorModel;
		secondary = this.secondaryModel;
		primary = this.primaryModel;
		// isSneak is driven by the DANCING pose, not by sneaking, which sets armsRaised above.
		flag = state.pose == EntityPose.DANCING;
		primary.isSneak = flag;
		secondary.isSneak = flag;
		armor.isSneak = flag;
		armor = this.armorModel;
		secondary = this.secondaryModel;
		primary = this.primaryModel;
		flag = state.pose == EntityPose.AIMING;
		primary.isAiming = flag;
		secondary.isAiming = flag;
		armor.isAiming = flag;
		armor = this.armorModel;
		secondary = this.secondaryModel;
		primary = this.primaryModel;
		flag = state.isUsingItem();
		primary.usingItem = flag;
		secondary.usingItem = flag;
		armor.usingItem = flag;
		// The model is lowered by yOffset and by another 0.125 while sneaking.
		double renderY = y - state.yOffset;

		// Example: with y at 64.0 and yOffset at 1.62, renderY is 62.38, or 62.255 while sneaking.
		if (state.isSneaking()) {
			renderY -= 0.125D;
		}

		// After the superclass draws, only isAiming, armsRaised and both arm poses are cleared;
		// isRiding, isSneak and usingItem keep their values until the next call overwrites them.
		super.doRender(state, x, renderY, z, yaw, partialTicks);
		armor = this.armorModel;
		secondary = this.secondaryModel;
		primary = this.primaryModel;
		primary.isAiming = false;
		secondary.isAiming = false;
		armor.isAiming = false;
		armor = this.armorModel;
		secondary = this.secondaryModel;
		primary = this.primaryModel;
		primary.armsRaised = false;
		secondary.armsRaised = false;
		armor.armsRaised = false;
		armor = this.armorModel;
		secondary = this.secondaryModel;
		primary = this.primaryModel;
		primary.rightArmPose = 0;
		secondary.rightArmPose = 0;
		armor.rightArmPose = 0;
		armor = this.armorModel;
		secondary = this.secondaryModel;
		primary = this.primaryModel;
		primary.leftArmPose = 0;
		secondary.leftArmPose = 0;
		armor.leftArmPose = 0;
	}

	/**
	 * Draws three things in order: the inventory slot 0 stack at the head, the main-hand stack on
	 * the right arm and the offhand stack on the left arm. Each is wrapped in its own push and pop
	 * so that transforms do not leak between them.
	 */
	public void renderHeldItems(Context2 entity, float partialTicks) {
		super.renderEquippedItems(entity, partialTicks);
		GL.glColor3f(1.0F, 1.0F, 1.0F);
		int light = entity.getBrightnessForRender(partialTicks);
		// The packed light splits into two parts; for example 15728880 gives 15728880 % 65536 =
		// 240 and 15728880 / 65536 = 240.
		int blockLight = light % 65536;
		int skyLight = light / 65536;
		RenderHelper.setLightmapCoords(RenderHelper.lightmapTexture, blockLight, skyLight);
		GL.glColor3f(1.0F, 1.0F, 1.0F);

		// The slot 0 stack is drawn only when its item is an ItemBlock. Cube-bounded blocks, and
		// blocks whose renderer asks for the 3D block helper, also get the 0.625 scale and a 90
		// degree turn; other blocks keep the bare head transform.
		ItemStack stack = entity.inventory.getStackInSlot(0);
		boolean horseRender = entity instanceof HorseRenderState;
		float swing;
		float scale;

		if (stack != null) {
			GL.glPushMatrix();

			if (horseRender) {
				HorseRenderState pHorse = (HorseRenderState) entity;
				// On the horse state the item follows the body offset and is scaled by the body
				// part's scale after the head transform.
				GL.glTranslatef(0.0F, pHorse.renderState.getBodyOffsetY(), 0.0F);
				primaryModel.head.postRender(0.0625F);
				GL.glScalef(pHorse.renderState.model.body.scaleX, pHorse.renderState.model.body.scaleY, pHorse.renderState.model.body.scaleZ);
			} else {
				this.primaryModel.head.postRender(0.0625F);
			}
			ItemRenderable alternateRenderer = StencilRegistry.findRenderer(stack, ItemRenderable.DisplayType.EQUIPPED);
			boolean renderFullBlock = alternateRenderer != null && alternateRenderer.shouldUseRenderHelper(ItemRenderable.DisplayType.EQUIPPED, stack, ItemRenderable.RenderHelper.BLOCK_3D);

			if (stack.getItem() instanceof ItemBlock) {
				if (renderFullBlock || BlockRenderBounds.isCubeBounds(Block2.fromItem(stack.getItem()).getRenderBounds())) {
					scale = 0.625F;
					GL.glTranslatef(0.0F, -0.25F, 0.0F);
					GL.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
					GL.glScalef(scale, -scale, -scale);
				}
				renderManager.itemRenderer.renderItem(entity, stack, 0);
			}
			GL.glPopMatrix();
		}
		GL.glColor3f(1.0F, 1.0F, 1.0F);

		stack = entity.getMainHandItem();

		//Render right arm
		float offsetY = 0.0f;
		float offsetYY = 0.0f;

		if (stack != null) {
			GL.glPushMatrix();
			if(horseRender) {
				HorseRenderState pHorse = (HorseRenderState) entity;
				// Example: a right arm scaleY of 1.5 raises offsetY to 0.35, and a scale of 1.0
				// leaves it at 0.
				offsetY = (pHorse.renderState.model.rightArm.scaleY - 1f) * 0.7f;
				// The x shift grows as the arms shrink; for example a left arm scaleX of 0.5 with
				// a right arm scaleX of 1.0 gives 0.5 * 0.28 = 0.14.
				GL.glTranslatef((1.0F - pHorse.renderState.model.leftArm.scaleX) * 0.28F + (1.0F - pHorse.renderState.model.rightArm.scaleX) * 0.175F, pHorse.renderState.getBodyOffsetY(), 0.0F);
			}
			this.primaryModel.rightArm.postRender(0.0625F);
			// Hand orientation 2 moves the item to x -0.0125 instead of -0.0625.
			if (entity.getHandOrientation() == 2) {
				GL.glTranslatef(-0.0125F, 0.4375F+offsetY, 0.0625F);
			} else {
				GL.glTranslatef(-0.0625F, 0.4375F+offsetY, 0.0625F);
			}

			ItemRenderable alternateRenderer = StencilRegistry.findRenderer(stack, ItemRenderable.DisplayType.EQUIPPED);
			boolean renderFullBlock = alternateRenderer != null && alternateRenderer.shouldUseRenderHelper(ItemRenderable.DisplayType.EQUIPPED, stack, ItemRenderable.RenderHelper.BLOCK_3D);

			// plugged lets a bow use the special transform even when an alternate
			// renderer exists.
			boolean plugged = stack.getItem().getTags().contains("plug:");

			// The branch order matters. Cube-shaped blocks or 3D renderers come first, then
			// the bow, then handheld items, then other 3D renderers, then flat items. An item
			// matching several branches takes the first.
			if (stack.getItem() instanceof ItemBlock && (renderFullBlock || BlockRenderBounds.isCubeBounds(Block2.fromItem(stack.getItem()).getRenderBounds()))) {
				scale = 0.5F;
				GL.glTranslatef(0.0F, 0.1875F, -0.3125F);
				scale *= 0.75F;
				GL.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
				GL.glScalef(-scale, -scale, scale);
			} else if (stack.getItem() instanceof ItemBow && (alternateRenderer == null || plugged)) {
				scale = 0.625F;
				GL.glTranslatef(0.0F, 0.125F, 0.3125F);
				GL.glRotatef(-20.0F, 0.0F, 1.0F, 0.0F);
				GL.glScalef(scale, -scale, scale);
				GL.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
			} else if (stack.getItem().isHandheld() && !renderFullBlock) {
				scale = 0.625F;

				if (stack.getItem().isMirrored()) {
					GL.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
					GL.glTranslatef(0.0F, -0.125F, 0.0F);
				}

				// The extra rotation applies only when hurtTime is positive and armSwingLeft
				// exceeds 1.0; the right hand reads the left swing value.
				if (entity.hurtTime > 0) {
					swing = entity.animator.state.armSwingLeft;

					if (swing > 1.0F) {
						GL.glTranslatef(0.05F, 0.0F, -0.1F);
						GL.glRotatef(-50.0F, 0.0F, 1.0F, 0.0F);
						GL.glRotatef(-10.0F, 1.0F, 0.0F, 0.0F);
						GL.glRotatef(-60.0F, 0.0F, 0.0F, 1.0F);
					}
				}

				GL.glTranslatef(0.0F, 0.1875F, 0.0F);
				GL.glScalef(scale, -scale, scale);
				GL.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
			} else if (renderFullBlock) {
				scale = 0.5F;
				GL.glTranslatef(0.0F, 0.1875F, -0.3125F);
				scale *= 0.75F;
				GL.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
				GL.glScalef(-scale, -scale, scale);
			} else {
				scale = 0.375F;
				GL.glTranslatef(0.25F, 0.1875F, -0.1875F);
				GL.glScalef(scale, scale, scale);
				GL.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
				GL.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(20.0F, 0.0F, 0.0F, 1.0F);
			}
			int layer;
			// Items with several colors are drawn once per layer, with the layer count taken from
			// the damage value and each pass tinted from its own packed RGB color.
			if (stack.getItem().hasMultipleColors()) {
				for (layer = 0; layer < stack.getItem().getColorCount(stack.getDamageValue()); ++layer) {
					int color = stack.getItem().getColorAt(stack, layer);
					float red = (float) (color >> 16 & 255) / 255.0F;
					float green = (float) (color >> 8 & 255) / 255.0F;
					float blue = (float) (color & 255) / 255.0F;
					GL.glColor4f(red, green, blue, 1.0F);
					this.renderManager.itemRenderer.renderItem(entity, stack, layer);
				}
			} else {
				this.renderManager.itemRenderer.renderItem(entity, stack, 0);
			}
			GL.glPopMatrix();
		}

		// The color is reset here so that the offhand does not inherit the last layer tint from
		// the main hand.
		GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		stack = entity.getOffhandItem();

		//Render left arm
		if (stack != null) {
			GL.glPushMatrix();
			if(horseRender) {
				HorseRenderState pHorse = (HorseRenderState) entity;
				// The left arm also uses the right arm's scaleY. offsetY stays 0 when the state is
				// not a HorseRenderState, because it is only assigned inside this branch.
				offsetY = (pHorse.renderState.model.rightArm.scaleY - 1f) * 0.7f;

				// The same factors as on the right arm are negated here, so the shift goes the
				// other way along x.
				GL.glTranslatef((1.0F - pHorse.renderState.model.leftArm.scaleX) * -0.28F + (1.0F - pHorse.renderState.model.rightArm.scaleX) * -0.175F, pHorse.renderState.getBodyOffsetY(), 0.0F);
			}
			this.primaryModel.leftArm.postRender(0.0625F);
			if (entity.getHandOrientation() == 2) {
				GL.glTranslatef(0.0125F, 0.4375F+offsetY, 0.0625F);
			} else {
				GL.glTranslatef(0.0625F, 0.4375F+offsetY, 0.0625F);
			}

			ItemRenderable alternateRenderer = StencilRegistry.findRenderer(stack, ItemRenderable.DisplayType.EQUIPPED);
			boolean renderFullBlock = alternateRenderer != null && alternateRenderer.shouldUseRenderHelper(ItemRenderable.DisplayType.EQUIPPED, stack, ItemRenderable.RenderHelper.BLOCK_3D);
			Class itemClass = stack.getItem().getClass();
			boolean plugged = stack.getItem().getTags().contains("plug:");
			// Matching is by simple class name, so only classes named exactly ItemShield,
			// ItemRotatedShield or ItemClaw get the extra 0.3 shift.
			if (itemClass.getSimpleName().equals("ItemShield") || itemClass.getSimpleName().equals("ItemRotatedShield") || itemClass.getSimpleName().equals("ItemClaw"))
				GL.glTranslatef(0.3F, 0.0F, 0.0F);

			// Unlike the right hand, the block scale keeps x positive instead of negating it.
			if (stack.getItem() instanceof  ItemBlock && (renderFullBlock || BlockRenderBounds.isCubeBounds(Block2.fromItem(stack.getItem()).getRenderBounds()))) {
				scale = 0.5F;
				GL.glTranslatef(0.0F, 0.1875F, -0.3125F);
				scale *= 0.75F;
				GL.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
				GL.glScalef(scale, -scale, scale);
			} else if (stack.getItem() instanceof ItemBow && (alternateRenderer == null || plugged)) {
				scale = 0.625F;
				GL.glTranslatef(0.0F, 0.125F, 0.3125F);
				GL.glRotatef(-20.0F, 0.0F, 1.0F, 0.0F);
				GL.glScalef(scale, -scale, scale);
				GL.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
			} else if (stack.getItem().isHandheld() && !renderFullBlock) {
				scale = 0.625F;

				if (stack.getItem().isMirrored()) {
					GL.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
					GL.glTranslatef(0.0F, -0.125F, 0.0F);
				}

				// The offhand reads armSwingRight and rotates by +50 and +60 degrees, which
				// mirrors the right hand's negative angles.
				if (entity.hurtTime > 0) {
					swing = entity.animator.state.armSwingRight;

					if (swing > 1.0F) {
						GL.glTranslatef(0.05F, 0.0F, -0.1F);
						GL.glRotatef(50.0F, 0.0F, 1.0F, 0.0F);
						GL.glRotatef(-10.0F, 1.0F, 0.0F, 0.0F);
						GL.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
					}
				}

				GL.glTranslatef(0.0F, 0.1875F, 0.0F);
				GL.glScalef(scale, -scale, scale);
				GL.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
			} else {
				scale = 0.375F;
				GL.glTranslatef(0.25F, 0.1875F, -0.1875F);
				GL.glScalef(scale, scale, scale);
				GL.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
				GL.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(20.0F, 0.0F, 0.0F, 1.0F);
			}
			int layer;
			if (stack.getItem().hasMultipleColors()) {
				for (layer = 0; layer < stack.getItem().getColorCount(stack.getDamageValue()); ++layer) {
					int color = stack.getItem().getColorAt(stack, layer);
					float red = (float) (color >> 16 & 255) / 255.0F;
					float green = (float) (color >> 8 & 255) / 255.0F;
					float blue = (float) (color & 255) / 255.0F;
					GL.glColor4f(red, green, blue, 1.0F);
					this.renderManager.itemRenderer.renderItem(entity, stack, layer);
				}
			} else {
				this.renderManager.itemRenderer.renderItem(entity, stack, 0);
			}
			GL.glPopMatrix();
		}

	}

	/**
	 * Renders the equipped items.
	 */
	@Override
	public void renderEquippedItems(EntityLiving living, float partialTicks) {
		// The entity is posted on the loader bus before its held items are drawn. The cast requires every entity
		// passed here to be a Context2.
		cpw.mods.fml.common.FMLCommonHandler.instance().bus().post(new EntityRenderHolder(living, this));
		// The cast requires every entity passed here to be a Context2, otherwise a
		// ClassCastException is thrown.
		renderHeldItems((Context2)living, partialTicks);
	}

	@Override
	public void doRender(EntityLiving entity, double x, double y, double z, float yaw, float partialTicks) {
		// Both doRender overloads cast to Context2 and hand off to render, so every entity drawn
		// by this renderer must be a Context2.
		render((Context2) entity, x, y, z, yaw, partialTicks);
	}

	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		render((Context2) entity, x, y, z, yaw, partialTicks);
	}

	/**
	 * Returns the primary model as render last set it, which may be one of the shared static
	 * models rather than the one given to the constructor.
	 */
	public HumanoidModel getPrimaryModel() {
		return primaryModel;
	}

}
