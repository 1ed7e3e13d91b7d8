/*
 * Draws a vertically scrolling list of fixed-height slots and turns raw mouse input into scrolling
 * and selection. A subclass supplies the item count, selection behaviour and per-item drawing, and
 * the base class drives them from drawScreen once per frame. drawScreen first handles input: it
 * drains wheel events, hit-tests a fresh press to pick an item or the header, and follows a drag
 * through initialClickY and scrollMultiplier. It then clamps amountScrolled and draws the
 * background, the header, the visible items, the edge bands, the fades, the scrollbar and the
 * overlay in that order. amountScrolled is the single offset that hit-testing, drawing and the
 * background texture all read.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import ru.cazmusw.GameClient;
import org.lwjglx.input.Mouse;

public abstract class ScrollList {
   public GameClient game;
   public int width;
   public int height;
   public int top;
   public int bottom;
   public int right;
   public int left;
   public int slotHeight;
   public int scrollUpButtonId;
   public int scrollDownButtonId;
   public int mouseX;
   public int mouseY;
   /**
    * When true, clampScroll keeps a negative limit for short content, so amountScrolled goes
    * negative and the content moves down to sit centred.
    */
   public boolean centerListVertically = true;
   // -1 waits for a new click, -2 ignores dragging, otherwise the last dragged Y position
   public float initialClickY = -2.0F;
   /**
    * Factor applied to each dragged pixel: 1 when the content itself is dragged, negative and
    * scaled when the scrollbar thumb is dragged.
    */
   public float scrollMultiplier;
   public float amountScrolled;
   /**
    * Together with lastClicked, this detects a double click on the same index.
    */
   public int selectedElement = -1;
   public long lastClicked;
   public boolean showSelectionBox = true;
   public boolean hasListHeader;
   public int headerPadding;
   public boolean enabled = true;

   public ScrollList(GameClient game, int width, int height, int top, int bottom, int slotHeight) {
      this.game = game;
      this.width = width;
      this.height = height;
      this.top = top;
      this.bottom = bottom;
      this.slotHeight = slotHeight;
      this.left = 0;
      this.right = width;
   }

   public void setDimensions(int width, int height, int top, int bottom) {
      this.width = width;
      this.height = height;
      this.top = top;
      this.bottom = bottom;
      this.left = 0;
      this.right = width;
   }

   public void setRenderSelection(boolean showSelectionBox) {
      this.showSelectionBox = showSelectionBox;
   }

   public void setHeader(boolean hasListHeader, int headerPadding) {
      this.hasListHeader = hasListHeader;
      this.headerPadding = headerPadding;
      if(!hasListHeader) {
         this.headerPadding = 0;
      }

   }

   public abstract int getCount();

   public abstract void selectItem(int index, boolean doubleClick, int mouseX, int mouseY);

   public abstract boolean isSelected(int index);

   /**
    * Example: 10 items with slotHeight 36 and no header give 360.
    */
   public int getContentHeight() {
      return this.getCount() * this.slotHeight + this.headerPadding;
   }

   public abstract void renderBackground();

   public abstract void drawItem(int index, int x, int y, int slotHeight, BufferBuilder buffer, int mouseX, int mouseY);

   public void drawHeader(int x, int y, BufferBuilder buffer) {
   }

   public void onHeaderClick(int x, int y) {
   }

   public void renderOverlay(int mouseX, int mouseY) {
   }

   /**
    * Uses the same hit test as a press in drawScreen, but it adds the left offset and also rejects
    * points in or right of the scrollbar column. The 4 matches the top padding used in drawing.
    * Example: top 32, no header, no scroll, slotHeight 36, y 80 gives relativeY 44 and index 1.
    * The relativeY >= 0 check is needed because integer division rounds -1..-35 to index 0.
    */
   public int getItemAt(int x, int y) {
      int listLeft = this.left + this.width / 2 - this.getListWidth() / 2;
      int listRight = this.left + this.width / 2 + this.getListWidth() / 2;
      int relativeY = y - this.top - this.headerPadding + (int)this.amountScrolled - 4;
      int index = relativeY / this.slotHeight;
      return x < this.getScrollbarPosition() && x >= listLeft && x <= listRight && index >= 0 && relativeY >= 0 && index < this.getCount()?index:-1;
   }

   public void setScrollButtons(int scrollUpButtonId, int scrollDownButtonId) {
      this.scrollUpButtonId = scrollUpButtonId;
      this.scrollDownButtonId = scrollDownButtonId;
   }

   /**
    * The lower bound of 0 is applied before the upper bound, so a negative limit overrides it.
    * Example: content 100 in an area of 200 gives a limit of -100, halved to -50, so
    * amountScrolled ends at -50.
    */
   public void clampScroll() {
      int maxScroll = this.getMaxScroll();
      // content shorter than the list gets a negative limit, which centers it
      if(maxScroll < 0) {
         maxScroll /= 2;
      }

      if(!this.centerListVertically && maxScroll < 0) {
         maxScroll = 0;
      }

      if(this.amountScrolled < 0.0F) {
         this.amountScrolled = 0.0F;
      }

      if(this.amountScrolled > (float)maxScroll) {
         this.amountScrolled = (float)maxScroll;
      }

   }

   /**
    * The visible height excludes the 4-pixel top padding. Example: content 360 with top 32 and
    * bottom 232 gives 360 - 196 = 164.
    */
   public int getMaxScroll() {
      return this.getContentHeight() - (this.bottom - this.top - 4);
   }

   public int getScrollAmount() {
      return (int)this.amountScrolled;
   }

   public boolean isInVerticalBounds(int y) {
      return y >= this.top && y <= this.bottom;
   }

   /**
    * Setting initialClickY to -2 stops a drag that is in progress from continuing until the button
    * is released.
    */
   public void scrollBy(int amount) {
      this.amountScrolled += (float)amount;
      this.clampScroll();
      this.initialClickY = -2.0F;
   }

   public void handleButtonEvent(Widget button) {
      if(button.enabled) {
         if(button.id == this.scrollUpButtonId) {
            // Each step is two thirds of a slot, for example 24 pixels when slotHeight is 36.
            this.amountScrolled -= (float)(this.slotHeight * 2 / 3);
            this.initialClickY = -2.0F;
            this.clampScroll();
         } else if(button.id == this.scrollDownButtonId) {
            this.amountScrolled += (float)(this.slotHeight * 2 / 3);
            this.initialClickY = -2.0F;
            this.clampScroll();
         }
      }

   }

   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.mouseX = mouseX;
      this.mouseY = mouseY;
      this.renderBackground();
      int count = this.getCount();
      int scrollbarLeft = this.getScrollbarPosition();
      int scrollbarRight = scrollbarLeft + 6;
      // Input is handled only while the pointer is strictly inside the list. Outside it the drag
      // state is left unchanged.
      if(mouseX > this.left && mouseX < this.right && mouseY > this.top && mouseY < this.bottom) {
         // While the button is up or the list is disabled, every queued mouse event is consumed
         // here. A wheel notch scrolls half a slot, with the wheel's sign flipped, and each event
         // is still passed to the current screen. With the touchscreen setting on, the queue is
         // not drained.
         if(!Mouse.isButtonDown(0) || !this.isEnabled()) {
            while(!this.game.gameSettings.touchscreen && Mouse.next()) {
               int wheel = Mouse.getEventDWheel();
               if(wheel != 0) {
                  if(wheel > 0) {
                     wheel = -1;
                  } else if(wheel < 0) {
                     wheel = 1;
                  }

                  this.amountScrolled += (float)(wheel * this.slotHeight / 2);
               }

               this.game.currentScreen.handleMouseInput();
            }

            // Re-arms the list so the next press is treated as a new click.
            this.initialClickY = -1.0F;
         } else if(this.initialClickY == -1.0F) {
            boolean trackDrag = true;
            if(mouseY >= this.top && mouseY <= this.bottom) {
               // Unlike getItemAt, these bounds ignore this.left.
               int listLeft = this.width / 2 - this.getListWidth() / 2;
               int listRight = this.width / 2 + this.getListWidth() / 2;
               int relativeY = mouseY - this.top - this.headerPadding + (int)this.amountScrolled - 4;
               int index = relativeY / this.slotHeight;
               if(mouseX >= listLeft && mouseX <= listRight && index >= 0 && relativeY >= 0 && index < count) {
                  // A press counts as a double click only if it lands on the same index within 250
                  // ms of the previous one.
                  this.selectItem(index, index == this.selectedElement && GameClient.getSystemTime() - this.lastClicked < 250L, mouseX, mouseY);
                  this.selectedElement = index;
                  this.lastClicked = GameClient.getSystemTime();
               } else if(mouseX >= listLeft && mouseX <= listRight && relativeY < 0) {
                  this.onHeaderClick(mouseX - listLeft, mouseY - this.top + (int)this.amountScrolled - 4);
                  trackDrag = false;
               }

               // On the scrollbar, the multiplier becomes negative and is scaled so that the thumb
               // follows the mouse. Example: an area of 200 with content 400 gives a thumb height
               // of 100 and a limit of 204, so the multiplier is -1 / (100 / 204) = -2.04. Moving
               // the mouse down 10 pixels therefore scrolls 20.4 pixels.
               if(mouseX >= scrollbarLeft && mouseX <= scrollbarRight) {
                  this.scrollMultiplier = -1.0F;
                  int maxScroll = this.getMaxScroll();
                  if(maxScroll < 1) {
                     maxScroll = 1;
                  }

                  int barHeight = (int)((float)((this.bottom - this.top) * (this.bottom - this.top)) / (float)this.getContentHeight());
                  if(barHeight < 32) {
                     barHeight = 32;
                  }

                  if(barHeight > this.bottom - this.top - 8) {
                     barHeight = this.bottom - this.top - 8;
                  }

                  this.scrollMultiplier /= (float)(this.bottom - this.top - barHeight) / (float)maxScroll;
               } else {
                  this.scrollMultiplier = 1.0F;
               }

               if(trackDrag) {
                  this.initialClickY = (float)mouseY;
               } else {
                  this.initialClickY = -2.0F;
               }
            } else {
               this.initialClickY = -2.0F;
            }
         } else if(this.initialClickY >= 0.0F) {
            // When the content is dragged, the multiplier is 1, so the content moves with the
            // mouse. The reference point is then advanced so that each frame applies only the new
            // movement.
            this.amountScrolled -= ((float)mouseY - this.initialClickY) * this.scrollMultiplier;
            this.initialClickY = (float)mouseY;
         }
      }

      this.clampScroll();
      GL.glDisable(GL11.GL_LIGHTING);
      GL.glDisable(GL11.GL_FOG);
      BufferBuilder buffer = Tessellators.getBuffer();
      this.drawBackground(buffer);
      // Items start 2 pixels inside the list column and 4 pixels below top, shifted up by the
      // scroll amount.
      int x = this.left + this.width / 2 - this.getListWidth() / 2 + 2;
      int y = this.top + 4 - (int)this.amountScrolled;
      if(this.hasListHeader) {
         this.drawHeader(x, y, buffer);
      }

      this.drawItems(x, y, mouseX, mouseY);
      GL.glDisable(GL11.GL_DEPTH_TEST);
      int edge = 4;
      // Repaints the background texture above top and below bottom, covering any item pixels that
      // were drawn outside the list area.
      this.drawEdges(0, this.top, 255, 255);
      this.drawEdges(this.bottom, this.height, 255, 255);
      GL.glEnable(GL11.GL_BLEND);
      GL.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ZERO, GL11.GL_ONE);
      GL.glDisable(GL11.GL_ALPHA_TEST);
      GL.glShadeModel(GL11.GL_SMOOTH);
      GL.glDisable(GL11.GL_TEXTURE_2D);
      // Draws a 4-pixel fade inside the top edge, from alpha 255 at top to alpha 0 below it. The
      // next quad mirrors it at the bottom edge.
      buffer.startDrawingQuads();
      buffer.setColorRGBA(0, 0);
      buffer.addVertexWithUV((double)this.left, (double)(this.top + edge), 0.0D, 0.0D, 1.0D);
      buffer.addVertexWithUV((double)this.right, (double)(this.top + edge), 0.0D, 1.0D, 1.0D);
      buffer.setColorRGBA(0, 255);
      buffer.addVertexWithUV((double)this.right, (double)this.top, 0.0D, 1.0D, 0.0D);
      buffer.addVertexWithUV((double)this.left, (double)this.top, 0.0D, 0.0D, 0.0D);
      buffer.draw();
      buffer.startDrawingQuads();
      buffer.setColorRGBA(0, 255);
      buffer.addVertexWithUV((double)this.left, (double)this.bottom, 0.0D, 0.0D, 1.0D);
      buffer.addVertexWithUV((double)this.right, (double)this.bottom, 0.0D, 1.0D, 1.0D);
      buffer.setColorRGBA(0, 0);
      buffer.addVertexWithUV((double)this.right, (double)(this.bottom - edge), 0.0D, 1.0D, 0.0D);
      buffer.addVertexWithUV((double)this.left, (double)(this.bottom - edge), 0.0D, 0.0D, 0.0D);
      buffer.draw();
      // The scrollbar is drawn only when the content is taller than the visible area, which also
      // keeps the divisions below from dividing by zero.
      int maxScroll = this.getMaxScroll();
      if(maxScroll > 0) {
         // The thumb height scales with the visible share of the content, limited to at least 32
         // pixels and at most the area minus 8.
         int barHeight = (this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight();
         if(barHeight < 32) {
            barHeight = 32;
         }

         if(barHeight > this.bottom - this.top - 8) {
            barHeight = this.bottom - this.top - 8;
         }

         // Example: amountScrolled 102, a track of 200 - 100 = 100, and a limit of 204 place the
         // thumb 50 pixels below top.
         int barTop = (int)this.amountScrolled * (this.bottom - this.top - barHeight) / maxScroll + this.top;
         if(barTop < this.top) {
            barTop = this.top;
         }

         buffer.startDrawingQuads();
         buffer.setColorRGBA(0, 255);
         buffer.addVertexWithUV((double)scrollbarLeft, (double)this.bottom, 0.0D, 0.0D, 1.0D);
         buffer.addVertexWithUV((double)scrollbarRight, (double)this.bottom, 0.0D, 1.0D, 1.0D);
         buffer.addVertexWithUV((double)scrollbarRight, (double)this.top, 0.0D, 1.0D, 0.0D);
         buffer.addVertexWithUV((double)scrollbarLeft, (double)this.top, 0.0D, 0.0D, 0.0D);
         buffer.draw();
         buffer.startDrawingQuads();
         buffer.setColorRGBA(8421504, 255);
         buffer.addVertexWithUV((double)scrollbarLeft, (double)(barTop + barHeight), 0.0D, 0.0D, 1.0D);
         buffer.addVertexWithUV((double)scrollbarRight, (double)(barTop + barHeight), 0.0D, 1.0D, 1.0D);
         buffer.addVertexWithUV((double)scrollbarRight, (double)barTop, 0.0D, 1.0D, 0.0D);
         buffer.addVertexWithUV((double)scrollbarLeft, (double)barTop, 0.0D, 0.0D, 0.0D);
         buffer.draw();
         // A quad one pixel shorter and narrower is drawn over the thumb in a second colour,
         // leaving the first colour visible along the right and bottom edges.
         buffer.startDrawingQuads();
         buffer.setColorRGBA(12632256, 255);
         buffer.addVertexWithUV((double)scrollbarLeft, (double)(barTop + barHeight - 1), 0.0D, 0.0D, 1.0D);
         buffer.addVertexWithUV((double)(scrollbarRight - 1), (double)(barTop + barHeight - 1), 0.0D, 1.0D, 1.0D);
         buffer.addVertexWithUV((double)(scrollbarRight - 1), (double)barTop, 0.0D, 1.0D, 0.0D);
         buffer.addVertexWithUV((double)scrollbarLeft, (double)barTop, 0.0D, 0.0D, 0.0D);
         buffer.draw();
      }

      this.renderOverlay(mouseX, mouseY);
      // Restores the GL state that was changed above: texturing on, flat shading, alpha test on,
      // blending off.
      GL.glEnable(GL11.GL_TEXTURE_2D);
      GL.glShadeModel(GL11.GL_FLAT);
      GL.glEnable(GL11.GL_ALPHA_TEST);
      GL.glDisable(GL11.GL_BLEND);
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public int getListWidth() {
      return 220;
   }

   /**
    * Slots are drawn with a height of slotHeight - 4, leaving a gap between them. Slots lying
    * wholly outside top..bottom are skipped, but a slot that is partly visible is still drawn in
    * full.
    */
   public void drawItems(int x, int y, int mouseX, int mouseY) {
      int count = this.getCount();
      BufferBuilder buffer = Tessellators.getBuffer();

      for(int index = 0; index < count; ++index) {
         int itemY = y + index * this.slotHeight + this.headerPadding;
         int itemHeight = this.slotHeight - 4;
         if(itemY <= this.bottom && itemY + itemHeight >= this.top) {
            if(this.showSelectionBox && this.isSelected(index)) {
               // The selection box is two quads in one batch: an outer quad extending 2 pixels
               // beyond the slot, and an inner quad in colour 0 inset by 1 pixel, which leaves a
               // 1-pixel frame.
               int boxLeft = this.left + (this.width / 2 - this.getListWidth() / 2);
               int boxRight = this.left + this.width / 2 + this.getListWidth() / 2;
               GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
               GL.glDisable(GL11.GL_TEXTURE_2D);
               buffer.startDrawingQuads();
               buffer.setColorOpaque(8421504);
               buffer.addVertexWithUV((double)boxLeft, (double)(itemY + itemHeight + 2), 0.0D, 0.0D, 1.0D);
               buffer.addVertexWithUV((double)boxRight, (double)(itemY + itemHeight + 2), 0.0D, 1.0D, 1.0D);
               buffer.addVertexWithUV((double)boxRight, (double)(itemY - 2), 0.0D, 1.0D, 0.0D);
               buffer.addVertexWithUV((double)boxLeft, (double)(itemY - 2), 0.0D, 0.0D, 0.0D);
               buffer.setColorOpaque(0);
               buffer.addVertexWithUV((double)(boxLeft + 1), (double)(itemY + itemHeight + 1), 0.0D, 0.0D, 1.0D);
               buffer.addVertexWithUV((double)(boxRight - 1), (double)(itemY + itemHeight + 1), 0.0D, 1.0D, 1.0D);
               buffer.addVertexWithUV((double)(boxRight - 1), (double)(itemY - 1), 0.0D, 1.0D, 0.0D);
               buffer.addVertexWithUV((double)(boxLeft + 1), (double)(itemY - 1), 0.0D, 0.0D, 0.0D);
               buffer.draw();
               GL.glEnable(GL11.GL_TEXTURE_2D);
            }

            this.drawItem(index, x, itemY, itemHeight, buffer, mouseX, mouseY);
         }
      }

   }

   public int getScrollbarPosition() {
      // With the fixed list width of 220, the scrollbar begins 14 pixels to the right of the
      // list's right edge.
      return this.width / 2 + 124;
   }

   /**
    * Texture coordinates are pixel positions divided by 32, so the background texture repeats
    * every 32 pixels. Each colour call sets the alpha for the two vertices that follow it.
    */
   public void drawEdges(int startY, int endY, int startAlpha, int endAlpha) {
      BufferBuilder buffer = Tessellators.getBuffer();
      TextureManager.bindUnit0(Widget2.BACKGROUND);
      GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      float f = 32.0F;
      buffer.startDrawingQuads();
      buffer.setColorRGBA(4210752, endAlpha);
      buffer.addVertexWithUV((double)this.left, (double)endY, 0.0D, 0.0D, (double)((float)endY / f));
      buffer.addVertexWithUV((double)(this.left + this.width), (double)endY, 0.0D, (double)((float)this.width / f), (double)((float)endY / f));
      buffer.setColorRGBA(4210752, startAlpha);
      buffer.addVertexWithUV((double)(this.left + this.width), (double)startY, 0.0D, (double)((float)this.width / f), (double)((float)startY / f));
      buffer.addVertexWithUV((double)this.left, (double)startY, 0.0D, 0.0D, (double)((float)startY / f));
      buffer.draw();
   }

   public void setLeft(int left) {
      // right is kept equal to left + width so that the input bounds and the quads stay
      // consistent.
      this.left = left;
      this.right = left + this.width;
   }

   public int getSlotHeight() {
      return this.slotHeight;
   }

   public void drawBackground(BufferBuilder buffer) {
      TextureManager.bindUnit0(Widget2.BACKGROUND);
      GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      float f = 32.0F;
      buffer.startDrawingQuads();
      buffer.setColorOpaque(2105376);
      // The V coordinate is offset by the scroll amount, so the background texture moves together
      // with the content.
      buffer.addVertexWithUV((double)this.left, (double)this.bottom, 0.0D, (double)((float)this.left / f), (double)((float)(this.bottom + (int)this.amountScrolled) / f));
      buffer.addVertexWithUV((double)this.right, (double)this.bottom, 0.0D, (double)((float)this.right / f), (double)((float)(this.bottom + (int)this.amountScrolled) / f));
      buffer.addVertexWithUV((double)this.right, (double)this.top, 0.0D, (double)((float)this.right / f), (double)((float)(this.top + (int)this.amountScrolled) / f));
      buffer.addVertexWithUV((double)this.left, (double)this.top, 0.0D, (double)((float)this.left / f), (double)((float)(this.top + (int)this.amountScrolled) / f));
      buffer.draw();
   }
}
