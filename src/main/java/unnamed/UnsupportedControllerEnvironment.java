/*
 * A JInput controller environment in which both listing controllers and asking whether it is
 * supported throw UnsupportedOperationException.
 */
package unnamed;

import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;

public class UnsupportedControllerEnvironment extends ControllerEnvironment
{

    @Override
    public Controller[] getControllers() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isSupported() {
        throw new UnsupportedOperationException();
    }
}
