/*
 * Single-method interface supplying a long timestamp on request.
 */
package unnamed;

public interface TimestampSource {

    long getTimestamp();
}
