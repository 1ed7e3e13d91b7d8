package unnamed;

/**
 * Something updated once every game tick.
 */
public interface ITickable {

    /**
     * Called once per game tick by whatever drives it.
     */
    void update();
}
