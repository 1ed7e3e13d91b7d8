/*
 * Builds the screen where a weapon's attachments are viewed and changed: eight part-type buttons
 * sit in a row, and choosing one lists the matching attachments as a column of slots above it. In
 * preview mode the list holds every attachment the weapon accepts and changes touch only the local
 * stack's tags. Otherwise the list holds matching stacks from the player's inventory, and attach
 * or detach also sends a packet built from posX, posY and weaponIndex. The slotData ready flag
 * links attach to drawScreen: attach sets it, and the next frame sends one RefreshPacket and
 * clears it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class AttachmentScreen extends ItemPreviewScreen {

    /**
     * Candidate slots for the open part type; selectAttachment refills it, and attach clears it
     * after a non-preview attach.
     */
    private final ArrayList<IndexedItemSlot> attachmentButtons = new ArrayList<IndexedItemSlot>();
    /**
     * Inventory grid of the player, captured once in the constructor and used both as the
     * candidate source and to look up grid positions for packets.
     */
    private final ItemGrid2 slotData;
    private final boolean previewMode;

    /**
     * Values put into attach and detach packets; they stay 0 unless the six-argument constructor
     * is used.
     */
    private int posX, posY, weaponIndex;

    /**
     * Part type whose column is open, or null when none is; drawScreen only positions and draws
     * candidates while this is set.
     */
    private AttachmentItem.PartType selectedSlot;
    /**
     * Stays null until layoutButtons runs, which only happens for WeaponBase stacks, hence the
     * null checks below.
     */
    private RemoveAttachmentButton detachButton;

    public AttachmentScreen(ItemStack s, boolean preview, Screen parent) {
        super(s, parent);
        this.previewMode = preview;
        this.slotData = MetrocraftMod.instance.getPlayerData().getInventory();
        // Requests fresh inventory contents as soon as the screen is built, so the non-preview
        // list reflects the current state.
        MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
    }

    public AttachmentScreen(ItemStack s, boolean preview, Screen parent, int posX, int posY, int i) {
        this(s, preview, parent);
        this.posX = posX;
        this.posY = posY;
        this.weaponIndex = i;
    }

    @Override
    public void initGui() {
        super.initGui();

        // Non-weapon stacks get no part buttons, so detachButton stays null and selections cannot
        // be opened.
        if (this.stack.getItem() instanceof WeaponBase) this.layoutButtons();
    }

    private void layoutButtons() {
        // Clearing first keeps repeated initGui calls from stacking duplicate buttons.
        buttons.clear();
        // Buttons are 125 units apart starting at 465, so button n sits at 465 + (n - 1) * 125;
        // button 8 lands at 1340. drawScreen reuses this formula to place each column.
        float startX = 465, startY = 950f, space = 125;

        buttons.add(new AttachmentButton(1, this, AttachmentItem.PartType.butt,
                ScreenScale.toScreenX(startX), ScreenScale.toScreenBottom(startY)));

        startX += space;
        buttons.add(new AttachmentButton(2, this, AttachmentItem.PartType.magazine,
                ScreenScale.toScreenX(startX), ScreenScale.toScreenBottom(startY)));

        startX += space;
        buttons.add(new AttachmentButton(3, this, AttachmentItem.PartType.muzzle,
                ScreenScale.toScreenX(startX), ScreenScale.toScreenBottom(startY)));

        startX += space;
        buttons.add(new AttachmentButton(4, this, AttachmentItem.PartType.scope,
                ScreenScale.toScreenX(startX), ScreenScale.toScreenBottom(startY)));

        startX += space;
        buttons.add(new AttachmentButton(5, this, AttachmentItem.PartType.handlepistol,
                ScreenScale.toScreenX(startX), ScreenScale.toScreenBottom(startY)));

        startX += space;
        buttons.add(new AttachmentButton(6, this, AttachmentItem.PartType.cevik,
                ScreenScale.toScreenX(startX), ScreenScale.toScreenBottom(startY)));

        startX += space;
        buttons.add(new AttachmentButton(7, this, AttachmentItem.PartType.lcu,
                ScreenScale.toScreenX(startX), ScreenScale.toScreenBottom(startY)));

        startX += space;
        buttons.add(new AttachmentButton(8, this, AttachmentItem.PartType.handle,
                ScreenScale.toScreenX(startX), ScreenScale.toScreenBottom(startY)));

        // The detach button starts at 0,0; drawScreen moves it above the open column each frame.
        buttons.add(detachButton = new RemoveAttachmentButton(9, 0, 0));

    }

    @Override
    public void actionPerformed(Widget button) {
        super.actionPerformed(button);

        // These ids must match those given in layoutButtons; an id with no branch here does
        // nothing.
        if (button.id == 4) {
            selectAttachment(AttachmentItem.PartType.scope);
        }else if (button.id == 1) {
            selectAttachment(AttachmentItem.PartType.butt);
        }else if (button.id == 6) {
            selectAttachment(AttachmentItem.PartType.cevik);
        }else if (button.id == 2) {
            selectAttachment(AttachmentItem.PartType.magazine);
        }else if (button.id == 3) {
            selectAttachment(AttachmentItem.PartType.muzzle);
        }else if (button.id == 8) {
            selectAttachment(AttachmentItem.PartType.handle);
        }else if (button.id == 5) {
            selectAttachment(AttachmentItem.PartType.handlepistol);
        }else if (button.id == 7) {
            selectAttachment(AttachmentItem.PartType.lcu);
        }else if (button.id == 9) {
            removeSelected();
        }

    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float p) {
        super.drawScreen(mouseX, mouseY, p);

        VectorDraw.beginFrame();

        // attach sets the flag after sending its packet, so exactly one refresh is sent per attach
        // and the flag is reset at once.
        if (slotData.isReady()) {
            MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
            slotData.setReady(false);
        }

        if (previewMode) {
            VectorDraw.drawTextLineShadowed("BenderBold", "ДЕМОНСТРАЦИОННЫЙ РЕЖИМ", ScreenScale.toScreenX(960f), ScreenScale.toScreenSize(30), 18, ColorPalette.GOLD, ColorPalette.BLACK, 2, GuiUtil.TextAlign.CENTERED);
        }

        // The warning appears only for a real (non-preview) edit of a weapon tagged PERSONAL that
        // has no owner yet.
        if (!previewMode && (this.stack.getItem() instanceof WeaponBase wb) && wb.getTags().contains(ItemBinding2.PERSONAL) && !ItemBinding2.isBound(this.stack)) {
            VectorDraw.drawTextLineShadowed("BenderBold", "При модификации оружия в этом меню оно станет персональным", ScreenScale.toScreenX(960f), ScreenScale.toScreenSize(25), 24, ColorPalette.RED_ALT, ColorPalette.RED_ALT, 2, GuiUtil.TextAlign.CENTERED);
        }

        GL.glPushMatrix();
        GL.glTranslatef(0, 0, 1700.0F);
        GL.glColor4f(1, 1, 1, 1);

        if (this.stack != null && this.stack.getItem() instanceof WeaponBase) {
            if (selectedSlot != null) {

                if (detachButton != null) {
                    detachButton.visible = true;
                }

                if (detachButton != null) {
                    // The detach button takes the first row, 115 units above the button row, at
                    // the column's x.
                    detachButton.x = ScreenScale.toScreenX(465 + selectedSlot.getSlotIndex() * 125f);
                    detachButton.y = ScreenScale.toScreenBottom(950) - ScreenScale.toScreenSize(115);
                }

                if (!attachmentButtons.isEmpty()) {

                    // Starting at 1 places slot i at (i + 1) * 115 above the button row, so the
                    // first candidate is at 230, just above the detach button at 115, and the
                    // second at 345.
                    int i = 1;

                    for (ItemSlot2 s : attachmentButtons) {

                        s.setHeight(ScreenScale.toScreenSize(95f));
                        s.setWidth(ScreenScale.toScreenSize(95f));

                        s.setX(ScreenScale.toScreenX(465 + selectedSlot.getSlotIndex() * 125f));
                        s.setY(ScreenScale.toScreenBottom(950) - (i + 1) * ScreenScale.toScreenSize(115));
                        i++;

                        s.drawSlot(mouseX, mouseY, false);
                    }

                    // Tooltips are drawn in a second pass so that no later slot is painted over
                    // them.
                    for (ItemSlot2 s : attachmentButtons) {
                        if (s.isHovered(mouseX, mouseY)) {
                            s.drawTooltip(mouseX, mouseY);
                        }
                    }
                }
            }else{
                if (detachButton != null) {
                    detachButton.visible = false;
                }
            }

        }

        GL.glPopMatrix();

        VectorDraw.endFrame();

    }

    private void selectAttachment(AttachmentItem.PartType type) {

        // The old list is dropped before anything else, so toggling off also leaves no candidates.
        attachmentButtons.clear();

        // Choosing the open type again closes it.
        if (type == selectedSlot) {
            this.selectedSlot = null;

            if (detachButton != null) {
                detachButton.visible = false;
            }

            return;
        }

        this.selectedSlot = type;

        if (this.stack != null && this.stack.getItem() instanceof WeaponBase) {

            Collection<AttachmentItem> types = ((WeaponBase) this.stack.getItem()).getAttachments();

            if (this.previewMode) {

                // Preview slots have no inventory key, so they are numbered 0, 1, 2 in the order
                // they are found.
                int i = 0;

                for (AttachmentItem atch : types) {
                    if (atch.getPartType() == type) {
                        attachmentButtons.add(new IndexedItemSlot(0, 0, 0, 0, new ItemStack(atch), i++, slotData));
                    }
                }
            }else{
                // Each inventory entry is kept only when its item is the very same object as a
                // compatible attachment of this part type; the map key becomes the slot index used
                // later by attach.
                this.slotData.getItems().forEach((integer, itemStacks) -> {
                    if (itemStacks.getItem() instanceof AttachmentItem) {
                        AttachmentItem atch = (AttachmentItem) itemStacks.getItem();

                        for (AttachmentItem atch_ : types) {
                            if (atch_.getPartType() == type) {
                                if (atch_ == atch) {
                                    // lcu and handle parts can only be listed once a cevik is mounted
                                    if (type == AttachmentItem.PartType.lcu || type == AttachmentItem.PartType.handle) {
                                        if (!this.stack.tagCompound.getString(AttachmentItem.PartType.cevik.toString()).isEmpty()) {
                                            attachmentButtons.add(new IndexedItemSlot(0, 0, 0, 0, itemStacks, integer, slotData));
                                        }
                                    }else{
                                        attachmentButtons.add(new IndexedItemSlot(0, 0, 0, 0, itemStacks, integer, slotData));
                                    }
                                }
                            }
                        }

                    }
                });
            }
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int b) {
        super.mouseClicked(mouseX, mouseY, b);

        if (b == 0) {
            // Only a left click (button 0) on a candidate slot can trigger an attach.
            IndexedItemSlot slot = this.findButtonAt(mouseX, mouseY);

            if (slot != null) {
                if (slot.getStack() != null) {
                    if (slot.getStack().getItem() instanceof AttachmentItem) {
                        ItemStack stack = slot.getStack();
                        ClientUtils.getOrCreateData(this.stack);

                        attach(stack, slot);
                    }
                }
            }
        }
    }

    public void attach(ItemStack stack, IndexedItemSlot slot) {

        AttachmentItem attachment = (AttachmentItem) stack.getItem();
        AttachmentItem.PartType part = attachment.getPartType();

        if (this.stack.getItem() instanceof WeaponBase it) {

            // The restrictions below apply only to weapons that accept a cevik part; other weapons
            // skip straight to attaching.
            if (it.getAttachments().stream().anyMatch(att -> att.getPartType() == AttachmentItem.PartType.cevik)) {

                // On grozaWeapon a scope is refused until a cevik is fitted.
                if (it.equals(GunsMod.grozaWeapon) && part == AttachmentItem.PartType.scope && this.stack.tagCompound.getString(AttachmentItem.PartType.cevik.toString()).isEmpty()) {
                    return;
                }

                if (part == AttachmentItem.PartType.lcu || part == AttachmentItem.PartType.handle) {
                    String cevik = this.stack.tagCompound.getString(AttachmentItem.PartType.cevik.toString());

                    if (cevik.isEmpty()) {
                        return;
                    }else{
                        // The lcu part is also refused while the fitted cevik is named
                        // cevik_ak_black.
                        if (part == AttachmentItem.PartType.lcu) {
                            if (cevik.equals("cevik_ak_black")) {
                                return;
                            }
                        }
                    }
                }

                // The reverse rule: cevik_ak_black cannot be put on while an lcu is already
                // fitted.
                if (selectedSlot == AttachmentItem.PartType.cevik) {
                    if (attachment.getName().equals("cevik_ak_black")) {
                        if (!this.stack.tagCompound.getString(AttachmentItem.PartType.lcu.toString()).equals("")) {
                            return;
                        }
                    }
                }

            }

            if (!previewMode) {

                // Finds the inventory entry whose key matches the slot index, then sends its grid
                // position with the weapon's index and posX/posY so the move is applied elsewhere.
                slot.getContainer().getItems().forEach((integer, itemStack) -> {
                    if (slot.getIndex() == integer) {

                        int[] pos = this.slotData.getPositionOf(integer);

                        MetrocraftMod.instance.getNetworkHub().send(new FiveIntPacket(this.weaponIndex, pos[0], pos[1], this.posX, this.posY));

                        // Marks the inventory as changed so the next drawScreen requests a
                        // refresh; the column also closes.
                        this.slotData.setReady(true);
                        attachmentButtons.clear();
                        selectedSlot = null;
                    }
                });

            }

            // The tag is written locally in both modes, so the preview weapon shows the change
            // too.
            this.stack.tagCompound.setString(part.toString(), attachment.getName());

            Notifications.play(Sounds.ATTACHMENT_CLICK);

        }
    }

    public void removeSelected() {

        // Does nothing when no column is open.
        if (this.selectedSlot != null) {

            if (!this.stack.hasTagCompound()) {
                this.stack.setData(new DataComponent());
            }

            // A cevik cannot be removed while an lcu or handle is still fitted, matching the rule
            // that those parts need a cevik.
            if (this.selectedSlot == AttachmentItem.PartType.cevik) {
                if (!this.stack.tagCompound.getString(AttachmentItem.PartType.lcu.toString()).equals("")) {
                    return;
                }

                if (!this.stack.tagCompound.getString(AttachmentItem.PartType.handle.toString()).equals("")) {
                    return;
                }
            }

            if (!previewMode) {
                // The enum ordinal identifies the part in the packet, so reordering PartType
                // changes what the receiver removes.
                MetrocraftMod.instance.getNetworkHub().send(new FourIntPacket(this.weaponIndex, this.selectedSlot.ordinal(), this.posX, this.posY));

                if (!this.stack.hasTagCompound()) {
                    this.stack.setData(new DataComponent());
                }
            }

            // The part is cleared by writing an empty string, the same value attach and
            // selectAttachment treat as not fitted.
            if (!this.stack.tagCompound.getString(selectedSlot.toString()).equals("")) {
                this.stack.tagCompound.setString(this.selectedSlot.toString(), "");
            }

            this.selectedSlot = null;
            Notifications.play(Sounds.ATTACHMENT_CLICK);
        }
    }

    /**
     * Returns the first candidate whose bounds include the point, edges included, or null when the
     * click misses every slot.
     */
    private IndexedItemSlot findButtonAt(int mouseX, int mouseY) {
        for (IndexedItemSlot b : attachmentButtons) {
            if (b.containsPointInclusive(mouseX, mouseY)) {
                return b;
            }
        }

        return null;
    }

}
