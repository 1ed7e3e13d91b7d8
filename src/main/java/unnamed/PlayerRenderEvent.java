package unnamed;

/**
 * Posted around the drawing of a player model; handlers may change the renderer's model pose
 * before it is drawn.
 */
public class PlayerRenderEvent extends Component {
    public final PlayerEntity2 player;
    /**
     * Handlers change the model pose through this object.
     */
    public final ModelRegistry renderer;

    public PlayerRenderEvent(PlayerEntity2 player, ModelRegistry renderer) {
        this.player = player;
        this.renderer = renderer;
    }

    /** Posted before the player is drawn; canceling skips the player. */
    @EventMarker
    public static class Pre extends PlayerRenderEvent {
        public Pre(PlayerEntity2 player, ModelRegistry renderer) {
            super(player, renderer);
        }
    }
}
