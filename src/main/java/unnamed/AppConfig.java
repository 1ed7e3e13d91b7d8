/*
 * Exposes launch settings from JVM system properties via Environment: the build flag and IP are
 * read once at class initialization and cached, while the title is read on every call, and
 * resources come from ResourceLoaders.
 */
package unnamed;

import java.io.InputStream;

public class AppConfig {
    public static boolean		debugEnabled;

    private static final boolean	build;
    private static final String		ip;
    private static final boolean	nullOnMissingResource = false;
    static {
        build = readBuildFlag();
        ip = readIp();
    }

    public static String getTitle() {
        // Replaces each literal slash-n pair, not a newline, with a space; an unset title yields
        // an empty string.
        return Environment.getInstance().getProperty("tl.title", "").replaceAll("/n", " ");
    }

    public static boolean readBuildFlag() {
        return Boolean.parseBoolean(Environment.getInstance().getProperty("tl.build", "false"));
    }

    public static String readIp() {
        return Environment.getInstance().getProperty("tl.ip", "localhost");
    }

    public static boolean isNullOnMissing() {
        return nullOnMissingResource;
    }

    public static String getIp() {
        return ip;
    }

    public static boolean isBuild() {
        return build;
    }

    public static InputStream loadResource(String name) {
        return ResourceLoaders.loadResource(name);
    }
}
