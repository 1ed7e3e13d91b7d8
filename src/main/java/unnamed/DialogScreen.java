/*
 * Shows a conversation as a scrolling history of messages above a numbered list of reply options.
 * Mouse, wheel and key input become Dialog requests sent through ItemComparator.send. showDialog
 * appends the speaker's text, rebuilds the visible option keys and flags an auto-scroll;
 * drawScreen then lays the messages out bottom-up, measures contentHeight and, when flagged, moves
 * the scroll target to the newest message. The wheel, thumb drags and auto-scroll all set
 * scrollTarget, while updateScroll eases scrollOffset toward it each frame and caches the thumb
 * rectangle that mouseClicked hit-tests. Choosing an option either appends the player's reply or
 * ends the dialog, which stops ambient sound and closes the screen.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.List;

import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;

public class DialogScreen extends BaseScreen implements DataListener {

    /**
     * Target set by the wheel, thumb drags and auto-scroll; those paths keep it within 0 to
     * contentHeight - viewHeight. scrollOffset eases toward it and is the value the text is
     * actually shifted by.
     */
    public float scrollTarget;
    public float scrollOffset;
    /**
     * scrollTarget captured when a thumb drag starts; mouseDragged adds the scaled total mouse
     * movement to this base instead of accumulating per event.
     */
    public float dragStartOffset;
    /**
     * Height of the message history, in screen units, measured by drawScreen. It lags one frame,
     * because updateScroll and the overflow shift read it before drawScreen remeasures it. While
     * it is 0 with a positive view and track, the float ratios in updateScroll become infinite and
     * are clamped to 1.
     */
    public float contentHeight;
    public float viewHeight;
    public float scrollbarLength;
    /**
     * Thumb rectangle cached by updateScroll so that mouseClicked can hit-test it.
     */
    public float scrollbarX;
    public float scrollbarY;
    public float scrollbarWidth;
    public float scrollbarThumbHeight;
    public boolean dragging;
    public float dragStartY;
    private final PlayerEntity player;
    private Context2 game;
    private boolean closeOnEscape;
    /**
     * Keys into dialog.options for the options shown, in display order; position i is labelled i +
     * 1 and is what hoveredOption indexes.
     */
    private List<Integer> optionIndices;
    /**
     * Conversation history; showDialog and selectOption append to it and nothing here removes
     * entries, so contentHeight grows with every exchange.
     */
    private final List<DialogMessage> messages;
    private boolean ambientPlaying;
    private Dialog dialog;
    /**
     * Index into optionIndices, or -1 when the mouse is over no option; drawOptions recomputes it
     * from the mouse each frame, and mouseClicked treats -2 as leaving the dialog.
     */
    private int hoveredOption;
    /**
     * Set when a message is added so the next drawScreen, after measuring the new height, scrolls
     * to the bottom.
     */
    private boolean scrollPending;

    public DialogScreen(InteractionScreen context) {
        super(ScreenScale.aspectRatio16x9);
        this.player = GameClient.getInstance().player;
        this.optionIndices = new ArrayList<>();
        this.messages = new ArrayList<>();
        this.ambientPlaying = false;
        this.hoveredOption = 0;
        this.scrollPending = false;
        // game must be assigned before showDialog runs, since showDialog uses it for the sound
        // position and the speaker name.
        this.game = context.game;
        this.dialog = context.getDialog();
        this.showDialog(this.dialog);
    }

    /** The person spoken to changed while the screen is open. */
    public void setTarget(Context2 target) {
        // Later sounds, speaker names and the completion check in endDialog use the new target.
        this.game = target;
    }

    @Override
    public void init() {
        super.init();
        this.buttons.clear();
        this.resetState();
        // viewHeight starts at 164 virtual units; drawScreen sets it to 605 while the last
        // measured content is shorter than that, and nothing here lowers it again.
        this.viewHeight = ScreenScale.toScreenSize(164.0F);
        // Clearing the flag first makes setAmbientPlaying start ambient sound again for an ambient
        // dialog, even if the constructor's showDialog already started it.
        this.ambientPlaying = false;
        this.setAmbientPlaying(this.dialog.ambient);
    }

    private void resetState() {
    }

    @Override
    public void actionPerformed(Widget event) {
    }

    private void updateScroll() {
        // Eases scrollOffset toward scrollTarget, with the step signs chosen by direction; when
        // the two are equal nothing moves.
        if (this.scrollOffset < this.scrollTarget) {
            this.scrollOffset = SmoothValues.moveTowardsAccel(this.scrollOffset, this.scrollTarget, 0.25F, 0.1F);
        } else if (this.scrollOffset > this.scrollTarget) {
            this.scrollOffset = SmoothValues.moveTowardsAccel(this.scrollOffset, this.scrollTarget, -0.25F, -0.1F);
        }

        float x = ScreenScale.toScreenX(1508.5F);
        float y = ScreenScale.toScreenY(93.0F);
        float width = ScreenScale.toScreenSize(8.0F);
        float thumbTop = y + (ScreenScale.toScreenSize(6.0F) + ScreenScale.toScreenSize(3.0F));
        this.scrollbarLength = ScreenScale.toScreenSize(605.0F);
        // Both ratios are capped at 1 so the thumb never outgrows the track; e.g. with screen
        // units equal to virtual ones, a 605 view over 1210 of content gives 0.5 and a thumb 302.5
        // tall.
        float ratioA = this.viewHeight / this.contentHeight;
        float ratioB = this.scrollbarLength / this.contentHeight;
        if (ratioA > 1.0F) {
            ratioA = 1.0F;
        }

        if (ratioB > 1.0F) {
            ratioB = 1.0F;
        }

        float thumbHeight = this.scrollbarLength * ratioA;
        // The offset is scaled by track over content length so the thumb travels proportionally:
        // with 605 over 1210 and an offset of 300, the thumb sits 150 below thumbTop.
        float thumbY = thumbTop + this.scrollOffset * ratioB;
        this.scrollbarX = x;
        this.scrollbarY = thumbY;
        this.scrollbarWidth = width;
        this.scrollbarThumbHeight = thumbHeight;
        VectorDraw.fillRectOpaque(x, thumbY, width, thumbHeight, ColorPalette.WHITE_OPAQUE);
    }

    private void drawOptions(int mouseY) {
        // Reset every frame, so the highlight follows only where the mouse is while this method
        // runs.
        this.hoveredOption = -1;
        float x = 400.0F;
        float y = 788.0F;
        float lineHeight = 18.0F;

        for (int i = 0; i < this.optionIndices.size(); i++) {
            int optionIndex = this.optionIndices.get(i);
            DialogNode node = this.dialog.options.get(optionIndex);
            // Labels use i + 1, so the option labelled 1 is position 0, the same mapping keyTyped
            // uses for the number keys.
            String text = ChatColor.GOLD + String.valueOf(i + 1) + ". " + ChatColor.WHITE + DialogMessage.format(node.text, this.player, this.game);
            DialogMessage message = new DialogMessage(
                    String.valueOf(gameContext.player),
                    text,
                    465,
                    14737632,
                    this.player,
                    this.game
            );
            // The hover band starts 10 units above the option's first line and covers 25 units per
            // line; a two-line option at y 788 spans 778 to 828 before toScreenY.
            if (mouseY > ScreenScale.toScreenY(y - 10.0F)
                    && mouseY < ScreenScale.toScreenY(y - 10.0F + 25.0F + (float) ((message.lines.size() - 1) * 25))
                    && i < this.optionIndices.size()) {
                this.hoveredOption = i;
            }

            if (this.hoveredOption == i) {
                VectorDraw.fillRect(
                        ScreenScale.toScreenX(x - 4.0F),
                        ScreenScale.toScreenY(y - 12.0F),
                        ScreenScale.toScreenSize(1090.0F),
                        ScreenScale.toScreenSize(24 + (message.lines.size() - 1) * 25),
                        ColorPalette.WHITE_OPAQUE,
                        0.1F
                );
            }

            for (int j = 0; j < message.lines.size(); j++) {
                TextLine line = message.lines.get(j);
                VectorDraw.drawText(
                        "Bender",
                        ChatColor.WHITE + line.getText(),
                        ScreenScale.toScreenX(x),
                        ScreenScale.toScreenY(y),
                        lineHeight,
                        message.lineColor
                );
                // y advances once per wrapped line, so the next option starts below every line of
                // this one.
                y += 25.0F;
            }
        }
    }

    private void drawBackground(int mouseX, int mouseY, float partialTicks) {
        VectorDraw.drawImageAt(
                ResourceLoader.loadImage("./resources/assets/metro/textures/gui/inventory/dialogframe.png"),
                ScreenScale.toScreenX(385.0F),
                ScreenScale.toScreenY(74.0F),
                ScreenScale.toScreenSize(1150.0F),
                ScreenScale.toScreenSize(932.0F)
        );
        this.updateScroll();
        this.renderSuper(mouseX, mouseY, partialTicks);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        VectorDraw.beginFrame();
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.drawDefaultBackground();
        this.drawBackground(mouseX, mouseY, partialTicks);
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        float textX = 410.0F;
        float overflow = this.contentHeight - this.viewHeight;
        // Shifting the start down by the overflow pushes the newest messages below the clipped
        // area until scrollOffset cancels it; with no overflow the layout starts at 725.
        float startY = 725.0F + (overflow > 0.0F ? overflow : 0.0F);
        float lineHeight = 18.0F;
        // Kept so that the distance the layout walks upward can be measured; that distance is the
        // same whether or not the overflow shift was applied.
        float clipBottom = startY;
        VectorDraw.setScissor(
                (float) ((int) ScreenScale.toScreenX(385.0F)),
                (float) ((int) ScreenScale.toScreenY(91.0F)),
                (float) ((int) ScreenScale.toScreenSize(1150.0F)),
                (float) ((int) ScreenScale.toScreenSize(620.0F))
        );

        // messages are laid out bottom-up, newest last
        for (int i = this.messages.size() - 1; i >= 0; i--) {
            // Leaves a 30-unit gap under each message, then draws its lines from last to first,
            // moving up 25 per line, with the name above them.
            startY -= 30.0F;
            DialogMessage message = this.messages.get(i);

            for (int j = message.lines.size() - 1; j >= 0; j--) {
                TextLine line = message.lines.get(j);
                VectorDraw.drawText(
                        "Bender",
                        ChatColor.WHITE + line.getText(),
                        ScreenScale.toScreenX(textX),
                        ScreenScale.toScreenY(startY - this.scrollOffset),
                        lineHeight,
                        message.lineColor
                );
                startY -= 25.0F;
            }

            String name = message.getName();
            String text;
            // A message whose name matches the local player's name is shown in green, any other in
            // gold.
            if (name.equals(gameContext.player.getName())) {
                text = ChatColor.GREEN + name;
            } else {
                text = ChatColor.GOLD + name;
            }

            VectorDraw.drawText(
                    "Bender",
                    text + ": ",
                    ScreenScale.toScreenX(textX),
                    ScreenScale.toScreenY(startY - this.scrollOffset),
                    24.0F,
                    message.lineColor
            );
        }

        if (this.contentHeight < 605.0F) {
            this.viewHeight = 605.0F;
        }

        // Height is the distance walked upward plus 17; one message of two lines starting at 725
        // ends at 645, giving 725 - 645 + 17 = 97 before scaling.
        this.contentHeight = ScreenScale.toScreenSize(clipBottom - startY + 17.0F);
        if (this.scrollPending) {
            this.scrollPending = false;
            // Only a positive range scrolls; when everything fits, the target stays where it was.
            float scrollRange = this.contentHeight - this.viewHeight;
            if (scrollRange > 0.0F) {
                this.scrollTarget = scrollRange;
            }
        }

        VectorDraw.resetScissor();
        // Ambient dialogs draw no options, so hoveredOption keeps whatever value it last had.
        if (!this.dialog.ambient) {
            this.drawOptions(mouseY);
        }

        VectorDraw.endFrame();
    }

    public void showDialog(Dialog dialog) {
        // A locked dialog cannot be left through the key code 1 check in keyTyped.
        this.closeOnEscape = !dialog.locked;
        this.dialog = dialog;
        // A fresh list replaces the previous options, while messages keeps the earlier exchange.
        this.optionIndices = new ArrayList<>();
        if (dialog.soundName != null && !dialog.soundName.isEmpty()) {
            GameClient.soundManager.reset();
            GameClient.soundManager.playAt(
                    dialog.soundName,
                    (float) this.game.posX,
                    (float) this.game.posY,
                    (float) this.game.posZ
            );
        }

        DialogMessage message = new DialogMessage(
                this.game.getPlayerName(),
                dialog.text,
                465,
                14737632,
                this.player,
                this.game
        );
        this.messages.add(message);
        this.scrollPending = true;

        // Options are kept in the order dialog.options.keySet() yields them, skipping null and
        // Disabled nodes, so the labels number only the visible options.
        for (int key : dialog.options.keySet()) {
            DialogNode node = dialog.options.get(key);
            if (node != null && node.type != NodeType.Disabled) {
                this.optionIndices.add(key);
            }
        }

        this.setAmbientPlaying(dialog.ambient);
    }

    private void selectOption() {
        // Returns when there are no options or hoveredOption is at or past the end; otherwise the
        // option's key, not its display position, is what gets sent.
        if (this.optionIndices.isEmpty() || this.optionIndices.size() <= this.hoveredOption) {
            return;
        }

        int optionIndex = this.optionIndices.get(this.hoveredOption);
        // The request goes out before any local change, so it is sent even when the screen then
        // closes.
        ItemComparator.send(RequestType.Dialog, this.dialog.id, optionIndex);
        if (this.dialog != null && this.dialog.canContinue() && !this.optionIndices.isEmpty()) {
            DialogNode node = this.dialog.options.get(optionIndex);
            // Only a DialogOption node continues locally, by echoing the player's line and playing
            // the next sound; any other node type, or a dialog that cannot continue, ends the
            // dialog and closes.
            if (node != null && node.type == NodeType.DialogOption) {
                this.messages.add(new DialogMessage(
                        this.player.getName(),
                        node.text,
                        280,
                        node.color,
                        this.player,
                        this.game
                ));
                DialogSounds.playNext();
            } else {
                this.endDialog();
                this.close();
            }
        } else {
            this.endDialog();
            this.close();
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        if (mouseButton == 0) {
            if (this.hoveredOption == -2) {
                // Sends -1 as the option, the same value that key code 1 sends, before ending and
                // closing.
                ItemComparator.send(RequestType.Dialog, this.dialog.id, -1);
                this.endDialog();
                this.close();
            } else if (this.hoveredOption == -1 && this.optionIndices.isEmpty() || this.hoveredOption >= 0) {
                this.selectOption();
            }

            // Tests the click against the thumb rectangle cached by the last updateScroll; the
            // test runs even after an option was clicked.
            if (mouseX > this.scrollbarX
                    && mouseY > this.scrollbarY
                    && mouseX < this.scrollbarX + this.scrollbarWidth
                    && mouseY < this.scrollbarY + this.scrollbarThumbHeight) {
                this.dragStartY = (float) mouseY;
                this.dragging = true;
                this.dragStartOffset = this.scrollTarget;
            }
        }
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        if (this.dragging && this.contentHeight - this.viewHeight > 0.0F) {
            float ratio = this.scrollbarLength / this.contentHeight;
            // Mouse movement is divided by the track-to-content ratio: with 605 over 1210 the
            // ratio is 0.5, so dragging 50 pixels down moves the target by 100 before clamping to
            // 0..range.
            this.scrollTarget = this.dragStartOffset + ((float) mouseY - this.dragStartY) / ratio;
            if (this.scrollTarget < 0.0F) {
                this.scrollTarget = 0.0F;
            } else if (this.scrollTarget > this.contentHeight - this.viewHeight) {
                this.scrollTarget = this.contentHeight - this.viewHeight;
            }
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
        this.dragging = false;
    }

    /**
     * Handles mouse input (scrolling).
     */
    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        /** Mouse-cursor position integers */
        int mouseX, mouseY;
        int wheel = Mouse.getEventDWheel();
        mouseX = Mouse.getX();
        // LWJGL reports Y from the bottom of the window; this flips it to the top-down coordinates
        // the layout uses.
        mouseY = height - Mouse.getY() - 1;
        if (wheel != 0) {
            float areaLeft = ScreenScale.toScreenX(288.0F);
            float areaTop = ScreenScale.toScreenY(250.0F);
            float areaWidth = ScreenScale.toScreenSize(1342.0F);
            float areaHeight = ScreenScale.toScreenSize(400.0F);
            if (mouseX >= areaLeft
                    && mouseY >= areaTop
                    && mouseX < areaLeft + areaWidth
                    && mouseY < areaTop + areaHeight) {
                float range = this.contentHeight - this.viewHeight;
                if (range > 0.0F) {
                    // The wheel delta is halved and subtracted, so a delta of 120 lowers the
                    // target by 60, toward the oldest messages; the result is clamped to 0..range.
                    this.scrollTarget -= (float) wheel / 2.0F;
                    if (this.scrollTarget < 0.0F) {
                        this.scrollTarget = 0.0F;
                    } else if (this.scrollTarget > range) {
                        this.scrollTarget = range;
                    }
                }
            }
        }
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        // Moves the highlight without clamping; unless the dialog is ambient, drawOptions
        // overwrites it from the mouse on the next frame.
        if (keyCode == gameContext.gameSettings.forwardKey.getKeyCode() || keyCode == 200) {
            this.hoveredOption--;
        }

        if (keyCode == gameContext.gameSettings.backKey.getKeyCode() || keyCode == 208) {
            this.hoveredOption++;
        }

        // number keys 1-6 pick an option directly
        if (keyCode == 2) {
            this.hoveredOption = 0;
            this.selectOption();
        }

        if (keyCode == 3) {
            this.hoveredOption = 1;
            this.selectOption();
        }

        if (keyCode == 4) {
            this.hoveredOption = 2;
            this.selectOption();
        }

        if (keyCode == 5) {
            this.hoveredOption = 3;
            this.selectOption();
        }

        if (keyCode == 6) {
            this.hoveredOption = 4;
            this.selectOption();
        }

        if (keyCode == 7) {
            this.hoveredOption = 5;
            this.selectOption();
        }

        // Key code 1 leaves only when the dialog is not locked, sending -1 just like the -2 hover
        // case in mouseClicked.
        if (this.closeOnEscape && keyCode == 1) {
            ItemComparator.send(RequestType.Dialog, this.dialog.id, -1);
            this.endDialog();
            this.close();
        }
    }

    private void endDialog() {
        // Ambient sound is stopped before the completion check, on every path that ends the
        // dialog.
        this.setAmbientPlaying(false);
        // The completion check is skipped while KEY_K is held.
        if (!Keyboard.isKeyDown(Keyboard.KEY_K)) {
            ItemComparator.send(RequestType.CheckQuestCompletionWithOpenDialog, this.game.getId());
        }
    }

    public void setAmbientPlaying(boolean playing) {
        // The flag turns repeated calls into no-ops, so start and stop run only when the state
        // changes.
        if (playing && !this.ambientPlaying) {
            GameClient.getInstance().ambientPlayer.startAmbient();
            this.ambientPlaying = true;
        } else if (!playing && this.ambientPlaying) {
            GameClient.getInstance().ambientPlayer.stopAmbient();
            this.ambientPlaying = false;
        }
    }

    public void close() {
        gameContext.displayScreen(null);
        gameContext.displayScreen(null);
    }

    @Override
    public void onData(int id, DataComponent data) {
        // Any incoming data stops ambient sound, whatever its id or content.
        this.setAmbientPlaying(false);
    }

    @Override
    public boolean doesGuiPauseGame() {
        return false;
    }
}
