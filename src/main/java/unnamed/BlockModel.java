/*
 * Loads block models from JSON, links each one to its parent, and turns their box elements into
 * quads grouped by the side they face. The Deserializer builds a model from one JSON object and
 * stores the "parent" reference as location. resolveParents must then be called: it lets a model
 * without elements borrow its parent's, and it collapses texture variables into names. bake runs
 * after that with the variant's matrix and fills the quad lists that buildQuads returns. Each bake
 * call drives one FaceBuilder through positions, reset, UVs and texture, then addQuad, which
 * copies the result out and clears the builder.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import it.unimi.dsi.fastutil.Function;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectImmutableList;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

import unnamed.ItemTransforms.ItemTransformType;

public class BlockModel implements QuadProvider {
    /**
     * Parent model reference parsed from the "parent" key, used by resolveParents as the lookup
     * key; null for a model with no parent.
     */
    @Nullable
    private final ResourceLocation location;
    /**
     * Set by resolveParents and non-null afterwards, which stops a later call from resolving
     * again.
     */
    @Nullable
    private BlockModel parentModel;
    private final boolean ambientOcclusion;
    private final Map<ItemTransforms.ItemTransformType, ItemTransforms> displayTransforms;
    /**
     * Maps texture variable names to values; resolveParents adds the parent's entries and rewrites
     * this map in place.
     */
    private final Map<String, String> textures;
    /**
     * Replaced by the parent's list when this model has no elements of its own.
     */
    private List<ModelElement> elements;

    /**
     * bake fills this list and then swaps it for an immutable copy, so bake is meant to run once
     * per model.
     */
    private List<QuadView> quads = new ObjectArrayList<>();
    /**
     * After bake this holds an entry for every direction in Directions.VALUES; a direction with no
     * quads gets the shared empty list.
     */
    private final Map<Direction, List<QuadView>> quadsByFace = new Object2ObjectOpenHashMap<>();
    private static final List<QuadView> EMPTY_QUADS = ObjectImmutableList.of();

    public BlockModel(@Nullable ResourceLocation location, boolean ambientOcclusion, Map<ItemTransforms.ItemTransformType, ItemTransforms> displayTransforms,
                      Map<String, String> textures, List<ModelElement> elements) {
        this.location = location;
        this.ambientOcclusion = ambientOcclusion;
        this.displayTransforms = displayTransforms;
        this.textures = textures;
        this.elements = elements;
    }


    /**
     * Shallow copy: the textures map and elements list are shared with the source, so
     * resolveParents on either model changes the same texture map; baked quads are not copied and
     * start empty.
     */
    public BlockModel(BlockModel model) {
        this.location = model.location;
        this.parentModel = model.parentModel;
        this.ambientOcclusion = model.ambientOcclusion;
        this.displayTransforms = model.displayTransforms;
        this.textures = model.textures;
        this.elements = model.elements;
    }

    public void bake(VariantTransform variantTransform) {
        Matrix4f modelMatrix = variantTransform.toMatrix();
        FaceBuilder faceBuilder = new FaceBuilder();

        for (ModelElement element : elements) {
            // An element without rotation uses the identity matrix, so the element matrix can be
            // applied unconditionally.
            Matrix4f elementMatrix = element.getRotation() == null ?
                    ModelElement.Rotation.IDENTITY.toMatrix() :
                    element.getRotation().toMatrix();

            Vector3f fromVector = element.getFrom();
            Vector3f toVector = element.getTo();

            for (ModelElement.Face face : element.getFaces()) {
                float minX = Float.MAX_VALUE;
                float minY = Float.MAX_VALUE;
                float minZ = Float.MAX_VALUE;
                float maxX = Float.MIN_VALUE;
                float maxY = Float.MIN_VALUE;
                float maxZ = Float.MIN_VALUE;

                for (int i = 0; i < 4; i++) {
                    // Corner order comes from QuadEmitter.getCorner for the face's cull face; each
                    // corner goes through the element rotation first, then the variant matrix, and
                    // is written as the builder's vertex i position.
                    Vector3f corner = QuadEmitter.getCorner(fromVector, toVector, i, face.getCullFace());
                    Vector3f transformedCorner = corner.mulPosition(elementMatrix).mulPosition(modelMatrix);
                    faceBuilder.setVertexNormal(i, transformedCorner.x, transformedCorner.y, transformedCorner.z);

                    minX = Math.min(minX, transformedCorner.x);
                    minY = Math.min(minY, transformedCorner.y);
                    minZ = Math.min(minZ, transformedCorner.z);
                    maxX = Math.max(maxX, transformedCorner.x);
                    maxY = Math.max(maxY, transformedCorner.y);
                    maxZ = Math.max(maxZ, transformedCorner.z);
                }

                // This must follow the position writes: reset recomputes the facing from the new
                // corners and sets the direction and cull face from it, and FaceUvs later reads
                // that cull face to project UVs.
                faceBuilder.reset();

                int tintIndex;
                // Maps 90, 180 and 270 to 1, 2 and 3, and any other value to 0; the result becomes
                // the low two bits of uvIndex, which FaceUvs uses to pick a UV rotation.
                switch (face.getTintIndex()) {
                    case 90:
                        tintIndex = 1;
                        break;
                    case 180:
                        tintIndex = 2;
                        break;
                    case 270:
                        tintIndex = 3;
                        break;
                    default:
                        tintIndex = 0;
                }

                int uvIndex = tintIndex;
                Vector4f uv = face.getUv();

                // An explicit UV rectangle (u1, v1, u2, v2) is spread over the four corners.
                // Without one, bit value 4 tells FaceUvs to derive UVs from the vertex positions
                // on the cull face; for example, 180 with no uv gives uvIndex 2 | 4 = 6.
                if (uv != null) {
                    faceBuilder.setVertexUv(0, uv.x, uv.y);
                    faceBuilder.setVertexUv(1, uv.x, uv.w);
                    faceBuilder.setVertexUv(2, uv.z, uv.w);
                    faceBuilder.setVertexUv(3, uv.z, uv.y);
                } else {
                    uvIndex |= 1 << (2);
                }

                // The texture key is looked up in the resolved textures map, so resolveParents
                // must run first for '#'-style references to reach a sprite name.
                faceBuilder.setTexture(textures.get(face.getTexture()), uvIndex);
                faceBuilder.setTintIndex(face.getUvRotation());
                faceBuilder.vertexData.setAmbientOcclusion(ambientOcclusion);
                // addQuad copies the builder into the new quad and clears it, which leaves the
                // same builder ready for the next face.
                QuadView quad = faceBuilder.addQuad(new MutableQuad());
                quads.add(quad);
                // Grouped by the quad's own direction, which reset set to either the computed face
                // or UNKNOWN.
                quadsByFace.computeIfAbsent(quad.getDirection(), d -> new ObjectArrayList<>()).add(quad);
            }
        }

        // Lists become immutable once baking ends, and directions that received no quads map to
        // the shared empty list.
        quads = new ObjectImmutableList<>(quads);
        for (Direction face : Directions.VALUES) {
            List<QuadView> faceQuads = quadsByFace.computeIfAbsent(face, d -> EMPTY_QUADS);
            if (!faceQuads.isEmpty()) {
                quadsByFace.put(face, new ObjectImmutableList<>(faceQuads));
            }
        }
    }

    /**
     * Single-element list holding the parent reference, which may be null.
     */
    public List<ResourceLocation> getLocation() {
        return Collections.singletonList(location);
    }

    @Override
    public List<QuadView> buildQuads(IBlockAccess blockAccess, BlockPos3 pos, Block2 state, int meta, Direction side, Random random, int seed, Supplier<QuadView> quadSupplier) {
        return quadsByFace.getOrDefault(side, EMPTY_QUADS);
    }

    /**
     * Runs only for a model whose parent reference is not yet resolved. The parent is resolved
     * first through the getter, so inherited elements and textures already include the
     * grandparent's. The model's own texture entries win over the parent's because putIfAbsent
     * skips existing keys.
     */
    public void resolveParents(Function<ResourceLocation, BlockModel> parentModelGetter) {
        if (this.location != null && this.parentModel == null) {
            BlockModel parentModel = parentModelGetter.apply(this.location);
            parentModel.resolveParents(parentModelGetter);
            this.parentModel = parentModel;

            if (this.elements.isEmpty()) {
                this.elements = this.parentModel.elements;
            }

            for (Map.Entry<String, String> entry : this.parentModel.textures.entrySet()) {
                this.textures.putIfAbsent(entry.getKey(), entry.getValue());
            }

            // Repeats passes until no value is also a key. For example, {all: stone, side: all}
            // becomes {all: stone, side: stone} on the first pass, and the second pass stops. A
            // key naming itself is set to an empty string, so a two-key cycle a to b, b to a first
            // turns into self-references and then into empty strings.
            boolean isFullyResolved = false;
            Map<String, String> resolvedTextures = new Object2ObjectOpenHashMap<>();

            while (!isFullyResolved) {
                isFullyResolved = true;
                for (Map.Entry<String, String> entry : this.textures.entrySet()) {
                    if (this.textures.containsKey(entry.getValue())) {
                        if (!entry.getKey().equals(entry.getValue())) {
                            resolvedTextures.put(entry.getKey(), this.textures.get(entry.getValue()));
                        } else {
                            resolvedTextures.put(entry.getKey(), "");
                        }
                        isFullyResolved = false;
                    } else {
                        resolvedTextures.put(entry.getKey(), entry.getValue());
                    }
                }

                // Results are written back only after a whole pass, so each pass follows one step
                // of every reference chain.
                this.textures.putAll(resolvedTextures);
            }
        }
    }

    public boolean isAmbientOcclusion() {
        return this.ambientOcclusion;
    }

    /**
     * Gson deserializer that turns one model JSON object into an unresolved BlockModel; element
     * bounds and rotation origins are divided by 16 into block units.
     */
    public static class Deserializer implements JsonDeserializer<BlockModel> {


        /**
         * Reads the first three numbers of the array under key; a missing key or a shorter array
         * throws.
         */
        private Vector3f parseVector3f(JsonObject json, String key) {
            JsonArray jsonArray = json.getAsJsonArray(key);
            Vector3f vec = new Vector3f();
            for (int i = 0; i < 3; i++) {
                vec.setComponent(i, jsonArray.get(i).getAsFloat());
            }
            return vec;
        }

        /**
         * Reads the first four numbers of the array under key, with the same failure cases as
         * parseVector3f.
         */
        private Vector4f parseVector4f(JsonObject json, String key) {
            JsonArray jsonArray = json.getAsJsonArray(key);
            Vector4f vec = new Vector4f();
            for (int i = 0; i < 4; i++) {
                vec.setComponent(i, jsonArray.get(i).getAsFloat());
            }
            return vec;
        }

        /**
         * Every display entry needs all three arrays: rotation, translation and scale.
         */
        private ItemTransforms parseTransform(JsonObject json) {
            Vector3f rotation = parseVector3f(json, "rotation");
            Vector3f translation = parseVector3f(json, "translation");
            Vector3f scale = parseVector3f(json, "scale");
            return new ItemTransforms(rotation, translation, scale);
        }

        /**
         * Every ItemTransformType ends up with an entry: listed types are parsed and the rest get
         * DEFAULT. A name that fromName does not know is stored under a null key.
         */
        private Map<ItemTransformType, ItemTransforms> parseDisplay(JsonObject json) {

            Map<ItemTransformType, ItemTransforms> transformMap = new Object2ObjectOpenHashMap<>(ItemTransforms.ItemTransformType.values().length);

            if (json.has("display")) {
                JsonObject displayJson = json.getAsJsonObject("display");
                for (Map.Entry<String, JsonElement> entry : displayJson.entrySet()) {
                    transformMap.put(ItemTransformType.fromName(entry.getKey()), parseTransform(entry.getValue().getAsJsonObject()));
                }
            }

            for (ItemTransforms.ItemTransformType type : ItemTransforms.ItemTransformType.values()) {
                transformMap.putIfAbsent(type, ItemTransforms.DEFAULT);
            }

            return transformMap;
        }

        private Map<String, String> parseTextures(JsonObject json) {
            Map<String, String> textures = new Object2ObjectOpenHashMap<>();

            if (json.has("textures")) {
                JsonObject textureJson = json.getAsJsonObject("textures");
                for (Map.Entry<String, JsonElement> entry : textureJson.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue().getAsString();
                    // Only one prefix is stripped. '#all' becomes 'all', a reference that
                    // resolveParents can match against keys, and 'minecraft:block/stone' becomes
                    // 'block/stone'.
                    if (value.startsWith("#")) {
                        value = value.substring(1); // Remove '#' prefix
                    } else if (value.startsWith("minecraft:")) {
                        value = value.substring(10);
                    }
                    textures.put(key, value);
                }
            }

            return textures;
        }

        private ModelElement.Rotation parseRotation(JsonObject json) {
            if (json.has("rotation")) {
                JsonObject rotationJson = json.getAsJsonObject("rotation");
                // An origin of [8, 8, 8] becomes (0.5, 0.5, 0.5), the block centre in unit
                // coordinates.
                Vector3f origin = parseVector3f(rotationJson, "origin").div(16.0f);
                Axis2 axis = Axis2.byName(JsonUtils.getString(rotationJson, "axis"));
                float angle = JsonUtils.getFloat(rotationJson, "angle");
                boolean rescale = JsonUtils.getBoolean(rotationJson, "rescale", false);
                return new ModelElement.Rotation(origin, axis, angle, rescale);
            }

            // A missing rotation object yields null, which bake treats as the identity.
            return null;
        }

        private List<ModelElement.Face> parseFaces(JsonObject json) {
            List<ModelElement.Face> faces = new ObjectArrayList<>();
            // The "faces" object is required; without it the loop below throws.
            JsonObject facesJson = json.getAsJsonObject("faces");

            for (Map.Entry<String, JsonElement> entry : facesJson.entrySet()) {
                Direction direction = Directions.byName(entry.getKey());
                JsonObject faceJson = entry.getValue().getAsJsonObject();

                Vector4f uv = faceJson.has("uv") ? parseVector4f(faceJson, "uv") : null;
                String texture = JsonUtils.getString(faceJson, "texture");

                // Only '#' is stripped here, unlike parseTextures, so a 'minecraft:' value stays
                // as written.
                if (texture.startsWith("#")) {
                    texture = texture.substring(1); // Remove '#' prefix
                }

                // An absent cullface is looked up as "unknown"; a missing rotation defaults to 0
                // and a missing tintindex to -1.
                Direction cullForm = Directions.byName(JsonUtils.getStringOrDefault(faceJson, "cullface", "unknown"));
                int rotation = JsonUtils.getInt(faceJson, "rotation", 0);
                int tintIndex = JsonUtils.getInt(faceJson, "tintindex", -1);

                ModelElement.Face face = new ModelElement.Face(direction, uv, texture, cullForm, rotation, tintIndex);
                faces.add(face);
            }

            return faces;
        }

        private List<ModelElement> parseElements(JsonObject json) {
            List<ModelElement> elements = new ObjectArrayList<>();

            if (json.has("elements")) {
                JsonArray elementsJson = json.getAsJsonArray("elements");

                for (JsonElement elementJson : elementsJson) {
                    JsonObject elementObj = elementJson.getAsJsonObject();

                    // Bounds of [0,0,0] to [16,16,16] become the unit cube from 0 to 1.
                    Vector3f from = parseVector3f(elementObj, "from").div(16.0f);
                    Vector3f to = parseVector3f(elementObj, "to").div(16.0f);
                    ModelElement.Rotation rotation = parseRotation(elementObj);
                    // shade defaults to true when absent.
                    boolean shade = JsonUtils.getBoolean(elementObj, "shade", true);
                    List<ModelElement.Face> faces = parseFaces(elementObj);

                    ModelElement element = new ModelElement(from, to, rotation, shade, faces);
                    elements.add(element);
                }
            }

            return elements;
        }

        /**
         * A parent of 'minecraft:block/cube' splits into namespace and path, and without a colon
         * the whole string goes to the one-argument ModelLocation. With more colons, any text
         * after the second one is dropped. No parent gives a null location, and ambientocclusion
         * defaults to true.
         */
        public BlockModel parseModel(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            String parentString = JsonUtils.getStringOrDefault(jsonObject, "parent", "");
            ModelLocation modelLocation = null;

            if (!parentString.isEmpty()) {
                if (parentString.contains(":")) {
                    modelLocation = new ModelLocation(parentString.split(":")[0], parentString.split(":")[1]);
                } else {
                    modelLocation = new ModelLocation(parentString);
                }
            }

            boolean ambientOcclusion = JsonUtils.getBoolean(jsonObject, "ambientocclusion", true);

            Map<ItemTransformType, ItemTransforms> transforms = this.parseDisplay(jsonObject);
            Map<String, String> textures = this.parseTextures(jsonObject);

            List<ModelElement> elements = this.parseElements(jsonObject);


            return new BlockModel(modelLocation, ambientOcclusion, transforms, textures, elements);
        }

        @Override
        public BlockModel deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return parseModel(jsonElement,type,jsonDeserializationContext);
        }
    }
}
