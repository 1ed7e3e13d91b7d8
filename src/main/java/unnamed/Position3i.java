/*
 * Immutable integer x, y, z position carried as a Component; the getResult override only defers to
 * the superclass.
 */
package unnamed;

public class Position3i extends Component {

    private final int x;
    private final int y;
    private final int z;

    public Position3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Component.EventResult getResult() {
        return super.getResult();
    }

    public int getZ() {
        return z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

}
