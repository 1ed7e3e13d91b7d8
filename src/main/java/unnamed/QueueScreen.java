/*
 * Queue waiting screen. init lays out a single cancel button, and render draws the background, a
 * progress ring, the place in the queue, the total and then the widgets. Position and size are
 * public fields set at construction and read on every frame.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class QueueScreen extends Screen {
   /**
    * Zero-based; the screen shows queuePosition + 1.
    */
   public int queuePosition;
   public int queueSize;

   public QueueScreen(int pos, int size) {
      // Hands the screen the game client is currently showing to the base constructor.
      super(GameClient.getInstance().currentScreen);
      this.queuePosition = pos;
      this.queueSize = size;
   }

   @Override
   public void init() {
      super.init();
      // The scale is refreshed before the button is placed, so its design coordinates map to the
      // current window. The 600-unit button at x 660 is centred on a width of 1920.
      ScreenScale.update();
      this.widgets.clear();
      TextButton2 button = new TextButton2(
         0,
         ScreenScale.toScreenX(660.0F),
         ScreenScale.toScreenY(1007.0F),
         ScreenScale.toScreenSize(600.0F),
         ScreenScale.toScreenSize(39.0F),
         Translations.translate("gui.connection.cancelQueue"),
         ColorPalette.WHITE_FAINT_ALT,
         ColorPalette.BLACK_SOFT,
         ColorPalette.WHITE,
         ScreenScale.toScreenSize(10.0F)
      );
      this.widgets.add(button);
   }

   @Override
   public void render(int mouseX, int mouseY, float partialTicks) {
      super.render(mouseX, mouseY, partialTicks);
      VectorDraw.beginFrame();
      // The background is drawn with the mouse position and a 0.03 factor, so it shifts slightly
      // as the pointer moves.
      VectorDraw.drawImageCover(
         this.textureLoader.loadTexture("./resources/assets/metro/textures/gui/mainmenu/bg.png").intValue(),
         0.0F,
         0.0F,
         1920.0F,
         1080.0F,
         mouseX,
         mouseY,
         0.03F
      );
      VectorDraw.fillCircle(ScreenScale.toScreenX(960.0F), ScreenScale.toScreenY(560.0F), ScreenScale.toScreenSize(120.0F), ColorPalette.BLACK_SOFT_DIM);
      VectorDraw.strokeArc(
         ScreenScale.toScreenX(960.0F),
         ScreenScale.toScreenY(560.0F),
         ScreenScale.toScreenSize(125.0F),
         0.0F,
         360.0F,
         ColorPalette.BROWN,
         ScreenScale.toScreenSize(20.0F)
      );
      VectorDraw.strokeArc(
         ScreenScale.toScreenX(960.0F),
         ScreenScale.toScreenY(560.0F),
         ScreenScale.toScreenSize(125.0F),
         0.0F,
         360.0F,
         ColorPalette.CHARCOAL,
         ScreenScale.toScreenSize(16.0F)
      );
      // The progress arc starts at -90 and sweeps 270 × (size − position) / size. With 10 in the
      // queue, position 0 gives 270 and position 5 gives 135. It is drawn on top of the wider
      // brown and charcoal rings.
      VectorDraw.strokeArc(
         ScreenScale.toScreenX(960.0F),
         ScreenScale.toScreenY(560.0F),
         ScreenScale.toScreenSize(125.0F),
         -90.0F,
         270.0F * (this.queueSize - this.queuePosition) / this.queueSize,
         ColorPalette.ORANGE_ALT,
         ScreenScale.toScreenSize(10.0F)
      );
      // Centred alignment applies to the three labels. It is reset to middle-left before the
      // widgets draw.
      VectorDraw.setTextAlignMiddleCenter();
      VectorDraw.drawText(
         "BenderBold",
         this.queuePosition + 1 + "",
         ScreenScale.toScreenX(960.0F),
         ScreenScale.toScreenY(540.0F),
         64.0F,
         ColorPalette.ORANGE_ALT
      );
      VectorDraw.drawText("Bender", "Место в очереди", ScreenScale.toScreenX(960.0F), ScreenScale.toScreenY(580.0F), 20.0F, ColorPalette.WHITE);
      VectorDraw.drawText("Bender", "Всего: " + this.queueSize, ScreenScale.toScreenX(960.0F), ScreenScale.toScreenY(602.0F), 16.0F, ColorPalette.SILVER);
      VectorDraw.setTextAlignMiddleLeft();
      this.renderWidgets(mouseX, mouseY, partialTicks);
      VectorDraw.endFrame();
   }

   @Override
   public void onClose() {
      super.onClose();
   }
}
