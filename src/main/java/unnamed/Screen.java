package unnamed;

import ru.cazmusw.GameClient;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.opengl.GL11;

import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;

/**
 * Base of every screen the client shows. The client opens a screen with init(game, width,
 * height) followed by refresh() (again after a resize), hands it each mouse event with
 * handleMouseEvent() and each key event with handleKeyboardInput() while it reads the input
 * queues (or lets it read them with handleInput()), draws it each frame with
 * drawScreen(mouseX, mouseY, partialTicks), calls updateScreen() once per tick and
 * onGuiClosed() when the screen is replaced.
 */
public class Screen extends Widget2 {
    public GameClient game;
    public GameClient mc;
    public GameClient client;
    public GameClient context;
    public GameClient gameContext;
    public Input inputHandler;
    public FontRenderer fontRenderer;
    public TextureManager textureManager;
    public TextureCache2 textureLoader;
    public TextureCache2 textures;
    public Screen parentScreen;

    public int width;
    public int height;

    /** Buttons that are clicked through actionPerformed; buttonList and widgets are the same list. */
    public List<Widget> buttons = new ArrayList<>();
    /**
     * These are aliases of one list, so clearing or adding through any of them changes all three.
     */
    public List<Widget> buttonList = this.buttons;
    public List<Widget> widgets = this.buttons;
    /** Widgets that subclasses manage themselves. */
    public List<Widget> components = new ArrayList<>();
    /** The widget last pressed; it hears the release of the button. */
    public Widget focusedWidget;

    /** Set by screens once their layout has been built. */
    public boolean initialized;
    /** Whether movement keys still reach the game while the screen is open. */
    public boolean allowUserInput;
    public float progress;
    public int eventButton;
    public long lastMouseEvent;
    public int touchValue;

    public Screen() {
        // When no client exists yet, setGame leaves the font, input and texture fields null until
        // init() supplies one.
        this.setGame(GameClient.getInstance());
    }

    public Screen(Screen parentScreen) {
        this();
        this.parentScreen = parentScreen;
    }

    private void setGame(GameClient game) {
        this.game = game;
        this.mc = game;
        this.client = game;
        this.context = game;
        this.gameContext = game;
        // With a null game the aliases are set to null, but the helper fields keep whatever they
        // held before.
        if (game != null) {
            this.inputHandler = game.inputHandler;
            this.fontRenderer = game.fontRenderer;
            this.textureManager = game.getTextureManager();
            this.textureLoader = game.getTextureCache();
            this.textures = this.textureLoader;
        }
    }

    /**
     * Gives the screen the client and the display size; refresh() then lays it out.
     */
    public void init(GameClient game, int width, int height) {
        this.setWorldAndResolution(game, width, height);
    }

    public void setWorldAndResolution(GameClient game, int width, int height) {
        this.setGame(game);
        this.width = width;
        this.height = height;
    }

    /**
     * Lays the screen out again: drops the buttons and builds them through the layout hooks.
     */
    public void refresh() {
        this.initGui();
    }

    public void initGui() {
        // The list is emptied first so that every layout hook adds to an empty list. The hooks
        // then run in this fixed order, and a later hook sees the buttons the earlier ones added.
        this.buttons.clear();
        this.initButtons();
        this.setupButtons();
        this.init();
        this.initialise();
        this.rebuildWidgets();
        this.rebuildButtons();
        this.initWidgets();
    }

    public void init() {
    }

    public void initButtons() {
    }

    public void setupButtons() {
    }

    public void initialise() {
    }

    public void rebuildWidgets() {
    }

    public void rebuildButtons() {
    }

    public void initWidgets() {
    }

    /**
     * This uses the raw display pixels, not a scaled size.
     */
    public void refreshSize() {
        this.width = this.game.displayWidth;
        this.height = this.game.displayHeight;
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.render(mouseX, mouseY, partialTicks);
    }

    public void render(int mouseX, int mouseY, float partialTicks) {
        this.renderWidgets(mouseX, mouseY, partialTicks);
    }

