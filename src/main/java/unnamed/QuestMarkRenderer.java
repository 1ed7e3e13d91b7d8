/*
 * Each Pulse event, draws world markers for quest locations. Markers are drawn only when the HUD
 * is shown, the player is not aiming, and a view entity exists. The player's X position against
 * -1000 picks which level type's markers apply. A marker's position is rounded and pulled in to
 * the render distance, then made relative to the viewer and projected to the screen. An icon is
 * always queued, and name and distance labels appear only when the marker sits near the screen
 * centre.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class QuestMarkRenderer {
	public static final GameClient client = GameClient.getInstance();
	static Engine state;

	static {
		// The engine singleton is read once when the class loads, and every later frame uses this
		// same reference.
		state = Engine.instance;
	}

	@EventHandler
	public void onRender(Pulse event) {
		if (!client.gameSettings.showHud) {
			return;
		}

		if (FlagHolder.aiming) {
			return;
		}

		if (state.viewEntity == null) {
			return;
		}

		for (OutpostMarker mark : ((SafeZoneChecker)ClientManagers.MAP.getHandler()).getEntries()) {
			// Only main and additional quest markers pass this filter, so the icon choice below
			// only ever sees those two categories.
			if (mark.getCategory() != LocationType.ADDITIONAL_QUEST && mark.getCategory() != LocationType.MAIN_QUEST) {
				continue;
			}

			// Underground markers are shown while the player's X is at least -1000, and surface
			// markers while it is at most -1000. At exactly -1000 both kinds pass.
			if (mark.getKind() == LevelType.UNDERGROUND && client.player.posX < -1000.0) {
				continue;
			}

			if (mark.getKind() == LevelType.SURFACE && client.player.posX > -1000.0) {
				continue;
			}

			double markX = roundAway(mark.getX());
			double markY = roundAway(mark.getY());
			double markZ = roundAway(mark.getZ());
			// The distance is measured to the rounded point. The label shows this raw distance
			// even when the marker is pulled closer below.
			float distance = (float)GameClient.getInstance().player.getDistance(markX, markY, markZ);

			Vec3 playerPos = Vec3.of(client.player.posX, client.player.posY, client.player.posZ);
			Vec3 markPos = Vec3.create(markX, markY, markZ);
			float clampedDistance = distance;

			// Marks beyond the render distance are pulled onto its edge
			float maxRenderDist = client.gameSettings.renderDistance * 12.8F;
			if (clampedDistance > maxRenderDist) {
				// The direction points from the marker to the player, so stepping along its
				// negative moves from the player toward the marker. A render distance of 10 gives
				// 128 units.
				Vec3 direction = playerPos.sub(markPos).normalize();
				markPos = playerPos.add(-direction.xPos * maxRenderDist, -direction.yPos * maxRenderDist, -direction.zPos * maxRenderDist);
				clampedDistance = maxRenderDist;
			}

			// Projection works on camera-relative coordinates, so the viewer position is
			// subtracted here.
			double relMarkX = markPos.xPos - state.viewerPosX;
			double relMarkY = markPos.yPos - state.viewerPosY;
			double relMarkZ = markPos.zPos - state.viewerPosZ;

			// tooltipPadding is eased toward the clamped distance each frame. The step signs flip
			// with the direction of approach, and it is left alone once it matches.
			if (mark.tooltipPadding < clampedDistance) {
				mark.tooltipPadding = SmoothValues.moveTowardsAccel(clampedDistance, mark.tooltipPadding, -0.0001F, -1.0E-5F);
			} else if (mark.tooltipPadding > clampedDistance) {
				mark.tooltipPadding = SmoothValues.moveTowardsAccel(clampedDistance, mark.tooltipPadding, 0.0001F, 1.0E-5F);
			}

			float[] screenPos = new float[3];
			if (GuiUtil.projectPoint((float)relMarkX, (float)relMarkY, (float)relMarkZ, screenPos)) {
				double scaledX = screenPos[0];
				// The projected Y is flipped against displayHeight so it grows downward, matching
				// the centre coordinates it is compared with.
				double scaledY = client.displayHeight - screenPos[1];
				double scaledZ = screenPos[2];
				float textureWidth = ScreenScale.toScreenSize(32.0F);
				float textureHeight = ScreenScale.toScreenSize(32.0F);
				// The marker counts as looked at when it falls inside a box 32 scaled units wide
				// around the screen centre. If toScreenSize(32) is 32, that means within 16 of the
				// centre on each axis.
				boolean isVisible = scaledX > ScreenScale.centerX - textureWidth / 2.0F
					&& scaledX < ScreenScale.centerX + textureWidth / 2.0F
					&& scaledY > ScreenScale.centerY - textureHeight / 2.0F
					&& scaledY < ScreenScale.centerY + textureHeight / 2.0F;

				if (isVisible) {
					String displayText = mark.getDisplayName();
					float baseTextSize = 18.0F;
					drawMarkLabel(
						displayText,
						scaledX,
						scaledY - textureHeight / 2.0F - ScreenScale.toScreenSize(7.0F),
						scaledZ,
						baseTextSize
					);
					// The distance is truncated to whole units, and a one-letter unit suffix is
					// added.
					String distanceText = (int)distance + "\u043c";
					// This sits 22 scaled units above the icon top, above the name at 7 units, and
					// uses 0.75 of the size, which is 13.5.
					drawMarkLabel(
						distanceText,
						scaledX,
						scaledY - textureHeight / 2.0F - ScreenScale.toScreenSize(baseTextSize + 4.0F),
						scaledZ,
						baseTextSize * 0.75F
					);
				}

				String icon = "./resources/assets/metro/textures/world/markMain.png";
				if (mark.getCategory() == LocationType.ADDITIONAL_QUEST) {
					icon = "./resources/assets/metro/textures/world/markSide.png";
				} else if (mark.getCategory() == LocationType.SPECIAL_QUEST) {
					icon = "./resources/assets/metro/textures/world/markSpecial.png";
				}

				// The icon is queued even when the labels are hidden. An off-centre marker is
				// drawn at half opacity.
				OverlayRenderQueue.drawIconAtWorld(
					icon,
					relMarkX,
					relMarkY,
					relMarkZ,
					ScreenScale.toScreenSize(32.0F),
					ScreenScale.toScreenSize(32.0F),
					isVisible ? 1.0F : 0.5F
				);
			}
		}
	}

	/**
	 * Text is skipped unless the projected depth lies between 0 and 1, so points outside that
	 * range get no label. The alignment is set back to middle-left afterwards for later VectorDraw
	 * calls.
	 */
	public static void drawMarkLabel(String text, double x, double y, double z, float fontSize) {
		if (text == null || text.isEmpty()) {
			return;
		}

		if (z >= 0.0 && z <= 1.0) {
			VectorDraw.setTextAlignMiddleCenter();
			VectorDraw.save();
			VectorDraw.translate((float)x, (float)y);
			VectorDraw.drawTextShadow("BenderBold", text, 0.0F, 0.0F, fontSize, ColorPalette.WHITE_OPAQUE);
			VectorDraw.restore();
			VectorDraw.setTextAlignMiddleLeft();
		}
	}

	/**
	 * Normalises the view entity's yaw into the range 0 to 360, so -90 becomes 270. A view entity
	 * must be present. The degree-radian round trip returns the same angle, apart from
	 * floating-point rounding.
	 */
	public static double getHeadingDegrees() {
		double yaw = state.viewEntity.rotationYaw % 360.0F;
		if (yaw < 0.0) {
			yaw += 360.0;
		}

		return Math.toDegrees(Math.toRadians(yaw));
	}

	/**
	 * Moves the value half a unit away from zero, so 10.2 becomes 10.7 and -3 becomes -3.5. Zero
	 * takes the negative branch and becomes -0.5.
	 */
	private static double roundAway(double v) {
		return v > 0.0 ? v + 0.5 : v - 0.5;
	}
}
