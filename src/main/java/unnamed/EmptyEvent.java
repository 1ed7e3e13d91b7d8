package unnamed;

/**
 * Carries no data; it only reports that it takes the input.
 */
public class EmptyEvent extends Component {

    @Override
    public boolean consumesInput() {
        return true;
    }

}
