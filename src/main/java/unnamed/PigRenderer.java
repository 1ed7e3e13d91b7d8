/*
 * Draws a pig with its main model plus a saddle layer. The constructor registers the saddle model
 * as the pass model, and renderSaddle binds the saddle texture and returns 1 only for pass 0 on a
 * saddled pig, returning -1 in every other case.
 */
package unnamed;

public class PigRenderer extends RenderLiving {
	public static ResourceLocation saddleTexture = new ResourceLocation("textures/entity/pig/pig_saddle.png");
	public static ResourceLocation pigTexture = new ResourceLocation("textures/entity/pig/pig.png");

	public PigRenderer(MobModel model, MobModel saddleModel, float shadowSize) {
		super(model, shadowSize);
		this.setRenderPassModel(saddleModel);
	}

	public int renderSaddle(PigEntity pig, int pass, float partialTicks) {
		if (pass == 0 && pig.isSaddled()) {
			this.bindTexture(saddleTexture);
			return 1;
		} else {
			return -1;
		}
	}

	public ResourceLocation getEntityTexture(PigEntity pig) {
		return pigTexture;
	}

	@Override
	public int shouldRenderPass(EntityLiving entity, int pass, float partialTicks) {
		// The base hands in an EntityLiving, which is cast to PigEntity before the saddle check.
		return this.renderSaddle((PigEntity) entity, pass, partialTicks);
	}

	@Override
	public ResourceLocation getTexture(Entity entity) {
		return this.getEntityTexture((PigEntity) entity);
	}
}
