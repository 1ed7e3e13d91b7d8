/*
 * Adds a name to Metrics; the getter overrides only delegate to the parent.
 */
package unnamed;

public class NamedMetrics extends Metrics {

    /**
     * The name is left out of the inherited equals and hashCode, so equal values with different
     * names compare equal.
     */
    private final String name;

    public NamedMetrics(String name, int order, double scaleX, double scaleY, double scaleZ) {
        super(order, scaleX, scaleY, scaleZ);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public double getScaleX() {
        return super.getScaleX();
    }

    @Override
    public double getScaleY() {
        return super.getScaleY();
    }

    @Override
    public double getScaleZ() {
        return super.getScaleZ();
    }

    @Override
    public int getOrder() {
        return super.getOrder();
    }
}
