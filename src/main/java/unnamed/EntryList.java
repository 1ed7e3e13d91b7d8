/*
 * Provides a scrolling list whose rows are Entry objects that draw themselves and handle their own
 * clicks, with row selection and the background turned off. A press first finds the row under the
 * cursor and offers it to that entry, with coordinates relative to the row's origin; if the entry
 * takes it, the list calls setEnabled(false). A release goes to every entry and then calls
 * setEnabled(true), so presses and releases are expected to come in pairs.
 */
package unnamed;

import ru.cazmusw.GameClient;

public abstract class EntryList extends ScrollList
{
    public EntryList(GameClient game, int width, int height, int top, int bottom, int slotHeight)
    {
        super(game, width, height, top, bottom, slotHeight);
    }
    
    public abstract Entry getEntry(int index);
    
    @Override
    public void selectItem(int index, boolean doubleClick, int mouseX, int mouseY) {}
    
    @Override
    public boolean isSelected(int index) 
    {
        return false;
    }
    
    @Override
    public void renderBackground() {}

    @Override
    public void drawItem(int index, int x, int y, int slotHeight, BufferBuilder buffer, int mouseX, int mouseY)
	{
		// The hovered flag is true only for the row that getItemAt reports under the cursor.
		getEntry(index).drawEntry(index, x, y, getListWidth(), slotHeight, buffer, mouseX, mouseY, getItemAt(mouseX, mouseY) == index);
	}
    
    public boolean mouseClicked(int mouseX, int mouseY, int button) 
    {
    	if(isInVerticalBounds(mouseY)) 
    	{
    		int index = getItemAt(mouseX, mouseY);
    		if(index >= 0) 
    		{
    			// Row origin: with top 63, scroll 0, headerPadding 0, slotHeight 20 and index 2,
    			// entryY is 63 + 4 + 40 = 107. mouseReleased uses the same formula and must stay
    			// in step with it.
    			int entryX = left + width / 2 - getListWidth() / 2 + 2;
    	        int entryY = top + 4 - getScrollAmount() + index * slotHeight + headerPadding;
    	        if(getEntry(index).mouseClicked(index, mouseX, mouseY, button, mouseX - entryX, mouseY - entryY)) 
    	        {
    	        	setEnabled(false);
    	        	return true;
    	         }
    		}
    	}
    	return false;
    }

    /**
     * Called when a mouse button is released.
     */
    public boolean mouseReleased(int mouseX, int mouseY, int button) 
    {
    	// Every entry gets the release, not just the hovered one, so a button pressed in one row
    	// still sees the release if the cursor has moved.
    	for (int index = 0; index < getCount(); ++index)
        {
            int entryX = left + width / 2 - getListWidth() / 2 + 2;
            int entryY = top + 4 - getScrollAmount() + index * slotHeight + headerPadding;
            getEntry(index).mouseReleased(index, mouseX, mouseY, button, mouseX - entryX, mouseY - entryY);
        }
        // This undoes the setEnabled(false) from a consumed click, and it runs even if no entry
        // was pressed.
        setEnabled(true);
        return false;
    }

    public interface Entry
    {
        void drawEntry(int index, int x, int y, int listWidth, int slotHeight, BufferBuilder buffer, int mouseX, int mouseY, boolean hovered);

        boolean mouseClicked(int index, int mouseX, int mouseY, int button, int relMouseX, int relMouseY);
        void mouseReleased(int index, int mouseX, int mouseY, int button, int relMouseX, int relMouseY);
    }
}
