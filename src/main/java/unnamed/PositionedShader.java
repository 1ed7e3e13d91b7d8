package unnamed;

/**
 * Pairs a shader with a player and an index; none can change after construction.
 */
public class PositionedShader extends Component {

    private final EntityPlayer position;
    private final Shader shader;
    private final int index;

    public PositionedShader(EntityPlayer position, Shader shader, int index) {
        this.position = position;
        this.shader = shader;
        this.index = index;
    }

    public EntityPlayer getPosition() {
        return position;
    }

    public Shader getShader() {
        return shader;
    }

    public int getIndex() { return index; }

}
