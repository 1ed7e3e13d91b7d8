/*
 * Draws one scrollable panel of perk slots, five to a row, with a titled header and a scrollbar,
 * and turns a click on a slot into a skill increase or decrease followed by reopening a tree
 * screen. refresh must run before render: it builds one PerkListSlot per perk and sets viewHeight
 * and contentHeight, which drawScrollbar divides by and the scroll clamps compare against.
 * scrollOffset is the target set by dragging and the wheel, and scrollPos eases toward it each
 * frame. render stores clipArea and drawScrollbar stores the thumb rectangle, and the click and
 * wheel handlers test against both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjglx.input.Mouse;

public class PerkColumn extends BaseScreen {
    /**
     * Cast from the shared PERKS handler when the column is built; a handler of another type
     * throws ClassCastException here.
     */
    public final SkillTreeController skillTree = (SkillTreeController) ClientManagers.PERKS.getHandler();

    public List<PerkData> perkList;
    public List<PerkListSlot> slots = new ArrayList<>();
    public float x;
    public float y;
    public String title;
    public int color;
    public int branchIndex;

    /**
     * Screen rectangle of the visible slot window, set on each render; while null, before the
     * first render, clicks and wheel events skip the slots.
     */
    private BoundingBox clipArea;
    /**
     * scrollOffset is the target scroll distance in layout units, held in 0 to contentHeight minus
     * viewHeight; scrollPos is the distance actually drawn.
     */
    private float scrollOffset;
    private float scrollPos;
    private float dragStartScroll;
    private float contentHeight;
    private float viewHeight;
    /**
     * Thumb rectangle from the last drawScrollbar, read by mouseClicked to start a drag;
     * scrollbarWidth is kept unscaled.
     */
    private float scrollbarX;
    private float scrollbarY;
    private float scrollbarWidth;
    private float scrollbarHeight;
    /**
     * Set by drawScrollbar to 396 layout units (panel height 460 minus 64) and reused by
     * mouseDragged for its ratio.
     */
    private float trackHeight;
    private boolean dragging;
    private float dragStartY;

    public PerkColumn(PerkTreeScreen screen, List<PerkData> perkList, float x, float y, String title, int color, int branchIndex) {
        this.perkList = perkList;
        this.x = x;
        this.y = y;
        this.title = title;
        this.color = color;
        this.branchIndex = branchIndex;
    }

    @Override
    public void refresh() {
        super.refresh();
        slots.clear();
        for (PerkData perk : perkList) {
            slots.add(new PerkListSlot(perk));
        }

        // Rows count 80 units each, matching render's step of a 75-unit slot plus 75/15.
        int visibleHeight = 450 - 50;
        this.viewHeight = visibleHeight;
        // Counts a partial last row as a whole row. For example, 12 slots give
        // 3 rows and 240 units, which is under 400, so the column does not scroll.
        int fullRows = (int) Math.ceil(slots.size() / 5f);
        this.contentHeight = fullRows * 80f;
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        super.render(mouseX, mouseY, partialTicks);

        float bodyX = ScreenScale.toScreenX(x);
        float bodyY = ScreenScale.toScreenY(y);
        float panelW = 425.0f;
        float panelH = 460.0f;
        int fillColor = ColorPalette.BLACK_SOFT;
        int strokeColor = ColorPalette.toFaintColor(color);
        VectorDraw.fillAndStrokeRect(bodyX, bodyY, ScreenScale.toScreenSize(panelW), ScreenScale.toScreenSize(panelH), fillColor, strokeColor, 1);

        float headerX = 2.0f;
        float headerY = 2.0f;
        float headerW = ScreenScale.toScreenSize(panelW) - 4.0f;
        float headerH = ScreenScale.toScreenSize(42);
        int headerColor = color;
        VectorDraw.fillRect(bodyX + headerX, bodyY + headerY, headerW, headerH, headerColor, 0.1f);

        float titleX = ScreenScale.toScreenSize(panelW / 2);
        float titleY = ScreenScale.toScreenSize(21);
        String titleFont = "BenderBold";
        float titleFontSize = 20f;
        int titleColor = color;
        String titleText = title;
        GuiUtil.TextAlign align = GuiUtil.TextAlign.CENTERED;
        VectorDraw.drawTextLine(titleFont, titleText, bodyX + titleX, bodyY + titleY, titleFontSize, titleColor, align);

        // drawScrollbar reads scrollPos before animateScroll advances it, so the thumb trails the
        // slots by one frame of easing.
        drawScrollbar();
        animateScroll();
        float clipTopY = ScreenScale.toScreenY(y + 54.0f);
        float clipPanelW = 425.0f;
        float clipPanelH = 397.0f;
        // Slots outside this 425 by 397 window, which starts 54 units below the panel top, are cut
        // off; clipArea records the same rectangle, with a z range of -100 to 100 that covers the
        // z of 0 the handlers pass.
        VectorDraw.setScissor(bodyX, clipTopY, ScreenScale.toScreenSize(clipPanelW), ScreenScale.toScreenSize(clipPanelH));
        float clipStartX = bodyX;
        float clipStartY = clipTopY;
        float clipEndX = bodyX + ScreenScale.toScreenSize(clipPanelW);
        float clipEndY = clipTopY + ScreenScale.toScreenSize(clipPanelH);
        clipArea = BoundingBox.create(clipStartX, clipStartY, -100, clipEndX, clipEndY, 100);

        int indexX = 0;
        int indexY = 0;

        for (PerkListSlot slot : slots) {
            float slotSize = 75.0f;

            slot.setSize(ScreenScale.toScreenSize(slotSize));
            // The first column starts 10 units in (75/7.5), and columns and rows both advance 80
            // units; for example the slot at index 6 sits in row 1, column 1, at 90 units across
            // and 80 down before the scroll shift.
            float slotX = bodyX + ScreenScale.toScreenSize(slotSize / 7.5f);
            float rowStep = ScreenScale.toScreenSize(slotSize + slotSize / 15.0f);
            float baseSlotX = slotX + indexX * rowStep;
            float baseSlotY = clipTopY + indexY * rowStep;
            float slotYOffset = ScreenScale.toScreenSize(-scrollPos);
            slot.setX(baseSlotX);
            slot.setY(baseSlotY + slotYOffset);

            indexX++;

            if (indexX % 5 == 0) {
                indexY++;
                indexX = 0;
            }

            slot.render(mouseX, mouseY);
        }

        VectorDraw.resetScissor();
    }

    /**
     * Moves scrollPos toward scrollOffset by a quarter of the gap times the frame delta. The step
     * is at least 0.1 so a small remaining gap still closes, and the result is clamped at the
     * target so it never overshoots. For example, a gap of 40 with a delta of 1 gives a step of
     * 10, leaving 30.
     */
    private void animateScroll() {
        if (scrollPos < scrollOffset) {
            float d = SmoothValues.getDelta();
            float er = scrollOffset - scrollPos;
            float val = d * er * 0.25f;
            if (val < 0.1f) {
                val = 0.1f;
            }
            scrollPos += val;

            if (scrollPos > scrollOffset) {
                scrollPos = scrollOffset;
            }
        } else if (scrollPos > scrollOffset) {
            float d = SmoothValues.getDelta();
            float er = scrollPos - scrollOffset;
            float val = d * er * 0.25f;
            if (val < 0.1f) {
                val = 0.1f;
            }
            scrollPos -= val;

            if (scrollPos < scrollOffset) {
                scrollPos = scrollOffset;
            }
        }
    }

    /**
     * Draws the track and thumb in layout units and records the thumb rectangle. Thumb length is
     * the track times viewHeight/contentHeight, capped at 1; its centre starts half a thumb below
     * the track top and moves by scrollPos times trackHeight/contentHeight. For example, 40 perks
     * give a contentHeight of 640 and a thumb of 247.5 units, and at the largest offset of 240 the
     * thumb's bottom meets the track end at 396. With no perks both divisions by zero give
     * infinity, which the caps turn into 1.
     */
    private void drawScrollbar() {
        float panelX = x;
        float panelY = y;
        float panelW = 425.0f;
        float panelH = 460.0f;
        float trackWidth = 3.0f;
        float trackX = panelX + panelW - 11;
        float trackY = panelY + 54.0f;
        trackHeight = panelH - 64.0f;
        VectorDraw.fillRect(ScreenScale.toScreenX(trackX - trackWidth / 2f), ScreenScale.toScreenY(trackY), ScreenScale.toScreenSize(trackWidth), ScreenScale.toScreenSize(trackHeight), ColorPalette.WHITE_FAINT_LOW, 1);

        float thumbY = trackY;
        float ratio = viewHeight / contentHeight;
        float ratiot = trackHeight / contentHeight;
        if (ratio > 1) {
            ratio = 1;
        }
        if (ratiot > 1) {
            ratiot = 1;
        }
        float barH = trackHeight * ratio;
        float barWidth = trackWidth;
        float barX = trackX;
        float barY = thumbY + (barH / 2f + scrollPos * ratiot);
        scrollbarX = ScreenScale.toScreenX(barX);
        scrollbarY = ScreenScale.scaledCenterTop(barY, barH);
        scrollbarWidth = barWidth;
        scrollbarHeight = ScreenScale.toScreenSize(barH);
        VectorDraw.fillRect(ScreenScale.toScreenX(barX - barWidth / 2), ScreenScale.toScreenY(barY - barH / 2), ScreenScale.toScreenSize(barWidth), ScreenScale.toScreenSize(barH), 16777215, 1);

    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        super.mouseDragged(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);

        if (dragging) {
            float contentRange = contentHeight - viewHeight;
            if (contentRange > 0) {
                // Scaled track pixels per content unit, so dragging the cursor the full scaled
                // track length scrolls the whole content height; nothing moves when the content
                // fits in the view.
                float ratio = ScreenScale.toScreenSize(trackHeight) / contentHeight;
                scrollOffset = dragStartScroll + (mouseY - dragStartY) / ratio;
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                } else if (scrollOffset > contentHeight - viewHeight) {
                    scrollOffset = contentHeight - viewHeight;
                }
            }
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);

        // Ends any thumb drag wherever the button is released.
        dragging = false;
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Only clicks inside the visible window reach the slots, so slots scrolled out of view
        // cannot be clicked.
        if (clipArea != null && clipArea.contains(Vec3.create(mouseX, mouseY, 0))) {
            if (!slots.isEmpty()) {
                for (PerkListSlot slot : slots) {
                    if (slot.isHovered(mouseX, mouseY)) {
                        // A slot that is not equipped gets increaseSkill and an equipped one gets
                        // decreaseSkill. Both first set the tree name to the slot's branch, then
                        // reopen the skill tree if skillTreeView is set and the perk tree
                        // otherwise.
                        if (!slot.getPerk().isEquipped()) {
                            Notifications.play(SoundEvent.SKILL_TREE_UNEQUIP);
                            skillTree.setTreeName(slot.perk.getBranchId());
                            skillTree.increaseSkill(slot.getPerk(), branchIndex);

                            if (skillTree.skillTreeView != null) {
                                skillTree.openSkillTree(game);
                            } else {
                                skillTree.openPerkTree(game);
                            }
                        } else {
                            Notifications.play(SoundEvent.SKILL_TREE_EQUIP);
                            skillTree.setTreeName(slot.perk.getBranchId());
                            skillTree.decreaseSkill(slot.getPerk(), branchIndex);

                            if (skillTree.skillTreeView != null) {
                                skillTree.openSkillTree(game);
                            } else {
                                skillTree.openPerkTree(game);
                            }
                        }
                    }
                }
            }
        }

        // Hit test against the stored thumb rectangle, widened 3 pixels to the left. A hit records
        // the cursor y and the current scrollOffset as the drag origin.
        if (mouseX > scrollbarX - scrollbarWidth / 2f - 3 && mouseY > scrollbarY && mouseX < scrollbarX - scrollbarWidth / 2f + scrollbarWidth && mouseY < scrollbarY + scrollbarHeight) {
            dragStartY = mouseY;
            dragging = true;
            dragStartScroll = scrollOffset;
        }

        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    // Scrolls the slot list with the mouse wheel while the cursor is over it
    @Override
    public void onClose2() {
        super.onClose2();

        int delta = Mouse.getEventDWheel();
        int mouseX = Mouse.getX();
        // Mouse y is flipped to count from the top so it matches clipArea. Each wheel unit moves
        // the target half a layout unit, and a positive delta moves it toward the top; for
        // example, a delta of 120 lowers scrollOffset by 60 before clamping.
        int mouseY = height - Mouse.getY() - 1;
        if (clipArea != null && delta != 0 && clipArea.contains(Vec3.create(mouseX, mouseY, 0))) {
            float contentRange = contentHeight - viewHeight;
            if (contentRange > 0) {
                scrollOffset -= delta / 2f;
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                } else if (scrollOffset > contentHeight - viewHeight) {
                    scrollOffset = contentHeight - viewHeight;
                }
            }
        }
    }
}
