/*
 * Builds the key-binding settings list: the constructor sorts a copy of the game's bindings and
 * emits a category header whenever the category changes, then a row per binding, while recording
 * the widest translated label. Each binding row draws its label, a set button and a reset button.
 * The row whose binding equals the screen's pendingBinding is shown with markers. A key shared
 * with another binding is shown in red. Clicking the set button stores the binding as the screen's
 * pendingBinding. Clicking reset restores the default key and rebuilds the key map.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class KeyBindingList extends EntryList
{
    public SettingsMenu screen;
    public GameClient mc;
    public Entry[] entries;
    public int maxLabelWidth;

    public KeyBindingList(SettingsMenu controlsScreen, GameClient game)
    {
        // Rows span from y 63 to 32 pixels above the screen bottom, and each is 20 pixels tall.
        super(game, controlsScreen.width, controlsScreen.height, 63, controlsScreen.height - 32, 20);
        this.maxLabelWidth = 0;
        this.screen = controlsScreen;
        this.mc = game;
        // Sorting a clone leaves the order of the game settings array untouched.
        KeyBinding[] bindings = ArrayUtils.clone(game.gameSettings.allKeyBindings);
        // Sized for every binding plus one header per category that getCategories returns.
        this.entries = new Entry[bindings.length + KeyBinding.getCategories().size()];
        // The header logic below adds a header only when the category differs from the previous
        // binding's, so each category is expected to end up in one run after sorting.
        Arrays.sort(bindings);
        int index = 0;
        String lastCategory = null;
        KeyBinding[] keyBindings = bindings;
        int count = bindings.length;

        for(int i = 0; i < count; ++i)
        {
            KeyBinding binding = keyBindings[i];
            String category = binding.getCategory();

            // lastCategory starts as null, so the first binding always gets a header; bindings in
            // categories A, A, B give header A, two rows, header B, one row.
            if (!category.equals(lastCategory))
            {
                lastCategory = category;
                this.entries[index++] = new CategoryEntry(category);
            }

            // maxLabelWidth lines up all labels: drawEntry starts them at x + 90 - maxLabelWidth,
            // so with a widest label of 80 every label starts at x + 10 and the widest ends at x +
            // 90, before the set button at x + 105.
            int labelWidth = game.fontRenderer.getStringWidth(Translations.format(binding.getDescription()));

            if (labelWidth > this.maxLabelWidth)
            {
                this.maxLabelWidth = labelWidth;
            }

            this.entries[index++] = new KeyBindingEntry(binding);
        }
    }

    /**
     * Returns the number of slots in the list.
     */
    @Override
    public int getCount() 
    {
        return this.entries.length;
    }

    @Override
    public Entry getEntry(int index) 
    {
        return this.entries[index];
    }

    /**
     * Gets the width of the list
     */
    @Override
    public int getListWidth() 
    {
        // The list is 32 pixels wider than the base width.
        return super.getListWidth() + 32;
    }

    @Override
    public int getScrollbarPosition()
    {
        // The scrollbar moves 15 pixels right to clear the widened rows.
        return super.getScrollbarPosition() + 15;
    }

    public class CategoryEntry implements Entry
    {
        public String text;
        public int textWidth;

        public CategoryEntry(String category)
        {
            text = Translations.format(category);
            textWidth = mc.fontRenderer.getStringWidth(text);
        }

        @Override
        public void drawEntry(int index, int x, int y, int listWidth, int slotHeight, BufferBuilder buffer, int mouseX, int mouseY, boolean hovered) 
        {
            // The header is centered on the whole current screen, not on the row, and sits one
            // pixel above the slot's bottom.
            mc.fontRenderer.drawString(text, mc.currentScreen.width / 2 - textWidth / 2, y + slotHeight - mc.fontRenderer.fontHeight - 1, 16777215);
        }

        @Override
        public boolean mouseClicked(int index, int mouseX, int mouseY, int button, int relMouseX, int relMouseY) 
        {
            return false;
        }
        
        @Override
        public void mouseReleased(int index, int mouseX, int mouseY, int button, int relMouseX, int relMouseY)
        {
        }
    }

    public class KeyBindingEntry implements Entry
    {
        public KeyBinding binding;
        public String nameText;
        public Widget setButton;
        public Widget resetButton;

        public KeyBindingEntry(KeyBinding keyBinding)
        {
            binding = keyBinding;
            nameText = Translations.format(keyBinding.getDescription());
            // This caption is replaced on every draw with the bound key's name.
            setButton = new Widget(0, 0.0F, 0.0F, 75.0F, 18.0F, Translations.format(keyBinding.getDescription()));
            resetButton = new Widget(0, 0.0F, 0.0F, 50.0F, 18.0F, Translations.format("controls.reset"));
        }

        @Override
        public void drawEntry(int index, int x, int y, int listWidth, int slotHeight, BufferBuilder buffer, int mouseX, int mouseY, boolean hovered) 
        {
            // The check is by reference against the binding the screen is waiting to assign.
            boolean selected = screen.pendingBinding == binding;
            mc.fontRenderer.drawString(this.nameText, x + 90 - maxLabelWidth, y + slotHeight / 2 - mc.fontRenderer.fontHeight / 2, 16777215);
            resetButton.x = x + 190;
            resetButton.y = y;
            // Reset is enabled only while the key differs from its default.
            resetButton.enabled = binding.getKeyCode() != binding.getDefaultKeyCode();
            resetButton.drawButton(mc, mouseX, mouseY);
            setButton.x = x + 105;
            setButton.y = y;
            setButton.displayString = GameOptions.getKeyName(binding.getKeyCode());
            boolean conflicting = false;

            // Mark the key in red when another binding uses the same key
            if (binding.getKeyCode() != 0)
            {
                KeyBinding[] allBindings = mc.gameSettings.allKeyBindings;
                int count = allBindings.length;

                for (int i = 0; i < count; ++i)
                {
                    KeyBinding other = allBindings[i];

                    if (other != binding && other.getKeyCode() == binding.getKeyCode())
                    {
                        conflicting = true;
                        break;
                    }
                }
            }

            // The pending marker takes precedence, so a row that is both pending and conflicting
            // shows the yellow arrows and not red.
            if (selected)
            {
                setButton.displayString = ChatColor.WHITE + "> " + ChatColor.YELLOW + setButton.displayString + ChatColor.WHITE + " <";
            }
            else if (conflicting)
            {
                setButton.displayString = ChatColor.RED + setButton.displayString;
            }

            setButton.drawButton(mc, mouseX, mouseY);
        }

        @Override
        public boolean mouseClicked(int index, int mouseX, int mouseY, int button, int relMouseX, int relMouseY) 
        {
        	// The set button is checked before reset; returning true makes EntryList call
        	// setEnabled(false) until the next release.
        	if(setButton.isPressedAt(mc, mouseX, mouseY)) 
        	{
        		screen.pendingBinding = binding;
        		return true;
        	} 
        	else if (resetButton.isPressedAt(mc, mouseX, mouseY)) 
        	{
                mc.gameSettings.setKeyCode(binding, binding.getDefaultKeyCode());
                // The key map is rebuilt after the code changes, so lookups by key reflect the
                // reset.
                KeyBinding.rebuildKeyMap();
                return true;
            }
        	return false;
        }
            
        @Override
        public void mouseReleased(int index, int mouseX, int mouseY, int button, int relMouseX, int relMouseY) 
        {
        	// Both buttons get the release whether or not the press landed on them.
        	setButton.mouseReleased(mouseX, mouseY);
        	resetButton.mouseReleased(mouseX, mouseY);
        }
    }
}
