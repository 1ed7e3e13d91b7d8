/*
 * Frames the store: a balance label and a tab bar around the current page, which is drawn as the
 * overlay inside the same frame. The buttons open the profile page in the system browser, return
 * to the game menu, or send one of three packets for the premium, bundles and items pages. Each
 * tab is highlighted through an enabled check on the overlay's type, so the tab for the shown page
 * is the one marked. Keys go to the first active panel, otherwise to the overlay. drawScreen
 * paints the frame and backgrounds, then the buttons, the overlay and finally the active panel.
 */
package unnamed;

import java.awt.Desktop;
import java.net.URI;
import java.util.Iterator;

public class StoreMenuScreen extends MultiPanelScreen {
   public static final float PANEL_X = 266.0F;
   public static final float PANEL_Y = 58.0F;

   /**
    * The given overlay is the page shown inside the frame from the start.
    */
   public StoreMenuScreen(MultiPanelScreen parent, BaseScreen overlay) {
      super(parent);
      this.setOverlay(overlay);
   }

   @Override
   public void refresh() {
      super.refresh();
      // Widgets are cleared first so repeated refreshes do not stack duplicate buttons.
      this.widgets.clear();
      this.initStoreButtons();
   }

   private void initStoreButtons() {
      IconButton plusButton = new IconButton(
         0,
         ScreenScale.toScreenX(491.0F),
         ScreenScale.toScreenY(80.0F),
         ScreenScale.toScreenSize(32.0F),
         ScreenScale.toScreenSize(32.0F),
         "",
         ColorPalette.ORANGE_FAINT_2,
         ColorPalette.CHARCOAL,
         ColorPalette.ORANGE_ALT,
         ScreenScale.toScreenSize(5.0F),
         this.textureLoader.loadTexture("./resources/assets/metro/textures/gui/icons/plus.png")
      );
      this.widgets.add(plusButton);
      IconButton closeButton = new IconButton(
         1,
         ScreenScale.toScreenX(1599.0F),
         ScreenScale.toScreenY(80.0F),
         ScreenScale.toScreenSize(32.0F),
         ScreenScale.toScreenSize(32.0F),
         "",
         ColorPalette.DARK_RED_FAINT_2,
         ColorPalette.CHARCOAL,
         ColorPalette.DARK_RED,
         ScreenScale.toScreenSize(5.0F),
         this.textureLoader.loadTexture("./resources/assets/metro/textures/gui/icons/cross.png")
      );
      this.widgets.add(closeButton);
      IconButton premiumButton = new IconButton(
         2,
         ScreenScale.toScreenX(546.0F),
         ScreenScale.toScreenY(80.0F),
         ScreenScale.toScreenSize(150.0F),
         ScreenScale.toScreenSize(32.0F),
         "Премиум",
         ColorPalette.AMBER_FAINT,
         ColorPalette.CHARCOAL,
         ColorPalette.AMBER,
         ScreenScale.toScreenSize(5.0F),
         this.textureLoader.loadTexture("./resources/assets/metro/textures/gui/icons/premium.png")
      );
      // The premium and items tabs are created with enabled set to false; the bundles tab keeps
      // its default. Each tab's enabled check marks it when the overlay is the matching page type.
      premiumButton.enabled = false;
      premiumButton.setEnabledCheck(button -> this.getOverlay() instanceof PremiumShopScreen);
      this.widgets.add(premiumButton);
      IconButton bundlesButton = new IconButton(
         3,
         ScreenScale.toScreenX(706.0F),
         ScreenScale.toScreenY(80.0F),
         ScreenScale.toScreenSize(150.0F),
         ScreenScale.toScreenSize(32.0F),
         "Наборы",
         ColorPalette.WHITE_FAINT_ALT,
         ColorPalette.CHARCOAL,
         ColorPalette.WHITE_OPAQUE,
         ScreenScale.toScreenSize(5.0F),
         this.textureLoader.loadTexture("./resources/assets/metro/textures/gui/icons/bundles.png")
      );
      bundlesButton.setEnabledCheck(button -> this.getOverlay() instanceof BundleShopScreen);
      this.widgets.add(bundlesButton);
      IconButton itemsButton = new IconButton(
         4,
         ScreenScale.toScreenX(866.0F),
         ScreenScale.toScreenY(80.0F),
         ScreenScale.toScreenSize(150.0F),
         ScreenScale.toScreenSize(32.0F),
         "Предметы",
         ColorPalette.WHITE_FAINT_ALT,
         ColorPalette.CHARCOAL,
         ColorPalette.WHITE_OPAQUE,
         ScreenScale.toScreenSize(5.0F),
         this.textureLoader.loadTexture("./resources/assets/metro/textures/gui/icons/items.png")
      );
      itemsButton.enabled = false;
      itemsButton.setEnabledCheck(button -> this.getOverlay() instanceof BundleShopScreen2);
      this.widgets.add(itemsButton);
      // The balance is requested on every refresh and written on the main thread.
      MetrocraftMod.instance.getNetworkHub().request(new IntResponsePacket()).onMainThread(value -> ShopData.balance = value);
   }

