/*
 * Shows the catalog in ShopData.items as a scrolling two-column grid of ItemCards inside a clipped
 * area, with a balance label, a plus button for the top-up panel and a close button. refresh
 * rebuilds the cards, sets the scroll extent and requests the balance. drawScreen eases the drawn
 * offset toward the target offset, moves and draws the cards under a scissor and records that clip
 * rectangle, then draws tooltips, buttons and the active panel on top. Scrolling comes from the
 * wheel in onClose2 and from dragging the thumb whose bounds drawScrollThumb stores each frame.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.lwjgl.opengl.GL11;

import org.lwjglx.input.Mouse;

public class ShopScreen extends MultiPanelScreen {
   public final List<ItemCard> cards = new ArrayList<>();
   private final float panelX = 266.0F;
   private final float panelY = 58.0F;
   private BoundingBox scissorArea;
   /**
    * Target scroll in unscaled layout units. Both writers, mouseDragged and onClose2, keep it
    * between 0 and contentHeight - viewHeight.
    */
   private float scrollOffset;
   /**
    * The offset actually drawn; drawScreen moves it toward scrollOffset each frame.
    */
   private float displayedScrollOffset;
   private float dragStartOffset;
   private float contentHeight;
   private float viewHeight;
   private float thumbX;
   private float thumbY;
   private float thumbWidth;
   private float thumbHeight;
   /**
    * Set by drawScrollThumb each frame and read by mouseDragged to turn pointer motion into
    * scroll.
    */
   private float trackHeight;
   private boolean dragging;
   private float dragStartY;

   public ShopScreen(MultiPanelScreen parent) {
      super(parent);
   }

   @Override
   public void refresh() {
      super.refresh();
      // Widgets and cards are cleared before rebuilding, so a repeated refresh does not duplicate
      // them.
      this.widgets.clear();
      this.cards.clear();
      IconButton plusButton = new IconButton(
         300,
         ScreenScale.toScreenX(491.0F),
         ScreenScale.toScreenY(80.0F),
         ScreenScale.toScreenSize(32.0F),
         ScreenScale.toScreenSize(32.0F),
         "",
         ColorPalette.ORANGE_FAINT_2,
         ColorPalette.BLACK_SOFT,
         ColorPalette.ORANGE_ALT,
         ScreenScale.toScreenSize(5.0F),
         this.textureLoader.loadTexture("./resources/assets/metro/textures/gui/icons/plus.png")
      );
      this.widgets.add(plusButton);
      IconButton closeButton = new IconButton(
         301,
         ScreenScale.toScreenX(1599.0F),
         ScreenScale.toScreenY(80.0F),
         ScreenScale.toScreenSize(32.0F),
         ScreenScale.toScreenSize(32.0F),
         "",
         ColorPalette.DARK_RED_FAINT_2,
         ColorPalette.BLACK_SOFT,
         ColorPalette.DARK_RED,
         ScreenScale.toScreenSize(5.0F),
         this.textureLoader.loadTexture("./resources/assets/metro/textures/gui/icons/cross.png")
      );
      this.widgets.add(closeButton);

      // two cards per row
      for(int index = 0; index < ShopData.items.size(); ++index) {
         ColorScheme entry = ShopData.items.get(index);
         // Index 3 lands in column 1, row 1: x = 288 + 669 = 957 and y = 136 + 386 = 522 in layout
         // units, before ScreenScale conversion. Each card's id is its index into ShopData.items.
         int column = index % 2;
         int row = index / 2;
         ItemCard card = new ItemCard(
            index,
            ScreenScale.toScreenX(288.0F + (float)(column * 669)),
            ScreenScale.toScreenY(136.0F + (float)(row * 386)),
            ScreenScale.toScreenSize(659.0F),
            ScreenScale.toScreenSize(376.0F),
            entry
         );
         this.cards.add(card);
      }

      this.viewHeight = 772.0F;
      // Row count times the 386-unit row pitch. Five items make 3 rows, or 1158 units, which
      // leaves 1158 - 772 = 386 units of scroll. Four or fewer items give no scroll, because
      // contentHeight then does not exceed viewHeight.
      this.contentHeight = (float)Math.ceil((double)ShopData.items.size() / 2.0) * 386.0F;
      // Adds the top-up panel; the rest of this class treats panels.get(0) as that panel.
      this.addPanel(new TopUpScreen(this));
      // The balance arrives asynchronously and is stored on the main thread; drawBalance shows
      // whatever value is current.
      MetrocraftMod.instance.getNetworkHub().request(new IntResponsePacket()).onMainThread(value -> ShopData.balance = value);
   }

   @Override
   public void keyTyped(char typedChar, int keyCode) {
      // An active panel takes all keys; otherwise key code 1 returns to the game menu.
      if (!this.panels.isEmpty() && this.panels.get(0).isActive()) {
         this.panels.get(0).keyTyped(typedChar, keyCode);
      } else if (keyCode == 1) {
         this.gameContext.displayScreen(new GameMenuScreen());
      }
   }

   @Override
   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      // scissorArea is null until the first frame is drawn, so clicks before that are not passed
      // to cards. Left clicks outside the clipped area are ignored, which keeps scrolled-out
      // cards from being clicked; cards also take no clicks while the top-up panel is open.
      if (this.scissorArea != null && this.scissorArea.contains(Vec3.create((double)mouseX, (double)mouseY, 0.0)) && mouseButton == 0
         && (this.panels.isEmpty() || !this.panels.get(0).isActive())) {
         Iterator cardIterator = this.cards.iterator();

         while(cardIterator.hasNext()) {
            ItemCard card = (ItemCard)cardIterator.next();
            if (card.canClick(this.gameContext, mouseX, mouseY)) {
               card.onPressed();
               MetrocraftMod.instance.getNetworkHub().send(new CardSelectPacket(card.id));
            }
         }
      }

      // Thumb hit-test in screen pixels. thumbWidth is 3, so horizontally it accepts thumbX - 4.5
      // to thumbX + 1.5, and vertically the thumb's scaled span. A press records the start pointer
      // y and offset so the drag is measured relative to them.
      if (
         (
               (float)mouseX
                  > this.thumbX
                     - this.thumbWidth / 2.0F
                     - 3.0F
            )
            && (float)mouseY > this.thumbY
            && (float)mouseX
               < this.thumbX
                  - this.thumbWidth / 2.0F
                  + this.thumbWidth
            && (float)mouseY
               < this.thumbY
                  + this.thumbHeight
      ) {
         this.dragStartY = (float)mouseY;
         this.dragging = true;
         this.dragStartOffset = this.scrollOffset;
      }
   }

   @Override
   public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
      super.mouseReleased(mouseX, mouseY, mouseButton);
      // Any button release ends a drag.
      this.dragging = false;
   }

   @Override
   public void mouseDragged(int mouseX, int mouseY, int mouseButton, long timeSinceClick) {
      super.mouseDragged(mouseX, mouseY, mouseButton, timeSinceClick);
      if (this.dragging && this.contentHeight - this.viewHeight > 0.0F) {
         // scale is track pixels per content unit. If trackHeight scales to 763 pixels and
         // contentHeight is 1158, scale is about 0.659, so a 100-pixel drag moves the offset by
         // about 152 units before clamping to 0..386.
         float scale = ScreenScale.toScreenSize(this.trackHeight) / this.contentHeight;
         this.scrollOffset = this.dragStartOffset + ((float)mouseY - this.dragStartY) / scale;
         if (this.scrollOffset < 0.0F) {
            this.scrollOffset = 0.0F;
         } else if (this.scrollOffset > this.contentHeight - this.viewHeight) {
            this.scrollOffset = this.contentHeight - this.viewHeight;
         }
      }
   }

   @Override
   public void onClose2() {
      super.onClose2();
      // The wheel delta is read here. A delta of 120 scrolls up by 60 units, and the result is
      // clamped like a drag.
      int wheelDelta = Mouse.getEventDWheel();
      if (wheelDelta != 0 && this.contentHeight - this.viewHeight > 0.0F) {
         this.scrollOffset -= (float)wheelDelta / 2.0F;
         if (this.scrollOffset < 0.0F) {
            this.scrollOffset = 0.0F;
         } else if (this.scrollOffset > this.contentHeight - this.viewHeight) {
            this.scrollOffset = this.contentHeight - this.viewHeight;
         }
      }
   }

   @Override
   public void handleButton(Widget button) {
      // 300 is the plus button and 301 the close button created in refresh.
      if (button.id == 300) {
         this.selectPanel(0);
      } else if (button.id == 301) {
         this.gameContext.displayScreen(new GameMenuScreen());
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // The VectorDraw frame opened here encloses everything drawn below until endFrame.
      VectorDraw.beginFrame();
      super.drawScreen(mouseX, mouseY, partialTicks);
      WidgetRenderer.drawStripedFrame(
         ScreenScale.toScreenX(266.0F),
         ScreenScale.toScreenY(58.0F),
         ScreenScale.toScreenSize(1387.0F),
         ScreenScale.toScreenSize(862.0F),
         ColorPalette.ORANGE_ALT,
         ColorPalette.TAUPE,
         2
      );
      VectorDraw.fillRect(
         ScreenScale.toScreenX(278.0F),
         ScreenScale.toScreenY(70.0F),
         ScreenScale.toScreenSize(1308.0F),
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
      this.drawScrollThumb();
      // ease the drawn scroll position toward the target offset
      if (this.displayedScrollOffset < this.scrollOffset) {
         // Each frame closes a quarter of the gap, scaled by the frame delta, with a minimum of
         // 0.1 units and no overshoot. A gap of 100 with delta 1 gives a step of 25.
         float step = SmoothValues.getDelta() * (this.scrollOffset - this.displayedScrollOffset) * 0.25F;
         if (step < 0.1F) {
            step = 0.1F;
         }

         this.displayedScrollOffset += step;
         if (this.displayedScrollOffset > this.scrollOffset) {
            this.displayedScrollOffset = this.scrollOffset;
         }
      } else if (this.displayedScrollOffset > this.scrollOffset) {
         float step = SmoothValues.getDelta() * (this.displayedScrollOffset - this.scrollOffset) * 0.25F;
         if (step < 0.1F) {
            step = 0.1F;
         }

         this.displayedScrollOffset -= step;
         if (this.displayedScrollOffset < this.scrollOffset) {
            this.displayedScrollOffset = this.scrollOffset;
         }
      }

      Iterator cardIterator = this.cards.iterator();

      while(cardIterator.hasNext()) {
         // Only ItemCard is cast safely here; the instanceof check assumes the list may hold other
         // Widget types.
         Widget widget = (Widget)cardIterator.next();
         // The negated offset is scaled to pixels, so cards move up as the offset grows.
         if (widget instanceof ItemCard) {
            ((ItemCard)widget).setOffsetY(ScreenScale.toScreenSize(-this.displayedScrollOffset));
         }
      }

      float clipX = ScreenScale.toScreenX(286.0F);
      float clipY = ScreenScale.toScreenY(135.0F);
      float clipWidth = ScreenScale.toScreenSize(1340.0F);
      // Clip rectangle for the card list. Both GL scissoring and VectorDraw's scissor are set, so
      // plain GL drawing and vector drawing are clipped alike.
      float clipHeight = ScreenScale.toScreenSize(763.0F) + 1.0F;
      GL.glEnable(GL11.GL_SCISSOR_TEST);
      ClientUtils.glScissor((int)clipX, (int)clipY, (int)clipWidth, (int)clipHeight);
      VectorDraw.setScissor(clipX, clipY, clipWidth, clipHeight);
      Iterator iterator = this.cards.iterator();

      while(iterator.hasNext()) {
         ItemCard card = (ItemCard)iterator.next();
         card.drawButton(this.gameContext, mouseX, mouseY);
      }

      // Recorded after drawing so mouseClicked can reject clicks outside the visible list; it
      // stays null until the first frame.
      this.scissorArea = BoundingBox.of(clipX, clipY, -100.0, clipX + clipWidth, clipY + clipHeight, 100.0);
      VectorDraw.resetScissor();
      GL.glDisable(GL11.GL_SCISSOR_TEST);
      // Tooltips are drawn after the scissor is turned off, so they can extend beyond the list.
      // They are skipped while the top-up panel is active.
      iterator = this.cards.iterator();

      while(iterator.hasNext()) {
         ItemCard card = (ItemCard)iterator.next();
         if (!this.panels.get(0).isActive()) {
            card.adjustTooltips(mouseX, mouseY);
         }
      }

      // The remaining widgets draw over the list, skipping cards, and each widget's pressed flag
      // is cleared after it is drawn.
      iterator = this.widgets.iterator();

      while(iterator.hasNext()) {
         Widget widget = (Widget)iterator.next();
         if (!(widget instanceof ItemCard)) {
            widget.drawButton(this.gameContext, mouseX, mouseY);
            widget.setPressed(false);
         }
      }

      // The active panel is drawn last so it covers the shop.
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

   /**
    * Computes and draws the thumb in layout units and saves its screen bounds. The thumb height is
    * trackHeight × viewHeight / contentHeight, capped at the track; for 5 items that is 763 × 772
    * / 1158 ≈ 509. Its centre moves by displayedScrollOffset × trackHeight / contentHeight, so at
    * the 386-unit maximum it moves about 254 and its bottom reaches the track end at 899. With no
    * items, both ratios divide by zero, become infinite and are capped at 1, so the thumb fills
    * the track.
    */
   private void drawScrollThumb() {
      float trackX = 1629.0F;
      float trackTop = 136.0F;
      this.trackHeight = 763.0F;
      float barWidth = 3.0F;
      float trackOffset = 0.0F;
      VectorDraw.fillRectOpaque(
         ScreenScale.toScreenX(trackX - barWidth / 2.0F),
         ScreenScale.toScreenY(trackTop),
         ScreenScale.toScreenSize(trackOffset),
         ScreenScale.toScreenSize(this.trackHeight),
         ColorPalette.CHARCOAL
      );
      float top = trackTop + trackOffset;
      float visibleRatio = this.viewHeight / this.contentHeight;
      float scrollRatio = this.trackHeight / this.contentHeight;
      if (visibleRatio > 1.0F) {
         visibleRatio = 1.0F;
      }

      if (scrollRatio > 1.0F) {
         scrollRatio = 1.0F;
      }

      float barHeight = this.trackHeight * visibleRatio;
      float barCenter = top + (barHeight / 2.0F + this.displayedScrollOffset * scrollRatio);
      this.thumbX = ScreenScale.toScreenX(trackX);
      this.thumbY = ScreenScale.scaledCenterTop(barCenter, barHeight);
      this.thumbWidth = barWidth;
      this.thumbHeight = ScreenScale.toScreenSize(barHeight);
      VectorDraw.fillRect(
         ScreenScale.toScreenX(trackX - barWidth / 2.0F),
         ScreenScale.toScreenY(barCenter - barHeight / 2.0F),
         ScreenScale.toScreenSize(barWidth),
         ScreenScale.toScreenSize(barHeight),
         16777215,
         1.0F
      );
   }
}
