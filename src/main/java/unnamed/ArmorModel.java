/*
 * Renders armor from the .tlo model at models/armor/<name>.tlo, drawing named parts through a
 * ModelHolder with a diffuse texture and optional emissive, metal, normal and roughness maps. Each
 * drawing method opens a RenderList with GlState.begin, calls setupRenderState, applies its own
 * transform, draws its parts, then calls restoreRenderState, which ends the GlState, so each begin
 * has a matching end. renderHumanoid attaches parts to the posed limbs of a BipedModel. The other
 * methods draw parts for item views and first-person arms. Each instance registers itself with
 * RenderCache on construction.
 */
package unnamed;

import ru.cazmusw.GameClient;

/**
 * Универсальный рендерер брони на основе TLO модели. Рендерит именованные части модели через ModelHolder.
 */
public class ArmorModel implements ArmorPartRenderer, Reloadable {

    private static final GameClient game = GameClient.getInstance();

    private final ModelHolder model;
    /**
     * Only diffuseTexture is loaded in every case; each of the other textures stays null unless
     * its has-flag is set.
     */
    private Texture2 diffuseTexture;
    private Texture2 emissiveTexture;
    private Texture2 normalTexture;
    private Texture2 metalTexture;
    private Texture2 roughnessTexture;

    /**
     * Fixed at construction, these flags decide which optional maps loadTextures and
     * reloadTextures load and which ones setupRenderState binds.
     */
    private final boolean hasEmissive;
    private final boolean hasNormal;
    private final boolean hasMetal;
    private final boolean hasRoughness;
    /**
     * Emissive strength; setupRenderState passes twice this value with the emissive map, so 0.5
     * becomes 1.0.
     */
    private final float glowScale;
    /**
     * Lowercased name used only for texture paths; the model path uses the name exactly as given.
     */
    private final String materialName;

    /**
     * The flags and materialName must be assigned before loadTextures runs, because it reads them
     * to choose and name the textures.
     */
    public ArmorModel(String name, boolean emissive, boolean normal, boolean metal, boolean roughness, float glow) {
        this.model = new ModelHolder(new TextureKey(new ResourceLocation("metro", "models/armor/" + name + ".tlo")).load());
        this.hasEmissive = emissive;
        this.hasNormal = normal;
        this.hasMetal = metal;
        this.hasRoughness = roughness;
        this.glowScale = glow;
        this.materialName = name.toLowerCase();
        this.loadTextures();
        RenderCache.register(this);
    }

    /**
     * Works like the full constructor with every optional map off and zero glow, so only the
     * diffuse texture is loaded.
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
        // Paths follow textures/armor/<material>_<suffix>.tld, with suffixes d, e, m, n and r for
        // diffuse, emissive, metal, normal and roughness.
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
        // Uses the given name as passed, without lowercasing, and leaves materialName unchanged,
        // so a later loadTextures goes back to the original textures; the has-flags still gate the
        // optional maps.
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
     * Binds diffuse on the base unit, clears lightmap, fog, alpha and depth on the list, then
     * binds each enabled map to its own unit: emissive 4, metal 3, normal 2, roughness 5.
     */
    private void setupRenderState(RenderList renderList) {
        TextureManager.activateBaseUnit();
        TextureManager.bind(diffuseTexture);
        renderList.setLightMap(false);
        renderList.setFog(false);
        renderList.setAlpha(false);
        renderList.setDepth(false);

        if (hasEmissive) TextureManager.bindToUnit4(emissiveTexture, renderList, glowScale * 2F);
        if (hasMetal) TextureManager.bindToUnit3(metalTexture, renderList);
        if (hasNormal) TextureManager.bindToUnit2(normalTexture, renderList);
        if (hasRoughness) TextureManager.bindToUnit5(roughnessTexture, renderList);
    }

    /**
     * Resets the list flags, ends the GlState the caller began and switches back to the base
     * texture unit, so later binds don't land on the last map unit.
     */
    private void restoreRenderState(RenderList renderList) {
        if (hasEmissive) renderList.setLightMap(false);
        renderList.setFog(false);
        renderList.setAlpha(false);
        renderList.setDepth(false);
        GlState.end();
        TextureManager.activateBaseUnit();
    }

    @Override
    public void renderHumanoid(BipedModel humanoid, ItemGrid2.EquipSlot slot, EntityLiving entity, ItemStack stack) {
        // The list is begun before the slot switch and ended after it, so slots that draw nothing
        // still open and close one.
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);

