/*
 * A price, a result ingredient and a list of input ingredients, serialized to a DataComponent with
 * the same indexed layout Catalog uses. The layout is the price, the item as a nested tag, "size",
 * and then each ingredient under "0", "1" and so on. readFrom must read exactly the keys that
 * writeTo writes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

@Tunable
public class Trade {
    public int price;
    public Ingredient2 item;
    public List<Ingredient2> ingredients;

    public Trade(int price, Ingredient2 item, List<Ingredient2> ingredients) {
        this.price = price;
        this.item = item;
        this.ingredients = ingredients;
    }

    public int getPrice() {
        return price;
    }

    public Ingredient2 getItem() {
        return item;
    }

    public List<Ingredient2> getIngredients() {
        return ingredients;
    }

    public DataComponent writeTo(DataComponent tag) {
        tag.setInteger("price", this.price);
        // item and ingredients must be non-null; the item is written into a new DataComponent that
        // is nested under "item".
        tag.setTag("item", this.item.writeTo(new DataComponent()));
        tag.setInteger("size", this.ingredients.size());
        int idx = 0;
        for(Ingredient2 ingredient : this.ingredients) {
            DataComponent tagCompound = new DataComponent();
            ingredient.writeTo(tagCompound);
            tag.setTag(String.valueOf(idx), tagCompound);
            idx++;
        }
        return tag;
    }

    public static Trade readFrom(DataComponent tag) {
        List<Ingredient2> ingredients = new ArrayList<>();
        int size = tag.getInteger("size");
        for(int i = 0; i < size; i++) {
            ingredients.add(Ingredient2.readFrom(tag.getCompoundTag(String.valueOf(i))));
        }
        return new Trade(
                tag.getInteger("price"),
                Ingredient2.readFrom((DataComponent) tag.getTag("item")),
                ingredients);
    }
}
