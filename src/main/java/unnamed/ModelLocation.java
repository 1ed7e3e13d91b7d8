package unnamed;

public class ModelLocation extends ResourceLocation{

    // resolves to models/<name>.json
    public ModelLocation(String name) {
        // For example "block/stone" becomes "models/block/stone.json".
        super(("models/" + name + ".json"));
    }

    // resolves to models/<name>.json within the given namespace
    public ModelLocation(String namespace, String name) {
        super(namespace, "models/" + name + ".json");
    }
}
