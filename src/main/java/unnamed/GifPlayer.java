/*
 * Plays an animated GIF from a game resource by decoding all of its frames into GifFrameTextures
 * once, in the constructor, and drawing one frame per render call. The stream must be opened
 * before readFrames runs. frameIndex advances only while looping is on and wraps to zero after the
 * last frame.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import org.lwjgl.opengl.GL11;

public class GifPlayer
{
	private InputStream stream;
	private final List<GifFrameTexture> frames;
	private int frameIndex = 0;
	private boolean looping = true;
	
	public GifPlayer(ResourceLocation location)
	{
		try
		{
			this.stream = GameClient.getInstance().getResourceManager().getResource(location).getInputStream();
		} catch(IOException e)
		{
			e.printStackTrace();
		}
		// readFrames returns an empty list on IOException, so render then draws nothing.
		this.frames = readFrames();
	}
	
	public void render(double x, double y, double width, double height, float partialTicks)
	{
		// After stopLooping the index stays put, so the same frame is drawn on every call. For a
		// 3-frame GIF the index goes 0, 1, 2 and then wraps to 0 at the end of the call that drew
		// frame 2.
		if(getFrameIndex() < frames.size())
		{
			drawFrame(frames.get((getFrameIndex())), x, y, width, height, 1.0d);
			
			if(looping)
			{
				frameIndex++;
			}
		}
		
		if(getFrameIndex() >= frames.size() && looping)
		{
			frameIndex = 0;
		}
	}
	
	private List<GifFrameTexture> readFrames()
	{
		try
		{
			final ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
			final ImageInputStream iis = ImageIO.createImageInputStream(stream);
			final List<GifFrameTexture> frames = new LinkedList<>();
			reader.setInput(iis);
			
			// getNumImages(true) scans the whole stream to count the frames, and every frame
			// becomes a texture up front.
			for(int i = 0, count = reader.getNumImages(true); i < count; i++)
			{
				final BufferedImage image = reader.read(i);
				final GifFrameTexture frame = new GifFrameTexture(image);
				frames.add(frame);
			}
			return frames;
		} catch(IOException e)
		{
			e.printStackTrace();
		}
		return new LinkedList<>();
	}
	
	private void drawFrame(GifFrameTexture frame, double x, double y, double width, double height, double scale)
	{
		BufferBuilder renderer = Tessellators.getBuffer();
		GL.glPushMatrix();
		GL.glBindTexture(GL11.GL_TEXTURE_2D, frame.getId());
		GL.glScaled(scale, scale, 1.0d);
		renderer.startDrawingQuads();
		// The vertices map the texture's top edge (v=0) to y and its bottom edge to y+height.
		// Dividing by scale cancels the glScaled, so the quad lands on the given screen rectangle.
		renderer.addVertexWithUV(x / scale, y / scale + height, 0.0d, 0.0d, 1.0d);
		renderer.addVertexWithUV(x / scale + width, y / scale + height, 0.0d, 1.0d, 1.0d);
		renderer.addVertexWithUV(x / scale + width, y / scale, 0.0d, 1.0d, 0.0d);
		renderer.addVertexWithUV(x / scale, y / scale, 0.0d, 0.0d, 0.0d);
		renderer.draw();
		GL.glBindTexture(GL11.GL_TEXTURE_2D, 0);
		GL.glPopMatrix();
	}
	
	public int getFrameIndex()
	{
		return frameIndex;
	}
	
	public boolean isLooping()
	{
		return looping;
	}
	
	public void stopLooping()
	{
		this.looping = false;
	}
	
	public void startLooping()
	{
		this.looping = true;
	}
}
