package unnamed;

public class PlayerHeldItemRenderer extends PlayerRenderer {

	/**
	 * The main player model used to render the player.
	 */
	public HumanoidModel primaryModel;

	public HumanoidModel offhandModel;

	public HumanoidModel secondaryModel;

	public HumanoidModel defaultModel;

	/**
	 * These presets are shared statics, so every instance of this renderer that switches to them
	 * mutates the same model objects.
	 */
	public static HorseEntity ZERO_ROTATION = new HorseEntity(0.0F, false);

	public static HorseEntity ZERO_ROTATION_FLIPPED = new HorseEntity(0.0F, true);

	public static HorseEntity FULL_SIZE = new HorseEntity(1.0F, 0);

	public static HorseEntity HALF_SIZE = new HorseEntity(0.5F, 0);

	public static HorseEntity FULL_SIZE_FLIPPED = new HorseEntity(1.0F, 1);

	public static HorseEntity HALF_SIZE_FLIPPED = new HorseEntity(0.5F, 1);

	/**
	 * The first model starts as both primaryModel and defaultModel, so the fallback branch of
	 * render can restore it after a preset has replaced it.
	 */
	public PlayerHeldItemRenderer(HumanoidModel par1ModelBiped, HumanoidModel par2ModelBiped, HumanoidModel par3ModelBiped) {
		super(par1ModelBiped, 0.5F);
		primaryModel = par1ModelBiped;
		defaultModel = par1ModelBiped;
		offhandModel = par2ModelBiped;
		secondaryModel = par3ModelBiped;
	}

	/**
	 * Queries whether should render the specified pass or not.
	 */
	public int renderPass(MobEntity par1EntityLiving, int par2, float par3) {
		// Armor slots are indexed in reverse of the pass number: pass 0 reads slot 3 and pass 3
		// reads slot 0.
		ItemStack var4 = par1EntityLiving.getArmorSlot(3 - par2);

		if (var4 != null && var4.getItem() instanceof ItemCloth) {
			ItemCloth var7 = (ItemCloth) var4.getItem();
			bindTexture(ArmorLayerRenderer.getEntityArmorTexture(par1EntityLiving, var4, par2, null));
			// Pass 2 uses the secondary model and every other pass the offhand model; the
			// visibility flags below then show only the parts that the pass covers.
			BipedModel var6 = par2 == 2 ? secondaryModel : offhandModel;
			var6.head.showModel = par2 == 0;
			var6.headwear.showModel = par2 == 0;
			var6.body.showModel = par2 == 1 || par2 == 2;
			var6.rightArm.showModel = par2 == 1;
			var6.leftArm.showModel = par2 == 1;
			var6.rightLeg.showModel = par2 == 2 || par2 == 3;
			var6.leftLeg.showModel = par2 == 2 || par2 == 3;
			BipedModel model = ArmorHooks.getArmorModel(par1EntityLiving, var4, par2, var6);
			setRenderPassModel(model);
			model.swingProgress = mainModel.swingProgress;
			model.isChild = this.mainModel.isChild;
			model.showModel = this.mainModel.showModel;
			float var8 = 1.0F;
			int var12 = var7.getColor(var4);

			// A color of -1 means untinted. Otherwise the packed RGB is split into channels, for
			// example 0xFF8000 gives 1.0, about 0.502 and 0.0.
			if (var12 != -1) {
				float var10 = var8 * ((float) (var12 >> 16 & 255) / 255.0F);
				float var11 = var8 * ((float) (var12 >> 8 & 255) / 255.0F);
				var8 *= (float) (var12 & 255) / 255.0F;
				GL.glColor3f(var10, var11, var8);

				if (var4.hasEffect()) {
					// The return value is a pass flag for the caller: 31 or 16 for tinted armor
					// and 15 or 1 for untinted, with the higher value in each pair when the stack
					// has an effect. -1 means nothing is drawn this pass.
					return 31;
				}

				return 16;
			} else {
				GL.glColor3f(var8, var8, var8);

				if (var4.hasEffect()) {
					return 15;
				}

				return 1;
			}
		} else {
			return -1;
		}
	}

	@Override
	public int shouldRenderPass(EntityLiving par1Entity, int par2, float par3) {
		return renderPass((MobEntity) par1Entity, par2, par3);
	}

