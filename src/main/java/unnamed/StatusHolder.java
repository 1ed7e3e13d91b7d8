/*
 * Two volatile fields, so a write from one thread is visible to readers on other threads.
 */
package unnamed;

public class StatusHolder {
    public volatile String statusText = "0";

    public volatile long timestamp = 0L;
}
