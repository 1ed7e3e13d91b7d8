package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import javax.imageio.ImageIO;

/**
 * A texture fetched from a web address in the background. Until the image has arrived the
 * fallback texture is drawn; the downloaded image is passed through the filter, kept in the cache
 * file when one is given, and uploaded on the next use of the texture.
 */
public class DownloadableTexture extends TextureFile {
    private final File cacheFile;
    private final String url;
    private final AlphaMaskFilter filter;
    /**
     * Volatile, because the download thread sets it while the render thread reads it.
     */
    private volatile BufferedImage image;
    private boolean uploaded;
    private Thread downloadThread;

    public DownloadableTexture(File cacheFile, String url, ResourceLocation fallback, AlphaMaskFilter filter) {
        super(fallback);
        this.cacheFile = cacheFile;
        this.url = url;
        this.filter = filter;
    }

    /** The downloaded image after filtering, or null while it has not arrived. */
    public BufferedImage getImage() {
        return this.image;
    }

    public void setImage(BufferedImage image) {
        this.image = this.filter != null ? this.filter.apply(image) : image;
        this.uploaded = false;
    }

    @Override
    public void load(ResourceManager manager) throws IOException {
        // The download is started first, so a missing fallback does not keep the image away.
        if (this.downloadThread == null && this.image == null) {
            // A cached file is used instead of a download, and the filter still applies to it.
            if (this.cacheFile != null && this.cacheFile.isFile()) {
                this.setImage(ImageIO.read(this.cacheFile));
            } else {
                this.startDownload();
            }
        }
        // The fallback is loaded only while no image has arrived.
        if (this.image == null && this.location != null) {
            super.load(manager);
        }
    }

    @Override
    public int getId() {
        int id = super.getId();
        // Uploads lazily on first use, once per new image; setImage clears the flag.
        if (this.image != null && !this.uploaded) {
            this.uploaded = true;
            TextureUploader.uploadTexture(id, this.image);
        }
        return id;
    }

    private void startDownload() {
        this.downloadThread = new Thread(() -> {
            try (InputStream in = URI.create(this.url).toURL().openStream()) {
                BufferedImage downloaded = ImageIO.read(in);
                // ImageIO.read gives null for data it cannot decode; then nothing is cached or
                // shown.
                if (downloaded == null) {
                    return;
                }
                if (this.cacheFile != null) {
                    File parent = this.cacheFile.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    // The unfiltered image is cached, so a later read from the cache is filtered
                    // once more.
                    ImageIO.write(downloaded, "png", this.cacheFile);
                }
                this.setImage(downloaded);
            } catch (Exception e) {
                TextureFile.LOGGER.error("Couldn't download texture " + this.url, e);
            }
        }, "Texture Downloader");
        // Daemon, so a pending download does not keep the game from exiting.
        this.downloadThread.setDaemon(true);
        this.downloadThread.start();
    }
}
