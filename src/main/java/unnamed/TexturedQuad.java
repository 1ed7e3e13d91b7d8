/*
 * A polygon of textured vertices that draw emits as one quad. The UV constructor swaps the first
 * four vertices for remapped copies with UVs scaled to 0..1. draw derives a face normal from
 * vertex order, negates it if flipNormal is set, and sends four scaled vertices.
 */
package unnamed;

public class TexturedQuad {
	public PositionTextureVertex[] vertices;
	public int vertexCount;
	public boolean flipNormal;
	
	public TexturedQuad(PositionTextureVertex[] positions) {
		this.vertices = positions;
		this.vertexCount = positions.length;
	}
	
	/**
	 * textureWidth and textureHeight scale the pixel coordinates to 0..1; zero
	 * makes every UV NaN or infinite.
	 */
	public TexturedQuad(PositionTextureVertex[] positions, int u1, int v1, int u2, int v2, float textureWidth, float textureHeight) {
		this(positions);
		// Both nudges are zero for any non-zero size, so each UV is exactly pixel / size; for
		// example, u2 = 8 with width 64 gives 0.125.
		float uNudge = 0F / textureWidth;
		float vNudge = 0F / textureHeight;
		// positions is the same array as this.vertices, so the caller's array is changed in place;
		// it must hold at least four vertices. Corners get (u2,v1), (u1,v1), (u1,v2), (u2,v2).
		positions[0] = positions[0].remap(u2 / textureWidth - uNudge, v1 / textureHeight + vNudge);
		positions[1] = positions[1].remap(u1 / textureWidth + uNudge, v1 / textureHeight + vNudge);
		positions[2] = positions[2].remap(u1 / textureWidth + uNudge, v2 / textureHeight - vNudge);
		positions[3] = positions[3].remap(u2 / textureWidth - uNudge, v2 / textureHeight - vNudge);
	}
	
	/**
	 * Reversing changes the winding, which flips the normal that draw computes; flipNormal itself
	 * is not touched.
	 */
	public void reverseVertexOrder() {
		PositionTextureVertex[] reversed = new PositionTextureVertex[this.vertices.length];
		
		for (int i = 0; i < this.vertices.length; ++i)
			reversed[i] = this.vertices[this.vertices.length - i - 1];
		
		this.vertices = reversed;
	}
	
	public void draw(BufferBuilder renderer, float f) {
		// face normal from two edges of the quad
		Vec3 edge = this.vertices[1].position.sub(this.vertices[0].position);
		// Normal = (v1 - v2) × (v1 - v0), normalized, so it depends on the order of vertices 0 to
		// 2.
		Vec3 normal = this.vertices[1].position.sub(this.vertices[2].position).cross(edge).normalize();
		renderer.startDrawingQuads();
		
		if (this.flipNormal)
			renderer.setNormal(-(float) normal.xPos, -(float) normal.yPos, -(float) normal.zPos);
		else
			renderer.setNormal((float) normal.xPos, (float) normal.yPos, (float) normal.zPos);
		
		// Only the first four vertices are sent, whatever vertexCount is.
		for (int i = 0; i < 4; ++i) {
			PositionTextureVertex vertex = this.vertices[i];
			renderer.addVertexWithUV((float) vertex.position.xPos * f, (float) vertex.position.yPos * f, (float) vertex.position.zPos * f, vertex.texU, vertex.texV);
		}
		
		renderer.draw();
	}
}
