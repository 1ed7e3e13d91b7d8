package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the textures that can be painted on a side of a decorated block; a name's index is
 * also the index of its icon in {@link TextureIcons#icons}.
 */
public final class TextureNames {
    /**
     * The order matters: an entry's index must stay aligned with TextureIcons.icons.
     */
    public static final List<String> names = new ArrayList<>();

    private TextureNames() {
    }
}
