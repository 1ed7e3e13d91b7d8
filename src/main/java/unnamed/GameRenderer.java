package unnamed;

import java.util.ArrayList;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjglx.input.Mouse;
import ru.cazmusw.GameClient;

/**
 * Draws the frame in the world: turns the player with the mouse, places the camera, then draws
 * the terrain, the entities, tile entities and particles, the hand with its item and the HUD.
 * The entity and hand renderers switch its lightmap on the second texture unit, and its lock
 * keeps the projection and hand as they are.
 */
public class GameRenderer {
    /** While positive the first-person projection and hand are left as they are. */
    public int handLock;

    /**
     * Built on the first enableLightmap, so that first call needs a current GL context.
     */
    private DynamicTexture lightmap;
    private final MapItemRenderer mapItemRenderer = new MapItemRenderer();
    /** Draws the HUD over the frame; Angelica's proxy has it drawn through its HUD cache. */
    public Renderable hud = (partialTicks, isFirstPass, mouseX, mouseY) -> this.renderHud(partialTicks);
    /** Draws the players; its projection, hand, tilt, bobbing and FOV zoom serve the camera too. */
    public final FirstPersonRenderer playerRenderer = new FirstPersonRenderer();
    /** Draws the item held in first person (and, for the entity renderers, in hand). */
    public final HeldItemRenderer itemRenderer = new HeldItemRenderer(GameClient.getInstance());

    /** Registers the renderers of the players and persons beside those the mods register. */
    public GameRenderer() {
        // Both start at 1, so the zoom eased in tick starts from no zoom.
        this.playerRenderer.zoomCurrent = this.playerRenderer.zoomPrevious = 1.0F;
        // The engine's entity renderers reach the held item through this same renderer.
        Engine.instance.itemRenderer = this.itemRenderer;
        RenderRegistry.register(PlayerEntity2.class, this.playerRenderer);
        RenderRegistry.register(EntityPerson.class, new PlayerHeldItemRenderer(new HorseEntity(0.0F, 0), new HorseEntity(1.0F, 0), new HorseEntity(0.5F, 0)));
        RenderRegistry.register(HorseRenderState.class, new HeldEntityRenderer());
        RenderRegistry.register(PaintingEntity.class, new PaintingRenderer());
        // The game's mob kinds; a kind whose own model the game lacks draws with the plain biped model.
        RenderRegistry.register(Zombie.class, new ZombieRenderer());
        RenderRegistry.register(EntityPlayerState.class, new SkeletonRenderer());
        RenderRegistry.register(Skeleton.class, new SnowManRenderer());
        RenderRegistry.register(Spider.class, new SpiderRenderer());
        RenderRegistry.register(PoisonSpider.class, new CaveSpiderRenderer());
        RenderRegistry.register(Witch.class, new WitchRenderer());
        RenderRegistry.register(Blaze.class, new BlazeRenderer());
        RenderRegistry.register(Silverfish.class, new SilverfishRenderer());
        RenderRegistry.register(EntityBat.class, new BatRenderer());
        RenderRegistry.register(Slime.class, new SlimeRenderer(new BipedModel(), new BipedModel(), 0.25F));
        RenderRegistry.register(Cow.class, new CowRenderer(new BipedModel(), 0.7F));
        RenderRegistry.register(Chicken.class, new ChickenRenderer(new BipedModel(), 0.3F));
        RenderRegistry.register(PigEntity.class, new PigRenderer(new BipedModel(), new BipedModel(), 0.7F));
        RenderRegistry.register(Squid.class, new SquidRenderer(new BipedModel(), 0.7F));
        // The objects that come in the object spawn packet, and the items lying in the world.
        RenderRegistry.register(EntityArrow.class, new ArrowRenderer());
        RenderRegistry.register(PrimedTnt.class, new TntRenderer());
        RenderRegistry.register(TntPrimed.class, new EnderCrystalRenderer());
        RenderRegistry.register(Boat.class, new BoatRenderer());
        RenderRegistry.register(TntMinecart.class, new CreeperChargeRenderer());
        RenderRegistry.register(EntityItem.class, ModelRenderer.getInstance());
    }

