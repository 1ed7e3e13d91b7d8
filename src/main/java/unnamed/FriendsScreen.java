/*
 * Shows the friends tab of the PDA: a scrollable list of rows built from the friend service, with
 * a right-click menu on each row. The rows are rebuilt on refresh and whenever a friend-list
 * request sent to the server answers, which happens at construction and after each accept, decline
 * or remove. Each frame draws the panel, then places every row by the scroll offset inside a
 * clipped area, then draws the widgets, any open menu and, when the list is empty, a placeholder
 * message. The clip rectangle stored while drawing limits later right-clicks to the list area.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjglx.input.Mouse;

public class FriendsScreen extends BaseScreen {
    /**
     * Rows in display order; entriesByName maps a name to its row, so when two rows share a name
     * the later row is the one found by name, while both stay in the list.
     */
    public final List<FriendSlot> entries = new ArrayList<>();
    public final Map<String, FriendSlot> entriesByName = new HashMap<>();
    public final FriendListManager friendService = (FriendListManager) ClientManagers.FRIEND.getHandler();
    public final ScrollBar scrollbar = new ScrollBar();
    /**
     * Null while no row menu is open; set by openContextMenu and cleared by a menu entry that
     * finishes its action or by a click the menu does not handle.
     */
    public DropdownMenu contextMenu;
    public BoundingBox clipArea;
    private SocialPdaScreen pda;
    ClanManager groupService = (ClanManager) ClientManagers.GROUP.getHandler();

    public FriendsScreen(float aspectRatio, SocialPdaScreen pda) {
        super(aspectRatio);
        this.pda = pda;
        subscribeEvents();
    }

    @Override
    public void refresh() {
        super.refresh();
        contextMenu = null;
        widgets.clear();
        reload();
    }

    public void reload() {
        // Both collections are emptied first so rows are never duplicated across reloads; the
        // scroll bounds come last because they depend on the new row count.
        entries.clear();
        entriesByName.clear();
        loadEntries();
        updateScrollBounds();
    }

    protected void drawEntries(int mouseX, int mouseY) {
        VectorDraw.save();
        float x1 = ScreenScale.toScreenX(163);
        float y1 = ScreenScale.toScreenY(131);
        float w = ScreenScale.toScreenSize(1604);
        float h = ScreenScale.toScreenSize(705);
        // The same rectangle feeds the scissor and clipArea, so right-click hits in mouseClicked
        // match the area that is visibly drawn.
        VectorDraw.setScissor(x1, height - y1 - h, w, h);
        this.clipArea = BoundingBox.create(x1, height - y1 - h, -100, x1 + w, height - y1, 100);
        for (FriendSlot slot : entries) {
            // Each row is shifted up by the current scroll offset on every frame before it handles
            // the cursor.
            slot.offsetY(0.0f - scrollbar.getScrollOffset());
            slot.handleMouse(mouseX, mouseY);
        }
        VectorDraw.resetScissor();
        VectorDraw.restore();
    }

    public void subscribeEvents() {
        // The callback runs reload once the server answers, so the rows follow the friend service
        // only after that reply.
        ru.cazmusw.GameClient.getInstance().getConnection().getChannel().send(new FriendListPacket().withCallback((PacketCallback) data -> {
            reload();
        }));
    }

    public void loadEntries() {
        // Rows are numbered from 1 and spaced 65 layout units apart, so the first row sits 65
        // units below y1 and row 3 sits at y1 plus toScreenSize(195).
        int i = 1;
        float x1 = ScreenScale.toScreenX(163);
        float y1 = ScreenScale.toScreenY(179);

        // Friends come first, then clan members who are not friends, then the remaining entries,
        // which are marked incoming and shown under their clan name.
        for (String name : friendService.getFriendNames()) {
            FriendSlot slot = new FriendSlot(this, i, x1, ScreenScale.toScreenSize(i * 65) + y1, new PlayerEntry(name, true, false));
            entries.add(slot);
            entriesByName.put(name, slot);
            i++;
        }

        for (FriendEntry e : friendService.getNonFriendClanMembers()) {
            FriendSlot slot = new FriendSlot(this, i, x1, ScreenScale.toScreenSize(i * 65) + y1, new PlayerEntry(e.getName(), false, false));
            entries.add(slot);
            entriesByName.put(e.getName(), slot);
            i++;
        }

        for (FriendEntry e : friendService.getNonFriendSelfEntries()) {
            String clanName = e.getClanName();
            FriendSlot slot = new FriendSlot(this, i, x1, ScreenScale.toScreenSize(i * 65) + y1, new PlayerEntry(clanName, false, true));
            entries.add(slot);
            entriesByName.put(clanName, slot);
            i++;
        }
    }

    public void setupScrollbar() {
        scrollbar.render(ScreenScale.toScreenX(1742), ScreenScale.toScreenY(245),
                ScreenScale.toScreenSize(687), ScreenScale.toScreenY(936));
    }

    public void updateScrollBounds() {
        // Below 11 rows the content gets the view's height, so nothing scrolls; 11 rows need 11 ×
        // 65 = 715 units, more than the 707-unit view. With 15 rows the content height is
        // toScreenSize(975).
        if (entries.size() < 11) {
            scrollbar.setViewHeight(ScreenScale.toScreenSize(707));
            scrollbar.setContentHeight(ScreenScale.toScreenSize(707));
        } else {
            scrollbar.setViewHeight(ScreenScale.toScreenSize(707));
            scrollbar.setContentHeight(ScreenScale.toScreenSize(entries.size() * 65));
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        // An open menu takes the click first; a click it does not handle closes it and then
        // reaches the screen as usual.
        if (contextMenu != null) {
            if (contextMenu.handleClick(mouseX, mouseY)) {
                return;
            }
            contextMenu = null;
        }
        super.mouseClicked(mouseX, mouseY, button);
        // Only the right button inside the list area opens a menu, and only the first pressed row
        // gets it, because contextMenu is no longer null after that.
        if (button == 1 && clipArea.contains(Vec3.create(mouseX, mouseY, 0.0))) {
            for (FriendSlot s : entries) {
                if (s.mousePressed(game, mouseX, mouseY) && contextMenu == null) {
                    openContextMenu(mouseX + ScreenScale.toScreenSize(10f), mouseY + ScreenScale.toScreenSize(10f), s);
                }
            }
        }
        scrollbar.handlePress(mouseX, mouseY, 0);
    }

    public void openContextMenu(float x, float y, FriendSlot slot) {
        contextMenu = new DropdownMenu(x, y, ScreenScale.toScreenSize(230), ScreenScale.toScreenSize(21));
        // The name is captured once, so every menu action targets this row's player even if the
        // list reloads while the menu is open.
        String name = slot.getFriend().getName();
        contextMenu.addEntry(new MenuEntry("Открыть профиль", () -> {
            pda.openProfile(name);
            contextMenu = null;
        }));
        contextMenu.addEntry(new MenuEntry("Пригласить в отряд", () -> {
            // An invite goes out only if the player is not already a member of the current clan;
            // otherwise the menu stays open. Any reply other than the success key shows its
            // translated message in an error overlay on the PDA.
            GroupInfoBuilder playerGroup = groupService.getClanInfo();
            boolean inGroup = playerGroup != null
                    && playerGroup.getMembers().stream().anyMatch(member -> member.getName().equals(name));
            if (!inGroup) {
                groupService.sendInvitePacket(name, response -> {
                    if (!response.getString("message").equalsIgnoreCase("pda.group.responseInviteSuccessMessage")) {
                        pda.onEnd(new MessageDialog(pda, "Ошибка!", Translations.translate(response.getString("message")), "Ок", 0f, 0f, ColorPalette.DARK_RED_FAINT_2));
                    }
                });
                contextMenu = null;
            }
        }));
        // Incoming requests get accept and decline entries, other rows a remove entry; each sends
        // its packet, then requests a fresh friend list so the rows update when it answers.
        if (slot.getFriend().isIncoming()) {
            contextMenu.addEntry(new MenuEntry("Принять запрос", () -> {
                ru.cazmusw.GameClient.getInstance().getConnection().getChannel().send(new FriendAcceptPacket(name));
                subscribeEvents();
                contextMenu = null;
            }));
            contextMenu.addEntry(new MenuEntry("Отклонить вопрос", () -> {
                ru.cazmusw.GameClient.getInstance().getConnection().getChannel().send(new FriendRemovePacket(name));
                subscribeEvents();
                contextMenu = null;
            }));
        } else {
            contextMenu.addEntry(new MenuEntry("Удалить из друзей", () -> {
                ru.cazmusw.GameClient.getInstance().getConnection().getChannel().send(new FriendRemovePacket(name).withCallback((PacketCallback) response -> {
                    // Any reply to a removal other than successful is translated under the friend
                    // key prefix and shown as an error.
                    if (!response.getString("message").equalsIgnoreCase("successful")) {
                        pda.onEnd(new MessageDialog(pda, "Ошибка!", Translations.translate("pda.friend." + response.getString("message")), "Ок", 0f, 0f, ColorPalette.DARK_RED_FAINT_2));
                    }
                }));
                subscribeEvents();
                contextMenu = null;
            }));
        }
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int button, long time) {
        super.mouseDragged(mouseX, mouseY, button, time);
        scrollbar.handleDrag(mouseX, mouseY);
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        super.mouseReleased(mouseX, mouseY, button);
        scrollbar.stopDragging();
    }

    @Override
    public void handleMouseWheel() {
        super.handleMouseWheel();
        int scroll = Mouse.getEventDWheel();
        if (scroll != 0) {
            scrollbar.handleWheel(scroll);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partial) {
        VectorDraw.beginFrame();
        // Background
        VectorDraw.fillRectOpaque(
                ScreenScale.toScreenX(158), ScreenScale.toScreenY(209),
                ScreenScale.toScreenSize(1570), ScreenScale.toScreenSize(30),
                ColorPalette.SILVER);

        // Title
        VectorDraw.drawText("BenderBold", "Друзья",
                ScreenScale.toScreenX(165), ScreenScale.toScreenY(224),
                18f, ColorPalette.BLACK_SOFT);

        // Scroll bar
        VectorDraw.fillRectOpaque(
                ScreenScale.toScreenX(1731), ScreenScale.toScreenY(239),
                ScreenScale.toScreenSize(31), ScreenScale.toScreenSize(713),
                ColorPalette.CHARCOAL);

        // Content area
        VectorDraw.fillRectOpaque(
                ScreenScale.toScreenX(158), ScreenScale.toScreenY(239),
                ScreenScale.toScreenSize(1570), ScreenScale.toScreenSize(713),
                ColorPalette.CHARCOAL);

        // Rows are drawn over the panel fills, followed by the scrollbar and widgets, so the menu
        // rendered next lies on top of them all.
        drawEntries(mouseX, mouseY);
        setupScrollbar();
        renderSuper(mouseX, mouseY, partial);
        if (contextMenu != null) {
            contextMenu.render(this, mouseX, mouseY, partial);
        }

        if (entries.isEmpty()) {
            VectorDraw.drawTextLine("BenderBold", "У вас отсутствуют друзья :(".toUpperCase(),
                    ScreenScale.toScreenX(959), ScreenScale.toScreenY(512),
                    48f, 0xff8232, GuiUtil.TextAlign.CENTERED);
            VectorDraw.drawTextLine("Bender", "взаимодействуйте с игроками через меню (\"F\")".toUpperCase(),
                    ScreenScale.toScreenX(959), ScreenScale.toScreenY(576),
                    32f, 0xffffff, GuiUtil.TextAlign.CENTERED);
        }
        VectorDraw.endFrame();
    }

    @Override
    public void setWorldAndResolution(GameClient game, int width, int height) {
        super.setWorldAndResolution(game, width, height);
    }

    @Override
    public void onClose() {
        super.onClose();
    }

    public SocialPdaScreen getPda() {
        return pda;
    }

    public void setPda(SocialPdaScreen pda) {
        this.pda = pda;
    }
}
