/*
 * Draws cave spiders as smaller spiders with the cave spider texture. The body is scaled to 0.7
 * before rendering, and the inherited shadow is reduced to 0.7 of its size.
 */
package unnamed;

public class CaveSpiderRenderer extends SpiderRenderer {

    public static ResourceLocation CAVE_SPIDER_TEXTURE;

    public CaveSpiderRenderer() {
        // Multiplies whatever shadow size SpiderRenderer set, keeping the shadow in proportion
        // with the 0.7 body scale.
        shadowSize *= 0.7F;
    }

    public void preRenderSpider(PoisonSpider entitycavespider, float partialTicks) {
        GL.glScalef(0.7F, 0.7F, 0.7F);
    }

    public ResourceLocation getSpiderTexture(PoisonSpider entitycavespider) {
        return CAVE_SPIDER_TEXTURE;
    }

    @Override
    public ResourceLocation getSpiderTextures(Spider spider) {
        return getSpiderTexture((PoisonSpider) spider);
    }

    @Override
    public void preRenderCallback(EntityLiving entity, float partialTicks) {
        // Casts to PoisonSpider, so any other entity type throws ClassCastException.
        preRenderSpider((PoisonSpider) entity, partialTicks);
    }

    @Override
    public ResourceLocation getTexture(Entity entity) {
        return getSpiderTexture((PoisonSpider) entity);
    }

    static {
        CAVE_SPIDER_TEXTURE = new ResourceLocation("textures/entity/spider/cave_spider.png");
    }
}
