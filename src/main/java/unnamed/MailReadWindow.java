/*
 * Shows one letter: a silver header with the subject and a party name, a scrollable body with the
 * letter text followed by attachment slots eight per row, and either a single back button or back
 * plus claim. A second scroll bar, scrollBar2, scrolls the body; it is sized in init, fed from
 * mouseClicked, mouseDragged and handleInput, and released in mouseReleased. Claiming sends
 * PostClaimRewardPacket and closes the window at once, and the reply callback later opens a
 * MessageDialog through the window manager.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.lwjglx.input.Mouse;

import ru.cazmusw.GameClient;

public class MailReadWindow extends DialogWindow {

    private final String sender;
    private final String subject;
    private final String dateText;
    private final String header;
    private final String recipient;

    private final Letter mail;
    /**
     * True when the letter's sender matches the current player's name; drawHeader uses it to pick
     * which name to show.
     */
    private final boolean outgoing;

    /**
     * One slot per attachment, created with zero size in the constructor; render sets their size
     * and position each frame.
     */
    private final List<ItemSlot3> items = new ArrayList<>();
    private final ScrollBar scrollBar2 = new ScrollBar();
    /**
     * Visible content rectangle from the last render; tooltips are drawn only when the mouse is
     * inside it.
     */
    public BoundingBox clipBounds;
    /**
     * Height of the wrapped letter text; the slots are placed below it.
     */
    private float headerHeight;

    public MailReadWindow(SocialPdaScreen windowManager, Letter mail) {
        super(ReadType.MAIL_READ, windowManager, 950f, 526f);
        this.mail = mail;
        this.sender = mail.getRecipient();
        this.recipient = mail.getSender();
        this.subject = mail.getTitle();
        this.dateText = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date(mail.getTimestamp()));
        this.header = mail.getText();
        this.outgoing = mail.getSender().equals(game.player.getName());

        for (ItemStack attachment : mail.getAttachments()) {
            items.add(new ItemSlot3(0, 0, 0, 0, attachment, null));
        }
    }

    @Override
    public void init() {
        super.init();
        addButtons();

        headerHeight = VectorDraw.measureTextBoxHeight("Bender", header, 720f, 18);

        // Number of slot rows at eight per row, rounded up. Nine attachments give 2 rows, so the
        // content height is the text plus 220 scaled units; no attachments give 0 rows.
        int cc = (int) Math.ceil(items.size() / 8d);

        scrollBar2.setViewHeight(ScreenScale.toScreenSize(405));
        scrollBar2.setContentHeight(headerHeight + ScreenScale.toScreenSize(cc * 110));
    }

    public void addButtons() {
        // With no attachments and no money, back fills the full 950 width. Otherwise back (id 1)
        // and take (id 2) each get 472, with take starting at 478, which leaves a 6-unit gap.
        if (mail.getAttachments().isEmpty() && mail.getMoney() == 0) {
            TextButton2 back = new TextButton2(1, 0f, ScreenScale.toScreenSize(531f), ScreenScale.toScreenSize(950f), ScreenScale.toScreenSize(58f),
                    "Назад", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10f));
            components.add(back);
        } else {
            TextButton2 back = new TextButton2(1, 0f, ScreenScale.toScreenSize(531f), ScreenScale.toScreenSize(472f), ScreenScale.toScreenSize(58f),
                    "Назад", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10f));
            components.add(back);
            TextButton2 take = new TextButton2(2, ScreenScale.toScreenSize(478f), ScreenScale.toScreenSize(531f), ScreenScale.toScreenSize(472f), ScreenScale.toScreenSize(58f),
                    "Забрать", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10f));
            components.add(take);
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float partial) {
        VectorDraw.beginFrame();


        super.render(mouseX, mouseY, partial);
        float contentX = left + ScreenScale.toScreenSize(10);
        float contentY = top + ScreenScale.toScreenSize(40);
        float contentWidth = ScreenScale.toScreenSize(width - 20);
        float contentHeight = ScreenScale.toScreenSize(height - 50);

        VectorDraw.fillRectWithBorder(left + ScreenScale.toScreenSize(10), top + ScreenScale.toScreenSize(40), ScreenScale.toScreenSize(width - 20), ScreenScale.toScreenSize(height - 50),
                1.0F, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_FAINT_LOW);


        // Clips the text and the slots to the content box so scrolled-away parts are hidden.
        VectorDraw.setScissor(contentX, contentY, contentWidth, contentHeight);
        clipBounds = BoundingBox.of(contentX, contentY, -100, contentX + contentWidth, contentY + contentHeight, 100);

        VectorDraw.drawTextBoxed("Bender", header, left + ScreenScale.toScreenSize(20), top + ScreenScale.toScreenSize(60) - scrollBar2.getScrollOffset(), 720f, 18, -1);

        if (!items.isEmpty()) {
            int i = 0;
            int j = 0;
            // j is the column and i the row; after every eighth slot j wraps to 0 and i grows, so
            // index 9 lands in row 1, column 1. Each y subtracts the scroll offset.
            for (ItemSlot3 slot : items) {
                slot.setShowCount(false);
                slot.setHeight(ScreenScale.toScreenSize(100));
                slot.setWidth(ScreenScale.toScreenSize(100));
                slot.setX(left + ScreenScale.toScreenSize(20) + (j) * ScreenScale.toScreenSize(110));
                slot.setY(top + ScreenScale.toScreenSize(60) + headerHeight + i * ScreenScale.toScreenSize(110) - scrollBar2.getScrollOffset());
                j++;
                if (j % 8 == 0) {
                    j = 0;
                    i++;
                }

                slot.drawSlot(mouseX, mouseY, true);
            }
        }
        VectorDraw.resetScissor();

        scrollBar2.render(ScreenScale.toScreenX(1406), ScreenScale.toScreenY(344), ScreenScale.toScreenSize(434), 0);

        // Tooltips are drawn after resetScissor so they are not clipped, and only inside
        // clipBounds so slots scrolled out of view show none.
        if (!items.isEmpty() && clipBounds.contains(Vec3.create(mouseX, mouseY, 0))) {
            for (ItemSlot2 itemSlot : items) {
                if (itemSlot.isHovered(mouseX, mouseY)) {
                    itemSlot.drawTooltip(mouseX, mouseY);
                }
            }
        }

        // Drawn last so the header covers body content scrolled underneath it.
        drawHeader();
        VectorDraw.endFrame();
    }

    public void drawHeader() {
        float left = this.left;
        float top = this.top;

        VectorDraw.fillRectOpaque(left + 2, top + 2, ScreenScale.toScreenSize(width) - 4, ScreenScale.toScreenSize(30), ColorPalette.SILVER);

        String s = !outgoing ? ("Получатель: " + recipient) : ("Отправитель: " + sender);

        VectorDraw.drawText("BenderBold", String.format("Тема: %s, %s", subject, s), left + ScreenScale.toScreenSize(10), top + ScreenScale.toScreenSize(18), 18, ColorPalette.CHARCOAL);
    }

    @Override
    public boolean handleClick(int mouseX, int mouseY, int mouseButton) {
        return super.handleClick(mouseX, mouseY, mouseButton);
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        // Releases the body scroll bar as well as the base one.
        scrollBar2.stopDragging();
    }

    @Override
    public void onAction(Widget widget) {
        switch (widget.id) {
            case 0:
            case 1:
                close();
                break;
            case 2:
                // The window closes right after sending, and the reply later decides the dialog. A
                // message of "successful" (in any case) picks one title and color and anything
                // else picks the other; the body text is the translation of "post." plus the
                // message, e.g. "post.successful".
                GameClient.getConnection().getChannel().send(new PostClaimRewardPacket(mail.getId()).withCallback(resp -> {
                    windowManager.onEnd(new MessageDialog(windowManager, !resp.getString("message").equalsIgnoreCase("successful") ? "Ошибка!" : "Сообщение успешно отправлено!",
                            Translations.translate("post." + resp.getString("message")), "Ок", 0, 0, !resp.getString("message").equalsIgnoreCase("successful") ? ColorPalette.DARK_RED_FAINT_2 : ColorPalette.WHITE_FAINT_ALT));
                }));
                close();
                break;
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        scrollBar2.handlePress(mouseX, mouseY, mouseButton);
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int button, long time) {
        super.mouseDragged(mouseX, mouseY, button, time);
        scrollBar2.handleDrag(mouseX, mouseY);
    }

    @Override
    public void handleInput() {
        super.handleInput();
        // The wheel moves scrollBar2 wherever the cursor is, unlike the base handleScroll, which
        // checks the window bounds.
        int scroll = Mouse.getEventDWheel();
        if (scroll != 0) {
            scrollBar2.handleWheel(scroll);
        }
    }
}
