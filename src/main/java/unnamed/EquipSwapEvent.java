package unnamed;

/**
 * Posted when the first-person hand swaps in the newly selected item, at the bottom of the equip
 * animation.
 */
public class EquipSwapEvent extends Component {
}
