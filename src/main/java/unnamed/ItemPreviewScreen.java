/*
 * Full-screen 3D viewer for a single item stack that the player can rotate, tilt, pan and zoom,
 * returning to the previous screen on close. Input handlers only change target values. Each frame,
 * render eases every current value towards its target, then picks a drawing path by the renderer
 * registered for the stack: gun, armor on a preview player model, attachment, any other registered
 * renderer, or a dropped-item entity. The screen's widgets and the item info panel are drawn
 * afterwards in front of the model.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import ru.cazmusw.GameClient;
import org.lwjglx.input.Mouse;

public class ItemPreviewScreen extends BaseScreen {
   public ItemStack stack;
   private EntityLiving previewEntityModel;
   private World previewWorld;
   private EntityItem previewEntity;
   /**
    * Shared by every preview screen and re-initialised by each constructor.
    */
   public static final ModelRenderer modelRenderer = new ModelRenderer();
   public final Screen previousScreen;
   /**
    * Current values are eased towards the matching target fields in render. Scale and offsets
    * start at 0 while their targets are 1 and the screen centre, so on opening the model grows
    * from nothing and slides to the centre.
    */
   private float rotationY;
   private float pitch;
   private float targetRotationY;
   private float targetPitch = 0.0F;
   private float offsetX;
   private float targetOffsetX = ScreenScale.centerX;
   private float offsetY;
   private float targetOffsetY = ScreenScale.centerY;
   private float scale;
   private float targetScale = 1.0F;
   private float lastMouseX;
   private float lastMouseY = 0.0F;

   public ItemPreviewScreen(ItemStack itemStack, Screen previous) {
      super(ScreenScale.aspectRatio4x3);
      this.stack = itemStack.copy();
      this.previousScreen = previous;
      modelRenderer.init(Engine.instance);
      this.previewWorld = new FlatWorld();
      // Only equipment gets a preview player model, and only the armor branch of render uses it.
      if (itemStack.getItem() instanceof Equipment) {
         try {
            this.previewEntityModel = new PreviewModel(this.previewWorld, GameClient.getSession().getProfile());
            Engine.instance.cacheRenderInfo(this.previewWorld, GameClient.getInstance().getTextureManager(), GameClient.getInstance().fontRenderer, this.previewEntityModel, this.previewEntityModel, GameClient.getInstance().gameSettings, 0.0F);
         } catch (Throwable e) {
            e.printStackTrace();
            this.previewWorld = null;
            this.previewEntityModel = null;
         }
      }
   }

   @Override
   public void initGui() {
      super.initGui();
      this.buttons.clear();
      // Id 0 is the id that actionPerformed checks to go back.
      TextButton2 closeButton = new TextButton2(0, ScreenScale.toScreenRight(1787.0F), ScreenScale.toScreenSize(20.0F), ScreenScale.toScreenSize(113.0F), ScreenScale.toScreenSize(31.0F), "Закрыть", ColorPalette.DARK_RED_FAINT_2, ColorPalette.BLACK_SOFT, ColorPalette.DARK_RED, ScreenScale.toScreenSize(10.0F));
      this.buttons.add(closeButton);
   }

   @Override
   public void onClose() {
      super.onClose();
   }

   @Override
   public void actionPerformed(Widget widget) {
      if (widget.id == 0) {
         game.displayScreen(this.previousScreen);
      }
   }

   @Override
   public void keyTyped(char character, int keyCode) {
      // Key code 1 returns to the previous screen, just like the close button.
      if (keyCode == 1) {
         game.displayScreen(this.previousScreen);
      }
   }

   @Override
   public void mouseDragged(int mouseX, int mouseY, int button, long time) {
      super.mouseDragged(mouseX, mouseY, button, time);
      // Vertical movement is divided by 10, so dragging 30 pixels changes pitch by 3 degrees,
      // while horizontal movement turns one degree per pixel.
      float dx = mouseX - this.lastMouseX;
      float dy = (mouseY - this.lastMouseY) / 10.0F;
      if (button == 0) {
         // Targets are computed from the current eased values, not from the previous targets, and
         // pitch is held within ±20 degrees.
         this.targetPitch = MathHelper.clamp(this.pitch + dy, -20.0F, 20.0F);
         this.targetRotationY = this.rotationY - dx;
         // Wrapping is applied to the current angle and the target is snapped to it, so easing
         // does not spin the model the long way back; rotationY 361 becomes 1 with target 1.
         if (this.rotationY >= 360.0F) {
            this.rotationY -= 360.0F;
            this.targetRotationY = this.rotationY;
         } else if (this.rotationY < 0.0F) {
            this.rotationY += 360.0F;
            this.targetRotationY = this.rotationY;
         }
      } else if (button == 2) {
         // Middle-button panning moves five pixels per pixel of horizontal drag. Because dy was
         // already divided by 10, vertical panning is also five per pixel. The result stays within
         // 10–90% of the width and 20–80% of the height.
         this.targetOffsetX = MathHelper.clamp(this.offsetX + dx * 5.0F, ScreenScale.screenWidth * 0.1F, ScreenScale.screenWidth * 0.9F);
         this.targetOffsetY = MathHelper.clamp(this.offsetY + dy * 50.0F, ScreenScale.screenHeight * 0.2F, ScreenScale.screenHeight * 0.8F);
      }

      this.lastMouseX = mouseX;
      this.lastMouseY = mouseY;
   }

   @Override
   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      // Recording the press position makes the first drag delta start from where the button went
      // down.
      this.lastMouseX = mouseX;
      this.lastMouseY = mouseY;
   }

   @Override
   public void handleMouseInput() {
      super.handleMouseInput();
      int eventDWheel = Mouse.getEventDWheel();
      if (eventDWheel != 0) {
         // A wheel delta of 120 adds 0.12 to the zoom target, which is clamped to 0.5–3.
         this.targetScale += eventDWheel / 1000.0F;
         this.targetScale = MathHelper.clamp(this.targetScale, 0.5F, 3.0F);
      }
   }

   @Override
   public void render(int mouseX, int mouseY, float partialTicks) {
      GL.glMatrixMode(GL11.GL_PROJECTION);
      GL.glLoadIdentity();
      // Orthographic projection in screen pixels with y growing downwards and a depth range of 0
      // to 10000. Everything after this is drawn relative to a view pushed 2000 units back.
      GL.glOrtho(0.0, width, height, 0.0, 0.0, 10000.0);
      GlState.applyProjection();
      GL.glMatrixMode(GL11.GL_MODELVIEW);
      GL.glLoadIdentity();
      GL.glTranslatef(0.0F, 0.0F, -2000.0F);
      GL.glEnable(GL11.GL_BLEND);
      GL.glAlphaFunc(GL11.GL_GREATER, 1.0E-4F);
      GL.glDisable(GL11.GL_ALPHA_TEST);
      GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
      // All five values are eased here with the same two parameters before anything is drawn, so
      // this frame uses the updated values.
      this.rotationY = SmoothValues.moveTowardsAbs(this.rotationY, this.targetRotationY, 0.5F, 0.1F);
      this.pitch = SmoothValues.moveTowardsAbs(this.pitch, this.targetPitch, 0.5F, 0.1F);
      this.offsetX = SmoothValues.moveTowardsAbs(this.offsetX, this.targetOffsetX, 0.5F, 0.1F);
      this.offsetY = SmoothValues.moveTowardsAbs(this.offsetY, this.targetOffsetY, 0.5F, 0.1F);
      this.scale = SmoothValues.moveTowardsAbs(this.scale, this.targetScale, 0.5F, 0.1F);
      this.drawBackground();
      VectorDraw.beginFrame();
      GL.glPushMatrix();
      float minSize = Math.min(width, height);
      if (this.stack == null) {
         return;
      }

      ItemRenderable renderer = StencilRegistry.findRenderer(this.stack, ItemRenderable.DisplayType.INVENTORY);
      if (renderer != null) {
         GL.glEnable(GL11.GL_BLEND);
         GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         GL.glDepthMask(true);
         GL.glEnable(GL11.GL_DEPTH_TEST);
         if (renderer instanceof GunRenderer) {
            GunRenderer gunRenderer = (GunRenderer)renderer;
            // Gun models are scaled from the smaller screen side; on a 1920×1080 screen the base
            // scale is 54 before the zoom factor.
            float baseScale = minSize / 20.0F;
            GL.glTranslatef(this.offsetX, this.offsetY, -1000.0F);
            GL.glRotatef(this.rotationY, 0.0F, 1.0F, 0.0F);
            GL.glRotatef(this.pitch, 0.0F, 0.0F, 1.0F);
            GL.glScalef(baseScale * this.scale, baseScale * this.scale, baseScale * this.scale);
            GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            gunRenderer.renderInventoryGui(this.stack);
         } else if (renderer instanceof ArmorItemRenderer) {
            float modelSize = ScreenScale.toScreenSize(420.0F);
            // Personal equipment passes the category one argument later in ButtonSkin than other
            // armor. Both add 180 degrees to the user rotation and raise the model by 160 design
            // units.
            if (this.stack.getItem() instanceof PersonalEquipment) {
               InventoryRenderHelper.drawEntity(this.previewEntityModel, this.offsetX, this.offsetY - ScreenScale.toScreenSize(160.0F), -1000.0F, modelSize * this.scale, 180.0F + this.rotationY, 1.0F, 1.0F, 1.0F, new ButtonSkin((PlayerEntity2)this.previewEntityModel, (ModelRegistry)Engine.instance.getRenderer(PlayerEntity2.class), "", this.stack.getCategory(), "", "", ""));
            } else {
               InventoryRenderHelper.drawEntity(this.previewEntityModel, this.offsetX, this.offsetY - ScreenScale.toScreenSize(160.0F), -1000.0F, modelSize * this.scale, 180.0F + this.rotationY, 1.0F, 1.0F, 1.0F, new ButtonSkin((PlayerEntity2)this.previewEntityModel, (ModelRegistry)Engine.instance.getRenderer(PlayerEntity2.class), this.stack.getCategory(), "", "", "", ""));
            }
         } else if (renderer instanceof AttachmentRenderer) {
            float modelSize = ScreenScale.toScreenSize(320.0F);
            GL.glTranslatef(this.offsetX, this.offsetY, -1000.0F);
            GL.glRotatef(this.rotationY, 0.0F, 1.0F, 0.0F);
            GL.glRotatef(this.pitch, 0.0F, 0.0F, 1.0F);
            GL.glScalef(modelSize * this.scale, modelSize * this.scale, modelSize * this.scale);
            // Mirrors the model on the x axis; this is the only difference from the generic branch
            // below.
            GL.glScalef(-1.0F, 1.0F, 1.0F);
            renderer.renderItem(ItemRenderable.DisplayType.ENTITY, this.stack);
         } else {
            float modelSize = ScreenScale.toScreenSize(320.0F);
            GL.glTranslatef(this.offsetX, this.offsetY, -1000.0F);
            GL.glRotatef(this.rotationY, 0.0F, 1.0F, 0.0F);
            GL.glRotatef(this.pitch, 0.0F, 0.0F, 1.0F);
            GL.glScalef(modelSize * this.scale, modelSize * this.scale, modelSize * this.scale);
            renderer.renderItem(ItemRenderable.DisplayType.ENTITY, this.stack);
         }
      } else {
         // No dedicated renderer: draw the stack as a dropped item entity
         GL.glPushMatrix();
         float modelSize = ScreenScale.toScreenSize(620.0F);
         GL.glTranslatef(this.offsetX, this.offsetY, -1000.0F);
         // The dropped-item path adds 90 degrees to yaw, subtracts 90 from pitch and uses a larger
         // base size of 620.
         GL.glRotatef(this.rotationY + 90.0F, 0.0F, 1.0F, 0.0F);
         GL.glRotatef(this.pitch - 90.0F, 0.0F, 0.0F, 1.0F);
         GL.glScalef(modelSize * this.scale, modelSize * this.scale, modelSize * this.scale);
         // Created on the first frame that reaches this path and reused afterwards.
         if (this.previewEntity == null) {
            this.previewEntity = new EntityItem(this.previewWorld, 0.0, 0.0, 0.0, this.stack);
         }

         // Forces a single-item render whatever the stack's count.
         this.previewEntity.getItemStack().stackSize = 1;
         modelRenderer.renderEntity(this.previewEntity, 0.0, 0.0, 0.0, 0.0F, 0.0F);
         GL.glPopMatrix();
      }

      GL.glDepthMask(false);
      GL.glEnable(GL11.GL_BLEND);
      GL.glPopMatrix();
      GL.glPushMatrix();
      // The screen's widgets are drawn 2000 units forward of the model view, and the info panel
      // below at 1100.
      GL.glTranslatef(0.0F, 0.0F, 2000.0F);
      GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      this.renderSuper(mouseX, mouseY, partialTicks);
      GL.glPopMatrix();
      if (this.stack != null) {
         GL.glPushMatrix();
         GL.glTranslatef(0.0F, 0.0F, 1100.0F);
         ItemInfoRenderer.renderItem((int)ScreenScale.toScreenSize(15.0F), (int)ScreenScale.toScreenSize(55.0F), this.stack);
         GL.glPopMatrix();
      }

      VectorDraw.endFrame();
   }
}
