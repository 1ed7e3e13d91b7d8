/*
 * Serializes a named list of trades to and from a DataComponent. writeTo stores the name, the
 * trade count under "size" and each trade as a nested tag keyed by its index, and readFrom reads
 * the same layout back, so the two must change together.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

@Tunable
public class Catalog {
    public List<Trade> products;
    public String name;

    public Catalog(List<Trade> products, String name) {
        this.products = products;
        this.name = name;
    }

    public List<Trade> getProducts() {
        return products;
    }

    public String getName() {
        return name;
    }

    public DataComponent writeTo(DataComponent tag) {
        tag.setString("name", this.name);
        tag.setInteger("size", this.products.size());
        // Keys run "0", "1", ... in list order; readFrom reads exactly the keys from 0 to size
        // minus one.
        int idx = 0;
        for(Trade trade : this.products) {
            DataComponent tagCompound = new DataComponent();
            trade.writeTo(tagCompound);
            tag.setTag(String.valueOf(idx), tagCompound);
            idx++;
        }
        return tag;
    }

    public static Catalog readFrom(DataComponent tag) {
        List<Trade> trades = new ArrayList<>();
        int size = tag.getInteger("size");
        for(int i = 0; i < size; i++) {
            trades.add(Trade.readFrom(tag.getCompoundTag(String.valueOf(i))));
        }

        return new Catalog(trades, tag.getString("name"));
    }
}
