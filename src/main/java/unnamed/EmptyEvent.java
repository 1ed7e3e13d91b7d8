package unnamed;

/**
 * Carries no data; handlers may cancel it.
 */
public class EmptyEvent extends Component {

    @Override
    public boolean isCancelable() {
        return true;
    }

}
