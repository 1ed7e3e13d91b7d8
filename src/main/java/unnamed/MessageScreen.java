/*
 * Shows a translated title above a chat component's formatted text, wrapped into lines, with one
 * back button. Both that button (id 0) and key mode 1 reopen the parent screen through
 * ClientUtils2.
 */
package unnamed;

import java.util.List;

public class MessageScreen extends GuiScreen {
    public ChatComponent source;
    public List lines;
    public GuiScreen parent;
    public String title;

    public MessageScreen(GuiScreen parent, String title, ChatComponent source) {
        this.parent = parent;
        this.title = translate(title);
        this.source = source;
    }

    @Override
    public void init() {
        clearComponents();
        // Id 0 must match the id that buttonClicked checks; the button sits at a quarter of the
        // screen height plus 132.
        addButton(createButton(0, getScreenWidth() / 2 - 100, getScreenHeight() / 4 + 120 + 12, translate("gui.back")));
        // The text is re-split on every init, so a new screen width rewraps it, using the width
        // minus 50 as the limit.
        lines = splitText(source.getFormattedText(), getScreenWidth() - 50);
    }

    @Override
    public void keyPressed(char key, int mode) {
        if (mode == 1) {
            ClientUtils2.openScreen(parent);
        }

    }

    @Override
    public void buttonClicked(ButtonWrapper button) {
        if (button.getId() == 0) {
            ClientUtils2.openScreen(parent);
        }

    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        renderBackground();
        drawString(title, getScreenWidth() / 2, getScreenHeight() / 2 - 50, 11184810);
        // Lines start 20 below the title, and each one moves down by one font height.
        int y = getScreenHeight() / 2 - 30;
        // The lines list is null until init has run.
        if (lines != null) {
            for (String line : (List<String>)lines) {
                drawString(line, getScreenWidth() / 2, y, 16777215);
                y += getFontHeight();
            }
        }
        // The base render is called last, so whatever it draws lands on top of the text.
        super.render(mouseX, mouseY, partialTicks);
    }
}
