/*
 * A component marked with EventMarker that pairs a player with an item stack, both fixed at
 * construction.
 */
package unnamed;

@EventMarker
public class ItemModelPair extends Component
{
    private final PlayerEntity2 player;
    private final ItemStack model;
    
    public ItemModelPair(final PlayerEntity2 player, final ItemStack model) {
        this.player = player;
        this.model = model;
    }
    
    public PlayerEntity2 getSource() {
        return this.player;
    }
    
    public ItemStack getModel() {
        return this.model;
    }
}
