/*
 * Contract for a texture that can be loaded from a ResourceManager and reports its GL texture id.
 */
package unnamed;

import java.io.IOException;

public interface LoadedTexture {
   void load(ResourceManager resourceManager) throws IOException;

   int getId();
}
