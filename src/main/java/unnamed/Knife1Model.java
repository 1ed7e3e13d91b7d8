/*
 * Draws the knife1 held item: renderItem scales all three axes by 0.11 and calls renderModel,
 * which binds the knife1_d.tld texture, draws the model part named knife1 between GlState.begin
 * and end, and then returns to the base texture unit.
 */
package unnamed;

public class Knife1Model extends HeldItemRenderer2 {

    private final Texture2 knifeTexture;

    public Knife1Model(MeleeItem item) {
        super(new ModelHolder(new ResourceLocation("guns", "models/weapons/knife1_metro.tlo")), item);
        this.knifeTexture = new Texture2(new ResourceLocation("guns", "textures/knife1/knife1_d.tld"));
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
        this.model.drawPart("knife1", list);
        TextureManager.activateBaseUnit();

        GlState.end();
    }
}