   @Override
   public void keyTyped(char typedChar, int keyCode) {
      // Only the first active panel gets the key, and the method returns right after; the overlay
      // sees keys only when no panel is active.
      Iterator iterator = this.panels.iterator();

      while(iterator.hasNext()) {
         FixedSizeWidget panel = (FixedSizeWidget)iterator.next();
         if (panel.isActive()) {
            panel.keyTyped(typedChar, keyCode);
            return;
         }
      }

      if (this.overlay != null) {
         this.overlay.keyTyped(typedChar, keyCode);
      }
   }

   /**
    * The store's own tabs and buttons around its page take the clicks on them (unless the top-up
    * panel is open); the page, shown as the overlay, takes the click through the base class.
    */
   @Override
   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      if (mouseButton == 0 && this.panels.stream().noneMatch(FixedSizeWidget::isActive)) {
         this.clickButtons(mouseX, mouseY);
      }
      super.mouseClicked(mouseX, mouseY, mouseButton);
   }

   @Override
   public void handleButton(Widget button) {
      // Ids follow the order in which initStoreButtons creates the buttons; any other id is
      // ignored.
      switch(button.id) {
         case 0: {
            Desktop desktop = Desktop.getDesktop();
            // Browsing failures are printed and otherwise ignored, and the store screen stays
            // open.
            try {
               desktop.browse(new URI("https://shop.example/profile"));
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         }
         case 1:
            this.gameContext.displayScreen(new GameMenuScreen());
            break;
         case 2:
            MetrocraftMod.instance.getNetworkHub().send(new OpenPremiumShopPacket());
            break;
         case 3:
            MetrocraftMod.instance.getNetworkHub().send(new EmptyAckPacket());
            break;
         case 4:
            MetrocraftMod.instance.getNetworkHub().send(new PacketEmpty());
            break;
         default:
            break;
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // Order matters: the frame and background panels come first, then the balance and the
      // widgets via renderSuper, then the overlay page, and then the active panel on top, all
      // inside one VectorDraw frame.
      VectorDraw.beginFrame();
      super.drawScreen(mouseX, mouseY, partialTicks);
      WidgetRenderer.drawStripedFrame(
         ScreenScale.toScreenX(PANEL_X),
         ScreenScale.toScreenY(PANEL_Y),
         ScreenScale.toScreenSize(1387.0F),
         ScreenScale.toScreenSize(862.0F),
         15829317,
         ColorPalette.TAUPE,
         2
      );
      // Header strips: the balance area, the tab strip and the square behind the close button. The
      // large rectangle after them is the page background.
      VectorDraw.fillRect(
         ScreenScale.toScreenX(278.0F),
         ScreenScale.toScreenY(70.0F),
         ScreenScale.toScreenSize(255.0F),
         ScreenScale.toScreenSize(52.0F),
         1381653,
         1.0F
      );
      VectorDraw.fillRect(
         ScreenScale.toScreenX(536.0F),
         ScreenScale.toScreenY(70.0F),
         ScreenScale.toScreenSize(1050.0F),
         ScreenScale.toScreenSize(52.0F),
         1381653,
         1.0F
      );
      VectorDraw.fillRect(
         ScreenScale.toScreenX(1589.0F),
         ScreenScale.toScreenY(70.0F),
         ScreenScale.toScreenSize(52.0F),
         ScreenScale.toScreenSize(52.0F),
         1381653,
         1.0F
      );
      VectorDraw.fillRect(
         ScreenScale.toScreenX(278.0F),
         ScreenScale.toScreenY(125.0F),
         ScreenScale.toScreenSize(1363.0F),
         ScreenScale.toScreenSize(783.0F),
         1381653,
         1.0F
      );
      this.drawBalance();
      this.renderSuper(mouseX, mouseY, partialTicks);
      if (this.overlay != null) {
         this.overlay.drawScreen(mouseX, mouseY, partialTicks);
      }

      this.updateActivePanel(mouseX, mouseY, partialTicks);
      VectorDraw.endFrame();
   }

   private void drawBalance() {
      WidgetRenderer.drawIconLabel(
         this.textureLoader.loadTexture("./resources/assets/metro/textures/gui/icons/rub.png"),
         ScreenScale.toScreenX(288.0F),
         ScreenScale.toScreenY(80.0F),
         ScreenScale.toScreenSize(197.0F),
         ScreenScale.toScreenSize(32.0F),
         ClientUtils.formatThousands(ShopData.balance) + " руб",
         ColorPalette.CHARCOAL,
         ColorPalette.ORANGE_ALT
      );
   }
}
