/*
 * Shows the bundle shop: two tab buttons switch between a personal and a transferable column of
 * bundle cards built from the static bundles list, and clicking a card opens a confirmation
 * dialog. onOpen sends a purchase request for the selected id and shows the reply in a message
 * dialog. refresh rebuilds all widgets and always starts on the personal tab. While either dialog
 * field is set, drawing blocks the cards and input goes to the confirm dialog first, then the
 * result dialog. onEvent, onEnd, onBegin, onOpen and onClose are the only places those fields
 * change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BundleShopScreen extends BaseScreen implements AnimatedScreen, ActionHandler {

    private final float cardWidth = 266F;
    private final float topMargin = 58F;
    private final List<Widget> personalCards = new ArrayList<>();
    private final List<Widget> transferableCards = new ArrayList<>();
    /**
     * Read on every rebuild; this screen only iterates it, so the cards reflect whatever the list
     * holds at refresh time.
     */
    public static List<FrameSet> bundles = new ArrayList<>();
    private ConfirmDialog confirmDialog;
    private MessageDialog resultDialog;
    private boolean showTransferable;
    /**
     * Id of the last clicked card, sent with the purchase request; it stays -1 until a card is
     * clicked.
     */
    private int selectedId = -1;

    public BundleShopScreen(float aspectRatio) {
        super(aspectRatio);
    }

    @Override
    public void refresh() {
        // Clearing all three lists before buildCards keeps cards from piling up across refreshes;
        // open dialogs are refreshed as well.
        super.refresh();
        buttons.clear();
        personalCards.clear();
        transferableCards.clear();
        buildCards();
        if (resultDialog != null) {
            resultDialog.refresh();
        }
        if (confirmDialog != null) {
            confirmDialog.refresh();
        }
    }

    private void buildCards() {
        // Layout values are design units converted by ScreenScale; each card is 330 wide and 723
        // tall, and sits 8 apart from the next.
        float spacing = 330F;
        float h = 723F;
        float y = 116F;
        // Every rebuild returns to the personal tab, matching the cards added to buttons below.
        showTransferable = false;

        IconButton bundleBtn = new IconButton(0, ScreenScale.toScreenX(cardWidth+22), ScreenScale.toScreenY(135F), ScreenScale.toScreenSize(668), ScreenScale.toScreenSize(32), "Персональный",
                ColorPalette.SILVER_FAINT, ColorPalette.CHARCOAL, ColorPalette.ORANGE_ALT, ScreenScale.toScreenSize(5F),
                resources.loadTexture("./resources/assets/metro/textures/gui/icons/personal.png"));
        // The enabled checks read showTransferable at call time, so flipping the field in
        // onCardClick updates both tabs without rebuilding them.
        bundleBtn.setEnabledCheck(btn -> !showTransferable);
        buttons.add(bundleBtn);

        IconButton personalBtn = new IconButton(1, ScreenScale.toScreenX(cardWidth+698F), ScreenScale.toScreenY(135F), ScreenScale.toScreenSize(668), ScreenScale.toScreenSize(32), "Передаваемый",
                ColorPalette.SILVER_FAINT, ColorPalette.CHARCOAL, ColorPalette.SILVER, ScreenScale.toScreenSize(5F),
                resources.loadTexture("./resources/assets/metro/textures/gui/icons/transferable.png"));
        personalBtn.setEnabledCheck(btn -> showTransferable);
        buttons.add(personalBtn);

        // card column follows the bundle id: transferable ids start at 5, personal ids at 1
        for (FrameSet b : bundles) {
            if (!b.isLooping()) {
                transferableCards.add(new BundleCard(ScreenScale.toScreenX(cardWidth+22F + ((spacing+8) * (b.getId() - 5))), ScreenScale.toScreenY(topMargin + y),
                        ScreenScale.toScreenSize(spacing), ScreenScale.toScreenSize(h),
                        b,
                        ColorPalette.itemTypeColor(b),
                        resources.loadTexture(TexturePaths.getBundleIcon(b.getId())).intValue(),
                        resources.loadTexture(TexturePaths.getBundleBackground(b.getId())).intValue()));
            } else {
                personalCards.add(new BundleCard(ScreenScale.toScreenX(cardWidth+22F + ((spacing+8) * (b.getId() - 1))), ScreenScale.toScreenY(topMargin + y),
                        ScreenScale.toScreenSize(spacing), ScreenScale.toScreenSize(h),
                        b,
                        ColorPalette.itemTypeColor(b),
                        resources.loadTexture(TexturePaths.getBundleIcon(b.getId())).intValue(),
                        resources.loadTexture(TexturePaths.getBundleBackground(b.getId())).intValue()));
            }
        }

        // Only the personal cards join buttons here; the transferable list waits for the tab with
        // id 1.
        buttons.addAll(personalCards);

        // The balance is fetched asynchronously, and the callback writes ShopData.balance when the
        // reply arrives.
        MetrocraftMod.instance.getNetworkHub()
                .requestAsync(new IntResponsePacket())
                .thenAccept(value -> ShopData.balance = value);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float renderTickTime) {
        VectorDraw.beginFrame();
        super.drawScreen(mouseX, mouseY, renderTickTime);

        renderSuper(mouseX, mouseY, renderTickTime);

        // Every widget is blocked while any dialog is open, and item tooltips are drawn only for
        // unblocked cards.
        for (Widget bt : buttons) {
            bt.setBlocked(confirmDialog != null || resultDialog != null);

            if (bt instanceof BundleCard r) {
                for (ItemSlot3 s : r.getItems()) {
                    if (s.isHovered(mouseX, mouseY) && !bt.blocked) {
                        s.drawTooltip(mouseX, mouseY);
                    }
                }
            }
        }

        // Each open dialog gets a 75% black veil over the content area; the confirm dialog is
        // drawn after the result dialog, so it ends up on top.
        if (resultDialog != null) {
            VectorDraw.fillRect(ScreenScale.toScreenX(278F), ScreenScale.toScreenY(topMargin + 67F), ScreenScale.toScreenSize(1363F), ScreenScale.toScreenSize(783F), 0, 0.75F);
            resultDialog.drawScreen(mouseX, mouseY, renderTickTime);
        }

        if (confirmDialog != null) {
            VectorDraw.fillRect(ScreenScale.toScreenX(278F), ScreenScale.toScreenY(topMargin + 67F), ScreenScale.toScreenSize(1363F), ScreenScale.toScreenSize(783F), 0, 0.75F);
            confirmDialog.drawScreen(mouseX, mouseY, renderTickTime);
        }
        VectorDraw.endFrame();
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        // Keys go to the confirm dialog first, then the result dialog, so Escape only leaves the
        // shop when neither is open.
        if (confirmDialog != null) {
            confirmDialog.keyTyped(typedChar, keyCode);
        } else if (resultDialog != null) {
            resultDialog.keyTyped(typedChar, keyCode);
        } else {
            // 1 is the Escape key code
            if (keyCode == 1) {
                game.displayScreen(new GameMenuScreen());
            }
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Clicks follow the same priority as keyTyped: the screen's own widgets receive them only
        // when no dialog is open.
        if (confirmDialog != null) {
            confirmDialog.mouseClicked(mouseX, mouseY, mouseButton);
        } else if (resultDialog != null) {
            resultDialog.mouseClicked(mouseX, mouseY, mouseButton);
        } else {
            super.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    public void onCardClick(Widget cr) {
        if (cr instanceof BundleCard r) {
            // selectedId is stored before the dialog opens so the later purchase request uses this
            // card's id; onEvent must set confirmDialog before refresh is called on it.
            selectedId = r.id;
            onEvent(new ConfirmDialog(this, "ПОДТВЕРДИТЕ ДЕЙСТВИЕ",
                    "При подтверждении со счета будет списано " + r.getBasePrice() + " руб.\n\n" +
                            "После чего следующий набор будет отправлен вам на почту:\n\n" +
                            r.getName().replace("\n", " ") + (showTransferable ? " (Передаваемый)" : " (Персональный)"),
                    "Подтвердить", "Отменить", 0F, 0F,
                    ColorPalette.SILVER_FAINT));
            confirmDialog.refresh();
        } else if (cr.id == 0) {
            // Both lists are removed before one is added, so a repeated click on the same tab
            // never leaves duplicate cards in buttons.
            showTransferable = false;
            buttons.removeAll(transferableCards);
            buttons.removeAll(personalCards);
            buttons.addAll(personalCards);
        } else if (cr.id == 1) {
            showTransferable = true;
            buttons.removeAll(transferableCards);
            buttons.removeAll(personalCards);
            buttons.addAll(transferableCards);
        }
    }

    @Override
    public void onOpen() {
        // The confirm dialog is cleared at once; the result dialog appears only when the async
        // reply arrives.
        confirmDialog = null;

        MetrocraftMod.instance.getNetworkHub().requestAsync(new SessionRequestPacket(selectedId)).thenAccept(response -> {
            String message = "Товар успешно приобретен";
            int textColor = ColorPalette.LIME_FAINT;

            // Any reply text other than the success key, compared ignoring case, gets the error
            // title and dark red colour; the text itself is translated and shown in both cases.
            if (!response.getText().equalsIgnoreCase("shop.successfullyBuyBundle")) {
                message = "Ошибка";
                textColor = ColorPalette.DARK_RED_FAINT_2;
            }
            onEnd(new MessageDialog(this, message, Translations.translate(response.getText()), "Ок", 0F, 0F, textColor));
        });
    }

    @Override
    public void onClose() {
        confirmDialog = null;
    }

    @Override
    public float getProgress() {
        // Reports the aspect ratio given to the constructor.
        return aspectRatio;
    }

    @Override
    public void onEvent(ConfirmDialog r) {
        confirmDialog = r;
    }

    @Override
    public void onBegin(Widget cr) {
        // Clearing resultDialog returns input and drawing to the cards.
        resultDialog = null;
    }

    @Override
    public void onEnd(MessageDialog ov) {
        resultDialog = ov;
    }
}
