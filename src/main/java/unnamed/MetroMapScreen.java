/*
 * Full-screen map that pans, zooms, switches between an underground and a surface layer, and draws
 * stations, group members and the local player over it. Viewport bounds, pan, zoom and layer live
 * in static fields so that MapRenderer's coordinate helpers can read them. Each frame, drawScreen
 * refreshes the viewport and zoom, applies drag input, then draws the map, station icons, player
 * markers and legend. The hoverFound flag orders tooltips: player names are resolved before
 * stations, and only the first tooltip to claim a frame is drawn. Zoom is an integer level
 * animated over ZOOM_ANIM_TICKS ticks, and filter toggles write straight into context.filters,
 * which are saved on close.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.lwjglx.input.Mouse;

import ru.cazmusw.GameClient;

public class MetroMapScreen extends MapScreenBase {

    /**
     * Both casts require the handlers to have these types; any other type throws
     * ClassCastException when the screen is constructed.
     */
    private final SafeZoneChecker mapData = (SafeZoneChecker) ClientManagers.MAP.getHandler();
    private final ClanManager groupData = (ClanManager) ClientManagers.GROUP.getHandler();

    /**
     * Number of updateScreen ticks that one zoom step takes to animate.
     */
    public static final int ZOOM_ANIM_TICKS = 6;

    /**
     * Stations of the current layer, kept sorted by descending level by reloadStations;
     * drawStations and the hover and click loops depend on that order.
     */
    public static List<OutpostMarker> stations = new ArrayList<>();
    public static List<Waypoint> factions = new ArrayList<>();

    public static ToggleButton caravanMarkToggle;
    public static ToggleButton outpostMarkToggle;
    public static ToggleButton dungeonMarkToggle;
    public static ToggleButton transitionMarkToggle;
    public static ToggleButton questMarkToggle;

    /**
     * Screen-space viewport, rebuilt every frame by updateViewport. The clip fields hold the part
     * of it the map texture actually covers once applyMapView trims the edges.
     */
    public static int viewWidth;
    public static int viewHeight;
    public static int viewLeft;
    public static int viewRight;
    public static int viewTop;
    public static int viewBottom;
    public static int clipLeft;
    public static int clipRight;
    public static int clipTop;
    public static int clipBottom;

    /**
     * zoomLevel is the integer step and zoom is 2^exponent, where the exponent may be
     * mid-animation. panX/panY are the view centre in map-texture pixels.
     */
    public static int zoomLevel;
    public static boolean underground = true;
    public static float zoom;
    public static float panX;
    public static float panY;

    /**
     * dragState is 0 when no drag is active and 1 once the left button has been pressed over the
     * map; lastMouseX/Y hold the previous cursor position for the drag delta.
     */
    public int dragState;
    public int lastMouseX;
    public int lastMouseY;
    public boolean mouseOverMap;
    public float velocityX;
    public float velocityY;
    /**
     * Pan as it stood after the last drag step. It is restored at the start of each frame so that
     * the velocity offset added afterwards does not accumulate.
     */
    public float prevPanX;
    public float prevPanY;
    public int prevZoomLevel = zoomLevel;
    public float zoomExponent;
    public int zoomAnimTicks;

    /**
     * Added to world X/Z to get map-texture pixels; updateMapOffsets replaces these initial values
     * with per-layer ones.
     */
    public static float worldOffsetX = 1023F;
    public static float worldOffsetY = 508F;

    /**
     * Set once any tooltip is drawn in the current frame; updateViewport clears it at the start of
     * each frame.
     */
    public boolean hoverFound = false;

    /**
     * Picks the starting layer from the player's X position: above −1000 shows the underground
     * map, otherwise the surface.
     */
    public MetroMapScreen() {
        GameClient.getInstance().getSoundManager().play(SoundEvent.MAP_OPEN);
        underground = GameClient.getInstance().player.posX > -1000;
    }

    @Override
    public void initGui() {
        this.fullScreen = true;
        this.textureWidth = 256;
        this.textureHeight = 256;
        super.initGui();

        this.buttonList.clear();

        // The offsets must match the layer before the pan is centred on the player below.
        this.updateMapOffsets();

        if (context.player != null) {
            // Centres the view on the player by converting the player's position to map pixels
            // with the same offset worldToScreen uses.
            MetroMapScreen.panX = (float) context.player.posX + MetroMapScreen.worldOffsetX;
            MetroMapScreen.panY = (float) context.player.posZ + MetroMapScreen.worldOffsetY;
        }

        this.prevPanX = MetroMapScreen.panX;
        this.prevPanY = MetroMapScreen.panY;

        // Button ids 0–4 and toggle ids 1000–1004 are the cases handled in actionPerformed.
        IconButton backBtn = new IconButton(
                0, ScreenScale.toScreenRight(1700 + 30),
                ScreenScale.toScreenSize(20),
                ScreenScale.toScreenSize(157),
                ScreenScale.toScreenSize(32),
                "Закрыть",
                ColorPalette.DARK_RED_FAINT_2, ColorPalette.BLACK_SOFT, ColorPalette.DARK_RED,
                ScreenScale.toScreenSize(10),
                resources.loadTexture("./resources/assets/metro/textures/gui/icons/cross.png"));
        this.buttonList.add(backBtn);

        IconButton filterOffBtn = new IconButton(
                1, ScreenScale.toScreenSize(20),
                ScreenScale.toScreenSize(20),
                ScreenScale.toScreenSize(157),
                ScreenScale.toScreenSize(32),
                "Отдалить",
                ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE,
                ScreenScale.toScreenSize(10),
                resources.loadTexture("./resources/assets/metro/textures/gui/icons/minus.png"));
        this.buttonList.add(filterOffBtn);

        IconButton filterOnBtn = new IconButton(
                2, ScreenScale.toScreenSize(200),
                ScreenScale.toScreenSize(20),
                ScreenScale.toScreenSize(157),
                ScreenScale.toScreenSize(32),
                "Приблизить",
                ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE,
                ScreenScale.toScreenSize(10),
                resources.loadTexture("./resources/assets/metro/textures/gui/icons/plus.png"));
        this.buttonList.add(filterOnBtn);

        TextButton2 surfaceBtn = new TextButton2(3, ScreenScale.toScreenX(676 + 24), ScreenScale.toScreenSize(20), ScreenScale.toScreenSize(250), ScreenScale.toScreenSize(32 + 4), "Поверхность", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
        // Each layer button's check is true while its own layer is the one shown.
        surfaceBtn.setEnabledCheck(widget -> !MetroMapScreen.underground);
        this.buttonList.add(surfaceBtn);

        TextButton2 undergroundBtn = new TextButton2(4, ScreenScale.toScreenX(925 + 24), ScreenScale.toScreenSize(20), ScreenScale.toScreenSize(250), ScreenScale.toScreenSize(32 + 4), "Метро", ColorPalette.WHITE_FAINT_ALT, ColorPalette.BLACK_SOFT, ColorPalette.WHITE_OPAQUE, ScreenScale.toScreenSize(10));
        undergroundBtn.setEnabledCheck(widget -> MetroMapScreen.underground);
        this.buttonList.add(undergroundBtn);

        // Toggles start from the saved filter flags and are stored in static fields so that
        // actionPerformed can read their state.
        MetroMapScreen.caravanMarkToggle = ToggleButton.create()
                .setId(1000)
                .setPosition(ScreenScale.toScreenSize(20), ScreenScale.toScreenBottom(469))
                .setSize(ScreenScale.toScreenSize(250), ScreenScale.toScreenSize(32))
                .setLabel("Bender", 16F, "Метки караванов")
                .setRadiusAndAlpha(ColorPalette.CHARCOAL, 1.0F)
                .setEnabled(context.filters.caravanMarks);

        MetroMapScreen.dungeonMarkToggle = ToggleButton.create()
                .setId(1001)
                .setPosition(ScreenScale.toScreenSize(20), ScreenScale.toScreenBottom(506))
                .setSize(ScreenScale.toScreenSize(250), ScreenScale.toScreenSize(32))
                .setLabel("Bender", 16F, "Метки данжей")
                .setRadiusAndAlpha(ColorPalette.CHARCOAL, 1.0F)
                .setEnabled(context.filters.dungeonMarks);

        MetroMapScreen.outpostMarkToggle = ToggleButton.create()
                .setId(1002)
                .setPosition(ScreenScale.toScreenSize(20), ScreenScale.toScreenBottom(543))
                .setSize(ScreenScale.toScreenSize(250), ScreenScale.toScreenSize(32))
                .setLabel("Bender", 16F, "Метки аванпостов")
                .setRadiusAndAlpha(ColorPalette.CHARCOAL, 1.0F)
                .setEnabled(context.filters.outpostMarks);

        MetroMapScreen.questMarkToggle = ToggleButton.create()
                .setId(1003)
                .setPosition(ScreenScale.toScreenSize(20), ScreenScale.toScreenBottom(580))
                .setSize(ScreenScale.toScreenSize(250), ScreenScale.toScreenSize(32))
                .setLabel("Bender", 16F, "Метки заданий")
                .setRadiusAndAlpha(ColorPalette.CHARCOAL, 1.0F)
                .setEnabled(context.filters.questMarks);

        MetroMapScreen.transitionMarkToggle = ToggleButton.create()
                .setId(1004)
                .setPosition(ScreenScale.toScreenSize(20), ScreenScale.toScreenBottom(617))
                .setSize(ScreenScale.toScreenSize(250), ScreenScale.toScreenSize(32))
                .setLabel("Bender", 16F, "Метки переходов")
                .setRadiusAndAlpha(ColorPalette.CHARCOAL, 1.0F)
                .setEnabled(context.filters.transitionMarks);

        this.buttonList.add(MetroMapScreen.caravanMarkToggle);
        this.buttonList.add(MetroMapScreen.dungeonMarkToggle);
        this.buttonList.add(MetroMapScreen.outpostMarkToggle);
        this.buttonList.add(MetroMapScreen.questMarkToggle);
        this.buttonList.add(MetroMapScreen.transitionMarkToggle);

        this.reloadStations();
    }

    /**
     * Switching layers changes the offsets, so the station list is rebuilt to hold only the new
     * layer's entries.
     */
    public void updateMapOffsets() {
        MetroMapScreen.worldOffsetX = underground ? 513F : 8080F;
        MetroMapScreen.worldOffsetY = underground ? 1344F : 1134F;
        this.reloadStations();
    }

    /**
     * Keeps entries whose zone name equals the current layer's zone name and drops all others. The
     * result is sorted by level, highest first.
     */
    public void reloadStations() {
        MetroMapScreen.stations.clear();
        for (OutpostMarker entry : mapData.getEntries()) {
            if (MetroMapScreen.underground && Objects.equals(entry.getKind().getZoneName(), ZoneType.UNDEGROUND.name)) {
                MetroMapScreen.stations.add(entry);
            } else if (!MetroMapScreen.underground && Objects.equals(entry.getKind().getZoneName(), ZoneType.SURFACE.name)) {
                MetroMapScreen.stations.add(entry);
            }
        }

        MetroMapScreen.stations.sort(Comparator.comparing(OutpostMarker::getLevel).reversed());
    }

    /**
     * With a zero margin, the viewport is the whole screen. This also resets hoverFound, because
     * it is the first per-frame step that touches hover state.
     */
    protected void updateViewport() {
        this.hoverFound = false;
        int margin = 0;
        MetroMapScreen.viewLeft = margin;
        MetroMapScreen.viewRight = this.width - margin;
        MetroMapScreen.viewTop = margin;
        MetroMapScreen.viewBottom = this.height - margin;
        MetroMapScreen.viewWidth = MetroMapScreen.viewRight - MetroMapScreen.viewLeft;
        MetroMapScreen.viewHeight = MetroMapScreen.viewBottom - MetroMapScreen.viewTop;
    }

    public void updateZoom(float partialTicks) {
        this.zoomExponent = MetroMapScreen.zoomLevel;
        // Without an animation, the exponent is simply zoomLevel. During one, p runs from about
        // partialTicks/6 up to 1. Example: a step from level 0 to −1 with 6 ticks left and
        // partialTicks 0.5 gives p = (6 − 5.5)/6 ≈ 0.083, an exponent of ≈ −0.083 and zoom ≈
        // 0.944; at 0 ticks, zoom is exactly 2^level.
        if (this.zoomAnimTicks > 0) {
            // interpolate from the previous zoom level while the animation runs
            float p = ((ZOOM_ANIM_TICKS - (this.zoomAnimTicks - partialTicks)) / (float) ZOOM_ANIM_TICKS);
            this.zoomExponent = this.prevZoomLevel + (MetroMapScreen.zoomLevel - this.prevZoomLevel) * p;
        }
        MetroMapScreen.zoom = (float) Math.pow(2, this.zoomExponent);
    }

    /**
     * Order matters. Viewport and zoom are updated before anything converts coordinates, the pan
     * is restored and dragged before drawing, and player markers are handled before station hover
     * so a player name wins the single tooltip slot.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);

        VectorDraw.beginFrame();

        this.updateViewport();

        this.updateZoom(partialTicks);

        // Resets to the pan at the end of the last drag step, discarding last frame's velocity
        // offset.
        MetroMapScreen.panX = this.prevPanX;
        MetroMapScreen.panY = this.prevPanY;

        this.mouseOverMap = mouseX >= MetroMapScreen.viewLeft && mouseX < MetroMapScreen.viewRight && mouseY >= MetroMapScreen.viewTop && mouseY < MetroMapScreen.viewBottom;
        this.handleDrag(mouseX, mouseY);

        this.prevPanX = MetroMapScreen.panX;
        this.prevPanY = MetroMapScreen.panY;

        // Velocity is applied only to the pan used for drawing, scaled by partialTicks, after
        // prevPan has been saved.
        MetroMapScreen.panX += this.velocityX * partialTicks;
        MetroMapScreen.panY += this.velocityY * partialTicks;

        drawDefaultBackground();

        this.applyMapView();
        this.drawStations();
        this.drawStationTooltip(mouseX, mouseY);

        this.drawOverlay(mouseX, mouseY);
        this.updateHoveredStation(mouseX, mouseY);

        VectorDraw.fillAndStrokeRect(ScreenScale.toScreenSize(20), ScreenScale.toScreenBottom(654), ScreenScale.toScreenSize(250), ScreenScale.toScreenSize(402), ColorPalette.CHARCOAL, ColorPalette.WHITE_FAINT_ALT, 1.0F);
        // Twelve legend icons at 32-unit steps, matching the twelve labels that drawLegend writes
        // 15 units lower.
        for (int i = 0; i < 12; i++) {
            VectorDraw.drawImageAt(
                    resources.loadTexture("./resources/assets/metro/textures/gui/map/overlay/" + i + ".png"),
                    ScreenScale.toScreenSize(29),
                    ScreenScale.toScreenBottom(665 + i * 32F),
                    ScreenScale.toScreenSize(230),
                    ScreenScale.toScreenSize(29));
        }

        this.drawLegend();

        renderSuper(mouseX, mouseY, partialTicks);
        VectorDraw.endFrame();
    }

    public void drawOverlay(int mouseX, int mouseY) {
        // no op
    }

    /**
     * Active only when no fast-travel dialog is open, no zoom animation runs and the left button
     * is held; anything else ends the drag. Dividing the mouse delta by zoom converts screen
     * pixels to map pixels, so a 20-pixel move at zoom 0.5 pans by 40.
     */
    protected void handleDrag(int mouseX, int mouseY) {
        if (FastTravelScreen.confirmDialog == null && FastTravelScreen.errorDialog == null && this.zoomAnimTicks == 0 && Mouse.isButtonDown(0)) {
            if (this.dragState == 0 || this.dragState == 1) {
                // While the cursor is off the map, both the pan and lastMouseX/Y stay frozen.
                if (this.mouseOverMap) {
                    if (this.dragState == 0) {
                        this.dragState = 1;
                    } else {
                        float factorX = (mouseX - this.lastMouseX) / MetroMapScreen.zoom;
                        float factorY = (mouseY - this.lastMouseY) / MetroMapScreen.zoom;
                        MetroMapScreen.panX -= factorX;
                        MetroMapScreen.panY -= factorY;
                    }

                    this.lastMouseX = mouseX;
                    this.lastMouseY = mouseY;
                }
            }
        } else {
            this.dragState = 0;
        }
    }

    /**
     * Labels sit 32 units apart starting at 680 from the bottom, one per overlay icon row drawn in
     * drawScreen.
     */
    private void drawLegend() {
        String font = "Bender";
        float scale = 16.0F;
        float margin = ScreenScale.toScreenSize(62F);

        float iconY = 680F;
        String[] labels = {
                "Независимые станции",
                "Полис",
                "Красная линия",
                "Рейх",
                "Ганза",
                "Разрушенная станция",
                "Нет данных",
                "Выход на поверхность",
                "Туннель легк. сложности",
                "Туннель сред. сложности",
                "Туннель тяж. сложности",
                "Вход в тех. помещение"
        };

        for (int i = 0; i < labels.length; i++) {
            VectorDraw.drawText(font, labels[i], margin, ScreenScale.toScreenBottom(iconY + i * 32F), scale, 16777215);
        }
    }

    /**
     * Persists the filter flags changed by the toggles in actionPerformed.
     */
    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        context.filters.save();
        context.getSoundManager().play(SoundEvent.MAP_CLOSE);
    }

    /**
     * Works out which window of the map texture the viewport shows. Where the view reaches past a
     * map edge, it shrinks the screen rectangle instead of stretching the texture. Example:
     * viewWidth 1920, zoom 0.5, panX 1000 and mapWidth 3812 give a span of 3840 and texX0 =
     * −920/3812. So clipLeft = round(920 × 0.5) = 460 and texX0 becomes 0, while texX1 = 2920/3812
     * is kept.
     */
    public void applyMapView() {
        MetroMapScreen.clipLeft = MetroMapScreen.viewLeft;
        MetroMapScreen.clipRight = MetroMapScreen.viewRight;
        MetroMapScreen.clipTop = MetroMapScreen.viewTop;
        MetroMapScreen.clipBottom = MetroMapScreen.viewBottom;
        // viewWidth / zoom is the visible span in map pixels, centred on the pan.
        // mapWidth/mapHeight here are the values stored by the previous drawMap call; drawMap then
        // sets them for the layer passed below.
        float viewHalfWidth = MetroMapScreen.viewWidth / MetroMapScreen.zoom;
        float viewHalfHeight = MetroMapScreen.viewHeight / MetroMapScreen.zoom;
        double texX0 = (MetroMapScreen.panX - viewHalfWidth / 2.0) / MapRenderer.mapWidth;
        double texX1 = (MetroMapScreen.panX + viewHalfWidth / 2.0) / MapRenderer.mapWidth;
        double texY0 = (MetroMapScreen.panY - viewHalfHeight / 2.0) / MapRenderer.mapHeight;
        double texY1 = (MetroMapScreen.panY + viewHalfHeight / 2.0) / MapRenderer.mapHeight;
        if (texX0 < 0) {
            MetroMapScreen.clipLeft = MetroMapScreen.viewLeft + (int) Math.round((0 - texX0) * MapRenderer.mapWidth * MetroMapScreen.zoom);
            texX0 = 0;
            // When the whole window lies left of the map, the clip rectangle collapses to zero
            // width and nothing is drawn.
            if (texX1 < 0) {
                texX1 = 0;
                MetroMapScreen.clipRight = MetroMapScreen.clipLeft;
            }
        }

        if (texX1 > 1) {
            MetroMapScreen.clipRight = MetroMapScreen.viewRight - (int) Math.round((texX1 - 1) * MapRenderer.mapWidth * MetroMapScreen.zoom);
            texX1 = 1;
            // When the whole window lies right of the map, the clip width likewise collapses to
            // zero.
            if (texX0 > 1) {
                texX0 = 1;
                MetroMapScreen.clipLeft = MetroMapScreen.clipRight;
            }
        }

        // The vertical axis is handled the same way, using mapHeight.
        if (texY0 < 0) {
            MetroMapScreen.clipTop = MetroMapScreen.viewTop + (int) Math.round((0 - texY0) * MapRenderer.mapHeight * MetroMapScreen.zoom);
            texY0 = 0;
            if (texY1 < 0) {
                texY1 = 0;
                MetroMapScreen.clipBottom = MetroMapScreen.clipTop;
            }
        }

        if (texY1 > 1) {
            MetroMapScreen.clipBottom = MetroMapScreen.viewBottom - (int) Math.round((texY1 - 1) * MapRenderer.mapHeight * MetroMapScreen.zoom);
            texY1 = 1;
            if (texY0 > 1) {
                texY0 = 1;
                MetroMapScreen.clipTop = MetroMapScreen.clipBottom;
            }
        }

        MapRenderer.drawMap(
                MetroMapScreen.clipLeft,
                MetroMapScreen.clipRight,
                MetroMapScreen.clipTop,
                MetroMapScreen.clipBottom,
                texX0,
                texX1,
                texY0,
                texY1,
                MetroMapScreen.underground
        );
    }

    /**
     * Stations are stored highest level first, so reversing draws the lowest first and
     * higher-level icons end up on top. The second reverse restores the order the hover and click
     * loops rely on.
     */
    public void drawStations() {
        Collections.reverse(MetroMapScreen.stations);
        for (OutpostMarker station : MetroMapScreen.stations) {
            VectorDraw.save();
            float[] screen = MapRenderer.worldToScreen(station.getX(), station.getZ());
            // Rounds to whole pixels before translating, so each icon is placed at an integer
            // position.
            VectorDraw.translate(Math.round(screen[0]), Math.round(screen[1]));
            station.draw();
            VectorDraw.restore();
        }
        Collections.reverse(MetroMapScreen.stations);
    }

    /**
     * Skipped while a fast-travel dialog is open. The loop runs highest level first, and once
     * drawTooltip returns true, hoverFound stops later overlapping stations, so the highest-level
     * station under the cursor wins. The hit radius is half the station's size in screen pixels.
     */
    public void updateHoveredStation(int mouseX, int mouseY) {
        if (FastTravelScreen.confirmDialog == null && FastTravelScreen.errorDialog == null) {
            for (OutpostMarker station : MetroMapScreen.stations) {
                float[] screen = MapRenderer.worldToScreen(station.getX(), station.getZ());
                if (MapRenderer.distanceTo(screen[0], screen[1], mouseX, mouseY) < (station.getSize() / 2F)) {
                    if (!hoverFound) {
                        this.hoverFound = station.drawTooltip(mouseX, mouseY, 275, ColorPalette.CHARCOAL, station.getCategory().getDescription());
                    }
                }
            }
        }
    }

    /**
     * Draws a marker for every online group member and for the local player. It shows a name box
     * for the nearest one within 15 pixels (maxNameRadius + 3) of the cursor.
     */
    protected void drawStationTooltip(int mouseX, int mouseY) {
        VectorDraw.save();

        String curPlayerName = null;
        double curPlayerDist = Double.MAX_VALUE;
        int maxNameRadius = 12;
        HashMap<String, MarkerEntry> allPlayers = new HashMap<>();
        GroupInfoBuilder groupInfo = this.groupData.getClanInfo();

        if (groupInfo != null) {
            List<GroupMemberData> groupMembers = groupInfo.getMembers();
            List<GroupMemberData> onWayGame = groupMembers.stream().filter(GroupMemberData::isOnline).toList();
            for (GroupMemberData mem : onWayGame) {
                allPlayers.put(mem.getName(), new MarkerEntry(mem.getName(), mem.getX(), mem.getZ(), mem.getRating()));
            }
        }

        // Inserted after the group members, so it replaces any member entry with the same name.
        // Its last field is rotationYaw, while members pass their rating in that slot; drawMarker
        // uses the slot as the rotation.
        allPlayers.put(context.player.getName(), new MarkerEntry(context.player.getName(), (int) context.player.posX, (int) context.player.posZ, context.player.rotationYaw));

        // index selects the marker skin column and counts entries in HashMap iteration order.
        int index = 0;
        for (Map.Entry<String, MarkerEntry> entry : allPlayers.entrySet()) {
            MarkerEntry pl = entry.getValue();
            String curPlayName = pl.name;
            float[] screen = MapRenderer.worldToScreen(pl.x, pl.z);
            double distToCursor = drawMarker(Math.round(screen[0]), Math.round(screen[1]), mouseX, mouseY, pl.rating, index);
            index++;
            // Markers beyond the radius cannot take the name. Among closer ones, a later entry at
            // equal distance replaces the earlier one, because only a strictly greater distance is
            // skipped.
            if (distToCursor > maxNameRadius + 3) {
                continue;
            }
            if (distToCursor > curPlayerDist) {
                continue;
            }
            curPlayerName = curPlayName;
            curPlayerDist = distToCursor;
        }

        // Shown only if no earlier tooltip has claimed the frame and no confirm dialog is open.
        // Setting hoverFound then blocks the station tooltip checked afterwards.
        if (curPlayerName != null && !hoverFound) {
            if (FastTravelScreen.confirmDialog == null) {
                float fontSize = 18;
                float x = mouseX + ScreenScale.toScreenSize(15);
                float y = mouseY;
                String text = curPlayerName;
                float width = VectorDraw.measureTextWidth("Bender", text, fontSize) + ScreenScale.toScreenSize(10);
                float height = ScreenScale.toScreenSize(30);
                VectorDraw.fillAndStrokeRect(x, y, width, height, ColorPalette.DARK_GREY, ColorPalette.WHITE_OPAQUE, 1.0F);
                VectorDraw.drawText("Bender", text, x + ScreenScale.toScreenSize(5), y + ScreenScale.toScreenSize(15), fontSize, 16777215);
                this.hoverFound = true;
            }
        }
        VectorDraw.restore();
    }

    /**
     * Clamps the marker centre into the viewport, inset by one marker size, so players outside the
     * view stay pinned to the edge. It returns the cursor distance to that clamped position, not
     * to the true one. Scale is zoom × 2 capped at 1, so zoom 0.25 draws at half size.
     */
    private double drawMarker(double mx, double my, int mouseX, int mouseY, float yaw, int typeSkin) {
        float sizeX = ScreenScale.toScreenSize(12) + 1;
        float sizeY = ScreenScale.toScreenSize(12) + 1;
        double x = Math.max(MetroMapScreen.viewLeft + sizeX, mx);
        x = Math.min(MetroMapScreen.viewRight - sizeX - 1, x);

        double y = Math.max(MetroMapScreen.viewTop + sizeY, my);
        y = Math.min(MetroMapScreen.viewBottom - sizeY - 1, y);

        VectorDraw.save();
        VectorDraw.translate((float) x, (float) y);
        VectorDraw.rotate(180 + yaw);
        VectorDraw.scale(Math.min(1.0F, MetroMapScreen.zoom * 2.0F), Math.min(1.0F, MetroMapScreen.zoom * 2.0F));
        // typeSkin picks a 36-unit column from a source region four columns wide.
        VectorDraw.drawImageRegion(
                resources.loadTexture("./resources/assets/metro/textures/gui/map/icon.png"),
                -ScreenScale.toScreenSize(18),
                -ScreenScale.toScreenSize(18),
                ScreenScale.toScreenSize(36),
                ScreenScale.toScreenSize(36),
                ScreenScale.toScreenSize(36 * typeSkin),
                ScreenScale.toScreenSize(0),
                ScreenScale.toScreenSize(36 * 4),
                ScreenScale.toScreenSize(36)
        );
        VectorDraw.restore();

        double dx = x - mouseX;
        double dz = y - mouseY;

        return Math.sqrt(dx * dx + dz * dz);
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        super.keyTyped(typedChar, keyCode);
    }

    /**
     * Every station within half its size of the click sends its own MapClickPacket, with
     * coordinates truncated to int, and only when the session allows map clicks.
     */
    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        for (OutpostMarker station : MetroMapScreen.stations) {
            float[] screen = MapRenderer.worldToScreen(station.getX(), station.getZ());
            if (MapRenderer.distanceTo(screen[0], screen[1], mouseX, mouseY) < (station.getSize() / 2F) && GameClient.getSession().playerInfo.enableMapClick) {
                GameClient.getNetwork().getPacketHandler().getChannel().sendPacket(new MapClickPacket((int) station.getX(), (int) station.getY(), (int) station.getZ()));
            }
        }
    }

    /**
     * Each case resets dragState so that a held button restarts the drag from scratch, rather than
     * panning from a stale lastMouseX/Y position.
     */
    @Override
    public void actionPerformed(Widget btn) {

        switch (btn.id) {
            case 0:
                context.displayScreen(null);
                context.displayScreen(null);
                this.dragState = 0;
                break;
            case 1:
                // Button 1 lowers zoomLevel down to −2 and button 2 raises it up to 0; both wait
                // until any running zoom animation finishes.
                if (this.zoomAnimTicks == 0 && MetroMapScreen.zoomLevel > -2) {
                    this.zoomIn();
                    this.dragState = 0;
                }
                break;
            case 2:
                if (this.zoomAnimTicks == 0 && MetroMapScreen.zoomLevel < 0) {
                    this.zoomOut();
                    this.dragState = 0;
                }
                break;
            case 3:
                MetroMapScreen.underground = false;
                this.updateMapOffsets();
                this.dragState = 0;
                break;
            case 4:
                MetroMapScreen.underground = true;
                this.updateMapOffsets();
                this.dragState = 0;
                break;
            case 1000:
                // The filter flag takes the opposite of the toggle's current state, and the toggle
                // is then set from it, keeping the two in step.
                context.filters.caravanMarks = !caravanMarkToggle.isEnabled();
                MetroMapScreen.caravanMarkToggle.setEnabled(context.filters.caravanMarks);
                this.dragState = 0;
                break;
            case 1001:
                context.filters.dungeonMarks = !dungeonMarkToggle.isEnabled();
                MetroMapScreen.dungeonMarkToggle.setEnabled(context.filters.dungeonMarks);
                this.dragState = 0;
                break;
            case 1002:
                context.filters.outpostMarks = !outpostMarkToggle.isEnabled();
                MetroMapScreen.outpostMarkToggle.setEnabled(context.filters.outpostMarks);
                this.dragState = 0;
                break;
            case 1003:
                context.filters.questMarks = !questMarkToggle.isEnabled();
                MetroMapScreen.questMarkToggle.setEnabled(context.filters.questMarks);
                this.dragState = 0;
                break;
            case 1004:
                context.filters.transitionMarks = !transitionMarkToggle.isEnabled();
                MetroMapScreen.transitionMarkToggle.setEnabled(context.filters.transitionMarks);
                this.dragState = 0;
                break;
        }
    }

    /**
     * Wheel down lowers zoomLevel to no less than −2 and wheel up raises it to at most 1, so the
     * wheel spans zoom 0.25 to 2. Wheel input during an animation is ignored.
     */
    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        int dWheel = Mouse.getEventDWheel();
        if (this.zoomAnimTicks == 0) {
            if (dWheel < 0) {
                if (MetroMapScreen.zoomLevel > -2) {
                    this.zoomIn();
                }
            } else if (dWheel > 0) {
                if (MetroMapScreen.zoomLevel < 1) {
                    this.zoomOut();
                }
            }
        }
    }

    /**
     * Counts the zoom animation down once per tick; updateZoom interpolates between ticks using
     * partialTicks.
     */
    @Override
    public void updateScreen() {
        super.updateScreen();
        if (this.zoomAnimTicks > 0) {
            this.zoomAnimTicks--;
        }
    }

    /**
     * zoomIn lowers the level by one, which halves zoom; zoomOut raises it by one, which doubles
     * zoom.
     */
    public void zoomIn() {
        this.startZoom(-1);
    }

    public void zoomOut() {
        this.startZoom(1);
    }

    /**
     * Records the level being left so updateZoom can interpolate from it, then restarts the
     * animation counter.
     */
    private void startZoom(int delta) {
        this.prevZoomLevel = MetroMapScreen.zoomLevel;
        MetroMapScreen.zoomLevel += delta;
        this.zoomAnimTicks = ZOOM_ANIM_TICKS;
    }

    /**
     * Name, block position and a float that drawMarker uses as the marker's rotation, for one
     * player marker.
     */
    private static class MarkerEntry {

        public String name;
        public int x;
        public int z;
        public float rating;

        public MarkerEntry(String name, int x, int z, float rating) {
            this.name = name;
            this.x = x;
            this.z = z;
            this.rating = rating;
        }
    }

}
