/*
 * Registers textures with the game's texture manager and records each one that succeeds in a
 * static set keyed by the implementer's runtime class. releaseAll can then unload them together.
 * resourceFor and getResource build locations, and both pass through loadResource and loadTracked.
 * Instances of the same class share one set.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public interface ResourceTracker {
	Map<Class<?>, Set<ResourceLocation>> trackedByClass = new HashMap<Class<?>, Set<ResourceLocation>>();
	
	default ResourceLocation resourceFor(String domain, String name) {
		return getResource(domain + ":" + name);
	}

	default ResourceLocation getResource(String resource) {
		ResourceLocation location = new ResourceLocation(resource);
		// The location is returned only if registration succeeded; otherwise the caller gets null.
		return this.loadResource(location) ? location : null;
	}

	default boolean loadResource(ResourceLocation key) {
		return this.loadTracked(key, new TextureFile(key));
	}

	default boolean loadTracked(ResourceLocation key, LoadedTexture loader) {
		boolean loaded = GameClient.getInstance().getTextureManager().register(key, loader);
		if (loaded) {
			// getOrDefault hands back a fresh set without storing it. The put below stores that
			// set only when a new key was actually added. Failed registrations are never recorded.
			Set<ResourceLocation> tracked = trackedByClass.getOrDefault(this.getClass(), new HashSet<ResourceLocation>());
			if (tracked.add(key)) {
				trackedByClass.put(this.getClass(), tracked);
			}
		}

		return loaded;
	}

	default void releaseAll() {
		Set<ResourceLocation> tracked = trackedByClass.get(this.getClass());
		if (tracked != null) {
			// Every tracked texture is unloaded, and then the class entry is removed, so the next
			// load starts a new set.
			tracked.forEach((Consumer<ResourceLocation>) c -> GameClient.getInstance().getTextureManager().unload(c));
			trackedByClass.remove(this.getClass());
		}
	}
}
