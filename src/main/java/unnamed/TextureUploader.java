/*
 * Moves pixel data into OpenGL 2D textures. Int pixel data is copied in bands of rows through one
 * 4194304-int staging buffer, desaturated first in anaglyph mode, and sent with glTexSubImage2D;
 * byte buffers instead go through a rotating set of three pixel unpack buffers. Helpers build
 * gamma-aware mipmap chains, reserve empty texture storage, set filter and wrap parameters, and
 * save and restore one level of filter and anisotropy state. Most uploads act on whatever texture
 * is bound to GL_TEXTURE_2D, so callers of uploadMipmaps must bind first.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.EXTTextureFilterAnisotropic;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL21;
import org.lwjgl.opengl.GL30;
import org.lwjgl.stb.STBImage;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;

public class TextureUploader 
{
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Shared by all int uploads; its capacity is why uploads are split into bands of 4194304 /
	 * width rows.
	 */
	private static final IntBuffer uploadBuffer = org.lwjgl.BufferUtils.createIntBuffer(4194304);
	public static final DynamicTexture missingTexture = new DynamicTexture(16, 16);
	public static final int[] missingTextureData;
	private static int savedMinFilter = -1;
	private static int savedMagFilter = -1;
	private static float savedAnisotropy = -1.0F;

	private static final int PBO_COUNT = 3;
	/**
	 * Created together on first use and taken in turn via pboIndex; pboSizes holds the byte size
	 * each buffer was last given, 0 meaning not yet allocated.
	 */
	private static final int[] pboIds = new int[PBO_COUNT];
	private static final int[] pboSizes = new int[PBO_COUNT];
	
	private static int pboIndex = 0;
	
	public static void genPboBuffers() 
	{
		// Only the first id is tested because glGenBuffers fills all three at once.
		if (pboIds[0] == 0) 
		{
			GL15.glGenBuffers(pboIds);
		}
	}

	public static void deletePboBuffers() 
	{
		for (int id : pboIds) 
		{
			if (id != 0) 
			{
				// Ids and sizes are cleared below, so genPboBuffers creates new buffers after
				// this call.
				org.lwjgl.opengl.GL15.glDeleteBuffers(id);
			}
		}

		java.util.Arrays.fill(pboIds, 0);
		java.util.Arrays.fill(pboSizes, 0);
	}

	public static BufferedImage readBufferedImage(InputStream stream) throws IOException
	{
		try
		{
			return ImageIO.read(stream);
		}
		finally
		{
			stream.close();
		}
	}

	public static int glGenTextures() 
	{
		return org.lwjgl.opengl.GL11.glGenTextures();
	}

	public static void deleteTexture(int textureId) 
	{
		GL.glDeleteTextures(textureId);
	}

	public static int uploadTexture(int textureId, BufferedImage image) 
	{
		// getRGB yields packed ARGB ints, and the loop reorders each into R, G, B, A bytes to
		// match the GL_RGBA, GL_UNSIGNED_BYTE upload: 0x80112233 becomes 0x11, 0x22, 0x33, 0x80.
		int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), (int[]) null, 0, image.getWidth());
		ByteBuffer buffer = org.lwjglx.BufferUtils.createByteBuffer(pixels.length * 4);

		for (int pixel : pixels) 
		{
			buffer.put((byte) (pixel >> 16 & 255));
			buffer.put((byte) (pixel >> 8 & 255));
			buffer.put((byte) (pixel >> 0 & 255));
			buffer.put((byte) (pixel >> 24 & 255));
		}

		buffer.flip();
		// With both flags false the texture gets nearest filtering and repeat wrapping.
		return uploadPboTexture(textureId, image.getWidth(), image.getHeight(), buffer, false, false);
	}

	public static void uploadIntTexture(int textureId, int[] pixels, int width, int height) 
	{
		bindTexture(textureId);
		uploadMipmapLevel(0, pixels, width, height, 0, 0, false, false, false);
	}

	static
	{
		// The 16x16 data is filled as four 8x8 quadrants: rows 0-7 get magentaRow then blackRow
		// and rows 8-15 the reverse, giving a checkerboard that updateTexture then sends to GL.
		missingTextureData = missingTexture.getTextureData();
		int i = -16777216;
		int j = -524040;
		int[] magentaRow = new int[] {-524040, -524040, -524040, -524040, -524040, -524040, -524040, -524040};
		int[] blackRow = new int[] {-16777216, -16777216, -16777216, -16777216, -16777216, -16777216, -16777216, -16777216};
		int k = blackRow.length;

		for (int l = 0; l < 16; ++l) 
		{
			System.arraycopy(l < k ? magentaRow : blackRow, 0, missingTextureData, 16 * l, k);
			System.arraycopy(l < k ? blackRow : magentaRow, 0, missingTextureData, 16 * l + k, k);
		}

		missingTexture.updateTexture();
	}

	public static int[][] generateMipmaps(int maxLevel, int width, int[][] boundImageData) 
	{
		int i = boundImageData[0].length / width;
		// The number of levels is capped by the shorter side: a 16x8 image with maxLevel 4 gives
		// floor(log2 8) = 3, so levels 0-3 are returned, and boundImageData needs at least that
		// many entries.
		int j = Math.min(maxLevel, (int) Math.floor(Math.log((double) Math.min(width, i)) / Math.log(2.0D)));
		int[][] levels = new int[j + 1][];
		levels[0] = boundImageData[0];

		if (j > 0) 
		{
			boolean flag = false;
			int k;

			// A texel whose top byte is 0 is fully transparent; one such texel switches every
			// computed level to the alpha-aware path of averageTexel.
			for (k = 0; k < boundImageData[0].length; ++k) 
			{
				if (boundImageData[0][k] >> 24 == 0) 
				{
					flag = true;
					break;
				}
			}

			for (k = 1; k <= j; ++k) 
			{
				int levelWidth = width >> k;
				int levelHeight = i >> k;

				// A level supplied by the caller is kept as it is and becomes the source for the
				// next computed level.
				if (boundImageData[k] != null) 
				{
					levels[k] = boundImageData[k];
				} 
				else 
				{
					int[] previous = levels[k - 1];
					int[] mipmap = new int[levelWidth * levelHeight];
					int srcWidth = levelWidth << 1;

					for (int y = 0; y < levelHeight; ++y) 
					{
						for (int x = 0; x < levelWidth; ++x) 
						{
							// Index of the top-left texel of the 2x2 block in the previous level;
							// srcWidth is that level's row width. For example, x=1, y=0, srcWidth=8 gives
							// srcIndex=2, and the block is texels 2, 3, 10 and 11.
							int srcIndex = 2 * (x + y * srcWidth);
							mipmap[x + y * levelWidth] = averageTexel(previous[srcIndex + 0], previous[srcIndex + 1], previous[srcIndex + 0 + srcWidth], previous[srcIndex + 1 + srcWidth], flag);
						}
					}

					levels[k] = mipmap;
				}
			}
		}

		return levels;
	}

	/**
	 * Merges a 2x2 block into one texel. Without usePow, each channel is averaged through
	 * averageColorChannel; with it, only texels with a non-zero alpha byte add to the sums, yet
	 * the sums are still divided by four.
	 */
	private static int averageTexel(int one, int two, int three, int four, boolean usePow) 
	{
		if (!usePow) 
		{
			int a = averageColorChannel(one, two, three, four, 24);
			int r = averageColorChannel(one, two, three, four, 16);
			int g = averageColorChannel(one, two, three, four, 8);
			int b = averageColorChannel(one, two, three, four, 0);
			return a << 24 | r << 16 | g << 8 | b;
		} 
		else 
		{
			float alpha = 0.0F;
			float red = 0.0F;
			float green = 0.0F;
			float blue = 0.0F;

			if (one >> 24 != 0) 
			{
				alpha += ColorUtil.toLinear(one >> 24);
				red += ColorUtil.toLinear(one >> 16);
				green += ColorUtil.toLinear(one >> 8);
				blue += ColorUtil.toLinear(one >> 0);
			}

			if (two >> 24 != 0) 
			{
				alpha += ColorUtil.toLinear(two >> 24);
				red += ColorUtil.toLinear(two >> 16);
				green += ColorUtil.toLinear(two >> 8);
				blue += ColorUtil.toLinear(two >> 0);
			}

			if (three >> 24 != 0) 
			{
				alpha += ColorUtil.toLinear(three >> 24);
				red += ColorUtil.toLinear(three >> 16);
				green += ColorUtil.toLinear(three >> 8);
				blue += ColorUtil.toLinear(three >> 0);
			}

			if (four >> 24 != 0) 
			{
				alpha += ColorUtil.toLinear(four >> 24);
				red += ColorUtil.toLinear(four >> 16);
				green += ColorUtil.toLinear(four >> 8);
				blue += ColorUtil.toLinear(four >> 0);
			}

			alpha = alpha / 4.0F;
			red = red / 4.0F;
			green = green / 4.0F;
			blue = blue / 4.0F;
			// 0.4545... is 1/2.2, the exponent averageColorChannel uses to leave linear space;
			// alpha below 96 is then forced to 0, so mostly transparent blocks become fully
			// transparent.
			int a = (int) (Math.pow((double) alpha, 0.45454545454545453D) * 255.0D);
			int r = (int) (Math.pow((double) red, 0.45454545454545453D) * 255.0D);
			int g = (int) (Math.pow((double) green, 0.45454545454545453D) * 255.0D);
			int b = (int) (Math.pow((double) blue, 0.45454545454545453D) * 255.0D);

			if (a < 96) 
			{
				a = 0;
			}

			return a << 24 | r << 16 | g << 8 | b;
		}
	}

	private static int averageColorChannel(int ai1, int ai2, int ai3, int ai4, int channelShift) 
	{
		float one = (float) (ai1 >> channelShift & 255) / 255.0F;
		float two = (float) (ai2 >> channelShift & 255) / 255.0F;
		float three = (float) (ai3 >> channelShift & 255) / 255.0F;
		float four = (float) (ai4 >> channelShift & 255) / 255.0F;
		float oneLinear = (float) Math.pow((double) one, 2.2D);
		float twoLinear = (float) Math.pow((double) two, 2.2D);
		float threeLinear = (float) Math.pow((double) three, 2.2D);
		float fourLinear = (float) Math.pow((double) four, 2.2D);
		// Channels 255, 255, 0, 0 become 1, 1, 0, 0 in linear space, with mean 0.5, and
		// 0.5^(1/2.2) * 255 is about 186, above the plain mean of 127.
		float average = (float) Math.pow((double) (oneLinear + twoLinear + threeLinear + fourLinear) * 0.25D, 0.45454545454545453D);
		return (int) ((double) average * 255.0D);
	}

	public static void uploadMipmaps(int[][] mipmaps, int width, int height, int xOffset, int yOffset, boolean clamp, boolean blur) 
	{
		for (int i = 0; i < mipmaps.length; ++i) 
		{
			int[] aint = mipmaps[i];
			// Each level halves width, height and offsets; a chain longer than one level selects a
			// mipmapped minification filter.
			uploadMipmapLevel(i, aint, width >> i, height >> i, xOffset >> i, yOffset >> i, clamp, blur, mipmaps.length > 1);
		}
	}

	private static void uploadMipmapLevel(int level, int[] mipmap, int width, int height, int xOffset, int yOffset, boolean clamp, boolean blur, boolean mipmapped) 
	{
		// Rows per band that fit the staging buffer: width 4096 gives 1024, so a 4096x2048 level
		// is sent in two calls covering rows 0-1023 and 1024-2047.
		int i = 4194304 / width;
		// Here clamp chooses linear over nearest filtering, and blur chooses GL_CLAMP over
		// GL_REPEAT wrapping.
		setFilterParams(clamp, mipmapped);
		setWrapMode(blur);
		int j;

		for (int k = 0; k < width * height; k += width * j) 
		{
			int l = k / width;
			j = Math.min(i, height - l);
			uploadToBuffer(mipmap, k, width * j);
			org.lwjgl.opengl.GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, level, xOffset, yOffset + l, width, j, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, uploadBuffer);
		}
	}

	public static int uploadPboTexture(int textureId, int width, int height, ByteBuffer buffer, boolean blur, boolean clamp)
	{
		uploadPboTextureData(textureId, width, height, buffer, blur, clamp);
		return textureId;
	}

	public static void uploadPboTextureData(int textureId, int width, int height, ByteBuffer buffer, boolean blur, boolean clamp) 
	{
		long t0 = System.nanoTime();

		// The unpack buffers are made on the first upload, with the GL context current.
		genPboBuffers();
		bindTexture(textureId);
		// The first argument, blur here, picks GL_LINEAR over GL_NEAREST for both filters; the
		// second picks GL_CLAMP_TO_EDGE over GL_REPEAT.
		setTextureParameters(blur, clamp);
		int i = buffer.capacity();

		// Round-robin over the pixel unpack buffers
		int slot = pboIndex;
		int pboId = pboIds[slot];
		int pboSize = pboSizes[slot];
		// Slots cycle 0, 1, 2, 0, so three uploads in a row use three different buffers.
		pboIndex = (pboIndex + 1) % PBO_COUNT;

		// Reserves level-0 storage before the unpack buffer is bound, so the null data pointer
		// means no data rather than offset 0 in a buffer.
		org.lwjgl.opengl.GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
		org.lwjgl.opengl.GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, pboId);

		// Storage is reallocated only when the byte size differs from the last upload through this
		// slot; the starting size of 0 makes the first use allocate.
		if (pboSize != i) 
		{
			org.lwjgl.opengl.GL15.glBufferData(GL21.GL_PIXEL_UNPACK_BUFFER, i, GL15.GL_STREAM_DRAW);
			pboSizes[slot] = i;
		}

		long t1 = System.nanoTime();

		// Invalidate and unsynchronized mapping skip waiting on earlier use of the buffer;
		// explicit flush limits what reaches GL to the range flushed below.
		ByteBuffer mapped = GL30.glMapBufferRange(GL21.GL_PIXEL_UNPACK_BUFFER, 0L, i, GL30.GL_MAP_WRITE_BIT | 
						GL30.GL_MAP_INVALIDATE_BUFFER_BIT | GL30.GL_MAP_FLUSH_EXPLICIT_BIT | GL30.GL_MAP_UNSYNCHRONIZED_BIT);

		if (mapped != null) 
		{
			MemoryUtil.memCopy(MemoryUtil.memAddress(buffer), MemoryUtil.memAddress(mapped), i);
			GL30.glFlushMappedBufferRange(GL21.GL_PIXEL_UNPACK_BUFFER, 0L, i);
			org.lwjgl.opengl.GL15.glUnmapBuffer(GL21.GL_PIXEL_UNPACK_BUFFER);
		}

		long t2 = System.nanoTime();
		System.out.printf("[PBO] map+copy: %.4f ms%n", (t2 - t1) / 1e6);

		long t3 = System.nanoTime();

		// While the unpack buffer is bound, 0L is a byte offset into it, so the pixels come from
		// the buffer just filled.
		org.lwjgl.opengl.GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, 0L);

		long t4 = System.nanoTime();
		System.out.printf("[PBO] glTexSubImage2D: %.4f ms%n", (t4 - t3) / 1e6);

		// Unbinding keeps later uploads from client memory from being read as offsets into this
		// buffer.
		org.lwjgl.opengl.GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, 0);

		long t5 = System.nanoTime();
		System.out.printf("[PBO] TOTAL upload time: %.4f ms%n", (t5 - t0) / 1e6);
	}

	private static void setTextureParameters(boolean clamp, boolean blur) 
	{
		int i = clamp ? GL11.GL_LINEAR : GL11.GL_NEAREST;
		int j = blur ? GL12.GL_CLAMP_TO_EDGE : GL11.GL_REPEAT;
		GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, i);
		GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, i);
		GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, j);
		GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, j);
	}

	public static void initTexture(int id, int width, int height) 
	{
		allocateTexture(id, 0, width, height, 1.0F);
	}

	public static void allocateTexture(int texture, int maxLevel, int width, int height, float maxAnisotropy) 
	{
		synchronized (TextureLock.class) 
		{
			onTextureBind(texture);
			bindTexture(texture);
		}

		if (RenderHelper.anisotropySupported) 
		{
			GL.glTexParameterf(GL11.GL_TEXTURE_2D, EXTTextureFilterAnisotropic.GL_TEXTURE_MAX_ANISOTROPY_EXT, maxAnisotropy);
		}

		// Mipmap limits are set only when levels beyond 0 exist; maxLevel 0 leaves them untouched.
		if (maxLevel > 0) 
		{
			GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL, maxLevel);
			GL.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MIN_LOD, 0.0F);
			GL.glTexParameterf(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LOD, (float) maxLevel);
			GL.glTexParameterf(GL11.GL_TEXTURE_2D, GL14.GL_TEXTURE_LOD_BIAS, 0.0F);
		}

		for (int i = 0; i <= maxLevel; ++i) 
		{
			// Each level gets empty storage at half the previous size: 256x128 with maxLevel 2
			// gives 256x128, 128x64 and 64x32.
			GL.glTexImage2D(GL11.GL_TEXTURE_2D, i, GL11.GL_RGBA, width >> i, height >> i, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, (IntBuffer) null);
		}
	}

	public static int uploadTextureImage(int textureId, BufferedImage image, int xOffset, int yOffset, boolean clamp, boolean blur) 
	{
		bindTexture(textureId);
		uploadImageRegion(image, xOffset, yOffset, clamp, blur);
		return textureId;
	}

	private static void uploadImageRegion(BufferedImage image, int xOffset, int yOffset, boolean clamp, boolean blur) 
	{
		int i = image.getWidth();
		int j = image.getHeight();
		// Rows per band, as in uploadMipmapLevel; aint holds one band and getRGB refills it for
		// each band of rows.
		int k = 4194304 / i;
		int[] aint = new int[k * i];
		// No mipmap filter here: clamp true means linear filtering and blur true means GL_CLAMP
		// wrapping.
		setFilter(clamp);
		setWrapMode(blur);
		int l;

		for (int offset = 0; offset < i * j; offset += i * l) 
		{
			int row = offset / i;
			l = Math.min(k, j - row);
			int count = i * l;
			image.getRGB(0, row, i, l, aint, 0, i);
			uploadPixels(aint, count);
			org.lwjgl.opengl.GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, xOffset, yOffset + row, i, l, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, uploadBuffer);
		}
	}

	private static void setWrapMode(boolean clamp) 
	{
		if (clamp) 
		{
			GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
			GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
		} 
		else 
		{
			GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
			GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
		}
	}

	private static void setFilter(boolean blur) 
	{
		setFilterParams(blur, false);
	}

	public static void pushTextureState(boolean blur, boolean clamp, float anisotropy) 
	{
		// Only one saved state exists, so a second push before a pop overwrites it.
		savedMinFilter = GL.glGetTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER);
		savedMagFilter = GL.glGetTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER);
		savedAnisotropy = GL.glGetTexParameterf(GL11.GL_TEXTURE_2D, EXTTextureFilterAnisotropic.GL_TEXTURE_MAX_ANISOTROPY_EXT);
		setFilterParams(blur, clamp);
		setAnisotropy(anisotropy);
	}

	public static void popTextureState() 
	{
		// Negative values mean nothing is saved, so a pop without a push does nothing, and
		// resetting them afterwards makes a repeated pop a no-op; values go to whichever texture
		// is bound now.
		if (savedMinFilter >= 0 && savedMagFilter >= 0 && savedAnisotropy >= 0.0F) 
		{
			restoreFilters(savedMinFilter, savedMagFilter);
			setAnisotropy(savedAnisotropy);
			savedMinFilter = savedMagFilter = -1;
			savedAnisotropy = -1.0F;
		}
	}

	private static void restoreFilters(int minFilter, int magFilter) 
	{
		GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, minFilter);
		GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, magFilter);
	}

	private static void setAnisotropy(float anisotropy) 
	{
		GL.glTexParameterf(GL11.GL_TEXTURE_2D, EXTTextureFilterAnisotropic.GL_TEXTURE_MAX_ANISOTROPY_EXT, anisotropy);
	}

	/**
	 * blur picks linear over nearest filtering; clamp adds mipmap sampling to minification, linear
	 * between levels in both cases.
	 */
	private static void setFilterParams(boolean blur, boolean clamp) 
	{
		if (blur) 
		{
			GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, clamp ? GL11.GL_LINEAR_MIPMAP_LINEAR : GL11.GL_LINEAR);
			GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		} 
		else 
		{
			GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, clamp ? GL11.GL_NEAREST_MIPMAP_LINEAR : GL11.GL_NEAREST);
			GL.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
		}
	}

	private static void uploadPixels(int[] data, int length) 
	{
		uploadToBuffer(data, 0, length);
	}

	private static void uploadToBuffer(int[] data, int start, int length) 
	{
		int[] aint = data;

		// In anaglyph mode the whole array is desaturated into a new copy before the slice is
		// taken.
		if (GameClient.getInstance().gameSettings.anaglyph) 
		{
			aint = desaturate(data);
		}

		uploadBuffer.clear();
		uploadBuffer.put(aint, start, length);
		// Position 0 and limit length make GL read exactly the copied ints, not the whole buffer.
		uploadBuffer.position(0).limit(length);
	}

	static void bindTexture(int id) 
	{
		GL.glBindTexture(GL11.GL_TEXTURE_2D, id);
	}

	public static int[] readTextureImage(ResourceManager resourceManager, ResourceLocation textureLocation) throws IOException 
	{
		InputStream inputstream = resourceManager.getResource(textureLocation).getInputStream();
		BufferedImage bufferedimage = ImageIO.read(inputstream);
		int i = bufferedimage.getWidth();
		int j = bufferedimage.getHeight();
		int[] aint = new int[i * j];
		bufferedimage.getRGB(0, 0, i, j, aint, 0, i);
		return aint;
	}

	public static int[] desaturate(int[] data) 
	{
		int[] aint = new int[data.length];

		for (int i = 0; i < data.length; ++i) 
		{
			int a = (data[i] >> 24) & 0xFF;
			int r = (data[i] >> 16) & 0xFF;
			int g = (data[i] >> 8) & 0xFF;
			int b = data[i] & 0xFF;
			// Alpha is kept; red becomes a weighted luminance, and green and blue each mix in red:
			// pure green (0, 255, 0) becomes (150, 178, 0).
			int r1 = (r * 30 + g * 59 + b * 11) / 100;
			int g1 = (r * 30 + g * 70) / 100;
			int b1 = (r * 30 + b * 70) / 100;
			aint[i] = (a << 24) | (r1 << 16) | (g1 << 8) | b1;
		}

		return aint;
	}

	// Grows the image in place by a border of xStart pixels on every side, repeating the image into the border
	public static int[] extendEdges(int[] data, int width, int height, int xStart) 
	{
		// Padded row width; data must already hold (width + 2*xStart) * (height + 2*xStart) ints,
		// so width 4, height 3 and xStart 2 need 8 * 7 = 56.
		int k = width + xStart * 2;

		// Rows move from last to first because each row's destination lies at or after its source,
		// so going backwards never overwrites a row not yet moved.
		for (int l = height - 1; l >= 0; --l) 
		{
			int src = l * width;
			int dst = xStart + (l + xStart) * k;

			// The left border takes the row's last pixels, repeating them when xStart exceeds
			// width: with width 4 and xStart 2, row 2 puts pixels 10-11 at 32-33, itself at 34-37
			// and pixels 8-9 at 38-39.
			for (int filled = 0; filled < xStart; filled += width) 
			{
				int count = Math.min(width, xStart - filled);
				System.arraycopy(data, src + width - count, data, dst - filled - count, count);
			}

			System.arraycopy(data, src, data, dst, width);

			for (int filled = 0; filled < xStart; filled += width) 
			{
				System.arraycopy(data, src, data, dst + width + filled, Math.min(width, xStart - filled));
			}
		}

		// The top border copies the image's last rows above it and the bottom border its first
		// rows below it, each a full padded row wide, so corners wrap too.
		for (int filled = 0; filled < xStart; filled += height) 
		{
			int rows = Math.min(height, xStart - filled);
			System.arraycopy(data, (xStart + height - rows) * k, data, (xStart - filled - rows) * k, k * rows);
		}

		for (int filled = 0; filled < xStart; filled += height) 
		{
			System.arraycopy(data, xStart * k, data, (height + xStart + filled) * k, k * Math.min(height, xStart - filled));
		}

		return data;
	}

	public static void flipVertically(int[] swap, int k, int l) 
	{
		int[] tmp = new int[k];
		// Swaps row y with row l-1-y through a one-row buffer; with an odd count the middle row
		// stays, so 5 rows swap 0 with 4 and 1 with 3.
		int height = l / 2;

		for (int y = 0; y < height; y++) 
		{
			int topOff = y * k;
			int botOff = (l - 1 - y) * k;
			System.arraycopy(swap, topOff, tmp, 0, k);
			System.arraycopy(swap, botOff, swap, topOff, k);
			System.arraycopy(tmp, 0, swap, botOff, k);
		}
	}

	private static void onTextureBind(int id) 
	{
	}

	public static ByteBuffer loadStbImage(InputStream input, int[] outW, int[] outH) throws IOException 
	{
		byte[] raw = input.readAllBytes();

		try (MemoryStack stack = MemoryStack.stackPush()) 
		{
			IntBuffer w = stack.mallocInt(1);
			IntBuffer h = stack.mallocInt(1);
			IntBuffer c = stack.mallocInt(1);

			// stb reads from a direct buffer, so the bytes are copied into one; asking for 4
			// channels makes every pixel RGBA whatever the file holds.
			ByteBuffer encoded = org.lwjglx.BufferUtils.createByteBuffer(raw.length).put(raw).flip();
			ByteBuffer pixels = STBImage.stbi_load_from_memory(encoded, w, h, c, 4);

			if (pixels == null) 
			{
				throw new IOException("STBImage failed: " + STBImage.stbi_failure_reason());
			}

			outW[0] = w.get();
			outH[0] = h.get();
			// outW and outH each need at least one element; the returned pixels are allocated by
			// stb outside the Java heap and are released with STBImage.stbi_image_free.
			return pixels;
		}
	}
}
