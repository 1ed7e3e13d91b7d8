/*
 * Single enum constant holding a header label that is translated once, when the enum class is
 * initialized.
 */
package unnamed;

public enum BarterRecipeHeader {
   RECIPE_HEADER(Translations.translate("barter.recipeHeader"));

   private final String key;

   public String getKey() {
      return this.key;
   }

   private BarterRecipeHeader(final String key) {
      this.key = key;
   }
}
