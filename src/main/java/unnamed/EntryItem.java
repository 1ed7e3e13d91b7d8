package unnamed;

/**
 * One item of an entry list.
 */
public interface EntryItem {
}
