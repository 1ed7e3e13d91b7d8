/*
 * Main menu screen that drops any server connection, plays menu music and shows play, settings,
 * site, news and exit buttons over a background image. refresh rebuilds the buttons, starts the
 * music and picks a graphics-adapter warning. drawScreen paints the background, warning, panels,
 * banner, overlay and any confirm dialog in that order, inside one vector-draw frame.
 * onButtonClicked maps negative button ids to actions. While a ConfirmDialog is held in
 * activeDialog, it is drawn on top and receives every mouse click.
 */
package unnamed;

import java.awt.Desktop;
import java.net.URI;

import org.lwjglx.opengl.Display;

public class MainMenuScreen extends MultiPanelScreen implements AnimatedScreen {
    /**
     * Created with the screen and stopped in onClose3; refresh starts it only when it is not
     * already playing, so repeated refreshes do not restart the track.
     */
    private final SoundInstance menuMusic = new StreamingSound(SoundEvent.MAIN_MENU_THEME.getPath(), this.client.getSoundHandler());
    public long startTime;
    public PopupScreen popup = null;
    public int selectedIndex;
    public float scrollOffset;
    public float uiScale = 1.0F;
    /**
     * Non-null while a confirm dialog is showing; set through onEvent and cleared by onClose.
     */
    private ConfirmDialog activeDialog;
    private String adapterWarning;

    public MainMenuScreen() {
        // Escape does not close this menu, and any current server connection is dropped as soon as
        // the screen is created.
        this.closeOnEscape = false;
        ConnectionManager.getInstance().disconnect();
        DiscordPresence.stateText = "В меню";
    }

    @Override
    public void refresh() {
        super.refresh();
        MetrocraftMod.instance.resetPlayerData();
        this.buildButtons();
        if (this.activeDialog != null) {
            this.activeDialog.refresh();
        }

        if (!this.menuMusic.isPlaying()) {
            this.menuMusic.start();
        }

        // Warn about graphics adapters other than NVIDIA.
        String video = Display.getAdapter();
        // A null adapter, or one whose name contains NVIDIA, sets no warning. ATI or AMD gives the
        // AMD text, Intel gives the Intel text, and any other adapter gives the unknown text.
        if (video != null && !video.contains("NVIDIA")) {
            if (!video.contains("ATI") && !video.contains("AMD")) {
                if (video.contains("Intel")) {
                    this.adapterWarning = Translations.translate("mainMenu.unstableGraphicsCard.Intel");
                } else {
                    this.adapterWarning = Translations.translate("mainMenu.unstableGraphicsCard.unknown");
                }
            } else {
                this.adapterWarning = Translations.translate("mainMenu.unstableGraphicsCard.AMD");
            }
        }
    }

