package unnamed;

/**
 * An event about a world.
 */
public class WorldComponent extends Component {
    /**
     * Fixed at construction; listeners read it directly.
     */
    public final World world;

    public WorldComponent(World world) {
        this.world = world;
    }
}
