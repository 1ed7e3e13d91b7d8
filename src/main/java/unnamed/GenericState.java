package unnamed;

/**
 * The part of an entity that a plain scripted object stands for; it keeps no state of its own, so
 * nothing is saved for it.
 */
public class GenericState extends EntityBehavior {

    public GenericState(Context2 entity) {
        super(entity);
    }

    /**
     * Nothing is added, so the tag comes back exactly as it was passed in.
     */
    @Override
    public DataComponent writeAdditional(DataComponent tag) {
        return tag;
    }

    @Override
    public void readAdditional(DataComponent tag) {
    }
}