    private void buildButtons() {
        // Clearing first keeps repeated refreshes from stacking duplicate buttons. Positions are
        // layout coordinates converted by ScreenScale: play at (760, 977), site and settings on
        // that row at x 540 and 1180, then news and exit below them at y 1021.
        this.buttons.clear();
        float x = 760.0F;
        float y = 977.0F;
        // Button ids are the keys onButtonClicked switches on: -5 play, -1 settings, -4 site, -299
        // news, -2 exit.
        TextButton2 playButton = new TextButton2(-5, ScreenScale.toScreenX(x), ScreenScale.toScreenY(y), ScreenScale.toScreenSize(400.0F), ScreenScale.toScreenSize(83.0F), "ВОЙТИ В ИГРУ", ColorPalette.ORANGE_FAINT_2, ColorPalette.BLACK_SOFT, ColorPalette.ORANGE_ALT, ScreenScale.toScreenSize(50.0F), 2.0F, "BenderBold", 38.0F);
        this.buttons.add(playButton);
        x = 1180.0F;
        float w = 200.0F;
        float h = 39.0F;
        IconButton iconButton = new IconButton(-1, ScreenScale.toScreenX(x), ScreenScale.toScreenY(y), ScreenScale.toScreenSize(w), ScreenScale.toScreenSize(h), "Настройки", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F), this.textureLoader.loadTexture("./resources/assets/metro/textures/gui/icons/settings.png"));
        this.buttons.add(iconButton);
        x = 540.0F;
        iconButton = new IconButton(-4, ScreenScale.toScreenX(x), ScreenScale.toScreenY(y), ScreenScale.toScreenSize(w), ScreenScale.toScreenSize(h), "Сайт", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F), this.textureLoader.loadTexture("./resources/assets/metro/textures/gui/icons/site.png"));
        this.buttons.add(iconButton);
        y = 1021.0F;
        iconButton = new IconButton(-299, ScreenScale.toScreenX(x), ScreenScale.toScreenY(y), ScreenScale.toScreenSize(w), ScreenScale.toScreenSize(h), "Новости", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10.0F), this.textureLoader.loadTexture("./resources/assets/metro/textures/gui/icons/news.png"));
        this.buttons.add(iconButton);
        iconButton = new IconButton(-2, ScreenScale.toScreenX(1180.0F), ScreenScale.toScreenY(y), ScreenScale.toScreenSize(w), ScreenScale.toScreenSize(h), "Выйти из игры", ColorPalette.DARK_RED_FAINT_2, ColorPalette.BLACK_SOFT, ColorPalette.DARK_RED, ScreenScale.toScreenSize(10.0F), this.textureLoader.loadTexture("./resources/assets/metro/textures/gui/icons/exit.png"));
        this.buttons.add(iconButton);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        VectorDraw.beginFrame();
        super.drawScreen(mouseX, mouseY, partialTicks);
        // The background texture is requested from the loader on every frame and drawn over a 1920
        // by 1080 area, with the mouse position and a 0.03 factor passed along.
        int background = this.textureLoader.loadTexture("./resources/assets/metro/textures/gui/mainmenu/bg.png");
        VectorDraw.drawImageCover(background, 0.0F, 0.0F, 1920.0F, 1080.0F, (float)mouseX, (float)mouseY, 0.03F);
        for (Widget guiEvent : this.buttons) {
            ((TextButton2)guiEvent).handleMouse(mouseX, mouseY);
        }

        if (this.adapterWarning != null && !this.adapterWarning.isEmpty()) {
            VectorDraw.drawTextBoxed("BenderBold", this.adapterWarning, ScreenScale.toScreenSize(10.0F), ScreenScale.toScreenSize(10.0F), 750.0F, 18.0F, ColorPalette.WHITE_OPAQUE);
        }

        this.updateActivePanel(mouseX, mouseY, partialTicks);
        VectorDraw.setTextAlignMiddleCenter();
        int p_x = (int) ScreenScale.centerX;
        float p_y = ScreenScale.toScreenSize(25.0F);
        float scale = 24.0F;
        VectorDraw.drawTextShadow("BenderBold", "Закрытое Бета Тестирование. Текущая версия игры не отображает финального качества", (float)p_x, p_y, scale, ColorPalette.WHITE_OPAQUE);
        VectorDraw.setTextAlignMiddleLeft();
        this.updateOverlay(mouseX, mouseY, partialTicks);
        // The dialog comes last, after a black fill at 0.75 over the whole screen, so it sits
        // above every other element.
        if (this.activeDialog != null) {
            VectorDraw.fillRect(ScreenScale.toScreenSize(0.0F), ScreenScale.toScreenSize(0.0F), (float)ScreenScale.screenWidth, (float)ScreenScale.screenHeight, ColorPalette.BLACK, 0.75F);
            this.activeDialog.drawScreen(mouseX, mouseY, partialTicks);
        }

        // Closes the frame opened by beginFrame at the top; every vector drawing in this method
        // falls between the two calls.
        VectorDraw.endFrame();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
    }

    @Override
    public void onButtonClicked(Widget button) {
        super.onButtonClicked(button);
        if (button.id < 0) {
            switch (button.id) {
                case -299:
                    Desktop desktop = Desktop.getDesktop();

                    // A failure inside the try only prints a stack trace and leaves the menu open.
                    try {
                        URI oURL = new URI("https://community.example/news");
                        desktop.browse(oURL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -7:
                    this.client.displayScreen(new SettingsScreen(this));
                    break;
                case -5:
                    // The pending-connect flag is set before connecting; a new MainMenuScreen and
                    // a server entry built from ServerConfig's address are passed to connect.
                    Resolution.pendingConnect = true;
                    ConnectionManager.getInstance().connect(new MainMenuScreen(), new ServerEntry("metro", ServerConfig.getAddress()));
                    break;
                case -4:
                    Desktop desktop1 = Desktop.getDesktop();

                    try {
                        URI oURL = new URI("https://game-site.example");
                        desktop1.browse(oURL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -2:
                    // onEvent stores the new dialog in activeDialog, so the refresh on the next
                    // line acts on it; from then on, mouse clicks go only to the dialog.
                    this.onEvent(new ConfirmDialog(this, "ПОДТВЕДИТЕ ДЕЙСТВИЕ", "Подтвердите действие, чтобы выйти из игры", "Подтвердить", "Отмена", 0.0F, 0.0F, ColorPalette.ORANGE_FAINT_2));
                    this.activeDialog.refresh();
                    break;
                case -1:
                    this.setOverlay(new SettingsMenu2(this));
            }
        }

    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        super.keyTyped(typedChar, keyCode);
    }

    @Override
    public void mouseClicked(int x, int y, int button) {
        // While a dialog is open it takes every click, so buttons underneath cannot be pressed.
        if (this.activeDialog != null) {
            this.activeDialog.mouseClicked(x, y, button);
        } else {
            super.mouseClicked(x, y, button);
        }

    }

    @Override
    public void onClose3() {
        super.onClose3();
        this.menuMusic.stop();
    }

    @Override
    public void onOpen() {
        this.client.shutdown();
    }

    @Override
    public void onClose() {
        // Clearing the dialog removes the dim layer and hands clicks back to the menu.
        this.activeDialog = null;
    }

    @Override
    public float getProgress() {
        return this.progress;
    }

    @Override
    public void onEvent(ConfirmDialog dialog) {
        this.activeDialog = dialog;
    }
}
