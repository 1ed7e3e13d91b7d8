/*
 * A Counter holding a double sum. add grows it only while the result stays below Double.MAX_VALUE;
 * increment adds one and getNumber boxes the sum.
 */
package unnamed;

public class DoubleCounter implements Counter {
    private double sum;

    public DoubleCounter(double sum) {
        super();
        this.sum = sum;
    }

    public void add(double amount) {
        if (sum < Double.MAX_VALUE - amount) {
            sum += amount;
        }
    }

    @Override
    public void increment() {
        add(1D);
    }

    public Double getValue() {
        return Double.valueOf(sum);
    }

    @Override
    public Number getNumber() {
        return getValue();
    }
}
