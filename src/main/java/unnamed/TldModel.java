/*
 * Model that loads its mesh from advancedblocks:models/<name>.tlo and its texture maps from files
 * with the same base name plus a suffix: _d always, and _e, _r, _n or _m only when the emissive,
 * reflection, normal or metallic flag is set. renderModel opens a render list, binds the maps,
 * sets the matching flags and draws the mesh with optional alpha blending. It then clears the
 * flags, ends the list and returns to the base texture unit. renderBody draws nothing. Every
 * constructor registers the model with RenderCache after its textures load.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class TldModel extends BaseModel implements Reloadable {
    /**
     * Only diffuseModel is always assigned; each other map stays null while its flag is false, and
     * applyModels only reads a map whose flag is set.
     */
    private Texture2 normalModel, diffuseModel, metallicModel, emissiveModel, reflectionModel;
    private final boolean hasEmissive, hasReflection;
    private final float emissionLevel;
    /**
     * The flags are fixed at construction; only the seven-argument constructor can turn on
     * reflection, metallic or normal maps.
     */
    private final boolean hasMetallic;
    private final boolean hasNormal;
    private boolean translucent;
    private final String modelName;

    public TldModel(String name, ConnectorBlock.Variant renderType, boolean emissive, float emissionLevel) {
        // Example: name lamp loads advancedblocks:models/lamp.tlo.
        super(renderType, new ModelHolder(new ResourceLocation("advancedblocks:models/" + name + ".tlo")));

        this.modelName = name;
        this.hasEmissive = emissive;
        this.emissionLevel = emissionLevel;
        this.hasReflection = false;
        this.hasMetallic = false;
        this.hasNormal = false;
        // loadTextures reads modelName and the flags, so all of them are assigned first; called
        // earlier, it would see default false and null values.
        loadTextures();
        RenderCache.register(this);
    }

    public TldModel(String name, ConnectorBlock.Variant renderType) {
        super(renderType, new ModelHolder(new ResourceLocation("advancedblocks:models/" + name + ".tlo")));

        this.modelName = name;
        this.hasEmissive = false;
        this.emissionLevel = 0.0f;
        this.hasReflection = false;
        this.hasMetallic = false;
        this.hasNormal = false;
        loadTextures();
        RenderCache.register(this);
    }

    /**
     * The model file comes from name but textures from modelName; modelName is stored so
     * loadTextures later loads the same textures.
     */
    public TldModel(String name, String modelName, ConnectorBlock.Variant renderType) {
        super(renderType, new ModelHolder(new ResourceLocation("advancedblocks:models/" + name + ".tlo")));

        this.modelName = modelName;
        this.hasEmissive = false;
        this.emissionLevel = 0.0f;
        this.hasReflection = false;
        this.hasMetallic = false;
        this.hasNormal = false;
        reloadTextures(modelName);
        RenderCache.register(this);
    }

    public TldModel(String name, ConnectorBlock.Variant renderType, boolean emissive, float emissionLevel, boolean reflection, boolean metallic, boolean normal) {
        super(renderType, new ModelHolder(new ResourceLocation("advancedblocks:models/" + name + ".tlo")));

        this.modelName = name;
        this.hasEmissive = emissive;
        this.emissionLevel = emissionLevel;
        this.hasReflection = reflection;
        this.hasMetallic = metallic;
        this.hasNormal = normal;

        loadTextures();
        RenderCache.register(this);
    }

    @Override
    public void loadTextures() {
        this.diffuseModel = new Texture2(new ResourceLocation("advancedblocks:models/" + this.modelName + "_d.tld"));
        if (this.hasEmissive) {
            this.emissiveModel = new Texture2(new ResourceLocation("advancedblocks:models/" + this.modelName + "_e.tld"));
        }
        if (this.hasReflection) {
            this.reflectionModel = new Texture2(new ResourceLocation("advancedblocks:models/" + this.modelName + "_r.tld"));
        }
        if (this.hasNormal) {
            this.normalModel = new Texture2(new ResourceLocation("advancedblocks:models/" + this.modelName + "_n.tld"));
        }
        if (this.hasMetallic) {
            this.metallicModel = new Texture2(new ResourceLocation("advancedblocks:models/" + this.modelName + "_m.tld"));
        }
    }

    /**
     * Uses the given name but leaves modelName unchanged, so a later loadTextures loads
     * modelName's textures again; the flags still choose which maps load.
     */
    @Override
    public void reloadTextures(String name) {
        this.diffuseModel = new Texture2(new ResourceLocation("advancedblocks:models/" + name + "_d.tld"));
        if (this.hasEmissive) {
            this.emissiveModel = new Texture2(new ResourceLocation("advancedblocks:models/" + name + "_e.tld"));
        }
        if (this.hasReflection) {
            this.reflectionModel = new Texture2(new ResourceLocation("advancedblocks:models/" + name + "_r.tld"));
        }
        if (this.hasNormal) {
            this.normalModel = new Texture2(new ResourceLocation("advancedblocks:models/" + name + "_n.tld"));
        }
        if (this.hasMetallic) {
            this.metallicModel = new Texture2(new ResourceLocation("advancedblocks:models/" + name + "_m.tld"));
        }
    }

    /**
     * Each extra map goes to its own unit: normal to 2, metallic to 3, emissive to 4 with
     * emissionLevel, and reflection to 5. All four flags are written on every call, true or false.
     */
    private void applyModels(RenderList renderList) {
        TextureManager.bind(diffuseModel);
        if (hasEmissive) {
            TextureManager.bindToUnit4(emissiveModel, renderList, emissionLevel);
        }
        if (hasReflection) {
            TextureManager.bindToUnit5(reflectionModel, renderList);
        }
        if (hasNormal) {
            TextureManager.bindToUnit2(normalModel, renderList);
        }
        if (hasMetallic) {
            TextureManager.bindToUnit3(metallicModel, renderList);
        }
        renderList.setEmission(hasEmissive);
        renderList.setMetallicMapping(hasMetallic);
        renderList.setNormalMapping(hasNormal);
        renderList.setReflection(hasReflection);
    }

    /**
     * Only the flags this model switched on are cleared; applyModels already wrote false for the
     * rest.
     */
    private void restoreState(RenderList renderList) {
        if (hasEmissive) {
            renderList.setEmission(false);
        }
        if (hasMetallic) {
            renderList.setMetallicMapping(false);
        }
        if (hasNormal) {
            renderList.setNormalMapping(false);
        }
        if (hasReflection) {
            renderList.setReflection(false);
        }
        // Ends the render list opened by GlState.begin in renderModel, then makes the base texture
        // unit active again after the binds to units 2 to 5.
        GlState.end();

        TextureManager.activateBaseUnit();
    }

    /**
     * Left empty, so onBreak and a listener's onPreview draw nothing for this model.
     */
    @Override
    public void renderBody(ModelInstance modelInstance) {

    }

    @Override
    public void renderModel(ModelInstance modelInstance) {
        RenderList renderList = GlState.begin(false);
        applyModels(renderList);
        if(translucent) {
            GL.enableBlend();
            // Depth writes are off while a translucent mesh draws and are turned back on before
            // restoreState.
            GL.glDepthMask(false);
            GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        }
        this.model.drawAll(renderList);
        if(translucent) {
            GL.glDepthMask(true);
            GL.disableBlend();
        }
        restoreState(renderList);
    }

    /**
     * Returns this so the call can be chained onto a constructor; the flag is read on each
     * renderModel.
     */
    public TldModel setTranslucent(boolean translucent) {
        this.translucent = translucent;

        return this;
    }
}
