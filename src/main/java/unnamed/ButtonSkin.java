package unnamed;

/**
 * Immutable bundle of a player, a ModelRegistry and five texture paths: one general path plus one
 * each for the normal, hover, pressed and disabled states. Every field is final and set once in
 * the constructor. The getters hand back the same references, and no path is checked for null.
 */
public class ButtonSkin extends Component {

    private final PlayerEntity2 position;
    private final ModelRegistry shader;
    private final String texturePath;
    private final String normalPath;
    private final String hoverPath;
    private final String pressedPath;
    private final String disabledPath;

    public ButtonSkin(PlayerEntity2 position, ModelRegistry shader, String texturePath, String normalPath, String hoverPath, String pressedPath, String disabledPath) {
        this.position = position;
        this.shader = shader;
        this.texturePath = texturePath;
        this.normalPath = normalPath;
        this.hoverPath = hoverPath;
        this.pressedPath = pressedPath;
        this.disabledPath = disabledPath;
    }

    public PlayerEntity2 getPosition() {
        return position;
    }

    public ModelRegistry getShader() {
        return shader;
    }

    public String getTexturePath() { return texturePath; }

    public String getNormalPath() {
        return normalPath;
    }

    public String getHoverPath() {
        return hoverPath;
    }

    public String getPressedPath() {
        return pressedPath;
    }

    public String getDisabledPath() {
        return disabledPath;
    }
}
