/*
 * Runs the gear table screen, where the player places an item from their inventory into table
 * slots and then upgrades, repairs or disassembles it. The constructor builds one inventory grid
 * and sends a refresh request. rebuildWidgets then takes the player's inventory, creates the four
 * table slots and the buttons. It must run before onUpdate or render, because both use those slots
 * and that inventory. On each tick, refreshState derives the grade, condition, success chance and
 * bonus lists from the item in the gun slot, and render draws them. Clicks move the dragged item
 * into a slot through canPlaceItem, and the buttons send packets that locate items by their grid
 * position. The popup field is shared state: while it is set, clicks and the top drawing layer
 * belong to the dialog.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.opengl.GL11;

import org.lwjglx.input.Mouse;

import ru.cazmusw.GameClient;

/**
 * The grid is built with this screen as its argument, and the drag getters and setters below keep
 * the item picked up from it together with its grab offset.
 */
public class GunTableScreen extends BaseScreen implements DragTarget, ActionHandler {
    /**
     * Holds exactly one grid, made in the constructor; the rest of the class reaches it as
     * panels.get(0).
     */
    private final List<InventoryGrid> panels = new ArrayList<>();
    /**
     * Filled by createSlots in the order gun, upgrade, emergency, repair. That order sets the
     * drawing order and which slot slotAt finds first.
     */
    private final List<InventorySlot> slots = new ArrayList<>();
    /**
     * The item being dragged. pickItem sets it through setDraggedItem, and mouseClicked clears it
     * once the item lands in a table slot.
     */
    public ItemSlot2 heldSlot;
    /**
     * Grab offset in grid cells, as computed in pickItem. For example, with mouseX 250, gridX 200
     * and cellWidth 50, offsetX is 1.0.
     */
    public float offsetX, offsetY;
    /**
     * Reassigned on every rebuildWidgets. Table slots remember an index into this inventory rather
     * than owning the item.
     */
    private ItemGrid2 assembly;
    /**
     * Each rebuild replaces all four with new slot objects, so a stack or index set on the old
     * ones is no longer referenced.
     */
    private InventorySlot gunSlot, repairSlot, upgradeSlot, emergencySlot;
    /**
     * When non-null, a modal dialog is open: mouseClicked sends clicks only to it, and render dims
     * the table behind it.
     */
    private MessageDialog popup;
    /**
     * refreshState writes this and the next three fields only while the gun slot holds a stack.
     * Once the slot is emptied, they keep their last values.
     */
    private int conditionPercent = 0;
    private int grade = 0;
    private int remainingKits = 0;
    private float successChance = 0;
    /**
     * refreshState replaces both lists with new ones each tick, and render draws one row per
     * entry.
     */
    private List<NamedValue> currentBonuses = Lists.newArrayList();
    private List<NamedValue> nextBonuses = Lists.newArrayList();
    private String statusText;
    /**
     * These flags are static, so each warning appears once for all instances of this screen.
     * Nothing here sets them back to false.
     */
    public static boolean dangerWarningShown;
    public static boolean disassembleWarningShown;

    /**
     * Passes the 16:9 aspect ratio to the base screen. Widgets are not built here but in
     * rebuildWidgets.
     */
    public GunTableScreen() {
        super(ScreenScale.aspectRatio16x9);

        // Runs once, which is why the grid is always at index 0.
        for (int i = 0; i < 1; ++i) {
            // Overrides pickItem so that picking an item records it and its grab offset in cells.
            // The Y offset includes the scroll offset: with mouseY 300, gridY 200,
            // displayScrollOffset 100 and cellHeight 50, it is (300 - 200 + 100) / 50 = 4.
            final InventoryGrid panel = new InventoryGrid(this) {
                @Override
                public void pickItem(int mouseX, int mouseY) {
                    ItemSlot2 item = findItemAt(mouseX, mouseY, false);
                    if (item != null && item.getStack() != null) {
                        controller.setDraggedItem(item);
                        controller.setDragPosition(
                                (mouseX - gridX) / cellWidth,
                                (mouseY - gridY + displayScrollOffset) / cellHeight);
                    }
                }
            };
            panels.add(panel);
        }
        // Sends a refresh request through the network hub as soon as the screen is created.
        MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
    }

