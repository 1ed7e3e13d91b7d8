/*
 * CPU-side ARGB pixel array paired with a GL texture of fixed size. Callers change the pixels in
 * place and then call upload or updateTexture to push the whole array to the GPU.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;

public class DynamicTexture extends AbstractTexture {
   public int[] pixels;
   public int width;
   public int height;
   public boolean blur = false;

   public DynamicTexture(BufferedImage bufferedimage) {
      // The chained constructor allocates the array and the GL storage, then getRGB fills the
      // array row by row with the image width as stride.
      this(bufferedimage.getWidth(), bufferedimage.getHeight());
      bufferedimage.getRGB(0, 0, bufferedimage.getWidth(), bufferedimage.getHeight(), this.pixels, 0, bufferedimage.getWidth());
      this.upload();
   }

   public DynamicTexture(int[] pixels, int width, int height) {
      this.width = width;
      this.height = height;
      // Keeps the caller's array reference, so later edits to that array are seen by upload.
      this.pixels = pixels;
      TextureUploader.initTexture(this.getId(), width, height);
      this.upload();
   }

   public DynamicTexture(int width, int height) {
      this.width = width;
      this.height = height;
      // Allocates three ints per pixel, so a 4x2 texture gets 24 entries.
      this.pixels = new int[width * height * 3];
      TextureUploader.initTexture(this.getId(), width, height);
   }

   @Override
   public void load(ResourceManager resourcemanager) throws IOException {
   }

   public void upload() {
      TextureUploader.uploadIntTexture(this.getId(), this.pixels, this.width, this.height);
   }

   public int[] getPixels() {
      return this.pixels;
   }

   public int[] getTextureData() {
      // Returns the same array as getPixels.
      return this.pixels;
   }

   /** Uploads the pixels again after they were changed. */
   public void updateTexture() {
      this.upload();
   }
}
