package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the mods register their renderers: entity renderers (handed to the entity render manager),
 * tile entity renderers (handed to TileRendererRegistry) and block model handlers under render ids
 * that it gives out past the built-in ones.
 */
public class RenderRegistry {
    /**
     * There is one shared registry. Block handlers belong to the instance, while the id counter is
     * static.
     */
    private static final RenderRegistry INSTANCE = new RenderRegistry();

    /** The first render id past the built-in block render types. */
    private static int nextId = 42;

    private final Map<Integer, Slot2> blockHandlers = new HashMap<>();

    public static RenderRegistry getInstance() {
        return INSTANCE;
    }

    /** A render id no block model handler uses yet. */
    public static int nextRenderId() {
        // Ids count up from 42 and are never given back. getNextRenderId and getRenderer draw on
        // this same counter.
        return nextId++;
    }

    public static int getNextRenderId() {
        return nextRenderId();
    }

    public static int getRenderer() {
        return nextRenderId();
    }

    /** Block model handler for the render id. */
    public static void register(int renderId, Slot2 handler) {
        // A later handler under the same id replaces the earlier one.
        INSTANCE.blockHandlers.put(renderId, handler);
    }

    /** Block model handler under its own render id. */
    public static void register(Slot2 handler) {
        // The key is the handler's own getRenderType, so it must return the id the handler was
        // given.
        register(handler.getRenderType(), handler);
    }

    public static void register(Class<? extends Entity> type, EntityRenderer renderer) {
        // Entity renderers go to the engine. This registry itself keeps only block handlers.
        Engine.instance.register(type, renderer);
    }

    /**
     * The renderer draws the entity with a scale of one model unit (1/16 block) and is flushed
     * right after, so each entity is drawn in its own place.
     */
    public static void register(Class<? extends Entity> type, Renderer renderer) {
        register(type, new EntityRenderer() {
            @Override
            public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
                renderer.render(entity, x, y, z, partialTicks, 0.0625F);
                renderer.flush();
            }

            @Override
            protected ResourceLocation getTexture(Entity entity) {
                // No texture is named here, so any binding is left to the Renderer.
                return null;
            }
        });
    }

    public static void registerEntityRenderer(Class<? extends Entity> type, EntityRenderer renderer) {
        register(type, renderer);
    }

    public static void registerRenderer(Class<? extends Entity> type, EntityRenderer renderer) {
        register(type, renderer);
    }

    public static void bindTileRenderer(Class<? extends TileEntity> type, TileEntityRendererBase renderer) {
        TileRendererRegistry.register(type, renderer);
    }

    /** Draws the block in the world with the handler of the model id; false when none draws it. */
    public boolean renderWorldBlock(BlockRenderBounds renderer, IBlockAccess access, int x, int y, int z, Block2 block, int modelId) {
        Slot2 handler = this.blockHandlers.get(modelId);
        return handler != null && handler.renderWorldBlock(access, x, y, z, block, modelId, renderer);
    }

    /** Draws the block's sides for an item or inventory view with the handler of the model id. */
    public void renderInventoryBlock(BlockRenderBounds renderer, Block2 block, int metadata, int modelId) {
        Slot2 handler = this.blockHandlers.get(modelId);
        // A model id with no handler draws nothing and raises no error.
        if (handler != null) {
            handler.renderSides(block, metadata, modelId, renderer);
        }
    }

    /** The block model handler that draws the block of the registry name, or null. */
    public Slot2 lookup(String blockName) {
        Block2 block = Block2.getByName(blockName);
        // The key is the block's render type, the same key that register(Slot2) uses.
        return block == null ? null : this.blockHandlers.get(block.getRenderType());
    }

    /** True when a handler is registered for the model id. */
    public boolean isRenderable(int modelId) {
        return this.blockHandlers.containsKey(modelId);
    }
}
