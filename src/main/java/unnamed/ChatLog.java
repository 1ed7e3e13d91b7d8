/*
 * Keeps a chat log as three lists: lines the player sent (oldest first), whole received messages
 * (newest first), and display lines wrapped from them (newest first), with both received lists
 * capped at 100. A message enters through addMessage or addMessageWithId. The player's
 * invulnerable flag then picks the wrapper: addWrappedMessage measures with the font renderer
 * against the configured chat width and scale, while splitAndAddMessage measures with the vector
 * font against a fixed width. Each wrapped line is stored as a StackSlot of tick, component and
 * id, read back through getSlotIndex, getStack and getQuantity. renderChat and
 * renderFloatingMessages draw those lines, and scrollOffset is shared by the renderers, the
 * wrappers, scrollBy and getMessageAt.
 */
package unnamed;

import ru.cazmusw.GameClient;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public class ChatLog extends Widget2 {

    public static Logger logger = LogManager.getLogger();

    public GameClient minecraft;
    /**
     * Texts the player sent, oldest first; addToHistory skips a text equal to the last one stored.
     */
    public List sentHistory = new ArrayList<>();
    /**
     * Whole unwrapped messages, newest at index 0, at most 100; refreshChat replays them to
     * rebuild drawnLines.
     */
    public List chatHistory = new ArrayList<>();
    public List drawnLines = new ArrayList<>();

    /**
     * Number of newest lines skipped when drawing; scrollBy keeps it between 0 and the line count
     * minus 15.
     */
    public int scrollOffset;
    /**
     * Set when new lines push a scrolled view up; picks the scrollbar colour and is cleared when
     * the offset reaches 0.
     */
    public boolean isScrolling;

    /**
     * Written by renderFloatingMessages: true while the chat screen is open or a line was drawn on
     * the last pass; left unchanged when drawnLines is empty.
     */
    public static boolean isDrawingChat = false;

    public ChatLog(GameClient minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Draws up to 15 lines with the vector font, each 20 units above the previous one, on a
     * half-transparent backing; lines older than 200 ticks are hidden unless the chat screen is
     * open.
     */
    public void renderFloatingMessages(int tick, float posX, float posY) {
        if (this.minecraft.gameSettings.chatVisibility == PlayerEntity2.ChatVisibility.HIDDEN) return;

        int maxVisible = 15;
        boolean isChatOpen = false;
        if (this.drawnLines.size() > 0) {
            if (this.isChatScreenOpen()) {
                isChatOpen = true;
            }

            isDrawingChat = isChatOpen;

            boolean visible = false;

            for (int line = 0; line + this.scrollOffset < this.drawnLines.size() && line < maxVisible; ++line) {
                StackSlot message = (StackSlot) this.drawnLines.get(line + this.scrollOffset);
                if (message != null) {
                    // Ticks since the line was added; a line added at tick 1000 is still shown at
                    // tick 1150 (150 < 200).
                    int fadeTime = tick - message.getSlotIndex();
                    if (fadeTime < 200 || isChatOpen) {
                        int startX = 5;
                        // Negative y moves upward, so the newest line sits lowest.
                        int startY = -line * 20;
                        String text = message.getStack().getFormattedText();

                        // The backing starts toScreenSize(9) above the text position, is
                        // toScreenSize(18) tall and is as wide as the measured text.
                        VectorDraw.fillRect(ScreenScale.toScreenSize(startX) + posX, ScreenScale.toScreenSize(startY - 10) + posY - ScreenScale.toScreenSize(9.0F), VectorDraw.measureTextWidth("Bender", text, 18.0F), ScreenScale.toScreenSize(18.0F), ColorPalette.BLACK_SOFT, 0.5F);
                        VectorDraw.drawTextShadow("Bender", text,
                                ScreenScale.toScreenSize(startX) + posX, ScreenScale.toScreenSize(startY - 10) + posY, 18.0F, 0xFFFFFF);
                        visible = true;
                    }
                }
            }

            isDrawingChat = isChatOpen || visible;
        }

    }

    /**
     * Draws only while the player is invulnerable (creative mode), which is also the case in which
     * addMessageWithId wraps with the font renderer, so these lines match this font's widths.
     */
    public void renderChat(int tick) {
        if (this.minecraft.gameSettings.chatVisibility == PlayerEntity2.ChatVisibility.HIDDEN) return;

        if (!this.minecraft.player.abilities.invulnerable) return;

        // Always 15, the same cap scrollBy and getMessageAt use.
        int chatLines = getMaxVisibleLines();

        boolean isChatOpen = false;
        int drawnINdex = 0;
        int drawnLinesSize = this.drawnLines.size();
        // Maps the 0..1 opacity setting to 0.1..1.0; 0.5 gives 0.55.
        float opacity = this.minecraft.gameSettings.chatOpacity * 0.9F + 0.1F;
        if (drawnLinesSize > 0) {
            if (this.isChatScreenOpen()) {
                isChatOpen = true;
            }

            float scale = this.getChatScale();
            // The width is divided by the scale because the GL scale below multiplies it back;
            // width 320 at scale 0.5 gives 640.
            int width = MathHelper.ceil(this.getChatWidth() / scale);

            GL.glPushMatrix();
            GL.glTranslatef(2.0F, 20.0F, 0.0F);
            GL.glScalef(scale, scale, 1.0F);

            for (int line = 0; line + this.scrollOffset < this.drawnLines.size() && line < chatLines; ++line) {
                StackSlot message = (StackSlot) this.drawnLines.get(line + this.scrollOffset);
                if (message != null) {
                    int fadeTime = tick - message.getSlotIndex();
                    if (fadeTime < 200 || isChatOpen) {
                        // Fade factor (1 - age/200) * 10, clamped to 0..1 and then squared: full
                        // until age 180, and at age 190 it is 0.5, squared to 0.25, giving alpha
                        // 63.
                        double number = (double) fadeTime / 200.0D;
                        number = 1.0D - number;
                        number *= 10.0D;

                        if (number < 0.0D) {
                            number = 0.0D;
                        }

                        if (number > 1.0D) {
                            number = 1.0D;
                        }

                        number *= number;
                        int alpha = (int) (255.0D * number);

                        // With the chat screen open every line, however old, is drawn fully opaque
                        // before the opacity setting is applied.
                        if (isChatOpen) {
                            alpha = 255;
                        }

                        alpha = (int) (alpha * opacity);
                        // Counts lines that passed the age test even if too faint to draw; the
                        // scrollbar height below is based on this count.
                        ++drawnINdex;

                        if (alpha > 3) {
                            byte startX = 0;
                            int startY = -line * 9;
                            // Black backing whose alpha is half the text alpha, packed into the
                            // top byte of the colour.
                            drawRect(startX, startY - 9, startX + width + 4, startY, alpha / 2 << 24);
                            GL.glEnable(GL11.GL_BLEND);
                            String text = message.getStack().getFormattedText();

                            // 16777215 is white in RGB; the alpha goes into the top byte.
                            this.minecraft.fontRenderer.drawString(text, startX, startY - 8, 16777215 + (alpha << 24));

                            GL.glDisable(GL11.GL_ALPHA_TEST);
                        }
                    }
                }
            }

            if (isChatOpen) {
                int fontHeight = this.minecraft.fontRenderer.fontHeight;
                GL.glTranslatef(-3.0F, 0.0F, 0.0F);
                // Each row is fontHeight + 1 tall. With fontHeight 9, 30 lines, 15 counted and
                // offset 5: lineHeight 300, drawnHeight 150, scrolling 5 * 150 / 30 = 25, thumb
                // 150 * 150 / 300 = 75.
                int lineHeight = drawnLinesSize * fontHeight + drawnLinesSize;
                int drawnHeight = drawnINdex * fontHeight + drawnINdex;
                int scrolling = this.scrollOffset * drawnHeight / drawnLinesSize;
                int scrollHeight = drawnHeight * drawnHeight / lineHeight;

                // No scrollbar when every line is already counted as visible.
                if (lineHeight != drawnHeight) {
                    // The thumb is more opaque once the view is scrolled away from the newest
                    // line.
                    int draggingAlpha = scrolling > 0 ? 170 : 96;
                    int boxColor = this.isScrolling ? 13382451 : 3355562;
                    drawRect(0.0F, -scrolling, 2.0F, -scrolling - scrollHeight, boxColor + (draggingAlpha << 24));
                    drawRect(2.0F, -scrolling, 1.0F, -scrolling - scrollHeight, 13421772 + (draggingAlpha << 24));
                }
            }

            GL.glPopMatrix();
        }
    }

    /**
     * Also clears the player's sent history, not only received lines.
     */
    public void clearMessages() {
        this.drawnLines.clear();
        this.chatHistory.clear();
        this.sentHistory.clear();
    }

    /**
     * Id 0 means the message replaces nothing.
     */
    public void addMessage(ChatComponent chat) {
        addMessageWithId(chat, 0);
    }

    /**
     * The invulnerable flag picks font-renderer wrapping, which matches what renderChat draws, or
     * vector-font wrapping for the floating view; either way the unformatted text is logged.
     */
    public void addMessageWithId(ChatComponent chat, int id) {
        if (this.minecraft.player.abilities.invulnerable) {
            addWrappedMessage(chat, id, this.minecraft.ingameGui.getUpdateCounter(), false);
        } else {
            splitAndAddMessage(chat, id, this.minecraft.ingameGui.getUpdateCounter(), false);
        }
        logger.info("[CHAT] " + chat.getUnformattedText());
    }

    /**
     * When the chatColors setting is off, colour codes are stripped before the text is measured or
     * shown.
     */
    public String formatText(String text) {
        return GameClient.getInstance().gameSettings.chatColors ? text : ChatColor.stripCodes(text);
    }

    // Wraps the message into lines measured with the vector font
    public void splitAndAddMessage(ChatComponent chat, int idk, int tick, boolean noHistory) {
        // A nonzero id first removes earlier lines and history with the same id, so the message
        // replaces them.
        if (idk != 0) {
            removeMessagesById(idk);
        }

        // A fixed width, independent of the chat width setting that addWrappedMessage uses.
        float maxWidth = ScreenScale.toScreenSize(470.0F);
        // Running width of the line being built.
        int j = 0;
        ChatComponent current = new ChatComponent("");
        List cList = Lists.newArrayList();
        // Pieces to lay out; the remainder of a split piece is inserted right after it, so the
        // loop handles it next.
        List chatComponents = Lists.newArrayList(chat);

        for (int i = 0; i < chatComponents.size(); ++i) {
            ChatComponent currentComponent = (ChatComponent) chatComponents.get(i);
            // The style's formatting code is prefixed so each piece carries its style in the text,
            // unless formatText strips it.
            String text = this.formatText(currentComponent.getStyle().getFormattingCode() + currentComponent.getComponentText());
            boolean canSplit = false;
            float length = VectorDraw.measureTextWidth("Bender", text, 18.0F);
            ChatComponent currentLike = new ChatComponent(text);
            currentLike.setStyle(currentComponent.getStyle().copy());

            // The piece overflows: cut it to the remaining width and queue the rest.
            if (j + length > maxWidth) {
                String trimmed = GuiUtil.trimToWidth("Bender", text, (int) (maxWidth - j), 18.0F, false);
                String foundIn = trimmed.length() < text.length() ? text.substring(trimmed.length()) : null;

                if (foundIn != null && foundIn.length() > 0) {
                    // Cutting after the last space leaves the space at the end of this line; the
                    // prefix must measure wider than zero, so a cut before any text keeps the hard
                    // cut from trimToWidth.
                    int lastSpace = trimmed.lastIndexOf(" ") + 1;

                    if (lastSpace >= 0 && VectorDraw.measureTextWidth("Bender", text.substring(0, lastSpace), 18.0F) > 0.0F) {
                        trimmed = text.substring(0, lastSpace);
                        foundIn = text.substring(lastSpace);
                    }

                    ChatComponent breakMessage = new ChatComponent(foundIn);
                    breakMessage.setStyle(currentComponent.getStyle().copy());
                    chatComponents.add(i + 1, breakMessage);
                }

                length = VectorDraw.measureTextWidth("Bender", trimmed, 18.0F);
                currentLike = new ChatComponent(trimmed);
                currentLike.setStyle(currentComponent.getStyle().copy());
                canSplit = true;
            }

            // After a split the cut piece is appended and the line closed, so j restarts at 0 for
            // the next line.
            j = (int) (j + length);
            current.appendSibling(currentLike);

            if (canSplit) {
                cList.add(current);
                j = 0;
                current = new ChatComponent("");
            }

        }

        // The line in progress is always added, even when it holds no piece.
        cList.add(current);

        boolean chatOpen = this.isChatScreenOpen();
        Iterator iterator = cList.iterator();

        while (iterator.hasNext()) {
            ChatComponent msg = (ChatComponent) iterator.next();

            // While the chat screen is open and scrolled up, each new line bumps the offset by
            // one, so the view stays on the same lines.
            if (chatOpen && this.scrollOffset > 0) {
                this.isScrolling = true;
                this.scrollBy(1);
            }

            // Inserting each wrapped line at index 0 leaves the message's last line newest, with
            // its first line above it.
            this.drawnLines.add(0, new StackSlot(tick, msg, idk));
        }

        // Drops the oldest lines from the end to keep at most 100.
        while (this.drawnLines.size() > 100) {
            this.drawnLines.remove(this.drawnLines.size() - 1);
        }

        // refreshChat passes true here so replaying history does not add it again.
        if (!noHistory) {
            this.chatHistory.add(0, new StackSlot(tick, chat, idk));

            while (this.chatHistory.size() > 100) {
                this.chatHistory.remove(this.chatHistory.size() - 1);
            }
        }

    }

    // Wraps the message into lines measured with the font renderer
    public void addWrappedMessage(ChatComponent chat, int idk, int tick, boolean noHistory) {
        if (idk != 0) {
            this.removeMessagesById(idk);
        }

        // Width in unscaled font units; chat width 320 at scale 1 gives 320.
        int maxWidth = MathHelper.floor(this.getChatWidth() / this.getChatScale());
        int j = 0;
        ChatComponent current = new ChatComponent("");
        List cList = Lists.newArrayList();
        List chatComponents = Lists.newArrayList(chat);

        for (int i = 0; i < chatComponents.size(); ++i) {
            ChatComponent currentComponent = (ChatComponent) chatComponents.get(i);
            String text = this.formatText(currentComponent.getStyle().getFormattingCode() + currentComponent.getComponentText());
            boolean canSplit = false;
            int length = this.minecraft.fontRenderer.getStringWidth(text);
            ChatComponent currentLike = new ChatComponent(text);
            currentLike.setStyle(currentComponent.getStyle().copy());

            if (j + length > maxWidth) {
                String characters = this.minecraft.fontRenderer.trimToWidthDirectional(text, maxWidth - j, false);
                String foundIn = characters.length() < text.length() ? text.substring(characters.length()) : null;

                if (foundIn != null && foundIn.length() > 0) {
                    // Unlike the vector version, the break is at the space itself, so the space
                    // starts the next piece; -1 (no space) keeps the hard cut.
                    int lastSpace = characters.lastIndexOf(" ");

                    if (lastSpace >= 0 && this.minecraft.fontRenderer.getStringWidth(text.substring(0, lastSpace)) > 0) {
                        characters = text.substring(0, lastSpace);
                        foundIn = text.substring(lastSpace);
                    }

                    ChatComponent afterBreak = new ChatComponent(foundIn);
                    afterBreak.setStyle(currentComponent.getStyle().copy());
                    chatComponents.add(i + 1, afterBreak);
                }

                length = this.minecraft.fontRenderer.getStringWidth(characters);
                currentLike = new ChatComponent(characters);
                currentLike.setStyle(currentComponent.getStyle().copy());
                canSplit = true;
            }

            // Only a piece that fits in the remaining width is appended; otherwise the current
            // line is closed.
            if (j + length <= maxWidth) {
                j += length;
                current.appendSibling(currentLike);
            } else {
                canSplit = true;
            }

            if (canSplit) {
                cList.add(current);
                j = 0;
                current = new ChatComponent("");
            }
        }

        cList.add(current);

        boolean chatOpen = this.isChatScreenOpen();
        Iterator iterator = cList.iterator();

        while (iterator.hasNext()) {
            ChatComponent msg = (ChatComponent) iterator.next();

            if (chatOpen && this.scrollOffset > 0) {
                this.isScrolling = true;
                this.scrollBy(1);
            }

            this.drawnLines.add(0, new StackSlot(tick, msg, idk));
        }

        while (this.drawnLines.size() > 100) {
            this.drawnLines.remove(this.drawnLines.size() - 1);
        }

        if (!noHistory) {
            this.chatHistory.add(0, new StackSlot(tick, chat, idk));

            while (this.chatHistory.size() > 100) {
                this.chatHistory.remove(this.chatHistory.size() - 1);
            }
        }

    }

    /**
     * Rebuilds drawnLines from chatHistory, oldest entry first, so the newest ends at index 0.
     * Each entry goes through font-renderer wrapping whatever the player's state, with its stored
     * tick and id.
     */
    public void refreshChat() {
        this.drawnLines.clear();
        this.resetScroll();

        for (int size = this.chatHistory.size() - 1; size >= 0; --size) {
            StackSlot chat = (StackSlot) this.chatHistory.get(size);
            addWrappedMessage(chat.getStack(), chat.getQuantity(), chat.getSlotIndex(), true);
        }

    }

    public List getSentHistory() {
        return this.sentHistory;
    }

    /**
     * Only consecutive repeats are skipped: sending "a", "a", "b", "a" stores "a", "b", "a".
     */
    public void addToHistory(String text) {
        if (this.sentHistory.isEmpty() || !((String) this.sentHistory.get(this.sentHistory.size() - 1)).equals(text)) {
            this.sentHistory.add(text);
        }

    }

    public void resetScroll() {
        this.scrollOffset = 0;
        this.isScrolling = false;
    }

    public void scrollBy(int delta) {
        this.scrollOffset += delta;

        int totalHeight = this.drawnLines.size();
        int maxHeight = getMaxVisibleLines();

        if (this.scrollOffset > totalHeight - maxHeight) {
            this.scrollOffset = totalHeight - maxHeight;
        }

        if (this.scrollOffset <= 0) {
            this.scrollOffset = 0;
            this.isScrolling = false;
        }

    }

    /**
     * Turns screen pixels into chat units: divide by the GUI scale, offset by 3 and 27, then
     * divide by the chat scale. Returns the ChatComponent sibling under the cursor, or null.
     */
    public ChatComponent getMessageAt(int x, int y) {
        if (this.isChatScreenOpen()) {
            Resolution scaledresolution = new Resolution(this.minecraft, this.minecraft.displayWidth, this.minecraft.displayHeight);
            int scaleFactor = scaledresolution.getScaleFactor();
            float scale = this.getChatScale();
            int chatX = x / scaleFactor - 3;
            int chatY = y / scaleFactor - 27;
            chatX = MathHelper.floor((float) chatX / scale);
            chatY = MathHelper.floor((float) chatY / scale);

            if (chatX >= 0 && chatY >= 0) {
                int visibleLines = Math.min(this.getMaxVisibleLines(), this.drawnLines.size());

                if (chatX <= MathHelper.floor(this.getChatWidth() / this.getChatScale()) && chatY < this.minecraft.fontRenderer.fontHeight * visibleLines + visibleLines) {
                    // Row index from the top of the visible area, shifted by the scroll offset
                    // into drawnLines.
                    int lineIndex = chatY / this.minecraft.fontRenderer.fontHeight + this.scrollOffset;

                    if (lineIndex >= 0 && lineIndex < this.drawnLines.size()) {
                        StackSlot chatlinetrimmed = (StackSlot) this.drawnLines.get(lineIndex);
                        int width = 0;
                        Iterator iterator = chatlinetrimmed.getStack().iterator();

                        // Sums the widths of the line's parts until the total passes chatX; with
                        // parts 30 and 50 wide and chatX 40, the second part is returned.
                        while (iterator.hasNext()) {
                            Object ichatcomponent = iterator.next();

                            if (ichatcomponent instanceof ChatComponent) {
                                ChatComponent chatMessage = (ChatComponent) ichatcomponent;
                                width += this.minecraft.fontRenderer.getStringWidth(this.formatText(chatMessage.getText()));

                                if (width > chatX) {
                                    return chatMessage;
                                }
                            }
                        }
                    }

                    return null;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public boolean isChatScreenOpen() {
        return this.minecraft.currentScreen instanceof Scene;
    }

    /**
     * Removes every drawn line with this id, but only the first matching history entry, which is
     * the newest since history is newest first.
     */
    public void removeMessagesById(int idk) {
        Iterator it = this.drawnLines.iterator();

        while (it.hasNext()) {
            StackSlot chat = (StackSlot) it.next();

            if (chat.getQuantity() == idk) {
                it.remove();
            }
        }

        it = this.chatHistory.iterator();

        while (it.hasNext()) {
            StackSlot chat1 = (StackSlot) it.next();

            if (chat1.getQuantity() == idk) {
                it.remove();
                break;
            }
        }

    }

    public int getChatWidth() {
        return this.chatWidth(this.minecraft.gameSettings.chatWidth);
    }

    public int getChatHeight() {
        return chatHeight(this.minecraft.gameSettings.chatHeightFocused);
    }

    public float getChatScale() {
        return this.minecraft.gameSettings.chatScale;
    }

    /**
     * Maps a 0..1 fraction to 40..320; 0.5 gives 180.
     */
    public static int chatWidth(float fraction) {
        int i = 320;
        int j = 40;
        return MathHelper.floor(fraction * (float) (i - j) + (float) j);
    }

    /**
     * Maps a 0..1 fraction to 20..180; 0.5 gives 100.
     */
    public static int chatHeight(float fraction) {
        int i = 180;
        int j = 20;
        return MathHelper.floor(fraction * (float) (i - j) + (float) j);
    }

    public int getMaxVisibleLines() {
        return 15;
    }

    public int getScrollOffset() {
        return this.scrollOffset;
    }

    public int getDrawnLineCount() {
        return this.drawnLines.size();
    }
}
