package unnamed;

/**
 * Pairs a shader with a player and an index; none can change after construction.
 */
public class PositionedShader extends Component {

    private final PlayerEntity2 position;
    private final Shader shader;
    private final int index;

    public PositionedShader(PlayerEntity2 position, Shader shader, int index) {
        this.position = position;
        this.shader = shader;
        this.index = index;
    }

    public PlayerEntity2 getPosition() {
        return position;
    }

    public Shader getShader() {
        return shader;
    }

    public int getIndex() { return index; }

}
