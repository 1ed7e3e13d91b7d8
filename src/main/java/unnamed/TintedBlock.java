/*
 * Grass-material block shown in the building tab, adding no behaviour.
 */
package unnamed;

public class TintedBlock extends Block2 {
    public TintedBlock() {
        super(Material.GRASS_MATERIAL);
        setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }
}
