/*
 * Static helpers that draw an entity or an item stack into a GUI with OpenGL, using the client
 * instance and a ModelRenderer held in static fields. drawEntity picks a path by renderer type: a
 * ModelRegistry renderer has its main model drawn directly with its texture bound, and a
 * HeldEntityRenderer goes through the engine's entity rendering. Any other renderer type, or a
 * null entity, draws nothing. drawItem fits an item into a box by its smaller side. Each path
 * pushes and pops its own matrices, so the caller's transform is left as it was.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import ru.cazmusw.GameClient;

public class InventoryRenderHelper {
  private static final GameClient minecraft = GameClient.getInstance();
  private static final ModelRenderer itemRenderer = ModelRenderer.getInstance();

  /**
   * The yaw argument is used only on the ModelRegistry path; the HeldEntityRenderer path rotates
   * by the entity's own rotationYaw instead.
   */
  public static void drawEntity(Entity entity, float x, float y, float z, float scale, float yaw, float red, float green, float blue, Component component) {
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
        GL.glEnable(GL11.GL_DEPTH_TEST);
        GL.glEnable(GL11.GL_ALPHA_TEST);
        GL.glPushMatrix();
        GL.glTranslatef(x, y, z);
        // The negative x scale mirrors the model horizontally.
        GL.glScalef(-scale, scale, scale);
        // Arguments are passed as red, blue, green, so the last two parameters are in swapped order.
        GL.glColor3f(red, blue, green);
        GL.glRotatef(yaw, 0.0f, 1.0f, 0.0f);
        modelRegistry.mainModel.animated = false;
        // The main model belongs to the renderer, so bobPhase is saved, zeroed for a still pose
        // and put back after the render call. The cast requires that model to be a HumanoidModel.
        float savedBobPhase = ((HumanoidModel) modelRegistry.mainModel).bobPhase;
        ((HumanoidModel) modelRegistry.mainModel).bobPhase = 0.0f;
        modelRegistry.mainModel.render(living, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0625f);
        ((HumanoidModel) modelRegistry.mainModel).bobPhase = savedBobPhase;
        // The component is posted before the inner matrix is popped, so this happens while the
        // entity's translate, scale and rotation are still applied.
        EventBus2.instance.post(component);
        GL.glDepthMask(false);
        GL.glDisable(GL11.GL_DEPTH_TEST);
        GL.glDisable(GL11.GL_ALPHA_TEST);
        GL.glPopMatrix();
        GlState.end();
      } else if (entityRenderer instanceof HeldEntityRenderer) {
        EntityPerson inv = (EntityPerson) entity;
        GL.glDepthMask(true);
        GL.glEnable(GL11.GL_DEPTH_TEST);
        GL.glEnable(GL11.GL_ALPHA_TEST);
        GL.glPushMatrix();
        // Unlike the model path, this path lifts y by a screen-scaled 200, moves z forward by 1000
        // and flips y as well as x in the scale.
        GL.glTranslatef(x, y + ScreenScale.toScreenSize(200.0f), z + 1000.0f);
        GL.glScalef(-scale, -scale, scale);
        GL.glColor3f(red, blue, green);
        GL.glRotatef(inv.rotationYaw, 0.0f, 1.0f, 0.0f);
        Engine.instance.renderEntity(inv, 0.0, 0.0, 0.0, 0.0f, 1.0f);
        // The colour is reset to white, so the tint does not carry into later draws.
        GlState.colorState.begin();
        GL.glColor3f(1.0f, 1.0f, 1.0f);
        GlState.colorState.end();
        GL.glDepthMask(false);
        GL.glDisable(GL11.GL_DEPTH_TEST);
        GL.glDisable(GL11.GL_ALPHA_TEST);
        GL.glPopMatrix();
        GlState.end();
      }
      // This matches the push at the top of the non-null branch; each inner branch has already
      // popped its own inner matrix.
      GL.glPopMatrix();
    }
  }

  /**
   * Draws an item into a box of width by height, sized by the smaller side and centered along the longer
   * one.
   */
  public static void drawItem(ItemStack itemStack, float scale, float offsetX, float offsetY, float x, float y, float width, float height, float rotation) {
    GL.glPushMatrix();
    float size = Math.min(width, height);
    float padX = 0.0f;
    float padY = 0.0f;
    // Only the longer side gets a negative pad, which the translate below subtracts. For example,
    // width 40 and height 20 give size 20 and padX -10, so the 20-wide item is shifted 10 right to
    // sit centred in 40. A square box gives padY 0.
    if (width > height) {
      padX = (height - width) / 2.0f;
    } else {
      padY = (width - height) / 2.0f;
    }
    ItemRenderable itemRenderable = StencilRegistry.findRenderer(itemStack, ItemRenderable.DisplayType.INVENTORY);
    float itemScale;
    // An item with an INVENTORY renderer from StencilRegistry spans size/16 per unit, and renderer
    // lighting is switched off. Other items use size/20 and shift by a tenth of the height. With a
    // square box of 20, that gives a 16-pixel item with a 2-pixel margin on each side.
    if (itemRenderable != null) {
      itemScale = size / 16.0f * scale;
      itemRenderer.useLighting = false;
    } else {
      itemScale = size / 20.0f * scale;
      offsetY += height / 10.0f;
      offsetX += height / 10.0f;
    }
    // Translating before rotating makes the rotation pivot at (x, y). The centring offsets and the
    // scale then apply in the rotated frame.
    GL.glTranslatef(x, y, 0.0f);
    GL.glRotatef(rotation, 0.0f, 0.0f, 1.0f);
    GL.glTranslatef(offsetX - padX, offsetY - padY, 0.0f);
    GL.glScalef(itemScale, itemScale, 1.0f);
    GL.glDepthMask(true);
    GL.glEnable(GL11.GL_DEPTH_TEST);
    itemRenderer.renderItemIntoGui(minecraft.fontRenderer, minecraft.getTextureManager(), itemStack, 0.0f, 0.0f);
    GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
    GL.glDisable(GL11.GL_DEPTH_TEST);
    GL.glDisable(GL11.GL_ALPHA_TEST);
    GL.glEnable(GL11.GL_BLEND);
    GL.glAlphaFunc(GL11.GL_GREATER, 0.001f);
    GL.glDepthMask(false);
    GL.glDisable(GL11.GL_LIGHTING);
    // Lighting is switched back on only on the path that switched it off, along with a white
    // colour.
    if (itemRenderable != null) {
      GL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
      itemRenderer.useLighting = true;
    }
    GL.glPopMatrix();
  }
}
