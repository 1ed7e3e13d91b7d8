package unnamed;

/**
 * Posted before the first-person equip animation is reset to lowered; cancelling it keeps the
 * hand where it is.
 */
public class EquipResetEvent extends Component {

    @Override
    public boolean isCancelable() {
        // Cancelable, so a handler's cancel keeps the hand where it is.
        return true;
    }
}
