/*
 * Vertical list of named entries that are drawn as stacked rows. A click on a row runs that
 * entry's action. render updates the open flag from the pointer and draws every row whether or not
 * the menu is open. handleClick closes the menu after running an action.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DropdownMenu {
	private final float x;
	private final float y;
	private final float width;
	private final float entryHeight;
	private final String title;
	private final List<MenuEntry> entries = new ArrayList<MenuEntry>();
	private boolean open;

	public DropdownMenu(float x, float y, float width, float entryHeight) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.entryHeight = entryHeight;
		this.title = null;
	}


	public void addEntry(MenuEntry entry) {
		this.entries.add(entry);
	}


	public void render(Screen screen, int mouseX, int mouseY, float partialTicks) {
		// The menu only opens while the pointer is over the first row. Since row 0 is itself among
		// the rows checked, the flag stays true there, and render never clears it. Only
		// handleClick sets it back to false.
		if (this.isEntryHovered(mouseX, mouseY, 0)) {
			if (this.open) {
				boolean hovering = false;
				for (int i = 0; i < this.entries.size(); ++i) {
					if (this.isEntryHovered(mouseX, mouseY, i)) {
						hovering = true;
						break;
					}
				}

				this.open = hovering;
			} else {
				this.open = true;
			}
		}

		for (int i = 0; i < this.entries.size(); ++i) {
			// Each row starts entryHeight - 1 below the one before, so neighbouring borders share
			// one pixel line. With entryHeight 20, row 2 is drawn from y + 38.
			VectorDraw.fillAndStrokeRect(this.x, this.y + (this.entryHeight - 1.0F) * i, this.width, this.entryHeight, ColorPalette.DARK_GREY, ColorPalette.WHITE_FAINT_ALT, 1.0F);
			if (this.isEntryHovered(mouseX, mouseY, i)) {
				VectorDraw.fillRect(this.x + 1.0F, this.y + (this.entryHeight - 1.0F) * i + 1.0F, this.width - 2.0F, this.entryHeight - 2.0F, ColorPalette.WHITE_OPAQUE, 0.1F);
			}

			// The text starts a quarter of a row height in from the left edge and sits on the
			// row's vertical middle, in white at size 18.
			VectorDraw.drawText("Bender", this.entries.get(i).getName(), this.x + this.entryHeight / 4.0F, this.y + (this.entryHeight - 1.0F) * i + this.entryHeight / 2.0F, 18.0F, 16777215);
		}
	}

	public boolean handleClick(int mouseX, int mouseY) {
		// Only the first row under the pointer runs its action. The method returns true so the
		// caller can treat the click as consumed.
		for (int i = 0; i < this.entries.size(); ++i) {
			if (this.isEntryHovered(mouseX, mouseY, i)) {
				this.entries.get(i).getAction().run();
				this.open = false;
				return true;
			}
		}

		return false;
	}

	private boolean isEntryHovered(int mouseX, int mouseY, int index) {
		// Hit bands are full entryHeight steps and half-open. With y 100 and entryHeight 20, index
		// 1 covers 120 up to but not including 140.
		return (float)mouseX >= this.x && (float)mouseX < this.x + this.width && (float)mouseY >= this.y + this.entryHeight * index && (float)mouseY < this.y + this.entryHeight * (index + 1);
	}


	public boolean isOpen() {
		return this.open;
	}
}
