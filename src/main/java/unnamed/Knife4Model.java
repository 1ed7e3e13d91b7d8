/*
 * Draws the knife4 held item: renderItem applies a uniform 0.11 scale, then renderModel binds
 * knife4_d.tld, draws the part knife4 inside GlState.begin/end and reactivates the base texture
 * unit.
 */
package unnamed;

public class Knife4Model extends HeldItemRenderer2 {

    private final Texture2 knifeTexture;

    public Knife4Model(MeleeItem item) {
        super(new ModelHolder(new ResourceLocation("guns", "models/weapons/knife4_metro.tlo")), item);
        this.knifeTexture = new Texture2(new ResourceLocation("guns", "textures/knife4/knife4_d.tld"));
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
        this.model.drawPart("knife4", list);
        TextureManager.activateBaseUnit();

        GlState.end();
    }
}
