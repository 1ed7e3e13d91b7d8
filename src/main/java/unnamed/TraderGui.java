/*
 * Runs a trader screen where the player builds a bundle by moving trader goods from an offers grid
 * into a bundle grid, then saves it as a new bundle or an update to the selected one through the
 * fast-buy bundle menu. Two BundleGrid panels, stored at indexes TAB_FIRST (bundle contents) and
 * TAB_SECOND (trader offers), are refilled from the selected bundle and the trader's offers every
 * time initialise runs. Mouse, wheel and key events go to an open overlay dialog, to the name
 * field or to the panels. After items move, refreshItemCounts rebuilds the static bundleItems list
 * and the bundle price, and updateSaveButtons enables or disables the save or create button. The
 * server is told when trading opens and closes, and onUpdate closes the screen when the player
 * leaves the safe zone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;

/**
 * Implements DragTarget so the panels report drags and drops back here, and ActionHandler so an
 * overlay dialog can be attached through onEnd and removed through onBegin.
 */
public class TraderGui extends BaseScreen implements DragTarget, ActionHandler {

    /**
     * Rebuilt by refreshItemCounts from the bundle grid's items and passed to the bundle menu on
     * save or create. Because it is static, every instance of this screen shares it.
     */
    public static List<ItemStack> bundleItems = new ArrayList<>();
    private static final int TAB_FIRST = 0;    // Сетка набора
    private static final int TAB_SECOND = 1;   // Сетка товаров торговца
    /**
     * Fetched once from the fast-buy handler and cast to BundleMenu. It supplies the trader
     * callback, the selected bundle, the bundle slots and the limits.
     */
    private final BundleMenu buyScreen = (BundleMenu) ClientManagers.FAST_BUY.getHandler();
    private final GameSession trader;
    /**
     * Looked up by TAB_FIRST and TAB_SECOND, so both constructors must add the bundle grid first
     * and the offers grid second.
     */
    private final List<BundleGrid> panels = new ArrayList<>();
    /**
     * Set through setDraggedItem and drawn under the mouse in drawScreen. onDropped reads its
     * container and stack, so it must be non-null whenever a drop is reported.
     */
    public ItemSlot2 heldItem;  // Текущий лот в руках
    /**
     * Set by setDragPosition. onDropped casts these values to int and uses them as the source cell
     * coordinates of the dragged item.
     */
    public float mouseOffsetX;
    public float mouseOffsetY;
    TextButton2 createBundleButton;
    TextButton2 saveBundleButton;
    /**
     * Total price of the bundle contents, summed in refreshItemCounts and drawn above the bundle
     * grid.
     */
    private int bundleCount = 0;
    /**
     * While non-null, this dialog takes every click, gets update ticks and is drawn on top of the
     * screen.
     */
    private MessageDialog overlay;        // Открытое поверх экрана окно
    private BundleBuilder currentBundle;
    /**
     * Set by scheduleRefresh and cleared in onUpdate after initialise has run.
     */
    private boolean needsRefresh;
    private TextField nameField;    // Имя набора редактируется тут
    private boolean editingName;    // Режим редактирования имени открыт
    /**
     * Decides whether createButtons builds the create button or the save button, and which of the
     * two updateSaveButtons toggles. onButton changes it when a bundle slot is picked.
     */
    private boolean creatingNew;

    /*
     * Конструктор с указанием, создаётся ли новый набор
     * */
    public TraderGui(boolean isCreateNew) {
        super(ScreenScale.aspectRatio16x9);
        this.creatingNew = isCreateNew;

        // The menu callback must already be set when this screen is constructed, because trader is
        // dereferenced on the next lines.
        trader = buyScreen.getCallback();       // получаем данные о трейдере
        // Adding the bundle grid first and the offers grid second makes each list index equal the
        // matching tab constant.
        this.panels.add(new BundleGrid(this, TAB_FIRST, trader.trader));
        this.panels.add(new BundleEditGrid(this, TAB_SECOND, this.trader.trader, true));
        ItemComparator.setMode(RequestType.Trader);
        // Сообщаем серверу об открытии торговли
        MetrocraftMod.instance.getNetworkHub().send(new OpenTradePacket(trader.trader.getId(), true));
        // Запрос на синхронизацию товаров
        MetrocraftMod.instance.getNetworkHub().send(new SyncPacket(trader.trader.getId(), trader.trader.getSyncToken()));
    }

