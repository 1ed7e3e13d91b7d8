/*
 * Event component that pairs an entity with a ray-trace result; both are fixed at construction,
 * and no null check is made on either.
 */
package unnamed;

@EventMarker
public class BlockPairHolder extends Component {

    private final Entity key;
    private final RayTraceResult value;

    public BlockPairHolder(Entity entity, RayTraceResult hit) {
        this.key = entity;
        this.value = hit;
    }

    public Entity getKey() {
        return key;
    }

    public RayTraceResult getValue() {
        return value;
    }

}
