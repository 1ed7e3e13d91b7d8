/*
 * Draws the knifeAnsibor held item: renderItem scales uniformly by 0.11 and calls renderModel,
 * which binds knifeAnsibor_d.tld, draws the model part named Boner between GlState.begin and end,
 * and returns to the base texture unit.
 */
package unnamed;

public class KnifeAnsiborModel extends HeldItemRenderer2 {

    private final Texture2 knifeTexture;

    public KnifeAnsiborModel(MeleeItem item) {
        super(new ModelHolder(new ResourceLocation("guns", "models/weapons/knifeAnsibor_metro.tlo")), item);
        this.knifeTexture = new Texture2(new ResourceLocation("guns", "textures/knifeAnsibor/knifeAnsibor_d.tld"));
    }

    @Override
    public void renderItem(ItemStack item) {
        float scale = 0.11F;
        GL.glScalef(scale,scale,scale);
        this.renderModel();
    }

    @Override
    public void renderModel() {
        RenderList list = GlState.begin(false);

        TextureManager.bind(this.knifeTexture);
        this.model.drawPart("Boner", list);
        TextureManager.activateBaseUnit();

        GlState.end();
    }
}
