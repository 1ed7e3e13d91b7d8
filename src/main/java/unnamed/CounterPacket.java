/*
 * Wraps a single int value; the no-argument constructor leaves it at zero.
 */
package unnamed;

public class CounterPacket {
    public int value;
    public CounterPacket(int value) {
        this.value = value;
    }
    public CounterPacket() {}
}