	public void render(Context2 par1EntityHorse2, double par2, double par4, double par6, float par8, float par9) {
		if (par1EntityHorse2 instanceof HorseRenderState) {
			// The model swap only happens when renderState.vehicle is null; otherwise whatever
			// models the previous call left in place are reused, because these fields persist
			// across calls.
			if (((HorseRenderState) par1EntityHorse2).renderState.vehicle == null) {
				int world = par1EntityHorse2.world.provider.dimensionId;
				// Dimension 1 and 2 select the static preset models; every other dimension zeroes
				// the render-state rotation and restores the models given to the constructor.
				if (world == 1) {
					mainModel = ZERO_ROTATION;
					primaryModel = ZERO_ROTATION;
					offhandModel = FULL_SIZE;
					secondaryModel = HALF_SIZE;
				} else {
					if (world == 2) {
						mainModel = ZERO_ROTATION_FLIPPED;
						primaryModel = ZERO_ROTATION_FLIPPED;
						offhandModel = FULL_SIZE_FLIPPED;
						secondaryModel = HALF_SIZE_FLIPPED;
					} else {
						((HorseRenderState) par1EntityHorse2).renderState.rotX = 0;
						((HorseRenderState) par1EntityHorse2).renderState.rotY = 0;
						((HorseRenderState) par1EntityHorse2).renderState.rotZ = 0;
						mainModel = defaultModel;
						primaryModel = defaultModel;
						offhandModel = FULL_SIZE;
						secondaryModel = HALF_SIZE;
					}
				}
			}
		}
		ItemStack var10 = par1EntityHorse2.getMainHandItem();
		HumanoidModel var11 = this.offhandModel;
		HumanoidModel var12 = this.secondaryModel;
		HumanoidModel var13 = this.primaryModel;
		// Arm pose is 0 with an empty hand, 3 while hurtTime is positive, and 1 otherwise. The
		// same value goes to all three models so armor layers stay aligned with the body.
		int var14 = var10 == null ? 0 : par1EntityHorse2.hurtTime > 0 ? 3 : 1;
		var13.rightArmPose = var14;
		var12.rightArmPose = var14;
		var11.rightArmPose = var14;
		var11 = this.offhandModel;
		var12 = this.secondaryModel;
		var13 = this.primaryModel;
		var14 = par1EntityHorse2.getOffhandItem() == null ? 0 : par1EntityHorse2.hurtTime > 0 ? 3 : 1;
		var13.leftArmPose = var14;
		var12.leftArmPose = var14;
		var11.leftArmPose = var14;
		var11 = this.offhandModel;
		var12 = this.secondaryModel;
		var13 = this.primaryModel;
		boolean var15 = par1EntityHorse2.isSneaking();
		var13.armsRaised = var15;
		var12.armsRaised = var15;
		var11.armsRaised = var15;
		var11 = this.offhandModel;
		var12 = this.secondaryModel;
		var13 = this.primaryModel;
		var15 = par1EntityHorse2.isRiding();
		var13.isRiding = var15;
		var12.isRiding = var15;
		var11.isRiding = var15;
		var11 = this.offhandModel;
		var12 = this.secondaryModel;
		var13 = this.primaryModel;
		// isSneak is driven by the DANCING pose, not by sneaking, which sets armsRaised above.
		var15 = par1EntityHorse2.pose == EntityPose.DANCING;
		var13.isSneak = var15;
		var12.isSneak = var15;
		var11.isSneak = var15;
		var11 = this.offhandModel;
		var12 = this.secondaryModel;
		var13 = this.primaryModel;
		var15 = par1EntityHorse2.pose == EntityPose.AIMING;
		var13.isAiming = var15;
		var12.isAiming = var15;
		var11.isAiming = var15;
		var11 = this.offhandModel;
		var12 = this.secondaryModel;
		var13 = this.primaryModel;
		var15 = par1EntityHorse2.isUsingItem();
		var13.usingItem = var15;
		var12.usingItem = var15;
		var11.usingItem = var15;
		// The model is lowered by yOffset and by another 0.125 while sneaking.
		double var16 = par4 - par1EntityHorse2.yOffset;

		if (par1EntityHorse2.isSneaking()) {
			var16 -= 0.125D;
		}

		super.doRender(par1EntityHorse2, par2, var16, par6, par8, par9);
		var11 = this.offhandModel;
		var12 = this.secondaryModel;
		var13 = this.primaryModel;
		// The transient flags are reset after drawing so they cannot leak into the next entity
		// that shares these models. isRiding, isSneak and usingItem are not reset here and are
		// always overwritten on the next call.
		var13.isAiming = false;
		var12.isAiming = false;
		var11.isAiming = false;
		var11 = this.offhandModel;
		var12 = this.secondaryModel;
		var13 = this.primaryModel;
		var13.armsRaised = false;
		var12.armsRaised = false;
		var11.armsRaised = false;
		var11 = this.offhandModel;
		var12 = this.secondaryModel;
		var13 = this.primaryModel;
		var13.rightArmPose = 0;
		var12.rightArmPose = 0;
		var11.rightArmPose = 0;
		var11 = this.offhandModel;
		var12 = this.secondaryModel;
		var13 = this.primaryModel;
		var13.leftArmPose = 0;
		var12.leftArmPose = 0;
		var11.leftArmPose = 0;
	}

