/*
 * Holds one named group of barter offers: its recipe list and a key, whose display name is found
 * by translating "barter.category." plus the key.
 */
package unnamed;

import java.util.List;

@Saved
public class BarterCategory
{
    private final List<CardItem> recipes;
    private final String key;

    public BarterCategory(List<CardItem> recipes, String key)
    {
        this.recipes = recipes;
        this.key = key;
    }

    public List<CardItem> getRecipes()
    {
        return recipes;
    }

    public String getName()
    {
        return Translations.translate("barter.category." + key);
    }

    public String getKey()
    {
        return key;
    }
}
