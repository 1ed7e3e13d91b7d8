package unnamed;

/**
 * The mod's own blocks: the lit and unlit half-height furnace and the cable, with the cable's item,
 * that other blocks refer to, and the lamp, the plank barrel and crate, the sign and the two-block
 * wire block, each with its item and tile; registered when this class is first used (the main
 * mod's pre-init).
 */
public class ModRegistry {

    /**
     * An alias of the stone sound, so blocks can refer to it through this class.
     */
    public static final Block2.SoundType stepSoundStone = Block2.soundTypeStone;

    public static final Block2 unlitFurnace = ItemRegistrar.registerBlock(new FireBlock(false), "furnace_unlit");
    public static final Block2 litFurnace = ItemRegistrar.registerBlock(new FireBlock(true), "furnace_lit");
    /**
     * This must stay above cableItem. Static fields run top to bottom, and cableItem reads cable,
     * which would still be null if this line came later.
     */
    public static final Block2 cable = ItemRegistrar.registerBlock(new CableBlock(), "cable");
    /** The cable's item; holding it shows a cable's border. */
    public static final Item cableItem = Item.getItemFromBlock(cable);
    public static final Block2 lamp = ItemRegistrar.registerBlock(new LampBlock(), "lamp");
    public static final Block2 barrel = ItemRegistrar.registerBlock(new BarrelBlock(), "barrel");
    public static final Block2 crate = ItemRegistrar.registerBlock(new CrateBlock(), "crate");
    public static final Block2 sign = ItemRegistrar.registerBlock(new SignBlock(), "sign");
    public static final Block2 wire = ItemRegistrar.registerBlock(new WireBlock(), "wire");

    static {
        // Each tile is registered under its simple class name, so renaming a tile class changes
        // its registry name.
        for (Class<? extends TileEntity> tile : java.util.Arrays.asList(BarrelTile.class, CrateTile.class, SignTile.class, WireTile.class, Block.class)) {
            ItemRegistrar.registerTileEntity(tile, tile.getSimpleName());
        }
        // A decorated block for each model handler of decorated blocks (the bed's, the door's, the
        // brewing stand's, the plant's, the side-connected ones ...), named after the handler.
        for (Slot2 handler : new Slot2[] {new BedBlock(), new BedRenderer(), new DoorRenderer(), new BrewingStandRenderer(), new PlantRenderer(),
                new FenceBlock(), new ConnectedFence(), new ConnectingPanelBlock(), new CrossPostBlock(), new CubeBlock(), new PlateBlock(),
                new PlatformBlock(), new GaugeBlock(), new AngledLampBlock(), new LeverBlock2(), new FacingBoundsBlock(),
                new SideConnectedBlock(), new SideConnectingBlock()}) {
            // For example, PlantRenderer gives "decorated_plantrenderer". This block runs after
            // the fields above, so these are registered after them.
            ItemRegistrar.registerBlock(new DecoratedBlock(handler), "decorated_" + handler.getClass().getSimpleName().toLowerCase());
        }
    }
}
