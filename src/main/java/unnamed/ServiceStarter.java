/*
 * Contract pairing a start action with a getter for a Service; no call order between the two is
 * set here.
 */
package unnamed;

public interface ServiceStarter {

    void start();

    Service getService();
}
