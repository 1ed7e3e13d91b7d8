/*
 * Pairs a shared 3D position with texture coordinates; remap builds a new vertex that holds the
 * same Vec3 reference with new UVs, leaving the original vertex unchanged.
 */
package unnamed;

public class PositionTextureVertex {
	public Vec3 position;
	public float texU;
	public float texV;
	
	public PositionTextureVertex(float x, float y, float z, float u, float v) {
		this(Vec3.create(x, y, z), u, v);
	}
	
	public PositionTextureVertex remap(float u, float v) {
		return new PositionTextureVertex(this, u, v);
	}
	
	public PositionTextureVertex(PositionTextureVertex vertex, float u, float v) {
		this.position = vertex.position;
		this.texU = u;
		this.texV = v;
	}
	
	public PositionTextureVertex(Vec3 vec, float u, float v) {
		this.position = vec;
		this.texU = u;
		this.texV = v;
	}
}
