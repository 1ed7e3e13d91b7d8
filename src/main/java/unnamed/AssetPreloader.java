/*
 * Tracks whether an object's textures have finished loading, using a static map shared by every
 * implementer and keyed by the implementer's runtime class. loadResources wraps each location in a
 * TextureKey and stores the array through setLoaders, and isLoaded later checks those keys. All
 * instances of one class share a single entry, and each later call replaces the earlier array.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public interface AssetPreloader {
	Map<Class<?>, TextureKey[]> loadersByClass = new HashMap<Class<?>, TextureKey[]>();
	
	default void loadResources(ResourceLocation... resources) {
		TextureKey[] keys = new TextureKey[resources.length];
		MapUtil2.transformInto(resources, keys, (Function<ResourceLocation, TextureKey>) TextureKey::new);
		this.setLoaders(keys);
	}

	default void setLoaders(TextureKey... loaders) {
		loadersByClass.put(this.getClass(), loaders);
	}
	
	default boolean isLoaded() {
		TextureKey[] loaders = loadersByClass.get(this.getClass());
		// With nothing registered for this class there is nothing to wait for, so the result is
		// true. Otherwise any key not yet in LoadState.DONE makes it false.
		if (loaders != null) {
			TextureKey[] keyArray = loaders;
			int count = loaders.length;
			for (int i = 0; i < count; ++i) {
				TextureKey key = keyArray[i];
				if (key.getState() != LoadState.DONE) {
					return false;
				}
			}
		}

		return true;
	}
}
