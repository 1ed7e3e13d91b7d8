/*
 * Holds one public, mutable limit that starts at 10 for each new instance.
 */
package unnamed;

public class DefaultLimits {
    public int limit;
    public DefaultLimits() {
        limit = 10;
    }
}
