/*
 * A counter that adds one per increment and reports its value as a Number, serialized by Gson
 * through CounterAdapter.
 */
package unnamed;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(CounterAdapter.class)
public interface Counter {

    void increment();
    Number getNumber();

}
