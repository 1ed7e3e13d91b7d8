package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads block model JSON from "assets/namespace/path" and bakes it into quads. Models register a
 * bake callback when they are built; bakeAll() runs the callbacks once the textures the quads
 * name can be looked up.
 */
public final class ModelBaker {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(BlockModel.class, new BlockModel.Deserializer())
            .create();
    /**
     * Callbacks run in registration order. bakeAll does not clear them, so calling it twice runs
     * them twice.
     */
    private static final List<Runnable> CALLBACKS = new ArrayList<>();
    /**
     * Neither static collection is synchronized.
     */
    private static final Map<ResourceLocation, BlockModel> MODELS = new HashMap<>();

    private ModelBaker() {
    }

    public static void register(Runnable callback) {
        CALLBACKS.add(callback);
    }

    /**
     * Loads the models of the given variants now, so a missing file shows up before baking.
     */
    public static void register(Runnable callback, VariantTransform... variants) {
        for (VariantTransform variant : variants) {
            getModel(variant.getModel());
        }
        CALLBACKS.add(callback);
    }

    public static void bakeAll() {
        for (Runnable callback : CALLBACKS) {
            callback.run();
        }
    }

    /**
     * A fresh copy of the variant's model, baked with the variant's rotation.
     */
    public static QuadProvider bake(VariantTransform variant) {
        // The cached model is not baked itself; each call bakes its own instance.
        BlockModel model = new BlockModel(getModel(variant.getModel()));
        model.bake(variant);
        return model;
    }

    public static BlockModel getModel(ResourceLocation location) {
        BlockModel model = MODELS.get(location);
        if (model == null) {
            model = load(location);
            // The model is cached before its parents are resolved. A parent that refers back to it
            // then gets this instance instead of loading it again without end.
            MODELS.put(location, model);
            model.resolveParents(key -> getModel((ResourceLocation) key));
        }
        return model;
    }

    private static BlockModel load(ResourceLocation location) {
        // Namespace "mymod" with path "models/block/lamp.json" gives
        // "assets/mymod/models/block/lamp.json", so the path must include the folder and the
        // extension.
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        try (InputStream stream = ResourceLoader.openResource(path);
             Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, BlockModel.class);
        } catch (IOException e) {
            // Unchecked, so a read failure surfaces from register, bake or getModel, none of which
            // declares an exception.
            throw new UncheckedIOException("Cannot read model " + location, e);
        }
    }
}
