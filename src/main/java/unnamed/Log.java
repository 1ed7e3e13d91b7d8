/*
 * Logs a throwable as an error under the "game" logger, using its message as text along with its
 * stack trace.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The game's general log.
 */
public class Log {

    private static final Logger LOGGER = LogManager.getLogger("game");

    public static void error(Throwable error) {
        LOGGER.error(error.getMessage(), error);
    }
}
