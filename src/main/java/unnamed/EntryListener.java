/*
 * Callback that is told the selected entry index together with a SortOrder.
 */
package unnamed;

public interface EntryListener {
    void onSelect(int index, SortOrder order);
}