    /**
     * Draws the buttons over whatever the subclass drew first.
     */
    public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
        // An indexed loop, so a button added while drawing does not throw
        // ConcurrentModificationException.
        for (int i = 0; i < this.buttons.size(); ++i) {
            this.buttons.get(i).render(this.game, mouseX, mouseY);
        }
    }

    public void drawDefaultBackground() {
        this.drawBackground();
    }

    public void drawBackground() {
        this.drawGradientRect(0, 0, this.width, this.height, -1072689136, -804253680);
    }

    public void updateScreen() {
        // The tick hooks always run in this order: tick, onUpdate, updateControls.
        this.tick();
        this.onUpdate();
        this.updateControls();
    }

    public void updateControls() {
    }

    public void tick() {
    }

    public void onUpdate() {
    }

    public void handleInput() {
        // The mouse queue is drained before the keyboard queue, so within one call all mouse
        // events come first.
        if (Mouse.isCreated()) {
            this.pollMouse();
        }
        while (Keyboard.next()) {
            this.handleKeyboardInput();
        }
    }

    public void pollMouse() {
        while (Mouse.next()) {
            // A skipped event is consumed from the queue, not retried.
            if (MouseEventFilter.shouldSkip()) continue;
            this.handleMouseEvent();
        }
    }

    public void handleMouseEvent() {
        this.handleMouseInput();
        // The wheel is checked after the button part, because one event can carry both.
        if (Mouse.getEventDWheel() != 0) {
            this.handleMouseWheel();
        }
    }

    /**
     * Turns the current mouse event into a click, release or drag in screen coordinates; y is
     * flipped because the window's mouse y grows upward.
     */
    public void handleMouseInput() {
        // Display pixels are scaled to screen units with integer division, which truncates. With
        // displayWidth 1920 and width 960, event x 1001 gives 500. For y, with height 540 and
        // displayHeight 1080, event y 0 (the bottom row) gives 539. A display size of 0 throws
        // ArithmeticException.
        int x = Mouse.getEventX() * this.width / this.game.displayWidth;
        int y = this.height - Mouse.getEventY() * this.height / this.game.displayHeight - 1;
        int button = Mouse.getEventButton();
        // A press records the button and its time; the later move events are reported as drags of
        // that button.
        if (Mouse.getEventButtonState()) {
            this.eventButton = button;
            this.lastMouseEvent = GameClient.getSystemTime();
            this.mouseClicked(x, y, this.eventButton);
        } else if (button != -1) {
            this.eventButton = -1;
            this.mouseReleased(x, y, button);
        } else if (this.eventButton != -1 && this.lastMouseEvent > 0L) {
            long time = GameClient.getSystemTime() - this.lastMouseEvent;
            this.mouseDragged(x, y, this.eventButton, time);
        }
    }

    public void handleMouseWheel() {
        int x = Mouse.getEventX() * this.width / this.game.displayWidth;
        int y = this.height - Mouse.getEventY() * this.height / this.game.displayHeight - 1;
        this.mouseScrolled(x, y, Mouse.getEventDWheel());
        this.handleWheel();
        this.handleScroll();
    }

    public void handleWheel() {
    }

    public void handleScroll() {
    }

    public void mouseScrolled(int mouseX, int mouseY, int wheel) {
    }

    public void handleKeyboardInput() {
        if (Keyboard.getEventKeyState()) {
            this.keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }
    }

    public void keyTyped(char typedChar, int keyCode) {
        // Escape closes the screen.
        if (keyCode == 1) {
            this.game.displayScreen((Screen) null);
        }
        this.onKeyTyped(typedChar, keyCode);
        this.handleKeyTyped(typedChar, keyCode);
    }

    public void onKeyTyped(char typedChar, int keyCode) {
    }

    public void handleKeyTyped(char typedChar, int keyCode) {
    }

    /**
     * Plays the sound of the button under the mouse and reports it through actionPerformed. A
     * widget's own press test is its canClick (a perk icon's is its drawn shape); by default that
     * is onPress.
     */
    public void clickButtons(int mouseX, int mouseY) {
        // Buttons are tried in list order and only the first one that accepts the click is
        // pressed. It becomes focusedWidget, so it alone hears the release.
        for (int i = 0; i < this.buttons.size(); ++i) {
            Widget widget = this.buttons.get(i);
            if (widget.canClick(this.game, mouseX, mouseY)) {
                this.focusedWidget = widget;
                widget.playPressSound();
                this.actionPerformed(widget);
                return;
            }
        }
    }

    /**
     * A left click goes to the buttons.
     */
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton == 0) {
            this.clickButtons(mouseX, mouseY);
        }
    }

    public void mouseReleased(int mouseX, int mouseY, int state) {
        // Only a left release (state 0) reaches and clears the focused widget. onMouseRelease
        // hears every release.
        if (this.focusedWidget != null && state == 0) {
            this.focusedWidget.onRelease(mouseX, mouseY);
            this.focusedWidget = null;
        }
        this.onMouseRelease(mouseX, mouseY, state);
    }

    /**
     * Reports a drag to the drag hooks; a screen overrides the one it uses.
     */
    public void mouseDragged(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        // All three drag hooks are always called, in this order.
        this.onMouseDrag(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
        this.handleMouseDrag(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
        this.mouseClickMove(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    public void handleMouseDrag(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    }

    public void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    }

    public void onMouseRelease(int mouseX, int mouseY, int state) {
    }

    public void onMouseDrag(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    }

    /**
     * Reports a pressed button. Screens take it under one of several hook names, so each hook is
     * told; a screen overrides the one it uses.
     */
    public void actionPerformed(Widget widget) {
        // Every hook is called for every press, so a screen that overrides two of them handles the
        // press twice.
        this.onButtonClicked(widget);
        this.onButtonClick(widget);
        this.onButton(widget);
        this.handleAction(widget);
        this.handleButton(widget);
        this.onAction(widget);
        this.onClick(widget);
        this.onEvent(widget);
        this.onItemSelected(widget);
        this.onCardClick(widget);
        this.onWidgetAction(widget);
        this.onGuiEvent(widget);
    }

    public void onButtonClicked(Widget widget) {
    }

    public void onButtonClick(Widget widget) {
    }

    public void onButton(Widget widget) {
    }

    public void handleAction(Widget widget) {
    }

    public void handleButton(Widget widget) {
    }

    public void onAction(Widget widget) {
    }

    public void onClick(Widget widget) {
    }

    public void onEvent(Widget widget) {
    }

    public void onItemSelected(Widget widget) {
    }

    public void onCardClick(Widget widget) {
    }

    public void onWidgetAction(Widget widget) {
    }

    public void onGuiEvent(Widget widget) {
    }

    /**
     * A request to close, such as the close button: the screen is replaced by none.
     */
    public void onClose2() {
        this.close();
    }

    public void close() {
        this.game.displayScreen((Screen) null);
    }

    /**
     * Called by the client when this screen is replaced.
     */
    public void onGuiClosed() {
        // The closing hooks run in this order: onClose, onClose3, onClosed.
        this.onClose();
        this.onClose3();
        this.onClosed();
    }

    public void onClose() {
    }

    public void onClose3() {
    }

    public void onClosed() {
    }

    /**
     * By default a screen pauses the game. pausesGame follows this method, so overriding this one
     * changes both.
     */
    public boolean doesGuiPauseGame() {
        return true;
    }

    public boolean pausesGame() {
        return this.doesGuiPauseGame();
    }

    /**
     * The system clipboard's text, or an empty string when it holds none or cannot be read.
     */
    public static String getClipboardString() {
        // Any failure reading the clipboard, for example a headless or busy clipboard, yields "".
        try {
            Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
            if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                return (String) contents.getTransferData(DataFlavor.stringFlavor);
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static void setClipboardString(String text) {
        try {
            // A failure to set the clipboard is ignored and the clipboard is left as it was.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
        } catch (Exception e) {
        }
    }

    /**
     * Draws a tooltip box with the lines beside the mouse at x, y, moved left or up where it would
     * leave the screen. The first line is set apart from the others.
     */
    public void drawTooltip(List<String> lines, int x, int y) {
        if (lines == null || lines.isEmpty()) {
            return;
        }
        // Only the depth test is turned back on at the end; lighting stays disabled after this
        // call.
        GL.glDisable(GL11.GL_LIGHTING);
        GL.glDisable(GL11.GL_DEPTH_TEST);
        int boxWidth = 0;
        for (String line : lines) {
            boxWidth = Math.max(boxWidth, this.fontRenderer.getStringWidth(line));
        }
        int left = x + 12;
        int top = y - 12;
        // The first line takes 8 pixels; each further line adds 10, plus 2 for the gap under the
        // first line. So 1 line gives 8 and 3 lines give 8 + 2 + 20 = 30.
        int boxHeight = 8;
        if (lines.size() > 1) {
            boxHeight += 2 + (lines.size() - 1) * 10;
        }
        // When the box would pass the right edge, it moves to the mouse's left. The new left is x
        // - 16 - boxWidth, so its right edge sits 16 left of the mouse.
        if (left + boxWidth > this.width) {
            left -= 28 + boxWidth;
        }
        // Keeps a 6-pixel margin at the bottom; the top is not kept on screen.
        if (top + boxHeight + 6 > this.height) {
            top = this.height - boxHeight - 6;
        }
        float savedZ = this.zLevel;
        // A z of 300 draws the box above what the screen drew before; the old z is restored at the
        // end.
        this.zLevel = 300.0F;
        int background = -267386864;
        // Five strips make the body and leave the four corner pixels empty.
        this.drawGradientRect(left - 3, top - 4, left + boxWidth + 3, top - 3, background, background);
        this.drawGradientRect(left - 3, top + boxHeight + 3, left + boxWidth + 3, top + boxHeight + 4, background, background);
        this.drawGradientRect(left - 3, top - 3, left + boxWidth + 3, top + boxHeight + 3, background, background);
        this.drawGradientRect(left - 4, top - 3, left - 3, top + boxHeight + 3, background, background);
        this.drawGradientRect(left + boxWidth + 3, top - 3, left + boxWidth + 4, top + boxHeight + 3, background, background);
        int borderTop = 1347420415;
        // Halves red, green and blue and keeps alpha. The mask drops each channel's lowest bit so
        // the shift cannot carry into the next channel.
        int borderBottom = (borderTop & 16711422) >> 1 | borderTop & -16777216;
        this.drawGradientRect(left - 3, top - 3 + 1, left - 3 + 1, top + boxHeight + 3 - 1, borderTop, borderBottom);
        this.drawGradientRect(left + boxWidth + 2, top - 3 + 1, left + boxWidth + 3, top + boxHeight + 3 - 1, borderTop, borderBottom);
        this.drawGradientRect(left - 3, top - 3, left + boxWidth + 3, top - 3 + 1, borderTop, borderTop);
        this.drawGradientRect(left - 3, top + boxHeight + 2, left + boxWidth + 3, top + boxHeight + 3, borderBottom, borderBottom);
        for (int i = 0; i < lines.size(); ++i) {
            this.fontRenderer.drawStringWithShadow(lines.get(i), left, top, -1);
            // The first line gets 2 extra pixels below it to set it apart.
            top += i == 0 ? 12 : 10;
        }
        this.zLevel = savedZ;
        GL.glEnable(GL11.GL_DEPTH_TEST);
    }

    /** A tooltip of one text; a line break starts a new line. */
    public void drawTooltipText(String text, int x, int y) {
        // split drops trailing empty lines. The resulting list is fixed-size.
        this.drawTooltip(java.util.Arrays.asList(text.split("\n")), x, y);
    }

    /**
     * The tooltip of an item: its name in its rarity's colour, then the lines the item adds
     * (grey), in the advanced form when advanced tooltips are on.
     */
    @SuppressWarnings("unchecked")
    public void drawItemTooltip(ItemStack stack, int x, int y) {
        List<String> lines = new ArrayList<>();
        lines.add(stack.getRarity().color + stack.getDisplayName());
        List<Object> extra = new ArrayList<>();
        stack.getItem().addInformation(stack, GameClient.player, extra, this.game.gameSettings.advancedItemTooltips);
        for (Object line : extra) {
            // String.valueOf turns a null entry into "null" instead of throwing.
            lines.add(ChatColor.GRAY + String.valueOf(line));
        }
        this.drawTooltip(lines, x, y);
    }

    /** Second name of {@link #drawItemTooltip}. */
    public void renderToolTip(ItemStack stack, int x, int y) {
        this.drawItemTooltip(stack, x, y);
    }

    public static boolean isShiftKeyDown() {
        return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
    }

    public static boolean isCtrlKeyDown() {
        return Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
    }

    public static float toScreenSize(float size) {
        return ScreenScale.toScreenSize(size);
    }

    public static float toScreenX(float x) {
        return ScreenScale.toScreenX(x);
    }

    public static float toScreenY(float y) {
        return ScreenScale.toScreenY(y);
    }
}
