package unnamed;

/**
 * A sized text element with an optional shadow.
 */
public interface LabelElementApi extends Element {
    String getLabel();

    LabelElementApi setLabel(String label);

    int getWidth();

    int getHeight();

    /**
     * Returns this so calls can chain, unlike setShadow.
     */
    LabelElementApi setSize(int width, int height);

    boolean isShadow();

    void setShadow(boolean shadow);
}
