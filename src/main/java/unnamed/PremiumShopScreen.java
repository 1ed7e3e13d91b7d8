/*
 * Shows a fixed premium promotion page and a grid of compact purchase cards built from the static
 * premiumItems list. initGui rebuilds the cards and requests the balance. drawScreen draws the
 * background, logos, offer badge and three bonus panels, then the cards, then any open dialog over
 * a dimmed overlay. Keys and clicks go to an open dialog first, and cards are blocked while one is
 * shown. Selecting a card stores its index and opens a ConfirmDialog; onOpen then sends the
 * purchase request and shows the reply in a MessageDialog.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.List;

import org.lwjglx.input.Keyboard;

import unnamed.GuiUtil.TextAlign;

public class PremiumShopScreen extends BaseScreen implements AnimatedScreen, ActionHandler {
    /**
     * Static and shared by all instances; an empty list leaves the card grid empty.
     */
    public static List<BasicItem2> premiumItems = new ArrayList<>();

    private final float headerWidth = 266;
    private final float headerHeight = 58;

    private ConfirmDialog confirmDialog;
    private MessageDialog messageDialog;

    /**
     * Holds -1 until a card is selected; onOpen sends it with SessionUpdatePacket.
     */
    private int selectedItemId = -1;

    public PremiumShopScreen(float progress) {
        super(progress);
    }

    @Override
    public void initGui() {
        super.initGui();

        buttonList.clear();

        rebuildItems();

        if (messageDialog != null) {
            messageDialog.init();
        }

        if (confirmDialog != null) {
            confirmDialog.init();
        }
    }

    /**
     * Cards are 420×100 with a 10 gap, starting at (320, 656).
     */
    private void rebuildItems() {
        float width = 420;
        float height = 100;
        float px = 320;
        float py = 656;

        if (!premiumItems.isEmpty()) {
            for (BasicItem2 item : premiumItems) {
                CompactBundleCard bundleCard = new CompactBundleCard(ScreenScale.toScreenX(px), ScreenScale.toScreenY(py), ScreenScale.toScreenSize(width), ScreenScale.toScreenSize(height), item, client.getTextureCache().loadTexture(TexturePaths.getShopItemIcon(item.resolveModel(client.player))));
                buttonList.add(bundleCard);

                px += width + 10;
                // The row wraps after any item whose own getIndex() is a multiple of 3, not after
                // every third item in the list. Example: indices 1, 2, 3 fill one row and index 4
                // starts the next.
                if (item.getIndex() % 3 == 0) {
                    px = 320;
                    py += height + 10;
                }
            }
        }

        // Balance arrives asynchronously and is only stored in ShopData.balance.
        GameClient.instance.getNetworkHub().send(new IntResponsePacket()).thenAccept(response -> ShopData.balance = response);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float progress) {
        VectorDraw.beginFrame();

        // Decorations are drawn after super.drawScreen and before renderSuper, so the cards appear
        // on top of them.
        super.drawScreen(mouseX, mouseY, progress);

        /* Render Premium background */
        VectorDraw.drawImageAt(resources.loadTexture("./resources/assets/metro/textures/gui/escmenu/shop/premiumBg.png"),
                ScreenScale.toScreenX(280),
                ScreenScale.toScreenY(127),
                ScreenScale.toScreenSize(1361),
                ScreenScale.toScreenSize(779));

        /* Render main logo */
        VectorDraw.drawImageAt(resources.loadTexture("./resources/assets/metro/logo.png"),
                ScreenScale.toScreenX(761),
                ScreenScale.toScreenY(167),
                ScreenScale.toScreenSize(399),
                ScreenScale.toScreenSize(70));

        /* Render Premium logo */
        float premiumLogoX = 955;
        // The two premium icons sit 117 to the left and 101 to the right of premiumLogoX, around
        // the centered "PREMIUM" label.
        float premiumLogoY = 261;
        VectorDraw.drawImageAt(resources.loadTexture("./resources/assets/metro/textures/gui/icons/premium.png"),
                ScreenScale.toScreenX(premiumLogoX - 117),
                ScreenScale.toScreenY(premiumLogoY - 15),
                ScreenScale.toScreenSize(30),
                ScreenScale.toScreenSize(30));

        VectorDraw.drawImageAt(resources.loadTexture("./resources/assets/metro/textures/gui/icons/premium.png"),
                ScreenScale.toScreenX(premiumLogoX + 101),
                ScreenScale.toScreenY(premiumLogoY - 15),
                ScreenScale.toScreenSize(30),
                ScreenScale.toScreenSize(30));

        VectorDraw.drawTextLine("BenderBold", "PREMIUM", ScreenScale.toScreenX(premiumLogoX + 6), ScreenScale.toScreenY(premiumLogoY + 1), 40, ColorPalette.AMBER, TextAlign.CENTERED);

        /* Render offer text block */
        String premiumText = "ПРЕМИУМ АКТИВЕН ЕЩЕ 12 ДНЕЙ";
        // The badge width follows the measured text: the rect starts half the text width left of x
        // 954.5 and is the text width plus 10 wide.
        float textWidth = VectorDraw.measureTextWidth("BenderBold", premiumText, 16);
        VectorDraw.fillRect(ScreenScale.toScreenX(954.5f) - textWidth / 2, ScreenScale.toScreenY(303), ScreenScale.toScreenSize(10) + textWidth, ScreenScale.toScreenSize(24), 8716153, 1);
        VectorDraw.drawTextLine("BenderBold", premiumText, ScreenScale.toScreenX(959.5f), ScreenScale.toScreenY(316), 16, 1381653, TextAlign.CENTERED);

        /* Render bonus icons */
        VectorDraw.drawImageAt(resources.loadTexture("./resources/assets/metro/textures/gui/icons/storageBoost.png"),
                ScreenScale.toScreenX(393), ScreenScale.toScreenY(421), ScreenScale.toScreenSize(284), ScreenScale.toScreenSize(64));

        VectorDraw.drawImageAt(resources.loadTexture("./resources/assets/metro/textures/gui/icons/actionsBoost.png"),
                ScreenScale.toScreenX(818), ScreenScale.toScreenY(421), ScreenScale.toScreenSize(284), ScreenScale.toScreenSize(64));

        VectorDraw.drawImageAt(resources.loadTexture("./resources/assets/metro/textures/gui/icons/expBoost.png"),
                ScreenScale.toScreenX(1243), ScreenScale.toScreenY(421), ScreenScale.toScreenSize(284), ScreenScale.toScreenSize(64));
        
        /* Render bonus info text */
        VectorDraw.drawTextLineShadowed("BenderBold", "Расширенное хранилище", ScreenScale.toScreenX(534), ScreenScale.toScreenY(505), 24, ColorPalette.AMBER, ColorPalette.TEXT_SHADOW, 2, TextAlign.CENTERED);
        VectorDraw.drawTextBoxedShadow("Bender", "2 дополнительные полки в личном хранилище", ScreenScale.toScreenX(356), ScreenScale.toScreenY(541), 350, 18, ColorPalette.WHITE_OPAQUE, TextAlign.CENTERED);

        VectorDraw.drawTextLineShadowed("BenderBold", "Больше лута с активностей", ScreenScale.toScreenX(959), ScreenScale.toScreenY(505), 24, ColorPalette.AMBER, ColorPalette.TEXT_SHADOW, 2, TextAlign.CENTERED);
        VectorDraw.drawTextBoxedShadow("Bender", "Получайте на 15% больше лута с любых активностей", ScreenScale.toScreenX(771), ScreenScale.toScreenY(541), 375, 18, ColorPalette.WHITE_OPAQUE, TextAlign.CENTERED);

        VectorDraw.drawTextLineShadowed("BenderBold", "Больше опыта с активностей", ScreenScale.toScreenX(1384), ScreenScale.toScreenY(505), 24, ColorPalette.AMBER, ColorPalette.TEXT_SHADOW, 2, TextAlign.CENTERED);
        VectorDraw.drawTextBoxedShadow("Bender", "Получайте на 30% больше опыта с любых активностей", ScreenScale.toScreenX(1196), ScreenScale.toScreenY(541), 375, 18, ColorPalette.WHITE_OPAQUE, TextAlign.CENTERED);

        // Cards are drawn after the promotional art so they stay on top.
        renderSuper(mouseX, mouseY, progress);

        // All cards ignore interaction while either dialog is open.
        for (Widget widget : buttonList) {
            widget.setBlocked(confirmDialog != null || messageDialog != null);
        }

        // Each open dialog is drawn above a black overlay at 0.75 alpha over the panel area; the
        // confirm dialog is drawn last, so it ends up on top.
        if (messageDialog != null) {
            VectorDraw.fillRect(ScreenScale.toScreenX(278), ScreenScale.toScreenY(125), ScreenScale.toScreenSize(1363), ScreenScale.toScreenSize(783), 0, 0.75f);

            messageDialog.render(mouseX, mouseY, progress);
        }

        if (confirmDialog != null) {
            VectorDraw.fillRect(ScreenScale.toScreenX(278), ScreenScale.toScreenY(125), ScreenScale.toScreenSize(1363), ScreenScale.toScreenSize(783), 0, 0.75f);

            confirmDialog.render(mouseX, mouseY, progress);
        }

        VectorDraw.endFrame();
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        // The confirm dialog gets keys first, then the message dialog; Escape returns to the game
        // menu only when neither is open.
        if (confirmDialog != null) {
            confirmDialog.keyTyped(typedChar, keyCode);
            return;
        }

        if (messageDialog != null) {
            messageDialog.keyTyped(typedChar, keyCode);
            return;
        }

        if (keyCode == Keyboard.KEY_ESCAPE) {
            client.displayScreen(new GameMenuScreen());
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (confirmDialog != null) {
            confirmDialog.mouseClicked(mouseX, mouseY, mouseButton);
            return;
        }

        if (messageDialog != null) {
            messageDialog.mouseClicked(mouseX, mouseY, mouseButton);
            return;
        }

        // There is no scroll clipping on this page, so clicks pass straight to the cards.
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void onItemSelected(Widget widget) {
        if (widget instanceof CompactBundleCard) {
            CompactBundleCard bundleCard = (CompactBundleCard)widget;

            // The index is stored before the dialog is built, so the later purchase request uses
            // this card.
            selectedItemId = bundleCard.getItem().getIndex();
            onEvent(new ConfirmDialog(this, "ПОДТВЕРДИТЕ ДЕЙСТВИЕ", "При подтверждении со счета будет списано " + bundleCard.getPrice() + " руб.\n\n" +
                                   "После чего следующий предмет будет отправлен" + " вам на почту:\n\n" + bundleCard.getName().replace("\n", " ") + (!bundleCard.getItem().isModelBound() ? " (Передаваемый)" : " (Персональный)"), "Подтвердить", "Отменить", 0, 0, ColorPalette.ORANGE_FAINT_2));
            // onEvent sets confirmDialog just before this call, so it is not null here.
            confirmDialog.init();
        }
    }

    /**
     * Closes the confirm dialog and sends selectedItemId. Only a reply whose text matches the
     * success key, ignoring case, gets the success title and green color; every reply text is
     * translated into the dialog body.
     */
    @Override
    public void onOpen() {
        confirmDialog = null;
        GameClient.instance.getNetworkHub().send(new SessionUpdatePacket(selectedItemId)).thenAccept(response -> {
            String message = "Товар успешно приобретен";
            int color = ColorPalette.LIME_FAINT;

            if (!response.getText().equalsIgnoreCase("shop.successfullyBuyBundle")) {
                message = "Ошибка";
                color = ColorPalette.DARK_RED_FAINT_2;
            }

            onEnd(new MessageDialog(this, message, Translations.translate(response.getText()), "Ок", 0, 0, color));
        });
    }

    @Override
    public void onClose() {
        confirmDialog = null;
    }

    @Override
    public float getProgress() {
        return progress;
    }

    @Override
    public void onEvent(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onBegin(Widget widget) {
        // Clears the message dialog, so input and cards work again.
        messageDialog = null;
    }

    @Override
    public void onEnd(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }
}
