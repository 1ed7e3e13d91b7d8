/*
 * Plain cloth-material block listed in the building blocks creative tab.
 */
package unnamed;

public class DecorBlock2 extends Block2 {
    public DecorBlock2() {
        super(Material.CLOTH);
        setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }
}
