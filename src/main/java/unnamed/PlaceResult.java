package unnamed;

/**
 * Outcome of a grid placement; only SUCCESS passes check.
 */
public enum PlaceResult implements BoolCheck
{
    NO_FREE_SPACE,
    SUCCESS,
    UNKNOWN;

    @Override
    public boolean check()
    {
        return this == SUCCESS;
    }
}
