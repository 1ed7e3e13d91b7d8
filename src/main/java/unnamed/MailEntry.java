/*
 * Draws one letter row in the mail list, with a separate square delete button to its right. The
 * row shows the sender or recipient, a shortened subject and whether the letter carries items or
 * money. Clicking the cross sends a delete request and shows a dialog. Clicking the row body
 * reports a press, and the owning screen turns that into opening the letter or showing a context
 * menu. hitBox follows the row's scrolled vertical position, so the screen can skip rows outside
 * its clip region.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class MailEntry extends Button {
    public Letter mail;
    /**
     * Spans the row body (1489 design units wide, 58 high), not the delete square. offsetY moves
     * it vertically as the list scrolls.
     */
    public BoundingBox hitBox;
    private final boolean outgoing;
    private final SocialPdaScreen screen;
    /**
     * Holds the result of the most recent isOverDeleteButton call; each call overwrites it.
     */
    private boolean deleteHovered;

    public MailEntry(int id, float x, float y, Letter mail, boolean outgoing, SocialPdaScreen screen) {
        // The letter's recipient is passed as the button label, while drawDetails draws the
        // visible text itself.
        super(id, x, y, ScreenScale.toScreenSize(1489F), ScreenScale.toScreenSize(58F), mail.getRecipient());
        this.mail = mail;
        this.outgoing = outgoing;
        this.screen = screen;
        // The z range of -1 to 1 gives the box depth, so it can intersect the screen's clip box,
        // which spans -100 to 100.
        this.hitBox = new BoundingBox(x, y, -1.0, x + width, y + height, 1.0);
    }

    @Override
    public void handleMouse(int mouseX, int mouseY) {
        if (this.active) {
            // Hover is suppressed while any window is open on the owning screen, so rows under a
            // read window do not light up.
            boolean hovered = this.isMouseOver(mouseX, mouseY) && this.screen.getWindows().isEmpty();
            if (this.visible) {
                VectorDraw.fillRectWithBorder(this.x, this.y, ScreenScale.toScreenSize(1489F), ScreenScale.toScreenSize(58F), 1, ColorPalette.WHITE_FAINT_LOW, ColorPalette.WHITE_FAINT_ALT);
                if (hovered) {
                    VectorDraw.fillRect(x, y, ScreenScale.toScreenSize(1489F), ScreenScale.toScreenSize(58F), ColorPalette.WHITE_OPAQUE, 0.15F);
                }
                // The delete square starts at 1492 design units, leaving a 3-unit gap after the
                // 1489-unit row body, and is 58 units square.
                VectorDraw.fillRectWithBorder(this.x + ScreenScale.toScreenSize(1492F), this.y, ScreenScale.toScreenSize(58F), ScreenScale.toScreenSize(58F), 1, ColorPalette.WHITE_FAINT_LOW, ColorPalette.WHITE_FAINT_ALT);
                VectorDraw.drawImageCentered(this.game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/cross.png").intValue(), this.x + ScreenScale.toScreenSize(1521F), this.y + ScreenScale.toScreenSize(29F), ScreenScale.toScreenSize(32F), ScreenScale.toScreenSize(32F));
                // The cross highlight follows isOverDeleteButton, so it never shows while the row
                // is locked.
                if (this.isOverDeleteButton(mouseX, mouseY)) {
                    VectorDraw.fillRect(x + ScreenScale.toScreenSize(1492F), y, ScreenScale.toScreenSize(58F), ScreenScale.toScreenSize(58F), ColorPalette.WHITE_OPAQUE, 0.15F);
                }
                // drawDetails does not read its mouse arguments, so zeros are passed.
                this.drawDetails(this.game, 0, 0);
            }
        }

    }

    public boolean isOverDeleteButton(int mouseX, int mouseY) {
        // The bounds are half-open and scaled, x in [x+1492, x+1550) and y in [y, y+58). The
        // result is false whenever the row is locked.
        this.deleteHovered = mouseX >= this.x + ScreenScale.toScreenSize(1492F) && mouseY >= this.y && mouseX < this.x + ScreenScale.toScreenSize(1492F) + ScreenScale.toScreenSize(58F) && mouseY < this.y + ScreenScale.toScreenSize(58F) && !this.locked;
        return this.deleteHovered;
    }

    protected void drawDetails(GameClient game, int mouseX, int mouseY) {
       // The outgoing flag selects both the label prefix and which address of the letter is shown.
       VectorDraw.drawText("Bender", this.outgoing ? "От: " + this.mail.getRecipient() : "Кому: " + this.mail.getSender(), this.x + ScreenScale.toScreenSize(17F), this.y + ScreenScale.toScreenSize(29F), 18, 16777215);
       // The letter counts as empty only when it has no attachments and zero money; anything else
       // gets the green "contains" line.
       VectorDraw.drawTextLine("Bender", mail.getAttachments().isEmpty() && mail.getMoney() == 0 ?  ChatColor.GOLD + "Не содержит предметы или деньги" :  ChatColor.GREEN + "Содержит предметы или деньги", this.x + ScreenScale.toScreenSize(1308F), this.y + this.height - ScreenScale.toScreenSize(29F), 18, 16777215, GuiUtil.TextAlign.CENTERED);
        String title = this.mail.getTitle();
        // A title longer than 20 characters keeps its first 20 and gains "...", so a 25-character
        // subject is drawn as 23 characters.
        if (title.length() > 20) {
            title = title.substring(0, 20) + "...";
        }

       VectorDraw.drawTextLine("Bender", "Тема: " + title, this.x + ScreenScale.toScreenSize(703F), this.y + this.height - ScreenScale.toScreenSize(29F), 18, 16777215, GuiUtil.TextAlign.CENTERED);
    }

    @Override
    public boolean mousePressed(GameClient game, int mouseX, int mouseY) {
        // Clicking the cross deletes the letter right away
        if (this.visible && this.active && this.isOverDeleteButton(mouseX, mouseY)) {
            // Only the delete request goes out here: the letter stays in the local list, and the
            // dialog asks the user to refresh by hand.
            GameClient.getInstance().getNetwork().getConnection().sendPacket(new PostDeletePacket(this.mail.getId()));
            this.screen.onEnd(new MessageDialog(this.screen, "Сообщение удалено", "Обновите страницу вручную", "Ок", 0.0F, 0.0F, ColorPalette.INFO_ACCENT));
            // Returning false keeps a cross click from also counting as a row press, which would
            // open the letter or its menu.
            return false;
        }
        // The row press area runs from x to x+1492, which covers the 3-unit gap but not the cross,
        // and is 58 units high.
        return this.visible && this.active && mouseX >= x && mouseY >= y && mouseX < x + ScreenScale.toScreenSize(1492F) && mouseY < y + ScreenScale.toScreenSize(58F);
    }

    @Override
    public void offsetY(float y) {
        super.offsetY(y);
        // Both bounds are rebuilt from originY, so repeated calls with the same offset do not
        // accumulate.
        this.hitBox.minY = this.originY + y;
        this.hitBox.maxY = this.originY + this.height + y;
    }
}
