/*
 * Renderer-registration hook whose default does nothing; ClientModelRegistrar overrides it.
 */
package unnamed;

import java.io.IOException;

@ClientOnly
public class ModelRegistrar {
	public void registerRenderers(InitEvent event) throws IOException{
	}
}
