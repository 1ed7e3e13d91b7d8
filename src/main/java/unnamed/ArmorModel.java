package unnamed;

import ru.cazmusw.GameClient;

/**
 * Универсальный рендерер брони на основе TLO модели. Рендерит именованные части модели через ModelHolder.
 */
public class ArmorModel implements ArmorPartRenderer, Reloadable {

    /**
     * Shared client instance, held once for the class.
     */
    private static final GameClient game = GameClient.getInstance();

    private final ModelHolder model;
    private Texture2 diffuseTexture;
    private Texture2 emissiveTexture;
    private Texture2 normalTexture;
    private Texture2 metalTexture;
    private Texture2 roughnessTexture;

    private final boolean hasEmissive;
    private final boolean hasNormal;
    private final boolean hasMetal;
    private final boolean hasRoughness;
    private final float glowScale;
    private final String materialName;

    /**
     * Loads the model from models/armor/<name>.tlo. Each flag turns on one extra texture map, and
     * glow scales the emissive map. The texture base name is the lower-cased name, so the model
     * path keeps the original case while the texture paths do not.
     */
    public ArmorModel(String name, boolean emissive, boolean normal, boolean metal, boolean roughness, float glow) {
        this.model = new ModelHolder(new TextureKey(new ResourceLocation("metro", "models/armor/" + name + ".tlo")).load());
        this.hasEmissive = emissive;
        this.hasNormal = normal;
        this.hasMetal = metal;
        this.hasRoughness = roughness;
        this.glowScale = glow;
        this.materialName = name.toLowerCase();
        // Textures must load after the flags are set, because loadTextures reads them to decide
        // which maps to create.
        this.loadTextures();
        // Registers this instance so it can be found later as a Reloadable.
        RenderCache.register(this);
    }

    /**
     * Model with only a diffuse map: every extra map is off and glow is zero.
     */
    public ArmorModel(String name) {
        this.model = new ModelHolder(new TextureKey(new ResourceLocation("metro", "models/armor/" + name + ".tlo")).load());
        this.hasEmissive = false;
        this.hasNormal = false;
        this.hasMetal = false;
        this.hasRoughness = false;
        this.glowScale = 0;
        this.materialName = name.toLowerCase();
        this.loadTextures();
        RenderCache.register(this);
    }

    @Override
    public void loadTextures() {
        // Files follow the pattern textures/armor/<materialName>_<suffix>.tld, with d for diffuse,
        // e for emissive, m for metal, n for normal and r for roughness.
        this.diffuseTexture = new Texture2(new ResourceLocation("metro", "textures/armor/" + materialName + "_d.tld"));

        if (hasEmissive) {
            this.emissiveTexture = new Texture2(new ResourceLocation("metro", "textures/armor/" + materialName + "_e.tld"));
        }
        if (hasMetal) {
            this.metalTexture = new Texture2(new ResourceLocation("metro", "textures/armor/" + materialName + "_m.tld"));
        }
        if (hasNormal) {
            this.normalTexture = new Texture2(new ResourceLocation("metro", "textures/armor/" + materialName + "_n.tld"));
        }
        if (hasRoughness) {
            this.roughnessTexture = new Texture2(new ResourceLocation("metro", "textures/armor/" + materialName + "_r.tld"));
        }
    }

    @Override
    public void reloadTextures(String name) {
        this.diffuseTexture = new Texture2(new ResourceLocation("metro", "textures/armor/" + name + "_d.tld"));
        if (hasEmissive) {
            this.emissiveTexture = new Texture2(new ResourceLocation("metro", "textures/armor/" + name + "_e.tld"));
        }
        if (hasMetal) {
            this.metalTexture = new Texture2(new ResourceLocation("metro", "textures/armor/" + name + "_m.tld"));
        }
        if (hasNormal) {
            this.normalTexture = new Texture2(new ResourceLocation("metro", "textures/armor/" + name + "_n.tld"));
        }
        if (hasRoughness) {
            this.roughnessTexture = new Texture2(new ResourceLocation("metro", "textures/armor/" + name + "_r.tld"));
        }
    }

    /**
     * Binds the diffuse map on the base unit first. The optional maps then go to fixed units:
     * normal on 2, metal on 3, emissive on 4 and roughness on 5. Each is bound only when its flag
     * is set, which keeps null textures from being bound.
     */
    private void setupRenderState(RenderList renderList) {
        TextureManager.activateBaseUnit();
        TextureManager.bind(diffuseTexture);
        renderList.setLighting(false);
        renderList.setFog(false);
        renderList.setAlpha(false);
        renderList.setDepth(false);

        // The emissive strength passed on is twice glowScale. For example, glow 0.5 gives 1.0.
        if (hasEmissive) TextureManager.bindToUnit4(emissiveTexture, renderList, glowScale * 2F);
        if (hasMetal) TextureManager.bindToUnit3(metalTexture, renderList);
        if (hasNormal) TextureManager.bindToUnit2(normalTexture, renderList);
        if (hasRoughness) TextureManager.bindToUnit5(roughnessTexture, renderList);
    }

