package unnamed;

/**
 * Plain cloth-material building block with no behaviour of its own.
 */
public class DecorBlock2 extends Block {
    public DecorBlock2() {
        super(Material.CLOTH);
        setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }
}
