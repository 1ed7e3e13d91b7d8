/*
 * Base texture that lazily allocates a GL texture name on the first getId call and frees it on
 * release, with -1 marking that no name is held.
 */
package unnamed;

public abstract class AbstractTexture implements LoadedTexture, TextureObject {
   public int textureId = -1;
   private static final String __OBFID = "CL_00001047";

   @Override
   public int getId() {
      // The first call allocates a name and later calls reuse it until a release resets the field
      // to -1.
      if(this.textureId == -1) {
         this.textureId = TextureUploader.glGenTextures();
      }

      return this.textureId;
   }

   public void releaseId() {
      if(this.textureId != -1) {
         TextureUploader.deleteTexture(this.textureId);
         this.textureId = -1;
      }

   }

   @Override
   public void releaseResources() {
      if(this.textureId >= 0) {
         GL.glDeleteTextures(this.textureId);
         this.textureId = -1;
      }

   }
}
