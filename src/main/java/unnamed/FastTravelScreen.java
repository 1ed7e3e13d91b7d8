/*
 * Fast travel map screen: it shows the waypoints of the current layer as buttons, highlights the
 * one under the cursor with a tooltip, and lets the player confirm a trip. Clicking an enabled
 * waypoint opens a confirm dialog and stores the target; onOpen then sends a WaypointTravelPacket
 * and either closes the screen on success or shows an error dialog with the server's message. The
 * dialogs and the visible button list are static, so every instance shares them. While a dialog is
 * set it draws over a dimmed map and takes the clicks.
 */
package unnamed;


import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.List;

public class FastTravelScreen extends MetroMapScreen implements AnimatedScreen, ActionHandler {

    private final FastTravelData fastTravelData;
    public static List<WaypointButton> visiblePoints;
    /**
     * Set while the player is asked to confirm; the travel reply and onClose reset it to null.
     */
    public static ConfirmDialog confirmDialog;
    /**
     * Holds the failure message from a travel reply until onBegin clears it.
     */
    public static MessageDialog errorDialog;
    private final List<Waypoint> waypointList;
    /**
     * Waypoint from the last click, sent by onOpen.
     */
    private Waypoint pendingTarget;

    public FastTravelScreen() {
        this.fastTravelData = (FastTravelData) ClientManagers.FAST_TRAVEL.getHandler();
        this.waypointList = new ArrayList<>();
    }

    @Override
    public void reloadStations() {
        // The base reload runs first, then the waypoints are copied from the shared data, so this
        // screen works on a snapshot.
        super.reloadStations();
        this.waypointList.clear();
        this.waypointList.addAll(this.fastTravelData.getWaypoints());
        // Cleared before refilling, since the static list would otherwise keep buttons from an
        // earlier reload or screen.
        visiblePoints.clear();
        for(Waypoint waypoint : waypointList) {
            // Ids start at 5 because 0 to 4 are taken by the close, zoom and layer buttons handled
            // in actionPerformed.
            WaypointButton btn = new WaypointButton(5 + waypoint.getId(), ScreenScale.toScreenSize(12), waypoint);
            // A point is clickable only if the location type named by its icon allows the current
            // player mode, which ClanRegionData.setConfig derives from the faction.
            btn.enabled = LocationType.valueOf(btn.getWaypoint().getIconName()).isAllowedFor(MetrocraftMod.instance.getPlayerData().getMode());
            // only the points of the layer currently shown are listed
            if(underground && waypoint.getType().equals(ZoneType.UNDEGROUND.name))
                visiblePoints.add(btn);
            else if(!underground && waypoint.getType().equals(ZoneType.SURFACE.name))
                visiblePoints.add(btn);
        }
        widgets.addAll(visiblePoints);
        // Dialogs that survive a reload get their layout rebuilt as well.
        if(errorDialog != null) {
            errorDialog.initGui();
        }
        if(confirmDialog != null) {
            confirmDialog.initGui();
        }
    }

    @Override
    public void updateHoveredStation(int mouseX, int mouseY) {
        for(WaypointButton btn : visiblePoints) {
            // World X/Z map to a screen point rounded to whole pixels; the button then draws
            // around the origin of the translated frame.
            float x = Math.round(MapRenderer.worldToScreen(btn.getWaypoint().getX(), btn.getWaypoint().getZ())[0]);
            float y = Math.round(MapRenderer.worldToScreen(btn.getWaypoint().getX(), btn.getWaypoint().getZ())[1]);
            VectorDraw.save();
            VectorDraw.translate(x, y);
            btn.render(gameContext, lastMouseX, lastMouseY);
            VectorDraw.restore();
            // Hover is frozen while a dialog is open; otherwise a button is highlighted when the
            // cursor lies closer than its radius to the button's centre.
            if(confirmDialog == null && errorDialog == null)
                btn.setHighlighted(MapRenderer.distanceTo(x, y, mouseX, mouseY) < btn.getRadius());
        }
    }

    @Override
    public void drawOverlay(int mouseX, int mouseY) {
        if(confirmDialog != null || errorDialog != null) return;
        for(WaypointButton btn : visiblePoints) {
            // Only the first highlighted button shows a tooltip; renderTooltip returns true, which
            // stops the rest.
            if(btn.isHighlighted() && !hoverFound) {
                hoverFound = btn.renderTooltip(mouseX, mouseY, 275.0f, fastTravelData.getScale());
            }
        }
        super.drawOverlay(mouseX, mouseY);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        VectorDraw.beginFrame();

        super.drawScreen(mouseX, mouseY, partialTicks);
        // The balance label is drawn after the map so it sits on top.
        WidgetRenderer.drawIconLabel(this.textureLoader.loadTexture("./resources/assets/metro/textures/gui/icons/money.png"), ScreenScale.toScreenSize(20.0f), ScreenScale.toScreenBottom(427), ScreenScale.toScreenSize(250), ScreenScale.toScreenSize(36), ClientUtils.formatThousands(MetrocraftMod.instance.getPlayerData().getSelected()) + " а.п.", ColorPalette.CHARCOAL, ColorPalette.WHITE_OPAQUE);

        // The error dialog wins if both are set; the screen is dimmed with black at 0.75 alpha
        // before the dialog draws.
        if (FastTravelScreen.errorDialog != null) {
            VectorDraw.fillRect(ScreenScale.toScreenSize(0.0f), ScreenScale.toScreenSize(0.0f), ScreenScale.screenWidth, ScreenScale.screenHeight, 0, 0.75f);
            FastTravelScreen.errorDialog.draw(mouseX, mouseY, partialTicks);
        } else if (FastTravelScreen.confirmDialog != null) {
            VectorDraw.fillRect(ScreenScale.toScreenSize(0.0f), ScreenScale.toScreenSize(0.0f), ScreenScale.screenWidth, ScreenScale.screenHeight, 0, 0.75f);
            FastTravelScreen.confirmDialog.draw(mouseX, mouseY, partialTicks);
        }

        VectorDraw.endFrame();
    }

