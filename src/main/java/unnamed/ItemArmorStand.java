package unnamed;

/**
 * The armor stand's item, which places the armor stand: it is drawn with the texture, tint and
 * transform kept in its stack's tag (see ArmorStandState) instead of an icon of its own.
 */
public class ItemArmorStand extends ItemBlock {

    public ItemArmorStand(Block2 block) {
        super(block);
    }

    /** The display state kept in the stack's tag; defaults for what the tag does not hold. */
    public static ArmorStandState getArmorState(ItemStack stack) {
        ArmorStandState state = new ArmorStandState();
        // The stack is attached before the no-tag return, so even a state built from an untagged
        // stack still refers to its stack.
        state.enchantments = stack;
        // Without a tag, every field keeps its ArmorStandState default.
        if (!stack.hasTagCompound()) {
            return state;
        }
        DataComponent tag = stack.getTagCompound();
        if (tag.hasKey("Texture")) {
            state.textureId = tag.getString("Texture");
        }
        if (tag.hasKey("Color")) {
            state.color = tag.getInteger("Color");
        }
        state.offsetX = tag.getFloat("OffsetX");
        state.offsetY = tag.getFloat("OffsetY");
        state.offsetZ = tag.getFloat("OffsetZ");
        state.rotationX = tag.getFloat("RotationX");
        state.rotationY = tag.getFloat("RotationY");
        state.rotationZ = tag.getFloat("RotationZ");
        // Only the scales check for the key first, so a missing scale keeps the state's own
        // default; offsets, rotations and spins are read unconditionally.
        if (tag.hasKey("ScaleX")) {
            state.scaleX = tag.getFloat("ScaleX");
        }
        if (tag.hasKey("ScaleY")) {
            state.scaleY = tag.getFloat("ScaleY");
        }
        if (tag.hasKey("ScaleZ")) {
            state.scaleZ = tag.getFloat("ScaleZ");
        }
        state.spinX = tag.getFloat("SpinX");
        state.spinY = tag.getFloat("SpinY");
        state.spinZ = tag.getFloat("SpinZ");
        return state;
    }

    /**
     * Lets a kind of scripted item change the state before it is drawn in hand (a fixed turn or
     * size of its own); a plain scripted item shows the tag's state as it is.
     */
    public void applyState(ArmorStandState state) {
    }
}
