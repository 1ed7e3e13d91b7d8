package unnamed;

import ru.cazmusw.GameClient;

/**
 * Angelica's client proxy: registers the HUD cache, tells it (and the other listeners) when the
 * client's world has loaded, and has the frame draw the HUD through the cache.
 */
public class Proxy implements ModProxy {
    /** The world the last WorldLoadEvent was posted for. */
    private World loadedWorld;

    @Override
    public void handleEvent(Object event) {
        if (event instanceof PreInitEvent) {
            // HudCache and the handler are registered, and this proxy as well, so onClientTick
            // receives ticks.
            EventBus2.bus.register(HudCache.INSTANCE);
            EventBus2.bus.register(new WorldEditCuiHandler());
            EventBus2.bus.register(this);
        } else if (event instanceof InitEvent && GameClient.gameRenderer != null) {
            GameRenderer renderer = GameClient.gameRenderer;
            HudOverlay overlay = new HudOverlay(renderer.hud);
            // Wraps the previous HUD, which the overlay still draws through.
            renderer.hud = (partialTicks, isFirstPass, i, j) -> {
                // The cached HUD is laid over the scaled screen with blending, as the HUD draws.
                GameRenderer.setUpHudProjection();
                GL.disableDepth();
                GL.enableBlend();
                // Read before drawing, so the pop and reset follow whether a cache existed when
                // the draw began.
                boolean cached = HudCache.cache != null;
                HudCache.renderHud(overlay, overlay, partialTicks, isFirstPass, i, j);
                if (cached) {
                    GL.glPopAttrib();
                    HudCache.resetGlState();
                }
                // the world's next frame starts as the HUD leaves it: no blending, depth tested
                GL.disableBlend();
                GL.enableDepth();
            };
        }
    }

    /** A world the client has not announced yet is announced at the start of the next tick. */
    @EventHandler
    public void onClientTick(TickEvent.ClientTickEvent event) {
        World world = GameClient.world;
        // Runs only at tick start. A change to null is recorded but posts nothing.
        if (event.phase == TickEvent.Phase.START && world != this.loadedWorld) {
            this.loadedWorld = world;
            if (world != null) {
                EventBus2.bus.post(new WorldEvents.WorldLoadEvent(world));
            }
        }
    }
}
