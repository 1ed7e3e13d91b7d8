/*
 * A texture for one GIF frame that keeps its own ARGB pixel array and pushes it to the GPU through
 * TextureUploader.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;

public class GifFrameTexture extends AbstractTexture
{
  
  private final int[] pixels;
  private final int width;
  private final int height;
  
  public GifFrameTexture(BufferedImage image)
  {
    // The size constructor allocates the array and the GPU texture first; getRGB then fills pixels
    // row by row, and only after that is the upload done.
    this(image.getWidth(), image.getHeight());
    image.getRGB(0, 0, image.getWidth(), image.getHeight(), pixels, 0,
        image.getWidth());
    uploadPixels();
  }
  
  public GifFrameTexture(int width, int height)
  {
    this.width = width;
    this.height = height;
    this.pixels = new int[width * height];
    TextureUploader.initTexture(getId(), width, height);
  }
  
  @Override
  public void load(ResourceManager resourceManager) throws IOException
  {
  }
  
  public void uploadPixels()
  {
    TextureUploader.uploadIntTexture(getId(), pixels, width, height);
  }
  
  public int[] getPixels()
  {
    return pixels;
  }
}