    /**
     * Ends the GlState batch opened by GlState.begin, then makes the base unit active again so
     * later drawing starts on unit 0.
     */
    private void restoreRenderState(RenderList renderList) {
        if (hasEmissive) renderList.setLighting(false);
        renderList.setFog(false);
        renderList.setAlpha(false);
        renderList.setDepth(false);
        GlState.end();
        TextureManager.activateBaseUnit();
    }

    @Override
    public void renderHumanoid(HumanoidModel humanoid, ItemGrid2.EquipSlot slot, EntityLiving entity, ItemStack stack) {
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);

        switch (slot) {
            case HEAD:
                GlStateHelper.glPushMatrix();
                // 0.0625 is 1/16, the usual per-pixel scale for model limbs.
                humanoid.head.postRender(0.0625F);
                GlStateHelper.glScalef(1F, 1F, 1F);
                // Each part is flipped 180 degrees around X and then shifted, so the model's space
                // lines up with the limb's space.
                GlStateHelper.glRotatef(180F, 1F, 0F, 0F);
                GlStateHelper.glTranslatef(0F, -1.5F, 0F);
                model.renderAll(renderList);
                GlStateHelper.glPopMatrix();
                break;
            case BODY:
                // Голова в шлеме
                GlStateHelper.glPushMatrix();
                humanoid.head.postRender(0.0625F);
                GlStateHelper.glScalef(1F, 1F, 1F);
                GlStateHelper.glRotatef(180F, 1F, 0F, 0F);
                GlStateHelper.glTranslatef(0F, -1.5F, 0F);
                model.renderPart("Helmet", renderList);
                GlStateHelper.glPopMatrix();

                // Тулово
                GlStateHelper.glPushMatrix();
                humanoid.body.postRender(0.0625F);
                GlStateHelper.glRotatef(180F, 1F, 0F, 0F);
                GlStateHelper.glTranslatef(0F, -1.5F, 0F);
                model.renderPart("Torso", renderList);
                GlStateHelper.glPopMatrix();

                // Левая рука
                GlStateHelper.glPushMatrix();
                humanoid.leftArm.postRender(0.0625F);
                GlStateHelper.glRotatef(180F, 1F, 0F, 0F);
                GlStateHelper.glTranslatef(-0.31F, -1.375F, 0F);
                model.renderPart("LArm", renderList);
                GlStateHelper.glPopMatrix();

                // Правая рука
                GlStateHelper.glPushMatrix();
                humanoid.rightArm.postRender(0.0625F);
                GlStateHelper.glRotatef(180F, 1F, 0F, 0F);
                GlStateHelper.glTranslatef(0.31F, -1.375F, 0F);
                model.renderPart("RArm", renderList);
                GlStateHelper.glPopMatrix();

                // Левая перчатка
                GlStateHelper.glPushMatrix();
                humanoid.leftArm.postRender(0.0625F);
                GlStateHelper.glRotatef(180F, 1F, 0F, 0F);
                GlStateHelper.glTranslatef(-0.31F, -1.375F, 0F);
                model.renderPart("LGlove", renderList);
                GlStateHelper.glPopMatrix();

                // Правая перчатка
                GlStateHelper.glPushMatrix();
                humanoid.rightArm.postRender(0.0625F);
                GlStateHelper.glRotatef(180F, 1F, 0F, 0F);
                GlStateHelper.glTranslatef(0.31F, -1.375F, 0F);
                model.renderPart("RGlove", renderList);
                GlStateHelper.glPopMatrix();

                // Левая нога
                GlStateHelper.glPushMatrix();
                humanoid.leftLeg.postRender(0.0625F);
                GlStateHelper.glRotatef(180F, 1F, 0F, 0F);
                GlStateHelper.glTranslatef(-0.125F, -0.75F, 0F);
                model.renderPart("LLeg", renderList);
                GlStateHelper.glPopMatrix();

                // Правая нога
                GlStateHelper.glPushMatrix();
                humanoid.rightLeg.postRender(0.0625F);
                GlStateHelper.glRotatef(180F, 1F, 0F, 0F);
                GlStateHelper.glTranslatef(0.125F, -0.75F, 0F);
                model.renderPart("RLeg", renderList);
                GlStateHelper.glPopMatrix();

                // Левый ботинок
                GlStateHelper.glPushMatrix();
                humanoid.leftLeg.postRender(0.0625F);
                GlStateHelper.glRotatef(180F, 1F, 0F, 0F);
                GlStateHelper.glTranslatef(-0.125F, -0.75F, 0F);
                model.renderPart("LBoot", renderList);
                GlStateHelper.glPopMatrix();

                // Правый ботинок
                GlStateHelper.glPushMatrix();
                humanoid.rightLeg.postRender(0.0625F);
                GlStateHelper.glRotatef(180F, 1F, 0F, 0F);
                GlStateHelper.glTranslatef(0.125F, -0.75F, 0F);
                model.renderPart("RBoot", renderList);
                GlStateHelper.glPopMatrix();
                break;
            default:
                break;
        }

