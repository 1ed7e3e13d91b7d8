/*
 * Reads an image resource, decodes it into a pixel buffer with its width and height, and uploads
 * it through a pixel buffer object to this texture's id. Blur and clamp come from the resource's
 * optional texture metadata. The time from before decoding to after the upload is printed to
 * standard output.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Loads given texture from resource location
 */
public class TextureFile extends AbstractTexture {

    public static Logger LOGGER = LogManager.getLogger();

    public ResourceLocation location;

    public TextureFile(ResourceLocation location) {
        this.location = location;
    }

    @Override
    public void load(ResourceManager manager) throws IOException {
        this.releaseId();
		
        InputStream in = null;
        try {
        	
            Resource resource = manager.getResource(this.location);

            in = resource.getInputStream();

			// One-element arrays passed to loadStbImage, whose index 0 is read afterwards as the
			// image width and height for the upload.
			final int[] w = new int[1];
			final int[] h = new int[1];
            long start = System.nanoTime();
            ByteBuffer stbImage = TextureUploader.loadStbImage(in, w, h);

            boolean blur = false;
            boolean clamp = false;

            // Both flags stay false when there is no metadata or no texture section, or when
            // reading it throws a RuntimeException; that exception is logged and the load
            // continues.
            if (resource.hasMetadata()) {
                try {
                    TextureMetadata metadata1 = (TextureMetadata) resource.getMetadata("texture");
                    if (metadata1 != null) {
                        blur = metadata1.isBlur();
                        clamp = metadata1.isClamp();
                    }
                } catch (RuntimeException runtimeexception) {
                    LOGGER.warn("Failed reading metadata of: " + this.location, runtimeexception);
                }
            }

            TextureUploader.uploadPboTexture(getId(), w[0], h[0], stbImage, blur, clamp);
            long uploadDuration = System.nanoTime() - start;

            // Nanoseconds divided by 1E6 give milliseconds, e.g. 2,500,000 ns prints 2.5000 ms;
            // the span includes decoding and metadata reading.
            System.out.printf("[Simple texture] TOTAL upload time: %.4f ms%n", (double)(uploadDuration)/ 1E6);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
