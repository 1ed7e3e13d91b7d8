/*
 * Keeps two player references fixed at construction and a double that can be replaced later. The
 * constructor makes no checks, so either player may be null, or both may be the same player.
 */
package unnamed;

/**
 * Links two server players with a mutable number; handlers may not cancel it.
 */
public class ParamPair extends Component {
    private final EntityPlayerMP first;
    private final EntityPlayerMP second;
    private double value;

    public ParamPair(EntityPlayerMP first, EntityPlayerMP second, double value) {
        this.first = first;
        this.second = second;
        this.value = value;
    }

    public EntityPlayerMP getFirst() {
        return first;
    }

    public EntityPlayerMP getSecond() {
        return second;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
