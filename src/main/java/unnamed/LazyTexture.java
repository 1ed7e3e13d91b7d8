package unnamed;

import ru.cazmusw.GameClient;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Texture wrapper whose dimensions become known only once checkReady succeeds; until then
 * getWidth and getHeight return -1.
 */
public class LazyTexture {

    public ResourceLocation location;

    /**
     * Null for local textures; set only for remote ones.
     */
    public DownloadableTexture textureObject = null;
    public boolean remote;
    public boolean loaded;
    public boolean failed;
    public BufferedImage image = null;

    public int imageWidth, imageHeight;

    public LazyTexture(String path) {
        location = new ResourceLocation(path);
        if (path.startsWith("https://")) {
            remote = true;
            TextureManager tm = GameClient.getInstance().getTextureManager();
            // Skin layout is on and overlay clearing is off, with an invisible placeholder shown
            // until the download arrives.
            textureObject = new DownloadableTexture(null, path, new ResourceLocation("customnpcs:textures/gui/invisible.png"), new AlphaMaskFilter(true, false));
            tm.loadTexture(location, textureObject);
        } else {
            remote = false;
        }
    }

    public LazyTexture(String url, boolean skinLayout, ResourceLocation defaultLocation) {
        // Registers under the given default location rather than one built from the URL; the
        // filter keeps its default of clearing the overlay.
        this.location = defaultLocation;
        remote = true;
        TextureManager tm = GameClient.getInstance().getTextureManager();
        textureObject = new DownloadableTexture(null, url, LivingEntity2.DEFAULT_SKIN, new AlphaMaskFilter(skinLayout));
        tm.loadTexture(this.location, textureObject);
    }


    public boolean checkReady() {
        if (!loaded) {
            try {
                if (!remote) {
                    loadLocalImage();
                } else {
                    loadRemoteImage();
                }
            } catch (Exception e) {}
        }
        boolean loadCorrect = !failed && location != null;
        return loadCorrect && loaded;
    }

    public boolean isFailed() {
        return failed;
    }

    /**
     * Binds the display texture; a throw marks it failed for good.
     */
    public void releaseTexture() {
        ResourceLocation displayLocation = getDisplayLocation();
        if (displayLocation != null && !failed) {
            try {
                GameClient.getInstance().getTextureManager().bindTexture(displayLocation);
            } catch (Exception e) {
                failed = true;
            }
        }

    }

    public ResourceLocation getDisplayLocation() {
        if (remote) {
            if (textureObject.getImage() == null) {
                return null;
            }
        }
        return location;
    }

    public BufferedImage getImage() {
        if (image == null) {
            if (!remote) {
                try {
                    // On IOException the image stays null, so the read is attempted again on the
                    // next call.
                    image = ImageIO.read(GameClient.getInstance().getResourceManager().getResource(location).getInputStream());
                }
                catch (IOException e) {}
            } else {
                image = textureObject.getImage();
            }
        }
        return image;
    }


    public void loadLocalImage() throws IOException {
        if (failed) return;
        InputStream inputstream = null;

        try {
            inputstream = GameClient.getInstance().getResourceManager().getResource(location).getInputStream();

            // Only the size is kept; the decoded image is not stored.
            BufferedImage loadedImage = ImageLoader.read(inputstream);
            loaded = true;
            imageWidth = loadedImage.getWidth();
            imageHeight = loadedImage.getHeight();
            clampDimensions();

        }
        catch (Exception e) {
            failed = true;
            return;
        }
        finally {
            if (inputstream != null) {
                // A failing close throws out to checkReady, which drops the exception.
                inputstream.close();
            }
        }
    }



    public void loadRemoteImage() {
        // Nothing happens until the download has produced an image.
        if (textureObject.getImage() == null) return;
        if (failed) return;
        loaded = true;
        imageWidth = textureObject.getImage().getWidth();
        imageHeight = textureObject.getImage().getHeight();
        clampDimensions();
    }

    public void clampDimensions() {
        // Sizes of 0 or less become 1.
        imageWidth = Math.max(imageWidth, 1);
        imageHeight = Math.max(imageHeight, 1);
    }

    public int getWidth() {
        return loaded ? imageWidth : -1;
    }

    public int getHeight() {
        return loaded ? imageHeight : -1;
    }


}
