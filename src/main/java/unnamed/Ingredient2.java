/*
 * Item name and count pair that writes itself into a DataComponent under "item" and "count", and
 * that readFrom rebuilds from the same keys; Trade uses it for its result and for its ingredients.
 */
package unnamed;

@Tunable
public class Ingredient2 {
    public String item;
    public int count;

    public Ingredient2(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public String getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public DataComponent writeTo(DataComponent tag) {
        tag.setString("item", this.item);
        tag.setInteger("count", this.count);
        return tag;
    }

    public static Ingredient2 readFrom(DataComponent tag) {
        return new Ingredient2(
                tag.getString("item"),
                tag.getInteger("count"));
    }
}
