package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Every model that holds its own texture maps. Clearing drops the maps they hold by loading each
 * model's maps again, at the texture size now set.
 */
public class RenderCache {
    /**
     * Registration order is reload order. The list keeps duplicates, so a model registered twice
     * loads its textures twice.
     */
    private static final List<Reloadable> MODELS = new ArrayList<>();

    public static void register(Reloadable model) {
        MODELS.add(model);
    }

    public static void clear() {
        for (Reloadable model : MODELS) {
            model.loadTextures();
        }
    }
}