        restoreRenderState(renderList);
    }

    @Override
    public void renderFullArmor(ItemRenderable.DisplayType type) {
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        GlStateHelper.glTranslatef(0.05F, -0.3F, -0.0F);

        model.renderPart("Helmet", renderList);
        model.renderPart("Torso", renderList);
        model.renderPart("LArm", renderList);
        model.renderPart("RArm", renderList);
        model.renderPart("LGlove", renderList);
        model.renderPart("RGlove", renderList);

        restoreRenderState(renderList);
    }

    @Override
    public void renderLegs(ItemRenderable.DisplayType type) {
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        // Uniform scale applied before the translate, so the 0.14 shift is also scaled by 1.45.
        float s = 1.45F;
        GlStateHelper.glScalef(s, s, s);
        GlStateHelper.glTranslatef(0.025F, 0.14F, -0.0F);

        model.renderPart("LLeg", renderList);
        model.renderPart("RLeg", renderList);

        restoreRenderState(renderList);
    }

    @Override
    public void renderBoots(ItemRenderable.DisplayType type) {
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        float s = 1.5F;
        GlStateHelper.glScalef(s, s, s);
        GlStateHelper.glTranslatef(0.025F, 0.5F, -0.0F);

        model.renderPart("LBoot", renderList);
        model.renderPart("RBoot", renderList);

        restoreRenderState(renderList);
    }

    @Override
    public void renderNone() {
    }

    @Override
    public void renderHead(ItemRenderable.DisplayType type) {
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        float s = 1.4F;
        GlStateHelper.glScalef(s, s, s);
        GlStateHelper.glTranslatef(0.025F, -1.05F, -0.0F);

        model.renderPart("Helmet", renderList);
        // Drawn together with Helmet. If the model has no part by this name, what happens depends
        // on ModelHolder.renderPart.
        model.renderPart("gp5", renderList);

        restoreRenderState(renderList);
    }

    @Override
    public void renderHands(ItemRenderable.DisplayType type) {
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        GlStateHelper.glTranslatef(0.025F, 0.05F, 0.0F);

        model.renderPart("LGlove", renderList);
        model.renderPart("RGlove", renderList);

        restoreRenderState(renderList);
    }

    @Override
    public void renderLeftArm() {
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        GlStateHelper.glPushMatrix();
        GlStateHelper.glRotatef(180F, 1F, 0F, 0F);
        GlStateHelper.glTranslatef(-0.28F, -1.13F, -0.125F);
        GlStateHelper.glScalef(1.1F, 1.0F, 1.1F);
        model.renderPart("LArm", renderList);
        GlStateHelper.glPopMatrix();
        restoreRenderState(renderList);
    }

    @Override
    public void renderRightArm() {
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        GlStateHelper.glPushMatrix();
        GlStateHelper.glRotatef(180F, 1F, 0F, 0F);
        GlStateHelper.glTranslatef(0.53F, -1.13F, -0.125F);
        GlStateHelper.glScalef(1.1F, 1.0F, 1.1F);
        model.renderPart("RArm", renderList);
        GlStateHelper.glPopMatrix();
        restoreRenderState(renderList);
    }

    @Override
    public void renderLeftHand() {
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        GlStateHelper.glPushMatrix();
        GlStateHelper.glRotatef(180F, 1F, 0F, 0F);
        GlStateHelper.glTranslatef(-0.28F, -1.13F, -0.125F);
        GlStateHelper.glScalef(1.1F, 1.0F, 1.1F);

        model.renderPart("LGlove", renderList);

        GlStateHelper.glPopMatrix();

        restoreRenderState(renderList);
    }

    @Override
    public void renderRightHand() {
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        GlStateHelper.glPushMatrix();
        GlStateHelper.glRotatef(180F, 1F, 0F, 0F);
        GlStateHelper.glTranslatef(0.53F, -1.13F, -0.125F);
        GlStateHelper.glScalef(1.1F, 1.0F, 1.1F);

        model.renderPart("RGlove", renderList);

        GlStateHelper.glPopMatrix();

        restoreRenderState(renderList);
    }
}
