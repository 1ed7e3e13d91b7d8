package unnamed;

/**
 * A list of selectable rows that a scrolling list widget shows: how many rows there are, which is
 * selected, how to draw one, and the list's height and scrollbar position.
 */
public interface SelectionList {
    int getItemCount();

    void selectItem(int index, boolean doubleClick, int mouseX, int mouseY);

    boolean isSelectedItem(int index);

    void renderBackground();

    /**
     * Draws row index at x, y in a row slotHeight tall; the mouse position is passed along.
     */
    void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY);

    int getMaxPosition();

    int getScrollbarPosition();
}
