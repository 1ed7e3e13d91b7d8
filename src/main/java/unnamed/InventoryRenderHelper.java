package unnamed;

import ru.cazmusw.GameClient;

public class InventoryRenderHelper {
  private static final GameClient minecraft = GameClient.getInstance();
  private static final ModelRenderer itemRenderer = ModelRenderer.getInstance();

  /**
   * Draws an entity with depth testing on; null does nothing. Models get their animation progress
   * zeroed for a static pose and restored afterward.
   */
  public static void drawEntity(Entity entity, float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8, Component component) {
    EntityRenderer entityRenderer;
    if (entity != null) {
      entityRenderer = Engine.instance.getRenderer(entity);
    } else {
      entityRenderer = Engine.instance.getRenderer(PlayerEntity2.class);
    }
    if (entity != null) {
      GL.glPushMatrix();
      if (entityRenderer instanceof ModelRegistry modelRegistry) {
        // The cast assumes any entity drawn through a ModelRegistry renderer is an EntityLiving.
        EntityLiving living = (EntityLiving) entity;
        GameClient.getInstance().getTextureManager().bindTexture(modelRegistry.getTexture(living));
        GL.glDepthMask(true);
        GL.glEnable(2929);
        GL.glEnable(3008);
        GL.glPushMatrix();
        GL.glTranslatef(f, f2, f3);
        GL.glScalef(-f4, f4, f4);
        // Arguments are passed as f6, f8, f7, so the last two parameters are in swapped order.
        GL.glColor3f(f6, f8, f7);
        GL.glRotatef(f5, 0.0f, 1.0f, 0.0f);
        modelRegistry.mainModel.animated = false;
        float f9 = ((HumanoidModel) modelRegistry.mainModel).bobPhase;
        ((HumanoidModel) modelRegistry.mainModel).bobPhase = 0.0f;
        modelRegistry.mainModel.render(living, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0625f);
        ((HumanoidModel) modelRegistry.mainModel).bobPhase = f9;
        // The component event is posted while the model's transform is still pushed.
        EventBus2.instance.post(component);
        GL.glDepthMask(false);
        GL.glDisable(2929);
        GL.glDisable(3008);
        GL.glPopMatrix();
        GlState.end();
      } else if (entityRenderer instanceof HeldEntityRenderer) {
        // Held entities are pushed far along z and flipped on y so they draw in front.
        EntityPerson inv = (EntityPerson) entity;
        GL.glDepthMask(true);
        GL.glEnable(2929);
        GL.glEnable(3008);
        GL.glPushMatrix();
        GL.glTranslatef(f, f2 + ScreenScale.toScreenSize(200.0f), f3 + 1000.0f);
        GL.glScalef(-f4, -f4, f4);
        GL.glColor3f(f6, f8, f7);
        GL.glRotatef(inv.rotationYaw, 0.0f, 1.0f, 0.0f);
        Engine.instance.renderEntity(inv, 0.0, 0.0, 0.0, 0.0f, 1.0f);
        GlState.colorState.begin();
        GL.glColor3f(1.0f, 1.0f, 1.0f);
        GlState.colorState.end();
        GL.glDepthMask(false);
        GL.glDisable(2929);
        GL.glDisable(3008);
        GL.glPopMatrix();
        GlState.end();
      }
      // Matches the outer push; each branch balances its own inner push.
      GL.glPopMatrix();
    }
  }

  /**
   * Draws an item into a box of f6 by f7, sized by the smaller side and centered along the longer
   * one.
   */
  public static void drawItem(ItemStack itemStack, float scale, float f2, float f3, float f4, float f5, float f6, float f7, float f8) {
    GL.glPushMatrix();
    float f9 = Math.min(f6, f7);
    float f10 = 0.0f;
    float f11 = 0.0f;
    if (f6 > f7) {
      f10 = (f7 - f6) / 2.0f;
    } else {
      f11 = (f6 - f7) / 2.0f;
    }
    ItemRenderable itemRenderable = StencilRegistry.findRenderer(itemStack, ItemRenderable.DisplayType.INVENTORY);
    float f12;
    if (itemRenderable != null) {
      // Custom renderers scale by a 16-unit base, default items by a 20-unit base with a
      // tenth-height inset; a 32-unit box at scale 1 gives 2.0 or 1.6.
      f12 = f9 / 16.0f * scale;
      itemRenderer.useLighting = false;
    } else {
      f12 = f9 / 20.0f * scale;
      f3 += f7 / 10.0f;
      f2 += f7 / 10.0f;
    }
    GL.glTranslatef(f4, f5, 0.0f);
    GL.glRotatef(f8, 0.0f, 0.0f, 1.0f);
    GL.glTranslatef(f2 - f10, f3 - f11, 0.0f);
    GL.glScalef(f12, f12, 1.0f);
    GL.glDepthMask(true);
    GL.glEnable(2929);
    itemRenderer.renderItemIntoGui(minecraft.fontRenderer, minecraft.getTextureManager(), itemStack, 0.0f, 0.0f);
    // Blending and depth state is left set for later GUI drawing.
    GL.glBlendFunc(770, 771);
    GL.glDisable(2929);
    GL.glDisable(3008);
    GL.glEnable(3042);
    GL.glAlphaFunc(516, 0.001f);
    GL.glDepthMask(false);
    GL.glDisable(2896);
    // Lighting is turned off for custom renderers and back on here.
    if (itemRenderable != null) {
      GL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
      itemRenderer.useLighting = true;
    }
    GL.glPopMatrix();
  }
}
