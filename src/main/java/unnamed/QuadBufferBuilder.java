/*
 * Stores each vertex as eight ints in a growing int array: position xyz, uv, color, normal and
 * lightmap. On draw it turns each group of four vertices (or three, for other draw modes) into
 * pooled quads and drops degenerate ones. Quads stay in the list until recycle returns them to the
 * pool, and toByteBuffer writes a list of quads through a vertex format. For each vertex the order
 * is vertex(), then any attributes, then endVertex(). Attributes are written at offsets from the
 * current vertex start, and only endVertex advances it.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

/*
Buffer builder that turns the written vertices into quads when drawing finishes.
 */

public class QuadBufferBuilder extends BufferBuilder implements Clearable {
	/**
	 * The flags are overwritten on every draw() from the parent's flags.
	 */
	private final MutableQuad.BakeFlags channelMask = new MutableQuad.BakeFlags(true, true, true, true);
	/**
	 * Quads are taken from this pool and released back to it, so a QuadView from getQuads may be
	 * handed out again after recycle.
	 */
	private final ObjectPool<QuadView> quadPool = new ObjectPool<>(MutableQuad::new);
	private final List<QuadView> quads = new ObjectArrayList<>();
	/**
	 * Subtracted from every quad's position in draw. It is separate from xOffset, yOffset and
	 * zOffset, which vertex() adds.
	 */
	private final MutableVec3d offset = new MutableVec3d();
	private final PositionStack offsetStack = new PositionStack();
	
	public void setOffset(MutableVec3d offset) {
		this.offset.set(offset);
	}
	
	public void resetOffset() {
		this.offset.zero();
	}

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getCapacity() {
        return capacity;
    }

	@Override
	public int draw() {
		// copy the parent's channel flags into the bake flags
		channelMask.hasLight   = hasLightmap;
		channelMask.hasTint    = hasColor;
		channelMask.hasOverlay = hasNormal;
		
		// A drawMode of 7 is read as four vertices per primitive and any other mode as three. With
		// 8 ints per vertex, quad n starts at n × stride × 8. Vertices that do not fill a whole
		// primitive are skipped.
		int stride = drawMode == 7 ? 4 : 3;
		for(int quadIndex = 0; quadIndex < (vertexCount / stride); ++quadIndex) {
			QuadView quad = quadPool.acquire();
			quad.load(rawIntBuffer, quadIndex * (stride * 8), channelMask, drawMode, -offset.x, -offset.y, -offset.z);
			
			if(quad.isDegenerate()) {
				quadPool.release(quad);
			} else {
				quads.add(quad);
			}
		}
		
		// Read before clear() resets the buffer state. For one quad of four vertices
		// rawBufferIndex is 32, so the return value is 128.
		final int verticesWritten = rawBufferIndex * 4;
		clear();
		return verticesWritten;
	}
	
	@Override
	public void clear() {
		// Leaves the collected quads alone; only recycle releases those.
		isDrawing = false;
		reset();
	}
	
	public List<QuadView> getQuads() {
		return quads;
	}
	
	/**
	 * draw only appends, so quads pile up across draws until this returns them to the pool and
	 * empties the list.
	 */
	public void recycle() {
		for(int i = 0; i < quads.size(); ++i) {
			quadPool.release(quads.get(i));
		}
		quads.clear();
	}
	
	public static ByteBuffer toByteBuffer(List<QuadView> quads, VertexFormat format) {
		if(!format.hasQuadWriter()) throw new IllegalStateException("Vertex format has no quad writer: " + format);
		// The capacity is format.getIntegerSize() × quad count × 4. The rewind moves the position
		// back to zero so the caller reads from the start.
		final ByteBuffer buffer = org.lwjglx.BufferUtils.createByteBuffer(format.getIntegerSize() * quads.size() * 4);
		
		for(int i = 0, j = quads.size(); i < j; ++i) {
			format.writeQuad(quads.get(i), buffer);
		}
		
		buffer.rewind();
		return buffer;
	}
	
	/**
	 * Saves the current per-vertex offsets; popOffset restores them, so each push needs a matching
	 * pop.
	 */
	public void pushOffset() {
		offsetStack.push();
		offsetStack.set(xOffset, yOffset, zOffset);
	}
	
