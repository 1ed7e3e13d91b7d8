package unnamed;

/**
 * Serialized by CounterAdapter, which only knows IntCounter and DoubleCounter.
 */
@AdapterFor(adapter = CounterAdapter.class)
public interface Counter {

    void increment();
    Number getNumber();

}
