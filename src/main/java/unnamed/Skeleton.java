package unnamed;

/**
 * The skeleton mob under the name the spawn lists use: it is EntityPlayerState (skeleton type,
 * bow arm mode), which the skeleton renderer and model read.
 */
public class Skeleton extends EntityPlayerState {
    public Skeleton(World world) {
        super(world);
    }
}
