/*
 * Defines a spawn event holding an EntityLiving, a DamageSource and double coordinates. Marked and
 * Basic subclasses differ only by the EventMarker annotation, at two levels of nesting.
 */
package unnamed;

public abstract class SpawnEvent extends Component {
    public EntityLiving entity;
    public DamageSource source;
    public double x;
    public double y;
    public double z;

    /**
     * The parameter named kind is stored in the field entity.
     */
    public SpawnEvent(EntityLiving kind, DamageSource source, double x, double y, double z) {
        this.entity = kind;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Identical to BasicSpawn apart from the annotation.
     */
    @EventMarker
    public static class MarkedSpawn extends SpawnEvent {
        public MarkedSpawn(EntityLiving kind, DamageSource source, double x, double y, double z) {
            super(kind, source, x, y, z);
        }
    }

    public static class BasicSpawn extends SpawnEvent {
        public BasicSpawn(EntityLiving kind, DamageSource source, double x, double y, double z) {
            super(kind, source, x, y, z);
        }
    }

    /**
     * Abstract middle layer; its two concrete subclasses again differ only in the annotation.
     */
    public static abstract class AbstractSpawn extends SpawnEvent {
        public AbstractSpawn(EntityLiving kind, DamageSource source, double x, double y, double z) {
            super(kind, source, x, y, z);
        }

        @EventMarker
        public static class MarkedAbstractSpawn extends AbstractSpawn {
            public MarkedAbstractSpawn(EntityLiving kind, DamageSource source, double x, double y, double z) {
                super(kind, source, x, y, z);
            }
        }

        public static class BasicAbstractSpawn extends AbstractSpawn {
            public BasicAbstractSpawn(EntityLiving kind, DamageSource source, double x, double y, double z) {
                super(kind, source, x, y, z);
            }
        }
    }
}
