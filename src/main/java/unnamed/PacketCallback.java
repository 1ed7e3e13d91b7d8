/*
 * Runs with the data carried back in the reply to a request.
 */
package unnamed;

public interface PacketCallback {
    void run(DataComponent data);
}
