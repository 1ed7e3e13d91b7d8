/*
 * Shows the perks of the current skill tree as scrollable icons, with the equipped perk slots in a
 * column on the left, plus a context menu and confirmation popups for learning and equipping
 * perks. refresh rebuilds the widgets and slots from the skill-tree controller and resets the
 * scroll sizes. Mouse drag and wheel only set scrollOffset. Each render eases
 * displayedScrollOffset toward it and pushes that offset into the icons and the scrollbar thumb.
 * Whenever dialog, overlay2 or the inherited overlay is set, it takes the clicks and keys, and
 * every widget and slot below it is locked.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjglx.input.Mouse;

public class OutpostMapScreen extends MultiPanelScreen implements AnimatedScreen, ActionHandler {

    /**
     * Skill-tree controller, fetched once when the screen is built; every later read of nodes,
     * slots and experience goes through it.
     */
    public final SkillTreeController perks = (SkillTreeController) ClientManagers.PERKS.getHandler();
    /**
     * Indexed by slot number: refresh first fills one empty slot per available index and then
     * replaces equipped ones with set(), so each equipped slot number must be below the available
     * count.
     */
    private final List<PerkSlot> slots = new ArrayList();
    /**
     * Perk nodes of the selected tree; each PerkIcon also gets this whole list so it can find its
     * prerequisite nodes when connection curves are drawn.
     */
    public List<PerkData> items = new ArrayList();
    public DropdownMenu contextMenu;
    /**
     * Perk that the open context menu acts on; entry actions read it when they run, and any click
     * while the menu is open clears it.
     */
    public PerkData selectedItem;
    /**
     * Target scroll position in design units, kept between 0 and contentHeight - viewHeight by
     * every handler that writes it.
     */
    private float scrollOffset;
    /**
     * Position actually drawn; render moves it a fraction of the gap toward scrollOffset each
     * frame, so scrolling glides rather than jumps.
     */
    private float displayedScrollOffset;
    /**
     * Scroll offset when the left button went down; drags add the pointer movement to it rather
     * than to the current offset, so movement doesn't accumulate twice.
     */
    private float dragStartOffset;
    private float contentHeight;
    /**
     * With the values refresh sets (1080 visible of 3750), the largest allowed offset is 2670.
     */
    private float viewHeight;
    /**
     * Learn-confirmation popup; while non-null it gets every click and key first and dims the
     * screen behind it.
     */
    private SkillLearnConfirmPopup dialog;
    /**
     * Message dialog handed in through onEnd; it is drawn above dialog and gets clicks when no
     * dialog is open.
     */
    private MessageDialog overlay2;

    /**
     * Thumb rectangle in screen pixels, rewritten by each drawScrollbar call, so hit tests use the
     * thumb as last drawn.
     */
    private float scrollbarX;
    private float scrollbarY;
    private float scrollbarWidth;
    private float scrollbarHeight;
    /**
     * Set to 770 only inside drawScrollbar, so it stays 0 until the first frame has been rendered.
     */
    private float trackHeight;
    /**
     * Chosen on a left press (thumb hit or not) and both cleared on any release; mouseDragged
     * checks draggingScrollbar first.
     */
    private boolean draggingScrollbar;
    private boolean draggingContent;
    private float dragStartY;

    @Override
    public void refresh() {
        // Nodes are fetched before the widget list is rebuilt, because populateItems builds one
        // icon per entry of this list.
        this.items = perks.getNodesFor(perks.getTreeName());
        super.refresh();
        // Both lists are emptied before refilling, so repeated refreshes never leave duplicate
        // icons or slots.
        this.widgets.clear();
        this.slots.clear();
        this.populateItems();
        // Any open menu is dropped, since its entries may point at perks that no longer match.
        this.contextMenu = null;

        if (dialog != null) {
            dialog.refresh();
        }

        if (overlay2 != null) {
            overlay2.refresh();
        }

        // Fixed design heights, not measured from the icons; they set both the thumb size and the
        // scroll limit.
        this.viewHeight = 1080f;
        this.contentHeight = 3750f;

        // Back button; id 1000 is what onEvent checks to return to the skill tree.
        IconButton iconbutton = new IconButton(1000, ScreenScale.toScreenSize(30f), ScreenScale.toScreenSize(30f), ScreenScale.toScreenSize(225f), ScreenScale.toScreenSize(41f), "Назад",
                ColorPalette.SILVER_FAINT, ColorPalette.CHARCOAL, ColorPalette.SILVER, ScreenScale.toScreenSize(10f), this.textures.loadTexture("./resources/assets/metro/textures/gui/icons/arrowLeft.png"));
        widgets.add(iconbutton);

        // Empty slots stack 85 design units apart from 975, e.g. slot 0 at 975, slot 1 at 890,
        // slot 2 at 805.
        for (int i = 0; i < this.perks.findSelectedTree().getBranchData().getSlotsAvailable(); i++) {
            this.slots.add(new PerkSlot(i, perks.findSelectedTree().getBranchId(), ScreenScale.toScreenSize(30f), ScreenScale.toScreenBottom(975 - i * 85), ScreenScale.toScreenSize(75f),
                    ColorPalette.LIME_FAINT, ColorPalette.LIME, ScreenScale.toScreenSize(325f), null));
        }

        // Equipped perks replace their empty slot at the same position, carrying the perk resolved
        // from the controller's full perk list.
        for (EquippedPerkData data : perks.findSelectedTree().getSlotsPerks()) {
            this.slots.set(data.getSlot(), new PerkSlot(data.getSlot(), perks.findSelectedTree().getBranchId(), ScreenScale.toScreenSize(30f), ScreenScale.toScreenBottom(975 - data.getSlot() * 85), ScreenScale.toScreenSize(75f),
                    ColorPalette.LIME_FAINT, ColorPalette.LIME, ScreenScale.toScreenSize(325f), data.findPerk(perks.getAllPerks())));
        }
    }

    /**
     * Creates one PerkIcon per node, numbered in list order and placed at the node's own map
     * coordinates; fillItemSlots runs on each node first.
     */
    public void populateItems() {
        int i = 0;
        for (PerkData item : items) {
            item.fillItemSlots();
            PerkIcon slotwidget = new PerkIcon(i, ScreenScale.toScreenX(item.getX()), ScreenScale.toScreenY(item.getY()), item, items);
            this.widgets.add(slotwidget);
            i++;
        }
    }

    @Override
    public void onEvent(Widget widget) {
        // Disabled widgets are ignored; only the back button and icons of available perks react.
        if (widget.enabled) {
            if (widget.id == 1000) {
                this.perks.openSkillTree(this.game);
            } else if (widget instanceof PerkIcon && ((PerkIcon) widget).getPerk().isAvailable()) {
                // The popup goes through the onEvent(ConfirmDialog) overload, which stores it in
                // dialog, so the refresh on the next line acts on that new popup.
                this.onEvent(new SkillLearnConfirmPopup(this, "При подтверждении у вас будет изъято: \n\n" + ((PerkIcon) widget).getPerk().describeRequirements(), ((PerkIcon) widget).getPerk()));
                this.dialog.refresh();
            }
        }
    }

    @Override
    public void render(int i, int j, float f) {
        // beginFrame and the closing endFrame bracket all vector drawing, including the dialogs
        // drawn last.
        VectorDraw.beginFrame();
        super.render(i, j, f);
        this.drawBackground();
        WidgetRenderer.drawIconLabel(this.textures.loadTexture("./resources/assets/metro/textures/gui/icons/experience.png"),
                ScreenScale.toScreenRight(1715f), ScreenScale.toScreenSize(30f),
                ScreenScale.toScreenSize(175f), ScreenScale.toScreenSize(41f), ClientUtils.formatThousands(perks.getSkillTree().getExperience()), ColorPalette.CHARCOAL,
                ColorPalette.ORANGE_ALT);

        // Easing: each step is 25% of the gap times the frame delta. For example, with a gap of
        // 100 and a delta of 1 the displayed offset moves 25, then 18.75, and so on.
        if (this.displayedScrollOffset < this.scrollOffset) {
            float v = (SmoothValues.getDelta() * (this.scrollOffset - this.displayedScrollOffset)) * 0.25f;

            // A floor of 0.1 per frame keeps the motion from slowing forever, and the clamp below
            // stops it overshooting the target.
            if (v < 0.1f) {
                v = 0.1f;
            }

            this.displayedScrollOffset += v;

            if (this.displayedScrollOffset > this.scrollOffset) {
                this.displayedScrollOffset = this.scrollOffset;
            }
        } else if (this.displayedScrollOffset > this.scrollOffset) {
            float v = (SmoothValues.getDelta() * (this.displayedScrollOffset - this.scrollOffset)) * 0.25f;

            if (v < 0.1f) {
                v = 0.1f;
            }

            this.displayedScrollOffset -= v;

            if (this.displayedScrollOffset < this.scrollOffset) {
                this.displayedScrollOffset = this.scrollOffset;
            }
        }

        // Icons get the negated displayed offset, so a larger scroll moves the map upward.
        for (Widget widget :this.widgets) {
            if (widget instanceof PerkIcon) {
                this.drawItemIcons((PerkIcon) widget);
                ((PerkIcon) widget).setOffset(ScreenScale.toScreenSize(-this.displayedScrollOffset));
            }
        }

        // Frame of the scroll track, 3 design units larger on each side than the 9×770 thumb track
        // drawn in drawScrollbar.
        VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(1845f), 
        ScreenScale.toScreenY(152f), ScreenScale.toScreenSize(15f),
        ScreenScale.toScreenSize(776f), 1, ColorPalette.CHARCOAL,
        ColorPalette.WHITE_FAINT_LOW);
        this.drawScrollbar();
        this.drawContent(i, j, f);
        this.updateOverlay(i, j, f);

        // Slots lock whenever any overlay or dialog is open, which stops hover and clicks from
        // reaching them underneath.
        if (!this.slots.isEmpty()) {
            for (PerkSlot icon2 : this.slots) {
                icon2.setLocked((this.overlay != null || this.overlay2 != null || this.dialog != null));
                icon2.render(i, j);
            }
        }

        for (Widget widget : widgets) {
            widget.setLocked(this.overlay != null || this.overlay2 != null || this.dialog != null);

            // A perk tooltip shows only for an unlocked, hovered icon while no context menu is
            // open.
            if (widget instanceof PerkIcon && !widget.locked && (this.contextMenu == null && ((PerkIcon) widget).isMouseOver(i, j))) {
                PerkTooltip.showTooltip(i, j, ((PerkIcon) widget).getPerk());
            }
        }

        if (this.contextMenu != null) {
            this.contextMenu.render(this, i, j, f);
        }

        this.updateOverlay(i, j, f);

        // A full-screen rectangle at 0.75 alpha dims everything drawn so far before the popup is
        // drawn on top.
        if (this.dialog != null) {
            VectorDraw.fillRect(ScreenScale.toScreenSize(0f), ScreenScale.toScreenSize(0f),
            (float) ScreenScale.screenWidth, (float) ScreenScale.screenHeight, 0, 0.75f);
            this.dialog.drawScreen(i, j, f);
        }

        // Drawn after dialog, so a message dialog stacks above a confirmation popup.
        if (this.overlay2 != null) {
            VectorDraw.fillRect(ScreenScale.toScreenSize(0f), ScreenScale.toScreenSize(0f),
            (float) ScreenScale.screenWidth, (float) ScreenScale.screenHeight, 0, 0.75f);
            this.overlay2.drawScreen(i, j, f);
        }

        VectorDraw.endFrame();
    }

    /**
     * Sizes the thumb by the visible share of content and moves it proportionally along the
     * 770-unit track, then records its screen bounds for mouseClicked.
     */
    private void drawScrollbar() {
        float x = 1848f;
        float y = 155f;
        trackHeight = 770f;
        float width = 9f;

        float top = y + 0f;

        float available = this.viewHeight;
        float total = this.contentHeight;
        // The local copy shadows the field just set; both hold 770 here.
        float trackHeight = this.trackHeight;

        float vis = available / total;
        float scrollScale = trackHeight / total;

        if (vis > 1.0F) {
            vis = 1.0F;
        }

        if (scrollScale > 1.0F) {
            scrollScale = 1.0F;
        }

        // With 1080 of 3750 visible, vis is 0.288 and the thumb is about 221.8 of 770 units; at
        // the largest offset of 2670, scrollPixels is about 548.2, so the thumb ends exactly at
        // the track bottom.
        float thumbH = trackHeight * vis;

        float scrollPixels = this.displayedScrollOffset * scrollScale;
        // thumbY is the thumb's centre, which is why its top is drawn at thumbY - thumbH/2.
        float thumbY = top + (thumbH / 2f + scrollPixels);

        // thumb bounds in screen space, used for hit testing in mouseClicked
        this.scrollbarX = ScreenScale.scaledCenterLeft(x, width);
        this.scrollbarY = ScreenScale.scaledCenterTop(thumbY, thumbH);

        this.scrollbarWidth = ScreenScale.toScreenSize(width);
        this.scrollbarHeight = ScreenScale.toScreenSize(thumbH);

        GL.glColor3f(1f, 1f, 1f);
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(x),
        ScreenScale.toScreenY(thumbY - thumbH / 2f),
        ScreenScale.toScreenSize(width),
        ScreenScale.toScreenSize(thumbH), ColorPalette.WHITE_OPAQUE);
    }

    /**
     * Draws a curve from this icon to every node in its list whose name (ignoring case) and level
     * match one of its required perks; a requirement matching several nodes draws several curves.
     */
    public void drawItemIcons(PerkIcon iconWidget) {
        if (!iconWidget.getPerk().getRequiredPerks().isEmpty()) {
            for (int l = 0; l < iconWidget.getPerk().getRequiredPerks().size(); l++) {
                for (PerkData perk : iconWidget.getPerkList()) {
                    if (perk.getPerkName().
                            equalsIgnoreCase(iconWidget.getPerk().getRequiredPerks().get(l).getPerkName()) && perk.getLevel()
                               == iconWidget.getPerk().getRequiredPerks().get(l).getPerkLevel()) {
                        // Both ends sit 63.5 units into the icons; perk type 2 starts 23.5 further
                        // right, and the target end adds this icon's scroll offset so it moves
                        // with the map.
                        VectorDraw.drawCurve((int) ((int) (iconWidget.xPos + ScreenScale.toScreenSize(63.5f + (iconWidget.getPerk().getPerkType() == 2 ? 23.5f : 0f))) + 0f),
                         (int) ((int) (iconWidget.yPos + ScreenScale.toScreenSize(63.5f)) + 0f),
                         (int) (ScreenScale.toScreenX(perk.getX()) + ScreenScale.toScreenSize(63.5f)),
                         (int) (ScreenScale.toScreenY(perk.getY()) + iconWidget.getOffsetY() + ScreenScale.toScreenSize(63.5f)), PerkColors.getHoverColor(perk), 1f);
                    }
                }
            }
        }
    }

    /**
     * Creates an empty menu at the given screen point; callers add the entries.
     */
    protected void openContextMenu(float x, float y) {
        this.contextMenu = new DropdownMenu(x, y, ScreenScale.toScreenSize(180f), ScreenScale.toScreenSize(41f));
    }

    @Override
    public void mouseClicked(int i, int j, int k) {
        // Input priority: dialog, then overlay2, then an open context menu, and only then the
        // screen itself.
        if (this.dialog != null) {
            this.dialog.mouseClicked(i, j, k);
        } else if (this.overlay2 != null) {
            this.overlay2.mouseClicked(i, j, k);
        } else if (this.contextMenu != null) {
            // The click reaches the menu before selectedItem is cleared, so an entry action run by
            // handleClick can still read it; any click closes the menu.
            this.contextMenu.handleClick(i, j);
            this.contextMenu = null;
            this.selectedItem = null;
        } else {
            super.mouseClicked(i, j, k);
            // Every left press starts a drag of either the thumb or the content, recording where
            // it began.
            if (k == 0) {
                this.dragStartY = j;
                this.dragStartOffset = this.scrollOffset;

                // Hit test against the thumb bounds from the last drawScrollbar; a miss anywhere
                // else starts a content drag.
                if (i > this.scrollbarX && j > this.scrollbarY && i < this.scrollbarX + this.scrollbarWidth && j < this.scrollbarY + this.scrollbarHeight) {
                    this.draggingScrollbar = true;
                } else {
                    this.draggingContent = true;
                }
            }

            if (k == 0) {
                // The first hovered slot opens the perk tree screen for that slot as an overlay
                // and ends the click.
                for (PerkSlot icon2 : this.slots) {
                    if (icon2.isHovered(i, j)) {
                        Notifications.playSound(SoundEvent.BUTTON_CLICK);
                        this.setOverlay(new PerkTreeScreen(this, icon2.getId(), perks.getTreeName()));
                        return;
                    }
                }
            }

            // Right click: learned perks get two equip entries, and available but unlearned perks
            // get a learn entry; other perks get no menu.
            if (k == 1) {
                for (Widget widget : this.widgets) {
                    if (widget instanceof PerkIcon && ((PerkIcon) widget).isMouseOver(i, j)) {
                        // Learned is tested first, so a perk that is both learned and available
                        // gets only the equip entries.
                        if (((PerkIcon) widget).getPerk().isLearned()) {
                            this.selectedItem = ((PerkIcon) widget).getPerk();
                            this.openContextMenu(i + ScreenScale.toScreenSize(10f), j + ScreenScale.toScreenSize(10f));
                            this.contextMenu.addEntry(new MenuEntry("Установить в 1 слот", () -> {
                                if (this.selectedItem != null) {
                                    this.perks.increaseSkill(this.selectedItem, 1);
                                }
                            }));
                            this.contextMenu.addEntry(new MenuEntry("Установить в 2 слот", () -> {
                                if (this.selectedItem != null) {
                                    this.perks.increaseSkill(this.selectedItem, 0);
                                }
                            }));
                        } else if (((PerkIcon) widget).getPerk().isAvailable()) {
                            this.selectedItem = ((PerkIcon) widget).getPerk();
                            this.openContextMenu(i + ScreenScale.toScreenSize(10f), j + ScreenScale.toScreenSize(10f));
                            this.contextMenu.addEntry(new MenuEntry("Изучить навык", () -> {
                                // The requirement text comes from the captured widget's perk,
                                // while the popup's perk is selectedItem as it is when the entry
                                // runs.
                                this.onEvent(new SkillLearnConfirmPopup(this, "При подтверждении у вас будет изъято: \n\n" + ((PerkIcon) widget).getPerk().describeRequirements(), this.selectedItem));
                                this.dialog.refresh();
                            }));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int button, long time) {
        super.mouseDragged(mouseX, mouseY, button, time);

        // Thumb drag; scrolling happens only when content is taller than the view and no overlay
        // or dialog is open.
        if (this.draggingScrollbar) {
            if (this.contentHeight - this.viewHeight > 0f && this.overlay == null && this.overlay2 == null && this.dialog == null) {
                float total = this.trackHeight;
                float max = this.contentHeight;
                float newTotal = ScreenScale.toScreenSize(total);
                // Screen track pixels per content unit, e.g. 770/3750 ≈ 0.205 at a screen scale of
                // 1, so a 100-pixel drag moves about 487 units.
                float scrollScale = newTotal / max;
                float newPos = this.dragStartOffset + (mouseY - this.dragStartY) / scrollScale;

                this.scrollOffset = newPos;

                if (this.scrollOffset < 0.0F) {
                    this.scrollOffset = 0F;
                } else if (this.scrollOffset > this.contentHeight - this.viewHeight) {
                    this.scrollOffset = this.contentHeight - this.viewHeight;
                }
            }
        } else if (this.draggingContent && this.contentHeight - this.viewHeight > 0f && this.overlay == null && this.overlay2 == null && this.dialog == null) {
            // dragging the content moves it against the pointer, slower than the scrollbar thumb
            float total = this.trackHeight;
            float max = this.contentHeight;
            float newTotal = ScreenScale.toScreenSize(total);
            // Three times the thumb ratio and negated: at a screen scale of 1, dragging 100 pixels
            // down lowers the offset by about 162.
            float scrollScale = (newTotal / max) * 3f;
            float newPos = this.dragStartOffset + (mouseY - this.dragStartY) / -scrollScale;

            this.scrollOffset = newPos;

            if (this.scrollOffset < 0.0F) {
                this.scrollOffset = 0F;
            } else if (this.scrollOffset > this.contentHeight - this.viewHeight) {
                this.scrollOffset = this.contentHeight - this.viewHeight;
            }
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        // Both drags end on any button release.
        this.draggingScrollbar = false;
        this.draggingContent = false;
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();

        int dWheel = Mouse.getEventDWheel();

        if (dWheel != 0) {
            if (this.overlay == null && this.overlay2 == null && this.dialog == null && this.contentHeight - this.viewHeight > 0f) {
                // Wheel input scrolls half its delta, e.g. a delta of 120 moves 60 units toward
                // the top, clamped like the drags.
                this.scrollOffset -= dWheel / 2f;

                if (this.scrollOffset < 0.0F) {
                    this.scrollOffset = 0.0F;
                } else if (this.scrollOffset > this.contentHeight - this.viewHeight) {
                    this.scrollOffset = this.contentHeight - this.viewHeight;
                }
            }
        }
    }

    @Override
    public void keyTyped(char c, int keyCode) {
        if (this.dialog != null) {
            this.dialog.keyTyped(c, keyCode);
        } else if (this.overlay != null) {
            this.overlay.keyTyped(c, keyCode);
        } else if (keyCode == 1) {
            this.perks.openSkillTree(this.game);
        }
    }

    @Override
    public void onOpen() {
        // Opening or closing the screen drops any pending confirmation popup.
        this.dialog = null;
    }

    @Override
    public void onClose() {
        this.dialog = null;
    }

    @Override
    public float getProgress() {
        return 0f;
    }

    @Override
    public void onEvent(ConfirmDialog dialog) {
        // Only SkillLearnConfirmPopup instances fit this field; any other ConfirmDialog fails the
        // cast.
        this.dialog = (SkillLearnConfirmPopup) dialog;
    }

    @Override
    public void onBegin(Widget widget) {

    }

    @Override
    public void onEnd(MessageDialog overlay) {
        // A message dialog reported here becomes overlay2, which renders above the screen and
        // takes clicks.
        this.overlay2 = overlay;
    }
}
