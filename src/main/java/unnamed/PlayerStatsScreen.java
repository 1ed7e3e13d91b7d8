/*
 * Inventory screen for the player's main bag that draws a scrollable cell grid, five cached
 * protection and movement figures, a weight bar, money and the player name. refreshStats fills the
 * cached figures on construction, on setInventory, and after a successful placement or a started
 * drag. Dropping an unbound bindable item from an untyped slot onto an equip slot is intercepted:
 * the drag is stashed and a ConfirmDialog opens through onEvent. onOpen replays the stashed
 * placement and onClose discards it. While the overlay or dialog is set, it draws over a dimmed
 * backdrop and takes every click.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class PlayerStatsScreen extends InventoryScreen implements AnimatedScreen {
   /**
    * Set by onEnd and cleared by onBegin; while non-null, it is drawn over a dimmed panel and gets
    * clicks before the dialog or the grid.
    */
   public MessageDialog overlay;
   /**
    * Confirmation dialog set through onEvent; it is drawn over a full-screen dim and gets clicks
    * whenever no overlay is set.
    */
   private ConfirmDialog popup;
   private float ballisticProtection;
   private float cutProtection;
   private float radiationProtection;
   private float moveSpeed;
   private float staminaRegen;
   /**
    * Mouse position and held slot kept while the dialog is open so onOpen can replay the
    * placement; -1 and null mean nothing is pending.
    */
   private int savedMouseX;
   private int savedMouseY;
   private ItemSlot2 savedSlot;

   @Override
   public void initButtons() {
      super.initButtons();
      this.initialized = true;
      ItemGrid2 bag = MetrocraftMod.instance.getPlayerData().getBagMain();
      // The grid origin is at design point 933,163, with square cells 92.26 units wide.
      this.setGridLayout(ScreenScale.scaledCenterLeft(933.0F, 0.0F), ScreenScale.scaledCenterTop(163.0F, 0.0F), ScreenScale.toScreenSize(92.26F), ScreenScale.toScreenSize(92.26F));
      this.setInventory(bag);
      this.refreshStats();
      // The view height is eight cells (8 × 92.26 = 738.08) and the content height is h1 cells, so
      // 10 rows give 922.6 and the bar can scroll. Both values set the thumb size in layoutBars.
      this.viewHeight = 738.08F;
      this.contentHeight = 92.26F * this.h1;
      // Any child dialog that exists is laid out again together with the screen.
      if (this.overlay != null) {
         this.overlay.initButtons();
      }

      if (this.popup != null) {
         this.popup.initButtons();
      }
   }

   @Override
   public void setInventory(ItemGrid2 grid) {
      super.setInventory(grid);
      this.refreshStats();
   }

   private void refreshStats() {
      PlayerData data = MetrocraftMod.instance.getPlayerData();
      // Movement speed is the total divided by BaseAttributes.minFraction and scaled by 4.4, so
      // 0.1 over 0.1 gives 4.4. Stamina regen becomes a percentage of dragCoefficient, so 0.05
      // over 0.1 gives 50. The three protections are copied as plain totals.
      this.moveSpeed = (float)(data.totalStat(Attribute.MOVE_SPEED) / BaseAttributes.instance.minFraction * 4.4);
      this.staminaRegen = (float)(data.totalStat(Attribute.STAMINA_REGEN) / BaseAttributes.instance.dragCoefficient * 100.0);
      this.radiationProtection = (float)data.totalStat(Attribute.RADIATION_PROTECTION);
      this.cutProtection = (float)data.totalStat(Attribute.CUT_PROTECTION);
      this.ballisticProtection = (float)data.totalStat(Attribute.BALLISTIC_PROTECTION);
   }

   private void layoutBars() {
      // Eases scroll toward scrollTarget, using signed parameters to move up or down; equal values
      // leave it untouched.
      if (this.scroll < this.scrollTarget) {
         this.scroll = SmoothValues.moveTowardsAccel(this.scroll, this.scrollTarget, 0.25F, 0.1F);
      } else if (this.scroll > this.scrollTarget) {
         this.scroll = SmoothValues.moveTowardsAccel(this.scroll, this.scrollTarget, -0.25F, -0.1F);
      }

      float barX = 1689.8F;
      float trackBaseY = 166.0F;
      float barWidth = 10.0F;
      float trackTop = trackBaseY + (4.0F - 2.0F);
      this.trackHeight = 728.0F;
      // Thumb length is the track height times the visible fraction, with both ratios capped at 1
      // so short content gives a full-length thumb. With content 922.6, visibleRatio is 0.8, the
      // thumb is 582.4 long and trackRatio is about 0.789. A scroll of 100 then centres the thumb
      // at 168 + 291.2 + 78.9 ≈ 538.1.
      float visibleRatio = this.viewHeight / this.contentHeight;
      float trackRatio = this.trackHeight / this.contentHeight;
      if (visibleRatio > 1.0F) {
         visibleRatio = 1.0F;
      }

      if (trackRatio > 1.0F) {
         trackRatio = 1.0F;
      }

      float thumbLength = this.trackHeight * visibleRatio;
      float thumbCenter = trackTop + (thumbLength / 2.0F + this.scroll * trackRatio);
      // Thumb bounds are stored in screen units in inherited fields, computed from the thumb's
      // centre and length.
      this.thumbX = ScreenScale.scaledCenterLeft(barX, barWidth);
      this.thumbY = ScreenScale.scaledCenterTop(thumbCenter, thumbLength);
      this.thumbWidth = ScreenScale.toScreenSize(barWidth);
      this.thumbHeight = ScreenScale.toScreenSize(thumbLength);
      // The track background is filled first so the thumb drawn next lies on top of it.
      VectorDraw.fillRectOpaque(
         ScreenScale.toScreenX(1682.0F), ScreenScale.toScreenY(163.0F), ScreenScale.toScreenSize(barWidth + 6.0F), ScreenScale.toScreenSize(739.0F), ColorPalette.BLACK_SOFT
      );
      VectorDraw.fillRectOpaque(
         ScreenScale.toScreenX(barX - barWidth / 2.0F),
         ScreenScale.toScreenY(thumbCenter - thumbLength / 2.0F),
         ScreenScale.toScreenSize(barWidth),
         ScreenScale.toScreenSize(thumbLength),
         ColorPalette.WHITE_OPAQUE
      );
   }

   private void drawPlayerName() {
      VectorDraw.drawText(
         "Bender",
         this.context.player.getDisplayName(),
         this.xStart + ScreenScale.toScreenSize(7.0F),
         this.yStart - ScreenScale.toScreenSize(14.0F),
         20.0F,
         16777215
      );
   }

   private void drawProtectionStats() {
      // Five icon-and-value pairs spaced 132 design units apart from x 217. Each value starts 37
      // units right of its 32-unit icon and is centred vertically at startY + 16.
      int offset = 132;
      float startX = 217.0F;
      float startY = 140.0F;
      VectorDraw.fillRectOpaque(ScreenScale.toScreenX(212.0F), ScreenScale.toScreenY(135.0F), ScreenScale.toScreenSize(660.0F), ScreenScale.toScreenSize(42.0F), ColorPalette.BLACK_SOFT);
      VectorDraw.drawImage(
         this.resources.loadTexture("./resources/assets/metro/textures/gui/icons/bulletProtection.png"),
         ScreenScale.toScreenX(startX),
         ScreenScale.toScreenY(startY),
         ScreenScale.toScreenSize(32.0F),
         ScreenScale.toScreenSize(32.0F)
      );
      // The int cast truncates, so 12.9 shows as 12%.
      VectorDraw.drawText("Bender", (int)this.ballisticProtection + "%", ScreenScale.toScreenX(startX + 37.0F), ScreenScale.toScreenY(startY + 16.0F), 20.0F, 16777215);
      VectorDraw.drawImage(
         this.resources.loadTexture("./resources/assets/metro/textures/gui/icons/cutProtection.png"),
         ScreenScale.toScreenX((float)((double)startX + offset)),
         ScreenScale.toScreenY(startY),
         ScreenScale.toScreenSize(32.0F),
         ScreenScale.toScreenSize(32.0F)
      );
      VectorDraw.drawText(
         "Bender", (int)this.cutProtection + "%", ScreenScale.toScreenX((float)((double)startX + offset + 37.0)), ScreenScale.toScreenY(startY + 16.0F), 20.0F, 16777215
      );
      VectorDraw.drawImage(
         this.resources.loadTexture("./resources/assets/metro/textures/gui/icons/radiationReduce.png"),
         ScreenScale.toScreenX((float)((double)startX + offset * 2)),
         ScreenScale.toScreenY(startY),
         ScreenScale.toScreenSize(32.0F),
         ScreenScale.toScreenSize(32.0F)
      );
      VectorDraw.drawText(
         "Bender",
         (int)this.radiationProtection + " ед/c",
         ScreenScale.toScreenX((float)((double)startX + offset * 2 + 37.0)),
         ScreenScale.toScreenY(startY + 16.0F),
         20.0F,
         16777215
      );
      VectorDraw.drawImage(
         this.resources.loadTexture("./resources/assets/metro/textures/gui/icons/staminaRegen.png"),
         ScreenScale.toScreenX((float)((double)startX + offset * 3)),
         ScreenScale.toScreenY(startY),
         ScreenScale.toScreenSize(32.0F),
         ScreenScale.toScreenSize(32.0F)
      );
      VectorDraw.drawText(
         "Bender",
         (int)this.staminaRegen + "%",
         ScreenScale.toScreenX((float)((double)startX + offset * 3 + 37.0)),
         ScreenScale.toScreenY(startY + 16.0F),
         20.0F,
         16777215
      );
      VectorDraw.drawImage(
         this.resources.loadTexture("./resources/assets/metro/textures/gui/icons/speedIncrease.png"),
         ScreenScale.toScreenX((float)((double)startX + offset * 4)),
         ScreenScale.toScreenY(startY),
         ScreenScale.toScreenSize(32.0F),
         ScreenScale.toScreenSize(32.0F)
      );
      // Only movement speed keeps one decimal; String.format uses the default locale, so the
      // decimal separator follows that locale.
      VectorDraw.drawText(
         "Bender",
         String.format("%.1f б/c", this.moveSpeed),
         ScreenScale.toScreenX((float)((double)startX + offset * 4 + 37.0)),
         ScreenScale.toScreenY(startY + 16.0F),
         20.0F,
         16777215
      );
   }

   private void drawSlotGrid(int mouseX, int mouseY, float partialTicks) {
      float xStart = this.xStart;
      // Cells start above yStart by the current scroll, converted to screen units.
      float cellY = this.yStart - ScreenScale.toScreenSize(this.scroll);
      float clipX = ScreenScale.toScreenX(934.0F);
      float clipY = ScreenScale.toScreenY(163.0F);
      float clipWidth = ScreenScale.toScreenSize(740.0F);
      float clipHeight = ScreenScale.toScreenSize(738.0F);
      VectorDraw.fillRectOpaque(
         this.xStart - 1.0F,
         this.yStart - ScreenScale.toScreenSize(28.0F),
         this.cw * this.w + 1.0F,
         this.ch * this.w + ScreenScale.toScreenSize(28.0F),
         ColorPalette.BLACK_SOFT
      );
      // Anti-aliasing is turned off only around the one-pixel divider at x 903, so that line
      // renders crisply.
      VectorDraw.disableAntiAlias();
      VectorDraw.strokeLine(
         ScreenScale.toScreenX(903.0F),
         ScreenScale.toScreenY(136.0F),
         ScreenScale.toScreenX(903.0F),
         ScreenScale.toScreenY(931.0F),
         1.0F,
         ColorPalette.ORANGE_ALT,
         0.5F
      );
      VectorDraw.enableAntiAlias();
      // Clips the cell outlines to the 740 × 738 viewport, so scrolled rows outside it are cut
      // off.
      VectorDraw.setScissor(clipX, clipY, clipWidth, clipHeight);

      // Walks the grid column by column, resetting cellY to the scrolled top after each column.
      for (int col = 0; col < this.w; col++) {
         for (int row = 0; row < this.h1; row++) {
            VectorDraw.strokeRect(xStart, cellY, this.cw, this.ch, 1.0F, ColorPalette.BLACK);
            cellY += this.ch;
         }

         cellY = this.yStart - ScreenScale.toScreenSize(this.scroll);
         xStart += this.cw;
      }

      // Clipping ends before the lower panel, the weight bar and the base drawing, so none of them
      // is cut by the grid viewport.
      VectorDraw.resetScissor();
      VectorDraw.fillRectOpaque(ScreenScale.toScreenX(212.0F), ScreenScale.toScreenY(782.0F), ScreenScale.toScreenSize(660.0F), ScreenScale.toScreenSize(151.0F), ColorPalette.BLACK_SOFT);
      VectorDraw.drawTextLine(
         "Bender",
         "В разработке",
         ScreenScale.toScreenX(545.0F),
         ScreenScale.toScreenY(858.0F),
         24.0F,
         ColorPalette.SILVER,
         GuiUtil.TextAlign.CENTERED
      );
      this.drawWeight();
      // The base screen's drawing runs inside this method, after the grid outlines and the weight
      // bar.
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   private void drawMoney() {
      // Right-aligned 7 units inside the grid's right edge, on the same line as the player name at
      // the left.
      VectorDraw.drawAlignedText(
         "Bender",
         ClientUtils.formatThousands(MetrocraftMod.instance.getPlayerData().getSelected()) + " а.п.",
         this.xStart + this.cw * this.w - ScreenScale.toScreenSize(7.0F),
         this.yStart - ScreenScale.toScreenSize(14.0F),
         20.0F,
         16777215,
         GuiUtil.TextAlign.RIGHT
      );
   }

   private void drawWeight() {
      float panelX = 1283.0F;
      float panelY = 905.0F;
      float panelWidth = 390.0F;
      String text = String.format(
         "%.1f/%.1f кг", WeightUtil.getCurrentWeight(this.context.player), WeightUtil.getMaxWeight(this.context.player)
      );
      // Turns red only when current weight exceeds the maximum; equal weight stays lime.
      int color = WeightUtil.getCurrentWeight(this.context.player) > WeightUtil.getMaxWeight(this.context.player) ? ColorPalette.RED_ALT : ColorPalette.LIME;
      VectorDraw.fillRect(ScreenScale.toScreenX(panelX), ScreenScale.toScreenY(panelY), ScreenScale.toScreenSize(panelWidth), ScreenScale.toScreenSize(28.0F), ColorPalette.BLACK_SOFT, 1.0F);
      // The tint is inset one pixel inside the black bar and blends from 0.15 alpha at the right
      // edge to 0 at the left.
      VectorDraw.fillGradientRect(
         ScreenScale.toScreenX(panelX) + 1.0F,
         ScreenScale.toScreenY(panelY) + 1.0F,
         ScreenScale.toScreenSize(panelWidth) - 2.0F,
         ScreenScale.toScreenSize(28.0F) - 2.0F,
         ScreenScale.toScreenX(panelX + panelWidth),
         ScreenScale.toScreenY(panelY),
         ScreenScale.toScreenX(panelX),
         ScreenScale.toScreenY(panelY),
         color,
         0.15F,
         color,
         0.0F
      );
      VectorDraw.drawTextLine(
         "Bender",
         text,
         ScreenScale.toScreenX(panelX + panelWidth - 5.0F),
         ScreenScale.toScreenY(panelY + 14.0F),
         20.0F,
         color,
         GuiUtil.TextAlign.RIGHT
      );
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // All drawing sits between beginFrame and endFrame. Later calls paint over earlier ones, so
      // the menu, overlay and dialog are drawn last.
      VectorDraw.beginFrame();
      WidgetRenderer.drawStripedFrame(
         ScreenScale.toScreenX(179.0F),
         ScreenScale.toScreenY(101.0F),
         ScreenScale.toScreenSize(1562.0F),
         ScreenScale.toScreenSize(878.0F),
         ColorPalette.ORANGE_ALT,
         ColorPalette.TAUPE,
         2
      );
      this.drawProtectionStats();
      this.layoutBars();
      this.drawSlotGrid(mouseX, mouseY, partialTicks);
      this.drawMoney();
      this.drawPlayerName();
      if (this.dm != null && this.dm.isOpen()) {
         this.dm.render(this, mouseX, mouseY, partialTicks);
      }

      if (this.overlay != null) {
         // The overlay dims only the panel area, while the dialog below dims the whole screen.
         VectorDraw.fillRect(ScreenScale.toScreenX(182.0F), ScreenScale.toScreenY(104.0F), ScreenScale.toScreenSize(1562.0F), ScreenScale.toScreenSize(878.0F), 0, 0.75F);
         this.overlay.drawScreen(mouseX, mouseY, partialTicks);
      }

      if (this.popup != null) {
         VectorDraw.fillRect(
            ScreenScale.toScreenSize(0.0F),
            ScreenScale.toScreenSize(0.0F),
            ScreenScale.screenWidth,
            ScreenScale.screenHeight,
            ColorPalette.BLACK,
            0.75F
         );
         this.popup.drawScreen(mouseX, mouseY, partialTicks);
      }

      VectorDraw.endFrame();
   }

   @Override
   public boolean tryPlaceHeld(int mouseX, int mouseY) {
      ItemGrid2.EquipSlot slot = this.equipSlotAt(mouseX, mouseY);
      // Intercepts only an unbound, bindable item, held from a slot with no type and dropped onto
      // an equip slot.
      if (this.dragged != null
         && slot != null
         && !ItemBinding2.isBound(this.dragged.getStack())
         && ItemBinding2.isBindable(this.dragged.getStack())
         && this.dragged.getSlotType() == null) {
         this.savedMouseX = mouseX;
         this.savedMouseY = mouseY;
         // The held slot moves to savedSlot and dragged is cleared, so nothing is held while the
         // dialog is up. Returning true reports the drop as handled.
         this.savedSlot = this.dragged;
         this.dragged = null;
         this.onEvent(
            new ConfirmDialog(
               this,
               "ПОДТВЕРДИТЬ ПЕРСОНАЛИЗАЦИЮ",
               "Вы уверены что вы хотите персонализировать данный предмет?",
               "Персонализировать",
               "Отмена",
               0.0F,
               0.0F,
               ColorPalette.ORANGE_FAINT_2
            )
         );
         // onEvent has stored the dialog in popup, so it can be laid out here right after
         // creation.
         this.popup.initButtons();
         return true;
      } else {
         // Any other drop goes to the base placement, and stats refresh only when it succeeds.
         if (super.tryPlaceHeld(mouseX, mouseY)) {
            this.refreshStats();
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public void beginDrag(int mouseX, int mouseY) {
      super.beginDrag(mouseX, mouseY);
      // Refreshes only when a drag actually started, since lifting an item may change the totals.
      if (this.dragged != null) {
         this.refreshStats();
      }
   }

   @Override
   public void onGuiClosed() {
      GameClient.getInstance().getSoundManager().play(SoundEvent.INVENTORY_CLOSE);
   }

   @Override
   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      // The overlay takes clicks first, then the dialog; the grid sees clicks only when neither is
      // set.
      if (this.overlay != null) {
         this.overlay.mouseClicked(mouseX, mouseY, mouseButton);
      } else if (this.popup != null) {
         this.popup.mouseClicked(mouseX, mouseY, mouseButton);
      } else {
         super.mouseClicked(mouseX, mouseY, mouseButton);
      }
   }

   public MessageDialog getOverlay() {
      return this.overlay;
   }

   @Override
   public void onEnd(MessageDialog overlay) {
      // onEnd stores the given dialog, and onBegin clears it whatever widget is passed.
      this.overlay = overlay;
   }

   @Override
   public void onBegin(Widget widget) {
      this.overlay = null;
   }

   public PlayerStatsScreen() {
      // Plays the open sound, caches the stats before the first frame and sends a RefreshPacket on
      // the network hub.
      GameClient.getInstance().getSoundManager().play(SoundEvent.INVENTORY_OPEN);
      this.refreshStats();
      MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
   }

   @Override
   public void onOpen() {
      // Calls super.tryPlaceHeld rather than this class's override, so the replayed drop cannot
      // open the dialog again. If the placement fails, dragged stays set to the saved slot and the
      // saved state and popup remain.
      this.dragged = this.savedSlot;
      if (super.tryPlaceHeld(this.savedMouseX, this.savedMouseY)) {
         this.refreshStats();
         this.savedMouseX = -1;
         this.savedMouseY = -1;
         this.savedSlot = null;
         this.popup = null;
      }
   }

   @Override
   public void onClose() {
      // Discards the pending drop and the dialog, then sends another RefreshPacket.
      this.popup = null;
      this.savedMouseX = -1;
      this.savedMouseY = -1;
      this.savedSlot = null;
      MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
   }

   @Override
   public float getProgress() {
      // Always zero.
      return 0.0F;
   }

   @Override
   public void onEvent(ConfirmDialog popup) {
      this.popup = popup;
   }
}
