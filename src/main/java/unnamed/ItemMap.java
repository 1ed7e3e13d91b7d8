package unnamed;

/**
 * A filled map: the stack's damage value is the number of the map whose data it shows.
 */
public class ItemMap extends Item {

    /** The data of the stack's map as saved in the world under "map_" and its number, or null. */
    public MapData getMapData(ItemStack stack, World world) {
        // The stack's damage picks the key: damage 3 loads "map_3".
        return (MapData) world.loadData(MapData.class, "map_" + stack.getItemDamage());
    }
}
