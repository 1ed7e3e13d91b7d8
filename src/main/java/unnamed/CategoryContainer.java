/*
 * Declares how categories are listed, added, looked up and removed, each by name except the full
 * listing.
 */
package unnamed;

/**
 * Holds categories by name.
 */
public interface CategoryContainer {
    Category[] getCategories();

    void addCategory(String name);

    Category getCategory(String name);

    void removeCategoryByName(String name);
}