    @Override
    public void rebuildWidgets() {
        super.rebuildWidgets();
        // Buttons and slots are cleared before being re-added, so repeated rebuilds do not stack
        // up duplicates.
        buttons.clear();
        slots.clear();
        assembly = MetrocraftMod.instance.getPlayerData().getInventory();
        createSlots();
        // Uses remainingKits from the last refreshState, so it shows zero before the first tick.
        statusText = "Вы получите: ремкомплект x" + remainingKits;

        // Button ids matter: onButtonClicked dispatches on 400, 401, 402 and 1, and refreshState
        // switches 401 by id. Positions and sizes are layout units passed through ScreenScale, as
        // everywhere in this screen.
        TextButton2 upgradeButton = new TextButton2(400,
                ScreenScale.toScreenX(422.0f),
                ScreenScale.toScreenY(427.0f),
                ScreenScale.toScreenSize(448.0f),
                ScreenScale.toScreenSize(58.0f),
                "Улучшить",
                ColorPalette.WHITE_FAINT_ALT,
                ColorPalette.BLACK_SOFT,
                ColorPalette.WHITE_OPAQUE,
                ScreenScale.toScreenSize(10.0f));
        buttons.add(upgradeButton);

        // Id 401. refreshState turns this button off for items whose unlocalized name ends in
        // "_q", and back on otherwise.
        TextButton2 disassembleButton = new TextButton2(401,
                ScreenScale.toScreenX(191.0f),
                ScreenScale.toScreenY(856.0f),
                ScreenScale.toScreenSize(678.0f),
                ScreenScale.toScreenSize(61.0f),
                "Разобрать",
                ColorPalette.WHITE_FAINT_ALT,
                ColorPalette.BLACK_SOFT,
                ColorPalette.WHITE_OPAQUE,
                ScreenScale.toScreenSize(10.0f));
        buttons.add(disassembleButton);

        TextButton2 repairButton = new TextButton2(402,
                ScreenScale.toScreenX(534.0f),
                ScreenScale.toScreenY(748.0f),
                ScreenScale.toScreenSize(336.0f),
                ScreenScale.toScreenSize(58.0f),
                "Починить",
                ColorPalette.WHITE_FAINT_ALT,
                ColorPalette.BLACK_SOFT,
                ColorPalette.WHITE_OPAQUE,
                ScreenScale.toScreenSize(10.0f));
        buttons.add(repairButton);

        // Id 1 sends an inventory sort request.
        IconButton sortButton = new IconButton(1,
                ScreenScale.toScreenX(964.0f),
                ScreenScale.toScreenY(909.0f),
                ScreenScale.toScreenSize(150.0f),
                ScreenScale.toScreenSize(28.0f),
                "Сортировка",
                ColorPalette.WHITE_FAINT_ALT,
                ColorPalette.BLACK_SOFT,
                ColorPalette.WHITE_OPAQUE,
                ScreenScale.toScreenSize(5.0f),
                game.getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/sort.png"));
        buttons.add(sortButton);

        // An open dialog is rebuilt too, so its layout follows the new screen size.
        if (popup != null) {
            popup.rebuildWidgets();
        }
    }

    private void createSlots() {
        // This local shadows the field but reads the same inventory that rebuildWidgets just
        // stored.
        ItemGrid2 assembly = MetrocraftMod.instance.getPlayerData().getInventory();

        float gridInitialX = 964.0f;
        float gridInitialY = 168.0f;

        InventoryGrid panel = panels.get(0);
        // The row count comes from the inventory's height, so the grid follows the inventory's
        // size.
        panel.configure(gridInitialX, gridInitialY, 92.26f, 92.26f, 740.0f, 738.0f, assembly.getHeight(), 8);
        panel.setInventory(assembly);

        // Only the gun slot gets the extra null and EquipSlot.BODY arguments; the other three use
        // the shorter constructor.
        gunSlot = new InventorySlot(ScreenScale.toScreenX(192),
                ScreenScale.toScreenY(140),
                ScreenScale.toScreenSize(225),
                ScreenScale.toScreenSize(345), null, ItemGrid2.EquipSlot.BODY, assembly);
        gunSlot.setIconPath("./resources/assets/metro/textures/gui/guiguntable/gunarmorslot.png");
        slots.add(gunSlot);


        upgradeSlot = new InventorySlot(ScreenScale.toScreenX(446),
                ScreenScale.toScreenY(190),
                ScreenScale.toScreenSize(100),
                ScreenScale.toScreenSize(100), assembly);
        upgradeSlot.setIconPath("./resources/assets/metro/textures/gui/guiguntable/upgradeSlot.png");
        slots.add(upgradeSlot);

        emergencySlot = new InventorySlot(ScreenScale.toScreenX(446),
                ScreenScale.toScreenY(300),
                ScreenScale.toScreenSize(100),
                ScreenScale.toScreenSize(100), assembly);
        emergencySlot.setIconPath("./resources/assets/metro/textures/gui/guiguntable/emergencySlot.png");
        slots.add(emergencySlot);

        repairSlot = new InventorySlot(ScreenScale.toScreenX(192),
                ScreenScale.toScreenY(706),
                ScreenScale.toScreenSize(100),
                ScreenScale.toScreenSize(100), assembly);
        repairSlot.setIconPath("./resources/assets/metro/textures/gui/guiguntable/repairSlot.png");
        slots.add(repairSlot);
    }

    /** The table's state is brought up to date on every tick. */
    @Override
    public void onUpdate() {
        this.refreshState();
    }

    /**
     * Reads the gun stack into body before anything can clear the slot. If the item is then
     * rejected, the "_q" check below still runs on that captured stack.
     */
    public void refreshState() {
        ItemStack body = gunSlot.getStack();
        GunStats gunStats = GunStats.getInstance();

        currentBonuses = Lists.newArrayList();
        nextBonuses = Lists.newArrayList();

        // Each auxiliary slot is emptied when its item is not of the class canPlaceItem accepts
        // for it: BasicItem for upgrade, LegendaryItem for emergency, ItemWithSlot for repair.
        if (upgradeSlot.getStack() != null && !(upgradeSlot.getStack().getItem() instanceof BasicItem))
            upgradeSlot.setStack(null);

        if (emergencySlot.getStack() != null && !(emergencySlot.getStack().getItem() instanceof LegendaryItem))
            emergencySlot.setStack(null);

        if (repairSlot.getStack() != null && !(repairSlot.getStack().getItem() instanceof ItemWithSlot))
            repairSlot.setStack(null);

        if (gunSlot.getStack() != null) {
            // WeaponBase is tested before Weapon. An item that is neither causes the gun slot to
            // be emptied.
            if (body != null && body.getItem() instanceof WeaponBase) {
                WeaponBase gun = (WeaponBase) body.getItem();
                grade = gun.getNbtInt(body, "grade");
                // Multiplying before dividing keeps the int result from truncating to zero. For
                // example, hardness 35 of 120 gives 3500 / 120 = 29.
                conditionPercent = 100 * gun.getHardness(body) / gun.getMaxHardness();
                remainingKits = gun.getShotCount();
                successChance = GunStats.getInstance().getValue(grade);

                // A bonus is grade times the base value, and the preview uses grade + 1. With
                // grade 2 and a base of 2, the rows read 4 and 6.
                currentBonuses.add(new NamedValue("УРОН", grade * gunStats.getBaseAccuracy()));
                nextBonuses.add(new NamedValue("УРОН", (grade + 1) * gunStats.getBaseAccuracy()));
            } else if (body != null && body.getItem() instanceof Weapon) {
                Weapon gun = (Weapon) body.getItem();
                grade = gun.getNbtInt(body, "grade");
                // The armour branch fills two rows per list, so render draws two lines where the
                // other branch draws one.
                conditionPercent = 100 * gun.getCurrentHardness(body) / gun.getMaxHardness();
                remainingKits = gun.getHardness();
                successChance = GunStats.getInstance().getValue(grade);

                currentBonuses.add(new NamedValue("ПУЛЕСТОЙКОСТЬ", grade * gunStats.getBaseDamage()));
                currentBonuses.add(new NamedValue("ЗАЩИТА ОТ РАЗРЫВА", grade * gunStats.getBaseRecoil()));
                nextBonuses.add(new NamedValue("ПУЛЕСТОЙКОСТЬ", (grade + 1) * gunStats.getBaseDamage()));
                nextBonuses.add(new NamedValue("ЗАЩИТА ОТ РАЗРЫВА", (grade + 1) * gunStats.getBaseRecoil()));
            } else {
                gunSlot.setStack(null);
            }
            // Items whose unlocalized name ends in "_q" get zero kits, disassembly turned off and
            // a refusal message. Any other item turns button 401 back on and restores the kit
            // text.
            if (body != null && body.getUnlocalizedName().endsWith("_q")) {
                remainingKits = 0;
                for (Widget b : buttons) {
                    if (b.id == 401) {
                        b.enabled = false;
                        statusText = "Вы не можете разобрать квестовый предмет";
                    }
                }
            } else {
                statusText = "Вы получите: ремкомплект x" + remainingKits;
                for (Widget b : buttons) {
                    if (b.id == 401) {
                        b.enabled = true;
                    }
                }
            }
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        // Drawing runs in layers: vector shapes and slot frames first, then item models clipped
        // outside a vector frame, then a second frame with text, grids, tooltips and the dialog.
        // Whatever comes later draws on top.
        VectorDraw.beginFrame();
        super.render(mouseX, mouseY, partialTicks);
        // Slots re-read their stacks only while the inventory reports ready; mouseClicked sets
        // that flag when it places an item.
        if (assembly.isReady()) {
            gunSlot.refreshStack();
            repairSlot.refreshStack();
            upgradeSlot.refreshStack();
            emergencySlot.refreshStack();
        }
        WidgetRenderer.drawStripedFrame(ScreenScale.toScreenX(152),
                ScreenScale.toScreenY(100),
                ScreenScale.toScreenSize(1616),
                ScreenScale.toScreenSize(880),
                ColorPalette.ORANGE_ALT, ColorPalette.TAUPE, 2);

        VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(422),
                ScreenScale.toScreenY(140),
                ScreenScale.toScreenSize(448),
                ScreenScale.toScreenSize(284), 1.0f, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_FAINT_ALT);

        VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(446),
                ScreenScale.toScreenY(190),
                ScreenScale.toScreenSize(400),
                ScreenScale.toScreenSize(100), 1.0f, ColorPalette.NEAR_BLACK, ColorPalette.WHITE_FAINT_LOW);

        VectorDraw.drawTextLine("Bender", "Улучшение снаряжения", ScreenScale.toScreenX(639), ScreenScale.toScreenY(154), 20.0f, ColorPalette.WHITE_OPAQUE, GuiUtil.TextAlign.CENTERED);

        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(422) + 2.0f,
                ScreenScale.toScreenY(140) + 2.0f,
                ScreenScale.toScreenSize(448) - 4.0f,
                ScreenScale.toScreenSize(30) - 4.0f, ColorPalette.WHITE_FAINT_ALT);