    /**
     * Does the same work as the other constructor, but creatingNew keeps its default false, so
     * createButtons builds the save button.
     */
    public TraderGui() {
        super(ScreenScale.aspectRatio16x9);
        // получаем данные о трейдере
        trader = buyScreen.getCallback();

        this.panels.add(new BundleGrid(this, TAB_FIRST, trader.trader));
        this.panels.add(new BundleEditGrid(this, TAB_SECOND, this.trader.trader, true));
        ItemComparator.setMode(RequestType.Trader);
        // Сообщаем серверу об открытии торговли
        MetrocraftMod.instance.getNetworkHub().send(new OpenTradePacket(trader.trader.getId(), true));
        // Запрос на синхронизацию товаров
        MetrocraftMod.instance.getNetworkHub().send(new SyncPacket(trader.trader.getId(), trader.trader.getSyncToken()));
    }

    /**
     * Reads the stack at column srcX, row srcY and places that same stack object at destX, destY
     * only when target reports room for its width and height. The grid array is indexed row first.
     * The rotation is set to shiftX before placing. Nothing is removed from source here, and
     * nothing happens when canPlace fails.
     */
    public static void transferItem(ItemGrid2 source, ItemGrid2 target, int srcX, int srcY, int destX, int destY, int shiftX) {
        ItemStack stack = source.getItemAt(srcX, srcY);
        if (target.canPlace(destX, destY, ItemGridHelper.getItemWidth(stack), ItemGridHelper.getItemHeight(stack), source.getGrid()[srcY][srcX])) {
            ItemGridHelper.setRotation(stack, shiftX);
            target.placeAt(destX, destY, stack);
        }
    }

    /**
     * The buy tab is the bundle grid and the sell tab is the trader offers grid. These are the
     * indexes used in panels.
     */
    public static int getBuyTab() {
        return TAB_FIRST;
    }

    public static int getSellTab() {
        return TAB_SECOND;
    }

    /**
     * Инициализация экрана: создаём поле названия, сетки и кнопки
     */
    @Override
    public void initialise() {
        super.initialise();
        // initialise runs again after every slot pick and every scheduled refresh, and
        // createButtons adds its buttons each time. Without clearing first, the buttons would pile
        // up.
        buttons.clear();
        MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
        // Must be read before fillGrids, createButtons and refreshItemCounts, because all three
        // use currentBundle.
        this.currentBundle = buyScreen.getSelected();
        // Поле названия набора
        nameField = new TextField("Bender",
                ScreenScale.toScreenX(1034), ScreenScale.toScreenY(145),
                ScreenScale.toScreenSize(300), ScreenScale.toScreenSize(29),
                ScreenScale.toScreenSize(1.09375f),
                16777215, 20);
        // Resets the field to the stored title on every initialise, so any typed name that was not
        // committed is dropped.
        nameField.setText(buyScreen.getSelected().getTitle());

        nameField.setMaxLength(24);
        // The grids are filled before counting because refreshItemCounts reads the bundle grid's
        // inventory.
        fillGrids();
        createButtons();
        refreshItemCounts();

        // An open dialog is initialised again so it is laid out along with the rebuilt screen.
        if (overlay != null) {
            overlay.initialise();
        }
    }

