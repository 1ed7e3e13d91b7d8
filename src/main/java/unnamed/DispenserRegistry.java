package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The dispense behaviour of each item kind; a kind with none is dropped as an item.
 */
public class DispenserRegistry {

    public static final DispenserRegistry REGISTRY = new DispenserRegistry();

    /** What the kinds without a behaviour of their own get. */
    public final DispenseBehavior defaultBehavior = new DefaultDispenseBehavior();
    private final Map<Item, DispenseBehavior> behaviors = new HashMap<>();

    /** Binds the behaviour to the item kind, replacing any earlier one. */
    public void register(Item item, DispenseBehavior behavior) {
        this.behaviors.put(item, behavior);
    }

    public DispenseBehavior get(Item item) {
        DispenseBehavior behavior = this.behaviors.get(item);
        // Never null: a kind with no behaviour gets the shared default one.
        return behavior != null ? behavior : this.defaultBehavior;
    }

    /** The direction of the side with this index (0 down, 1 up, 2 north, 3 south, 4 and 5 the others). */
    public static Axis getFacingAxis(int facing) {
        return Axis.fromIndex(facing);
    }

    /** The point items and projectiles leave from: 0.7 blocks ahead of the dispenser's centre. */
    public static Vec3 getPosition(BlockSource source) {
        Axis axis = getFacingAxis(source.getFacing());
        // With the centre at y 10.5 and facing up, items leave from y 11.2; the other axes stay
        // centred.
        return Vec3.create(source.getX() + 0.7D * axis.getFrontOffsetX(), source.getY() + 0.7D * axis.getFrontOffsetY(), source.getZ() + 0.7D * axis.getFrontOffsetZ());
    }
}