    private final MouseSmoother smoothYaw = new MouseSmoother();
    private final MouseSmoother smoothPitch = new MouseSmoother();

    /**
     * Turns the player by the mouse's movement since the last frame while the game holds the
     * mouse: up and right by the options' sensitivity, up and down swapped when inverted.
     */
    public void turnWithMouse() {
        // The deltas are read even while the mouse is free, so movement made over a screen is
        // dropped rather than applied on return.
        int dx = Mouse.getDX();
        int dy = Mouse.getDY();
        if (GameClient.mouseGrabbed && GameClient.player != null) {
            // Sensitivity 0..1 maps to 0.2..0.8 and is cubed times 8. At 0.5 that is 0.5^3*8 = 1,
            // so one pixel turns 0.15 degrees.
            float sensitivity = GameClient.gameSettings.mouseSensitivity * 0.6F + 0.2F;
            float scale = sensitivity * sensitivity * sensitivity * 8.0F;
            float yaw = dx * scale;
            float pitch = dy * scale * (GameClient.gameSettings.invertMouse ? -1 : 1);
            // The smooth camera eases each turn in over the next frames.
            if (GameClient.gameSettings.smoothCamera) {
                yaw = this.smoothYaw.smooth(yaw, 0.2F);
                pitch = this.smoothPitch.smooth(pitch, 0.2F);
            }
            turn(GameClient.player, yaw, pitch);
        }
    }

    /** Turns the entity by the angles (in 0.15 degree steps), its pitch held within 90 degrees up or down. */
    public static void turn(Entity entity, float yaw, float pitch) {
        float oldPitch = entity.rotationPitch;
        float oldYaw = entity.rotationYaw;
        // Pitch is subtracted, so positive dy (mouse moved up) lowers the pitch.
        entity.rotationYaw += yaw * 0.15F;
        entity.rotationPitch = MathHelper.clamp(entity.rotationPitch - pitch * 0.15F, -90.0F, 90.0F);
        // The last tick's angles turn as much, so the turn shows at once and not a tick later.
        entity.prevRotationPitch += entity.rotationPitch - oldPitch;
        entity.prevRotationYaw += entity.rotationYaw - oldYaw;
    }

    /** Once a tick in the world: the FOV zoom eases to the player's, and the hands follow the held item. */
    public void tick() {
        // Needs a player, because GameClient.player is read without a null check.
        FirstPersonRenderer view = this.playerRenderer;
        view.zoomPrevious = view.zoomCurrent;
        // The zoom moves half the way each tick: from 1.0 toward 1.1 it goes 1.05, 1.075 and so
        // on, held within 0.1..1.5.
        view.zoomCurrent += (GameClient.player.getFovModifier() - view.zoomCurrent) * 0.5F;
        view.zoomCurrent = MathHelper.clamp(view.zoomCurrent, 0.1F, 1.5F);
        view.handRenderer.updateEquippedItem();
        this.itemRenderer.updateEquippedItem();
    }

