package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered list of frames with an id, a name, two sizes and a looping flag. It can turn its frames
 * into item stacks for one player.
 */
public class FrameSet {

    private final int id;
    private final String name;
    private final int baseSize;
    private final int overrideSize;
    private final boolean looping;
    final List<Frame> layers;

    public FrameSet(int id, String name, int size, int baseSize, boolean looping, List<Frame> layers) {
        this.id = id;
        this.name = name;
        // The constructor's size argument becomes baseSize, and its baseSize argument becomes
        // overrideSize.
        this.baseSize = size;
        this.overrideSize = baseSize;
        this.looping = looping;
        this.layers = layers;
    }

    public int getId() {
        return id;
    }

    public List<ItemStack> buildModels(PlayerEntity2 player) {
        List<ItemStack> models = new ArrayList<>();
        for (Frame frame : layers) {
            ItemStack stack = frame.getModel();
            ItemBinding2.init(stack);
            // Every stack is initialised, but only looping sets bind it to the player. The output
            // list keeps frame order.
            if (this.looping) {
                ItemBinding2.bindToPlayer(stack, player);
            }
            models.add(stack);
        }
        return models;
    }

    /** The bundle's item stacks for this player, as buildModels makes them. */
    public List<ItemStack> getStacks(PlayerEntity2 player) {
        return buildModels(player);
    }

    public int getSize() {
        // A positive override wins, while 0 or a negative value falls back: override 0 with base 3
        // gives 3, and override 5 gives 5.
        if (overrideSize > 0) {
            return overrideSize;
        }
        return baseSize;
    }

    public String getName() {
        return name;
    }

    public int getBaseSize() {
        return baseSize;
    }

    public int getOverrideSize() {
        return overrideSize;
    }

    public boolean isLooping() {
        return looping;
    }

    public List<Frame> getLayers() {
        return layers;
    }

}
