/*
 * Immutable holder for a packed pixel array and its width and height, passed between ImageLoader
 * and texture registration.
 */
package unnamed;

public class ImageData
{
	private final int[] pixels;
	private final int width, height;
	
	public ImageData(int[] pixels, int width, int height)
	{
		this.pixels = pixels;
		this.width = width;
		this.height = height;
	}
	
	public int[] getPixels()
	{
		return pixels;
	}
	
	public int getWidth()
	{
		return width;
	}
	
	public int getHeight()
	{
		return height;
	}
}
