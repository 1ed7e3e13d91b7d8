/*
 * Draws the mod's own overhead icons and name tags for preview-model players and caravan entities,
 * and cancels the render event for both. At most every 200 ms, each render event recasts a
 * 10-block crosshair ray to find which such entity is hovered. At most every second, it refreshes
 * the names of online clan members. Both results are shared by every entity rendered until the
 * next refresh. Players get a voice icon plus at most one mark, while caravans get a squad mark
 * and, when hovered, a tag showing their trade type.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.List;
import java.util.stream.Collectors;

public class PlayerMarkRenderer {
  /**
   * Names of online clan members, or null while there is no clan info.
   */
  private List<String> squadNames;
  private EntityLiving hoveredEntity;
  /**
   * Both times hold the next moment a refresh is allowed, in milliseconds, not the last refresh.
   */
  private long lastRefreshTime;
  private long lastTargetTime;
  ClanManager squadGroup = (ClanManager) ClientManagers.GROUP.getHandler();


  @EventHandler
  public void onRender(SpawnEvent.AbstractSpawn.MarkedAbstractSpawn event) {
    if (lastTargetTime < System.currentTimeMillis()) {
      // Between casts the last hovered entity is kept; a hit on anything other than a preview
      // model or caravan clears it.
      lastTargetTime = System.currentTimeMillis() + 200L;
      EntityLiving target = TextureLoader.rayTrace(10.0D, 0.0F);
      if (target instanceof PreviewModel || target instanceof CaravanEntity) {
        this.hoveredEntity = target;
      } else {
        this.hoveredEntity = null;
      }
    }

    if (event.entity instanceof PreviewModel) {
      boolean hovered = this.hoveredEntity == event.entity;

      if (RecentSpeakers.isSpeakingRecently((PlayerEntity2) event.entity)) {
        OverlayRenderQueue.drawIconAtEntityOffset(event.entity, 128.0F,
            "./resources/assets/metro/textures/gui/hud/voiceplayer.png"
            , ScreenScale.toScreenSize(20.0F), ScreenScale.toScreenSize(20.0F),
            0.5f, hovered);
      }

      if (lastRefreshTime < System.currentTimeMillis()) {
        lastRefreshTime = System.currentTimeMillis() + 1000L;
        // After clan info disappears, the list is set to null so squad marks stop.
        if (squadGroup.getClanInfo() != null) {
          this.squadNames = squadGroup.getClanInfo().getMembers()
              .stream().filter(GroupMemberData::isOnline).toList()
              .stream().map(GroupMemberData::getName)
              .collect(Collectors.toList());
        } else if (this.squadNames != null) {
          squadNames = null;
        }
      }
      TrackedPlayer trackedPlayer = TrackedPlayers.INSTANCE.findFor((PreviewModel) event.entity);
      int color = 16777215;
      // A range of 16 means the tag is drawn only within 16 blocks of the view entity.
      int range = 16;
      if (this.hoveredEntity == event.entity) {
        String label = hoveredEntity.getName();
        if (trackedPlayer != null && trackedPlayer.getState() != null) {
          // A tracked player with a state gets the label "[first letter of state name] name"; for
          // example, state "Red" and name "Pat" gives "[R] Pat".
          label = "[" + trackedPlayer.getState().getName().charAt(0) + "] " + trackedPlayer.getName();
        }
        // The tag sits 0.25 above the entity's height.
        drawNameTag(hoveredEntity, label, event.x, event.y + event.entity.height + 0.25D, event.z, range, 14.0F, color);
      }

      SafeZoneData safeZone = (SafeZoneData) ClientManagers.SAFE_ZONE.getHandler();
      // At most one mark is drawn, in this priority: squad first; then faction, when the tracked
      // state is not NONE, equals the local player's mode and the player has no cooldown; then the
      // invincible mark while safe-zone time is positive.
      if (squadNames != null && squadNames.contains(event.entity.getName())) {
        OverlayRenderQueue.drawIconAtEntityOffset(event.entity, 128.0F,
            "./resources/assets/metro/textures/world/players/squadMark.png"
            , ScreenScale.toScreenSize(20.0F), ScreenScale.toScreenSize(20.0F),
            0.5f, hovered);
      } else if (trackedPlayer != null && trackedPlayer.getState() != null
          && trackedPlayer.getState() != Faction.NONE && trackedPlayer.getState() == MetrocraftMod.instance.getPlayerData().getMode()
          && !MetroPlayerData.get((PlayerEntity2) event.entity).hasCooldown()) {
        OverlayRenderQueue.drawIconAtEntityOffset(event.entity, 128.0F,
            "./resources/assets/metro/textures/world/players/fractionMark.png"
            , ScreenScale.toScreenSize(20.0F), ScreenScale.toScreenSize(20.0F),
            0.5f, hovered);
      } else if (safeZone.safeZoneTimes.getOrDefault(event.entity.getName(), 0) > 0) {
        OverlayRenderQueue.drawIconAtEntityOffset(event.entity, 128.0F,
            "./resources/assets/metro/textures/world/players/invincibleMark.png",
            ScreenScale.toScreenSize(20.0F), ScreenScale.toScreenSize(20.0F),
            safeZone.safeZoneTimes.getOrDefault(event.entity.getName(), 0) / 15f, hovered);
      }

      event.setCanceled(true);
    } else if (event.entity instanceof CaravanEntity) {
      boolean hovered = this.hoveredEntity == event.entity;
      if (lastRefreshTime < System.currentTimeMillis()) {
        lastRefreshTime = System.currentTimeMillis() + 1000L;
        if (squadGroup.getClanInfo() != null) {
          this.squadNames = squadGroup.getClanInfo().getMembers()
              .stream().filter(GroupMemberData::isOnline).toList()
              .stream().map(GroupMemberData::getName)
              .collect(Collectors.toList());
        } else if (this.squadNames != null) {
          squadNames = null;
        }
      }
      if (squadNames != null && squadNames.contains(event.entity.getName())) {
        OverlayRenderQueue.drawIconAtEntityOffset(event.entity, 128.0F,
            "./resources/assets/metro/textures/world/players/squadMark.png",
            ScreenScale.toScreenSize(20.0F), ScreenScale.toScreenSize(20.0F),
            0.5f, hovered);
      }
      if (this.hoveredEntity == event.entity) {
        String label = this.hoveredEntity.getName();
        int color = 16777215;
        int range = 16;
        String name = ((CaravanEntity) event.entity).getTradeType().getName();
        boolean escort = ((CaravanEntity) event.entity).hasEscort();
        if (label != null) {
          // The caravan label is prefixed with the first letter of its trade type's name.
          label = "[" + name.charAt(0) + "] " + label;
        }
        // The caravan tag sits about 0.15 below the top of the entity's height, lower than a
        // player's.
        drawNameTag(this.hoveredEntity, label, event.x, event.y + event.entity.height - 0.15000000596046448D, event.z, range, 14.0F, color);

        // The faction mark shows only when the trade type's name equals both NONE's name and the
        // local mode's name and the caravan has no escort; the return follows its own cancel.
        if (name.equals(Faction.NONE.getName()) && name.equals(MetrocraftMod.instance.getPlayerData().getMode().getName()) && !escort) {
          OverlayRenderQueue.drawIconAtEntityOffset(event.entity, 128.0F,
              "./resources/assets/metro/textures/world/players/fractionMark.png"
              , ScreenScale.toScreenSize(20.0F), ScreenScale.toScreenSize(20.0F),
              0.5f, hovered);
          event.setCanceled(true);
          return;
        }
      }
      event.setCanceled(true);
    }
  }

  public static void drawNameTag(Entity entity, String text, double x, double y, double z, double range, float scale, int color) {
    GameClient game = GameClient.getInstance();
    Engine engine = Engine.instance;
    // Drawing needs the game to be in a world, and the entity must not be the view entity, visible
    // to the player or riding anything.
    if (GameClient.isInWorld() && entity != engine.viewEntity && !entity.isVisibleTo(game.player) && entity.vehicle == null) {
      float distance = entity.distanceTo((Entity) engine.viewEntity);
      if (distance <= range) {
        float[] projected = new float[3];
        // The y is raised by up to 0.3 as distance grows; at 8 of 16 blocks it rises by 0.15.
        if (GuiUtil.projectPoint((float) x, (float) y + 0.3F * (distance / (float) range), (float) z, projected)) {
          float screenX = projected[0];
          // Screen y is the display height minus the projected y.
          float screenY = game.displayHeight - projected[1];
          float depth = projected[2];
          // A projected depth outside 0 to 1 skips drawing.
          if (depth >= 0.0F && depth <= 1.0F) {
            String fontName = "BenderBold";
            // The text is centred by moving it left by half its measured width at this scale.
            VectorDraw.drawTextOutlined(fontName, text, screenX - VectorDraw.measureTextWidth(fontName, text, scale) / 2.0F, screenY, scale, ColorPalette.WHITE_OPAQUE, ColorPalette.BLACK, 2.0F);
          }
        }
      }
    }
  }

}
