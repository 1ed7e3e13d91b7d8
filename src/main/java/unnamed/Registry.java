/*
 * Builds its map as a HashMap kept in cache, and adds BlockType entries under their own key.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class Registry extends MapRegistry {
   public Map cache;

   @Override
   public Map createMap() {
      this.cache = Maps.newHashMap();
      return this.cache;
   }

   public void add(BlockType entry) {
      this.store(entry.getKey(), entry);
   }

   public void clearCache() {
      this.cache.clear();
   }
}
