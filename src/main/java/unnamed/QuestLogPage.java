/*
 * Lists the player's active quests as scrollable rows and lets each be opened or pinned. Quest
 * data arrives through onDataReceived, which replaces questData and rebuilds the rows in initGui:
 * categories sorted without regard to case, each quest becoming a QuestLogSlot built from a
 * "category:title" entry. drawScreen draws the panel, the clipped rows shifted by the scroll bar,
 * any context menu, and an empty-state message when there is nothing to list. Clicks go to an open
 * context menu first, then to the rows: a right click builds an info/pin menu, a left click opens
 * a QuestReadWindow, and pin changes are sent back with save().
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjglx.input.Mouse;

public class QuestLogPage extends BaseScreen implements DataReceiver {
    protected final SocialPdaScreen pda;
    private final PlayerEntity2 player;

    public QuestData questData = new QuestData();
    /**
     * Set by initGui when there is no quest data or no categories; drawScreen then shows the
     * empty-state message.
     */
    private boolean hasNoQuests = false;
    public final ScrollBar scrollBar = new ScrollBar();
    public DropdownMenu contextMenu;
    /**
     * Visible list area, assigned only in drawSlots; mouseClicked tests clicks against it, so at
     * least one frame must be drawn first.
     */
    public BoundingBox bounds;

    public final List<QuestLogSlot> slots = new ArrayList<>();

    public QuestLogPage(SocialPdaScreen pda, float width) {
        super(width);
        this.pda = pda;
        this.player = gameContext.player;
        ItemComparator.setPage(RequestType.QuestLog);
    }

    @Override
    public void initGui() {
        super.initGui();
        buttons.clear();
        // Slots and any open context menu are dropped each time, so a rebuild after new data
        // starts from nothing.
        slots.clear();
        contextMenu = null;

        // Content equal to view leaves no scroll range; updateScrollSize replaces both values once
        // rows exist.
        scrollBar.setViewHeight(ScreenScale.toScreenSize(177));
        scrollBar.setContentHeight(ScreenScale.toScreenSize(177));

        hasNoQuests = false;
        if (questData == null) {
            hasNoQuests = true;
            return;
        }

        if (questData.questsByCategory.isEmpty()) {
            hasNoQuests = true;
            return;
        }

        ArrayList<String> categories = new ArrayList<>();
        categories.addAll(questData.questsByCategory.keySet());
        // Sorting gives a category order independent of the map's order; quests inside a category
        // keep the order of its list.
        categories.sort(String.CASE_INSENSITIVE_ORDER);

        // entries are stored as "category:title"
        List<String> questKeys = new ArrayList<>();
        for (String category : categories) {
            for (String questTitle : questData.questsByCategory.get(category)) {
                questKeys.add(category + ":" + questTitle);
            }
        }

        int index = 0;
        for (String entry : questKeys) {
            // Rows are 103 units apart from y 248: index 0 at 248, index 2 at 454; with a row
            // height of 100 that leaves a 3-unit gap. Every slot uses id 101.
            QuestLogSlot slot = new QuestLogSlot(101, ScreenScale.toScreenX(172.0F), ScreenScale.toScreenY(248 + index * 103), entry, this);
            // split takes the parts around the first colon: "Main:Find map" gives category "Main"
            // and title "Find map"; a title containing a colon keeps only its text up to that
            // colon, and an empty title leaves a single part, so index 1 throws.
            slot.displayString = slot.questTitle = entry.split(":")[1];
            slot.category = entry.split(":")[0];
            slots.add(slot);
            index++;
        }

        updateScrollSize();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        VectorDraw.beginFrame();
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(158.0F), ScreenScale.toScreenY(209.0F), ScreenScale.toScreenSize(1570.0F), ScreenScale.toScreenSize(30.0F), ColorPalette.SILVER);
        VectorDraw.drawText("BenderBold", "Активные задания", ScreenScale.toScreenX(165.0F), ScreenScale.toScreenY(224.0F), 18.0F, ColorPalette.BLACK_SOFT);
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(1731.0F), ScreenScale.toScreenY(239.0F), ScreenScale.toScreenSize(31.0F), ScreenScale.toScreenSize(713.0F), ColorPalette.CHARCOAL);
        VectorDraw.fillRectOpaque(ScreenScale.toScreenX(158.0F), ScreenScale.toScreenY(239.0F), ScreenScale.toScreenSize(1570.0F), ScreenScale.toScreenSize(713.0F), ColorPalette.CHARCOAL);
        updateScrollBounds();
        drawSlots(mouseX, mouseY);
        renderSuper(mouseX, mouseY, partialTicks);

        // The context menu is drawn after the rows and base widgets so it appears above them.
        if (contextMenu != null) {
            contextMenu.render(this, mouseX, mouseY, partialTicks);
        }

        if (hasNoQuests) {
            VectorDraw.drawTextLine("BenderBold", "У вас отсутствуют активные задания".toUpperCase(), ScreenScale.toScreenX(959.0F), ScreenScale.toScreenY(512.0F), 46.0F, 16745010, GuiUtil.TextAlign.CENTERED);
            VectorDraw.drawTextLine("Bender", "ищите активности и изучайте мир метрополитена!".toUpperCase(), ScreenScale.toScreenX(959.0F), ScreenScale.toScreenY(576.0F), 32.0F, 16777215, GuiUtil.TextAlign.CENTERED);
        }

        VectorDraw.endFrame();
    }

    protected void drawSlots(int mouseX, int mouseY) {
        VectorDraw.save();
        float x = ScreenScale.toScreenX(163.0F);
        float y = ScreenScale.toScreenY(248.0F);
        float w = ScreenScale.toScreenSize(1604.0F);
        float h = ScreenScale.toScreenSize(695.0F);
        // Rows are clipped to the list area, and the same rectangle becomes bounds, with a depth
        // range of ±100 so a click point at z 0 falls inside.
        VectorDraw.setScissor((int) x, (int) y, (int) w, (int) h);
        bounds = BoundingBox.create(x, y, -100.0, x + w, y + h, 100.0);

        for (Button btn : slots) {
            // Each row gets the negated scroll offset before it draws itself, so scrolling down
            // moves rows up.
            btn.offsetY(0 - scrollBar.getScrollOffset());
            btn.handleMouse(mouseX, mouseY);
        }

        VectorDraw.resetScissor();
        VectorDraw.restore();
    }

    public void updateScrollBounds() {
        scrollBar.render(ScreenScale.toScreenX(1742.0F), ScreenScale.toScreenY(245.0F), ScreenScale.toScreenSize(687.0F), ScreenScale.toScreenY(936.0F));
    }

    public void updateScrollSize() {
        // Up to six rows (6 × 103 = 618) fit the 707-unit view, so content equals view and nothing
        // scrolls; from seven on, content is rows × 103 + 10, e.g. 8 rows give 834.
        if (slots.size() < 7) {
            scrollBar.setViewHeight(ScreenScale.toScreenSize(707));
            scrollBar.setContentHeight(ScreenScale.toScreenSize(707));
        } else {
            scrollBar.setViewHeight(ScreenScale.toScreenSize(707));
            scrollBar.setContentHeight(ScreenScale.toScreenSize(slots.size() * 103 + 10));
        }
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();

        // Only non-zero wheel deltas reach the scroll bar.
        int dWheel = Mouse.getEventDWheel();
        if (dWheel != 0) {
            scrollBar.handleWheel(dWheel);
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        // Any button release ends a scroll-bar drag.
        scrollBar.stopDragging();
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        // An open menu gets the click first; if it does not consume it, the click closes the menu
        // and then goes on to the rows.
        if (contextMenu != null) {
            if (contextMenu.handleClick(mouseX, mouseY)) {
                return;
            }
            contextMenu = null;
        }

        super.mouseClicked(mouseX, mouseY, button);
        // Rows are tested only when the click lies inside the list area set by drawSlots.
        if (bounds.contains(Vec3.create(mouseX, mouseY, 0.0))) {
            for (QuestLogSlot slot : slots) {
                // The contextMenu check also stops later rows in the same loop once a right click
                // has created a menu, and no row reacts while a PDA window is open.
                if (slot.canClick(gameContext, mouseX, mouseY) && contextMenu == null && pda.getWindows().isEmpty()) {
                    if (button == 1) {
                        // The menu opens 10 scaled units right of and below the cursor.
                        showSlotMenu(mouseX + ScreenScale.toScreenSize(10.0F), mouseY + ScreenScale.toScreenSize(10.0F), slot);
                    } else if (button == 0) {
                        // The read window is given this page, and these two fields record which
                        // quest was chosen, so they are set before it opens.
                        questData.selectedCategory = slot.category;
                        questData.selectedTitle = slot.questTitle;
                        pda.openWindow(ReadType.MAIL_READ, new QuestReadWindow(pda, this));
                    }
                }
            }
        }
        // The scroll bar sees every click, including ones already handled by a row, always with 0
        // as its third argument.
        scrollBar.handlePress(mouseX, mouseY, 0);
    }

    /**
     * The pin label is picked when the menu is built, while the action checks pinnedQuest again
     * when it runs; pinnedQuest must not be null, since equals is called on it.
     */
    public void showSlotMenu(float x, float y, QuestLogSlot slot) {
        contextMenu = new DropdownMenu(x, y, ScreenScale.toScreenSize(225.0F), ScreenScale.toScreenSize(30.0F));
        contextMenu.addEntry(new MenuEntry("Информация", () -> {
            contextMenu = null;
            questData.selectedCategory = slot.category;
            questData.selectedTitle = slot.questTitle;
            pda.openWindow(ReadType.MAIL_READ, new QuestReadWindow(pda, this));
        }));
        contextMenu.addEntry(new MenuEntry(questData.pinnedQuest.equals(slot.category + ":" + slot.questTitle) ? "Открепить" : "Закрепить", () -> {
            contextMenu = null;
            // Pinning stores "category:title", replacing any earlier pin; unpinning stores an
            // empty string, and either way save() sends the change.
            if (!questData.pinnedQuest.equals(slot.category + ":" + slot.questTitle)) {
                questData.pinnedQuest = slot.category + ":" + slot.questTitle;
            } else {
                questData.pinnedQuest = "";
            }
            save();
        }));
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int button, long timeSinceLastClick) {
        super.mouseDragged(mouseX, mouseY, button, timeSinceLastClick);
        scrollBar.handleDrag(mouseX, mouseY);
    }

    @Override
    public void onClosed() {
        super.onClosed();
    }

    @Override
    public void onDataReceived(DataComponent nbt) {
        // Data is parsed into a fresh QuestData and only then swapped in, so a read that throws
        // leaves the old data in place; initGui then rebuilds every row.
        QuestData questData1 = new QuestData();
        questData1.read(nbt);
        questData = questData1;
        initGui();
    }

    public void save() {
        // Only the alerts and the pinned key are sent, and nothing at all when questData is null.
        if (questData != null) {
            DataComponent nbt = new DataComponent();
            nbt.set("Alerts", QuestSerializer.serialize(questData.alerts));
            ItemComparator.send(RequestType.QuestLogToServer, nbt, questData.pinnedQuest);
        }
    }
}