        VectorDraw.drawText("BenderBold", "НАБОР КАЛИБРОВКИ", ScreenScale.toScreenX(560), ScreenScale.toScreenY(223), 20.0f, -1);
        VectorDraw.drawTextBoxed("Bender", "Позволяют увеличить уровень снаряжения.", ScreenScale.toScreenX(560), ScreenScale.toScreenY(250), 200.0f, 16.0f, -1);

        VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(446),
                ScreenScale.toScreenY(300),
                ScreenScale.toScreenSize(400),
                ScreenScale.toScreenSize(100), 1.0f, ColorPalette.NEAR_BLACK, ColorPalette.WHITE_FAINT_LOW);

        VectorDraw.drawText("BenderBold", "АВАРИЙНЫЙ КОМПЛЕКТ", ScreenScale.toScreenX(560), ScreenScale.toScreenY(333), 20.0f, -1);
        VectorDraw.drawTextBoxed("Bender", "Позволяют не терять уровень при неудаче.", ScreenScale.toScreenX(560), ScreenScale.toScreenY(360), 200.0f, 16.0f, -1);

        VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(192),
                ScreenScale.toScreenY(490),
                ScreenScale.toScreenSize(337),
                ScreenScale.toScreenSize(176), 1.0f, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_FAINT_ALT);

        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(192) + 2.0f,
                ScreenScale.toScreenY(490) + 2.0f,
                ScreenScale.toScreenSize(337) - 4.0f,
                ScreenScale.toScreenSize(30) - 4.0f, ColorPalette.WHITE_FAINT_ALT);

        VectorDraw.drawTextLine("Bender", "Текущий бонус:", ScreenScale.toScreenX(355), ScreenScale.toScreenY(506), 20.0f, -1, GuiUtil.TextAlign.CENTERED);

        VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(534),
                ScreenScale.toScreenY(490),
                ScreenScale.toScreenSize(337),
                ScreenScale.toScreenSize(176), 1.0f, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_FAINT_ALT);

        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(534) + 2.0f,
                ScreenScale.toScreenY(490) + 2.0f,
                ScreenScale.toScreenSize(337) - 4.0f,
                ScreenScale.toScreenSize(30) - 4.0f, ColorPalette.WHITE_FAINT_ALT);

        VectorDraw.drawTextLine("Bender", "Следующий бонус:", ScreenScale.toScreenX(696), ScreenScale.toScreenY(506), 20.0f, -1, GuiUtil.TextAlign.CENTERED);

        // Rows start at layout Y 535 and step by 23, so the second bonus sits at 558.
        for (int i = 0; i < currentBonuses.size(); i++) {
            NamedValue b = currentBonuses.get(i);
            VectorDraw.drawText("Bender", b.getName(), ScreenScale.toScreenX(202), ScreenScale.toScreenY(535 + i * 23), 18.0f, 0xFFFFFF);
            VectorDraw.drawTextLine("Bender", "+" + NumberFormats.formatOneDecimal(b.getValue()) + "%", ScreenScale.toScreenX(517), ScreenScale.toScreenY(535 + i * 23), 18.0f, 0x84FF79, GuiUtil.TextAlign.RIGHT);
        }

        for (int i = 0; i < nextBonuses.size(); i++) {
            NamedValue b = nextBonuses.get(i);
            VectorDraw.drawText("Bender", b.getName(), ScreenScale.toScreenX(546), ScreenScale.toScreenY(535 + i * 23), 18.0f, 0xFFFFFF);
            VectorDraw.drawTextLine("Bender", "+" + NumberFormats.formatOneDecimal(b.getValue()) + "%", ScreenScale.toScreenX(863), ScreenScale.toScreenY(535 + i * 23), 18.0f, 0x84FF79, GuiUtil.TextAlign.RIGHT);
        }

        VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(192),
                ScreenScale.toScreenY(706),
                ScreenScale.toScreenSize(337),
                ScreenScale.toScreenSize(100), 1.0f, ColorPalette.NEAR_BLACK, ColorPalette.WHITE_FAINT_LOW);

        VectorDraw.drawText("BenderBold", "РЕМКОМПЛЕКТ", ScreenScale.toScreenX(310), ScreenScale.toScreenY(739), 20.0f, -1);
        VectorDraw.drawTextBoxed("Bender", "Позволяет восстановить состояние снаряжения.", ScreenScale.toScreenX(310), ScreenScale.toScreenY(766), 200.0f, 16.0f, -1);
        VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(534),
                ScreenScale.toScreenY(706),
                ScreenScale.toScreenSize(336),
                ScreenScale.toScreenSize(39), 1.0f, ColorPalette.NEAR_BLACK, ColorPalette.WHITE_FAINT_LOW);

        VectorDraw.drawTextLine("Bender", "Состояние: " + conditionPercent + "%", ScreenScale.toScreenX(700), ScreenScale.toScreenY(717), 16.0f, 0xFFFFFF, GuiUtil.TextAlign.CENTERED);

        // The outline is at least 5 pixels tall and the fill at least 1, so the bar stays visible
        // at small scales.
        VectorDraw.strokeRect(ScreenScale.toScreenX(548), ScreenScale.toScreenY(728), ScreenScale.toScreenSize(308), Math.max(5.0f, ScreenScale.toScreenSize(9)), 1.0f, ColorPalette.SILVER);
        // The fill width scales with the condition. At 25% it is 308 × 25 / 100 = 77 layout units,
        // less a 2-pixel inset on each side.
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(548) + 2,
                ScreenScale.toScreenY(728) + 2.0f,
                ScreenScale.toScreenSize(308 * conditionPercent / 100.0f) - 4.0f,
                Math.max(1.0f, ScreenScale.toScreenSize(9) - 4.0f), ColorPalette.SILVER);

        VectorDraw.fillRectWithBorder(ScreenScale.toScreenX(192), ScreenScale.toScreenY(816), ScreenScale.toScreenSize(678), ScreenScale.toScreenSize(37), 1.0f, ColorPalette.NEAR_BLACK, ColorPalette.WHITE_FAINT_LOW);
        VectorDraw.drawTextLine("Bender", statusText, ScreenScale.toScreenX(530), ScreenScale.toScreenY(834), 20.0f, -1, GuiUtil.TextAlign.CENTERED);
        this.renderSuper(mouseX, mouseY, partialTicks);
        GlState.INSTANCE.save();
        GL.glPushMatrix();
        GL.glLoadIdentity();
        GlState.INSTANCE.restore();
        GL.glPopMatrix();
        GlState.INSTANCE.setColor(1.0f, 1.0f, 1.0f);
        GlState.INSTANCE.flush();
        // Slot frames are drawn inside the first vector frame, before the item models.
        slots.forEach(s -> s.drawSlot(mouseX, mouseY, true));
        // The dark block reaches 28 layout units above the grid, forming the strip where the
        // player name and balance are drawn.
        VectorDraw.fillRectOpaque(panels.get(0).getGridX() - 1.0f,
                panels.get(0).getGridY() - ScreenScale.toScreenSize(28.0f),
                panels.get(0).getCellWidth() * panels.get(0).getColumns() + 1.0f,
                panels.get(0).getCellHeight() * panels.get(0).getColumns() + ScreenScale.toScreenSize(28.0f), ColorPalette.BLACK_SOFT);
        VectorDraw.endFrame();
        for (InventorySlot slot : slots) {
            GL.glEnable(GL11.GL_SCISSOR_TEST);
            // Each model is clipped to its slot. For WeaponBase or Weapon items, the clip is 30
            // layout units shorter: a 345-unit slot clips at 315.
            ClientUtils.glScissor((int) slot.getX(), (int) (slot.getY()), (int) slot.getWidth(), ((slot.getStack() == null || !(slot.getStack().getItem() instanceof WeaponBase || slot.getStack().getItem() instanceof Weapon)) ? (int) slot.getHeight() : (int) (slot.getHeight() - ScreenScale.toScreenSize(30.0f))));
            slot.drawItemModel();
            GL.glDisable(GL11.GL_SCISSOR_TEST);
        }
        VectorDraw.beginFrame();
        VectorDraw.drawTextLineShadowed("Bender", "Текущий уровень: " + ((grade == 0) ? "0" : (grade + "")), ScreenScale.toScreenX(305), ScreenScale.toScreenY(462), 16.0f, -1, ColorPalette.TEXT_SHADOW, 2.0f, GuiUtil.TextAlign.CENTERED);
        // successChance is printed as its raw float value with a percent sign appended.
        VectorDraw.drawTextLineShadowed("Bender", "Шанс успеха: " + successChance + "%", ScreenScale.toScreenX(305), ScreenScale.toScreenY(476), 16.0f, -1, ColorPalette.TEXT_SHADOW, 2.0f, GuiUtil.TextAlign.CENTERED);
        for (InventorySlot slot : slots) {
            slot.drawContents();
        }
        this.drawWeight();
        this.drawBalance();
        VectorDraw.drawText("Bender", game.player.getName(), (panels.get(0)).getGridX() + ScreenScale.toScreenSize(7), (panels.get(0)).getGridY() - ScreenScale.toScreenSize(14), 20.0f, 16777215);
        for (InventoryGrid panel : panels) {
            panel.render(mouseX, mouseY);
        }
        slots.forEach(slot -> {
            if (slot.isHovered(mouseX, mouseY)) {
                slot.drawTooltip(mouseX, mouseY);
            }
        });
        for (InventoryGrid panel : panels) {
            panel.clickItem(mouseX, mouseY);
        }
        GL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        // The dark overlay and the dialog are drawn last, so they cover everything else.
        if (popup != null) {
            VectorDraw.fillRect(ScreenScale.toScreenX(155.0f),
                    ScreenScale.toScreenY(103.0f),
                    ScreenScale.toScreenX(1765.0f),
                    ScreenScale.toScreenY(977.0f),
                    0, 0.75f);
            popup.draw(mouseX, mouseY, partialTicks);
        }
        VectorDraw.endFrame();
    }

    /**
     * Right-aligns the formatted amount 7 layout units inside the grid's right edge and 14 above
     * its top, level with the player name.
     */
    private void drawBalance() {
        String balanceStr = ClientUtils.formatThousands(MetrocraftMod.instance.getPlayerData().getSelected()) + " а.п.";
        InventoryGrid panel = panels.get(0);
        VectorDraw.drawTextLine("Bender",
                balanceStr,
                panel.getGridX() + panel.getCellWidth() * panel.getColumns() - ScreenScale.toScreenSize(7),
                panel.getGridY() - ScreenScale.toScreenSize(14),
                20.0f, 16777215, GuiUtil.TextAlign.RIGHT);
    }

    /**
     * The tint is red only when equipment weight is above the maximum; equal weight stays lime.
     */
    private void drawWeight() {
        float adjustedX = 1116.0f;
        float width = 586.0f;
        // The weights are boxed to Float so String.format can take them as arguments.
        String backpackWeight = String.format("%.1f/%.1f кг", (Float) WeightUtil.getEquipmentWeight(game.player), (Float) WeightUtil.getMaxWeight(game.player));

        int tint = WeightUtil.getEquipmentWeight(game.player) > WeightUtil.getMaxWeight(game.player) ? ColorPalette.RED_ALT : ColorPalette.LIME;
        VectorDraw.fillRect(ScreenScale.toScreenX(adjustedX), ScreenScale.toScreenY(909.0f), ScreenScale.toScreenSize(width), ScreenScale.toScreenSize(28.0f), ColorPalette.BLACK_SOFT, 1.0f);
        // The gradient gets the right edge as its first point with alpha 0.15, and the left edge
        // as its second with alpha 0.
        VectorDraw.fillGradientRect(ScreenScale.toScreenX(adjustedX) + 1.0f, ScreenScale.toScreenY(909.0f) + 1.0f, ScreenScale.toScreenSize(width) - 2.0f, ScreenScale.toScreenSize(28.0f) - 2.0f, ScreenScale.toScreenX(adjustedX + width),
                ScreenScale.toScreenY(909.0f), ScreenScale.toScreenX(adjustedX), ScreenScale.toScreenY(909.0f), tint, 0.15f, tint, 0.0f);
        VectorDraw.drawTextLine("Bender", backpackWeight, ScreenScale.toScreenX(adjustedX + width - 5), ScreenScale.toScreenY(923.0f), 20.0f, tint, GuiUtil.TextAlign.RIGHT);
    }

    @Override
    public void onButtonClicked(Widget widget) {
        if (widget.id == 400) {
            if (upgradeSlot.getStack() == null) {
                onEnd(new MessageDialog(this, "Внимание!", "Для улучшения требуется набор калибровки", "Ок", 0, 0, ColorPalette.ORANGE_FAINT_2));
                return;
            }

            if (!dangerWarningShown && grade > 3 && emergencySlot.getStack() == null) {
                onEnd(new MessageDialog(this, "Внимание!", "При дальнейших попытках улучшить снаряжение без аварийного комплекта, в случае неудачи уровень будет уменьшен", "Ок", 0, 0, ColorPalette.ORANGE_FAINT_2));
                dangerWarningShown = true;
                return;
            }

            if (upgradeSlot.getStack().getItem() != null && grade >= 5 && !upgradeSlot.getStack().getItem().getUnlocalizedName().equals("item.milUpgrade")) {
                onEnd(new MessageDialog(this, "Внимание!", "Для дальнейшего улучшения требуется армейский набор калибровки", "Ок", 0, 0, ColorPalette.ORANGE_FAINT_2));
                return;
            }

            // Slots address items by grid position. An empty emergency slot is sent as -1, -1,
            // where no item lies. If any of the three positions cannot be resolved, nothing is
            // sent.
            int[] gun = assembly.getPositionOf(gunSlot.getSlotIndex());
            int[] kit = assembly.getPositionOf(upgradeSlot.getSlotIndex());
            int[] emergencyKit = emergencySlot.getStack() == null ? new int[]{-1, -1} : assembly.getPositionOf(emergencySlot.getSlotIndex());
            if (gun == null || kit == null || emergencyKit == null)
                return;

            // The callback only plays a sound when the response says it succeeded. The refresh
            // request after it goes out straight away, without waiting for that response.
            GameClient.getNetwork().getHandler().getSession().send(new GunTableUpgradePacket(gun[0], gun[1], kit[0], kit[1], emergencyKit[0], emergencyKit[1]).withCallback(res -> {
                if (res.getBoolean("isSuccessful")) {
                    Notifications.play(SoundEvent.GUN_TABLE_UPGRADE);
                }
            }));

            MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
        } else if (widget.id == 401) {
            // The first disassemble click only shows the confirmation and sets the static flag;
            // every later click goes ahead.
            if (!disassembleWarningShown) {
                onEnd(new MessageDialog(this, "Внимание!", "Вы уверенны что хотите разобрать предмет на компоненты для ремонта? Для продолжения нажмите \"Разобрать\" повторно.", "Ок", 0, 0, ColorPalette.ORANGE_FAINT_2));
                disassembleWarningShown = true;
                return;
            }
            int[] gun = assembly.getPositionOf(gunSlot.getSlotIndex());
            if (gun == null) {
                return;
            }
            GameClient.getNetwork().getHandler().getSession().send(new GunTableDisassemblePacket(gun[0], gun[1]).withCallback(res -> {
                if (res.getBoolean("isSuccessful")) {
                    // The sound is chosen from the gun slot's stack as it is when the response
                    // arrives: Weapon plays the armour sound, anything else the gun sound.
                    if (gunSlot.getStack().getItem() instanceof Weapon) {
                        Notifications.play(SoundEvent.GUN_TABLE_ARMOR_SCRAP);
                    } else {
                        Notifications.play(SoundEvent.GUN_TABLE_GUN_SCRAP);
                    }
                }
            }));

            MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
        } else if (widget.id == 402) {

            // Repair needs both positions. An unresolved position returns without sending
            // anything.
            int[] gun = assembly.getPositionOf(gunSlot.getSlotIndex());
            int[] kit = assembly.getPositionOf(repairSlot.getSlotIndex());
            if (gun == null || kit == null)
                return;

            GameClient.getNetwork().getHandler().getSession().send(new GunTableRepairPacket(gun[0], gun[1], kit[0], kit[1]).withCallback(res -> {
                if (res.getBoolean("isSuccessful")) {
                    Notifications.play(SoundEvent.GUN_TABLE_REPAIR);
                }
            }));
            MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
        } else if (widget.id == 1) {
            GameClient.getNetwork().getHandler().getSession().send(new InventorySortPacket(true));
        }
    }

    @Override
    public void onKeyTyped(char typedChar, int keyCode) {
        if (keyCode == 33) {
            game.displayScreen(null);
            game.refreshScreen();
        }
        if (keyCode == 1) {
            game.player.closeScreen();
        }
    }

    @Override
    public void onMouseDrag(int mouseX, int mouseY, int clickedButton, long timeSinceLastClick) {
        // Drags and releases are also passed to the grid, so its scroll bar follows the mouse and
        // stops when the button is released.
        super.onMouseDrag(mouseX, mouseY, clickedButton, timeSinceLastClick);
        for (InventoryGrid panel : panels) {
            panel.dragScrollBar(mouseY);
        }
    }

    @Override
    public void onMouseRelease(int mouseX, int mouseY, int state) {
        super.onMouseRelease(mouseX, mouseY, state);
        for (InventoryGrid panel : panels) {
            panel.endScrollDrag();
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (popup != null) {
            popup.mouseClicked(mouseX, mouseY, mouseButton);
            return;
        }
        super.mouseClicked(mouseX, mouseY, mouseButton);
        for (InventoryGrid panel : panels) {
            // The grid sees the click first and gets the current held item.
            panel.handleMouse(mouseX, mouseY, mouseButton, heldSlot);
        }
        if (this.heldSlot != null) {
            InventorySlot slot = slotAt(mouseX, mouseY);
            if (slot != null) {
                if (canPlaceItem(slot, this.heldSlot.getStack())) {
                    // Finds the inventory entry whose stack is the same object as the held stack.
                    // The slot gets a copy of that stack plus the entry's key as its index, which
                    // the packets later resolve to a grid position. Clearing heldSlot inside the
                    // loop stops any later entry from matching.
                    assembly.getItems().forEach((itemSlot, itemStack) -> {
                        if (this.heldSlot != null && itemStack == this.heldSlot.getStack()) {
                            slot.setStack(this.heldSlot.getStack().copy());
                            slot.setSlotIndex(itemSlot);
                            this.heldSlot = null;
                            assembly.setReady(true);
                        }
                    });
                }
            }
        } else {
            // Clicking a table slot with nothing held empties it and sets its index to -1; the
            // item itself stays in the inventory.
            InventorySlot slot = slotAt(mouseX, mouseY);
            if (slot != null) {
                slot.setStack(null);
                slot.setSlotIndex(-1);
            }
        }
    }

    /**
     * Returns the first slot, in creation order, whose bounds include the point, edges counted;
     * otherwise null.
     */
    public InventorySlot slotAt(int x, int y) {
        for (InventorySlot item : slots) {
            if (item.containsPointInclusive(x, y))
                return item;
        }
        return null;
    }

    private boolean canPlaceItem(ItemSlot2 slot, ItemStack stack) {
        // The gun slot takes WeaponBase items, or items whose class is exactly ArmorItem3
        // (subclasses fail the equals test). An item that is null falls through the chain and
        // returns false.
        if (slot == gunSlot && stack.getItem() != null) {
            if (stack.getItem() instanceof WeaponBase) {
                return true;
            } else {
                return stack.getItem().getClass().equals(ArmorItem3.class);
            }
        } else if (slot == repairSlot) {
            if (gunSlot.getStack() == null) {
                return false;
            }

            MetroItem machine = (MetroItem) gunSlot.getStack().getItem();

            if (!(stack.getItem() instanceof ItemWithSlot)) {
                return false;
            }

            ItemWithSlot kit = (ItemWithSlot) stack.getItem();

            if (machine == null) {
                return false;
            }

            // Rejects a kit whose getType().isArmor() value is below the getArmorSlot().isArmor()
            // value of the item in the gun slot.
            if (kit.getType().isArmor() < machine.getArmorSlot().isArmor())
                return false;

            // Because && binds tighter than ||, this accepts a WeaponRepairKit when the gun slot
            // holds a cell item, or an ArmorRepairKit when it holds a module item. Every other kit
            // falls to false.
            if (gunSlot.isCellItem() && kit instanceof WeaponRepairKit || gunSlot.isModuleItem() && kit instanceof ArmorRepairKit)
                return true;
        } else if (slot == upgradeSlot) {
            // The upgrade and emergency slots both need an item in the gun slot first, and they
            // accept the same classes that refreshState keeps.
            if (gunSlot.getStack() == null)
                return false;
            if (stack.getItem() instanceof BasicItem) {
                return true;
            }
        } else if (slot == emergencySlot) {
            if (gunSlot.getStack() != null) {
                if (stack.getItem() instanceof LegendaryItem) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void handleMouseWheel() {
        super.handleMouseWheel();
        int i = Mouse.getEventDWheel();
        int mouseX = Mouse.getX();
        // LWJGL counts mouse Y from the bottom, so it is flipped to a top-down value. With height
        // 1080 and Mouse.getY() 0, the result is 1079.
        int mouseY = (this.height - Mouse.getY()) - 1;
        // The grid scrolls only on a nonzero wheel delta.
        if (i != 0) {
            for (InventoryGrid panel : panels) {
                panel.scroll(mouseX, mouseY, i);
            }
        }
    }

    @Override
    public ItemSlot2 getDraggedItem() {
        return this.heldSlot;
    }

    @Override
    public void setDraggedItem(ItemSlot2 heldSlot) {
        this.heldSlot = heldSlot;
    }

    @Override
    public void setDragPosition(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public float getDragX() {
        return this.offsetX;
    }

    @Override
    public float getDragY() {
        return this.offsetY;
    }

    @Override
    public boolean canAccept(ItemGrid2 grid, ItemSlot2 slot) {
        return true;
    }

    @Override
    public boolean canReplace(ItemGrid2 grid, ItemSlot2 slot) {
        return true;
    }

    @Override
    public boolean isFirstSlot(ItemGrid2 grid) {
        return false;
    }

    @Override
    public void onDropped(int x, int y, ItemGrid2 grid) {

    }

    /**
     * onEnd is how this class shows a dialog, by storing it in popup. onBegin clears popup, which
     * removes the dialog from both drawing and click handling.
     */
    @Override
    public void onBegin(Widget widget) {
        popup = null;
    }

    @Override
    public void onEnd(MessageDialog popup) {
        this.popup = popup;
    }

}
