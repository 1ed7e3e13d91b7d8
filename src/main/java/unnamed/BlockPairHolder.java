package unnamed;

@EventMarker
public class BlockPairHolder extends Component {

    private final Entity key;
    private final MovingObjectPosition value;

    public BlockPairHolder(Entity entity, MovingObjectPosition hit) {
        this.key = entity;
        this.value = hit;
    }

    public Entity getKey() {
        return key;
    }

    public MovingObjectPosition getValue() {
        return value;
    }

}
