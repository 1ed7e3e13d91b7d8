/*
 * Event-marked record of a projectile: source entity, PlayerEntity2, ray-trace target, a count, an
 * item stack and a power, stored as given.
 */
package unnamed;

@EventMarker
public class ProjectileEvent extends Component {
    public Entity source;
    public PlayerEntity2 level;
    public RayTraceResult target;
    public int count;
    public ItemStack stack;
    public float power;

    public ProjectileEvent(Entity source, PlayerEntity2 level, RayTraceResult target, int count, ItemStack stack, float power) {
        this.source = source;
        this.level = level;
        this.target = target;
        this.count = count;
        this.stack = stack;
        this.power = power;
    }
}
