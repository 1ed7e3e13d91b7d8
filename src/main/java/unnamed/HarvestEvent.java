package unnamed;

/**
 * Asks whether the player can harvest and at which level; handlers may raise both.
 */
public class HarvestEvent extends Component {

    public boolean canHarvest;
    public int harvestLevel;

    /**
     * The fields are public so handlers can overwrite these starting values.
     */
    public HarvestEvent(boolean canHarvest, int harvestLevel) {
        this.canHarvest = canHarvest;
        this.harvestLevel = harvestLevel;
    }
}
