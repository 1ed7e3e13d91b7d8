package unnamed;

/**
 * Pairs a player with the player renderer drawing it and a slot index; none can change after construction.
 */
public class PositionedShader extends Component {

    private final PlayerEntity2 position;
    private final ModelRegistry shader;
    private final int index;

    public PositionedShader(PlayerEntity2 position, ModelRegistry shader, int index) {
        this.position = position;
        this.shader = shader;
        this.index = index;
    }

    public PlayerEntity2 getPosition() {
        return position;
    }

    public ModelRegistry getShader() {
        return shader;
    }

    public int getIndex() { return index; }

}
