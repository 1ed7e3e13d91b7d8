/*
 * Source of resource streams; ResourceLoaders tries registered ones in order.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface ResourceLoader2 {
    InputStream loadResource(String path) throws IOException;
}
