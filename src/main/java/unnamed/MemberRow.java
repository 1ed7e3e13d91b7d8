/*
 * Draws one group member as a panel with a status stripe, the name, a health bar and a role icon.
 * The player entity used for health is looked up by name once, at construction, and stays null if
 * that player is not in the loaded world. Position and size must be set through the setters before
 * draw; MapScreen does this right after creating the rows.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class MemberRow {

	private final GroupMemberData player;
	private final GroupMemberStatus role;

	/**
	 * Null when no member was given or the name was not found in the world; either case leaves the
	 * health bar empty.
	 */
	private PlayerEntity2 skin;
	private float x;
	private float y;
	private float width;
	private float height;

	public MemberRow(GroupMemberData player, GroupMemberStatus role) {
		this.player = player;
		this.role = role;
		if (player != null) {
			this.skin = GameClient.getInstance().world.getPlayerByName(player.getName());
		}
	}
	public void draw(){
		drawBackground();
		// DEFAULT members get no icon; the other three roles each draw one in the top-right
		// corner.
		switch (role) {
			case LEADER -> drawLeaderIcon();
			case INVITED -> drawInvitedIcon();
			case DISCONNECTED -> drawDisconnectedIcon();
			default -> {
			}
		}
	}

	private void drawBackground() {
		float health = 0;
		// Health is shown only for default and leader roles with a loaded entity; invited,
		// disconnected or unresolved members show an empty bar. A player at 15 of 20 health fills
		// three quarters.
		if (skin != null && (role == GroupMemberStatus.DEFAULT || role == GroupMemberStatus.LEADER)) {
			health = skin.getHealth()/skin.getMaxHealth();
		}
		// A null member draws nothing.
		if (player == null) return;
		// Background
		VectorDraw.fillRect(x, y, width, height, ColorPalette.SLATE_DARK, 0.95f);
		VectorDraw.strokeRectInset(x + 1, y + 1, width - 2, height - 2, 1.0f, ColorPalette.WHITE_FAINT_ALT);
		// The status stripe stays at least 1 px wide even if scaling shrinks 4 units below that.
		VectorDraw.fillRectOpaque(x + 3, y + 3, Math.max(1, ScreenScale.toScreenSize(4)), height - 6, ColorPalette.statusColor(player));
		String name = player.getName();
		// A name matching the local player gets a gray suffix to mark the row as the viewer's own.
		if (GameClient.getInstance().player.getName().equals(name)) {
			name += ChatColor.GRAY+" (вы)";
		}

		VectorDraw.drawText("Bender", name,
				x + ScreenScale.toScreenSize(17), y + ScreenScale.toScreenSize(22), 20, ColorPalette.WHITE_OPAQUE);
		// Health Bar
		WidgetRenderer.drawColoredBar(
				x + ScreenScale.toScreenSize(17), y + height - ScreenScale.toScreenSize(24),
				width - ScreenScale.toScreenSize(27), ScreenScale.toScreenSize(14),
				health, ColorPalette.MAROON_DARK, ColorPalette.RED_ALT);
	}

	private void drawLeaderIcon() {
		WidgetRenderer.drawIconLabel(
				GameClient.getInstance().getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/crownSmall.png"),
				x + width - ScreenScale.toScreenSize(34),
				y + ScreenScale.toScreenSize(10), ScreenScale.toScreenSize(24), ScreenScale.toScreenSize(24),
				"",
				ColorPalette.UMBER, ColorPalette.AMBER
		);
	}

	private void drawInvitedIcon() {
		WidgetRenderer.drawIconLabel(
				GameClient.getInstance().getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/groupSmall.png"),
				x + width - ScreenScale.toScreenSize(34),
				y + ScreenScale.toScreenSize(10), ScreenScale.toScreenSize(24), ScreenScale.toScreenSize(24),
				"",
				ColorPalette.MOSS, ColorPalette.LIME
		);
	}

	private void drawDisconnectedIcon() {
		WidgetRenderer.drawIconLabel(
				GameClient.getInstance().getTextureCache().loadTexture("./resources/assets/metro/textures/gui/icons/disconnectSmall.png"),
				x + width - ScreenScale.toScreenSize(34),
				y + ScreenScale.toScreenSize(10), ScreenScale.toScreenSize(24), ScreenScale.toScreenSize(24),
				"",
				ColorPalette.MAROON_DARK, ColorPalette.CRIMSON
		);
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public GroupMemberData getPlayer() {
		return player;
	}
}
