/*
 * Exposes a shared log4j logger as a static field; the static block gets the current LoggerContext
 * and calls updateLoggers so existing loggers pick up its configuration.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;

public class LoggerHolder implements cpw.mods.fml.relauncher.ModClassProvider {
    public static final Logger LOGGER = LogManager.getLogger("Angelica");

    static {
        final LoggerContext context = (LoggerContext) LogManager.getContext(false);
        context.getConfiguration().getLoggerConfig("");
        context.updateLoggers();
    }

    @Override
    public String getClassName() {
        return null;
    }

}
