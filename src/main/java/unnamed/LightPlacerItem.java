/*
 * Item type limited to one per stack, named itemLightPlacer.
 */
package unnamed;

public class LightPlacerItem extends Item {

    public LightPlacerItem() {
        super();
        setMaxStackSize(1);
        setUnlocalizedName("itemLightPlacer");
    }
}
