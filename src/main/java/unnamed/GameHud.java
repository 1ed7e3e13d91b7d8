/*
 * Draws the custom in-game HUD each frame in place of the default hotbar element, converting
 * layout units through ScreenScale and painting with VectorDraw. Hit results, zone changes and
 * capture events set static counters and targets. onTick counts some of them down per client tick,
 * while the renderers advance others per frame. Within one frame the renderers share the
 * clanRowOffset, bottomRowOffset and leftColumnOffset fields, which are reset before the panels
 * run, so each panel pushes later panels along its row or column. Quest data is parsed into
 * wrapped text lines, a held key drives the quick-use screen, and a dialog passed to onEnd is
 * drawn on top and takes left clicks.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.opengl.GL11;

import org.lwjglx.input.Keyboard;

import unnamed.HudRenderer.HudElementType;
import unnamed.HudRenderer.ScopedHud;
import unnamed.ItemRenderable.DisplayType;

public class GameHud extends MouseHandler implements ActionHandler {
    private static final GameClient game = GameClient.getInstance();
    public static final TextureCache2 textureCache = game.getTextureCache();

    /**
     * Frames left for the hit marker. updateCrosshair draws it while the value is at most 20 and
     * adds one per frame, so resetting it to 0 on a hit shows it for 21 frames.
     */
    public static int crosshairTicks = 20;
    /**
     * Length of the zone and capture banners in client ticks, counted down in onTick.
     */
    public static final int NOTIFY_TICKS = 120;
    /**
     * Set on each hit to the player's pitch clamped to the range -5 to 5.
     */
    public static float cameraPitchOffset = 0.0f;
    public static boolean lastHitKill = false;
    public static boolean lastHitHeadshot = false;
    public static boolean lastHitCanceled = false;
    /**
     * Frames since the last kill. A value above 600 hides the kill notice, and renderKilledNotice
     * stops counting once it passes 600.
     */
    public static int killedTicks = 600;
    /**
     * Frames since the last non-kill hit. A value above 300 hides the target health bar.
     */
    public static int targetTicks = 300;
    public static Entity targetEntity = null;
    public static Entity killedEntity = null;
    public static String name;
    /**
     * Time the quick-use key went down, latched only on the first frame of a press so the hold
     * length can be measured.
     */
    public static long holdStartMillis = 0;
    public static boolean holdingActive;
    /**
     * The first default quick-use item found in the inventory by renderEntityIcons; a short key
     * press uses it.
     */
    public static Item focusedEntity = null;
    /**
     * Value that animatedHealth eases toward while healthBarTicks is above zero.
     */
    public static int healthTarget;
    public static int healthBarTicks;
    public static long moneyAnimMillis = 0L;
    public static long clanMoneyAnimMillis = 0L;
    public static long expAnimMillis = 0L;
    /**
     * Vertical space taken by the top-center slider row this frame. Later panels read it to sit
     * below that row.
     */
    public static float clanRowOffset = 0.0f;
    /**
     * Height taken by the bottom-center sliders this frame. renderTargetBar subtracts it so its
     * bar sits above them.
     */
    public static float bottomRowOffset = 0.0f;
    /**
     * Height taken by the left column (group members, limiter box, zone slots) this frame, so each
     * block stacks under the previous one.
     */
    public static float leftColumnOffset = 0.0f;
    public static float unusedOffsetA = 0.0f;
    public static float unusedOffsetB = 0.0f;
    public static float animatedHealth = 0.0f;
    /** Stamina and crosshair size eased toward their targets by the HUD renderers. */
    public static float staminaSmooth = 0.0f;
    public static float reticleSize = 0.0f;
    public static float unusedOffsetC = 0.0f;
    /**
     * Eased copy of the hack charge, drawn as the ring around the interaction hint.
     */
    public static float hackProgress = 0.0f;
    public static float guiScaleX = 1.0f;
    public static float guiScaleY = 1.0f;
    /**
     * Clan and region state, used to test restricted areas, find capture points and read clan
     * money.
     */
    private final ClanRegionData fractionState = (ClanRegionData) ClientManagers.FRACTION.getHandler();
    /**
     * Owns the quick-use screen and its item selection. It is opened or closed by the hold timer
     * and read by the icon and progress-bar renderers.
     */
    private final QuickUseScreen lootHandler = new QuickUseScreen();
    public List<String> questTitleLines = new ArrayList<>();
    public List<String> questObjectiveLines = new ArrayList<>();
    public List<String> questExtraLines = new ArrayList<>();
    /**
     * Dialog handed in through onEnd. While set, it is drawn over the HUD every frame and receives
     * every left click.
     */
    private MessageDialog childScreen;
    private int zoneNotifyTicks;
    private int captureNotifyTicks;
    /**
     * Client ticks left before another hit sound may play. It is set to 2 after each sound and
     * lowered in onTick.
     */
    private static int hitMarkerTimer = 0;

    /**
     * Records a hit reported for an entity id and starts the hit-marker, target-bar or kill-notice
     * timers. A canceled hit clears both target and killed entity, so neither panel is drawn. A
     * kill clears the target so only the kill notice shows, and any other hit restarts the
     * 300-frame target window.
     */
    public static void showHitResult(int entityId, boolean kill, boolean headshot, boolean canceled) {
        Entity entity = game.world.getEntityById(entityId);
        crosshairTicks = 0;
        cameraPitchOffset = MathHelper.clamp(game.player.rotationPitch, -5.0f, 5.0f);
        if (!canceled) {
            if (kill) {
                targetEntity = null;
                killedTicks = 0;
                killedEntity = entity;
            } else {
                targetTicks = 0;
                targetEntity = entity;
            }
        } else {
            targetEntity = null;
            killedEntity = null;
        }
        lastHitKill = kill;
        lastHitHeadshot = headshot;
        lastHitCanceled = canceled;
        // The flags are stored before playing feedback, but feedback is still rate-limited
        // separately by hitMarkerTimer.
        playHitFeedback(kill, headshot, canceled);
    }

    /**
     * Plays one hit sound, chosen in this priority: kill, headshot, canceled, melee weapon in the
     * main hand, plain hit. If a sound played in the last two client ticks the call does nothing,
     * so rapid hits give at most one sound per two ticks.
     */
    public static void playHitFeedback(boolean kill, boolean headshot, boolean canceled) {
        if (hitMarkerTimer != 0) {
            return;
        }

        if (kill) {
            Notifications.show(SoundEvent.KILL);
        } else if (headshot) {
            Notifications.show(SoundEvent.HEADSHOT);
        } else if (canceled) {
            Notifications.show(SoundEvent.CANCELED);
        } else if ((game.player.getHeldItemMain() != null && game.player.getHeldItemMain()
                .getItem() instanceof MeleeItem)) {

            Notifications.show(SoundEvent.HIT_KNIFE);
        } else {
            Notifications.show(SoundEvent.HIT);
        }
        hitMarkerTimer = 2;
    }

    /**
     * Hook called for each HUD element. For the hotbar element, and only while the player's
     * abilities are not disabled, it cancels the default drawing and paints the whole custom HUD
     * inside one VectorDraw frame. The save/restore and begin/end calls must stay paired around
     * all drawing.
     */
    @Override
    public void onMousePressed(ScopedHud hud) {
        if (hud.elementType == HudElementType.HOTBAR && !game.player.abilities.disabled) {
            hud.setCanceled(true);
            VectorDraw.beginFrame();
            VectorDraw.save();

            setupHudGl();

            // The scope overlay is drawn first so every other panel lands on top of it.
            renderScope();
            // Most panels are drawn only with no screen open or with one of these three screens.
            // The offsets are cleared here because every panel below adds to them as it draws.
            if (game.currentScreen == null || game.currentScreen instanceof PlayerActionsScreen || game.currentScreen instanceof ChatScreen || game.currentScreen instanceof QuickUseScreen) {
                clanRowOffset = 0f;
                bottomRowOffset = 0f;
                leftColumnOffset = 0f;
                // When this toggle is set, the group list, player limiter box and outpost panel
                // are skipped. The remaining panels still draw.
                if (!ChatScreen.hiddenToggle1) {
                    renderGroupMembers();
                    renderSaveZoneLimiter();
                    if (!fractionState.isInRestrictedArea(game.player)) OutpostHud.renderOutpostPanel();
                }
                renderCompass();
                renderQuestLines();
                renderItemPanel();
                renderEntityIcons();
                renderTargetHealth();
                renderKilledNotice();
                renderZoneNotice();
                renderHealthBar();
                renderVoiceChat();
                renderClanAndSquads();
                renderInteractHint();
                updateCrosshair();
                renderMoneyCounters();
            }
            // These run whatever screen is open: the quick-use progress bar, the hold timer and
            // the dialog. The dialog is re-initialised when the display size no longer matches its
            // stored size, so its layout follows window resizes.
            renderTargetBar();
            updateHoldTimer();
            if (childScreen != null) {
                if (childScreen.width != game.displayWidth || childScreen.height != game.displayHeight) {
                    childScreen.initGui();
                }
                childScreen.drawScreen(hud.offsetX, hud.offsetY, hud.scale);
            }
            renderDebugInfo();
            VectorDraw.setTextAlignMiddleCenter();
            // A fixed notice line is drawn centered, 25 layout units above the bottom, on every
            // custom HUD frame. Alignment is put back to middle-left afterwards so later text is
            // not centered by mistake.
            VectorDraw.drawTextShadow("BenderBold", "Закрытое Бета Тестирование. Текущая версия игры не отображает финального качества", ScreenScale.centerX, ScreenScale.screenHeight - ScreenScale.toScreenSize(25), 18, ColorPalette.SILVER);
            VectorDraw.setTextAlignMiddleLeft();

            VectorDraw.restore();
            VectorDraw.endFrame();
        }
        // The first HUD frame moves the presence text from the launch or menu state to the in-game
        // state. Other texts are left as they are.
        if (DiscordPresence.stateText.equals("Запуск") || DiscordPresence.stateText.equals("В меню")) {
            DiscordPresence.stateText = "В игре";
        }
        // The food, health, experience and air elements are always suppressed in favour of the
        // custom panels. Crosshairs and debug are suppressed only while abilities are not
        // disabled, so the defaults show otherwise.
        if (hud.elementType == HudElementType.FOOD || hud.elementType == HudElementType.HEALTH || hud.elementType == HudElementType.EXPERIENCE || (hud.elementType == HudElementType.CROSSHAIRS && !game.player.abilities.disabled) || hud.elementType == HudElementType.AIR || (hud.elementType == HudElementType.DEBUG && !game.player.abilities.disabled)) {
            hud.setCanceled(true);
        }
    }

    /**
     * Draws only inside a restricted area. When a clan capture point is active and the player
     * stands on one, it draws that point's tier slider in the top-center row and moves
     * clanRowOffset down by 59. It then lists every zone slot down the left column.
     */
    private void renderHealthBar() {
        if (fractionState.isInRestrictedArea(game.player)) {
            if (ZoneState.activeZones.contains(ZoneType2.CLAN_POINT)) {
                FractionKind fraction = fractionState.findPointAt(game.player);
                if (fraction != null) {
                    Faction faction = fraction.getType();
                    WidgetRenderer.drawSlider(ScreenScale.toScreenX(782), ScreenScale.toScreenSize(80 + clanRowOffset),
                            ScreenScale.toScreenSize(356), ScreenScale.toScreenSize(54),
                            fraction.getName(),
                            ColorPalette.SLATE_DARK, ColorPalette.factionColor(faction), ColorPalette.factionDarkColor(faction),
                            fraction.getTier(), 0.9f, 0.25f, textureCache.loadTextureRepeat(TexturePaths.getClanWarsMapIcon(faction)));
                    clanRowOffset += 59;
                }
            }
            // The clan-point slider is still drawn when this toggle is set; only the zone list is
            // skipped.
            if (ChatScreen.hiddenToggle6) return;
            for (FractionSlotBuilder slot : fractionState.getZones()) {
                slot.getClickAction().setX(ScreenScale.toScreenSize(40)).setY(ScreenScale.toScreenSize(45 + leftColumnOffset)).setWidth(ScreenScale.toScreenSize(250)).setHeight(ScreenScale.toScreenSize(35)).drawBarValueLeft();
                // Each slot's height is converted back to layout units and 5 is added as a gap, so
                // the next slot starts directly below it.
                leftColumnOffset += ScreenScale.toVirtualSize(slot.getClickAction().getHeight()) + 5;
            }
        }
    }

    @Override
    public void setBounds(Resolution dy) {
        super.setBounds(dy);
        Resolution.dirtyFlag = false;
        ScreenScale.update();
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // A left click goes only to an open dialog. Otherwise, while notifications are queued, its
        // position is passed to the asset loader.
        if (mouseButton == 0 && this.childScreen != null) {
            this.childScreen.mouseClicked(mouseX, mouseY, mouseButton);
            return;
        }
        if (mouseButton == 0 && !NotificationQueue.notifications.isEmpty()) {
            MetrocraftMod.getAssetLoader().onMouseMove(mouseX, mouseY);
        }
    }

    /**
     * Sets up a pixel orthographic projection with y pointing down (top edge is 0) and depth from
     * 0 to 3000. It moves the model view back 500 into that range and enables standard alpha
     * blending with the alpha test off. ScreenScale is refreshed first so the panels measure
     * against the current display.
     */
    private void setupHudGl() {
        ScreenScale.update();

        GL.glMatrixMode(GL11.GL_PROJECTION);
        GL.glLoadIdentity();
        GL.glOrtho(0.0D, game.displayWidth, game.displayHeight, 0.0D, 0.0D, 3000D);

        GL.glMatrixMode(GL11.GL_MODELVIEW);
        GL.glLoadIdentity();
        GL.glTranslatef(0.0F, 0.0F, -500F);
        GL.glEnable(GL11.GL_BLEND);
        GL.glAlphaFunc(GL11.GL_GREATER, 0.0001F);
        GL.glDisable(GL11.GL_ALPHA_TEST);
        GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
    }

    /**
     * While an aimed weapon uses a scope view, draws a full-screen overlay for the scope type
     * stored in the weapon's tag. The overlay is 1920 by 1080 layout units centered on the
     * display. Scope names other than these three draw nothing.
     */
    private void renderScope() {
        ItemStack held = game.player.getHeldItem();

        if (held != null && held.getItem() instanceof WeaponBase) {
            // The cast assumes every weapon's first-person renderer is a GunRenderer.
            GunRenderer renderer = (GunRenderer) StencilRegistry.findRenderer(held, DisplayType.FIRST_PERSON_MAP);

            if (renderer.usesScopeView() && held.isAimed()) {
                switch (held.tagCompound.getString(AttachmentItem.PartType.scope.toString())) {
                    case "scope_optik":
                        VectorDraw.drawImageAt(textureCache.loadTexture("./resources/assets/guns/textures/attachments/scope/hud/scope_optik.png"), game.displayWidth/2.0f - ScreenScale.toScreenSize(1920)/2.0f, game.displayHeight/2.0f - ScreenScale.toScreenSize(1080)/2.0f,
                                ScreenScale.toScreenSize(1920), ScreenScale.toScreenSize(1080));
                        break;
                    case "scope_2x":
                        VectorDraw.drawImageAt(textureCache.loadTexture("./resources/assets/guns/textures/attachments/scope/hud/scope_2x.png"), game.displayWidth/2.0f - ScreenScale.toScreenSize(1920)/2.0f, game.displayHeight/2.0f - ScreenScale.toScreenSize(1080)/2.0f,
                                ScreenScale.toScreenSize(1920), ScreenScale.toScreenSize(1080));
                        break;
                    case "scope_pu":
                        VectorDraw.drawImageAt(textureCache.loadTexture("./resources/assets/guns/textures/attachments/scope/hud/scope_pu.png"), game.displayWidth/2.0f - ScreenScale.toScreenSize(1920)/2.0f, game.displayHeight/2.0f - ScreenScale.toScreenSize(1080)/2.0f,
                                ScreenScale.toScreenSize(1920), ScreenScale.toScreenSize(1080));
                        break;
                }
            }
        }
    }

    // Holding the key for 250 ms opens the quick-use screen; a shorter press uses the focused item.
    private void updateHoldTimer() {
        // While the key is down, the press start is latched once. After 250 ms the quick-use
        // screen opens, unless it is already current.
        if (game.gameSettings.quickUseKey.isKeyDown()) {
            long now = System.currentTimeMillis();
            if (!holdingActive) {
                holdStartMillis = now;
                holdingActive = true;
            }
            if (now - holdStartMillis >= 250 && !(game.currentScreen instanceof QuickUseScreen)) lootHandler.open();
        } else if (game.currentScreen instanceof QuickUseScreen) lootHandler.close();
        else if (holdingActive) {
            if (System.currentTimeMillis() - holdStartMillis < 250) lootHandler.quickUse.useItem(focusedEntity);
            holdStartMillis = 0L;
            holdingActive = false;
        }
    }

    /**
     * Shows a progress bar while an item use is pending, meaning QuickUseManager.useTime is now or
     * in the future. Fill and label use the selected item's rarity color.
     */
    private void renderTargetBar() {
        long now = System.currentTimeMillis();
        if (QuickUseManager.useTime - now >= 0) {
            MetroItem item = (MetroItem) lootHandler.quickUse.getSelected();
            // Fraction of the delay already elapsed. With a 2000 ms delay and 500 ms left,
            // progress is 1 - 500/2000 = 0.75, so the fill is 296 x 0.75 = 222 layout units wide,
            // less 4 pixels of inset.
            float progress = 1.0f - (((float) (QuickUseManager.useTime - now)) / lootHandler.quickUse.useDelay);
            VectorDraw.fillRect(ScreenScale.toScreenX(810), ScreenScale.toScreenBottom(996 - bottomRowOffset), ScreenScale.toScreenSize(300), ScreenScale.toScreenSize(34), ColorPalette.BLACK_SOFT, 0.8f);
            // The bar is at least 5 pixels tall and its fill at least 1, so it stays visible at
            // small scales.
            VectorDraw.fillAndStrokeRect(ScreenScale.toScreenX(812), ScreenScale.toScreenBottom(1020 - bottomRowOffset), ScreenScale.toScreenSize(296), Math.max(ScreenScale.toScreenSize(8),5.0f), ColorPalette.BLACK_SOFT, ColorPalette.rarityColor(item), 1);
            VectorDraw.fillRect(ScreenScale.toScreenX(812) + 2, ScreenScale.toScreenBottom(1020 - bottomRowOffset) + 2, ScreenScale.toScreenSize(296*progress) - 4, Math.max(ScreenScale.toScreenSize(8) - 4, 1), ColorPalette.rarityColor(item), 1);
            String s = item.getCachedDisplayName();
            float width = VectorDraw.measureTextWidth("Bender", s, 18);
            // Names wider than 246 virtual units are cut to at most their first 20 characters plus "...".
            if (width > ScreenScale.toScreenSize(246)) s = s.substring(0, Math.min(20, s.length())) + "...";
            VectorDraw.drawText("Bender", s, ScreenScale.toScreenX(815), ScreenScale.toScreenBottom(1008 - bottomRowOffset), 18, ColorPalette.rarityColor(item));
            // Remaining time in seconds with two decimals; 500 ms left prints as 0.50.
            String timeLeft = String.format("%.2f сек", ((float)(QuickUseManager.useTime - now) / 1000));
            VectorDraw.drawTextLine("Bender", timeLeft, ScreenScale.toScreenX(1107), ScreenScale.toScreenBottom(1008 - bottomRowOffset), 18, ColorPalette.rarityColor(item), GuiUtil.TextAlign.RIGHT);
        }
    }

    /**
     * Lists only the online members of the player's group, one 48-unit row each, starting 40 units
     * from the top-left. The leader's row uses a different frame texture and shifts the name right
     * by 24 units instead of 3. Every row also adds 48 to leftColumnOffset so later left-column
     * panels go below the list.
     */
    private void renderGroupMembers() {
        GroupInfoBuilder group = ((ClanManager) ClientManagers.GROUP.getHandler()).getClanInfo();
        if (group == null) return;
        float posX = 40.0f;
        float posY = 40.0f;
        for (GroupMemberData member : group.getMembers().stream().filter(GroupMemberData::isOnline).toList()) {
            float l = ScreenScale.toScreenSize(posY);
            if (group.getLeaderName().equals(member.getName())) VectorDraw.drawImageAt(textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/leaderGroup.png"), ScreenScale.toScreenSize(40), l, ScreenScale.toScreenSize(250), ScreenScale.toScreenSize(44));
            else VectorDraw.drawImageAt(textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/memberGroup.png"), ScreenScale.toScreenSize(40), l, ScreenScale.toScreenSize(250), ScreenScale.toScreenSize(44));

            int hp = (int) member.getProgress();
            // The health strip is scaled horizontally by progress / 100. A member at 75 fills 0.75
            // of the 240-unit strip.
            VectorDraw.drawImageScaled(textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/hpmember.png"), ScreenScale.toScreenSize(posX + 5), ScreenScale.toScreenSize(posY + 23),
                    ScreenScale.toScreenSize(240), ScreenScale.toScreenSize(16), hp / 100.0f, 1.0f);

            VectorDraw.drawText("Bender", member.getName(), ScreenScale.toScreenSize(posX + 2 + (group.getLeaderName().equals(member.getName()) ? 24 : 3)), l + ScreenScale.toScreenSize(12), 18, 16777215);
            VectorDraw.drawTextLineShadowed("Bender", (int) member.getProgress() + "%", ScreenScale.toScreenSize(posX + 126), l + ScreenScale.toScreenSize(31), 16, 16777215, ColorPalette.BLACK, 2, GuiUtil.TextAlign.CENTERED);

            posY += 48;
            leftColumnOffset += 48;
        }
    }

    /**
     * Draws the compass strip at the top center unless toggle 5 hides it. The resolution dirty
     * flag is cleared while drawing and restored afterwards.
     */
    private void renderCompass() {
        if (ChatScreen.hiddenToggle5) return;

        boolean savedDirty = Resolution.dirtyFlag;
        Resolution.dirtyFlag = false;

        float xOffset = 0;

        // Draws up to five small colored marks, one for each i where i + 1 <
        // CompassConfig.markCount, spaced 17 layout units apart. A mark count of 3 gives two
        // marks.
        for (int i = 0; i < 5; i++) {
            if (i + 1 < CompassConfig.markCount) {
                VectorDraw.fillRect(ScreenScale.toScreenX(919) + xOffset, ScreenScale.toScreenSize(60), ScreenScale.toScreenSize(12), ScreenScale.toScreenSize(6), ColorPalette.colorByIndex(i+1), 1);
                xOffset += ScreenScale.toScreenSize(17);
            }
        }

        VectorDraw.drawImageAt(textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/azimut.png"), ScreenScale.toScreenX(736.5f), ScreenScale.toScreenSize(53), ScreenScale.toScreenSize(447), ScreenScale.toScreenSize(15));
        // Heading in degrees. Java's % keeps the sign, so a negative result is wrapped: yaw -270
        // gives -90 and then 270.
        double heading = (game.player.rotationYaw + 180.0) % 360.0;
        if (heading < 0.0D) {
            heading = 360.0D + heading;
        }

        // Clips to the 447-unit compass window so ticks outside it are not drawn.
        VectorDraw.setScissor(ScreenScale.toScreenX(737), 0.0F, ScreenScale.toScreenSize(447), ScreenScale.toScreenSize(70));

        // One tick every 15 degrees, 65 px apart, shifted by the current heading
        String label;
        // Steps -12 to 35 cover two full turns and a half. A heading anywhere in 0 to 360
        // therefore keeps ticks on both sides of center. Step -12 maps to 180 and step 35 to 165.
        for (int step = -12; step < 36; ++step) {
            int degrees = (step + 24) % 24 * 15;
            int color = 16777215;
            // The four cardinal directions use a separate color and show a letter instead of a
            // number.
            if (degrees == 0 || degrees == 90 || degrees == 180 || degrees == 270) {
                color = 11312252;
            }

            // At heading 90, step 6 (90 degrees) lands at screen center and step 7 (105 degrees)
            // sits 65 pixels to the right. The 0 tick gets an extra 2-pixel nudge.
            int tickX = (int)(ScreenScale.screenWidth / 2.0F + (degrees == 0 ? 2 : 0) + (step - heading / 15.0D) * 65.0D);
            VectorDraw.save();
            VectorDraw.translate(tickX, 0);
            VectorDraw.save();
            label = degrees == 0 ? "С" : degrees == 90 ? "В" : degrees == 180 ? "Ю" : degrees == 270 ? "З" : Integer.toString(degrees);
            float labelX;
            if (degrees == 0) {
                labelX = GameClient.getInstance().gameSettings.fancyGraphics ? -2.0F : -3.0F;
            } else if (degrees == 90 || degrees == 180 || degrees == 270) {
                labelX = ScreenScale.toScreenSize(-4.0F);
            } else {
                // Numeric labels are centered on their tick using their measured width.
                labelX = ScreenScale.toScreenSize(-VectorDraw.measureTextWidth("Bender", Integer.toString(degrees), 18) / 2.0F) + 2.0F;
            }

            VectorDraw.drawText("Bender", label, labelX, ScreenScale.toScreenSize(25), 18, color);
            VectorDraw.restore();
            VectorDraw.drawText("Bender", "|", (degrees == 0 ? -1f : 1f), ScreenScale.toScreenSize(40), 18, color);
            VectorDraw.restore();
        }

        VectorDraw.resetScissor();
        Resolution.dirtyFlag = savedDirty;
    }

    /**
     * Stacks the title, objective and extra lines right-aligned at layout x 1880, 20 units apart.
     * The counter keeps running across the three lists, so each list continues under the previous
     * one.
     */
    private void renderQuestLines() {
        if (ChatScreen.hiddenToggle4) return;
        int i = 0;
        float xPos = ScreenScale.toScreenRight(1880);
        float yPos = ScreenScale.toScreenSize(40);

        // Only questTitleLines is null-checked. The objective and extra lists are iterated inside
        // that check.
        if (questTitleLines != null) {
            for (String line : questTitleLines) {
                VectorDraw.drawTextLine("BenderBold", line, xPos, yPos + ScreenScale.toScreenSize(i * 20), 20, 15625240, GuiUtil.TextAlign.RIGHT);
                ++i;
            }

            for (String line : questObjectiveLines) {
                VectorDraw.drawTextLine("Bender", line, xPos, yPos + ScreenScale.toScreenSize(i * 20), 18, 16777215, GuiUtil.TextAlign.RIGHT);
                ++i;
            }

            for (String line : questExtraLines) {
                VectorDraw.drawTextLine("Bender", line, xPos, yPos + ScreenScale.toScreenSize(i * 20), 18, 16777215, GuiUtil.TextAlign.RIGHT);
                ++i;
            }
        }
    }

    /**
     * Collects ammo count, ammo cost and magazine capacity only when a weapon is held in the main
     * hand. Otherwise a null stack and zeros go to the ammo and gun-broken draws. The bottom panel
     * is drawn in a fixed order.
     */
    private void renderItemPanel() {
        if (ChatScreen.hiddenToggle3) return;
        ItemStack held = game.player.getHeldItemMain();
        WeaponBase weapon;
        ItemStack heldWeaponStack = null;
        int ammo = 0;
        int ammoCost = 0;
        int magLimit = 0;

        if (held != null && held.getItem() instanceof WeaponBase) {
            weapon = (WeaponBase) held.getItem();
            heldWeaponStack = held;
            ammo = HudRenderer2.countAmmo(weapon);
            ammoCost = weapon.getAmmoCost(heldWeaponStack);
            magLimit = weapon.getMagazineCapacity(heldWeaponStack);
        }

        HudRenderer2.drawHudBase();
        HudRenderer2.drawRadiation();
        HudRenderer2.drawWeaponAmmo(heldWeaponStack, ammoCost, magLimit, ammo);
        HudRenderer2.drawHealthBar();
        HudRenderer2.drawStaminaBar();
        // iconOffset is reset to 0 every frame before the status icons are drawn.
        HudRenderer2.iconOffset = 0;
        HudRenderer2.drawStatusIcons();
        HudRenderer2.drawGunBrokenIcon(heldWeaponStack);
        HudRenderer2.drawArmorBrokenIcon();
        HudRenderer2.drawZoneIcons();
    }

    /**
     * Shows the first default quick-use item the inventory contains, with its count and, for
     * MetroItem items, a cooldown overlay. The method returns after the first match, so one icon
     * at most is drawn. If nothing matches, focusedEntity keeps its previous value.
     */
    private void renderEntityIcons() {
        if (ChatScreen.hiddenToggle3) return;
        float iconWidth = ScreenScale.toScreenSize(40);
        float iconHeight = ScreenScale.toScreenSize(40);
        float iconX = ScreenScale.toScreenX(1832);
        float iconY = ScreenScale.toScreenBottom(993);

        for (Item item : lootHandler.quickUse.getDefaultItems()) {
            if (item != null && MetrocraftMod.instance.getPlayerData().getInventory().containsType(item)) {
                int count = MetrocraftMod.instance.getPlayerData().getInventory().countOf(item);
                focusedEntity = item;
                VectorDraw.drawImageCentered(game.getTextureCache().loadTextureRepeat(TexturePaths.getItemIcon(new ItemStack(item))), iconX + iconWidth / 2.0f, iconY + iconHeight / 2.0f, iconWidth * 0.90f, iconHeight * 0.90f);
                VectorDraw.drawTextLineShadowed("Bender", ("x" + count), iconX + iconWidth - ScreenScale.toScreenSize(1), iconY + iconHeight - ScreenScale.toScreenSize(9), 16, 16777215, ColorPalette.BLACK, 2, GuiUtil.TextAlign.RIGHT);

                if (item instanceof MetroItem) {
                    // The cooldown overlay's height is scaled by cooldown / timeLimit. Half the
                    // limit remaining draws half of the 46-unit overlay.
                    float cooldown = (float) MetrocraftMod.instance.getPlayerData().getCooldown() / PlayerData.timeLimit;
                    VectorDraw.drawImageScaled(textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/cooldown.png"), ScreenScale.toScreenX(1823), ScreenScale.toScreenBottom(990), ScreenScale.toScreenSize(54), ScreenScale.toScreenSize(46), 1.0f, cooldown);
                }
                return;
            }
        }

    }

    /**
     * Advances the kill counter each frame until it passes 600. The notice is shown only for
     * player kills and only while the counter is at most 600.
     */
    private void renderKilledNotice() {
        if (killedTicks <= 600) killedTicks++;
        String font = "Bender";
        if (killedEntity instanceof PlayerEntity2 && killedTicks <= 600) {
            float width = VectorDraw.measureTextWidth(font, killedEntity.getName(), 20);
            // The label is centered near x 952 by offsetting half the measured name width plus 16
            // for the icon.
            WidgetRenderer.drawIconLabel(textureCache.loadTexture("./resources/assets/metro/textures/gui/icons/killed.png"), ScreenScale.toScreenX(952f - width / 2f - 16f), ScreenScale.toScreenBottom(790), ScreenScale.toScreenSize(width + 32 + 5), ScreenScale.toScreenSize(32), killedEntity.getName(), ColorPalette.CHARCOAL, ColorPalette.RED_ALT);
        }

    }

    /**
     * Draws the last hit target's name and health bar while targetTicks is at most 300. Entity
     * types other than the three handled keep 100 of 100 and show a full bar.
     */
    private void renderTargetHealth() {
        float health = 100.0F;
        float maxHealth = 100.0F;
        if (targetTicks <= 300) ++targetTicks;

        if (targetEntity != null && targetTicks <= 300) {
            if (targetEntity instanceof PlayerEntity2) {
                health = ((PlayerEntity2) targetEntity).getHealth();
                maxHealth = ((PlayerEntity2) targetEntity).getMaxHealth();
            } else if (targetEntity instanceof Context2) {
                health = ((Context2) targetEntity).getHealth();
                maxHealth = ((Context2) targetEntity).getMaxHealth();
                if (health <= 0.0F) {
                    // A character target at zero health hides the bar at once by pushing the counter
                    // past 300, and the hit is marked as a kill.
                    targetTicks = 301;
                    lastHitKill = true;
                }
            } else if (targetEntity instanceof CaravanEntity) {
                health = ((CaravanEntity) targetEntity).getHealth();
                maxHealth = ((CaravanEntity) targetEntity).getMaxHealth();
            }
            VectorDraw.fillAndStrokeRect(ScreenScale.toScreenX(898), ScreenScale.toScreenY(632), ScreenScale.toScreenSize(124), Math.max(5, ScreenScale.toScreenSize(8)), ColorPalette.BLACK_SOFT, ColorPalette.DARK_RED, 1);
            // The fill width is 124 x health / maxHealth; a target at 50 of 100 fills 62 layout
            // units, less 4 pixels of inset.
            VectorDraw.fillRect(ScreenScale.toScreenX(898) + 2, ScreenScale.toScreenY(632) + 2, ScreenScale.toScreenSize(124*(health/maxHealth)) - 4, Math.max(1, ScreenScale.toScreenSize(8) - 4), ColorPalette.DARK_RED, 1);
            VectorDraw.setTextAlignMiddleCenter();
            VectorDraw.drawTextShadow("Bender", targetEntity.getName(), ScreenScale.toScreenX(960), ScreenScale.toScreenY(621), 16, ColorPalette.WHITE_OPAQUE);
            VectorDraw.setTextAlignMiddleLeft();
        }

    }

    /**
     * A capture banner takes priority over zone banners. Zone banners show one entry for each zone
     * that is active now but was not before. Leaving a save zone into no zone shows the danger
     * banner. The damage warning, restricted warning and popup are drawn every frame, with the
     * popup placed below the top-center row.
     */
    private void renderZoneNotice() {
        float offset = 30.0f;
        if (captureNotifyTicks > 0) {
            ZoneNotifications.drawZoneBanner(captureNotifyTicks, offset, "ЗОНА КАРАВАНА", 11312252, "Все против вас, кроме членов вашего отряда", textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/zoneNotificationYellow.png"));
        } else if (zoneNotifyTicks > 0) {
            // In a restricted area or outpost, or switching between the no-PvP and save zones, no
            // zone banners are drawn. The warnings and popup below are skipped as well.
            if (isInRestrictedZone()) return;
            ZoneState.activeZones.stream().filter(zone -> !ZoneState.previousZones.contains(zone)).forEach(zone -> ZoneNotifications.drawZoneBanner(zoneNotifyTicks, offset, ZoneNotifications.zoneTitle(zone), ZoneNotifications.zoneColor(zone), ZoneNotifications.zoneDescription(zone), textureCache.loadTexture(ZoneNotifications.zoneIconPath(zone))));
            if (ZoneState.previousZones.contains(ZoneType2.SAVEZONE) && ZoneState.activeZones.isEmpty()) {
                ZoneNotifications.drawZoneBanner(zoneNotifyTicks, offset, ZoneNotifications.zoneTitle(ZoneType2.DANGER), ZoneNotifications.zoneColor(ZoneType2.DANGER), ZoneNotifications.zoneDescription(ZoneType2.DANGER), textureCache.loadTexture(ZoneNotifications.zoneIconPath(ZoneType2.DANGER)));
            }
        }
        ZoneNotifications.drawDamageWarning();
        ZoneNotifications.drawRestrictedWarning();
        MetrocraftMod.getAssetLoader().updatePopup(ScreenScale.toScreenX(960), ScreenScale.toScreenSize(70 + clanRowOffset));
    }

    /**
     * True when a restricted area or outpost is active, when a restricted area was just left, or
     * when the player moved between the no-PvP and save zones in either direction.
     */
    private boolean isInRestrictedZone() {
        return ZoneState.activeZones.stream().anyMatch(zone -> zone == ZoneType2.RESTRICTED_AREA || zone == ZoneType2.OUTPOST) || ZoneState.previousZones.contains(ZoneType2.RESTRICTED_AREA) || (ZoneState.activeZones.contains(ZoneType2.NO_PVP) && ZoneState.previousZones.contains(ZoneType2.SAVEZONE)) || (ZoneState.activeZones.contains(ZoneType2.SAVEZONE) && ZoneState.previousZones.contains(ZoneType2.NO_PVP));
    }

    /**
     * Draws the chat scroller for the current channel unless toggle 2 hides it or the chat screen
     * is open. It also shows a speaking indicator only when the voice client, the platform and the
     * session all report active, and the session is speaking.
     */
    private void renderVoiceChat() {
        ChatScope channel = ChatScreen.currentChannel;
        ScrollerBase formatted = ChatMod.instance.getChatState().getScroller(channel);
        MetrocraftMod.getAssetLoader().layout(40, 680);
        if (!ChatScreen.hiddenToggle2 && !(game.currentScreen instanceof ChatScreen)) {
            formatted.draw(game.gameSettings.chatScale, ScreenScale.toScreenSize(54), ScreenScale.toScreenBottom(1003));
        }
        boolean speaking = Client.isConnected() && Platform.isRunning() && Client.getSession().isSpeaking() && Platform.get().isConnected();
        if (speaking) {
            VectorDraw.drawImageCentered(textureCache.loadTexture("./resources/assets/metro/textures/gui/hud/voice.png"), ScreenScale.toScreenX(960), ScreenScale.toScreenBottom(952), ScreenScale.toScreenSize(125), ScreenScale.toScreenSize(31));
            VectorDraw.drawTextLine("Bender", "Вы говорите", ScreenScale.toScreenX(970), ScreenScale.toScreenBottom(951), 16, ColorPalette.WHITE_OPAQUE, GuiUtil.TextAlign.CENTERED);
        }
    }

    /**
     * While healthBarTicks is above zero, eases animatedHealth toward healthTarget. The sign of
     * the arguments is chosen by direction, and the value is drawn as a bottom-center slider
     * labelled with name. Colors mark 0 and 100 separately from values in between. The slider adds
     * 55 to bottomRowOffset so the quick-use bar sits above it.
     */
    private void renderClanAndSquads() {
        if (healthBarTicks > 0) {
            if (animatedHealth < healthTarget) animatedHealth = SmoothValues.moveTowardsAccel(animatedHealth, healthTarget, 0.25F, 0.1F);
            else if (animatedHealth > healthTarget) animatedHealth = SmoothValues.moveTowardsAccel(animatedHealth, healthTarget, -0.25F, -0.1F);

            float percent = animatedHealth;
            int strokeColor = percent == 0 ? ColorPalette.ORANGE_OPAQUE : percent == 100 ? ColorPalette.LIGHT_GREY : ColorPalette.RED_ALT;
            int color = percent == 0 ? ColorPalette.WALNUT : percent == 100 ? ColorPalette.IRON : ColorPalette.MAROON_DARK;
            WidgetRenderer.drawSlider(ScreenScale.toScreenX(782), ScreenScale.toScreenBottom(988 - bottomRowOffset),
                    ScreenScale.toScreenSize(356), ScreenScale.toScreenSize(50),
                    name, ColorPalette.CHARCOAL, strokeColor, color, percent, 0.9f, 0.25f, textureCache.loadTextureRepeat(TexturePaths.getCargoStateIcon(percent)));
            bottomRowOffset += 55;
        }
    }

    /**
     * Builds an interaction hint from the F key's name. A label for the entity under the crosshair
     * is drawn first. Then one of two cases adds more. Either the crosshair block is a loot spawn,
     * a quest loot spawn or a reward chest that can be opened, or the entity is a remains or hack
     * target.
     */
    private void renderInteractHint() {
        String keyHint = "[" + Keyboard.getKeyName(Keyboard.KEY_F) + "]";
        float centerX = ScreenScale.screenHeight / 2.0f + ScreenScale.toScreenSize(34);
        float y = 24;
        String font = "Bender";
        RayTraceResult hitResult = game.objectMouseOver;

        if (lookTarget != null) MapLabelRenderer.drawAnyLabel(font, lookTarget, centerX, y, keyHint);
        if (hitResult != null && hitResult.typeOfHit == RayTraceResult.HitType.BLOCK && ((game.world.getBlockAt(hitResult.blockX, hitResult.blockY, hitResult.blockZ) instanceof LootSpawnBlock) || (game.world.getBlockAt(hitResult.blockX, hitResult.blockY, hitResult.blockZ) instanceof LootSpawnQuestBlock) || (game.world.getBlockAt(hitResult.blockX, hitResult.blockY, hitResult.blockZ) instanceof OutpostRewardChestBlock && ((OutpostRewardChestBlock) game.world.getBlockAt(hitResult.blockX, hitResult.blockY, hitResult.blockZ)).canOpen(game.world, hitResult.blockX, hitResult.blockY, hitResult.blockZ)))) {
            MapLabelRenderer.drawInteractionLabel(font, centerX, y, keyHint);
        } else if (lookTarget instanceof MatrixInventoryEntity || lookTarget instanceof MatrixEntity) {
            // Remains show the dead player's name. A hack target reads as open once its matrix
            // size is nonzero, and as start hack otherwise.
            String label = lookTarget instanceof MatrixInventoryEntity ? "Останки " + ((MatrixInventoryEntity) lookTarget).getPlayerName() : ((MatrixEntity)lookTarget).getMatrixSize() != 0 ? "Открыть" : "Начать взлом";
            float progress = CaravanRaid.INSTANCE.getCharge();
            // The ring is eased toward the current charge and drawn only while the charge is above
            // zero. At zero the eased value is reset so the next hack starts empty.
            hackProgress = MapLabelRenderer.approach(hackProgress, progress);
            if (progress > 0.0f) MapLabelRenderer.drawPlayerRing(hackProgress, centerX);
            else hackProgress = 0.0f;
            MapLabelRenderer.drawLabel(font, label, keyHint, centerX, y, 16777215);
        }
    }

    /**
     * Shown when the player limiter is on and the server reports more players than the rendered
     * maximum. The box is as tall as the wrapped description plus 45 layout units. The hint shows
     * maxPlayers minus maxPlayersRendered.
     */
    private void renderSaveZoneLimiter() {
        if (game.gameSettings.saveZonePlayerLimiter && game.serverInfo.playerCount > game.gameSettings.maxPlayersRendered) {
            VectorDraw.fillRectWithBorder(ScreenScale.toScreenSize(40), ScreenScale.toScreenSize(40 + leftColumnOffset), ScreenScale.toScreenSize(250), VectorDraw.measureTextBoxHeight("Bender", Translations.translate("hud.saveZonePlayerLimiter.description"), 220, 16) + ScreenScale.toScreenSize(45), 1, ColorPalette.BLACK_SOFT, ColorPalette.ORANGE_LOW);
            VectorDraw.drawTextBoxed("Bender", Translations.translate("hud.saveZonePlayerLimiter.description"), ScreenScale.toScreenSize(50), ScreenScale.toScreenSize(85 + leftColumnOffset), 220, 16, ColorPalette.ORANGE_ALT);
            WidgetRenderer.drawIconLabel(textureCache.loadTextureRepeat("./resources/assets/metro/textures/gui/icons/hidden.png"), ScreenScale.toScreenSize(40), ScreenScale.toScreenSize(40 + leftColumnOffset), ScreenScale.toScreenSize(250), ScreenScale.toScreenSize(30), Translations.format("hud.saveZonePlayerLimiter.hint", game.serverInfo.maxPlayers - game.gameSettings.maxPlayersRendered), ColorPalette.CHARCOAL, ColorPalette.ORANGE_ALT);
            leftColumnOffset += ScreenScale.toScreenSize(30);
        }
    }

    /**
     * Draws three income rows: money, clan money and experience. Each call returns the offset for
     * the next row, so they stack downward starting below the top-center row. The setter lambdas
     * let IncomePopup store the animation start times and reset the pending income values. Clan
     * money reads as 0 while the clan config is null.
     */
    private void renderMoneyCounters() {
        float offsetY = clanRowOffset;
        long currentTime = System.currentTimeMillis();
        float money = IncomePopup.drawIncome(currentTime, moneyAnimMillis, IncomeTracker.instance.prevMoneyIncome, () -> IncomeTracker.instance.moneyIncome, () -> MetrocraftMod.instance.getPlayerData().getSelected(), offsetY, textureCache.loadTexture("./resources/assets/metro/textures/gui/icons/moneySmall.png"), ColorPalette.WHITE_OPAQUE, ColorPalette.SILVER, l -> moneyAnimMillis = l, k -> IncomeTracker.instance.moneyIncome = k);
        float clanMoney = IncomePopup.drawIncome(currentTime, clanMoneyAnimMillis, IncomeTracker.instance.prevClanMoneyIncome, () -> IncomeTracker.instance.clanMoneyIncome, () -> fractionState.getConfig() != null ? fractionState.getConfig().getMoney() : 0, money, textureCache.loadTexture("./resources/assets/metro/textures/gui/icons/clanMoneySmall.png"), ColorPalette.GOLD, ColorPalette.OLIVE, l -> clanMoneyAnimMillis = l, k -> IncomeTracker.instance.clanMoneyIncome = k);
        IncomePopup.drawIncome(currentTime, expAnimMillis, IncomeTracker.instance.prevExperienceIncome, () -> IncomeTracker.instance.experienceIncome, () -> MetrocraftMod.instance.getPlayerData().getMaxSlot(), clanMoney, textureCache.loadTexture("./resources/assets/metro/textures/gui/icons/experienceSmall.png"), ColorPalette.ORANGE_ALT, ColorPalette.BROWN, l -> expAnimMillis = l, k -> IncomeTracker.instance.experienceIncome = k);
    }

    /**
     * With debugging enabled, prints one status line with frame rate, voice state, ping, memory
     * use, position and texture cache size.
     */
    private void renderDebugInfo() {
        String fpsText = game.fpsText;
        // The frame rate is the text before the first space; with no space, idx is 0 and the value
        // is empty.
        int idx = fpsText.indexOf(32);
        if (idx < 0) idx = 0;
        if (AppConfig.debugEnabled) {
            String fps = fpsText.substring(0, idx);
            long max = Runtime.getRuntime().maxMemory();
            long total = Runtime.getRuntime().totalMemory();
            long free = Runtime.getRuntime().freeMemory();
            // Memory is used heap as a percentage of the maximum; 512 MB used of 2048 MB prints
            // 25.
            long used = total - free;
            String stats = "FPS: " + ChatColor.GOLD + fps + ChatColor.WHITE + ", VOIP: " + ChatColor.GOLD + Client.isConnected() + ChatColor.WHITE + ", PING: " + ChatColor.GOLD + MetrocraftMod.counter + "ms"
                    + ChatColor.WHITE + ", MEM: " + ChatColor.GOLD + used * 100L / max + "%" + ChatColor.WHITE + ", X: " + ChatColor.GOLD + (int) game.player.posX + ChatColor.WHITE + ", Y: " + ChatColor.GOLD
                    + (int) game.player.posY + ChatColor.WHITE + ", Z: " + ChatColor.GOLD + (int) game.player.posZ + ChatColor.WHITE + ", LT: " + ChatColor.GOLD + textureCache.size() + ChatColor.WHITE;
            VectorDraw.drawTextOutlined("Bender", stats, ScreenScale.toScreenSize(15), ScreenScale.toScreenSize(20), 18, ColorPalette.WHITE_OPAQUE, ColorPalette.BLACK, 2);
        }
    }

    /**
     * Not drawn over the quick-use screen. The hit marker runs on its own frame counter even while
     * aiming. The reticle or scope overlay below is skipped while aiming, and a non-sniper weapon
     * gets a weapon-specific reticle.
     */
    private void updateCrosshair() {
        if (game.currentScreen instanceof QuickUseScreen) return;
        if (crosshairTicks <= 20) {
            CrosshairHud2.renderHitMarker();
            ++crosshairTicks;
        }
        if (FlagHolder.aiming) return;
        ItemStack held = game.player.getHeldItem();
        if (held != null && held.getItem() instanceof WeaponBase && !CrosshairHud2.isSniperWeapon(held)) {
            WeaponBase weapon = (WeaponBase) held.getItem();
            CrosshairHud2.renderReticle(weapon);
        } else CrosshairHud2.renderScopeOverlay();
    }

    /**
     * Entity within 3.5 blocks under the crosshair, refreshed every client tick and read by
     * renderInteractHint.
     */
    Entity lookTarget;

    @EventHandler
    public void onTick(TickEvent.ClientTickEvent event) {
        if (game.player != null) {
            this.lookTarget = RayTrace.rayTraceEntity(3.5);
            if (healthBarTicks > 0) --healthBarTicks;
            if (zoneNotifyTicks > 0) --zoneNotifyTicks;
            if (captureNotifyTicks > 0) --captureNotifyTicks;
            if (hitMarkerTimer > 0) hitMarkerTimer--;
        }
    }

    /**
     * The current zone list becomes the previous one before the new list is stored, so
     * renderZoneNotice can tell which zones were just entered or left. The banner window restarts
     * at 120 ticks.
     */
    public void setZones(List<ZoneType2> zones) {
        ZoneState.previousZones = ZoneState.activeZones;
        ZoneState.activeZones = zones;
        zoneNotifyTicks = NOTIFY_TICKS;
    }

    public void showCaptureNotice() {
        captureNotifyTicks = NOTIFY_TICKS;
    }

    /** Forgets the tracked quest, as updateQuest does for no data. */
    public void reset() {
        this.updateQuest(null);
    }

    /**
     * Clears all three quest lists and, when data is present, rebuilds the title and objective
     * lines. A null argument leaves the lists empty, which hides the quest panel.
     */
    public void updateQuest(DataComponent data) {
        this.questObjectiveLines.clear();
        this.questExtraLines.clear();
        this.questTitleLines.clear();

        if (data == null) {
            return;
        }

        QuestNameReader reader;
        (reader = new QuestNameReader()).read(data.getString("Quest"));
        // The quest name is word-wrapped so long titles span several right-aligned lines.
        this.questTitleLines = this.wrapText(reader.getName());
        // Objectives are read as a list of string tags (NBT type 8).
        NBTTagList objectives = data.getList("ObjectiveList", 8);
        boolean completed = false;

        String[] parts;
        for (int i = 0; i < objectives.tagCount(); ++i) {
            String line = objectives.getStringTagAt(i);
            // Progress is taken from the text after the last colon. For "Kill: 3/5" this is "3/5",
            // which splits into done 3 and total 5.
            parts = line.split(":");
            String progressPart = parts[parts.length - 1];
            parts = progressPart.split("/");
            completed = false;

            try {
                int done = Integer.parseInt(parts[0].trim());
                int total = Integer.parseInt(parts[1].trim());
                // Integer division is 1 when done is at least total and below twice total. 5/5 is
                // complete, while 3/5 gives 0 and is not.
                if (done / total == 1) {
                    completed = true;
                }
            } catch (NumberFormatException e) {
                // When the progress is not numeric, a line counts as complete if it ends with the
                // completed marker, or ends with visited but not with not visited.
                if (line.endsWith("(Выполнено)") || line.endsWith("Посещено") && !line.endsWith("Не посещено")) {
                    completed = true;
                }
            }

            // Completed lines get the green formatting code; the rest get the italic code.
            line = completed ? "§a" + line : "§o" + line;
            this.questObjectiveLines.add(line);
        }

    }

    @Override
    public void onBegin(Widget widget) {
    }

    @Override
    public void onEnd(MessageDialog messageDialog) {
        this.childScreen = messageDialog;
    }

    /**
     * Greedy word wrap at 400 width in 18-pt text. The first word always starts a line, and each
     * later word joins the current line unless the result would exceed 400. A single word wider
     * than 400 stays alone on its own line. Empty text yields one empty line.
     */
    public List<String> wrapText(String text) {
        String[] words = text.split(" ");
        ArrayList lines = new ArrayList<>();
        lines.add(words[0]);

        for (int i = 1; i < words.length; ++i) {
            String word = words[i];

            if (VectorDraw.measureTextWidth("Bender", lines.get(lines.size() - 1) + " " + word, 18) > 400.0f) {
                lines.add(word);
            } else {
                lines.set(lines.size() - 1, lines.get(lines.size() - 1) + " " + word);
            }
        }

        return lines;
    }
}
