/*
 * Keeps a static list of model holders and turns each holder's OBJ source into OpenGL vertex
 * arrays. Loading runs readParts, which opens the stream and parses one MeshData per group. It
 * then runs applyParts, which builds a VertexArray per part and adds it to the holder; applyParts
 * marks the holder finished even when parsing gave nothing. The parser splits OBJ positions into
 * separate vertices per texture/normal pair, gathers per-face tangents, and expands each group's
 * index list into flat, unindexed arrays. Because it makes GL calls, loading must run where a GL
 * context is current.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.lwjgl.util.vector.Vector2f;
import org.lwjgl.util.vector.Vector3f;

public class ModelRegistry3 {

    private static final List<ModelHolder> models = new ArrayList<>();

    public static void register(ModelHolder holder) {
        models.add(holder);
    }

    /**
     * Holders registered after this runs are not loaded by it; loadModel can be called for them
     * directly.
     */
    public static void loadAll() {
        for (ModelHolder holder : models) {
            loadModel(holder);
        }
    }

    public static void loadModel(ModelHolder holder) {
        applyParts(holder, readParts(holder));
    }

    public static List<MeshData> readParts(ModelHolder holder) {
        List<MeshData> parts;
        // If openStream gives null, parsing is skipped and the result is null.
        InputStream stream = TextureLoader2.openStream(holder.getSource());
        if (stream != null) {
            try {
                parts = parseObj(new BufferedReader(new InputStreamReader(stream)), holder);
                return parts;
            } catch (Exception exception) {
                exception.printStackTrace();
                System.out.println("Ошибка загрузки модели " + holder.getName());
            }
        }
        return null;
    }

    public static void applyParts(ModelHolder holder, List<MeshData> parts) {
        // A null list leaves the holder's parts untouched, but finishLoad is called in both cases.
        if (parts != null) {
            attachMesh(holder, parts);
        }
        holder.finishLoad();
    }

    public static boolean isLoaded(ResourceLocation resource) {
        ModelHolder holder = findModel(resource);
        return holder != null && holder.isLoaded();
    }

    public static boolean unload(ResourceLocation resource) {
        // Each removed holder's vertex arrays are cleared, which deletes their GL objects. The
        // return value is whatever MapUtil2.removeMatching reports.
        return MapUtil2.removeMatching(models, model -> model.getSource().equals(resource), model -> model.parts.forEach(VertexArray::clear));
    }

    @Nullable
    public static ModelHolder findModel(ResourceLocation name) {
        synchronized (models) {
            // Holders are matched by equality of their source location; if none matches, the
            // result is null.
            return MapUtil2.find(models, model -> model.getSource().equals(name));
        }
    }

    private static void attachMesh(ModelHolder holder, List<MeshData> parts) {
        for (MeshData part : parts) {
            VertexArray vertexArray = buildVertexArray(part);
            // buildVertexArray has already copied the arrays into GL buffers, so the MeshData can
            // be cleared before the part goes to the holder.
            part.clear();
            holder.addPart(part.getName(), vertexArray);
        }
    }

    private static VertexArray buildVertexArray(MeshData part) {
        VertexArray array = VertexArray.create();
        // The VAO is bound first so the element buffer binding and every attribute pointer below
        // are recorded in it.
        array.bind();
        array.setIndices(part.getIndices());
        // This attribute order fixes the buffer ids used by VertexArray.enableAttributes: 0 is
        // position, 1 texture coordinate, 2 normal and 3 tangent. The last argument is the number
        // of components per vertex.
        array.addFloatAttribute(VertexAttributes.POSITION, part.getPositions(), 3);
        array.addFloatAttribute(VertexAttributes.TEX_COORD, part.getTexCoords(), 2);
        array.addFloatAttribute(VertexAttributes.NORMAL, part.getNormals(), 3);
        array.addFloatAttribute(VertexAttributes.TANGENT, part.getTangents(), 3);
        // Only the VAO is unbound here, not the element buffer that setIndices left bound, so the
        // index buffer stays attached to the VAO.
        array.unbind();
        return array;
    }

    private static List<MeshData> parseObj(BufferedReader reader, ModelHolder holder) {
        List<MeshData> parts = new ArrayList<>();
        String currentGroup = "default";
        List<ModelVertex> vertices = new ArrayList<>();
        List<Vector2f> texCoords = new ArrayList<>();
        List<Vector3f> normals = new ArrayList<>();
        Map<String, List<Integer>> groupIndices = new HashMap<>();
        Map<String, List<String[]>> groupFaces = new HashMap<>();
        List<String> groupNames = new ArrayList<>();
        Vector3f min = null;
        Vector3f max = null;

        // A default group exists from the start so faces that come before any g or o line have a
        // place to go. It is always emitted as a part, possibly with empty arrays.
        groupIndices.put(currentGroup, new ArrayList<>());
        groupFaces.put(currentGroup, new ArrayList<>());
        groupNames.add(currentGroup);

        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Runs of spaces collapse to one so that split(" ") gives one token per value; for
                // example "v  1  2 3" becomes [v, 1, 2, 3].
                line = line.trim().replaceAll(" +", " ");
                if (line.length() > 0) {
                    if (line.startsWith("v ")) {
                        String[] tokens = line.split(" ");
                        Vector3f position = new Vector3f(Float.parseFloat(tokens[1]), Float.parseFloat(tokens[2]), Float.parseFloat(tokens[3]));
                        // The first position seeds both bounds as copies, so later edits to min
                        // and max don't change the vertex itself.
                        if (min == null) {
                            min = new Vector3f(position);
                            max = new Vector3f(position);
                        } else {
                            // On each axis, a value below min cannot also be above max, so the
                            // else-if only needs to check one side.
                            if (position.x < min.x) {
                                min.x = position.x;
                            } else if (position.x > max.x) {
                                max.x = position.x;
                            }
                            if (position.y < min.y) {
                                min.y = position.y;
                            } else if (position.y > max.y) {
                                max.y = position.y;
                            }
                            if (position.z < min.z) {
                                min.z = position.z;
                            } else if (position.z > max.z) {
                                max.z = position.z;
                            }
                        }
                        // Each position gets a ModelVertex whose index equals its place in the
                        // list, which is the 1-based OBJ index minus one.
                        vertices.add(new ModelVertex(vertices.size(), position));
                    } else if (line.startsWith("vt")) {
                        String[] tokens = line.split(" ");
                        texCoords.add(new Vector2f(Float.parseFloat(tokens[1]), Float.parseFloat(tokens[2])));
                    } else if (line.startsWith("vn")) {
                        String[] tokens = line.split(" ");
                        normals.add(new Vector3f(Float.parseFloat(tokens[1]), Float.parseFloat(tokens[2]), Float.parseFloat(tokens[3])));
                    } else if (line.startsWith("f ")) {
                        String[] tokens = line.split(" ");
                        // Faces are stored as raw tokens and resolved only after the whole file is
                        // read, once all positions, texture coordinates and normals are known.
                        groupFaces.get(currentGroup).add(tokens);
                    } else if (line.startsWith("g ") || line.startsWith("o ")) {
                        // The group name is everything after the first space. Repeating a name
                        // switches back to that group's existing lists. groupNames keeps names in
                        // first-seen order, which becomes the order of the returned parts.
                        String newGroup = line.substring(line.indexOf(" ") + 1);
                        currentGroup = newGroup;
                        if (!groupIndices.containsKey(currentGroup)) {
                            groupIndices.put(currentGroup, new ArrayList<>());
                            groupFaces.put(currentGroup, new ArrayList<>());
                            groupNames.add(newGroup);
                        }
                    }

                }
            }
            // max and min stay null if the file has no v lines.
            holder.setMax(max);
            holder.setMin(min);
            holder.clearParts();

            for (String group : groupNames) {
                for (String[] face : groupFaces.get(group)) {
                    // Only tokens 1 to 3 are read, so each face is taken as a single triangle.
                    // Each corner must be v/vt/vn with all three numbers; otherwise parseInt
                    // throws, and the catch below returns the empty parts list.
                    String[] vertex1 = face[1].split("/");
                    String[] vertex2 = face[2].split("/");
                    String[] vertex3 = face[3].split("/");
                    List<Integer> groupIndexList = groupIndices.get(group);
                    ModelVertex vertex1Obj = resolveVertex(vertex1, vertices, groupIndexList);
                    ModelVertex vertex2Obj = resolveVertex(vertex2, vertices, groupIndexList);
                    ModelVertex vertex3Obj = resolveVertex(vertex3, vertices, groupIndexList);
                    // The tangent needs the texture indices of all three corners, which
                    // resolveVertex has just set.
                    computeTangent(vertex1Obj, vertex2Obj, vertex3Obj, texCoords);
                }
            }
            // This runs after every face, so each vertex's tangent is the normalised sum over all
            // faces that touched it.
            normalizeVertices(vertices);
            reader.close();
            // Each group's index list holds vertex indices; for example, two triangles sharing an
            // edge give [0, 1, 2, 0, 2, 3], which fillMeshBuffers expands into six flat entries.
            for (String group : groupNames) {
                MeshData part = new MeshData(group);
                fillMeshBuffers(part, vertices, texCoords, normals, groupIndices.get(group));
                parts.add(part);
            }
            vertices.clear();
            texCoords.clear();
            normals.clear();
            groupIndices.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return parts;
    }

    private static void fillMeshBuffers(MeshData part, List<ModelVertex> vertices, List<Vector2f> texCoords, List<Vector3f> normals, List<Integer> indexList) {
        // The output is unindexed: entry i copies vertex indexList[i] in full and indices[i] = i.
        // A list of 6 therefore gives indices 0 to 5, 18 position floats, 12 texture floats, and
        // 18 floats each for normals and tangents.
        int[] indices = new int[indexList.size()];
        float[] positions = new float[indexList.size() * 3];
        float[] texcoords = new float[indexList.size() * 2];
        float[] normalsArr = new float[indexList.size() * 3];
        float[] tangentsArr = new float[indexList.size() * 3];
        for (int i = 0; i < indexList.size(); i++) {
            ModelVertex vertex = vertices.get(indexList.get(i));
            Vector3f position = vertex.getPosition();
            // The texture and normal lists are looked up through the vertex's own indices, which
            // resolveVertex set.
            Vector2f texCoord = texCoords.get(vertex.getTexIndex());
            Vector3f normal = normals.get(vertex.getNormalIndex());
            Vector3f tangent = vertex.getTangent();
            indices[i] = i;
            positions[i * 3] = position.x;
            positions[i * 3 + 1] = position.y;
            positions[i * 3 + 2] = position.z;
            texcoords[i * 2] = texCoord.x;
            // V axis is flipped for OpenGL texture space
            texcoords[i * 2 + 1] = 1.0f - texCoord.y;
            normalsArr[i * 3] = normal.x;
            normalsArr[i * 3 + 1] = normal.y;
            normalsArr[i * 3 + 2] = normal.z;
            tangentsArr[i * 3] = tangent.x;
            tangentsArr[i * 3 + 1] = tangent.y;
            tangentsArr[i * 3 + 2] = tangent.z;
        }
        part.setIndices(indices);
        part.setNormals(normalsArr);
        part.setPositions(positions);
        part.setTangents(tangentsArr);
        part.setTexCoords(texcoords);
        indexList.clear();
    }

    private static ModelVertex resolveVertex(String[] tokens, List<ModelVertex> vertices, List<Integer> indices) {
        // OBJ indices start at 1, so 1 becomes list index 0.
        int position = Integer.parseInt(tokens[0]) - 1;
        ModelVertex vertex = vertices.get(position);
        int texcoord = Integer.parseInt(tokens[1]) - 1;
        int normal = Integer.parseInt(tokens[2]) - 1;
        // The first face to use a position claims that vertex with its texture and normal indices;
        // later uses go through splitVertex.
        if (!vertex.isAssigned()) {
            vertex.setTexIndex(texcoord);
            vertex.setNormalIndex(normal);
            indices.add(position);
            return vertex;
        } else {
            return splitVertex(vertex, texcoord, normal, indices, vertices);
        }
    }

    // Reuses a vertex with the same texture/normal indices, otherwise chains a new copy of the position
    private static ModelVertex splitVertex(ModelVertex vertex, int texcoords, int normal, List<Integer> indices, List<ModelVertex> vertices) {
        if (vertex.matches(texcoords, normal)) {
            indices.add(vertex.getIndex());
            return vertex;
        } else {
            // Walks the chain of copies for this position. For example, position 0 used first with
            // (tex 0, normal 0) and then with (tex 1, normal 0) yields vertex 0 plus a copy at the
            // end of the list, linked as its next vertex.
            ModelVertex next = vertex.getNextVertex();
            if (next != null) {
                return splitVertex(next, texcoords, normal, indices, vertices);
            } else {
                // The copy shares the same Vector3f position object and takes the next free index,
                // so it is emitted as a separate vertex.
                ModelVertex copy = new ModelVertex(vertices.size(), vertex.getPosition());
                copy.setTexIndex(texcoords);
                copy.setNormalIndex(normal);
                vertex.setNextVertex(copy);
                vertices.add(copy);
                indices.add(copy.getIndex());
                return copy;
            }
        }
    }

    private static void normalizeVertices(List<ModelVertex> vertices) {
        for (ModelVertex vertex : vertices) {
            // Sums the per-face tangents gathered for this vertex and normalises the result into
            // its tangent.
            vertex.averageNormals();
            // Vertices that no face used get index 0 for both texture and normal, so no vertex
            // keeps -1.
            if (!vertex.isAssigned()) {
                vertex.setTexIndex(0);
                vertex.setNormalIndex(0);
            }
        }
    }

    // Per-face tangent from the position edges and UV deltas
    private static void computeTangent(ModelVertex v0, ModelVertex v1, ModelVertex v2, List<Vector2f> texCoords) {
        Vector3f edge0 = Vector3f.sub(v1.getPosition(), v0.getPosition(), null);
        Vector3f edge1 = Vector3f.sub(v2.getPosition(), v0.getPosition(), null);
        Vector2f uv0 = texCoords.get(v0.getTexIndex());
        Vector2f uv1 = texCoords.get(v1.getTexIndex());
        Vector2f uv2 = texCoords.get(v2.getTexIndex());
        Vector2f deltaUv0 = Vector2f.sub(uv1, uv0, null);
        Vector2f deltaUv1 = Vector2f.sub(uv2, uv0, null);
        // coeff is the inverse of the UV determinant. For example, edges (1,0,0) and (0,1,0) with
        // UV deltas (1,0) and (0,1) give a determinant of 1 and a tangent of (1,0,0).
        float coeff = 1.0f / (deltaUv0.x * deltaUv1.y - deltaUv0.y * deltaUv1.x);
        Vector3f tangent = new Vector3f(
                coeff * (deltaUv1.y * edge0.x - deltaUv0.y * edge1.x),
                coeff * (deltaUv1.y * edge0.y - deltaUv0.y * edge1.y),
                coeff * (deltaUv1.y * edge0.z - deltaUv0.y * edge1.z)
        );
        // The length check skips normalising a zero vector.
        if (tangent.length() > 0.0f) {
            tangent.normalise();
        }
        // addNormal stores the face tangent on each corner; normalizeVertices sums these later.
        v0.addNormal(tangent);
        v1.addNormal(tangent);
        v2.addNormal(tangent);
    }
}
