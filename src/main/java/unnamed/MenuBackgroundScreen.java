/*
 * Connecting screen whose drawing shows only the main-menu background stretched to the current
 * screen size, without calling the parent's drawScreen.
 */
package unnamed;

public class MenuBackgroundScreen extends ConnectingScreen {
   public MenuBackgroundScreen(NetworkManager instance) {
      super(instance);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      VectorDraw.drawImageAt(this.client.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/mainmenu/bg.png"), 0.0F, 0.0F, (float)ScreenScale.screenWidth, (float)ScreenScale.screenHeight);
   }
}
