/*
 * An integer Counter. For a positive amount, add is skipped when the result would reach
 * Integer.MAX_VALUE, so repeated increments stop at Integer.MAX_VALUE - 1 instead of wrapping
 * negative.
 */
package unnamed;

public class IntCounter implements Counter {
    private int value;

    public IntCounter(int value) {
        super();
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void add(int amount) {
        if (value < Integer.MAX_VALUE - amount) {
            value += amount;
        }
    }

    @Override
    public void increment() {
        add(1);
    }

    public Integer getBoxedValue() {
        return Integer.valueOf(value);
    }

    @Override
    public Number getNumber() {
        return getBoxedValue();
    }
}