	public void renderHeldItems(Context2 par1EntityLiving, float par2) {
		super.renderEquippedItems(par1EntityLiving, par2);
		GL.glColor3f(1.0F, 1.0F, 1.0F);
		int var5 = par1EntityLiving.getBrightnessForRender(par2);
		// The packed light value holds two channels: the remainder mod 65536 and the quotient. For
		// example, 0x00F000A0 gives 160 and 240.
		int var6 = var5 % 65536;
		int var7 = var5 / 65536;
		RenderHelper.setLightmapCoords(RenderHelper.lightmapTexture, var6, var7);
		GL.glColor3f(1.0F, 1.0F, 1.0F);

		// Slot 0 is drawn on the head. It is drawn only for blocks: a non-block item in this slot
		// is skipped.
		ItemStack var4 = par1EntityLiving.inventory.getStackInSlot(0);
		boolean horseRender = par1EntityLiving instanceof HorseRenderState;
		float var7a;
		float var8;

		if (var4 != null) {
			GL.glPushMatrix();

			if (horseRender) {
				HorseRenderState pHorse = (HorseRenderState) par1EntityLiving;
				GL.glTranslatef(0.0F, pHorse.renderState.getBodyOffsetY(), 0.0F);
				// 0.0625 is one model pixel, 1/16 of a unit, which converts the part's pixel
				// offsets to world units.
				primaryModel.head.postRender(0.0625F);
				GL.glScalef(pHorse.renderState.model.body.scaleX, pHorse.renderState.model.body.scaleY, pHorse.renderState.model.body.scaleZ);
			} else {
				this.primaryModel.head.postRender(0.0625F);
			}
			ItemRenderable alternateRenderer = StencilRegistry.findRenderer(var4, ItemRenderable.DisplayType.EQUIPPED);
			boolean renderFullBlock = alternateRenderer != null && alternateRenderer.shouldUseRenderHelper(ItemRenderable.DisplayType.EQUIPPED, var4, ItemRenderable.RenderHelper.BLOCK_3D);

			if (var4.getItem() instanceof ItemBlock) {
				if (renderFullBlock || BlockRenderBounds.isCubeBounds(Block2.fromItem(var4.getItem()).getRenderBounds())) {
					var8 = 0.625F;
					GL.glTranslatef(0.0F, -0.25F, 0.0F);
					GL.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
					GL.glScalef(var8, -var8, -var8);
				}
				renderManager.itemRenderer.renderItem(par1EntityLiving, var4, 0);
			}
			GL.glPopMatrix();
		}
		GL.glColor3f(1.0F, 1.0F, 1.0F);

		var4 = par1EntityLiving.getMainHandItem();

		//Render right arm
		float offsetY = 0.0f;
		float offsetYY = 0.0f;

		if (var4 != null) {
			GL.glPushMatrix();
			if(horseRender) {
				HorseRenderState pHorse = (HorseRenderState) par1EntityLiving;
				// offsetY follows the right arm's Y scale and is reused for the left arm too. For
				// example, a scaleY of 1.5 gives 0.35.
				offsetY = (pHorse.renderState.model.rightArm.scaleY - 1f) * 0.7f;
				// This shifts the item sideways to make up for the arm scales. With both scales at
				// 1 the shift is 0. The left arm uses the same terms negated.
				GL.glTranslatef((1.0F - pHorse.renderState.model.leftArm.scaleX) * 0.28F + (1.0F - pHorse.renderState.model.rightArm.scaleX) * 0.175F, pHorse.renderState.getBodyOffsetY(), 0.0F);
			}
			this.primaryModel.rightArm.postRender(0.0625F);
			if (par1EntityLiving.getHandOrientation() == 2) {
				GL.glTranslatef(-0.0125F, 0.4375F+offsetY, 0.0625F);
			} else {
				GL.glTranslatef(-0.0625F, 0.4375F+offsetY, 0.0625F);
			}

			ItemRenderable alternateRenderer = StencilRegistry.findRenderer(var4, ItemRenderable.DisplayType.EQUIPPED);
			boolean renderFullBlock = alternateRenderer != null && alternateRenderer.shouldUseRenderHelper(ItemRenderable.DisplayType.EQUIPPED, var4, ItemRenderable.RenderHelper.BLOCK_3D);

			// plugged lets a bow use the special transform even when an alternate
			// renderer exists.
			boolean plugged = var4.getItem().getTags().contains("plug:");

			// The branch order matters. Cube-shaped blocks or 3D renderers come first, then
			// the bow, then handheld items, then other 3D renderers, then flat items. An item
			// matching several branches takes the first.
			if (var4.getItem() instanceof ItemBlock && (renderFullBlock || BlockRenderBounds.isCubeBounds(Block2.fromItem(var4.getItem()).getRenderBounds()))) {
				var8 = 0.5F;
				GL.glTranslatef(0.0F, 0.1875F, -0.3125F);
				var8 *= 0.75F;
				GL.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
				GL.glScalef(-var8, -var8, var8);
			} else if (var4.getItem() instanceof ItemBow && (alternateRenderer == null || plugged)) {
				var8 = 0.625F;
				GL.glTranslatef(0.0F, 0.125F, 0.3125F);
				GL.glRotatef(-20.0F, 0.0F, 1.0F, 0.0F);
				GL.glScalef(var8, -var8, var8);
				GL.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
			} else if (var4.getItem().isHandheld() && !renderFullBlock) {
				var8 = 0.625F;

				if (var4.getItem().isMirrored()) {
					GL.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
					GL.glTranslatef(0.0F, -0.125F, 0.0F);
				}

				// The extra swing pose applies only while hurt and once the swing value passes
				// 1.0. The right hand reads armSwingLeft and the left hand reads armSwingRight.
				if (par1EntityLiving.hurtTime > 0) {
					var7a = par1EntityLiving.animator.state.armSwingLeft;

					if (var7a > 1.0F) {
						GL.glTranslatef(0.05F, 0.0F, -0.1F);
						GL.glRotatef(-50.0F, 0.0F, 1.0F, 0.0F);
						GL.glRotatef(-10.0F, 1.0F, 0.0F, 0.0F);
						GL.glRotatef(-60.0F, 0.0F, 0.0F, 1.0F);
					}
				}

				GL.glTranslatef(0.0F, 0.1875F, 0.0F);
				GL.glScalef(var8, -var8, var8);
				GL.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
			} else if (renderFullBlock) {
				var8 = 0.5F;
				GL.glTranslatef(0.0F, 0.1875F, -0.3125F);
				var8 *= 0.75F;
				GL.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
				GL.glScalef(-var8, -var8, var8);
			} else {
				var8 = 0.375F;
				GL.glTranslatef(0.25F, 0.1875F, -0.1875F);
				GL.glScalef(var8, var8, var8);
				GL.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
				GL.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(20.0F, 0.0F, 0.0F, 1.0F);
			}
			int var9;
			if (var4.getItem().hasMultipleColors()) {
				// Each color layer is drawn as a separate pass with its own tint. The layer count
				// depends on the damage value.
				for (var9 = 0; var9 < var4.getItem().getColorCount(var4.getDamageValue()); ++var9) {
					int var10 = var4.getItem().getColorAt(var4, var9);
					float var11 = (float) (var10 >> 16 & 255) / 255.0F;
					float var12 = (float) (var10 >> 8 & 255) / 255.0F;
					float var13 = (float) (var10 & 255) / 255.0F;
					GL.glColor4f(var11, var12, var13, 1.0F);
					this.renderManager.itemRenderer.renderItem(par1EntityLiving, var4, var9);
				}
			} else {
				this.renderManager.itemRenderer.renderItem(par1EntityLiving, var4, 0);
			}
			GL.glPopMatrix();
		}

		GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		var4 = par1EntityLiving.getOffhandItem();

		//Render left arm
		if (var4 != null) {
			GL.glPushMatrix();
			if(horseRender) {
				HorseRenderState pHorse = (HorseRenderState) par1EntityLiving;
				offsetY = (pHorse.renderState.model.rightArm.scaleY - 1f) * 0.7f;

				GL.glTranslatef((1.0F - pHorse.renderState.model.leftArm.scaleX) * -0.28F + (1.0F - pHorse.renderState.model.rightArm.scaleX) * -0.175F, pHorse.renderState.getBodyOffsetY(), 0.0F);
			}
			this.primaryModel.leftArm.postRender(0.0625F);
			if (par1EntityLiving.getHandOrientation() == 2) {
				GL.glTranslatef(0.0125F, 0.4375F+offsetY, 0.0625F);
			} else {
				GL.glTranslatef(0.0625F, 0.4375F+offsetY, 0.0625F);
			}

			ItemRenderable alternateRenderer = StencilRegistry.findRenderer(var4, ItemRenderable.DisplayType.EQUIPPED);
			boolean renderFullBlock = alternateRenderer != null && alternateRenderer.shouldUseRenderHelper(ItemRenderable.DisplayType.EQUIPPED, var4, ItemRenderable.RenderHelper.BLOCK_3D);
			Class itemClass = var4.getItem().getClass();
			boolean plugged = var4.getItem().getTags().contains("plug:");
			// These item kinds are matched by simple class name, so renaming the classes silently
			// drops the 0.3 shift.
			if (itemClass.getSimpleName().equals("ItemShield") || itemClass.getSimpleName().equals("ItemRotatedShield") || itemClass.getSimpleName().equals("ItemClaw"))
				GL.glTranslatef(0.3F, 0.0F, 0.0F);

			if (var4.getItem() instanceof  ItemBlock && (renderFullBlock || BlockRenderBounds.isCubeBounds(Block2.fromItem(var4.getItem()).getRenderBounds()))) {
				var8 = 0.5F;
				GL.glTranslatef(0.0F, 0.1875F, -0.3125F);
				var8 *= 0.75F;
				GL.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
				// Unlike the right hand, X is not negated here, which mirrors the block for the
				// left side.
				GL.glScalef(var8, -var8, var8);
			} else if (var4.getItem() instanceof ItemBow && (alternateRenderer == null || plugged)) {
				var8 = 0.625F;
				GL.glTranslatef(0.0F, 0.125F, 0.3125F);
				GL.glRotatef(-20.0F, 0.0F, 1.0F, 0.0F);
				GL.glScalef(var8, -var8, var8);
				GL.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
			} else if (var4.getItem().isHandheld() && !renderFullBlock) {
				var8 = 0.625F;

				if (var4.getItem().isMirrored()) {
					GL.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
					GL.glTranslatef(0.0F, -0.125F, 0.0F);
				}

				if (par1EntityLiving.hurtTime > 0) {
					var7a = par1EntityLiving.animator.state.armSwingRight;

					if (var7a > 1.0F) {
						GL.glTranslatef(0.05F, 0.0F, -0.1F);
						GL.glRotatef(50.0F, 0.0F, 1.0F, 0.0F);
						GL.glRotatef(-10.0F, 1.0F, 0.0F, 0.0F);
						GL.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
					}
				}

				GL.glTranslatef(0.0F, 0.1875F, 0.0F);
				GL.glScalef(var8, -var8, var8);
				GL.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
			} else {
				var8 = 0.375F;
				GL.glTranslatef(0.25F, 0.1875F, -0.1875F);
				GL.glScalef(var8, var8, var8);
				GL.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
				GL.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(20.0F, 0.0F, 0.0F, 1.0F);
			}
			int var9;
			if (var4.getItem().hasMultipleColors()) {
				for (var9 = 0; var9 < var4.getItem().getColorCount(var4.getDamageValue()); ++var9) {
					int var10 = var4.getItem().getColorAt(var4, var9);
					float var11 = (float) (var10 >> 16 & 255) / 255.0F;
					float var12 = (float) (var10 >> 8 & 255) / 255.0F;
					float var13 = (float) (var10 & 255) / 255.0F;
					GL.glColor4f(var11, var12, var13, 1.0F);
					this.renderManager.itemRenderer.renderItem(par1EntityLiving, var4, var9);
				}
			} else {
				this.renderManager.itemRenderer.renderItem(par1EntityLiving, var4, 0);
			}
			GL.glPopMatrix();
		}

	}

	/**
	 * Renders the equipped items.
	 */
	@Override
	public void renderEquippedItems(EntityLiving par1Entity, float par2) {
		// The entity is posted on the loader bus before its held items are drawn. The cast requires every entity
		// passed here to be a Context2.
		cpw.mods.fml.common.FMLCommonHandler.instance().bus().post(new EntityRenderHolder(par1Entity, this));
		renderHeldItems((Context2)par1Entity, par2);
	}

	@Override
	public void doRender(EntityLiving par1EntityLiving, double par2, double par4, double par6, float par8, float par9) {
		render((Context2) par1EntityLiving, par2, par4, par6, par8, par9);
	}

	@Override
	public void doRender(Entity par1Entity, double par2, double par4, double par6, float par8, float par9) {
		render((Context2) par1Entity, par2, par4, par6, par8, par9);
	}

	public HumanoidModel getPrimaryModel() {
		return primaryModel;
	}

}
