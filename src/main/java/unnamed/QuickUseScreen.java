/*
 * Radial menu for the quick-use slots: opening it frees the mouse, builds one wedge widget per
 * slot from the manager's map and lists warnings for items the player cannot use now. Each frame
 * draws the wedges, an arc cursor that eases toward the mouse angle, and the warning rows. A slot
 * is used by clicking it, pressing its hotkey, or releasing away from the center as the screen
 * closes. Items that still need personalization first open a confirm dialog whose callbacks use
 * the item and restore input.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.List;

import org.lwjglx.input.Mouse;

public class QuickUseScreen extends Screen {

    /**
     * Single shared instance; its constructor reads the manager from ClientManagers when the class
     * initializes.
     */
    public static final QuickUseScreen INSTANCE = new QuickUseScreen();
    public final QuickUseManager quickUse;
    private final List<ConflictRow> conflicts;
    /**
     * Set by open and cleared by every use path and by restoreInput; onClosed uses the hovered
     * item only while it is still true.
     */
    public static boolean active = false;
    GameClient context;
    /**
     * Cursor angle in degrees, eased toward the mouse each frame.
     */
    private float wheelAngle;

    public QuickUseScreen() {
        context = GameClient.getInstance();
        quickUse = (QuickUseManager) ClientManagers.QUICK_USE.getHandler();

        Resolution.enforceScaleLimit = false;

        allowUserInput = false;
        conflicts = new ArrayList<>();
    }

    public void open() {
        // Opens only when no other screen is shown.
        if (context.currentScreen == null) {
            quickUse.setPrimary(null);
            active = true;

            GameClient.getInstance().displayScreen(this);

            this.rebuildConflicts();
            this.rebuildSlots();

            context.mouseGrabbed = false;
            context.inputHandler.disableGameInput();
        }
    }

    public void close() {
        GameHud.holdStartMillis = 0;
        GameHud.holdingActive = false;
        context.inputHandler.useKey.reset();

        // While another screen such as the personalize popup is current, nothing is hidden and
        // input is not restored.
        if (GameClient.getInstance().currentScreen instanceof QuickUseScreen) {
            GameClient.getInstance().displayScreen(null);
            restoreInput();
        }
    }

    public void rebuildSlots() {
        widgets.clear();

        // Slot i spans SLOT_ANGLE degrees centered on i*SLOT_ANGLE-90: with 40-degree slots, slot
        // 0 runs from -110 to -70 and each next slot sits 40 further around. Widget ids match the
        // manager's map keys.
        for (int i = 0; i < WheelConstants.SLOT_COUNT; i++) {
            QuickUseSlot slot = QuickUseSlot.create()
                    .setId(i)
                    .setInnerRadius(WheelConstants.START_ANGLE)
                    .setOuterRadius(WheelConstants.RADIUS)
                    .setStartAngle(i * WheelConstants.SLOT_ANGLE - 90 - WheelConstants.SLOT_ANGLE / 2F)
                    .setEndAngle(i * WheelConstants.SLOT_ANGLE + WheelConstants.SLOT_ANGLE / 2F - 90)
                    .setItem(quickUse.getSlots().get(i))
                    .setSize(80);
            widgets.add(slot);
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        render(mouseX, mouseY);
    }

    public void render(int mouseX, int mouseY) {
        VectorDraw.beginFrame();

        for (Widget widget : widgets) {
            widget.render(context, mouseX, mouseY);
        }

        // Moves a tenth of the way toward the mouse angle per frame, so the arc trails the
        // pointer; it is one slot wide and drawn at radius START_ANGLE - 5, just inside the
        // wedges.
        wheelAngle = ClientUtils.lerpAngle(wheelAngle,
                MouseUtil.normalizeAngle(MouseUtil.getMouseAngle()), .1F);
        VectorDraw.strokeArc(ScreenScale.centerX, ScreenScale.centerY,
                ScreenScale.toScreenSize(WheelConstants.START_ANGLE - 5),
                wheelAngle - WheelConstants.SLOT_ANGLE / 2F,
                wheelAngle + WheelConstants.SLOT_ANGLE / 2F,
                ColorPalette.ORANGE_ALT, 4);

        float offset = 0;
        // Rows stack downward from scaled y 300; each row measures its text while drawing, so
        // getHeight is read only after draw.
        for (ConflictRow row : conflicts) {
            row.draw(40F, ScreenScale.toScreenSize(300F) + offset);
            offset += row.getHeight();
        }

        VectorDraw.endFrame();
    }

    public void rebuildConflicts() {
        conflicts.clear();

        if(quickUse.getSlots().isEmpty()) {
            return;
        }

        // False only when both the armor slot and the filter slot are closed; either one open
        // counts as available.
        boolean filterSlotAvailable = !MetrocraftMod.instance.getPlayerData().isArmorSlotOpen() &&
                !MetrocraftMod.instance.getPlayerData().isFilterSlotOpen() ? false : true;

        // Slot numbers in messages are 1-based: key 0 is reported as slot 1.
        for(int i = 0; i < quickUse.getSlots().size(); i++){
            Item item = quickUse.getSlots().get(i);
            // Fuel items conflict when no filter slot is available; PersonalEquipment only when
            // the gas-mask slot is open without a gas mask; Weapon only when the armor slot is
            // open and the armor is incompatible. Empty slots match nothing.
            if((item instanceof ActivatableFuelItem)){
                if(!filterSlotAvailable){
                    conflicts.add(new ConflictRow(QuickUseConflict.SLOT_CONFLICT_HEADER.getText() +
                            (i+1), QuickUseConflict.FILTER_CONFLICT.getText()));
                    continue;
                }
            } else if(item instanceof PersonalEquipment && MetrocraftMod.instance.getPlayerData().isGasMaskSlotOpen()){
                if(!MetrocraftMod.instance.getPlayerData().hasGasMask()){
                    conflicts.add(new ConflictRow(QuickUseConflict.SLOT_CONFLICT_HEADER.getText() +
                            (i+1), QuickUseConflict.GAS_MASK_CONFLICT.getText()));
                }
            } else if(item instanceof Weapon && MetrocraftMod.instance.getPlayerData().isArmorSlotOpen()){
                if(!MetrocraftMod.instance.getPlayerData().isArmorCompatible(item)){
                    conflicts.add(new ConflictRow(QuickUseConflict.SLOT_CONFLICT_HEADER.getText() +
                            (i+1), QuickUseConflict.ARMOR_CONFLICT.getText()));
                }
            } else if(item instanceof AttachmentItem){
                ItemStack heldItem = context.player.getHeldItem();
                ItemStack weapon = context.player.inventory.getStackInSlot(ItemGrid2.EquipSlot.MAIN_WEAPON.getSlotId());
                ItemStack addWeapon = context.player.inventory.getStackInSlot(ItemGrid2.EquipSlot.ADD_WEAPON.getSlotId());

                // A held gun must list the attachment; without a held gun, a warning appears only
                // when both weapon slots are empty.
                if(heldItem != null && heldItem.getItem() instanceof GunItem){
                    if(!((GunItem)heldItem.getItem()).getAttachments().contains(item)){
                        conflicts.add(new ConflictRow(QuickUseConflict.SLOT_CONFLICT_HEADER.getText() +
                                (i+1), "Этот обвес нельзя установить на оружие в ваших руках"));
                    }
                }
                else if(weapon == null && addWeapon == null){
                    conflicts.add(new ConflictRow(QuickUseConflict.SLOT_CONFLICT_HEADER.getText() +
                            (i+1), "У вас нет оружия в руках"));
                }
            }

        }
    }

    @Override
    public void handleInput() {
        if (!Mouse.isCreated()) return;

        // Drains every queued mouse event, passing on only those the filter keeps.
        while (Mouse.next()) {

            if (MouseEventFilter.shouldSkip()) continue;

            this.handleMouseEvent();
        }
    }

    @Override
    public void mouseClicked(int pX, int pY, int pButton) {
        // Ignored once a use has ended the menu or while the game holds the mouse.
        if (!active || context.inputHandler.mouseCaptured) return;

        for (Widget widget : widgets) {

            if ((widget instanceof QuickUseSlot) &&
                    widget.canClick(context, pX, pY)) {
                // When the personalize dialog opens, using and closing are left to its callbacks.
                if(!requestPersonalize(((QuickUseSlot) widget).getItem())){
                    quickUse.useItem(((QuickUseSlot) widget).getItem());
                    active = false;
                    close();
                }
            }
        }
    }

    public void checkHotkeys() {
        // Binding i maps to slot key i; active is cleared first so onClosed does not use the
        // hovered item again, and the binding is reset so one press is handled once.
        for (int i = 0; i < context.inputHandler.keyBindings.length; i++) {
            if (context.inputHandler.keyBindings[i].isPressed()) {
                active = false;
                if(!requestPersonalize(quickUse.getSlots().get(i))){
                    quickUse.useItem(quickUse.getSlots().get(i));
                }
                close();
                context.inputHandler.keyBindings[i].reset();
            }
        }
    }

    @Override
    public boolean pausesGame() {
        return false;
    }

    @Override
    public void onClosed() {
        super.onClosed();

        Item item = null;

        for (Widget widget : widgets) {
            // The last slot reporting hover wins; with none hovered item stays null and
            // toPlacement gives a null stack.
            if ((widget instanceof QuickUseSlot) && ((QuickUseSlot) widget).isMouseOver(1, 1)) {
                item = ((QuickUseSlot) widget).getItem();
            }
        }

        ItemStack itemStack = this.quickUse.toPlacement(item);
        if(ItemBinding2.isPersonalized(itemStack) || !ItemBinding2.canPersonalize(itemStack)) {
            // Uses only when released outside the dead zone; a release near the center cancels.
            // Skipped after a click or hotkey, which has used its own item already.
            if (active && MouseUtil.getMouseDistance() > ScreenScale.toScreenSize(WheelConstants.START_ANGLE)) {
                quickUse.useItem(item);
            }
            active = false;
        }
    }

    private void restoreInput() {
        active = false;
        context.mouseGrabbed = true;
        context.inputHandler.enableGameInput();
    }

    private boolean requestPersonalize(Item pItem){
        // True when the dialog was shown, telling callers to skip their own use.
        return showPersonalizeDialog(this.quickUse.toPlacement(pItem));
    }

    private boolean showPersonalizeDialog(ItemStack pItemStack){
        if(!ItemBinding2.isPersonalized(pItemStack) && ItemBinding2.canPersonalize(pItemStack)) {
            PopupScreen popup = new PopupScreen(1.0F);
            ConfirmDialog dialog = new ConfirmDialog(
                    popup,
                    "ПОДТВЕРДИТЬ ПЕРСОНАЛИЗАЦИЮ",
                    "Вы уверены что вы хотите персонализировать данный предмет?",
                    "Персонализировать",
                    "Отмена",
                    0,
                    0,
                    ColorPalette.ORANGE_FAINT_2);

            popup.setOnClose(() -> {
                        // Confirming uses the item that opened the dialog.
                        this.quickUse.useItem(pItemStack.getItem());
                        // close does not restore input while the popup is current, so both
                        // callbacks restore it explicitly.
                        this.close();
                        this.restoreInput();
                    })
                    .setOnCancel(() -> {
                        this.close();
                        this.restoreInput();
                    })
                    .onEvent(dialog);

            context.displayScreen(popup);

            return true;
        }
        return false;
    }
}
