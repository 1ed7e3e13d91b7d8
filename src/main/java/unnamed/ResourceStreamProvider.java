/*
 * Opens a game resource as a stream, accepting either namespace:path or namespace/path; it returns
 * null when the resource manager has no such resource.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;
import java.io.InputStream;

@Persisted
public class ResourceStreamProvider implements ResourceProvider {
   @Override
   public InputStream openStream(String path) throws IOException {
      // Only the first slash becomes a colon, so "metro/textures/a.png" turns into
      // "metro:textures/a.png"; any path containing a colon is left alone.
      if (!path.contains(":") && path.contains("/")) {
         String sub = path.substring(path.indexOf("/") + 1);
         path = path.substring(0, path.indexOf("/")) + ":" + sub;
      }

      ResourceLocation location = new ResourceLocation(path);
      Resource resource = GameClient.getInstance().getResourceManager().getResource(location);
      return resource != null ? resource.getInputStream() : null;
   }
}
