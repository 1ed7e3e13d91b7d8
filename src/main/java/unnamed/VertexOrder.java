/*
 * Maps a quad's vertex indices either unchanged or rotated by one, chosen by comparing UV sums.
 */
package unnamed;

public enum VertexOrder {

    NORMAL(new int[]{0,1,2,3}),
    FLIP(new int[]{1,2,3,0})
    ;

    private final int[] indices;

    private VertexOrder(int[] vertices) {
        this.indices = vertices;
    }

    public int mapIndex(int index) {
        return indices[index];
    }

    /**
     * Needs at least four values. Returns NORMAL only when uvs[0]+uvs[2] is strictly greater than
     * uvs[1]+uvs[3]; ties give FLIP.
     */
    public static VertexOrder fromUvs(float[] uvs) {
        if (uvs[0]+uvs[2] > uvs[1]+uvs[3]) {
            return NORMAL;
        }
        return FLIP;
    }
}
