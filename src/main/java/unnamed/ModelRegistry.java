/*
 * Client-only renderer that draws a player-like LivingEntity2 with a plain biped body model and
 * two inflated biped models for armor. doRender posts a MarkedSkill event and then copies
 * held-item, blocking, aiming and sneaking poses onto all three models. It lowers sneaking
 * non-local entities, draws through the LivingRenderer base, and then clears the poses, because
 * the same three model objects are reused for every entity this renderer draws. The
 * EntityLiving-typed overrides at the end cast the entity to LivingEntity2 and forward to the
 * typed methods. Several steps post EventBus2 events whose handlers can cancel or replace a step.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ModelRegistry extends LivingRenderer {
	private static final ResourceLocation steveTexture = new ResourceLocation("textures/entity/steve.png");
	/**
	 * Field initializers run after the super constructor, so this already holds the model passed
	 * to the constructor, typed as BipedModel so its parts and pose flags can be reached.
	 */
	public BipedModel mainModel = (BipedModel) super.mainModel;
	/** Second name of mainModel: the model that worn armor parts are drawn onto. */
	public BipedModel renderState = this.mainModel;
	/**
	 * Inflated by 1.0F and used for every armor pass except pass 2, so it sits outside the thinner
	 * modelArmor.
	 */
	public BipedModel modelArmorChestplate = new BipedModel(1.0F);
	/**
	 * Inflated by 0.5F and used only for pass 2, the pass that shows body and legs.
	 */
	public BipedModel modelArmor = new BipedModel(0.5F);
	private static final String CLASS_ID = "CL_00001020";

	public ModelRegistry() {
		// A 0.0F expansion gives the body an uninflated size, inside both armor models.
		this(new BipedModel(0.0F));
	}

	/** Draws with the given body model. */
	public ModelRegistry(BipedModel model) {
		super(model, 0.5F);
	}

	/**
	 * Returns -1 when the slot holds no ItemCloth, 16 after applying a dye color, and 1 after
	 * resetting the color to white. A LevelSkill handler can set lastLevel to something other than
	 * -1; that value is returned as is and the default handling is skipped. For example, pass 1
	 * reads slot 2.
	 */
	protected int shouldRenderArmorPass(LivingEntity2 entity, int pass, float partialTicks) {
		// armor slots are stored in the reverse order of the render passes
		ItemStack stack = entity.inventory.armorItemInSlot(3 - pass);
		Skill.LevelSkill event = new Skill.LevelSkill(entity, this, 3 - pass, partialTicks, stack);
		EventBus2.bus.post(event);
		if (event.lastLevel != -1) {
			return event.lastLevel;
		}
		if (stack != null && stack.getItem() instanceof ItemCloth) {
			this.bindTexture(ArmorLayerRenderer.getEntityArmorTexture(entity, stack, pass, null));
			// Only this pass's parts stay visible: pass 0 shows head and headwear, pass 1 shows
			// body and arms, pass 2 shows body and legs, and pass 3 shows legs only.
			BipedModel model = pass == 2 ? this.modelArmor : this.modelArmorChestplate;
			model.head.showModel = pass == 0;
			model.headwear.showModel = pass == 0;
			model.body.showModel = pass == 1 || pass == 2;
			model.rightArm.showModel = pass == 1;
			model.leftArm.showModel = pass == 1;
			model.rightLeg.showModel = pass == 2 || pass == 3;
			model.leftLeg.showModel = pass == 2 || pass == 3;
			// ArmorHooks may swap in another model. The swing, child and visibility copies below
			// are made on the returned model, so a replacement still follows the body's animation.
			model = ArmorHooks.getArmorModel(entity, stack, pass, model);
			this.setRenderPassModel(model);
			model.swingProgress = super.mainModel.swingProgress;
			model.isChild = super.mainModel.isChild;
			model.showModel = super.mainModel.showModel;
			ItemCloth itemarmor = (ItemCloth) stack.getItem();
			int j = itemarmor.getColor(stack);
			if (j != -1) {
				// The packed RGB color is split into bytes, each scaled to 0..1. For example,
				// 0xFF8000 gives red 1.0, green 128/255 (about 0.502) and blue 0.0.
				GL.glColor3f((j >> 16 & 255) / 255.0F,
						(j >> 8 & 255) / 255.0F,
						(j & 255) / 255.0F);
				return 16;
			} else {
				// White is set explicitly so a tint left over from an earlier dyed pass does not
				// color undyed armor.
				GL.glColor3f(1.0F, 1.0F, 1.0F);
				return 1;
			}
		}
		return -1;
	}

	protected void renderArmorOverlay(LivingEntity2 entity, int pass, float partialTicks) {
		// Uses the same reversed slot mapping as shouldRenderArmorPass and binds that item's
		// "overlay" texture variant with white color. Non-cloth items leave the state untouched.
		ItemStack stack = entity.inventory.armorItemInSlot(3 - pass);
		if (stack != null && stack.getItem() instanceof ItemCloth) {
			this.bindTexture(ArmorLayerRenderer.getEntityArmorTexture(entity, stack, pass, "overlay"));
			GL.glColor3f(1.0F, 1.0F, 1.0F);
		}
	}

	public void doRender(LivingEntity2 entity, double x, double y, double z, float entityYaw, float partialTicks) {
		// If a MarkedSkill handler cancels, nothing here runs, including the BasicSkill post at
		// the end.
		if (!EventBus2.bus.post(new Skill.MarkedSkill(entity, this, partialTicks))) {
			GL.glColor3f(1.0F, 1.0F, 1.0F);
			ItemStack itemstack = entity.inventory.getCurrentItem();
			// Right arm pose is 1 while any item is held and 0 otherwise. Blocking below raises it
			// to 3, and using a bow sets the aiming flag instead.
			this.modelArmorChestplate.rightArmPose = this.modelArmor.rightArmPose = this.mainModel.rightArmPose = itemstack != null ? 1 : 0;
			if (itemstack != null && entity.getItemInUseCount() > 0) {
				UseAction enumaction = itemstack.getUseAction();
				if (enumaction == UseAction.block) {
					this.modelArmorChestplate.rightArmPose = this.modelArmor.rightArmPose = this.mainModel.rightArmPose = 3;
				} else if (enumaction == UseAction.bow) {
					this.modelArmorChestplate.isAiming = this.modelArmor.isAiming = this.mainModel.isAiming = true;
				}
			}
			this.modelArmorChestplate.isSneak = this.modelArmor.isSneak = this.mainModel.isSneak = entity.isSneaking();
			double renderY = y - entity.yOffset;
			// The entity is lowered by 0.125 while sneaking, except for the local player.
			if (entity.isSneaking() && !(entity instanceof LocalPlayer)) {
				renderY -= 0.125D;
			}
			super.doRender(entity, x, renderY, z, entityYaw, partialTicks);
			// All three models are shared by every entity this renderer draws, so the poses are
			// cleared here. Otherwise the next entity would inherit this one's aiming, sneaking or
			// arm pose.
			this.modelArmorChestplate.isAiming = this.modelArmor.isAiming = this.mainModel.isAiming = false;
			this.modelArmorChestplate.isSneak = this.modelArmor.isSneak = this.mainModel.isSneak = false;
			this.modelArmorChestplate.rightArmPose = this.modelArmor.rightArmPose = this.mainModel.rightArmPose = 0;
			EventBus2.bus.post(new Skill.BasicSkill(entity, this, partialTicks));
		}
	}

	protected ResourceLocation getEntityTexture(LivingEntity2 entity) {
		return entity.getSkinTexture();
	}

	protected void renderEquippedItems(LivingEntity2 entity, float partialTicks) {
		// The event's canStack, canRepeat and canPersist flags gate the head item, the cape and
		// the held item separately. Cancelling the event skips all of them and the closing
		// BasicAbstractSkill post.
		Skill.AbstractSkill.MarkedAbstractSkill event = new Skill.AbstractSkill.MarkedAbstractSkill(entity, this, partialTicks);
		if (!EventBus2.bus.post(event)) {
			GL.glColor3f(1.0F, 1.0F, 1.0F);
			super.renderEquippedItems(entity, partialTicks);
			super.renderArrowsInEntity(entity, partialTicks);
			ItemStack itemstack = entity.inventory.armorItemInSlot(3);
			if (itemstack != null && event.canStack) {
				GL.glPushMatrix();
				// Moving into the head part's transform makes the worn item turn and tilt with the
				// head.
				this.mainModel.head.postRender(0.0625F);
				// A block item is drawn as a 3D block, shrunk to 0.625 and turned 90 degrees. That
				// happens when a registered EQUIPPED renderer asks for BLOCK_3D or when the
				// block's render type is a normal one. Otherwise it is drawn without that
				// transform.
				if (itemstack.getItem() instanceof ItemBlock) {
					boolean is3D = false;
					ItemRenderable renderer = StencilRegistry.findRenderer(itemstack, ItemRenderable.DisplayType.EQUIPPED);
					if (renderer != null && renderer.shouldUseRenderHelper(ItemRenderable.DisplayType.EQUIPPED, itemstack, ItemRenderable.RenderHelper.BLOCK_3D)) {
						is3D = true;
					} else if (BlockRenderBounds.isNormalRenderType(Block2.getBlockFromItem(itemstack.getItem()).getRenderType())) {
						is3D = true;
					}
					if (is3D) {
						float scale = 0.625F;
						GL.glTranslatef(0.0F, -0.25F, 0.0F);
						GL.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
						GL.glScalef(scale, -scale, -scale);
					}
					this.renderManager.itemRenderer.renderItem(entity, itemstack, 0);
				} else if (itemstack.getItem() == Items.skull) {
					// The y and z axes are negated in the scale to flip the skull into head space.
					float scale = 1.0625F;
					GL.glScalef(scale, -scale, -scale);
					GameProfile gameProfile = null;
					// The owner profile comes from a compound SkullOwner tag (type 10), or from a
					// non-empty string tag (type 8) as a profile with a null id. Otherwise the
					// profile stays null.
					if (itemstack.hasTagCompound()) {
						DataComponent nbttagcompound = itemstack.getTagCompound();
						if (nbttagcompound.hasKey("SkullOwner", 10)) {
							gameProfile = NBTUtil.readGameProfile(nbttagcompound.getCompoundTag("SkullOwner"));
						} else if (nbttagcompound.hasKey("SkullOwner", 8) && !Strings.isNullOrEmpty(nbttagcompound.getString("SkullOwner"))) {
							gameProfile = new GameProfile(null, nbttagcompound.getString("SkullOwner"));
						}
					}
					SkullRenderer.INSTANCE.renderSkull(-0.5F, 0.0F, -0.5F, 1, 180.0F, itemstack.getMetadata(), gameProfile);
				}
				GL.glPopMatrix();
			}
			// Ears are drawn only for one fixed entity name and only when hasEars is true. They
			// sample the entity's skin texture.
			if (entity.getName().equals("sample_user")) {
				if (entity.hasEars()) {
					this.bindTexture(entity.getSkinTexture());
					// The loop runs twice: i = 0 shifts x by -0.375 and i = 1 shifts it by +0.375,
					// giving one ear on each side.
					for (int i = 0; i < 2; ++i) {
						// yawDiff is the body yaw minus the head yaw, interpolated by partialTicks. The
						// rotations are undone after the translate, so each ear is placed relative
						// to the head without staying tilted with it.
						float yawDiff = entity.prevRenderYawOffset + (entity.renderYawOffset - entity.prevRenderYawOffset) * partialTicks - (entity.prevRotationYawHead + (entity.rotationYawHead - entity.prevRotationYawHead) * partialTicks);
						float pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
						GL.glPushMatrix();
						GL.glRotatef(yawDiff, 0.0F, 1.0F, 0.0F);
						GL.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
						GL.glTranslatef(0.375F * (i * 2 - 1), 0.0F, 0.0F);
						GL.glTranslatef(0.0F, -0.375F, 0.0F);
						GL.glRotatef(-pitch, 1.0F, 0.0F, 0.0F);
						GL.glRotatef(-yawDiff, 0.0F, 1.0F, 0.0F);
						// The ears are drawn at 4/3 scale.
						float scale = 1.3333334F;
						GL.glScalef(scale, scale, scale);
						this.mainModel.renderEars(0.0625F);
						GL.glPopMatrix();
					}
				}
			}
			boolean flag = entity.hasCape();
			if (event.canRepeat && flag && !entity.isInvisible() && !entity.isSneakingFlag()) {
				this.bindTexture(entity.getCapeTexture());
				GL.glPushMatrix();
				GL.glTranslatef(0.0F, 0.0F, 0.125F);
				// Each lag value is the interpolated cape-tracking position minus the interpolated
				// entity position on that axis. That difference drives how far the cape trails.
				double lagX = entity.prevRenderX + (entity.renderX - entity.prevRenderX) * partialTicks - (entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks);
				double lagY = entity.prevRenderY + (entity.renderY - entity.prevRenderY) * partialTicks - (entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks);
				double lagZ = entity.prevRenderZ + (entity.renderZ - entity.prevRenderZ) * partialTicks - (entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks);
				float headYaw = entity.prevRotationYawHead + (entity.rotationYawHead - entity.prevRotationYawHead) * partialTicks;
				double yawSin = MathHelper.sin(headYaw * (float)Math.PI / 180.0F);
				double negYawCos = -MathHelper.cos(headYaw * (float)Math.PI / 180.0F);
				// Vertical lag is scaled by 10 and clamped to [-6, 32]. For example, lagY 0.5
				// gives 5, while lagY 5 gives 50, which clamps to 32.
				float lift = (float) lagY * 10.0F;
				if (lift < -6.0F) {
					lift = -6.0F;
				}
				if (lift > 32.0F) {
					lift = 32.0F;
				}
				// The lag is projected onto the facing direction; forwardSwing is the forward swing and is
				// never negative, so the cape never swings into the body.
				float forwardSwing = (float) (lagX * yawSin + lagZ * negYawCos) * 100.0F;
				// sideSwing is the lag across the facing direction; it tilts the cape sideways
				// through the two half-angle rotations below.
				float sideSwing = (float) (lagX * negYawCos - lagZ * yawSin) * 100.0F;
				if (forwardSwing < 0.0F) {
					forwardSwing = 0.0F;
				}
				float walk = entity.prevWalkSpeed + (entity.walkSpeed - entity.prevWalkSpeed) * partialTicks;
				// The walking bob is added after the clamp, and sprinting adds another 25, so the
				// final lift can exceed 32.
				lift += MathHelper.sin((entity.prevLimbSwingAmount + (entity.limbSwingAmount - entity.prevLimbSwingAmount) * partialTicks) * 6.0F) * 32.0F * walk;
				if (entity.isSprinting()) {
					lift += 25.0F;
				}
				// Total forward tilt is 6 + forwardSwing/2 + lift degrees. For example,
				// forwardSwing 10 and lift 5 give 16 degrees.
				GL.glRotatef(6.0F + forwardSwing / 2.0F + lift, 1.0F, 0.0F, 0.0F);
				GL.glRotatef(sideSwing / 2.0F, 0.0F, 0.0F, 1.0F);
				GL.glRotatef(-sideSwing / 2.0F, 0.0F, 1.0F, 0.0F);
				GL.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
				this.mainModel.renderCape(0.0625F);
				GL.glPopMatrix();
			}
			ItemStack heldItem = entity.inventory.getCurrentItem();
			if (heldItem != null && event.canPersist) {
				GL.glPushMatrix();
				// Moving into the right arm's transform makes the held item follow the arm's
				// swing.
				this.mainModel.rightArm.postRender(0.0625F);
				GL.glTranslatef(-0.0625F, 0.4375F, 0.0625F);
				// While shieldTarget is set, a stick is drawn in place of the held item. Only the
				// local variable changes, not the inventory.
				if (entity.shieldTarget != null) {
					heldItem = new ItemStack(Items.stick);
				}
				// The use action is read only while an item is in use; otherwise it stays null and
				// the blocking pose below is skipped.
				UseAction enumaction = null;
				if (entity.getItemInUseCount() > 0) {
					enumaction = heldItem.getUseAction();
				}
				boolean is3D = false;
				// Unlike the head-item check, the BLOCK_3D renderer test here applies to any item.
				// The render-type fallback applies only to ItemBlock.
				ItemRenderable renderer = StencilRegistry.findRenderer(heldItem, ItemRenderable.DisplayType.EQUIPPED);
				if (renderer != null && renderer.shouldUseRenderHelper(ItemRenderable.DisplayType.EQUIPPED, heldItem, ItemRenderable.RenderHelper.BLOCK_3D)) {
					is3D = true;
				} else if (heldItem.getItem() instanceof ItemBlock && BlockRenderBounds.isNormalRenderType(Block2.getBlockFromItem(heldItem.getItem()).getRenderType())) {
					is3D = true;
				}
				if (is3D) {
					float scale = 0.5F;
					GL.glTranslatef(0.0F, 0.1875F, -0.3125F);
					// The resulting block scale is 0.5 * 0.75 = 0.375.
					scale *= 0.75F;
					GL.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
					GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
					GL.glScalef(-scale, -scale, scale);
				} else if (heldItem.getItem() == Items.bow) {
					float scale = 0.625F;
					GL.glTranslatef(0.0F, 0.125F, 0.3125F);
					GL.glRotatef(-20.0F, 0.0F, 1.0F, 0.0F);
					GL.glScalef(scale, -scale, scale);
					GL.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
					GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
				} else if (heldItem.getItem().isFull3D()) {
					float scale = 0.625F;
					// shouldRotate items are flipped 180 degrees about Z before the common full-3D
					// transform.
					if (heldItem.getItem().shouldRotate()) {
						GL.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
						GL.glTranslatef(0.0F, -0.125F, 0.0F);
					}
					if (entity.getItemInUseCount() > 0 && enumaction == UseAction.block) {
						GL.glTranslatef(0.05F, 0.0F, -0.1F);
						GL.glRotatef(-50.0F, 0.0F, 1.0F, 0.0F);
						GL.glRotatef(-10.0F, 1.0F, 0.0F, 0.0F);
						GL.glRotatef(-60.0F, 0.0F, 0.0F, 1.0F);
					}
					GL.glTranslatef(0.0F, 0.1875F, 0.0F);
					GL.glScalef(scale, -scale, scale);
					GL.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
					GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
				} else {
					float scale = 0.375F;
					GL.glTranslatef(0.25F, 0.1875F, -0.1875F);
					GL.glScalef(scale, scale, scale);
					GL.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
					GL.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
					GL.glRotatef(20.0F, 0.0F, 0.0F, 1.0F);
				}
				// Multi-pass items are drawn once per pass, each tinted with that pass's color.
				// Single-pass items use the pass-0 color; for example, 0xFFFFFF draws untinted.
				if (heldItem.getItem().requiresMultipleRenderPasses()) {
					for (int k = 0; k < heldItem.getItem().getRenderPasses(heldItem.getMetadata()); ++k) {
						int i = heldItem.getItem().getColor(heldItem, k);
						GL.glColor4f((i >> 16 & 255) / 255.0F,
								(i >> 8 & 255) / 255.0F,
								(i & 255) / 255.0F,
								1.0F);
						this.renderManager.itemRenderer.renderItem(entity, heldItem, k);
					}
				} else {
					int j = heldItem.getItem().getColor(heldItem, 0);
					float red = (j >> 16 & 255) / 255.0F;
					float green = (j >> 8 & 255) / 255.0F;
					float blue = (j & 255) / 255.0F;
					GL.glColor4f(red, green, blue, 1.0F);
					this.renderManager.itemRenderer.renderItem(entity, heldItem, 0);
				}
				GL.glPopMatrix();
			}
			EventBus2.bus.post(new Skill.AbstractSkill.BasicAbstractSkill(entity, this, partialTicks));
		}
	}

	protected void preRenderCallback(LivingEntity2 entity, float partialTicks) {
		// Shrinks the whole model uniformly to 15/16 size.
		float scale = 0.9375F;
		GL.glScalef(scale, scale, scale);
	}

	protected void renderLivingLabel(LivingEntity2 entity, double x, double y, double z, String str, float partialTicks, double distance) {
		// Within the distance limit, the score objective in display slot 2 is drawn as "score
		// name", 1.5 lower while sleeping. y is then raised before the regular label is drawn by
		// the base.
		if (distance < 100.0D) {
			AbstractSlotModel scoreboard = entity.getScoreboard();
			ModelItem scoreobjective = scoreboard.getObjectiveInSlot(2);
			if (scoreobjective != null) {
				ItemNode score = scoreboard.getOrCreateScore(entity.getName(), scoreobjective);
				if (entity.isPlayerSleeping()) {
					this.renderLabel(entity, score.getScore() + " " + scoreobjective.getDisplayName(), x, y - 1.5D, z, 64);
				} else {
					this.renderLabel(entity, score.getScore() + " " + scoreobjective.getDisplayName(), x, y, z, 64);
				}
				y += (this.getFontRenderer().fontHeight * 1.15F * partialTicks);
			}
		}
		super.renderLivingLabel(entity, x, y, z, str, partialTicks, distance);
	}

	public void renderFirstPersonArm(PlayerEntity2 player) {
		float brightness = 1.0F;
		GL.glColor3f(brightness, brightness, brightness);
		// Resetting swing and passing zero angles poses the arm at rest before only the right arm
		// is drawn at 1/16 scale.
		this.mainModel.swingProgress = 0.0F;
		this.mainModel.setRotationAngles(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, player);
		this.mainModel.rightArm.render(0.0625F);
	}

	protected void renderLivingAt(LivingEntity2 entity, double x, double y, double z) {
		// A sleeping entity that asks for it is moved by its sleep offsets before placement.
		if (entity.shouldOffsetSleep() && entity.isPlayerSleeping()) {
			super.renderLivingAt(entity, x + entity.sleepOffsetX, y + entity.sleepOffsetY, z + entity.sleepOffsetZ);
		} else {
			super.renderLivingAt(entity, x, y, z);
		}
	}

	protected void rotateCorpse(LivingEntity2 entity, float rotationBob, float rotationYaw, float partialTicks) {
		if (entity.shouldOffsetSleep() && entity.isPlayerSleeping()) {
			// In bed, the body is turned to the bed's orientation, given the flip rotation, and
			// turned a further 270 degrees about Y, instead of using the base rotations.
			GL.glRotatef(entity.getBedOrientationDegrees(), 0.0F, 1.0F, 0.0F);
			GL.glRotatef(this.getFlipRotation((EntityLiving) entity), 0.0F, 0.0F, 1.0F);
			GL.glRotatef(270.0F, 0.0F, 1.0F, 0.0F);
		} else {
			super.applyRotations(entity, rotationBob, rotationYaw, partialTicks);
		}
	}

	@Override
	public void renderLivingLabel(EntityLiving entity, double x, double y, double z, String str, float partialTicks, double distance) {
		this.renderLivingLabel((LivingEntity2) entity, x, y, z, str, partialTicks, distance);
	}

	@Override
	public void preRenderCallback(EntityLiving entity, float partialTicks) {
		this.preRenderCallback((LivingEntity2) entity, partialTicks);
	}

	@Override
	public void renderPassOverlay(EntityLiving entity, int pass, float partialTicks) {
		this.renderArmorOverlay((LivingEntity2) entity, pass, partialTicks);
	}

	@Override
	public int shouldRenderPass(EntityLiving entity, int pass, float partialTicks) {
		return this.shouldRenderArmorPass((LivingEntity2) entity, pass, partialTicks);
	}

	/** Then the worn parts of the game's armor go onto the body, drawn by their handlers. */
	@Override
	public void renderEquippedItems(EntityLiving entity, float partialTicks) {
		this.renderEquippedItems((LivingEntity2) entity, partialTicks);
		// The PositionedShader event is posted even when the typed method's event cancelled all
		// equipped-item drawing.
		EventBus2.bus.post(new PositionedShader((LivingEntity2) entity, this, -1));
	}

	@Override
	public void applyRotations(EntityLiving entity, float rotationBob, float rotationYaw, float partialTicks) {
		this.rotateCorpse((LivingEntity2) entity, rotationBob, rotationYaw, partialTicks);
	}

	@Override
	public void renderLivingAt(EntityLiving entity, double x, double y, double z) {
		this.renderLivingAt((LivingEntity2) entity, x, y, z);
	}

	@Override
	public void doRender(EntityLiving entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.doRender((LivingEntity2) entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	public ResourceLocation getTexture(Entity entity) {
		return this.getEntityTexture((LivingEntity2) entity);
	}

	/** A player is drawn unless a handler of its render event cancels it. */
	@Override
	public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		// This Pre event is the first cancellation point; the typed doRender then posts
		// MarkedSkill as a second one.
		if (!EventBus2.bus.post(new PlayerRenderEvent.Pre((LivingEntity2) entity, this))) {
			this.doRender((LivingEntity2) entity, x, y, z, entityYaw, partialTicks);
		}
	}
}
