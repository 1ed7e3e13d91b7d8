/*
 * Holds the per-vertex arrays of one mesh together with its name and index list. Every setter and
 * the constructor store the caller's array reference as given, without copying it. The full
 * constructor leaves the name and the tangents null, so these are filled in through their setters.
 * clear drops every array but keeps the name.
 */
package unnamed;

public class MeshData {
	/**
	 * Positions are packed as x, y, z triples.
	 */
	private static final int COMPONENTS = 3;
	private String name;
	private float[] positions;
	private float[] normals;
	private float[] texCoords;
	private int[] indices;
	private int[] colors;
	private float[] weights;
	private float[] joints;
	private float[] tangents;

	MeshData(String name) {
		this.name = name;
	}

	public MeshData(float[] positions, float[] normals, float[] texCoords, int[] indices, int[] colors, float[] weights, float[] joints) {
		this.positions = positions;
		this.normals = normals;
		this.texCoords = texCoords;
		this.indices = indices;
		this.colors = colors;
		this.weights = weights;
		this.joints = joints;
	}

	void setPositions(float[] positions) {
		this.positions = positions;
	}

	void setNormals(float[] normals) {
		this.normals = normals;
	}

	void setTexCoords(float[] texCoords) {
		this.texCoords = texCoords;
	}

	public void setIndices(int[] indices) {
		this.indices = indices;
	}

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	public void setWeights(float[] weights) {
		this.weights = weights;
	}

	void setJoints(float[] joints) {
		this.joints = joints;
	}

	void setTangents(float[] tangents) {
		this.tangents = tangents;
	}

	public int[] getColors() {
		return colors;
	}

	public float[] getWeights() {
		return weights;
	}

	float[] getPositions() {
		return positions;
	}

	float[] getJoints() {
		return joints;
	}

	float[] getTangents() {
		return tangents;
	}

	float[] getNormals() {
		return normals;
	}

	float[] getTexCoords() {
		return texCoords;
	}

	public int[] getIndices() {
		return indices;
	}

	public int getVertexCount() {
		// For example, 12 position floats give 4 vertices. If the positions are null this throws a
		// NullPointerException, which is also the case after clear.
		return positions.length / COMPONENTS;
	}

	public void clear() {
		// Only the references are dropped, so any caller still holding an array can keep using it.
		positions = null;
		normals = null;
		texCoords = null;
		indices = null;
		colors = null;
		weights = null;
		joints = null;
		tangents = null;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
