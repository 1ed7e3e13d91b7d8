package unnamed;

import java.util.List;

/**
 * The seeds a pot can hold, by the name a pot's tile keeps; a seed's place in ALL_SEEDS is the
 * index of its growth-stage icon in Textures.CROP_STAGES, which this class fills in the same order.
 */
public final class BlockNames {
    public static final List<String> ALL_SEEDS = List.of("wheat", "carrots", "potatoes", "beetroots", "pumpkin", "melon");

    static {
        for (String seed : ALL_SEEDS) {
            Textures.CROP_STAGES.add(new Texture3(new ResourceLocation("textures/blocks/crop_" + seed + ".png"), 16, 16));
        }
    }

    private BlockNames() {
    }
}
