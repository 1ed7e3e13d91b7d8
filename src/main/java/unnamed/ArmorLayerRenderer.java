/*
 * Renders a humanoid mob along with its worn armor and the items on its head and in its hand.
 * doRender sets arm-pose and sneak flags on the body model and both armor models, lowers a
 * sneaking mob, lets the base renderer draw, then clears those flags. For each armor pass,
 * shouldRenderPass picks the slot, binds a texture from getEntityArmorTexture, shows only the body
 * parts that pass covers and applies the armor tint. renderHeldItems then places the head item and
 * the held item using the head and right-arm transforms. Each texture path is built into a
 * ResourceLocation once and kept in a shared cache.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;

import java.util.Map;

public class ArmorLayerRenderer extends RenderLiving {

    /**
     * Main body model. Its head and right-arm transforms place worn and held items, and it gets
     * the same pose flags as the two armor models.
     */
    public BipedModel modelArmor;

    /**
     * Set to 1.0F by the two-argument constructor.
     */
    public float armorScale;

    /**
     * Model drawn for armor passes 0, 1 and 3: the head, the body with arms, and the legs alone.
     */
    public BipedModel innerArmorModel;

    /**
     * Model drawn for armor pass 2, which shows the body and legs and uses layer-2 textures.
     */
    public BipedModel outerArmorModel;

    /** The body model in use; subclasses that switch bodies set it. */
    public MobModel currentModel;

    /**
     * Shared by both texture lookups. It maps a texture path string to the ResourceLocation built
     * for it, so each path is built once and then reused.
     */
    public static Map textureCache = Maps.newHashMap();

    /**
     * Indexed by ItemCloth.materialIndex, which must be 0 to 4 or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] MATERIAL_NAMES = {"leather", "chainmail", "iron", "diamond", "gold"};

    public ArmorLayerRenderer(BipedModel modelArmor, float shadowSize) {
        this(modelArmor, shadowSize, 1.0F);
    }

    public ArmorLayerRenderer(BipedModel modelArmor, float shadowSize, float armorScale) {
        super(modelArmor, shadowSize);
        this.modelArmor = modelArmor;
        this.currentModel = modelArmor;
        this.armorScale = armorScale;
        // Because initModels runs inside the constructor, a subclass override of it runs before
        // that subclass's own field initializers.
        initModels();
    }

    public void initModels() {
        innerArmorModel = new BipedModel(1.0F);
        outerArmorModel = new BipedModel(0.5F);
    }

    /**
     * Builds the same default path as getEntityArmorTexture but skips ArmorHooks, so no entity or
     * stack can change it. The result goes into the same cache.
     */
    @Deprecated
    public static ResourceLocation getArmorTexture(ItemCloth item, int pass) {
        return getArmorTexture(item, pass, null);
    }

    @Deprecated
    public static ResourceLocation getArmorTexture(ItemCloth item, int pass, String materialType) {
        // Example: materialIndex 2, pass 2 and materialType "overlay" give
        // textures/models/armor/iron_layer_2_overlay.png. materialIndex 0, pass 3 and null give
        // leather_layer_1.png, because every pass except 2 maps to layer 1.
        String tex = String.format("textures/models/armor/%s_layer_%d%s.png", new Object[]{MATERIAL_NAMES[item.materialIndex], Integer.valueOf(pass == 2 ? 2 : 1), materialType == null ? "" : String.format("_%s", new Object[]{materialType})});

        ResourceLocation resourcelocation = (ResourceLocation) textureCache.get(tex);

        // On a miss the new location is stored under its path, so later calls with that path
        // return the same instance.
        if (resourcelocation == null) {
            resourcelocation = new ResourceLocation(tex);
            textureCache.put(tex, resourcelocation);
        }

        return resourcelocation;
    }

    // Returns -1 when nothing is worn in the slot, 16 for tinted armor and 1 otherwise.
    public int shouldRenderPass(MobEntity entity, int pass, float partialTicks) {
        // Passes count down the armor slots: pass 0 reads slot 3, pass 1 reads slot 2, pass 2
        // reads slot 1 and pass 3 reads slot 0.
        ItemStack itemstack = entity.getArmorSlot(3 - pass);

        // A stack whose item is not an ItemCloth also falls through to -1.
        if (itemstack != null && itemstack.getItem() instanceof ItemCloth) {
            ItemCloth itemarmor = (ItemCloth) itemstack.getItem();
            bindTexture(getEntityArmorTexture(entity, itemstack, pass, null));
            // Visibility flags are set on the default model before ArmorHooks sees it, so a hook
            // that returns that same model keeps only the parts this pass covers.
            BipedModel modelbiped = pass == 2 ? outerArmorModel : innerArmorModel;
            modelbiped.head.showModel = pass == 0;
            modelbiped.headwear.showModel = pass == 0;
            modelbiped.body.showModel = pass == 1 || pass == 2;
            modelbiped.rightArm.showModel = pass == 1;
            modelbiped.leftArm.showModel = pass == 1;
            modelbiped.rightLeg.showModel = pass == 2 || pass == 3;
            modelbiped.leftLeg.showModel = pass == 2 || pass == 3;
            // ArmorHooks may return a different model. Whatever it returns is the model that gets
            // registered and receives the main model's state below.
            modelbiped = ArmorHooks.getArmorModel(entity, itemstack, pass, modelbiped);
            setRenderPassModel(modelbiped);
            // Copying swing progress, the child flag and visibility from the main model keeps the
            // armor model's animation in step with the body.
            modelbiped.swingProgress = model.swingProgress;
            modelbiped.isChild = model.isChild;
            modelbiped.showModel = model.showModel;
            int color = itemarmor.getColor(itemstack);

            // -1 means untinted. Any other value is split from packed 0xRRGGBB into channels. For
            // example, 0xFF8000 gives red 1.0, green 128/255 ≈ 0.502 and blue 0.
            if (color != -1) {
                GL.glColor3f((float) (color >> 16 & 255) / 255.0F, (float) (color >> 8 & 255) / 255.0F, (float) (color & 255) / 255.0F);
                return 16;
            }

            // Resets the color to white so an earlier tint does not carry over to untinted armor.
            GL.glColor3f(1.0F, 1.0F, 1.0F);
            return 1;
        }

        return -1;
    }

    public void renderOverlay(MobEntity entity, int pass, float partialTicks) {
        // Uses the same slot mapping as shouldRenderPass. It binds the "overlay" variant of the
        // texture (for example leather_layer_1_overlay.png) and resets the color to white.
        ItemStack itemstack = entity.getArmorSlot(3 - pass);

        if (itemstack != null && itemstack.getItem() instanceof ItemCloth) {
            bindTexture(getEntityArmorTexture(entity, itemstack, pass, "overlay"));
            float colorScale = 1.0F;
            GL.glColor3f(1.0F, 1.0F, 1.0F);
        }
    }

    @Override
    public void doRender(MobEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        // Clears any leftover GL color before the body is drawn.
        GL.glColor3f(1.0F, 1.0F, 1.0F);
        // The pose flags must be set before super.doRender, which draws with these models.
        setArmorVisibility(entity, entity.getMainHandItem());
        // Moves the render position down by the entity's yOffset, and by a further 0.125 while
        // sneaking.
        y -= entity.yOffset;

        if (entity.isSneaking()) {
            y -= 0.125D;
        }

        super.doRender(entity, x, y, z, yaw, partialTicks);
        // The three models are shared by every entity this renderer draws. Clearing the pose flags
        // here stops them from carrying into the next entity.
        innerArmorModel.isAiming = outerArmorModel.isAiming = modelArmor.isAiming = false;
        innerArmorModel.isSneak = outerArmorModel.isSneak = modelArmor.isSneak = false;
        innerArmorModel.rightArmPose = outerArmorModel.rightArmPose = modelArmor.rightArmPose = 0;
    }

    public void renderHeldItems(MobEntity entity, float partialTicks) {
        GL.glColor3f(1.0F, 1.0F, 1.0F);
        // The base renderer draws its equipment first, and everything below is drawn on top.
        super.renderEquippedItems(entity, partialTicks);
        ItemStack itemstack = entity.getMainHandItem();
        ItemStack headStack = entity.getArmorSlot(3);

        if (headStack != null) {
            GL.glPushMatrix();
            modelArmor.head.applyTransform(0.0625F);
            Item headItem = headStack.getItem();
            ItemRenderable customRenderer = StencilRegistry.findRenderer(headStack, ItemRenderable.DisplayType.EQUIPPED);
            // render3D is true only when a custom renderer exists and asks for the 3D block helper
            // in the equipped view.
            boolean render3D = customRenderer != null && customRenderer.shouldUseRenderHelper(ItemRenderable.DisplayType.EQUIPPED, headStack, ItemRenderable.RenderHelper.BLOCK_3D);

            if (headItem instanceof ItemBlock) {
                // Blocks drawn in 3D (through the custom helper or a normal render type) are
                // raised, turned 90 degrees and scaled to 0.625 with Y and Z flipped. Other blocks
                // skip this adjustment, but both kinds reach renderItem.
                if (render3D || BlockRenderBounds.isNormalRenderType(Block2.fromItem(headItem).getRenderType())) {
                    float scale = 0.625F;
                    GL.glTranslatef(0.0F, -0.25F, 0.0F);
                    GL.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
                    GL.glScalef(scale, -scale, -scale);
                }
                renderManager.itemRenderer.renderItem(entity, headStack, 0);
            } else if (headItem == Items.skull) {
                float scale = 1.0625F;
                GL.glScalef(scale, -scale, -scale);
                GameProfile gameprofile = null;
                if (headStack.hasTagCompound()) {
                    DataComponent nbttagcompound = headStack.getTagCompound();
                    // SkullOwner is read either as a compound, giving a full profile, or as a
                    // non-empty name, giving a profile with a null id. In any other case the
                    // profile stays null.
                    if (nbttagcompound.hasKey("SkullOwner", 10)) {
                        gameprofile = NBTUtil.readGameProfile(nbttagcompound.getCompound("SkullOwner"));
                    } else if (nbttagcompound.hasKey("SkullOwner", 8) && !Strings.isNullOrEmpty(nbttagcompound.getString("SkullOwner"))) {
                        gameprofile = new GameProfile(null, nbttagcompound.getString("SkullOwner"));
                    }
                }
                SkullRenderer.INSTANCE.renderSkull(-0.5F, 0.0F, -0.5F, 1, 180.0F, headStack.getItemDamage(), gameprofile);
            }

            // Other head items draw nothing, but this pop still balances the push above.
            GL.glPopMatrix();
        }

        if (itemstack != null && itemstack.getItem() != null) {
            Item item = itemstack.getItem();
            GL.glPushMatrix();

            // This extra shrink and offset applies only while the model is a child.
            if (model.isChild) {
                float scale = 0.5F;
                GL.glTranslatef(0.0F, 0.625F, 0.0F);
                GL.glRotatef(-20.0F, -1.0F, 0.0F, 0.0F);
                GL.glScalef(scale, scale, scale);
            }

            // The held item is placed in the right arm's transform and shifted by fixed offsets
            // before the branch on item type.
            modelArmor.rightArm.applyTransform(0.0625F);
            GL.glTranslatef(-0.0625F, 0.4375F, 0.0625F);
            ItemRenderable customRenderer = StencilRegistry.findRenderer(itemstack, ItemRenderable.DisplayType.EQUIPPED);
            boolean render3D = customRenderer != null && customRenderer.shouldUseRenderHelper(ItemRenderable.DisplayType.EQUIPPED, itemstack, ItemRenderable.RenderHelper.BLOCK_3D);

            // There are four placements. 3D blocks are scaled to 0.5 × 0.75 = 0.375 and mirrored
            // in X and Y. Bows are scaled to 0.625 and tilted. Full-3D items are scaled to 0.625.
            // Flat items are scaled to 0.375.
            if (item instanceof ItemBlock && (render3D || BlockRenderBounds.isNormalRenderType(Block2.fromItem(item).getRenderType()))) {
                float scale = 0.5F;
                GL.glTranslatef(0.0F, 0.1875F, -0.3125F);
                scale *= 0.75F;
                GL.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
                GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
                GL.glScalef(-scale, -scale, scale);
            } else if (item == Items.bow) {
                float scale = 0.625F;
                GL.glTranslatef(0.0F, 0.125F, 0.3125F);
                GL.glRotatef(-20.0F, 0.0F, 1.0F, 0.0F);
                GL.glScalef(scale, -scale, scale);
                GL.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
                GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
            } else if (item.isFull3D()) {
                float scale = 0.625F;

                // Items that report isRotatedInHand are first spun 180 degrees about Z and moved
                // down 0.125.
                if (item.isRotatedInHand()) {
                    GL.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
                    GL.glTranslatef(0.0F, -0.125F, 0.0F);
                }

                // Overridable hook. The default raises the item by 0.1875.
                translateArmorOffset();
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

            // Multi-layer items are drawn once per layer, each layer tinted by getColor for that
            // pass. The number of passes depends on the item damage.
            if (itemstack.getItem().hasMultipleLayers()) {
                for (int pass = 0; pass < itemstack.getItem().getRenderPassCount(itemstack.getItemDamage()); pass++) {
                    int color = itemstack.getItem().getColor(itemstack, pass);
                    float red = (float) (color >> 16 & 255) / 255.0F;
                    float green = (float) (color >> 8 & 255) / 255.0F;
                    float blue = (float) (color & 255) / 255.0F;
                    GL.glColor4f(red, green, blue, 1.0F);
                    renderManager.itemRenderer.renderItem(entity, itemstack, pass);
                }
            } else {
                // Single-layer items draw pass 0 with its tint. A color of 0xFFFFFF draws in plain
                // white.
                int color = itemstack.getItem().getColor(itemstack, 0);
                int red = (color >> 16) & 255;
                int green = (color >> 8) & 255;
                int blue = (color >> 0) & 255;
                GL.glColor4f((float) red / 255F, (float) green / 255F, (float) blue / 255F, 1.0F);
                renderManager.itemRenderer.renderItem(entity, itemstack, 0);
            }

            GL.glPopMatrix();
        }
    }

    /**
     * Called only for full-3D held items. A subclass can override it to move those items.
     */
    public void translateArmorOffset() {
        GL.glTranslatef(0.0F, 0.1875F, 0.0F);
    }

    public ResourceLocation getEntityTexture(MobEntity entity) {
        return null;
    }

    public void setArmorVisibility(MobEntity entity, ItemStack heldItem) {
        // rightArmPose becomes 1 when anything is held and 0 otherwise, and the sneak flag follows
        // the entity. doRender clears both after drawing.
        innerArmorModel.rightArmPose = outerArmorModel.rightArmPose = modelArmor.rightArmPose = heldItem != null
                ? 1
                : 0;
        innerArmorModel.isSneak = outerArmorModel.isSneak = modelArmor.isSneak = entity.isSneaking();
    }

    @Override
    public void renderOverlay(EntityLiving entity, int pass, float partialTicks) {
        // This override and the ones below cast to MobEntity and forward the call, so passing any
        // other entity type throws ClassCastException.
        renderOverlay((MobEntity) entity, pass, partialTicks);
    }

    /** The armor pass of shouldRenderPass: -1 to skip, 1 to draw, 16 to draw tinted with an overlay. */
    public int getPackedLight(EntityLiving entity, int pass, float partialTicks) {
        return shouldRenderPass((MobEntity) entity, pass, partialTicks);
    }

    @Override
    public int shouldRenderPass(EntityLiving entity, int pass, float partialTicks) {
        return shouldRenderPass((MobEntity) entity, pass, partialTicks);
    }

    @Override
    public void renderEquippedItems(EntityLiving entity, float partialTicks) {
        // Sends the base renderer's equipment call through renderEquipment to renderHeldItems.
        renderEquipment(entity, partialTicks);
    }

    /** Draws what the mob wears on its head and holds in its hand. */
    public void renderEquipment(EntityLiving entity, float partialTicks) {
        renderHeldItems((MobEntity) entity, partialTicks);
    }

    @Override
    public void doRender(EntityLiving entity, double x, double y, double z, float yaw, float partialTicks) {
        doRender((MobEntity) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public ResourceLocation getTexture(Entity entity) {
        return getEntityTexture((MobEntity) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        doRender((MobEntity) entity, x, y, z, yaw, partialTicks);
    }

    public static ResourceLocation getEntityArmorTexture(Entity entity, ItemStack stack, int pass, String type) {
        // The cast requires an ItemCloth stack. Both callers in this class check for that before
        // calling.
        ItemCloth item = (ItemCloth) stack.getItem();

        // ArmorHooks receives the default path and returns the path to use. The cache is keyed on
        // the returned path, so a path supplied by the hook is cached too.
        String tex = ArmorHooks.getArmorTexture(entity, stack,
                String.format("textures/models/armor/%s_layer_%d%s.png", new Object[]{MATERIAL_NAMES[item.materialIndex],
                        Integer.valueOf(pass == 2 ? 2 : 1), type == null ? "" : String.format("_%s", new Object[]{type})}), pass, type);
        ResourceLocation resourcelocation = (ResourceLocation) textureCache.get(tex);

        if (resourcelocation == null) {
            resourcelocation = new ResourceLocation(tex);
            textureCache.put(tex, resourcelocation);
        }

        return resourcelocation;
    }
}
