package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the extra details of decorated blocks (when extra details are on): every registered
 * detail is asked in turn whether it draws something on the tile.
 */
public final class DetailRenderer {

    /** One kind of extra detail; returns whether it drew anything on the tile. */
    public interface Detail {
        boolean render(Block tile, BlockRenderBounds renderer, int x, int y, int z);
    }

    /**
     * Details are asked in the order they were registered.
     */
    private static final List<Detail> DETAILS = new ArrayList<>();

    private DetailRenderer() {
    }

    public static void register(Detail detail) {
        DETAILS.add(detail);
    }

    /** Draws every detail of the tile; true when at least one drew something. */
    public static boolean render(Block tile, BlockRenderBounds renderer, int x, int y, int z) {
        boolean drawn = false;
        for (Detail detail : DETAILS) {
            // The |= does not short-circuit, so every detail still draws after an earlier one has
            // drawn.
            drawn |= detail.render(tile, renderer, x, y, z);
        }
        return drawn;
    }
}
