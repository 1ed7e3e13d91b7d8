package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws entities: finds the renderer for each entity class and keeps what the renderers share for
 * the frame (the world, the camera entity with its position and angles, the options, textures and
 * fonts).
 */
public class Engine {
    public static final Engine instance = new Engine();

    /**
     * The map is keyed by the exact class registered; lookups walk up from the entity's class to
     * find it.
     */
    private final Map<Class<?>, EntityRenderer> renderers = new HashMap<>();
    public HeldItemRenderer itemRenderer;
    public TextureManager textureManager;
    public FontRenderer fontRenderer;
    public GameOptions options;
    public World world;
    public EntityLiving viewEntity;
    public Entity pointedEntity;
    /** Camera yaw and pitch in degrees. */
    public float playerViewY;
    public float playerViewX;
    public double viewerPosX;
    public double viewerPosY;
    public double viewerPosZ;

    /** Entities of the class and its subclasses are drawn by the renderer, unless a subclass has its own. */
    public void register(Class<? extends Entity> type, EntityRenderer renderer) {
        // Registering a class again replaces its renderer.
        this.renderers.put(type, renderer);
        // The renderer gets this engine for access to the frame's shared state.
        renderer.setRenderManager(this);
    }

    public EntityRenderer getRenderer(Class<?> type) {
        // The nearest registered superclass wins. With no match up the chain, the result is null.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            EntityRenderer renderer = this.renderers.get(c);
            if (renderer != null) {
                return renderer;
            }
        }
        return null;
    }

    public EntityRenderer getRenderer(Entity entity) {
        // The entity must not be null.
        return this.getRenderer(entity.getClass());
    }

    /**
     * Takes in the frame's world, camera and settings; the camera position is interpolated
     * between the last two ticks.
     */
    public void cacheRenderInfo(World world, TextureManager textureManager, FontRenderer fontRenderer, EntityLiving viewEntity, Entity pointedEntity, GameOptions options, float partialTicks) {
        // The view entity must not be null; its angles and position are read below.
        this.world = world;
        this.textureManager = textureManager;
        this.fontRenderer = fontRenderer;
        this.viewEntity = viewEntity;
        this.pointedEntity = pointedEntity;
        this.options = options;
        // Angles and position blend the last tick and the current one. With partialTicks 0.5, a
        // position going from 10 to 12 gives 11.
        this.playerViewY = viewEntity.prevRotationYaw + (viewEntity.rotationYaw - viewEntity.prevRotationYaw) * partialTicks;
        this.playerViewX = viewEntity.prevRotationPitch + (viewEntity.rotationPitch - viewEntity.prevRotationPitch) * partialTicks;
        this.viewerPosX = viewEntity.lastTickPosX + (viewEntity.posX - viewEntity.lastTickPosX) * partialTicks;
        this.viewerPosY = viewEntity.lastTickPosY + (viewEntity.posY - viewEntity.lastTickPosY) * partialTicks;
        this.viewerPosZ = viewEntity.lastTickPosZ + (viewEntity.posZ - viewEntity.lastTickPosZ) * partialTicks;
    }

    /** Draws the entity at the position relative to the camera; false when no renderer takes it. */
    public boolean renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        EntityRenderer renderer = this.getRenderer(entity);
        // Entities without a renderer are skipped, not drawn with a default.
        if (renderer == null) {
            return false;
        }
        renderer.doRender(entity, x, y, z, yaw, partialTicks);
        return true;
    }

    public FontRenderer getFontRenderer() {
        return this.fontRenderer;
    }
}
