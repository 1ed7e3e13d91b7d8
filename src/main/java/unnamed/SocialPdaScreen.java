/*
 * Hosts the PDA: a row of tab buttons, one active tab page, a stack of dialog windows and an
 * optional modal message overlay. Tab changes are deferred: button clicks, openTab and profile
 * replies only set pendingTab, and the next drawScreen makes it the active tab and initialises it.
 * Windows live in windowStack with the last one on top and the only active one, and openWindows
 * holds at most one per read type. The active tab reads each mouse event first, and clicks then go
 * to the overlay if shown, else to the top window, the lower windows and the tab buttons, in that
 * order.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;

import org.lwjglx.input.Mouse;

public class SocialPdaScreen extends BaseScreen implements ActionHandler, DataReceiver {
    /**
     * Shared by every PDA screen; formats the registration and last-visit times shown on profiles.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
    public List<IconButton> hoverButtons = new ArrayList<>();
    /**
     * Draw order is list order, so the last window is the top one; it alone is active, ticks, and
     * takes keys, releases and scrolls.
     */
    public List<DialogWindow> windowStack = new ArrayList<>();
    /**
     * Holds at most one window per read type for openWindow's reuse check; closeWindow removes the
     * entry.
     */
    public EnumMap<ReadType, DialogWindow> openWindows = new EnumMap<>(ReadType.class);
    public BaseScreen activeTab;
    /**
     * The tab that becomes active at the start of the next drawScreen; while it is set,
     * onDataReceived sends data to it.
     */
    public BaseScreen pendingTab;
    /**
     * Set once startTab has been opened, on the first draw.
     */
    public boolean initialized;
    public PdaSection startTab;
    /**
     * Player shown by the first profile open instead of the local player; cleared by that open.
     */
    public String pendingPlayerName;
    public ClanManager groupService;
    /**
     * Modal dialog set by onEnd and cleared by onBegin; while it is set, clicks go only to it and
     * the tab gets no mouse events.
     */
    public MessageDialog overlay;

    public SocialPdaScreen() {
        super(ScreenScale.aspectRatio16x9);
        startTab = PdaSection.PROFILE;
        groupService = (ClanManager) ClientManagers.GROUP.getHandler();
        // Friend and post lists are requested as soon as the screen is made, before any tab
        // exists.
        ru.cazmusw.GameClient.getInstance().getConnection().getChannel().send(new FriendListPacket());
        ru.cazmusw.GameClient.getInstance().getConnection().getChannel().send(new PostListPacket());
    }

    public SocialPdaScreen(PdaSection section) {
        this();
        startTab = section;
    }

    public SocialPdaScreen(String playerName) {
        this();
        startTab = PdaSection.PROFILE;
        pendingPlayerName = playerName;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Widgets are cleared and the buttons rebuilt at the current scale, then the tab, each
        // window and the overlay refresh as well.
        widgets.clear();
        buildTabs();
        if (activeTab != null)
            activeTab.refresh();
        for (DialogWindow window : windowStack) {
            window.refresh();
        }
        if (overlay != null) {
            overlay.refresh();
        }
    }

    public void buildTabs() {
        // Layout units: buttons are 218 wide and 228 apart, so their x values run 167, 395, 623,
        // 851, 1079, 1307 and 1535, the last for the hidden auction button.
        float w = 218;
        float h = 41;
        float spacing = 10;
        float startX = 167;
        float startY = 126;
        float stepX = w + spacing;
        float x = startX;

        // Each button id is its section's ordinal, which actionPerformed maps back through literal
        // cases; the enabled check is true only while the active tab has the matching type.
        IconButton profile = new IconButton(PdaSection.PROFILE.ordinal(), ScreenScale.toScreenX(x), ScreenScale.toScreenY(startY),
                ScreenScale.toScreenSize(w), ScreenScale.toScreenSize(h), "Профиль",
                ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(5.0f),
                resources.loadTexture("./resources/assets/metro/textures/gui/icons/profile.png"));
        x = x + stepX;
        profile.setEnabledCheck(widget -> activeTab instanceof ProfilePage);
        widgets.add(profile);

        IconButton friends = new IconButton(PdaSection.COMMUNITY.ordinal(), ScreenScale.toScreenX(x), ScreenScale.toScreenY(startY),
                ScreenScale.toScreenSize(w), ScreenScale.toScreenSize(h), "Друзья",
                ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(5.0f),
                resources.loadTexture("./resources/assets/metro/textures/gui/icons/friends.png"));
        x = x + stepX;
        friends.setEnabledCheck(widget -> activeTab instanceof FriendsScreen);
        widgets.add(friends);

        IconButton group = new IconButton(PdaSection.GROUP.ordinal(), ScreenScale.toScreenX(x), ScreenScale.toScreenY(startY),
                ScreenScale.toScreenSize(w), ScreenScale.toScreenSize(h), "Отряд",
                ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(5.0f),
                resources.loadTexture("./resources/assets/metro/textures/gui/icons/group.png"));
        x = x + stepX;
        group.setEnabledCheck(widget -> activeTab instanceof GroupListWidget);
        widgets.add(group);

        IconButton mail = new IconButton(PdaSection.MAIL.ordinal(), ScreenScale.toScreenX(x), ScreenScale.toScreenY(startY),
                ScreenScale.toScreenSize(w), ScreenScale.toScreenSize(h), "Почта",
                ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(5.0f),
                resources.loadTexture("./resources/assets/metro/textures/gui/icons/mail.png"));
        x = x + stepX;
        mail.setEnabledCheck(widget -> activeTab instanceof MailScreen);
        widgets.add(mail);

        IconButton quests = new IconButton(PdaSection.QUESTS.ordinal(), ScreenScale.toScreenX(x), ScreenScale.toScreenY(startY),
                ScreenScale.toScreenSize(w), ScreenScale.toScreenSize(h), "Задания",
                ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(5.0f),
                resources.loadTexture("./resources/assets/metro/textures/gui/icons/quests.png"));
        x = x + stepX;
        quests.setEnabledCheck(widget -> activeTab instanceof QuestLogPage);
        widgets.add(quests);

        IconButton fractions = new IconButton(PdaSection.FRACTIONS.ordinal(), ScreenScale.toScreenX(x), ScreenScale.toScreenY(startY),
                ScreenScale.toScreenSize(w), ScreenScale.toScreenSize(h), "Фракции",
                ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(5.0f),
                resources.loadTexture("./resources/assets/metro/textures/gui/icons/fractions.png"));
        x = x + stepX;
        fractions.setEnabledCheck(widget -> activeTab instanceof FractionMenuScreen || activeTab instanceof FractionJoinScreen || activeTab instanceof FractionScreen);
        widgets.add(fractions);

        IconButton trades = new IconButton(PdaSection.AUCTION.ordinal(), ScreenScale.toScreenX(x), ScreenScale.toScreenY(startY),
                ScreenScale.toScreenSize(w), ScreenScale.toScreenSize(h), "Аукцион",
                ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(5.0f),
                resources.loadTexture("./resources/assets/metro/textures/gui/icons/acuction.png"));
        // Built but hidden, and its id has no case in actionPerformed.
        trades.visible = false;
        widgets.add(trades);
    }

    @Override
    public void actionPerformed(Widget widget) {
        super.actionPerformed(widget);
        // Case numbers must match the PdaSection ordinals used as ids in buildTabs: PROFILE 0,
        // COMMUNITY 1, GROUP 2, MAIL 3, QUESTS 4, FRACTIONS 5.
        switch (widget.id) {
            case 0:
                // The profile only arrives through openProfile's reply, so the same-type check
                // below does not see it, and a new profile can replace a profile page already
                // shown.
                openProfile(pendingPlayerName != null ? pendingPlayerName : game.player.getName());
                pendingPlayerName = null;
                break;

            case 1:
                pendingTab = new FriendsScreen(aspectRatio, this);
                pendingTab.refresh();
                break;

            case 2:
                pendingTab = groupService.createClanWar(this);
                pendingTab.refresh();
                break;

            case 3:
                pendingTab = new MailScreen(this, aspectRatio);
                pendingTab.refresh();
                break;

            case 4:
                pendingTab = new QuestLogPage(this, aspectRatio);
                pendingTab.refresh();
                break;

            case 5:
                pendingTab = new FractionMenuScreen(this);
                pendingTab.refresh();
                break;
        }

        // Reopening the tab already shown discards the freshly built page, so the current one
        // keeps its state.
        if (pendingTab != null && activeTab != null && activeTab.getClass().equals(pendingTab.getClass())) {
            pendingTab = null;
        }
    }

    public void openTab(PdaSection section) {
        // Same section-to-page mapping as actionPerformed, keyed by the enum; sections without a
        // case leave pendingTab unchanged.
        switch (section) {
            case PROFILE:
                openProfile(pendingPlayerName != null ? pendingPlayerName : game.player.getName());
                pendingPlayerName = null;
                break;
            case COMMUNITY:
                pendingTab = new FriendsScreen(aspectRatio, this);
                pendingTab.refresh();
                break;
            case MAIL:
                pendingTab = new MailScreen(this, aspectRatio);
                pendingTab.refresh();
                break;
            case QUESTS:
                pendingTab = new QuestLogPage(this, aspectRatio);
                pendingTab.refresh();
                break;
            case GROUP:
                pendingTab = groupService.createClanWar(this);
                pendingTab.refresh();
                break;
            case FRACTIONS:
                pendingTab = new FractionMenuScreen(this);
                pendingTab.refresh();
                break;
        }

        if (pendingTab != null && activeTab != null && activeTab.getClass().equals(pendingTab.getClass())) {
            pendingTab = null;
        }
    }

    public void openWindow(ReadType letter, DialogWindow dialogWindow) {
        openWindow(letter, dialogWindow, true);
    }

    public void openWindow(ReadType letter, DialogWindow dialogWindow, boolean flag) {
        // With flag set and a window of this type already open, that window is reactivated and
        // raised and dialogWindow is not used; with flag false a second one is added and takes
        // over the map entry.
        DialogWindow other = openWindows.get(letter);
        if (other != null && flag) {
            if (!other.isActive()) {
                other.setActive(true);
            }
            moveWindowToTop(other);
            return;
        }
        // Every existing window is deactivated so only the new top one is active.
        for (DialogWindow window2 : windowStack) {
            window2.setActive(false);
        }
        dialogWindow.refresh();
        dialogWindow.setActive(true);
        windowStack.add(dialogWindow);
        // Stored under the window's own read type, which later lookups by letter find only when
        // the two agree.
        openWindows.put(dialogWindow.getReadType(), dialogWindow);
    }

    public void openProfile(String username) {
        // The request answers asynchronously on the main thread, so the page becomes pendingTab
        // only then; creation and update times are read as epoch milliseconds and formatted with
        // dateFormat. An unknown player gets an error overlay instead.
        MetrocraftMod.instance.getNetworkHub().request(new ProfileRequestPacket(username)).onMainThread(response -> {
            if (response.isLoaded()) {
                ProfilePage profile = new ProfilePage(aspectRatio, this);
                profile.setStatus(response.isPublished() ? OnlineStatus.ONLINE : OnlineStatus.OFFLINE);
                profile.setPlayer(response.getKind());
                profile.setPlayerName(response.getName());
                profile.setDescription(response.getDisplayName());
                profile.setRegistrationDate(dateFormat.format(new Date(response.getCreatedAt())));
                profile.setLastVisit(dateFormat.format(new Date(response.getUpdatedAt())));
                profile.setModelName(response.getLocale());
                profile.loadPlayerModel();
                pendingTab = profile;
                pendingTab.refresh();
            } else {
                onEnd(new MessageDialog(this, "Игрок не найден", "Ошибка при открытии профиля", "Ок", 0, 0, ColorPalette.DARK_RED_FAINT_2));
            }
        });
    }

    /**
     * The window (whose close asks for this) is made inactive and removed; the new top window, if
     * any, is made active again.
     */
    public void closeWindow(DialogWindow dialogWindow) {
        dialogWindow.deactivate();
        windowStack.remove(dialogWindow);
        openWindows.remove(dialogWindow.getReadType());
        int size = windowStack.size();
        if (size > 0) {
            windowStack.get(size - 1).setActive(true);
        }
    }
    
    public void updateHover(int mouseX, int mouseY) {
        for (IconButton button : hoverButtons) {
            button.handleMouse(mouseX, mouseY);
        }
    }

    public void drawBackground() {
        VectorDraw.drawImageAt(resources.loadTexture("./resources/assets/metro/textures/gui/pda/base.png"),
                ScreenScale.toScreenX(135), ScreenScale.toScreenY(105),
                ScreenScale.toScreenSize(1650), ScreenScale.toScreenSize(870));
        VectorDraw.drawImageAt(resources.loadTexture("./resources/assets/metro/textures/gui/pda/topBg.png"),
                ScreenScale.toScreenX(158), ScreenScale.toScreenY(119),
                ScreenScale.toScreenSize(1604), ScreenScale.toScreenSize(55));
        // The divider under the tab row is drawn with anti-aliasing off, and it is turned back on
        // for everything drawn afterwards.
        VectorDraw.disableAntiAlias();
        VectorDraw.strokeLine(
                ScreenScale.toScreenX(160), ScreenScale.toScreenY(184),
                ScreenScale.toScreenX(1762), ScreenScale.toScreenY(184),
                1.0f, ColorPalette.ORANGE_ALT, 0.25f);
        VectorDraw.enableAntiAlias();
    }

    public void drawActiveTab(int mouseX, int mouseY, float partial) {
        if (activeTab != null) {
            activeTab.drawScreen(mouseX, mouseY, partial);
        }
    }

    public void drawWindows(int mouseX, int mouseY, float partial) {
        for (DialogWindow window : windowStack) {
            if (window.isActive()) {
                window.drawScreen(mouseX, mouseY, partial);
            } else {
                // Inactive windows get an off-screen cursor so nothing in them is hovered
                window.drawScreen(-100, -100, partial);
            }
        }
    }

    private void initIfNeeded() {
        // Runs at the start of each frame. The first call opens startTab, and pages that openTab
        // builds at once are promoted in the same call, so the first frame already shows them; a
        // profile waits for its reply.
        if (!initialized) {
            openTab(startTab);
            initialized = true;
        }

        if (pendingTab != null) {
            activeTab = pendingTab;
            pendingTab = null;
            // The tab turns the mouse events it takes into its coordinates with the screen's size.
            activeTab.init(game, width, height);
        }
    }

    public void drawPda(int mouseX, int mouseY, float partialTicks) {
        // Layers, back to front: PDA frame, tab buttons, active tab, then, when any window is
        // open, a dimming backdrop under the windows.
        drawBackground();
        renderSuper(mouseX, mouseY, partialTicks);
        drawActiveTab(mouseX, mouseY, partialTicks);
        updateHover(mouseX, mouseY);
        if (!getWindows().isEmpty()) {
            VectorDraw.drawImageAt(resources.loadTexture("./resources/assets/metro/textures/gui/pda/background.png"),
                    ScreenScale.toScreenX(138), ScreenScale.toScreenY(108),
                    ScreenScale.toScreenSize(1644), ScreenScale.toScreenSize(864));
        }
        drawWindows(mouseX, mouseY, partialTicks);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        VectorDraw.beginFrame();
        // Tab swaps happen here, between input events, and not inside the click that asked for
        // them.
        initIfNeeded();
        drawDefaultBackground();
        drawPda(mouseX, mouseY, partialTicks);
        if (overlay != null) {
            // The PDA area is darkened with 75% black before the modal overlay is drawn over it.
            float x = ScreenScale.toScreenX(138);
            float y = ScreenScale.toScreenY(108);
            float x2 = ScreenScale.toScreenX(1782);
            float y2 = ScreenScale.toScreenY(972);
            VectorDraw.fillRect(x, y, x2, y2, ColorPalette.BLACK, 0.75f);
            overlay.drawScreen(mouseX, mouseY, partialTicks);
        }
        VectorDraw.endFrame();
    }

    @Override
    public void tick() {
        if (activeTab != null) {
            activeTab.tick();
        }
        int size = windowStack.size();
        if (size > 0) {
            // Only the top window ticks; windows below it are not updated.
            windowStack.get(size - 1).tick();
        }
    }

    /**
     * Requires a non-empty stack that contains window. Windows above the target each move down one
     * place and keep their order, so [A, B, C, D] with B raised becomes [A, C, D, B]; raising the
     * top window leaves the order unchanged.
     */
    private void moveWindowToTop(DialogWindow window) {
        int size = windowStack.size();

        // 1) Deactivate current top window
        DialogWindow currentTop = windowStack.get(size - 1);
        currentTop.setActive(false);

        // 2) Find index of target window to move
        int targetIndex = windowStack.indexOf(window);
        DialogWindow previous = currentTop;
        // Trace for B at index 1 in [A, B, C, D]: previous starts as D; i = 2 puts D at index 2, i
        // = 1 puts C at index 1, and B is then written to index 3.
        for (int i = size - 2; i >= targetIndex; i--) {
            DialogWindow next = windowStack.get(i);
            windowStack.set(i, previous);
            previous = next;
        }

        // 3) Put target window at the end and activate it
        window.setActive(true);
        windowStack.set(size - 1, window);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        // A modal overlay takes every click, and nothing else sees it.
        if (overlay != null) {
            overlay.mouseClicked(mouseX, mouseY, button);
            return;
        }
        int size = windowStack.size();

        if (size > 0) {
            if (windowStack.get(size - 1).handleClick(mouseX, mouseY, button)) {
                return;
            }
        }

        // A click on a lower window only raises it; the click itself is not passed to that window.
        if (size > 1) {
            for (int i = size - 2; i >= 0; i--) {
                DialogWindow win = windowStack.get(i);
                if (win.isInside(mouseX, mouseY, button)) {
                    moveWindowToTop(win);
                    return;
                }
            }
        }

        // Only left clicks reach the tab buttons, and the first button hit wins; the active tab
        // gets its clicks through handleMouseInput instead.
        if (button == 0) {
            for (Widget widget : widgets) {
                if (widget.mousePressed(game, mouseX, mouseY)) {
                    focusedWidget = widget;
                    widget.playPressSound();
                    actionPerformed(widget);
                    return;
                }
            }
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        // Only the top window is told of releases here.
        int size = windowStack.size();
        if (size > 0) {
            windowStack.get(size - 1).mouseReleased(mouseX, mouseY, button);
        }
    }

    /**
     * Each mouse event (not only the wheel's): the open tab takes it first, unless a modal overlay
     * is shown, whichever of the two names its handler has (handleMouseInput, handleMouseWheel),
     * then the windows and the PDA.
     */
    @Override
    public void handleMouseInput() {
        if (activeTab != null && overlay == null) {
            activeTab.handleMouseEvent();
        }

        // Window pixels are scaled to screen units and y is flipped, because Mouse counts from the
        // bottom: on a 1920×1080 window with a 960×540 screen, an event at (960, 270) gives k =
        // 480 and l = 540 - 135 - 1 = 404.
        int k = Mouse.getEventX() * width / game.displayWidth;
        int l = height - Mouse.getEventY() * height / game.displayHeight - 1;
        int button = Mouse.getEventButton();
        int dwheel = Mouse.getEventDWheel();

        int size = windowStack.size();
        if (size > 0) {
            // A top window that handles the event stops it, so neither the tab's scroll nor the
            // click dispatch below runs.
            if (windowStack.get(size - 1).handleScroll(k, l, dwheel)) {
                return;
            }
        }
        
        if (activeTab != null) {
            // The tab is offered the wheel delta on every event, including zero.
            activeTab.mouseScrolled(k, l, dwheel);
        }

        if (Mouse.getEventButtonState()) {
            // With touchscreen on, touchValue counts held presses, so only the first press and the
            // last release are dispatched.
            if (game.gameSettings.touchscreen && touchValue++ > 0) {
                return;
            }
            eventButton = button;
            lastMouseEvent = GameClient.getSystemTime();
            mouseClicked(k, l, eventButton);
        } else if (button != -1) {
            if (game.gameSettings.touchscreen && --touchValue > 0) {
                return;
            }
            eventButton = -1;
            mouseReleased(k, l, button);
        } else if (eventButton != -1 && lastMouseEvent > 0L) {
            long time = GameClient.getSystemTime() - lastMouseEvent;
            mouseDragged(k, l, eventButton, time);
        }
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        // The top window takes every key; the tab gets keys only when no window is open, and the
        // base handler only when there is neither.
        int size = windowStack.size();
        if (size > 0) {
            windowStack.get(size - 1).keyTyped(typedChar, keyCode);
            return;
        }

        if (activeTab != null) {
            activeTab.keyTyped(typedChar, keyCode);
            return;
        }

        super.keyTyped(typedChar, keyCode);
    }

    @Override
    public void onClose() {
        super.onClose();
        if (activeTab != null) {
            activeTab.onClose();
        }
        for (DialogWindow window : windowStack) {
            window.close();
        }
    }

    public List<DialogWindow> getWindows() {
        return windowStack;
    }

    @Override
    public void onDataReceived(DataComponent data) {
        // Data goes to the tab that asked for it as it was made: the one that becomes active at the
        // next drawScreen, else the active tab; and only if that tab wants it.
        BaseScreen tab = pendingTab != null ? pendingTab : activeTab;
        if (tab instanceof DataReceiver) {
            ((DataReceiver) tab).onDataReceived(data);
        }
    }

    public MessageDialog getOverlay() {
        return overlay;
    }

    @Override
    public void onEnd(MessageDialog dialog) {
        // Shows dialog as the modal overlay and replaces any earlier one; the friends tab and
        // profile errors call this.
        overlay = dialog;
    }

    @Override
    public void onBegin(Widget id) {
        // Clears the overlay, whatever widget is passed.
        overlay = null;
    }
}
