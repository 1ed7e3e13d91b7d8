package unnamed;

/**
 * Gives the boxes of a connecting panel's shape one at a time, as its renderer draws them.
 */
public class PanelFaces {
    /** Box index (0 to 2) of the model, or null when the model has fewer boxes. */
    public float[] getFaces(int index, PanelModel model) {
        // A negative index is not caught and throws.
        return index < model.boxes.length ? model.boxes[index] : null;
    }
}
