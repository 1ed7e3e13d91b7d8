/*
 * Start/stop contract with a running-state query and a reset.
 */
package unnamed;

public interface Lifecycle
{

    void start();

    boolean isRunning();

    void stop();

    void reset();
}
