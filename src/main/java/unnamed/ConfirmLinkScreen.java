package unnamed;

/**
 * Asks before a link from the chat is opened: open it, copy it to the clipboard, or go back. The
 * answer goes to the callback with the id the screen was made with.
 */
public class ConfirmLinkScreen extends Screen {
    private final ConfirmCallback callback;
    private final String link;
    private final int id;
    /** A trusted link is opened without the warning line. */
    private final boolean trusted;

    public ConfirmLinkScreen(ConfirmCallback callback, String link, int id, boolean trusted) {
        this.callback = callback;
        this.link = link;
        this.id = id;
        this.trusted = trusted;
    }

    @Override
    public void initGui() {
        // Clearing first keeps a second call from stacking another set of buttons on the screen.
        this.buttons.clear();
        this.buttons.add(new Button(0, this.width / 2 - 155, this.height / 6 + 96, 100, 20, "Open"));
        // Ids are 0 Open, 2 Copy, 1 Cancel; the left-to-right order does not follow the ids.
        this.buttons.add(new Button(2, this.width / 2 - 50, this.height / 6 + 96, 100, 20, "Copy"));
        this.buttons.add(new Button(1, this.width / 2 + 55, this.height / 6 + 96, 100, 20, "Cancel"));
    }

    @Override
    public void actionPerformed(Widget widget) {
        if (widget.id == 2) {
            Screen.setClipboardString(this.link);
        }
        // Only Open counts as a yes. Copy and Cancel both answer no, and Copy has already filled
        // the clipboard.
        this.callback.confirmClicked(widget.id == 0, this.id);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, "Do you want to open this link?", this.width / 2, 70, 0xFFFFFF);
        this.drawCenteredString(this.fontRenderer, this.link, this.width / 2, 90, 0xFFFFA0);
        if (!this.trusted) {
            this.drawCenteredString(this.fontRenderer, "Never open links from people you don't trust!", this.width / 2, 110, 0xCC5555);
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
