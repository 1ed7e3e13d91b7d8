/*
 * Tracks the size and internal format of OpenGL textures by id. Upload calls record these for the
 * currently bound texture, getTexture creates an entry on first request, and deleteTexture drops
 * it. Negative ids, or GL being unavailable, give null or no change.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.nio.Buffer;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL11;

public class TextureCache {
   public static final TextureCache INSTANCE = new TextureCache();
   /**
    * Entries are created lazily and stay until deleteTexture removes them.
    */
   private final Int2ObjectMap<Texture> textures = new Int2ObjectOpenHashMap<>();

   private TextureCache() {
   }

   public Texture getTexture(int id) {
      // Any non-negative id gets an entry, even one never uploaded.
      return id >= 0 && GL.isAvailable() ? this.textures.computeIfAbsent(id, Texture::new) : null;
   }

   public void uploadTexture(int target, int level, int internal, int width, int height, int border, int format, int type, @Nullable Buffer pixels) {
      // Only level 0 of a 2D texture target updates the recorded size.
      if (target == GL11.GL_TEXTURE_2D && level == 0) {
         Texture texture = this.getTexture(GL.getBoundTexture());
         if (texture == null) {
            return;
         }

         texture.internalFormat = internal;
         texture.width = width;
         texture.height = height;
      }

   }

   public void uploadTexture(int target, int level, int internal, int width, int height, int border, int format, int type, long offset) {
      // Same bookkeeping as the buffer overload, for the offset form of the upload.
      if (target == GL11.GL_TEXTURE_2D && level == 0) {
         Texture texture = this.getTexture(GL.getBoundTexture());
         if (texture == null) {
            return;
         }

         texture.internalFormat = internal;
         texture.width = width;
         texture.height = height;
      }

   }

   public void deleteTexture(int id) {
      if (id >= 0 && GL.isAvailable()) {
         this.textures.remove(id);
      }
   }
}
