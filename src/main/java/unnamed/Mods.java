package unnamed;

/**
 * Shared helpers that the mods reach through {@link #instance}.
 */
public class Mods {
    public static final Mods instance = new Mods();

    /** A copy of the animation with copies of its frames, made through its NBT form. */
    public AnimationSettings copyAnimation(Animation animation) {
        // Only what writeNbt saves reaches the copy.
        Animation copy = new Animation();
        copy.readNbt(animation.writeNbt());
        return copy;
    }
}
