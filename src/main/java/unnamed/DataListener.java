package unnamed;

/**
 * Told when data with the given id arrives for it.
 */
public interface DataListener {
    /**
     * Called with the id the data came under and the data itself.
     */
    void onData(int id, DataComponent data);
}
