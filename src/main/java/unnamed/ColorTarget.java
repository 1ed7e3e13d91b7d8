package unnamed;

/**
 * Something the colour of the next draws can be set on, such as the GL state.
 */
public interface ColorTarget {
    void setColor(float red, float green, float blue);
}
