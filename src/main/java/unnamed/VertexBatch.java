/*
 * Holds a vertex buffer as an int array whose first dataLength entries are in use, plus a vertex
 * count and four flags that describe the per-vertex layout. append joins another batch with
 * identical flags into a newly allocated array and adds its vertex count.
 */
package unnamed;

public class VertexBatch {
    public int[] data;
    /**
     * Number of valid ints in data. The array may be longer, and append copies only this prefix.
     */
    public int dataLength;
    public int vertexCount;
    public boolean hasNormals;
    public boolean hasColors;
    public boolean hasTexCoords;
    public boolean hasTangents;

    public VertexBatch(int[] data, int dataLength, int vertexCount, boolean hasNormals, boolean hasColors, boolean hasTexCoords, boolean hasTangents) {
        this.data = data;
        this.dataLength = dataLength;
        this.vertexCount = vertexCount;
        this.hasNormals = hasNormals;
        this.hasColors = hasColors;
        this.hasTexCoords = hasTexCoords;
        this.hasTangents = hasTangents;
    }

    public int[] getData() {
        return data;
    }

    public int getDataLength() {
        return dataLength;
    }

    public int getVertexCount() {
        return vertexCount;
    }

    public boolean hasNormals(){
        return hasNormals;
    }

    public boolean hasColors(){
        return hasColors;
    }

    public boolean hasTexCoords() {
        return hasTexCoords;
    }

    public boolean hasTangents() {
        return hasTangents;
    }

    public void append(VertexBatch other) {
        // A null batch is ignored, and this batch stays unchanged.
        if (other != null) {
            // All four flags must match so both buffers share one per-vertex layout. A mismatch
            // throws before any field changes.
            if (other.hasColors != hasColors || other.hasTangents != hasTangents || other.hasTexCoords != hasTexCoords || other.hasNormals != hasNormals) {
                throw new IllegalArgumentException("Incompatible vertex states");
            } else {
                int newLength = dataLength + other.dataLength;
                // The new array is sized to the exact combined length. For example, 32 + 64 ints
                // gives 96, with the other batch's data copied starting at index 32.
                int[] newData = new int[newLength];
                System.arraycopy(data, 0, newData, 0, dataLength);
                System.arraycopy(other.data, 0, newData, dataLength, other.dataLength);

                // data is replaced rather than grown, so an array obtained earlier from getData
                // does not see the appended ints.
                this.data = newData;
                dataLength = newLength;
                vertexCount += other.vertexCount;
            }
        }

    }
}