    private void createButtons() {
        // Кнопки выбора наборов
        for (int i = 0; i < 10; i++) {
            // A free slot gets white colours and an occupied slot gets lime colours.
            boolean isAvailable = buyScreen.findBundle(i) == null;
            int bgColor = isAvailable ? ColorPalette.WHITE_OPAQUE : ColorPalette.LIME;
            int textColor = isAvailable ? ColorPalette.WHITE_FAINT_ALT : ColorPalette.LIME_FAINT;
            // Each slot is 71 design units wide with a gap of 3. For example, slot 3 starts at 150
            // + 3 * 74 = 372 before scaling.
            TextButton2 button = new TextButton2(i, ScreenScale.toScreenX(150 + i * (71 + 3)), ScreenScale.toScreenY(143),
                    ScreenScale.toScreenSize(71), ScreenScale.toScreenSize(28),
                    "" + (i + 1), textColor, ColorPalette.BLACK_SOFT, bgColor, ScreenScale.toScreenSize(5));

            // Кнопка соответствует текущему набору
            button.setEnabledCheck(widget -> ((Widget) widget).id == currentBundle.getIndex());
            // A slot can be clicked if it holds a bundle or its index is below the bundle count
            // plus one. With 2 saved bundles, slots 0 to 2 are enabled, plus any other occupied
            // slot.
            button.enabled = i < buyScreen.getBundles().size() + 1 || buyScreen.findBundle(i) != null;

            buttons.add(button);
        }

        TextButton2 button;
        // Only one of the two buttons is built per initialise, and it starts disabled until
        // updateSaveButtons enables it.
        if (creatingNew) {
            createBundleButton = new TextButton2(MenuButton.TRADER_CREATE_BUNDLE.getId(), ScreenScale.toScreenX(149), ScreenScale.toScreenY(915),
                    ScreenScale.toScreenSize(740), ScreenScale.toScreenSize(41),
                    FastBuyText.CREATE_NEW_BUNDLE_BUTTON.getText(),
                    ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
            createBundleButton.enabled = false;

            button = createBundleButton;
        } else {
            saveBundleButton = new TextButton2(MenuButton.TRADER_SAVE_BUNDLE.getId(), ScreenScale.toScreenX(149), ScreenScale.toScreenY(915),
                    ScreenScale.toScreenSize(740), ScreenScale.toScreenSize(41),
                    FastBuyText.TRADER_SAVE_BUTTON.getText(),
                    ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
            saveBundleButton.enabled = false;

            button = saveBundleButton;
        }
        buttons.add(button);

        buttons.add(
                new IconButton(MenuButton.TRADER_EDIT_BUNDLE_NAME.getId(),
                        ScreenScale.toScreenX(1005), ScreenScale.toScreenY(148),
                        ScreenScale.toScreenSize(23), ScreenScale.toScreenSize(23),
                        "", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT,
                        ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(5),
                        resources.loadTexture("./resources/assets/metro/textures/gui/icons/edit.png")));

        buttons.add(
                new IconButton(MenuButton.TRADER_BACK.getId(), ScreenScale.toScreenX(1002), ScreenScale.toScreenY(914),
                        ScreenScale.toScreenSize(136), ScreenScale.toScreenSize(28),
                        "Назад", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT,
                        ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(5),
                        resources.loadTexture("./resources/assets/metro/textures/gui/icons/arrowLeft.png")));
    }

    @Override
    public void onButton(Widget button) {
        // Проверка на то, что наш id входит в диапазон
        if (button.id < buyScreen.limits.maxBundles) {
            // Если набор по такому индексу найден
            if (buyScreen.findBundle(button.id) != null) {
                // Выбираем существующий набор
                creatingNew = false;
                buyScreen.setSelected(buyScreen.findBundle(button.id));
            } else {
                // Иначе это создание нового
                creatingNew = true;

                BundleBuilder newBundle = (buyScreen.newBundle(button.id));

                // Выбираем созданный набор
                buyScreen.setSelected(newBundle);
            }
            initialise();
            return;
        }

        // Иначе обрабатываем кнопку меню
        MenuButton button_ = MenuButton.fromId(button.id);
        BundleMenu menu = (BundleMenu) ClientManagers.FAST_BUY.getHandler();

        switch (Objects.requireNonNull(button_)) {
            case TRADER_SAVE_BUNDLE: {
                // Sends the current bundle, the typed name and the static bundleItems list to the
                // menu, then returns to the menu screen.
                buyScreen.updateBundle(currentBundle, nameField.getText(), bundleItems, this);

                menu.openScreen(context);
                break;
            }
            case TRADER_CREATE_BUNDLE: {
                buyScreen.createBundle(nameField.getText(), bundleItems, this);

                menu.openScreen(context);
                break;
            }
            case TRADER_EDIT_BUNDLE_NAME: {
                // Если режим редактирования уже включён
                if (editingName) {
                    // Сохраняем введённое значение
                    currentBundle.setTitle(nameField.getText());
                    nameField.setEnabled(false);
                    editingName = false;
                } else {
                    // Иначе включаем редактирование
                    nameField.setEnabled(true);
                    nameField.setFocused(true);
                    // Устанавливаем каретку в конец строки
                    nameField.setCursorPosition(nameField.getText().length());
                    editingName = true;
                }
                break;
            }
            case TRADER_BACK: {
                menu.openScreen(context);
                break;
            }
            default: {
                break;
            }
        }
    }


    private void fillGrids() {
        // Создаём инвентарь набора размером 8 на 24
        ItemGrid2 firstInventory = ItemGridFactory.create();
        // Both inventories are sized 8 by 24 before they are filled.
        firstInventory.setSize(8, 24);

        if (currentBundle != null && currentBundle.getItems() != null) {
            // Only each entry's product stack goes into the grid; the rest of the BundleEntry is
            // not used here.
            for (ItemStack stack : currentBundle.getItems().stream().map(BundleEntry::getProduct).collect(Collectors.toList())) {
                firstInventory.add(stack);
            }
        }

        // Получаем рамку нашего слота и конфигурируем её
        float grid1StartX = 1002;
        float grid1StartY = 173;

        ItemGrid grid1 = panels.get(TAB_FIRST);
        // Eight columns of 92.26 units come to about 738 units, which fits the 740-wide viewport.
        // The row count comes from the inventory height.
        grid1.configure(grid1StartX, grid1StartY,
                92.26F, 92.26F,
                740.0F, 738.0F,
                firstInventory.getHeight(), 8);

        grid1.setContainer(firstInventory);

        // Так же создаём второй инвентарь и заполняем его
        ItemGrid2 secondInventory = ItemGridFactory.create();
        secondInventory.setSize(8, 24);

        // Добавляем товары торговца, которых больше нуля
        for (PositionKey trunzel : trader.trader.offers) {
            // Offers with a getXRange of zero or less are left out of the offers grid.
            if (trunzel.getXRange() > 0) {

                // The stack is built from the offer's block, Z coordinate and Y coordinate, in
                // that order.
                ItemStack oneTypeItem = new ItemStack(trunzel.getBlock(), trunzel.getZCoord(), trunzel.getYCoord());

                // Добавляем предметы в новый инвентарь
                secondInventory.add(oneTypeItem);
            }
        }

        float grid2StartX = 149;
        float grid2StartY = 173;

        ItemGrid grid2 = panels.get(TAB_SECOND);
        grid2.configure(grid2StartX, grid2StartY,
                92.26F, 92.26F,
                740.0F, 738.0F,
                secondInventory.getHeight(), 8);

        grid2.setContainer(secondInventory);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Everything up to endFrame is drawn through VectorDraw. The model of a plain held item is
        // drawn after the frame ends, with GL matrix calls.
        VectorDraw.beginFrame();
        super.drawScreen(mouseX, mouseY, partialTicks);

        WidgetRenderer.drawStripedFrame(ScreenScale.toScreenX(105), ScreenScale.toScreenY(105),
                ScreenScale.toScreenSize(1700), ScreenScale.toScreenSize(880),
                ColorPalette.ORANGE_ALT, ColorPalette.TAUPE, 2);

        // Сетка набора
        InventoryGrid invUpperLeft = panels.get(TAB_FIRST);
        // Сетка товаров торговца
        InventoryGrid invUpperRight = panels.get(TAB_SECOND);

        // This backdrop reaches 28 scaled units above the bundle grid to make room for the price
        // label.
        VectorDraw.fillRectOpaque(invUpperLeft.getGridX() - 1, invUpperLeft.getGridY() - ScreenScale.toScreenSize(28),
                invUpperLeft.getCellWidth() * invUpperLeft.getColumns() + 1,
                invUpperLeft.getCellHeight() * invUpperLeft.getColumns() + ScreenScale.toScreenSize(28),
                ColorPalette.BLACK_SOFT);

        VectorDraw.fillRectOpaque(invUpperRight.getGridX() - 1, invUpperRight.getGridY(),
                invUpperRight.getCellWidth() * invUpperRight.getColumns() + 1,
                invUpperRight.getCellHeight() * invUpperRight.getColumns(),
                ColorPalette.BLACK_SOFT);

        renderSuper(mouseX, mouseY, partialTicks);

        nameField.setDrawBackground(false);
        nameField.draw();

        // The price is right-aligned 7 units inside the grid's right edge and 14 units above its
        // top.
        VectorDraw.drawTextLine("Bender",
                ClientUtils.formatThousands(bundleCount) + " а.п.",
                invUpperLeft.getGridX() + invUpperLeft.getCellWidth() * invUpperLeft.getColumns() - ScreenScale.toScreenSize(7),
                invUpperLeft.getGridY() - ScreenScale.toScreenSize(14),
                20f, 16777215, GuiUtil.TextAlign.RIGHT);

        // Both panels' slots are drawn in a first pass and the clickItem pass runs afterwards, so
        // whatever that pass draws sits over every panel's slots.
        for (BundleGrid grid : panels) {
            grid.render(mouseX, mouseY);                  // Отрисовываем слоты
        }

        for (BundleGrid grid : panels) {
            grid.clickItem(mouseX, mouseY);              // Отрисовываем подсказки
        }

        // Отрисовка перетаскиваемого предмета
        if (heldItem != null && !heldItem.isPlainItem() && heldItem.getStack() != null) {
            float adjustedWidth = ItemGridHelper.getItemWidth(heldItem.getStack()) + 1.0F;
            float adjustedHeight = ItemGridHelper.getItemHeight(heldItem.getStack()) + 1.0F;

            // Example: a held slot at x 400, width 90, with a stack 2 cells wide gives
            // adjustedWidth 3. With the mouse at 500, translateX = -400 + 500 - 30 = 70.
            float translateX = -heldItem.getX() + mouseX - heldItem.getWidth() / adjustedWidth;
            float translateY = -heldItem.getY() + mouseY - heldItem.getHeight() / adjustedHeight;

            VectorDraw.save();
            VectorDraw.translate(translateX, translateY);

            heldItem.drawItemIcon();
            VectorDraw.restore();
        }

        // Drawn last inside the frame, so the dialog covers the grids and the held icon.
        if (overlay != null) {
            overlay.drawScreen(mouseX, mouseY, partialTicks);
        }

        VectorDraw.endFrame();

        if (heldItem != null && heldItem.isPlainItem() && heldItem.getStack() != null) {
            float adjustedWidth = ItemGridHelper.getItemWidth(heldItem.getStack()) + 1.0F;
            float adjustedHeight = ItemGridHelper.getItemHeight(heldItem.getStack()) + 1.0F;

            float translateX = -heldItem.getX() + mouseX - heldItem.getWidth() / adjustedWidth;
            float translateY = -heldItem.getY() + mouseY - heldItem.getHeight() / adjustedHeight;

            // Push and pop keep the translation from affecting anything drawn later.
            GL.glPushMatrix();
            GL.glTranslatef(translateX, translateY, 0.0F);
            heldItem.drawItemModel();
            GL.glPopMatrix();
        }
    }

    public void refreshItemCounts() {
        bundleCount = 0;
        bundleItems.clear();
        // The shared list is replaced with a new list holding the bundle grid's current stacks.
        bundleItems = new ArrayList<>(panels.get(TAB_FIRST).getInventory().getItems().values());

        // Проходимся по всем предметам
        for (PositionKey trunzel : trader.trader.offers) {
            for (ItemStack item : bundleItems) {
                // Если совпал предмет
                if (item.getBlock() == trunzel.getBlock()) {
                    // Считаем цену
                    double price = (double) trunzel.getXRange() / trunzel.getZCoord();
                    bundleCount += (int) Math.ceil(price * item.stackSize);
                }
            }
        }
    }

    @Override
    public void handleWheel() {
        super.handleWheel();
        int i = Mouse.getEventDWheel();
        int mouseX = Mouse.getX();
        // Mouse Y counts from the bottom, so it is flipped. With height 1080, a raw Y of 0 becomes
        // 1079.
        int mouseY = this.height - Mouse.getY() - 1;
        if (i != 0) {
            // Every panel gets the wheel delta along with the pointer position.
            for (BundleGrid grid : panels) {
                grid.scroll(mouseX, mouseY, i);
            }
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // An open overlay takes the click, so the field, the buttons and the grids get nothing.
        if (overlay != null) {
            overlay.mouseClicked(mouseX, mouseY, mouseButton);
        } else {
            nameField.mouseClicked(mouseX, mouseY, mouseButton);
            super.mouseClicked(mouseX, mouseY, mouseButton);

            // Only the left shift key switches clicks to the shift-click path; otherwise the
            // panels get the held item for a normal click.
            if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
                for (BundleGrid grid : panels) {
                    grid.onSlotShiftClick(mouseX, mouseY, mouseButton);
                }
            } else {
                for (BundleGrid grid : panels) {
                    grid.handleMouse(mouseX, mouseY, mouseButton, heldItem);
                }
            }
            // The price is recounted after every click that reaches the grids.
            refreshItemCounts();
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
        super.mouseReleased(mouseX, mouseY, mouseButton);
        for (BundleGrid grid : panels) {
            // Both panels end any scrollbar drag on release.
            grid.endScrollDrag();
        }
    }

    @Override
    public void handleMouseDrag(int mouseX, int mouseY, int mouseButton, long time) {
        super.handleMouseDrag(mouseX, mouseY, mouseButton, time);
        for (BundleGrid grid : panels) {
            // Scrollbar dragging uses only the Y position.
            grid.dragScrollBar(mouseY);
        }
    }

    @Override
    public void onKeyTyped(char typedChar, int keyCode) {
        // While editing, keys go to the name field. Key code 1 cancels without writing the title.
        // Key code 28 writes the field text into currentBundle.
        if (editingName) {
            if (keyCode == 1) {
                nameField.setFocused(false);
                nameField.setEnabled(false);
                editingName = false;
                return;
            }
            if (keyCode == 28) {
                currentBundle.setTitle(nameField.getText());
                nameField.setFocused(false);
                nameField.setEnabled(false);
                editingName = false;
                return;
            }
            nameField.keyTyped(typedChar, keyCode);

            // The buttons are checked after each keystroke, so a changed title can enable saving.
            updateSaveButtons();
            return;
        }
        // When not editing, only escape is handled, and it returns to the bundle menu.
        if (keyCode == 1) {    // ESC
            BundleMenu menu = (BundleMenu) ClientManagers.FAST_BUY.getHandler();
            menu.openScreen(context);
        }
    }

    @Override
    public ItemSlot2 getDraggedItem() {
        return heldItem;
    }

    @Override
    public void setDraggedItem(ItemSlot2 stack) {
        heldItem = stack;
    }

    /**
     * Called by the panels when a drag starts. The values are read back in onDropped.
     */
    @Override
    public void setDragPosition(float x, float y) {
        mouseOffsetX = x;
        mouseOffsetY = y;
    }

    @Override
    public float getDragX() {
        return mouseOffsetX;
    }

    @Override
    public float getDragY() {
        return mouseOffsetY;
    }

    @Override
    public boolean canAccept(ItemGrid2 inventory, ItemSlot2 stack) {
        // Any drop or replacement is accepted here. onDropped then acts only on the two moves it
        // recognises.
        return true;
    }

    @Override
    public boolean canReplace(ItemGrid2 inventory, ItemSlot2 item) {
        return true;
    }

    @Override
    public boolean isFirstSlot(ItemGrid2 inventory) {
        return false;
    }

    public boolean isBundleSlot(ItemGrid2 inventory) {
        // Compares by reference against the bundle grid's inventory object.
        return inventory == panels.get(TAB_FIRST).getInventory();
    }

    @Override
    public void onDropped(int x, int y, ItemGrid2 invertory) {
        ItemGrid2 type = heldItem.getContainer();

        // Перетаскивание в том же инвентаре
        if (isBundleSlot(type) && type == invertory) {
            ItemGridHelper.moveItem(type, invertory,
                    (int) mouseOffsetX, (int) mouseOffsetY,
                    x, y,
                    ItemGridHelper.getRotation(heldItem.getStack()));
            panels.get(TAB_FIRST).rebuildSlots();
            refreshItemCounts();
            return;
        }

        // Из Второго экрана обмена в Первый
        if (type == panels.get(TAB_SECOND).getInventory() && invertory == panels.get(TAB_FIRST).getInventory()) {
            // Перенос товара в набор
            transferItem(
                    type,
                    invertory,
                    (int) mouseOffsetX, (int) mouseOffsetY,
                    x, y,
                    ItemGridHelper.getRotation(heldItem.getStack()));

            // Обновляем слоты и стоимость набора
            panels.get(TAB_FIRST).rebuildSlots();
            refreshItemCounts();
            updateSaveButtons();
        }
    }

    @Override
    public boolean handleKey(int inv, ItemStack stack) {
        if (stack != null) {
            // Puts the stack into the panel at index inv, starting the search at cell 0,0. An
            // index other than 0 or 1 throws. UNKNOWN or NO_FREE_SPACE counts as failure.
            PlaceResult result = panels.get(inv).getInventory().putIntoSlots(0, 0, stack, panels.get(inv).items);
            if (result == PlaceResult.UNKNOWN || result == PlaceResult.NO_FREE_SPACE) {
                return false;
            }

            updateSaveButtons();
            panels.get(inv).rebuildSlots();
            return true;
        }

        return false;
    }

    @Override
    public void onClose() {
        super.onClose();

        // Tells the server trading has closed, the counterpart of the open packet sent in the
        // constructor.
        MetrocraftMod.instance.getNetworkHub().send(new OpenTradePacket(trader.trader.getId(), false));    // Сообщаем серверу о закрытии торговли
        MetrocraftMod.instance.getNetworkHub().send(new RefreshPacket());
    }

    public void updateSaveButtons() {
        boolean isEmpty = panels.get(TAB_FIRST).getInventory().getItems().isEmpty();
        // Requires that createButtons has already built the button that matches the current
        // creatingNew value.
        boolean isTitleSame = nameField.getText().equals(currentBundle.getTitle());
        if (creatingNew) {
            createBundleButton.enabled = !isEmpty;
        } else {
            // Example: with items present, an unchanged title and isBundleUnchanged true, the save
            // button stays disabled. A changed title enables it.
            saveBundleButton.enabled = !isEmpty && (!isBundleUnchanged() || !isTitleSame);
        }
    }

    private boolean isBundleUnchanged() {
        boolean isEqual = true;
        // Stacks are compared by reference, not with equals. The result starts true and becomes
        // false once any entry's product is a different object from any stack in the grid. An
        // empty bundle or an empty grid leaves it true.
        for (BundleEntry item : currentBundle.getItems()) {
            ItemStack cloned = item.getProduct();
            for (ItemStack clone : panels.get(TAB_FIRST).getInventory().getItems().values()) {
                if (cloned != clone) {
                    isEqual = false;
                    break;
                }
            }
        }
        return isEqual;
    }

    @Override
    public void onUpdate() {
        // Закрыть торговый экран, если игрок вне безопасной зоны
        if (!RegionMod.isInSavezone(context.player, ZoneType2.SAVEZONE)) {
            context.displayScreen((Screen) null);
            return;
        }

        nameField.update();
        super.onUpdate();
        // A refresh requested through scheduleRefresh runs here on the next tick, and the flag is
        // cleared afterwards.
        if (needsRefresh) {
            initialise();
            needsRefresh = false;
        }
        if (overlay != null) {
            overlay.onUpdate();
        }
    }

    /**
     * Defers the rebuild to onUpdate instead of calling initialise at once.
     */
    public void scheduleRefresh() {
        needsRefresh = true;
    }

    public List<BundleGrid> getPanels() {
        return this.panels;
    }

    @Override
    public void onBegin(Widget state) {
        overlay = null;
    }

    @Override
    public void onEnd(MessageDialog overlay) {
        this.overlay = overlay;
    }
}
