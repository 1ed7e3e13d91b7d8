package unnamed;

/**
 * A replacement renderer a dimension may install for its sky, clouds or weather.
 */
public interface DimensionRenderer {
}