    @Override
    public void actionPerformed(Widget btn) {
        // Waypoint clicks skip the id switch; they only open the confirm dialog and remember the
        // target.
        if(btn instanceof WaypointButton){
            onEvent(new ConfirmDialog(this, "Подтвердите перемещение", "При подтверждении вы будете перемещены на выбранную точку", "Подтвердить", "Отменить",
                    0, 0, ColorPalette.ORANGE_FAINT_2));
            this.pendingTarget = ((WaypointButton)btn).getWaypoint();
            return;
        }

        switch(btn.id) {
            case 0: {
                this.gameContext.displayScreen(null);
                this.gameContext.updateScreen();
                break;
            }
            case 1: {
                // Zoom steps only when no zoom animation runs, and only inside levels -2 to 1;
                // e.g. at -2 further zoom-in clicks are ignored.
                if (zoomAnimTicks == 0 && zoomLevel > -2) {
                    zoomIn();
                }
                break;
            }
            case 2: {
                if (zoomAnimTicks == 0 && zoomLevel < 1) {
                    zoomOut();
                }
                break;
            }
            case 3: {
                underground = false;
                updateMapOffsets();
                break;
            }
            case 4: {
                underground = true;
                updateMapOffsets();
                break;
            }
            case 1000: {
                // Each toggle flips the stored setting from the toggle's current state, then syncs
                // the toggle to the new value.
                gameContext.gameSettings.enableCargoWaypoint = !caravanMarkToggle.isEnabled();
                caravanMarkToggle.setEnabled(gameContext.gameSettings.enableCargoWaypoint);
                break;
            }
            case 1001: {
                gameContext.gameSettings.enableDungeonWaypoint = !dungeonMarkToggle.isEnabled();
                dungeonMarkToggle.setEnabled(gameContext.gameSettings.enableDungeonWaypoint);
                break;
            }
            case 1002: {
                gameContext.gameSettings.enableOutpostWaypoint = !outpostMarkToggle.isEnabled();
                outpostMarkToggle.setEnabled(gameContext.gameSettings.enableOutpostWaypoint);
                break;
            }
            case 1003: {
                gameContext.gameSettings.enableQuestWaypoint = !questMarkToggle.isEnabled();
                questMarkToggle.setEnabled(gameContext.gameSettings.enableQuestWaypoint);
                break;
            }
            case 1004: {
                gameContext.gameSettings.enableTransitionWaypoint = !transitionMarkToggle.isEnabled();
                transitionMarkToggle.setEnabled(gameContext.gameSettings.enableTransitionWaypoint);
                break;
            }
        }
    }

    @Override
    public void onOpen() {
        // Sends the stored target's id; the callback runs later with the server's reply.
        GameClient.getInstance().getNetwork().getChannel().sendPacket(
                new WaypointTravelPacket(this.pendingTarget).withCallback((Callback) response -> {
                    // Any message containing "success" counts as success; any other message is
                    // translated and shown in an error dialog.
                    if(response.getString("message").contains("success")) {
                        confirmDialog = null;
                        gameContext.displayScreen(null);
                    } else {
                        confirmDialog = null;
                        onEnd(new MessageDialog(this, "Ошибка!", Translations.translate(response.getString("message")), "Ок",
                                0, 0, ColorPalette.DARK_RED_FAINT_2));
                    }
                })
        );
    }

    @Override
    public void onClose() {
        // Dropping the dialog cancels the trip; pendingTarget is kept but is sent only from
        // onOpen.
        confirmDialog = null;
    }

    @Override
    public float getProgress() {
        return 0.0f;
    }

    @Override
    public void onEvent(ConfirmDialog dialog) {
        FastTravelScreen.confirmDialog = dialog;
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // A confirm dialog takes clicks before an error dialog; with neither, clicks reach the map
        // and its buttons.
        if(FastTravelScreen.confirmDialog != null) {
            FastTravelScreen.confirmDialog.mouseClicked(mouseX, mouseY, mouseButton);
        } else if(FastTravelScreen.errorDialog != null) {
            FastTravelScreen.errorDialog.mouseClicked(mouseX, mouseY, mouseButton);
        } else {
            super.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        super.keyTyped(typedChar, keyCode);
    }

    @Override
    public void onBegin(Widget dialog) {
        // Clears the error dialog, returning input to the map.
        FastTravelScreen.errorDialog = null;
    }

    @Override
    public void onEnd(MessageDialog dialog) {
        FastTravelScreen.errorDialog = dialog;
    }

    static {
        FastTravelScreen.visiblePoints = new ArrayList<>();
    }
}
