/*
 * Shows the mail tab of the social PDA screen: a clipped, scrollable list of letter rows and two
 * tab buttons that switch between the mail service's two letter lists. Construction sends a list
 * request, and its response calls initGui, which rebuilds the rows and tabs. A click is passed to
 * an open overlay or window first, then to an open dropdown menu, then to the tabs, the scroll bar
 * and the rows. Left-clicking a row opens a read window, and right-clicking opens a menu to open,
 * claim or delete. drawScreen recomputes clipRect and moves every row by the scroll offset each
 * frame, and mouseClicked uses that clipRect to decide which row clicks count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjglx.input.Mouse;
import ru.cazmusw.GameClient;

public class MailScreen extends BaseScreen {
    /**
     * The view is 688 design units high and the content is 63 units per row, both set in
     * rebuildMessages.
     */
    public final ScrollBar scroll = new ScrollBar();
    private final SocialPdaScreen screen;
    private final MailBox mailService = (MailBox) ClientManagers.MAIL.getHandler();
    public DropdownMenu popup;
    public BoundingBox clipRect;
    /**
     * Rows are kept outside buttonList, so drawScreen and mouseClicked draw and test them on their
     * own.
     */
    List<MailEntry> messages = new ArrayList<>();
    /**
     * True lists the mail service's sent letters and false its received letters. The same value is
     * passed to each row as its outgoing flag.
     */
    private boolean showInbox;

    public MailScreen(SocialPdaScreen screen, float alpha) {
        super(alpha);
        this.screen = screen;
        this.showInbox = true;
        this.refresh();
    }

    public void refresh() {
        // Nothing changes locally until the server answers; the response callback then runs
        // initGui, which rebuilds the rows from the mail service.
        GameClient.getInstance().getNetwork().getConnection().sendPacket(new PostListPacket().onResponse((Callback) response -> initGui()));
    }

    public void rebuildMessages() {
        this.messages.clear();
        int i = 0;
        MailEntry mail;
        if (this.showInbox) {
            for (Letter letter : mailService.getSentLetters()) {
                // Rows stack 63 design units apart from 258, so the third row (i = 2) sits at 384.
                // Every row shares id 101.
                mail = new MailEntry(101, ScreenScale.toScreenX(170.0F), ScreenScale.toScreenY(258.0F + (float) i * 63.0F), letter, this.showInbox, this.screen);
                mail.setTexturePath("./resources/assets/metro/textures/gui/pda/mail/message.png");
                mail.setHoverTexturePath("./resources/assets/metro/textures/gui/pda/mail/messageHover.png");
                this.messages.add(mail);
                ++i;
            }
        } else {
            for (Letter letter : mailService.getReceivedLetters()) {
                mail = new MailEntry(101, ScreenScale.toScreenX(170.0F), ScreenScale.toScreenY(258.0F + (float) i * 63.0F), letter, this.showInbox, this.screen);
                mail.setTexturePath("./resources/assets/metro/textures/gui/pda/mail/message.png");
                mail.setHoverTexturePath("./resources/assets/metro/textures/gui/pda/mail/messageHover.png");
                this.messages.add(mail);
                ++i;
            }
        }

        // The content height is 63 per row, so 12 rows give 756 against a 688 view, leaving 68
        // design units to scroll before scaling.
        this.scroll.setViewHeight(ScreenScale.toScreenSize(688.0F));
        this.scroll.setContentHeight(ScreenScale.toScreenSize(63 * this.messages.size()));
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // While an overlay is shown, every click is ignored.
        if (this.screen.getOverlay() != null) {
            return;
        }

        if (!this.screen.getWindows().isEmpty()) {
            // Only the first open window receives the click, and nothing behind it does.
            this.screen.getWindows().get(0).mouseClicked(mouseX, mouseY, mouseButton);
            return;
        }

        if (popup != null) {
            // A click the menu consumes stops here. Any other click closes the menu and carries on
            // to the rest of the screen.
            if (popup.handleClick(mouseX, mouseY)) {
                return;
            }
            popup = null;
        }
        super.mouseClicked(mouseX, mouseY, mouseButton);

        this.scroll.handlePress(mouseX, mouseY, 0);
        // On a left click, every row whose mousePressed returns true gets onPressed. A cross click
        // has already sent its delete and returns false.
        if (mouseButton == 0) {
            for (Widget widget : messages) {
                if (widget.mousePressed(gameContext, mouseX, mouseY)) {
                    widget.onPressed();
                }
            }
        }

        // Rows only open or show a menu when the click lies inside the visible list area. The
        // popup and window checks mean at most the first matching row acts.
        if (clipRect.contains(Vec3.create(mouseX, mouseY, 0.0))) {
            for (MailEntry entry : messages) {
                if (entry.mousePressed(gameContext, mouseX, mouseY) && popup == null && this.screen.getWindows().isEmpty()) {
                    if (mouseButton == 1) {
                        // The menu opens 10 design units right of and below the cursor.
                        showContextMenu(mouseX + ScreenScale.toScreenSize(10.0F), mouseY + ScreenScale.toScreenSize(10.0F), entry);
                    } else if (mouseButton == 0) {
                        screen.openWindow(ReadType.MAIL_READ, new MailReadWindow(this.screen, entry.mail));
                    }
                }
            }
        }
    }


    /**
     * The menu always has Open and Delete, and Claim only when the letter has attachments or
     * nonzero money. Each action clears popup first, so the menu closes once an entry is chosen.
     */
    public void showContextMenu(float x, float y, MailEntry entry) {
        this.popup = new DropdownMenu(x, y, ScreenScale.toScreenSize(230.0F), ScreenScale.toScreenSize(21.0F));

        this.popup.addEntry(new MenuEntry("Открыть", () -> {
            this.popup = null;
            this.screen.openWindow(ReadType.MAIL_READ, new MailReadWindow(this.screen, entry.mail));
        }));

        if (!entry.mail.getAttachments().isEmpty() || entry.mail.getMoney() != 0) {
            this.popup.addEntry(new MenuEntry("Забрать", () -> {
                this.popup = null;
                GameClient.getInstance().getNetwork().getConnection().sendPacket(new PostClaimRewardPacket(entry.mail.getId()).onResponse((Callback) response -> {
                    // The response's "message" is compared case-insensitively to "successful" to
                    // pick the title and colour. The body is the translation of "post." plus that
                    // message.
                    this.screen.onEnd(new MessageDialog(this.screen, !response.getString("message").equalsIgnoreCase("successful") ? "Ошибка!" : "Сообщение успешно отправлено!", Translations.format("post." + response.getString("message")), "Ок", 0.0F, 0.0F, !response.getString("message").equalsIgnoreCase("successful") ? ColorPalette.DARK_RED_FAINT_2 : ColorPalette.WHITE_FAINT_ALT));
                }));
                // The list refresh is sent right after the claim request, without waiting for the
                // claim's response.
                refresh();
            }));
        }
        this.popup.addEntry(new MenuEntry("Удалить", () -> {
            this.popup = null;
            GameClient.getInstance().getNetwork().getConnection().sendPacket(new PostDeletePacket(entry.mail.getId()));
            // The refresh follows the delete request, so the row disappears once the new list
            // arrives.
            this.refresh();
        }));
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        // Releasing any button ends a scroll-bar drag.
        this.scroll.stopDragging();
    }

    @Override
    public void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        super.mouseClickMove(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
        // Dragging is passed to the scroll bar on every move event, whichever button is held.
        this.scroll.handleDrag(mouseX, mouseY);
    }

    @Override
    public void actionPerformed(Widget button) {
        // Ids 0 and 1 match the two tab buttons built in initGui. Switching tabs rebuilds the rows
        // from the local lists without asking the server.
        if (button.id == 0) {
            this.showInbox = true;
            this.rebuildMessages();
        } else if (button.id == 1) {
            this.showInbox = false;
            this.rebuildMessages();
        }
    }

    @Override
    public void handleMouseInput() {
        // An open window takes mouse input, including the wheel, instead of this screen.
        if (!this.screen.getWindows().isEmpty()) {
            this.screen.getWindows().get(0).handleMouseInput();
            return;
        }
        super.handleMouseInput();
        int eventDWheel = Mouse.getEventDWheel();
        if (eventDWheel != 0) {
            this.scroll.handleWheel(eventDWheel);
        }

    }

    @Override
    public void setWorldAndResolution(GameClient game, int scaledWidth, int scaledHeight) {
        super.setWorldAndResolution(game, scaledWidth, scaledHeight);
    }

    @Override
    public void initGui() {
        super.initGui();
        // buttonList is cleared because initGui runs again on every refresh response, and the tabs
        // would otherwise be added twice. The popup is dropped because the rows it refers to are
        // replaced.
        this.buttonList.clear();
        this.popup = null;
        this.rebuildMessages();
        TextButton2 sent = new TextButton2(0, ScreenScale.toScreenX(160.0F), ScreenScale.toScreenY(210.0F), ScreenScale.toScreenSize(801F), ScreenScale.toScreenSize(38.0F), "Входящие", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F));
        // Each tab's enabled check reads showInbox live, so the highlighted tab follows the
        // current list without rebuilding the buttons.
        sent.setEnabledCheck((button -> this.showInbox));
        this.buttonList.add(sent);

        TextButton2 received = new TextButton2(1, ScreenScale.toScreenX(960.0F), ScreenScale.toScreenY(210.0F), ScreenScale.toScreenSize(800F), ScreenScale.toScreenSize(38.0F), "Исходящие", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F));
        received.setEnabledCheck((button -> !this.showInbox));
        this.buttonList.add(received);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        VectorDraw.beginFrame();

        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(160), ScreenScale.toScreenY(248), ScreenScale.toScreenSize(1600f), ScreenScale.toScreenSize(702), ColorPalette.CHARCOAL);

        // The scroll bar sits at the right edge of the list panel, at 1741 design units.
        this.scroll.render(ScreenScale.toScreenX(1741.0F), ScreenScale.toScreenY(254.0F), ScreenScale.toScreenSize(683.0F), ScreenScale.toScreenY(942.0F));

        int x = (int) ScreenScale.scaledCenterLeft(0.0F, 0.0f);
        int y = (int) ScreenScale.scaledCenterTop(254.0F, 0.0f);

        int scissorWidth = this.width;
        // The scissor covers the list from 254 to 947 design units in height and spans the full
        // screen width.
        int scissorHeight = (int) (ScreenScale.scaledCenterTop(947.0F, 0.0f) - y);

        // Clip region of the scrolled message list
        float scissorY = this.height - scissorHeight - ScreenScale.scaledCenterTop(132, 0.0f);
        // clipRect spans z -100 to 100, so each row's hitBox, which is -1 to 1 deep, can intersect
        // it. mouseClicked reuses the box computed here.
        this.clipRect = BoundingBox.of(x, scissorY, -100.0, x + scissorWidth, this.height - ScreenScale.toScreenSize(134.0F), 100.0);

        VectorDraw.setScissor(x, y, scissorWidth, scissorHeight);

        for (Object object : messages) {
            if (object instanceof MailEntry) {
                MailEntry entry = (MailEntry) object;
                // offsetY rebuilds the position from each row's origin, so applying the current
                // scroll offset every frame does not accumulate.
                entry.offsetY(-this.scroll.getScrollOffset());
                // Rows whose hitBox lies wholly outside the visible list are not drawn at all.
                if (this.clipRect.intersects(entry.hitBox)) {
                    entry.render(this.gameContext, mouseX, mouseY);
                }
            }
        }

        VectorDraw.resetScissor();

        // The tab buttons are drawn after the scissor is reset, so the list clipping does not cut
        // them.
        for (Object object : this.buttonList) {
            if (!(object instanceof MailEntry)) {
                ((Widget) object).render(this.gameContext, mouseX, mouseY);
            }
        }

        // The context menu is drawn last, on top of the rows and tabs.
        if (this.popup != null) {
            this.popup.render(this, mouseX, mouseY, partialTicks);
        }
        VectorDraw.endFrame();
    }
}
