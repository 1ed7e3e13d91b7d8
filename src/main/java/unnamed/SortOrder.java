/*
 * Sort direction choices: unsorted, descending or ascending.
 */
package unnamed;

public enum SortOrder {
    NONE,
    DESCENDING,
    ASCENDING;
}
