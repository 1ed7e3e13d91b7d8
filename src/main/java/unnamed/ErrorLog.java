package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Logs errors that are handled by carrying on.
 */
public class ErrorLog {
    private static final Logger LOGGER = LogManager.getLogger("Errors");

    public static void log(Throwable error) {
        // Logged with its stack trace under the logger named Errors.
        LOGGER.error("Unexpected error", error);
    }
}
