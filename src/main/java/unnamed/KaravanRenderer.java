/*
 * Draws the caravan entity as a box model at 0.4 scale, choosing the closed or open model and
 * texture from the entity's open state. Models and textures are created per renderer instance.
 * doRender casts to MatrixEntity, so it suits only that entity class, as registered in ActionMod.
 */
package unnamed;

public class KaravanRenderer extends EntityRenderer
{
  private final ModelHolder karavanBoxModel = new ModelHolder(
    new ResourceLocation("metro", "models/karavan_box.tlo"));
  private final ModelHolder karavanBoxOpenModel = new ModelHolder(
    new ResourceLocation("metro", "models/karavan_box_open.tlo"));
  private final Texture2 karavanBoxTexture = new Texture2(
    new ResourceLocation("metro", "textures/models/karavan_box.tld"));
  private final Texture2 karavanBoxOpenTexture = new Texture2(
    new ResourceLocation("metro", "textures/models/karavan_box_open.tld"));
  
  public KaravanRenderer()
  {
    super(null, 1.0F);
  }
  
  private void renderKaravan(MatrixEntity entity, double x, double y, double z)
  {
    RenderList renderList = GlState.begin(false);
    GL.glPushMatrix();
    GL.glTranslated(x, y, z);
    GL.glScalef(0.4F, 0.4F, 0.4F);
    
    // Any nonzero open state draws the open box.
    if (entity.getOpenState() == 0)
    {
      TextureManager.bind(karavanBoxTexture);
      karavanBoxModel.drawAll(renderList);
    }
    else
    {
      TextureManager.bind(karavanBoxOpenTexture);
      karavanBoxOpenModel.drawAll(renderList);
    }
    
    // The render list is closed before the matrix pop, the reverse of the begin-then-push order.
    GlState.end();
    GL.glPopMatrix();
  }
  
  @Override
  public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
  {
    renderKaravan((MatrixEntity) entity, x, y, z);
  }
  
  public void renderOverlay(Entity entity, double x, double y, double z, float yaw, float partialTicks)
  {
  }
  
  @Override
  public ResourceLocation getTexture(Entity entity)
  {
    return null;
  }
}
