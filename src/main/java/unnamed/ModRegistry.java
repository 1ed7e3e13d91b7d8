package unnamed;

/**
 * The mod's own blocks that other blocks refer to: the lit and unlit half-height furnace and the
 * cable, with the cable's item, registered when this class is first used.
 */
public class ModRegistry {

    public static final Block2.SoundType stepSoundStone = Block2.soundTypeStone;

    public static final Block2 unlitFurnace = ItemRegistrar.registerBlock(new FireBlock(false), "furnace_unlit");
    public static final Block2 litFurnace = ItemRegistrar.registerBlock(new FireBlock(true), "furnace_lit");
    public static final Block2 cable = ItemRegistrar.registerBlock(new CableBlock(), "cable");
    /** The cable's item; holding it shows a cable's border. */
    public static final Item cableItem = Item.getItemFromBlock(cable);
}
