/*
 * A single OBJ vertex during parsing. It holds a position, the texture and normal indices it was
 * first used with, a link to a copy made for a different index pair, and the per-face tangents
 * gathered for it. An index of -1 means unset. averageNormals folds the gathered vectors into the
 * tangent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector3f;

public class ModelVertex {
    private static final int NO_INDEX = -1;

    private final Vector3f position;
    private int texIndex = NO_INDEX;
    private int normalIndex = NO_INDEX;
    private ModelVertex nextVertex = null;
    /**
     * The vertex's place in the parser's vertex list, which is also its output index.
     */
    private final int index;
    private final List<Vector3f> normals = new ArrayList<>();
    /**
     * Starts at zero; each averageNormals call adds the gathered vectors into it again.
     */
    private final Vector3f tangent = new Vector3f(0, 0, 0);

    ModelVertex(int index, Vector3f position) {
        this.index = index;
        this.position = position;
    }

    void addNormal(Vector3f normal) {
        normals.add(normal);
    }

    void averageNormals() {
        if (normals.isEmpty()) return;
        for (Vector3f normal : normals) {
            Vector3f.add(tangent, normal, tangent);
        }
        if (tangent.length() > 0) {
            tangent.normalise();
        }
    }

    Vector3f getTangent() {
        return tangent;
    }

    public int getIndex() {
        return index;
    }

    public boolean isAssigned() {
        // True only once both indices are set; a vertex with just one set still counts as
        // unassigned.
        return texIndex != NO_INDEX && normalIndex != NO_INDEX;
    }

    boolean matches(int texIndex, int normalIndex) {
        return texIndex == this.texIndex && normalIndex == this.normalIndex;
    }

    void setTexIndex(int texIndex) {
        this.texIndex = texIndex;
    }

    void setNormalIndex(int normalIndex) {
        this.normalIndex = normalIndex;
    }

    public Vector3f getPosition() {
        return position;
    }

    int getTexIndex() {
        return texIndex;
    }

    int getNormalIndex() {
        return normalIndex;
    }

    ModelVertex getNextVertex() {
        return nextVertex;
    }

    void setNextVertex(ModelVertex nextVertex) {
        this.nextVertex = nextVertex;
    }
}
