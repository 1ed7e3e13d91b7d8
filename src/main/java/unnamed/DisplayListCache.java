/*
 * Caches compiled OpenGL display lists keyed by seven render values: two offsets, two scales,
 * texture id, mode and rotation. It holds at most 256 lists and evicts the least recently used one
 * first. callCached either replays a stored list, or allocates a new list and opens compilation.
 * In that second case the caller must issue its draw calls and then call endCompile, which closes
 * the list and draws it. The map and keyOrder must stay in step: every stored key appears once in
 * each.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.GL11;

/**
 * Cache for OpenGL display lists, keyed by item render properties.
 * Holds at most 256 lists and drops the least recently used one first.
 */
public class DisplayListCache implements ResourceReloadListener {

    /**
     * Single shared instance with no locking; every GL call here needs the thread that owns the
     * current GL context.
     */
    public static final DisplayListCache INSTANCE = new DisplayListCache();

    /**
     * Maps each stored key to the list id that glGenLists returned for it.
     */
    private final Map<ItemPropKey, Integer> displayLists = new HashMap<>();
    /**
     * Recency order: index 0 holds the least recently used key and the end holds the most recent
     * one.
     */
    private final List<ItemPropKey> keyOrder = new ArrayList<>();
    /**
     * Reused scratch key, so a cache hit allocates nothing. It is never put in the map, because
     * later set calls would change it in place and move its hash.
     */
    private final ItemPropKey lookupKey = new ItemPropKey();
    /**
     * Id of the list that callCached opened most recently; endCompile closes and draws this one.
     */
    private int currentList = 0;

    /**
     * Calls the cached display list for these properties, or starts compiling a new one.
     *
     * @return true if a cached list was called, false if a new list is being compiled
     *         and must be finished with {@link #endCompile()}
     */
    public boolean callCached(float offsetX, float offsetY, float scaleX, float scaleY, int textureId, int mode, float rotation) {
        lookupKey.set(offsetX, offsetY, scaleX, scaleY, textureId, mode, rotation);

        if (this.displayLists.containsKey(lookupKey)) {
            int key = this.displayLists.get(lookupKey);
            // Moves the hit to the end of keyOrder. indexOf scans linearly using equals, so a hit
            // can cost up to 256 comparisons.
            ItemPropKey temp = this.keyOrder.remove(this.keyOrder.indexOf(lookupKey));
            this.keyOrder.add(temp);
            GL.glCallList(key);
            return true;
        } else {
            // At 256 keys, the key at index 0 is removed from both structures and its list is
            // deleted before a new one is generated, so the count stays at 256.
            if (keyOrder.size() >= 256) {
                ItemPropKey toDrop = this.keyOrder.remove(0);
                GL11.glDeleteLists(this.displayLists.remove(toDrop), 1);
            }
            currentList = GL11.glGenLists(1);
            // Stores a copy, because lookupKey is overwritten by the next call.
            ItemPropKey newKey = new ItemPropKey(lookupKey);
            this.displayLists.put(newKey, currentList);
            this.keyOrder.add(newKey);
            // GL_COMPILE records the following commands without running them, which is why
            // endCompile has to call the list once.
            GL.glNewList(currentList, GL11.GL_COMPILE);
            return false;
        }

    }

    /**
     * Valid only after callCached returned false. It ends recording and then draws the new list,
     * so the first use is drawn too.
     */
    public void endCompile() {
        GL.glEndList();
        GL.glCallList(currentList);
    }

    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        this.clearCache(resourceManager);
    }

    /**
     * Deletes every GL list and empties both the order list and the map; currentList keeps its
     * last value.
     */
    public void clearCache(ResourceManager resourceManager) {
        this.keyOrder.clear();
        this.displayLists.forEach((k, v) -> {
            GL11.glDeleteLists(v, 1);
        });
        this.displayLists.clear();
    }

    /**
     * Mutable value key. Changing a key that is already stored in displayLists would change its
     * hash, so only the scratch lookupKey is ever modified.
     */
    public class ItemPropKey {

        private float offsetX;
        private float offsetY;
        private float scaleX;
        private float scaleY;
        private int textureId;
        private int mode;
        private float rotation;

        public ItemPropKey() {

        }

        public ItemPropKey(ItemPropKey other) {
            set(other.offsetX, other.offsetY, other.scaleX, other.scaleY, other.textureId, other.mode, other.rotation);
        }

        public void set(float offsetX, float offsetY, float scaleX, float scaleY, int textureId, int mode, float rotation) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.textureId = textureId;
            this.mode = mode;
            this.rotation = rotation;
        }

        public float getOffsetX() {
            return offsetX;
        }

        public void setOffsetX(float offsetX) {
            this.offsetX = offsetX;
        }

        public float getOffsetY() {
            return offsetY;
        }

        public void setOffsetY(float offsetY) {
            this.offsetY = offsetY;
        }

        public float getScaleX() {
            return scaleX;
        }

        public void setScaleX(float scaleX) {
            this.scaleX = scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public void setScaleY(float scaleY) {
            this.scaleY = scaleY;
        }

        public float getRotation() {
            return rotation;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }

        public int getTextureId() {
            return textureId;
        }

        public void setTextureId(int textureId) {
            this.textureId = textureId;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof ItemPropKey) {
                ItemPropKey other = (ItemPropKey) obj;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
                // matches Float.hashCode in hashCode.
                return Float.compare(other.offsetX, this.offsetX) == 0
                        && Float.compare(other.offsetY, this.offsetY) == 0
                        && Float.compare(other.scaleX, this.scaleX) == 0
                        && Float.compare(other.scaleY, this.scaleY) == 0
                        && other.textureId == this.textureId
                        && other.mode == this.mode
                        && Float.compare(other.rotation, this.rotation) == 0;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines the same seven fields that equals checks with the 31 multiplier, so equal
            // keys always produce equal hashes.
            int hash = Float.hashCode(offsetX);
            hash = 31 * hash + Float.hashCode(offsetY);
            hash = 31 * hash + Float.hashCode(scaleX);
            hash = 31 * hash + Float.hashCode(scaleY);
            hash = 31 * hash + Integer.hashCode(textureId);
            hash = 31 * hash + Integer.hashCode(mode);
            hash = 31 * hash + Float.hashCode(rotation);
            return hash;
        }

        @Override
        public String toString() {
            return "ItemProp{" + "a=" + offsetX + ", b=" + offsetY + ", c=" + scaleX + ", d=" + scaleY + ", e=" + textureId + ", f=" + mode + ", g=" + rotation + '}';
        }

    }

}
