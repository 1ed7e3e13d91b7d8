/*
 * Takes a scale, width and height, and applies a Resolution.
 */
package unnamed;

public interface ModelVariantSet {
    void setScale(float scale);

    void apply(Resolution resolution);

    void setWidth(int width);
    void setHeight(int height);
}
