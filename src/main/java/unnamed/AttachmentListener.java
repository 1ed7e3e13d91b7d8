package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Reports the animation nodes and render objects for an attachment, grouped by name.
 */
public interface AttachmentListener extends ConfigFile {
    Map<String, List<ItemAnimation>> getNodesByName();
    Map<String, RenderObject> getRenderObjects();

    /** Second name of getRenderObjects. */
    default Map<String, RenderObject> getRenderObjectMap() {
        return this.getRenderObjects();
    }

    /** Second name of getNodesByName. */
    default Map<String, List<ItemAnimation>> getAnimations() {
        return this.getNodesByName();
    }

    /** How long to wait before the animation starts; none by default. */
    default long getDelay() {
        return 0L;
    }

    /** The render objects by name, whose states a pose editor lists; second name of getRenderObjects. */
    default Map<String, RenderObject> getStates() {
        return this.getRenderObjects();
    }

    void init();

    long getEndTime();

    long getStartTime();
}
