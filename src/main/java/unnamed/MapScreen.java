/*
 * Renders the faction map with its route and zone panels, travel markers, group member rows, zone
 * bars, a countdown and a help panel, and turns marker clicks into a travel request. Markers exist
 * only when editable is true. Clicking one opens a confirm dialog and stores its point in
 * pendingPoint; onOpen then sends the travel packet for that point and closes the screen when the
 * server answers. The markers, pendingPoint and both dialogs are static, so they outlive one
 * instance and are laid out again in initGui. While a dialog is open, dragging and hover tooltips
 * are suppressed and clicks go to the dialog.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjglx.input.Mouse;

public class MapScreen extends MetroMapScreen implements AnimatedScreen, ActionHandler {

	private final ClanRegionData fractions;
	private final ClanManager groups;
	/**
	 * Set when a marker is clicked and read by onOpen; it stays null until then.
	 */
	public static FractionRankInfo pendingPoint;
	/**
	 * Rebuilt by reloadStations on each initGui, and empty when the screen is not editable.
	 */
	public static List<MapPointButton> markers = new ArrayList<>();
	public List<ButtonBuilder> routes = new ArrayList<>();
	public static ConfirmDialog confirmDialog;
	public static MessageDialog popupMenu;
	public final boolean editable; // shows the travel points and allows moving to them
	private final List<MemberRow> memberRows;

	public MapScreen(boolean editable) {
		this.fractions = (ClanRegionData) ClientManagers.FRACTION.getHandler();
		this.groups = (ClanManager) ClientManagers.GROUP.getHandler();
		this.editable = editable;
		this.memberRows = new ArrayList<>();
	}

	@Override
	public void initGui() {
		fullScreen = true;
		textureWidth = 256;
		textureHeight = 256;

		super.initGui();

		// Cleared after super.initGui and before reloadStations, so the markers are added exactly
		// once per init and repeated resizes do not stack duplicates.
		this.buttonList.clear();

		// Set player location on map
		updateMapOffsets();
		// updateMapOffsets has just refreshed the offsets, which must happen first because the pan
		// is the player's world position shifted by them.
		if (game.player != null) {
			panX = (float) game.player.posX + worldOffsetX;
			panY = (float) game.player.posZ + worldOffsetY;
		}
		// Syncing the previous pan avoids a jump on the first frame, since drawScreen restores the
		// pan from these values.
		prevPanX = panX;
		prevPanY = panY;
		reloadStations();
		rebuildMemberRows();
		// The dialogs are static and may survive a reopen or resize, so they are laid out again
		// here.
		if (popupMenu != null) {
			popupMenu.initGui();
		}
		if (confirmDialog != null) {
			confirmDialog.initGui();
		}
	}

	/**
	 * Builds one row per clan member, stacked by each member's flags value: y = 20 + flags * 75
	 * scaled units. Flags 2 places a row at 170, and the 65-high rows leave a 10-unit gap. With no
	 * clan info the list stays empty.
	 */
	public void rebuildMemberRows() {
		memberRows.clear();
		if (groups.getClanInfo() != null) {
			for (GroupMemberData member : groups.getClanInfo().getMembers()) {
				memberRows.add(new MemberRow(member, GroupMemberStatus.resolveStatus(member)));
			}
		}
		for (MemberRow row : memberRows) {
			row.setX(ScreenScale.toScreenSize(20));
			row.setY(ScreenScale.toScreenSize(20+row.getPlayer().getFlags()*75));
			row.setWidth(ScreenScale.toScreenSize(300));
			row.setHeight(ScreenScale.toScreenSize(65));
		}
	}

	@Override
	public void reloadStations() {
		markers.clear();
		// Markers are cleared first, so a read-only map shows none.
		if (!editable) {
			return;
		}
		for (FractionRankInfo point : fractions.getAreas()) {
			// Ids start at 5 plus the rank index, but actionPerformed recognises marker clicks by
			// type, not by id. The position given here is overwritten each frame in drawOverlay.
			MapPointButton button = new MapPointButton(
					5 + point.getRankIndex(),
					35,
					35,
					point);
			markers.add(button);
		}
		buttonList.addAll(markers);
	}

	@Override
	public void drawStations() {
		for (ButtonBuilder route : routes) {
			route.getAbility().setSize(45F)
					.render();
		}
		// Each zone panel is drawn inside save/restore so that transforms it applies do not leak
		// to the next one.
		for (FractionSlotBuilder fraction : fractions.getZones()) {
			VectorDraw.save();
			fraction.getHoverAction().setSize(44F)
					.render();
			VectorDraw.restore();
		}
	}

	@Override
	public void updateHoveredStation(int mouseX, int mouseY) {
		// Routes, then markers, then zones are checked in that order. Once a drawInfo or
		// drawTooltip call returns true, hoverFound blocks every later tooltip in the pass. A
		// panel counts as hovered when the cursor is strictly inside its radius: with a diameter
		// of 44, that means within 22 px of its centre.
		if (confirmDialog == null && popupMenu == null) {
			for (ButtonBuilder route : routes ) {
				FactionRegionPanel panel = route.getAbility();
				if (MapRenderer.distanceTo(panel.getX(), panel.getY(), mouseX, mouseY)
						< panel.getDiameter() / 2.0F
						&& !hoverFound) {
					hoverFound = panel.drawInfo(mouseX, mouseY, 275);
				}
			}
			for (MapPointButton button : markers) {
				if (button.hovered && !hoverFound ) {
					hoverFound = button.drawTooltip(mouseX, mouseY, 275);
				}
			}
			for (FractionSlotBuilder fraction : fractions.getZones()) {
				RegionPanel panel = fraction.getHoverAction();
				if (MapRenderer.distanceTo(panel.getX(), panel.getY(), mouseX, mouseY)
						< panel.getDiameter() / 2.0F
						&& !hoverFound) {
					hoverFound = panel.drawInfo(mouseX, mouseY, 275);
				}
			}
		}
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		VectorDraw.beginFrame();

		updateViewport();
		updateZoom(partialTicks);

		// Pan is reset to the last settled value, so dragging starts from it rather than from last
		// frame's extrapolated position.
		panX = prevPanX;
		panY = prevPanY;
		// Computed before handleDrag, which only starts or continues a drag while this is true.
		mouseOverMap = mouseX >= viewLeft && mouseX < viewRight
				&& mouseY >= viewTop && mouseY < viewBottom;
		handleDrag(mouseX, mouseY);
		prevPanX = panX;
		prevPanY = panY;
		// Velocity is extrapolated by partialTicks for drawing only; the stored previous pan keeps
		// the value without extrapolation.
		panX += velocityX * partialTicks;
		panY += velocityY * partialTicks;

		drawDefaultBackground();
		applyMapView();
		drawStations();
		// drawOverlay runs before the hover pass because it sets each marker's x and y for this
		// frame.
		drawOverlay(mouseX, mouseY);
		drawStationTooltip(mouseX, mouseY);
		updateHoveredStation(mouseX, mouseY);
		for (MemberRow member : memberRows) {
			member.draw();
		}

		// Zone bars stack upward from the bottom-right corner with a 20-unit margin. Where
		// toScreenSize returns its input and the height is 1080, the first bar's top is 1080 - 54
		// - 20 = 1006. nextY then grows by that bar's height plus 10, so the second bar's top is
		// 942.
		float nextY = ScreenScale.toScreenSize(54);

		for (FractionSlotBuilder  fraction : fractions.getZones()) {
			fraction.getClickAction()
					.setX(ScreenScale.toScreenSize(-270)+ScreenScale.screenWidth)
					.setY(ScreenScale.screenHeight-nextY-ScreenScale.toScreenSize(20))
					.setWidth(ScreenScale.toScreenSize(250))
					.setHeight(ScreenScale.toScreenSize(54))
					.drawBarValueLeft();
			nextY+= fraction.getClickAction().getHeight()+ScreenScale.toScreenSize(10);
		}

		drawCountdown(ScreenScale.toScreenRight(1650), ScreenScale.toScreenSize(20), ScreenScale.toScreenSize(250), ScreenScale.toScreenSize(80));

		VectorDraw.fillRectWithInsetBorder(
				ScreenScale.toScreenSize(20),
				ScreenScale.screenHeight-ScreenScale.toScreenSize(355),
				ScreenScale.toScreenSize(300),
				ScreenScale.toScreenSize(335),
				ColorPalette.SLATE_DARK,
				ColorPalette.WHITE_FAINT_ALT, 1.0f, 1
		);
		VectorDraw.drawTextBoxed(
				"Bender",
				"- Создайте отряд со своими друзьями, или сражайтесь в одиночку.\n" +
						"\n" +
						"- На тактической карте у проводника представлены оперативные лагеря, они позволят вам быстрее добраться до отдалённых точек.\n" +
						"\n" +
						"- Захватывайте и защищайте ключевые точки, именно они приносят вам Очки Пользы.\n" +
						"\n" +
						"- Ищите обходы и занимайте тактически выгодные позиции, координируйтесь с другими для победы.\n" +
						"\n" +
						"- Не стойте на месте, даже на последних секундах, ход боя может переломиться."
				,
				ScreenScale.toScreenSize(30),
				ScreenScale.screenHeight-ScreenScale.toScreenSize(339),
				280,
				16,
				ColorPalette.WHITE_OPAQUE
		);
		// The dim layer and dialog are drawn last so they cover everything. If both dialogs exist,
		// only the popup is drawn, while mouseClicked gives the confirm dialog priority.
		if (popupMenu != null) {

			VectorDraw.fillRect(
					ScreenScale.toScreenSize(0),
					ScreenScale.toScreenSize(0),
					ScreenScale.screenWidth,
					ScreenScale.screenHeight,
					0,
					0.75f);

			popupMenu.draw(mouseX, mouseY, partialTicks);
		} else if (confirmDialog != null) {

			// Dim the screen
			VectorDraw.fillRect(
					ScreenScale.toScreenSize(0),
					ScreenScale.toScreenSize(0),
					ScreenScale.screenWidth,
					ScreenScale.screenHeight,
					0,
					0.75f
			);

			confirmDialog.draw(mouseX, mouseY, partialTicks);
		}

		VectorDraw.endFrame();
	}

	@Override
	public void drawOverlay(int mouseX, int mouseY) {
		for (MapPointButton button : markers) {
			float[] coords = MapRenderer.worldToScreen(
					button.getPoint().getMaxMembers(),
					button.getPoint().getCostPoints()
			);
			button.x = coords[0] - button.width / 2f;
			button.y = coords[1] - button.height / 2f;
			VectorDraw.save();
			VectorDraw.translate(coords[0], coords[1]);
			button.drawLabel(game, mouseX, mouseY);
			VectorDraw.restore();
		}
	}

	/**
	 * Shows the time left in a 3-hour window (10800000 ms) counted from the last update; a last
	 * update of -1 shows a dash.
	 */
	private void drawCountdown(float x, float y, float width, float height) {
		VectorDraw.drawInsetBoxScaled(x, y, width, height,
				ColorPalette.SLATE_DARK, ColorPalette.WHITE_FAINT_ALT, 1.0f, 0.95f, 0.95f);
		VectorDraw.setTextAlignMiddleCenter();
		VectorDraw.drawTextOutlinedScaled("Bender", "До конца столкновения", x+width/2, y+height/2-ScreenScale.toScreenSize(16), 18, ColorPalette.WHITE_OPAQUE, ColorPalette.BLACK, 2, 0.75f);
		String timeLeft = "-";
		if (fractions.getLastUpdate()!=-1) {

			long remaining = (fractions.getLastUpdate() + 10800000)
							- System.currentTimeMillis();

			// More than one hour left shows hours and minutes, otherwise minutes and seconds: 90
			// minutes left gives 5400000, which takes the first branch.
			timeLeft = remaining>3600000 ? ClientUtils.formatHoursMinutes(remaining)
					: ClientUtils.formatMinutesSeconds(remaining);
		}
		VectorDraw.drawTextShadow("Bender", timeLeft, x+width/2, y+height/2+ScreenScale.toScreenSize(12), 32, ColorPalette.WHITE_OPAQUE);
		// Text alignment is shared drawing state, so it is put back to middle-left for later
		// drawing.
		VectorDraw.setTextAlignMiddleLeft();
	}

	@Override
	public void onEvent(ConfirmDialog dialog) {
		confirmDialog = dialog;
	}



	@Override
	public void actionPerformed(Widget widget) {
		// A marker click on a read-only map falls through to the id switch. The dialog is stored
		// before pendingPoint is set, but both happen within this call, before any answer can
		// arrive.
		if (widget instanceof MapPointButton && editable) {
			onEvent(new ConfirmDialog(this,
					"Подтвердите перемещение",
					"При подтверждении вы будете перемещены на выбранную точку",
					"Подтвердить",
					"Отменить", 0.0f, 0.0f, ColorPalette.ORANGE_FAINT_2));
			pendingPoint = ((MapPointButton) widget).getPoint();
		} else {
			switch (widget.id) {
				case 1:
					// Zoom steps are ignored while a zoom animation runs, and the zoom level is
					// kept between -2 and 1.
					if (zoomAnimTicks == 0 && zoomLevel > -2) zoomIn();
					break;
				case 2:
					if (zoomAnimTicks == 0 && zoomLevel < 1) zoomOut();
					break;
				case 3:
					// Switching between surface and underground changes the map offsets, so they
					// are recomputed at once.
					MetroMapScreen.underground = false;
					updateMapOffsets();
					break;
				case 4:
					MetroMapScreen.underground = true;
					updateMapOffsets();
					break;
				case 1000:
					// Each waypoint toggle writes the inverse of its current state into the
					// settings, then sets the toggle from that setting so both agree.
					game.gameSettings.enableCargoWaypoint = !caravanMarkToggle.isEnabled();
					caravanMarkToggle.setEnabled(game.gameSettings.enableCargoWaypoint);
					break;
				case 1001:
					game.gameSettings.enableDungeonWaypoint = !dungeonMarkToggle.isEnabled();
					dungeonMarkToggle.setEnabled(game.gameSettings.enableDungeonWaypoint);
					break;
				case 1002:
					game.gameSettings.enableOutpostWaypoint = !outpostMarkToggle.isEnabled();
					outpostMarkToggle.setEnabled(game.gameSettings.enableOutpostWaypoint);
					break;
				case 1003:
					game.gameSettings.enableQuestWaypoint = !questMarkToggle.isEnabled();
					questMarkToggle.setEnabled(game.gameSettings.enableQuestWaypoint);
					break;
				case 1004:
					game.gameSettings.enableTransitionWaypoint = !transitionMarkToggle.isEnabled();
					transitionMarkToggle.setEnabled(game.gameSettings.enableTransitionWaypoint);
					break;
				case 0:
					// Closes the map and hands input back to the game.
					game.displayScreen((Screen) null);
					game.grabInput();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onOpen() {
		// Uses pendingPoint as set by the last marker click. The dialog reference is cleared and
		// the screen closed only in the response callback, not when the packet is sent.
		NetHandler handler = ru.cazmusw.GameClient.getInstance().getNetHandler();

		// Request the travel and close the dialog once the server answers
		handler.getConnection().sendPacket(
				new WaypointTravelPacket2(pendingPoint).onResponse((Callback) response -> {
					this.confirmDialog = null;
					game.displayScreen((Screen) null);
				})
		);
	}

	@Override
	public void onClose() {
		// Dropping the reference hides the dialog and lets dragging and hover tooltips work again.
		confirmDialog = null;
	}

	@Override
	public float getProgress() {
		// Always 0.
		return 0;
	}

	@Override
	public void onEnd(MessageDialog menu) {
		// onEnd stores the popup and onBegin clears it; drawing and clicks check it on every
		// frame.
		popupMenu = menu;
	}

	@Override
	public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		// Clicks go only to an open dialog, the confirm dialog first, so the map and its buttons
		// ignore them meanwhile.
		if (confirmDialog != null) {
			confirmDialog.mouseClicked(mouseX, mouseY, mouseButton);
		} else if (popupMenu != null) {
			popupMenu.mouseClicked(mouseX, mouseY, mouseButton);
		} else {
			super.mouseClicked(mouseX, mouseY, mouseButton);
		}
	}

	@Override
	public void keyTyped(char typedChar, int keyCode) {
		super.keyTyped(typedChar, keyCode);
	}

	@Override
	public void onBegin(Widget widget) {
		popupMenu = null;
	}

	@Override
	protected void handleDrag(int mouseX, int mouseY) {
		// An open dialog, a running zoom animation or a released button resets the drag.
		if (confirmDialog == null && popupMenu == null && zoomAnimTicks == 0 && Mouse.isButtonDown(0)) {
			if ((dragState == 0 || dragState == 1) && mouseOverMap) {
				// The first pressed frame only records the cursor, so the map does not jump by any
				// distance moved before the press.
				if (dragState == 0) {
					dragState = 1;
				} else {
					// Cursor movement is divided by zoom to turn it into map units, then
					// subtracted so the map follows the cursor: at zoom 2, a 10-px move to the
					// right lowers panX by 5.
					float dx = (mouseX - lastMouseX) / zoom;
					float dy = (mouseY - lastMouseY) / zoom;
					panX -= dx;
					panY -= dy;
				}
				lastMouseX = mouseX;
				lastMouseY = mouseY;
			}
		} else {
			dragState = 0;
		}
	}


	/**
	 * Replaces the list reference rather than copying it, and returns this for chaining.
	 */
	public MapScreen setRoutes(List<ButtonBuilder> routes) {
		this.routes = routes;
		return this;
	}
}
