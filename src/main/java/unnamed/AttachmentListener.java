package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Reports the animation nodes and render objects for an attachment, grouped by name.
 */
public interface AttachmentListener extends ConfigFile {
    Map<String, List<ItemAnimation>> getNodesByName();
    Map<String, RenderObject> getRenderObjects();

    /** The render objects by name, whose states a pose editor lists; second name of getRenderObjects. */
    default Map<String, RenderObject> getStates() {
        return this.getRenderObjects();
    }

    void init();

    long getEndTime();

    long getStartTime();
}
