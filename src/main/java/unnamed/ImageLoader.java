/*
 * Decodes images from streams, turns them into pixel arrays and registers them as dynamic textures
 * in the game's texture registry. Async decoding runs on a shared two-thread pool. loadAsync
 * chains decoding, conversion to ImageData and registration under a name. The cache methods skip
 * registration when a texture already exists at that location.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ImageLoader
{
	/**
	 * Shared by every ImageLoader instance and by both async paths, so at most two decodes run at
	 * once.
	 */
	public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
	
	public CompletableFuture<BufferedImage> loadImageAsync(InputStream stream)
	{
		return loadImageAsync(stream, "png");
	}
	
	public CompletableFuture<BufferedImage> loadImageAsync(InputStream stream, String extension)
	{
		return CompletableFuture.supplyAsync(() ->
		{
			try
			{
				// An IOException is printed and the future completes with null instead of failing.
				return decodeImage(stream, extension);
			} catch (IOException e)
			{
				e.printStackTrace();
				return null;
			}
		}, EXECUTOR);
	}
	
	/** Decodes an image from the stream. */
	public static BufferedImage read(InputStream stream) throws IOException
	{
		return DecodedImage.read(stream);
	}
	
	public BufferedImage readImage(InputStream stream) throws IOException
	{
		return decodeImage(stream, "png");
	}
	
	public BufferedImage decodeImage(InputStream stream, String extension) throws IOException
	{
		boolean jpeg = extension.equalsIgnoreCase("jpg");
		DecodedImage image = DecodedImage.read(stream);
		// JPEG images are re-encoded as PNG and decoded again
		if (jpeg)
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (ImageIO.write(image, "png", out))
			{
				ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
				image = DecodedImage.read(in);
				in.close();
			} else
			{
				image = null;
			}
			out.close();
		}
		return image;
	}
	
	/**
	 * If a texture is already registered for the location, the new data is dropped.
	 */
	public void cacheImage(ResourceLocation location, ImageData imageData)
	{
		if (GameClient.getInstance().getTextureRegistry().getTexture(location) != null) return;
		GameClient.getInstance().getTextureRegistry().register(location, new DynamicTexture(imageData.getPixels(), imageData.getWidth(), imageData.getHeight()));
	}
	
	public int[] toPixels(BufferedImage image)
	{
		// Pixels come back as packed ARGB ints in row-major order, with the scan width equal to
		// the image width.
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), new int[image.getWidth() * image.getHeight() * 3], 0, image.getWidth());
	}
	
	public ImageData toImageData(BufferedImage image)
	{
		return new ImageData(toPixels(image), image.getWidth(), image.getHeight());
	}
	
	public ResourceLocation cachePixels(int[] pixels, int width, int height, String name)
	{
		ResourceLocation location = new ResourceLocation(name);
		if (GameClient.getInstance().getTextureRegistry().getTexture(location) != null) return location;
		GameClient.getInstance().getTextureRegistry().register(location, new DynamicTexture(pixels, width, height));
		return location;
	}
	
	public TimedFuture<ResourceLocation> loadAsync(ResourceLocation location)
	{
		// The location string doubles as the name the texture is cached under.
		return loadAsync(TextureLoader2.openStream(location), "png", location.toString());
	}
	
	public TimedFuture<ResourceLocation> loadAsync(InputStream stream, String extension, String name)
	{
		return TimedFuture.supplyAsync(() ->
		{
			try
			{
				return decodeImage(stream, extension);
			} catch (IOException e)
			{
				e.printStackTrace();
				return null;
			}
		}, EXECUTOR).withTimeout(-1L).thenApply(image ->
		{
			try
			{
				return toImageData(image);
			} catch (Throwable e)
			{
				e.printStackTrace();
				return null;
			}
		}).thenApplyTimed(imageData ->
		{
			try
			{
				return cachePixels(imageData.getPixels(), imageData.getWidth(), imageData.getHeight(), name);
			} catch (Throwable e)
			{
				e.printStackTrace();
				return null;
			}
		});
	}
	
	public static TextureUploader2.TextureData readAnimation(ResourceLocation location, int flags) throws IOException
	{
		return TextureUploader2.load(DecodedImage.read(TextureLoader2.openStream(location)), flags);
	}
	
	/**
	 * Registers unconditionally, unlike cacheImage and cachePixels, which skip a location that
	 * already has a texture.
	 */
	public static void cacheAnimation(ResourceLocation location, TextureUploader2.TextureData data)
	{
		GameClient.getInstance().getTextureRegistry().register(location, new ResourceLoadingTask(data));
	}
}
