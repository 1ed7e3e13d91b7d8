/*
 * Reacts to client events by opening the mod's own screens and drawing HUD effects. Block clicks
 * open chest, outpost, creature or gun-table screens, chosen by block class or tile entity type.
 * View-open events swap stock views for replacements. Death, toggle, empty-node and clan-name
 * events update HUD, menu and widget state. Every handler works through the shared client instance
 * in game, mostly its currentScreen and displayScreen.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.List;
import org.lwjgl.opengl.GL11;

public class GameplayListener {
    private static final GameClient game = GameClient.getInstance();
    /**
     * Static, so the main menu opens only on the first EmptyNode event while the class stays
     * loaded; nothing here resets it.
     */
    private static boolean menuOpened = false;

    @EventHandler
    public void onBlockClick(Position3i pos) {
        Block2 block = game.world.getBlock(pos.getX(), pos.getY(), pos.getZ());
        TileEntity tileEntity = game.world.getTileEntity(pos.getX(), pos.getY(), pos.getZ());
        // The block class is tested before the tile entity, so a loot-spawn block opens its chest
        // whatever tile entity sits at that position.
        if (!(block instanceof LootSpawnBlock)) {
            if (block instanceof LootSpawnQuestBlock) {
                // Quest loot always uses loot id 2 with true as the last argument; ordinary loot
                // blocks pass their own lootIndex with false.
                game.displayScreen(new ChestScreen(pos.getX(), pos.getY(), pos.getZ(), 2, true));
            } else {
                // Reached only for blocks of neither loot kind; the tile entity type picks the
                // screen, and any other tile entity, or none, opens nothing.
                if (tileEntity instanceof OutpostData) {
                    game.displayScreen(new ChestScreen(pos.getX(), pos.getY(), pos.getZ(), ((OutpostData)tileEntity).lootId, false));
                } else if (tileEntity instanceof OutpostControllerTileEntity) {
                    game.displayScreen(new OutpostEditScreen((OutpostControllerTileEntity)tileEntity));
                } else if (tileEntity instanceof CreatureInfo) {
                    game.displayScreen(new CreatureEditScreen((CreatureInfo)tileEntity));
                }

            }
        } else {
            LootSpawnBlock lootSpawn = (LootSpawnBlock)block;
            game.displayScreen(new ChestScreen(pos.getX(), pos.getY(), pos.getZ(), lootSpawn.lootIndex, false));
        }
    }

    // Swaps the stock screens for the mod's own versions.
    @EventHandler
    public void onViewOpen(ViewEvent event) {
        // Every branch except the inventory one cancels the event and clears currentScreen; a
        // suppressed view is then just dropped, while the others get a replacement.
        if (event.view instanceof GameOverScreen) {
            event.setCanceled(true);
            game.currentScreen = null;
            game.displayScreen(new DeathScreen());
        } else if (event.view instanceof SuppressedScreen) {
            game.currentScreen = null;
            event.setCanceled(true);
        } else if (event.view instanceof InteractionScreen) {
            game.currentScreen = null;
            event.setCanceled(true);
            if (game.currentScreen instanceof DialogScreen) {
                ((DialogScreen)game.currentScreen).setTarget(((InteractionScreen)event.view).getTarget());
            } else {
                game.displayScreen(new DialogScreen((InteractionScreen)event.view));
            }
        } else if (event.view instanceof IngameMenuScreen) {
            game.currentScreen = null;
            event.setCanceled(true);
            game.displayScreen(new GameMenuScreen());
            ItemComparator.dispatch(RequestType.CheckQuestCompletion);
        } else if (event.view instanceof ConnectingScreen && !(event.view instanceof MenuBackgroundScreen)) {
            game.currentScreen = null;
            event.setCanceled(true);
            game.displayScreen(new MenuBackgroundScreen(((ConnectingScreen)event.view).getConnection()));
        } else {
            // This view is not cancelled: event.view becomes the stats screen, so the event goes
            // on with the new view. Players with instabuild keep the stock inventory.
            if (event.view instanceof InventoryScreen && !GameClient.getInstance().player.abilities.instabuild) {
                game.currentScreen = null;
                event.view = new PlayerStatsScreen();
                ItemComparator.dispatch(RequestType.CheckQuestCompletion);
            }

        }
    }

    @EventHandler
    public void onDeathEvent(ValueHolder event) {
        GameHud.killedEntity = null;
        GameHud.targetEntity = null;
        game.displayScreen((Screen)null);
        DeathScreen.setGame(event.getKey());
    }

    @EventHandler
    public void onToggleUpdate(Toggle event) {
        // Enabled unless a SettingsMenu is open and its last change is under 20 system-time units
        // old. Example: lastChangeTime 1000 at time 1015 gives 1000 <= 995, false, so disabled; at
        // time 1020, 1000 <= 1000 enables it.
        event.enabled = !(game.currentScreen instanceof SettingsMenu) || ((SettingsMenu)game.currentScreen).lastChangeTime <= GameClient.getSystemTime() - 20L;
    }

    @EventHandler
    public void onEmptyNode(EmptyNode event) {
        if (!menuOpened) {
            game.displayScreen(new MainMenuScreen());
            menuOpened = true;
        }

    }

    @EventHandler(
            priority = EventPriority.HIGHEST
    )
    public void onWorkTableClick(BlockInteractEvent event) {
        if (event.action == BlockInteractEvent.Action.RIGHT_CLICK_BLOCK && event.world.getTileEntity(event.x, event.y, event.z) instanceof ModelTileEntity modelTile) {
            List rightConnectionPoints = modelTile.getRightConnectionPoints();
            List leftConnectionPoints = modelTile.getLeftConnectionPoints();
            // Only the first connection point on each side is compared with the worktable model
            // label; a match on either side opens the gun table.
            if (!rightConnectionPoints.isEmpty() && ((ConnectionPoint)rightConnectionPoints.get(0)).getLabel().equals("advancedblocks:models/guntable/worktable.tlo") || !leftConnectionPoints.isEmpty() && ((ConnectionPoint)leftConnectionPoints.get(0)).getLabel().equals("advancedblocks:models/guntable/worktable.tlo")) {
                game.displayScreen(new GunTableScreen());
            }
        }

    }

    private static final ResourceLocation bloodscreenMediumTexture = new ResourceLocation("metro", "textures/gui/overlay/bloodscreen_medium.png");
    private static final ResourceLocation bloodscreenTexture = new ResourceLocation("metro", "textures/gui/overlay/bloodscreen.png");

    @EventHandler
    public void renderBloodOverlay(HudRenderer event) {
        if (event.elementType == HudRenderer.HudElementType.TEXT) {
            PlayerEntity2 player = GameClient.getInstance().player;
            GL.glPushMatrix();
            // Health above 75 uses the medium texture with factor 0.5; between 30 and 75 the full
            // texture with 0.4; anything else, including exactly 75, uses the full texture with
            // 0.7. With maxHurtTime 10 and hurtTime 9, the medium alpha is 0.5 × 1 = 0.5, and it
            // grows as hurtTime counts down.
            if (player.hurtTime > 0) {
                if (player.getHealth() > 75.0F) {
                    GL.glColor4f(1.0F, 1.0F, 1.0F, 0.5F * (player.maxHurtTime - player.hurtTime));
                    HighlightRenderer.renderHighlight(ScreenScale.screenWidth, ScreenScale.screenHeight, bloodscreenMediumTexture);
                } else if (player.getHealth() < 75.0F && player.getHealth() > 30.0F) {
                    GL.glColor4f(1.0F, 1.0F, 1.0F, 0.4F * (player.maxHurtTime - player.hurtTime));
                    HighlightRenderer.renderHighlight(ScreenScale.screenWidth, ScreenScale.screenHeight, bloodscreenTexture);
                } else {
                    GL.glColor4f(1.0F, 1.0F, 1.0F, 0.7F * (player.maxHurtTime - player.hurtTime));
                    HighlightRenderer.renderHighlight(ScreenScale.screenWidth, ScreenScale.screenHeight, bloodscreenTexture);
                }

                GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                GL.glEnable(GL11.GL_BLEND);
            }

            GL.glPopMatrix();
        }

    }

    @EventHandler
    public void onClanNameRequest(ClanNameRequest request) {
        // Each clan-name request adds a new invite widget with that name to the asset loader.
        MetrocraftMod.getAssetLoader().add(new GroupInviteWidget(request.getClanName()));
    }
}