        switch (slot) {
            case HEAD:
                GL.glPushMatrix();
                // postRender moves into the limb's pose, with 0.0625 = 1/16 as the scale. Every
                // part then follows the same steps: flip 180° about X, then offset to the part's
                // origin.
                humanoid.head.postRender(0.0625F);
                GL.glScalef(1F, 1F, 1F);
                GL.glRotatef(180F, 1F, 0F, 0F);
                GL.glTranslatef(0F, -1.5F, 0F);
                model.drawPart("Helmet", renderList);
                GL.glPopMatrix();
                break;
            // BODY draws the whole set from helmet to boots, each part in its own push/pop so one
            // limb's transform never carries into the next.
            case BODY:
                // Голова в шлеме
                GL.glPushMatrix();
                humanoid.head.postRender(0.0625F);
                GL.glScalef(1F, 1F, 1F);
                GL.glRotatef(180F, 1F, 0F, 0F);
                GL.glTranslatef(0F, -1.5F, 0F);
                model.drawPart("Helmet", renderList);
                GL.glPopMatrix();

                // Тулово
                GL.glPushMatrix();
                humanoid.body.postRender(0.0625F);
                GL.glRotatef(180F, 1F, 0F, 0F);
                GL.glTranslatef(0F, -1.5F, 0F);
                model.drawPart("Torso", renderList);
                GL.glPopMatrix();

                // Левая рука
                GL.glPushMatrix();
                humanoid.leftArm.postRender(0.0625F);
                GL.glRotatef(180F, 1F, 0F, 0F);
                // Arms are offset by ±0.31 in X and -1.375 in Y; the sign follows the side.
                GL.glTranslatef(-0.31F, -1.375F, 0F);
                model.drawPart("LArm", renderList);
                GL.glPopMatrix();

                // Правая рука
                GL.glPushMatrix();
                humanoid.rightArm.postRender(0.0625F);
                GL.glRotatef(180F, 1F, 0F, 0F);
                GL.glTranslatef(0.31F, -1.375F, 0F);
                model.drawPart("RArm", renderList);
                GL.glPopMatrix();

                // Левая перчатка
                GL.glPushMatrix();
                humanoid.leftArm.postRender(0.0625F);
                GL.glRotatef(180F, 1F, 0F, 0F);
                GL.glTranslatef(-0.31F, -1.375F, 0F);
                model.drawPart("LGlove", renderList);
                GL.glPopMatrix();

                // Правая перчатка
                GL.glPushMatrix();
                humanoid.rightArm.postRender(0.0625F);
                GL.glRotatef(180F, 1F, 0F, 0F);
                GL.glTranslatef(0.31F, -1.375F, 0F);
                model.drawPart("RGlove", renderList);
                GL.glPopMatrix();

                // Левая нога
                GL.glPushMatrix();
                humanoid.leftLeg.postRender(0.0625F);
                GL.glRotatef(180F, 1F, 0F, 0F);
                // Legs are offset by ±0.125 in X and -0.75 in Y.
                GL.glTranslatef(-0.125F, -0.75F, 0F);
                model.drawPart("LLeg", renderList);
                GL.glPopMatrix();

                // Правая нога
                GL.glPushMatrix();
                humanoid.rightLeg.postRender(0.0625F);
                GL.glRotatef(180F, 1F, 0F, 0F);
                GL.glTranslatef(0.125F, -0.75F, 0F);
                model.drawPart("RLeg", renderList);
                GL.glPopMatrix();

                // Левый ботинок
                GL.glPushMatrix();
                humanoid.leftLeg.postRender(0.0625F);
                GL.glRotatef(180F, 1F, 0F, 0F);
                GL.glTranslatef(-0.125F, -0.75F, 0F);
                model.drawPart("LBoot", renderList);
                GL.glPopMatrix();

                // Правый ботинок
                GL.glPushMatrix();
                humanoid.rightLeg.postRender(0.0625F);
                GL.glRotatef(180F, 1F, 0F, 0F);
                GL.glTranslatef(0.125F, -0.75F, 0F);
                model.drawPart("RBoot", renderList);
                GL.glPopMatrix();
                break;
            // Any other slot draws nothing, but setup and restore still run.
            default:
                break;
        }