    /** Draws the world as the view entity sees it at the partial tick, with the hand and the HUD over it. */
    public void renderWorld(float partialTicks) {
        World world = GameClient.world;
        EntityLiving view = GameClient.viewEntity;
        GameOptions options = GameClient.gameSettings;
        Camera.update(view, partialTicks);
        // This gets last frame's hit entity, because objectMouseOver is traced anew only below.
        Engine.instance.cacheRenderInfo(world, GameClient.textureManager, GameClient.fontRenderer, view,
                GameClient.objectMouseOver != null ? GameClient.objectMouseOver.entityHit : null, options, partialTicks);
        // Particles are placed relative to these, so they must be set before renderParticles.
        EffectParticle.interpPosX = Camera.posX;
        EffectParticle.interpPosY = Camera.posY;
        EffectParticle.interpPosZ = Camera.posZ;
        GameClient.objectMouseOver = view.rayTrace(GameClient.playerController.getReachDistance(), partialTicks);
        // An entity nearer than the block hit is what the mouse is over.
        Entity pointed = RayTrace.rayTraceEntities(partialTicks, GameClient.playerController.getReachDistance(), false);
        if (pointed != null) {
            GameClient.objectMouseOver = new RayTraceResult(pointed);
        }

        Vec3 sky = world.getSkyColor(view, partialTicks);
        // The clear colour and fog share the sky colour, so far terrain fades into the background.
        GL11.glClearColor((float) sky.xPos, (float) sky.yPos, (float) sky.zPos, 1.0F);
        // The world's fog (which the selection display turns on) fades to the sky at the render distance.
        GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_LINEAR);
        // renderDistance times 16 gives blocks: at 8 the fog runs from 96 to 128.
        GL11.glFogf(GL11.GL_FOG_START, options.renderDistance * 12.0F);
        GL11.glFogf(GL11.GL_FOG_END, options.renderDistance * 16.0F);
        GL11.glFogfv(GL11.GL_FOG_COLOR, new float[] {(float) sky.xPos, (float) sky.yPos, (float) sky.zPos, 1.0F});
        GL.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        this.setupCamera(view, options, partialTicks);
        // The frustum of this frame's camera: the sections and entities out of it are not drawn, and
        // the lamps' lights in it are picked (LightAreaRenderer marks them in creative).
        FrustumCuller culler = new FrustumCuller();
        culler.setCameraPosition(Camera.posX, Camera.posY, Camera.posZ);
        // The light search reaches the nearer of the render distance in blocks and
        // lightingForwardDistance.
        SpatialIndex.getNearby(Math.min(options.renderDistance * 16.0F, options.lightingForwardDistance), culler);

        GL.enableDepth();
        // LEQUAL lets later draws at the same depth still pass the depth test.
        GL.glDepthFunc(GL11.GL_LEQUAL);
        GL.glEnable(GL11.GL_CULL_FACE);
        GL.glEnable(GL11.GL_ALPHA_TEST);
        // Texels with alpha 0.1 or less are discarded, so cutout textures leave holes.
        GL.glAlphaFunc(GL11.GL_GREATER, 0.1F);
        GL.glShadeModel(GL11.GL_SMOOTH);
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL.enableTexture2D();
        this.enableLightmap(partialTicks);
        WorldRenderer terrain = GameClient.worldRenderer;
        terrain.updateSections(world, Camera.posX, Camera.posZ, options.renderDistance);
        TextureManager.bindTexture(Textures.blockAtlas);
        // Pass 0 is drawn without blending, before the entities.
        terrain.renderSections(0, Camera.posX, Camera.posY, Camera.posZ, culler);

        this.renderEntities(world, view, options, partialTicks, culler);
        this.renderParticles(partialTicks);

        // Switched on again, since the entity renderers may have switched the lightmap.
        this.enableLightmap(partialTicks);
        TextureManager.bindTexture(Textures.blockAtlas);
        GL.enableBlend();
        GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Pass 1 is blended and comes after the opaque terrain and entities, so they show through
        // it.
        terrain.renderSections(1, Camera.posX, Camera.posY, Camera.posZ, culler);
        GL.disableBlend();
        this.disableLightmap(partialTicks);

        // The quest marks, region outlines, light areas and ambient sounds are drawn over the world.
        EventBus2.bus.post(new Pulse(view, partialTicks));

