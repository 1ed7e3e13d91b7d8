/*
 * Adapts a SelectionList to the ScrollList base so that ScrollList's drawScreen can handle
 * scrolling, hit-testing and click timing, while the wrapped list supplies the item count,
 * selection state, background, slot drawing, content height and scrollbar column.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class ItemListWidget extends ScrollList {
   public SelectionList list;

   public ItemListWidget(SelectionList list, int width, int height, int top, int bottom, int slotHeight) {
      super(GameClient.getInstance(), width, height, top, bottom, slotHeight);
      this.list = list;
   }

   @Override
   public int getCount() {
      return this.list.getItemCount();
   }

   @Override
   public void selectItem(int index, boolean doubleClick, int mouseX, int mouseY) {
      this.list.selectItem(index, doubleClick, mouseX, mouseY);
   }

   @Override
   public boolean isSelected(int index) {
      return this.list.isSelectedItem(index);
   }

   @Override
   public void renderBackground() {
      this.list.renderBackground();
   }

   @Override
   public void drawItem(int index, int x, int y, int slotHeight, BufferBuilder buffer, int mouseX, int mouseY) {
      // The buffer argument is not passed on, so the list draws each slot without the batch that
      // ScrollList opened.
      this.list.drawSlot(index, x, y, slotHeight, mouseX, mouseY);
   }

   public int getWidth() {
      return this.width;
   }

   /**
    * Both mouse getters return the values that drawScreen stored at the start of its most recent
    * call, so they lag by one frame when read outside it.
    */
   public int getMouseY() {
      return this.mouseY;
   }

   public int getMouseX() {
      return this.mouseX;
   }

   @Override
   public int getContentHeight() {
      return this.list.getMaxPosition();
   }

   @Override
   public int getScrollbarPosition() {
      return this.list.getScrollbarPosition();
   }
}