        restoreRenderState(renderList);
    }

    @Override
    public void renderFullArmor(ItemRenderable.DisplayType type) {
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        // Draws the upper-body parts in one shared space with no push/pop, so this translate stays
        // on the caller's matrix.
        GL.glTranslatef(0.05F, -0.3F, -0.0F);

        model.drawPart("Helmet", renderList);
        model.drawPart("Torso", renderList);
        model.drawPart("LArm", renderList);
        model.drawPart("RArm", renderList);
        model.drawPart("LGlove", renderList);
        model.drawPart("RGlove", renderList);

        restoreRenderState(renderList);
    }

    @Override
    public void renderLegs(ItemRenderable.DisplayType type) {
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        // The scale comes before the translate, so the 0.14 offset is in scaled units: 0.14 × 1.45
        // ≈ 0.203 of the unscaled space.
        float s = 1.45F;
        GL.glScalef(s, s, s);
        GL.glTranslatef(0.025F, 0.14F, -0.0F);

        model.drawPart("LLeg", renderList);
        model.drawPart("RLeg", renderList);

        restoreRenderState(renderList);
    }

    @Override
    public void renderBoots(ItemRenderable.DisplayType type) {
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        // Scaled by 1.5 first, the 0.5 translation moves 0.75 in unscaled units.
        float s = 1.5F;
        GL.glScalef(s, s, s);
        GL.glTranslatef(0.025F, 0.5F, -0.0F);

        model.drawPart("LBoot", renderList);
        model.drawPart("RBoot", renderList);

        restoreRenderState(renderList);
    }

    @Override
    public void renderNone() {
    }

    @Override
    public void renderHead(ItemRenderable.DisplayType type) {
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        // Scaled by 1.4 first, the -1.05 offset comes to -1.47 unscaled; the part named gp5 is
        // drawn with the helmet.
        float s = 1.4F;
        GL.glScalef(s, s, s);
        GL.glTranslatef(0.025F, -1.05F, -0.0F);

        model.drawPart("Helmet", renderList);
        model.drawPart("gp5", renderList);

        restoreRenderState(renderList);
    }

    @Override
    public void renderHands(ItemRenderable.DisplayType type) {
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        // Only a translate, so the gloves keep the caller's scale.
        GL.glTranslatef(0.025F, 0.05F, 0.0F);

        model.drawPart("LGlove", renderList);
        model.drawPart("RGlove", renderList);

        restoreRenderState(renderList);
    }

    @Override
    public void renderLeftArm() {
        // The first-person arm and hand methods wrap their transform in push/pop, so the caller's
        // matrix is left as found. Left and right differ only in X offset: -0.28 versus 0.53.
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        GL.glPushMatrix();
        GL.glRotatef(180F, 1F, 0F, 0F);
        GL.glTranslatef(-0.28F, -1.13F, -0.125F);
        GL.glScalef(1.1F, 1.0F, 1.1F);
        model.drawPart("LArm", renderList);
        GL.glPopMatrix();
        restoreRenderState(renderList);
    }

    @Override
    public void renderRightArm() {
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        GL.glPushMatrix();
        GL.glRotatef(180F, 1F, 0F, 0F);
        GL.glTranslatef(0.53F, -1.13F, -0.125F);
        GL.glScalef(1.1F, 1.0F, 1.1F);
        model.drawPart("RArm", renderList);
        GL.glPopMatrix();
        restoreRenderState(renderList);
    }

    @Override
    public void renderLeftHand() {
        // Uses the same transform as renderLeftArm, so the glove lines up with the arm drawn
        // there.
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        GL.glPushMatrix();
        GL.glRotatef(180F, 1F, 0F, 0F);
        GL.glTranslatef(-0.28F, -1.13F, -0.125F);
        GL.glScalef(1.1F, 1.0F, 1.1F);

        model.drawPart("LGlove", renderList);

        GL.glPopMatrix();

        restoreRenderState(renderList);
    }

    @Override
    public void renderRightHand() {
        // Uses the same transform as renderRightArm, so this glove lines up with that arm.
        RenderList renderList = GlState.begin(false);
        setupRenderState(renderList);
        GL.glPushMatrix();
        GL.glRotatef(180F, 1F, 0F, 0F);
        GL.glTranslatef(0.53F, -1.13F, -0.125F);
        GL.glScalef(1.1F, 1.0F, 1.1F);

        model.drawPart("RGlove", renderList);

        GL.glPopMatrix();

        restoreRenderState(renderList);
    }
}