        // Depth is cleared so the hand draws over the world and never into a wall.
        GL.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        if (!EventBus2.bus.post(new MapRenderEvent())) {
            this.renderHand(options, partialTicks);
        }
        // LWJGL counts mouse Y from the bottom, so it is flipped to top-down pixels: at height
        // 1080, Y 0 becomes 1079.
        this.hud.render(partialTicks, true, Mouse.getX(), GameClient.displayHeight - Mouse.getY() - 1);
    }

    /** The world's projection and the camera's place and turn, with the hurt tilt and view bobbing. */
    private void setupCamera(EntityLiving view, GameOptions options, float partialTicks) {
        GL.glMatrixMode(GL11.GL_PROJECTION);
        GL.glLoadIdentity();
        // The far plane is twice the render distance in blocks, so 8 gives 256.
        GL.gluPerspective(this.playerRenderer.computeFov(partialTicks, true), (float) GameClient.displayWidth / GameClient.displayHeight,
                0.05F, options.renderDistance * 16 * 2.0F);
        GL.glMatrixMode(GL11.GL_MODELVIEW);
        GL.glLoadIdentity();
        this.playerRenderer.applyHurtTilt(partialTicks);
        if (options.viewBobbing) {
            this.playerRenderer.applyViewBobbing(partialTicks);
        }
        if (options.thirdPersonView > 0) {
            // Four blocks behind the eyes, or in front of them looking back.
            GL.glTranslatef(0.0F, 0.0F, -4.0F);
            if (options.thirdPersonView == 2) {
                GL.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
            }
        } else {
            // In first person the camera sits 0.1 behind the eye point.
            GL.glTranslatef(0.0F, 0.0F, -0.1F);
        }
        GL.glRotatef(Engine.instance.playerViewX, 1.0F, 0.0F, 0.0F);
        GL.glRotatef(Engine.instance.playerViewY + 180.0F, 0.0F, 1.0F, 0.0F);
        // The eyes are 1.62 above the feet.
        GL.glTranslatef(0.0F, view.yOffset - 1.62F, 0.0F);
    }

    /**
     * Each loaded entity within the render distance through its renderer (the view entity only
     * when seen from outside), then the tile entities through theirs.
     */
    private void renderEntities(World world, EntityLiving view, GameOptions options, float partialTicks, Culler culler) {
        double reach = options.renderDistance * 16.0D;
        FixedLighting.enableLighting();
        // Iterates a copy, so entities added or removed while drawing don't disturb the loop.
        for (Entity entity : new ArrayList<>(world.loadedEntityList)) {
            // The view entity is skipped in first person unless it is sleeping, so the player's
            // own body does not cover the view.
            if (entity == view && options.thirdPersonView == 0 && !view.isPlayerSleeping()) {
                continue;
            }
            // Interpolated between last tick's position and this tick's, relative to the camera.
            double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks - Camera.posX;
            double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks - Camera.posY;
            double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks - Camera.posZ;
            // Squared distances avoid a square root; entities with ignoreFrustumCheck skip the
            // frustum test.
            if (x * x + y * y + z * z > reach * reach || !entity.ignoreFrustumCheck && !culler.isAABBVisible(entity.boundingBox)) {
                continue;
            }
            this.setLight(entity.getBrightnessForRender(partialTicks));
            float yaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
            Engine.instance.renderEntity(entity, x, y, z, yaw, partialTicks);
        }
        // Tile entities are not interpolated and get only the distance test, no frustum test.
        for (TileEntity tile : new ArrayList<>(world.loadedTileEntityList)) {
            double x = tile.xCoord - Camera.posX;
            double y = tile.yCoord - Camera.posY;
            double z = tile.zCoord - Camera.posZ;
            if (x * x + y * y + z * z <= reach * reach) {
                this.setLight(world.getLightBrightnessForSkyBlocks(tile.xCoord, tile.yCoord, tile.zCoord, 0));
                TileRendererRegistry.render(tile, x, y, z, partialTicks);
            }
        }
        FixedLighting.disableLighting();
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** Sets the lightmap coordinates of what is drawn next from the packed light: block light low, sky light high. */
    private void setLight(int packedLight) {
        // Block light is the low 16 bits and sky light the high 16: 0xF000F0 gives 240 and 240,
        // full light.
        RenderHelper.setLightmapCoords(RenderHelper.lightmapTexture, packedLight % 65536, packedLight / 65536);
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * The particles as quads facing the camera: their corners are spanned by the camera's right
     * (cos yaw, 0, sin yaw) and up (-sin yaw sin pitch, cos pitch, cos yaw sin pitch) directions,
     * handed on in that order.
     */
    private void renderParticles(float partialTicks) {
        // Degrees to radians for the particle quad directions.
        float yaw = Engine.instance.playerViewY * (float) Math.PI / 180.0F;
        float pitch = Engine.instance.playerViewX * (float) Math.PI / 180.0F;
        GL.enableBlend();
        GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GameClient.effectRenderer.renderParticles(Tessellators.getBuffer(), partialTicks, MathHelper.cos(yaw), MathHelper.cos(pitch),
                MathHelper.sin(yaw), -MathHelper.sin(yaw) * MathHelper.sin(pitch), MathHelper.cos(yaw) * MathHelper.sin(pitch));
        GL.disableBlend();
    }

    /** The hand and the held item in first person, with the overlay of a block the eyes are in. */
    private void renderHand(GameOptions options, float partialTicks) {
        this.playerRenderer.setupProjection(partialTicks, 0);
        // Only in first person, awake and with the HUD shown; the lightmap is on just for the
        // hand.
        if (options.thirdPersonView == 0 && !GameClient.viewEntity.isPlayerSleeping() && options.showHud) {
            this.enableLightmap(partialTicks);
            this.itemRenderer.renderFirstPersonHand(partialTicks);
            this.disableLightmap(partialTicks);
            this.itemRenderer.renderBlockOverlays(partialTicks);
        }
    }

    /** The HUD's projection: the window's scaled size, drawn in front of the frame. Its resolution. */
    static Resolution setUpHudProjection() {
        Resolution resolution = new Resolution(GameClient.getInstance(), GameClient.displayWidth, GameClient.displayHeight);
        GL.glMatrixMode(GL11.GL_PROJECTION);
        GL.glLoadIdentity();
        // Depth runs 1000..3000 and the view is moved to -2000, so HUD z values from -1000 to
        // +1000 stay inside it.
        GL.glOrtho(0.0D, resolution.getScaledWidthD(), resolution.getScaledHeightD(), 0.0D, 1000.0D, 3000.0D);
        GL.glMatrixMode(GL11.GL_MODELVIEW);
        GL.glLoadIdentity();
        GL.glTranslatef(0.0F, 0.0F, -2000.0F);
        return resolution;
    }

    /**
     * The HUD over the frame: for each element type the element's event and then its hidden event
     * go out on the game's bus (the game's HUD draws itself from them), with the screen's scaled
     * size, the partial tick and the mouse; the chat is drawn where its event leaves it.
     */
    private void renderHud(float partialTicks) {
        Resolution resolution = setUpHudProjection();
        int height = resolution.getScaledHeight();
        GL.disableDepth();
        GL.glDisable(GL11.GL_CULL_FACE);
        GL.enableBlend();
        GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // The mouse in window pixels, as the HUD lays its dialogs out at the window's size.
        HudRenderer base = new HudRenderer(partialTicks, resolution, Mouse.getX(), GameClient.displayHeight - Mouse.getY() - 1);
        for (HudRenderer.HudElementType type : HudRenderer.HudElementType.values()) {
            HudRenderer.ScopedHud event;
            if (type == HudRenderer.HudElementType.TEXT) {
                event = new HudRenderer.HudText(base, new ArrayList<>(), new ArrayList<>());
            } else if (type == HudRenderer.HudElementType.CHAT) {
                // Chat starts at the left edge, 48 scaled pixels above the bottom. A listener may
                // move it, since chatX and chatY are read back below.
                event = new HudRenderer.HudChat(base, 0, height - 48);
            } else {
                event = new HudRenderer.ScopedHud(base, type);
            }
            // A true result means a listener cancelled the event, so the stock part is not drawn.
            boolean shown = !EventBus2.bus.post(event);
            if (shown && type == HudRenderer.HudElementType.PLAYER_LIST && GameClient.gameSettings.playerListKey.isKeyDown()) {
                // The player list is drawn only while its key is held.
                GameClient.ingameGui.drawPlayerList(GameClient.player.connection.playerInfos, GameClient.displayWidth);
            } else if (shown && event instanceof HudRenderer.HudChat) {
                GL.glPushMatrix();
                GL.glTranslatef(((HudRenderer.HudChat) event).chatX, ((HudRenderer.HudChat) event).chatY, 0.0F);
                GameClient.ingameGui.getChat().renderChat(GameClient.ingameGui.getUpdateCounter());
                GL.glPopMatrix();
            }
            // The hidden event goes out for every type, cancelled or not.
            EventBus2.bus.post(new HudRenderer.HiddenHud(base, type));
        }
        // Restores depth, no blending and white colour for the next world pass.
        GL.disableBlend();
        GL.enableDepth();
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** Draws the pictures of filled maps held in hand. */
    public MapItemRenderer getRenderer() {
        return this.mapItemRenderer;
    }

    /**
     * The 16x16 light texture, sky light across and block light down: each texel is the brighter
     * of the two levels, darkening with the square of the distance from full light.
     */
    private DynamicTexture getLightmap() {
        if (this.lightmap == null) {
            this.lightmap = new DynamicTexture(16, 16);
            // Level 0 gives 0.05, level 7 gives 0.05 + 0.95*(7/15)^2 ≈ 0.257, and level 15 gives
            // 1.0.
            float[] brightness = new float[16];
            for (int level = 0; level < 16; ++level) {
                // Light falls off faster than linearly; level 0 keeps a little so nothing is black.
                float fraction = level / 15.0F;
                brightness[level] = 0.05F + 0.95F * fraction * fraction;
            }
            for (int block = 0; block < 16; ++block) {
                for (int sky = 0; sky < 16; ++sky) {
                    // Grey is 255 at full light and 12 at level 0 (0.05*255, truncated).
                    int grey = (int) (Math.max(brightness[sky], brightness[block]) * 255.0F);
                    // The row is block light and the column sky light, with alpha fully opaque.
                    this.lightmap.pixels[block * 16 + sky] = 0xFF000000 | grey << 16 | grey << 8 | grey;
                }
            }
            // Uploaded once; later calls reuse the texture.
            this.lightmap.upload();
        }
        return this.lightmap;
    }

    /** Turns the lightmap on: unit 1 samples the light texture at the packed light coordinates. */
    public void enableLightmap(double partialTicks) {
        GL.glActiveTexture(RenderHelper.lightmapTexture);
        GL.glMatrixMode(GL11.GL_TEXTURE);
        GL.glLoadIdentity();
        // Light coordinates run 0..240 in steps of 16; this maps them onto the texel centres.
        float scale = 0.00390625F;
        // Scale 1/256 after a shift of 8: coordinate 0 lands on 8/256, the centre of texel 0 of
        // 16, and 240 lands on 248/256, the centre of texel 15.
        GL.glScalef(scale, scale, scale);
        GL.glTranslatef(8.0F, 8.0F, 8.0F);
        GL.glMatrixMode(GL11.GL_MODELVIEW);
        GL.glBindTexture(GL11.GL_TEXTURE_2D, this.getLightmap().getId());
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        // Clamped so coordinates at an edge don't wrap to the opposite side.
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
        GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL.enableTexture2D();
        // Back to unit 0, so later binds go to the main texture and not the lightmap.
        GL.glActiveTexture(GL13.GL_TEXTURE0);
    }

    public void restoreLightmap(double partialTicks) {
        // The same as enableLightmap.
        this.enableLightmap(partialTicks);
    }

    public void setLightmap(double partialTicks) {
        // The same as disableLightmap.
        this.disableLightmap(partialTicks);
    }

    /** Turns the lightmap off again. */
    public void disableLightmap(double partialTicks) {
        // Only unit 1's texturing goes off; its texture matrix stays as enableLightmap left it.
        GL.glActiveTexture(RenderHelper.lightmapTexture);
        GL.disableTexture2D();
        GL.glActiveTexture(GL13.GL_TEXTURE0);
    }
}
