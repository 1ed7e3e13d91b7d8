/*
 * Defines an abstract action carrying an origin vector, an EntityLiving, a Block2 and a range.
 * Three nested subclasses add their own fields. Every constructor only stores its arguments
 * without checks, so null or out-of-range values are kept exactly as passed.
 */
package unnamed;

public abstract class Action extends Component {
    public Vec3 origin;
    public EntityLiving kind;
    public Block2 world;
    public double range;

    public Action(Vec3 origin, EntityLiving kind, Block2 world, double range) {
        this.origin = origin;
        this.kind = kind;
        this.world = world;
        this.range = range;
    }

    /**
     * Adds a float lifetime. It carries EventMarker, while CountedAction carries Component.Marker
     * and PositionedAction has no annotation.
     */
    @EventMarker
    public static class TimedAction extends Action {
        public float lifetime;

        public TimedAction(Vec3 origin, EntityLiving kind, Block2 world, double range, float lifetime) {
            super(origin, kind, world, range);

            this.lifetime = lifetime;
        }
    }

    @Component.Marker
    public static class CountedAction extends Action {
        public int count;

        public float factor;

        public CountedAction(Vec3 origin, EntityLiving kind, Block2 world, double range, int count, float factor) {
            super(origin, kind, world, range);

            this.count = count;
            this.factor = factor;
        }
    }

    /**
     * The three offsets are stored as separate floats beside origin; nothing here combines them
     * with it.
     */
    public static class PositionedAction extends Action {
        public float offsetX;
        public float offsetY;
        public float offsetZ;

        public PositionedAction(Vec3 origin, EntityLiving kind, Block2 world, double range, float offsetX, float offsetY, float offsetZ) {
            super(origin, kind, world, range);

            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.offsetZ = offsetZ;
        }
    }
}
