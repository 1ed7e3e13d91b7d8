/*
 * Loads a texture file in two stages: the image is decoded on ImageLoader.EXECUTOR, then the GPU
 * upload is passed to GameClient.instance.schedule. The loaded flag is shared between the two
 * stages and callers. It turns true only after the upload has run, and only then does the optional
 * callback run.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.CompletableFuture;

public class AsyncTextureLoader extends TextureFile {
   private CompletableFuture<Void> loadFuture;
   private volatile boolean loaded;

   public AsyncTextureLoader(ResourceLocation resourcelocation) {
      super(resourcelocation);
   }

   public void loadAsync(Resource resource, Runnable callback) {
      // Clears the flag and the held texture name first, so a reload reports not loaded and
      // uploads into a freshly allocated name.
      this.loaded = false;
      this.releaseId();
      this.loadFuture = CompletableFuture.runAsync(() -> {
         long startTime = System.currentTimeMillis();
         try(InputStream is = resource.getInputStream()) {
            // The one-element arrays act as out-parameters that loadStbImage fills with the
            // decoded size.
            int[] width = new int[1];
            int[] height = new int[1];
            ByteBuffer buffer = TextureUploader.loadStbImage(is, width, height);

            // Получаем мета-данные текстуры
            boolean blur = false;
            boolean clamp = false;
            // Blur and clamp stay false when the resource has no metadata or no "texture" section.
            TextureMetadata metadata = resource.hasMetadata() ?
                (TextureMetadata)resource.getMetadata("texture") : null;
            if(metadata != null) {
               blur = metadata.isBlur();
               clamp = metadata.isClamp();
            }

            final boolean finalBlur = blur;
            final boolean finalClamp = clamp;

            // Загружаем данные текстуры в GPU
            GameClient.instance.schedule(() -> {
               TextureUploader.uploadPboTextureData(
                   getId(),
                   width[0],
                   height[0],
                   buffer,
                   finalBlur,
                   finalClamp
               );
               // The flag is volatile, so a thread polling isLoaded sees true once the upload has
               // finished.
               loaded = true;
               long endTime = System.currentTimeMillis();
               // The timing starts before decoding and ends after the scheduled upload, so it
               // includes any wait in the schedule queue.
               long loadTime = (endTime - startTime);
               System.out.printf("[AsyncTextureLoader] Загрузка " + location + " завершена за " + loadTime + " мс%n%n");
               if(callback != null) {
                  callback.run();
               }
            });
         } catch(IOException e) {
            // On a read failure nothing is uploaded, loaded stays false and the callback is never
            // run.
            LOGGER.error("Ошибка асинхронной загрузки текстуры: " + location, e);
         }
      }, ImageLoader.EXECUTOR);
   }

   // Метод проверки состояния загрузки
   public boolean isLoaded() {
      return this.loaded;
   }
}
