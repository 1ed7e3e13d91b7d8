/*
 * Draws a container's slots, the stack on the cursor and tooltips, and turns mouse and key input
 * into window clicks sent through the player controller. Each frame, drawScreen recomputes
 * hoveredSlot, draws every slot through drawSlot, then draws the held or dragged stack and any
 * stack flying back to its slot. mouseClicked, mouseClickMove and mouseReleased share two kinds of
 * drag state: draggedSlot and draggedStack for instabuild players, and isQuickCrafting, dragSlots
 * and dragMode for spreading a cursor stack over several slots. They also share the click-timing
 * fields used to detect double clicks. All actions go out through slotClick, and init must run
 * first because it sets the guiLeft and guiTop that every hit test uses.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.lwjglx.input.Keyboard;

public abstract class ContainerScreen extends Screen {
    public static ResourceLocation inventoryTexture = new ResourceLocation("textures/gui/container/inventory.png");

    /**
     * Panel size in pixels, used by init to centre the panel and by the click handlers to decide
     * whether a point lies outside it.
     */
    public int guiWidth = 176;
    public int guiHeight = 166;

    public Container container;
    /** Draws the item stacks of the slots and the one held. */
    public ModelRenderer itemRenderer = ModelRenderer.getInstance();

    /**
     * Top-left corner of the panel on screen, and slot xPos and yPos are relative to it; a
     * 320-pixel-wide screen gives (320 - 176) / 2 = 72.
     */
    public int guiLeft;
    public int guiTop;

    /**
     * Set during drawScreen, so keyTyped and checkHotbarKey act on the slot found in the last
     * drawn frame.
     */
    public Slot hoveredSlot;
    /**
     * Set only for instabuild players in mouseClicked; draggedStack stays null until the pointer
     * leaves draggedSlot, and isRightDrag makes the source and cursor show halves of the stack.
     */
    public Slot draggedSlot;
    public boolean isRightDrag;
    public ItemStack draggedStack;
    /**
     * Start point relative to the panel, target slot, start time and stack of the 100 ms animation
     * that flies a stack back to returnSlot.
     */
    public int returnX;
    public int returnY;
    public Slot returnSlot;
    public long returnTime;
    public ItemStack returningStack;
    /**
     * Throttle for the instabuild drag that drops one item into the slot under the pointer while
     * it rests there.
     */
    public Slot lastDoubleClickSlot;
    public long lastDoubleClickTime;

    /**
     * Slots chosen for spreading the cursor stack; being a set, a slot passed over twice is
     * counted once.
     */
    public Set dragSlots;
    public boolean isQuickCrafting;
    /**
     * 0 after a left press and 1 after a right press; passed to Container.distributeDragStack and
     * Container.getQuickDragButton.
     */
    public int dragMode;
    public int dragButton;
    public boolean ignoreNextRelease;
    /**
     * Number of items left on the cursor after the previewed spread, as computed by
     * updateDragRemainder.
     */
    public int dragRemainder;

    /**
     * Record of the previous press, which mouseClicked compares against to set isDoubleClick.
     */
    public long lastClickTime;
    public Slot lastClickedSlot;
    public int lastClickButton;
    public boolean isDoubleClick;
    /**
     * Stack under the pointer at the last shift click; a later shift double click gathers stacks
     * that merge with it.
     */
    public ItemStack shiftClickStack;

    public ContainerScreen(Container container) {
        this.dragSlots = new HashSet();
        this.container = container;
        // Starts true so that a release left over from whatever opened the screen sends no click.
        this.ignoreNextRelease = true;
    }

    @Override
    public void init() {
        super.init();
        // Ties the player to this container for as long as the screen is open.
        this.gameContext.player.moveHelper = this.container;
        this.guiLeft = (this.width - this.guiWidth) / 2;
        this.guiTop = (this.height - this.guiHeight) / 2;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        int guiLeft = this.guiLeft;
        int guiTop = this.guiTop;
        // The background is drawn in screen coordinates, before the panel translation below is
        // applied.
        this.drawBackground(partialTicks, mouseX, mouseY);
        GL.glDisable(GL.GL_RESCALE_NORMAL);
        GlState.pushState();
        GL.glDisable(GL.GL_LIGHTING);
        GL.glDisable(GL.GL_DEPTH_TEST);
        super.drawScreen(mouseX, mouseY, partialTicks);
        GlState.prepareGlState();
        GL.glPushMatrix();
        // From here on, drawing uses panel-relative coordinates, matching slot xPos and yPos; the
        // matrix pop near the end undoes this.
        GL.glTranslatef((float)guiLeft, (float)guiTop, 0.0F);
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL.glEnable(GL.GL_RESCALE_NORMAL);
        // Cleared every frame; if padded slot squares overlap, the last enabled slot in list order
        // under the pointer wins.
        this.hoveredSlot = null;
        RenderHelper.setLightmapCoords(RenderHelper.lightmapTexture, 240, 240);
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        for(int n = 0; n < this.container.inventorySlots.size(); ++n) {
            Slot s = this.container.inventorySlots.get(n);
            this.drawSlot(s);
            if(this.isMouseOverSlot(s, mouseX, mouseY) && s.isEnabled()) {
                this.hoveredSlot = s;
                GL.glDisable(GL.GL_LIGHTING);
                GL.glDisable(GL.GL_DEPTH_TEST);
                int slotX = s.xPos;
                int slotY = s.yPos;
                // Alpha writes are masked off while the highlight is drawn and turned back on
                // right after.
                GL.glColorMask(true, true, true, false);
                this.drawGradientRect(slotX, slotY, slotX + 16, slotY + 16, -2130706433, -2130706433);
                GL.glColorMask(true, true, true, true);
                GL.glEnable(GL.GL_LIGHTING);
                GL.glEnable(GL.GL_DEPTH_TEST);
            }
        }

        GL.glTranslatef((float)(-this.guiLeft), (float)(-this.guiTop), 0.0F);
        GL.glTranslatef((float)this.guiLeft, (float)this.guiTop, 0.0F);
        GL.glDisable(GL.GL_LIGHTING);
        this.drawForeground(mouseX, mouseY);
        GL.glEnable(GL.GL_LIGHTING);
        InventoryPlayer playerInventory = this.gameContext.player.inventory;
        // The instabuild drag copy takes priority over the stack really held on the cursor.
        ItemStack draggedStack = this.draggedStack == null ? playerInventory.getItemStack() : this.draggedStack;
        if(draggedStack != null) {
            int offsetX = 8;
            // A cursor stack is drawn 8 pixels up and left, which centres the 16-pixel icon on the
            // pointer; a dragged copy is lifted 16, and drawItemStack lifts its count text a
            // further 8.
            int offsetY = this.draggedStack == null ? 8 : 16;
            String countText = null;
            if(this.draggedStack != null && this.isRightDrag) {
                draggedStack = draggedStack.copy();
                // A right drag shows half the stack rounded up on the pointer, e.g. 5 gives 3,
                // while drawSlot leaves 5 / 2 = 2 in the source slot, so the two add back to 5.
                draggedStack.stackSize = MathHelper.ceilFloat((float)draggedStack.stackSize / 2.0F);
            } else if(this.isQuickCrafting && this.dragSlots.size() > 1) {
                draggedStack = draggedStack.copy();
                // While spreading over two or more slots, the pointer shows what would stay on the
                // cursor, and a remainder of zero gets a yellow "0" as its count text.
                draggedStack.stackSize = this.dragRemainder;
                if(draggedStack.stackSize == 0) {
                    countText = "" + ChatColor.YELLOW + "0";
                }
            }

            this.drawItemStack(draggedStack, mouseX - guiLeft - offsetX, mouseY - guiTop - offsetY, countText);
        }

        // animate a stack flying back to the slot it was dragged from
        if(this.returningStack != null) {
            // Fraction of the 100 ms flight already elapsed; at 50 ms it is 0.5. Once it reaches
            // 1, the field is cleared so later frames stop animating.
            float returnFactor = (float)(GameClient.getSystemTime() - this.returnTime) / 100.0F;
            if(returnFactor >= 1.0F) {
                returnFactor = 1.0F;
                this.returningStack = null;
            }

            // Linear interpolation from the release point to the slot: from (100, 20) to a slot at
            // (8, 84) with factor 0.5 gives (54, 52).
            int dx = this.returnSlot.xPos - this.returnX;
            int dy = this.returnSlot.yPos - this.returnY;
            int rx = this.returnX + (int)((float)dx * returnFactor);
            int ry = this.returnY + (int)((float)dy * returnFactor);
            this.drawItemStack(this.returningStack, rx, ry, (String)null);
        }

        GL.glPopMatrix();
        // A tooltip appears only when nothing is on the cursor, and it is drawn after the pop, in
        // screen coordinates.
        if(playerInventory.getItemStack() == null && this.hoveredSlot != null && this.hoveredSlot.hasStack()) {
            this.renderToolTip(this.hoveredSlot.getStack(), mouseX, mouseY);
        }

        GL.glEnable(GL.GL_LIGHTING);
        GL.glEnable(GL.GL_DEPTH_TEST);
        // Pairs with the GlState.pushState near the top of drawScreen.
        GlState.popState();
    }

    /**
     * Moves 32 units toward the viewer and draws at z 200, above slot items drawn at z 100; the
     * translation is not undone here, and drawScreen's matrix pop discards it. It uses the item's
     * own font renderer when it has one, otherwise the screen's.
     */
    public void drawItemStack(ItemStack itemStack, int x, int y, String countText) {
        GL.glTranslatef(0.0F, 0.0F, 32.0F);
        this.zLevel = 200.0F;
        this.itemRenderer.zLevel = 200.0F;
        FontRenderer f = null;
        if(itemStack != null) {
            f = itemStack.getItem().getFontRenderer(itemStack);
        }

        if(f == null) {
            f = this.fontRenderer;
        }

        this.itemRenderer.renderItemAndEffectIntoGUI(f, this.gameContext.getTextureManager(), itemStack, (float) x, (float) y);
        // While an instabuild copy is being dragged, the count overlay is raised 8 pixels along
        // with the lifted icon.
        this.itemRenderer.renderItemOverlayIntoGUI(f, this.gameContext.getTextureManager(), itemStack, x, y - (this.draggedStack == null ? 0 : 8), countText);
        this.zLevel = 0.0F;
        this.itemRenderer.zLevel = 0.0F;
    }

    public void drawForeground(int mouseX, int mouseY) {
    }

    public abstract void drawBackground(float partialTicks, int mouseX, int mouseY);

    /**
     * Chooses what a slot shows: its own stack, half of it for a right-drag source, or a preview
     * of what the cursor spread would put there. It then draws either the empty-slot icon or the
     * item and its count.
     */
    public void drawSlot(Slot slot) {
        int x = slot.xPos;
        int y = slot.yPos;
        ItemStack itemstack = slot.getStack();
        boolean flag = false;
        // Left-dragging an instabuild copy hides the whole stack of the source slot.
        boolean skipItem = slot == this.draggedSlot && this.draggedStack != null && !this.isRightDrag;
        ItemStack cursorStack = this.gameContext.player.inventory.getItemStack();
        String s = null;
        if(slot == this.draggedSlot && this.draggedStack != null && this.isRightDrag && itemstack != null) {
            itemstack = itemstack.copy();
            // Integer halving rounds down, e.g. 5 becomes 2, the complement of the rounding-up in
            // drawScreen.
            itemstack.stackSize /= 2;
        } else if(this.isQuickCrafting && this.dragSlots.contains(slot) && cursorStack != null) {
            if(this.dragSlots.size() == 1) {
                // With only one slot chosen, that slot is left undrawn while the spread is in
                // progress.
                return;
            }

            // The preview copies the cursor stack, lets distributeDragStack size it from the
            // spread and the slot's current count, then caps it first by the item maximum and then
            // by the slot limit. A capped preview gets its cap as yellow count text, e.g. 70 shows
            // as yellow 64.
            if(Container.canMergeSlot(slot, cursorStack, true) && this.container.canDragIntoSlot(slot)) {
                itemstack = cursorStack.copy();
                flag = true;
                Container.distributeDragStack(this.dragSlots, this.dragMode, itemstack, slot.getStack() == null ? 0 : slot.getStack().stackSize);
                if(itemstack.stackSize > itemstack.getMaxStackSize()) {
                    s = "" + ChatColor.YELLOW + itemstack.getMaxStackSize();
                    itemstack.stackSize = itemstack.getMaxStackSize();
                }

                if(itemstack.stackSize > slot.getSlotStackLimit()) {
                    s = "" + ChatColor.YELLOW + slot.getSlotStackLimit();
                    itemstack.stackSize = slot.getSlotStackLimit();
                }
            } else {
                // A chosen slot that no longer accepts the cursor stack leaves the spread, and the
                // remainder is recomputed.
                this.dragSlots.remove(slot);
                this.updateDragRemainder();
            }
        }

        this.zLevel = 100.0F;
        this.itemRenderer.zLevel = 100.0F;
        // An empty slot with a background icon draws that icon from the block atlas instead of an
        // item.
        if(itemstack == null) {
            IIcon slotIcon = slot.getBackgroundTexture();
            if(slotIcon != null) {
                GL.glDisable(GL.GL_LIGHTING);
                GL.glEnable(GL.GL_BLEND);
                this.gameContext.getTextureManager().bindTexture(Textures.blockAtlas);
                this.drawIcon(x, y, slotIcon, 16, 16);
                GL.glDisable(GL.GL_BLEND);
                GL.glEnable(GL.GL_LIGHTING);
                skipItem = true;
            }
        }

        if(!skipItem) {
            if(flag) {
                // Previewed slots get a tinted square under the item.
                this.drawRect(x, y, x + 16, y + 16, -2130706433);
            }

            GL.glEnable(GL.GL_DEPTH_TEST);
            this.itemRenderer.renderItemAndEffectIntoGUI(this.fontRenderer, this.gameContext.getTextureManager(), itemstack, (float) x, (float) y);
            this.itemRenderer.renderItemOverlayIntoGUI(this.fontRenderer, this.gameContext.getTextureManager(), itemstack, x, y, s);
        }

        this.itemRenderer.zLevel = 0.0F;
        this.zLevel = 0.0F;
    }

    /**
     * Starts from the cursor count and subtracts what each chosen slot would gain, using the same
     * preview and caps as drawSlot so the number on the pointer matches the slots. With 10 held
     * and previews of 4 and 5 over slots holding 0 and 2, the result is 10 - 4 - 3 = 3.
     */
    public void updateDragRemainder() {
        ItemStack itemstack = this.gameContext.player.inventory.getItemStack();
        // When no spread is active or the cursor is empty, the old value is kept.
        if(itemstack != null && this.isQuickCrafting) {
            this.dragRemainder = itemstack.stackSize;
            Iterator iterator = this.dragSlots.iterator();

            while(iterator.hasNext()) {
                Slot dragSlot = (Slot)iterator.next();
                ItemStack preview = itemstack.copy();
                int slotStackSize = dragSlot.getStack() == null ? 0 : dragSlot.getStack().stackSize;
                Container.distributeDragStack(this.dragSlots, this.dragMode, preview, slotStackSize);
                if(preview.stackSize > preview.getMaxStackSize()) {
                    preview.stackSize = preview.getMaxStackSize();
                }

                if(preview.stackSize > dragSlot.getSlotStackLimit()) {
                    preview.stackSize = dragSlot.getSlotStackLimit();
                }

                this.dragRemainder -= preview.stackSize - slotStackSize;
            }
        }

    }

    /**
     * Returns the first slot in list order whose padded square holds the point, or null.
     */
    public Slot getSlotAt(int x, int y) {
        for(int j = 0; j < this.container.inventorySlots.size(); ++j) {
            Slot slot = this.container.inventorySlots.get(j);
            if(this.isMouseOverSlot(slot, x, y)) {
                return slot;
            }
        }

        return null;
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        // True when the pressed button number equals the inventory key's code plus 100, and such
        // presses are sent with click type 3.
        boolean flag = mouseButton == this.gameContext.gameSettings.inventoryKey.getKeyCode() + 100;
        Slot slot = this.getSlotAt(mouseX, mouseY);
        long time = GameClient.getSystemTime();
        // Compares this press with the previous one, before the fields are overwritten at the end:
        // same slot, same button and under 250 ms.
        this.isDoubleClick = this.lastClickedSlot == slot && time - this.lastClickTime < 250L && this.lastClickButton == mouseButton;
        this.ignoreNextRelease = false;
        if(mouseButton == 0 || mouseButton == 1 || flag) {
            int k = this.guiLeft;
            int l = this.guiTop;
            // Half-open bounds, so x = guiLeft + guiWidth already counts as outside.
            boolean outside = mouseX < k || mouseY < l || mouseX >= k + this.guiWidth || mouseY >= l + this.guiHeight;
            int slotId = -1;
            if(slot != null) {
                // slotId stays -1 for a press inside the panel but off every slot, and such a
                // press sends nothing.
                slotId = slot.pendingCount;
            }

            // -999 marks a click outside the GUI
            if(outside) {
                slotId = -999;
            }

            // An instabuild player clicking outside the panel with an empty cursor closes the
            // screen.
            if(this.gameContext.player.abilities.instabuild && outside && this.gameContext.player.inventory.getItemStack() == null) {
                this.gameContext.displayScreen((Screen)null);
                return;
            }

            if(slotId != -1) {
                // Instabuild players only mark a stacked slot as the drag source here; the copy is
                // taken in mouseClickMove and the clicks are sent on release.
                if(this.gameContext.player.abilities.instabuild) {
                    if(slot != null && slot.hasStack()) {
                        this.draggedSlot = slot;
                        this.draggedStack = null;
                        this.isRightDrag = mouseButton == 1;
                    } else {
                        this.draggedSlot = null;
                    }
                } else if(!this.isQuickCrafting) {
                    // With an empty cursor, the press is sent at once, and ignoreNextRelease keeps
                    // the matching release from sending a second click.
                    if(this.gameContext.player.inventory.getItemStack() == null) {
                        if(mouseButton == this.gameContext.gameSettings.inventoryKey.getKeyCode() + 100) {
                            this.slotClick(slot, slotId, mouseButton, 3);
                        } else {
                            // KEY_LSHIFT and KEY_RSHIFT are the two shift keys; a shift click
                            // outside the panel does not count.
                            boolean shiftClick = slotId != -999 && (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT));
                            // Type 0 for a plain click inside the panel, 1 for a shift click and 4
                            // for a click outside.
                            byte clickType = 0;
                            if(shiftClick) {
                                this.shiftClickStack = slot != null && slot.hasStack() ? slot.getStack() : null;
                                clickType = 1;
                            } else if(slotId == -999) {
                                clickType = 4;
                            }

                            this.slotClick(slot, slotId, mouseButton, clickType);
                        }

                        this.ignoreNextRelease = true;
                    } else {
                        // With a stack on the cursor, a press starts a spread: mouseClickMove adds
                        // slots and mouseReleased completes it. Buttons other than 0 and 1 keep
                        // the previous dragMode.
                        this.isQuickCrafting = true;
                        this.dragButton = mouseButton;
                        this.dragSlots.clear();
                        if(mouseButton == 0) {
                            this.dragMode = 0;
                        } else if(mouseButton == 1) {
                            this.dragMode = 1;
                        }
                    }
                }
            }
        }

        // Recorded for every press, including ones that sent nothing.
        this.lastClickedSlot = slot;
        this.lastClickTime = time;
        this.lastClickButton = mouseButton;
    }

    @Override
    public void mouseClickMove(int mouseX, int mouseY, int mouseButton, long clickDuration) {
        Slot slot = this.getSlotAt(mouseX, mouseY);
        ItemStack itemstack = this.gameContext.player.inventory.getItemStack();
        if(this.draggedSlot != null && this.gameContext.player.abilities.instabuild) {
            if(mouseButton == 0 || mouseButton == 1) {
                // The copy is taken the first time the pointer leaves the source slot, so a press
                // and release on one slot never creates it.
                if(this.draggedStack == null) {
                    if(slot != this.draggedSlot) {
                        this.draggedStack = this.draggedSlot.getStack().copy();
                    }
                } else if(this.draggedStack.stackSize > 1 && slot != null && Container.canMergeSlot(slot, this.draggedStack, false)) {
                    long timeDiff = GameClient.getSystemTime();
                    if(this.lastDoubleClickSlot == slot) {
                        if(timeDiff - this.lastDoubleClickTime > 500L) {
                            this.slotClick(this.draggedSlot, this.draggedSlot.pendingCount, 0, 0);
                            this.slotClick(slot, slot.pendingCount, 1, 0);
                            this.slotClick(this.draggedSlot, this.draggedSlot.pendingCount, 0, 0);
                            this.lastDoubleClickTime = timeDiff + 750L;
                            --this.draggedStack.stackSize;
                        }
                    } else {
                        this.lastDoubleClickSlot = slot;
                        this.lastDoubleClickTime = timeDiff;
                    }
                }
            }
        } else if(this.isQuickCrafting && slot != null && itemstack != null && itemstack.stackSize > this.dragSlots.size() && Container.canMergeSlot(slot, itemstack, true) && slot.isItemValid(itemstack) && this.container.canDragIntoSlot(slot)) {
            this.dragSlots.add(slot);
            this.updateDragRemainder();
        }

    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
        super.mouseReleased(mouseX, mouseY, mouseButton);
        Slot slot = this.getSlotAt(mouseX, mouseY);
        int left = this.guiLeft;
        int top = this.guiTop;
        // Same outside test as in mouseClicked, with the slot id likewise becoming -999 outside.
        boolean flag = mouseX < left || mouseY < top || mouseX >= left + this.guiWidth || mouseY >= top + this.guiHeight;
        int i = -1;
        if(slot != null) {
            i = slot.pendingCount;
        }

        if(flag) {
            i = -999;
        }

        // On a left double click on a slot the container can collect from: shift sends type 1 for
        // every takeable stacked slot of the same inventory that merges with shiftClickStack, and
        // otherwise type 6 is sent for the slot. Zeroing lastClickTime stops a third click from
        // counting as another double click.
        if(this.isDoubleClick && slot != null && mouseButton == 0 && this.container.canCollectStack((ItemStack)null, slot)) {
            if(this.isShiftKeyDown()) {
                if(slot.inventory != null && this.shiftClickStack != null) {
                    Iterator iterator = this.container.inventorySlots.iterator();

                    while(iterator.hasNext()) {
                        Slot otherSlot = (Slot)iterator.next();
                        if(otherSlot != null && otherSlot.canTakeStack(this.gameContext.player) && otherSlot.hasStack() && otherSlot.inventory == slot.inventory && Container.canMergeSlot(otherSlot, this.shiftClickStack, true)) {
                            this.slotClick(otherSlot, otherSlot.pendingCount, mouseButton, 1);
                        }
                    }
                }
            } else {
                this.slotClick(slot, i, mouseButton, 6);
            }

            this.isDoubleClick = false;
            this.lastClickTime = 0L;
        } else {
            // Releasing a different button from the one that started the spread cancels it without
            // sending anything.
            if(this.isQuickCrafting && this.dragButton != mouseButton) {
                this.isQuickCrafting = false;
                this.dragSlots.clear();
                this.ignoreNextRelease = true;
                return;
            }

            // Swallows the release of a press that mouseClicked already sent.
            if(this.ignoreNextRelease) {
                this.ignoreNextRelease = false;
                return;
            }

            if(this.draggedSlot != null && this.gameContext.player.abilities.instabuild) {
                if(mouseButton == 0 || mouseButton == 1) {
                    // Releasing without ever leaving the source slot takes the slot's own stack,
                    // not a copy.
                    if(this.draggedStack == null && slot != this.draggedSlot) {
                        this.draggedStack = this.draggedSlot.getStack();
                    }

                    boolean canMerge = Container.canMergeSlot(slot, this.draggedStack, false);
                    // To drop on a mergeable slot, the source is picked up with this button and
                    // put down on the target with button 0. If anything is still on the cursor, it
                    // is put back into the source and animated back from the pointer.
                    if(i != -1 && this.draggedStack != null && canMerge) {
                        this.slotClick(this.draggedSlot, this.draggedSlot.pendingCount, mouseButton, 0);
                        this.slotClick(slot, i, 0, 0);
                        if(this.gameContext.player.inventory.getItemStack() != null) {
                            this.slotClick(this.draggedSlot, this.draggedSlot.pendingCount, mouseButton, 0);
                            this.returnX = mouseX - left;
                            this.returnY = mouseY - top;
                            this.returnSlot = this.draggedSlot;
                            this.returningStack = this.draggedStack;
                            this.returnTime = GameClient.getSystemTime();
                        } else {
                            this.returningStack = null;
                        }
                    } else if(this.draggedStack != null) {
                        this.returnX = mouseX - left;
                        this.returnY = mouseY - top;
                        this.returnSlot = this.draggedSlot;
                        this.returningStack = this.draggedStack;
                        this.returnTime = GameClient.getSystemTime();
                    }

                    this.draggedStack = null;
                    this.draggedSlot = null;
                }
            } else if(this.isQuickCrafting && !this.dragSlots.isEmpty()) {
                // A spread is sent as a type 5 sequence: a start click at -999, one click per
                // chosen slot, and an end click at -999. Each button is built by
                // getQuickDragButton from the phase (0, 1, 2) and dragMode.
                this.slotClick((Slot)null, -999, Container.getQuickDragButton(0, this.dragMode), 5);
                Iterator iterator = this.dragSlots.iterator();

                while(iterator.hasNext()) {
                    Slot dragSlot = (Slot)iterator.next();
                    this.slotClick(dragSlot, dragSlot.pendingCount, Container.getQuickDragButton(1, this.dragMode), 5);
                }

                this.slotClick((Slot)null, -999, Container.getQuickDragButton(2, this.dragMode), 5);
            } else if(this.gameContext.player.inventory.getItemStack() != null) {
                if(mouseButton == this.gameContext.gameSettings.inventoryKey.getKeyCode() + 100) {
                    this.slotClick(slot, i, mouseButton, 3);
                } else {
                    boolean shiftClick = i != -999 && (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT));
                    if(shiftClick) {
                        this.shiftClickStack = slot != null && slot.hasStack() ? slot.getStack() : null;
                    }

                    this.slotClick(slot, i, mouseButton, shiftClick ?1 : 0);
                }
            }
        }

        // With the cursor empty afterwards, the next press cannot be taken as a double click.
        if(this.gameContext.player.inventory.getItemStack() == null) {
            this.lastClickTime = 0L;
        }

        // Every release that gets this far ends any spread.
        this.isQuickCrafting = false;
    }

    public boolean isMouseOverSlot(Slot slot, int mouseX, int mouseY) {
        return this.isPointInRegion(slot.xPos, slot.yPos, 16, 16, mouseX, mouseY);
    }

    /**
     * Converts the point to panel coordinates and widens the region by one pixel on each side: a
     * 16-wide slot at x 8 accepts x from 7 to 24.
     */
    public boolean isPointInRegion(int left, int top, int width, int height, int mouseX, int mouseY) {
        int guiLeft = this.guiLeft;
        int guiTop = this.guiTop;
        mouseX -= guiLeft;
        mouseY -= guiTop;
        return mouseX >= left - 1 && mouseX < left + width + 1 && mouseY >= top - 1 && mouseY < top + height + 1;
    }

    /**
     * A slot's pendingCount always replaces the passed id; with a null slot, the passed id, e.g.
     * -999, is sent as given, tagged with the container's windowId.
     */
    public void slotClick(Slot slot, int slotId, int mouseButton, int clickType) {
        if(slot != null) {
            slotId = slot.pendingCount;
        }

        this.gameContext.playerController.windowClick(this.container.windowId, slotId, mouseButton, clickType, this.gameContext.player);
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        // Key code 1 closes the screen, but the hotbar and inventory-key checks below still run
        // for the same key.
        if(keyCode == 1) {
            this.gameContext.player.closeScreen();
        }

        this.checkHotbarKey(keyCode);
        // Pressing the inventory key over a stacked slot sends type 3 with button 0.
        if(this.hoveredSlot != null && this.hoveredSlot.hasStack() && keyCode == this.gameContext.gameSettings.inventoryKey.getKeyCode()) {
            this.slotClick(this.hoveredSlot, this.hoveredSlot.pendingCount, 0, 3);
        }

    }

    /**
     * Hotbar key j sends type 2 with j as the button, only while the cursor is empty and a slot is
     * hovered. It returns true when a key matched and false otherwise.
     */
    public boolean checkHotbarKey(int keyCode) {
        if(this.gameContext.player.inventory.getItemStack() == null && this.hoveredSlot != null) {
            for(int j = 0; j < 9; ++j) {
                if(keyCode == this.gameContext.gameSettings.hotbarKeys[j].getKeyCode()) {
                    this.slotClick(this.hoveredSlot, this.hoveredSlot.pendingCount, j, 2);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onGuiClosed() {
        // The container is told the screen closed only while a player exists.
        if(this.gameContext.player != null) {
            this.container.onContainerClosed(this.gameContext.player);
        }

    }

    @Override
    public boolean doesGuiPauseGame() {
        return false;
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        // Checked every update; a player who is dead or no longer alive has the screen closed.
        if(this.gameContext.player.isEntityAlive() && !this.gameContext.player.isDead) {
            return;
        }

        this.gameContext.player.closeScreen();
    }
}
