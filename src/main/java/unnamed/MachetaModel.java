/*
 * Draws the macheta held item: renderItem scales uniformly by 0.11 and calls renderModel, which
 * binds the texture macheta/maceta_d.tld, draws the model part macheta_metro between GlState.begin
 * and end, and returns to the base texture unit.
 */
package unnamed;

public class MachetaModel extends HeldItemRenderer2 {

    private final Texture2 machetaTexture;

    public MachetaModel(MeleeItem item) {
        super(new ModelHolder(new ResourceLocation("guns", "models/weapons/macheta_metro.tlo")), item);
        this.machetaTexture = new Texture2(new ResourceLocation("guns", "textures/macheta/maceta_d.tld"));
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

        TextureManager.bind(this.machetaTexture);
        this.model.drawPart("macheta_metro", list);
        TextureManager.activateBaseUnit();

        GlState.end();
    }

}
