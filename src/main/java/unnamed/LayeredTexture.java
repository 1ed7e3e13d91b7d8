/*
 * Composites several image resources into one texture by drawing each layer in list order over the
 * previous ones, then uploads the result to a freshly allocated texture name.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LayeredTexture extends AbstractTexture {
   public static Logger LOGGER = LogManager.getLogger();
   public List layers;

   public LayeredTexture(String... layerPaths) {
      // Null entries are allowed, and load skips them.
      this.layers = Lists.newArrayList(layerPaths);
   }

   @Override
   public void load(ResourceManager resourcemanager) throws IOException {
      this.releaseId();
      BufferedImage image = null;

      try {
         Iterator iterator = this.layers.iterator();

         while(iterator.hasNext()) {
            String s = (String)iterator.next();
            if(s != null) {
               BufferedImage bufferedimage = ImageIO.read(resourcemanager.getResource(new ResourceLocation(s)).getInputStream());
               if(image == null) {
                  // The canvas takes the size of the first non-null layer and type 2, which is
                  // BufferedImage.TYPE_INT_ARGB. Later layers are drawn at the origin without
                  // scaling.
                  image = new BufferedImage(bufferedimage.getWidth(), bufferedimage.getHeight(), 2);
               }

               image.getGraphics().drawImage(bufferedimage, 0, 0, null);
            }
         }
      } catch (IOException e) {
            // If any layer fails to read, nothing is uploaded and the texture keeps no name, since
            // releaseId already ran.
            LOGGER.error("Couldn\'t load layered image", e);
            return;
      }

         TextureUploader.uploadTexture(this.getId(), image);
   }
}