	public void popOffset() {
		xOffset = offsetStack.x;
		yOffset = offsetStack.y;
		zOffset = offsetStack.z;
		offsetStack.pop();
	}
	
	public static int packLightmap(int blockLight, int skyLight) {
		// Block light goes to bit 20 and sky light to bit 4, so block 15 and sky 15 give
		// 0x00F000F0.
		return (blockLight << 20) | (skyLight << 4);
	}

    /**
	 * Adds a new vertex to the buffer.
	 *
	 * @param x the vertex's x coordinate
	 * @param y the vertex's y coordinate
	 * @param z the vertex's z coordinate
	 */
	public QuadBufferBuilder vertex(double x, double y, double z) {
		// Grows the array before any write, so the eight ints of this vertex always fit.
		this.ensureCapacity();
		// Adds the builder's offsets, narrows the position to float and stores the raw bits in the
		// int array.
		rawIntBuffer[rawBufferIndex] = Float.floatToRawIntBits((float) (x + xOffset));
		rawIntBuffer[rawBufferIndex + 1] = Float.floatToRawIntBits((float) (y + yOffset));
		rawIntBuffer[rawBufferIndex + 2] = Float.floatToRawIntBits((float) (z + zOffset));
		return this;
	}
	
	/**
	 * Sets texture coordinates for the current vertex.
	 *
	 * @param u the u coordinate
	 * @param v the v coordinate
	 */
	public QuadBufferBuilder texture(double u, double v) {
		rawIntBuffer[rawBufferIndex + 3] = Float.floatToRawIntBits((float) u);
		rawIntBuffer[rawBufferIndex + 4] = Float.floatToRawIntBits((float) v);
		hasTexture = true;
		return this;
	}
	
	public QuadBufferBuilder color(float r, float g, float b, float a) {
		return this.colorRgba((int)(r * 255.0F), (int)(g * 255.0F), (int)(b * 255.0F), (int)(a * 255.0F));
	}
	
	public QuadBufferBuilder colorRgba(int r, int g, int b, int a) {
		// When noColor is set the call does nothing, and hasColor keeps its previous value.
		if (noColor) return this;
		
		final int r_ = MathHelper.clamp(r, 0, 255);
		final int g_ = MathHelper.clamp(g, 0, 255);
		final int b_ = MathHelper.clamp(b, 0, 255);
		final int a_ = MathHelper.clamp(a, 0, 255);
		
		final int colorValue;
		// Chooses the int layout so that the bytes lie in memory as r, g, b, a on either byte
		// order.
		if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
			colorValue = (a_ << 24) | (b_ << 16) | (g_ << 8) | r_;
		} else {
			colorValue = (r_ << 24) | (g_ << 16) | (b_ << 8) | a_;
		}
		
		rawIntBuffer[rawBufferIndex + 5] =colorValue;
		hasColor = true;
		return this;
	}
	
	public QuadBufferBuilder normal(float x, float y, float z) {
		// Only three bytes are written and bits 24–31 stay zero. Components are truncated, not
		// clamped.
		rawIntBuffer[rawBufferIndex + 6] = (byte)((int)(x * 127.0F)) & 255 |
						 ((byte)((int)(y * 127.0F)) & 255) << 8 |
						 ((byte)((int)(z * 127.0F)) & 255) << 16;
		hasNormal = true;
		return this;
	}
	
	public QuadBufferBuilder lightmap(int blockLight, int skyLight) {
		return packedLight(packLightmap(blockLight, skyLight));
	}
	
	public QuadBufferBuilder packedLight(int packedLight) {
		rawIntBuffer[rawBufferIndex + 7] = packedLight;
		hasLightmap = true;
		return this;
	}
	
	public QuadBufferBuilder endVertex() {
		// Moving ahead 8 ints makes the next vertex() and attribute calls target a fresh slot.
		rawBufferIndex += 8;
		vertexCount++;
		return this;
	}
	
	public void ensureCapacity() {
		int cap = this.getCapacity();
		// a vertex takes 8 ints; keep room for four more vertices
		if(rawBufferIndex >= cap - (8 * 4)) {
			if (cap == 0) {
				cap = 0x10000; // 65536 ints
				setCapacity(cap);
				rawIntBuffer = new int[cap];
			} else {
				cap *= 2;
				setCapacity(cap);
				rawIntBuffer = Arrays.copyOf(rawIntBuffer, cap);
			}
		}
	}
}
