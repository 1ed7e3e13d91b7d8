// Stands in for FML's cpw.mods.fml.common.FMLLog: log4j logging under the loader's name.
package cpw.mods.fml.common;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLLog {
    private static final Logger LOGGER = LogManager.getLogger("FML");

    public static void log(String targetLog, Level level, String format, Object... data) {
        LogManager.getLogger(targetLog).log(level, format(format, data));
    }

    public static void log(Level level, String format, Object... data) {
        LOGGER.log(level, format(format, data));
    }

    public static void log(Level level, Throwable ex, String format, Object... data) {
        LOGGER.log(level, format(format, data), ex);
    }

    public static void severe(String format, Object... data) {
        log(Level.ERROR, format, data);
    }

    public static void warning(String format, Object... data) {
        log(Level.WARN, format, data);
    }

    /**
     * With no arguments, this stub logs the format text unchanged; FML passes it through
     * String.format in every case.
     */
    private static String format(String format, Object... data) {
        return data.length == 0 ? format : String.format(format, data);
    }
}
