package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens resources by path; a missing resource gives null.
 */
public interface ResourceProvider {
    /**
     * Check for null before reading, since a missing resource is returned as null rather than
     * thrown.
     */
    InputStream openStream(String path) throws IOException;
}
