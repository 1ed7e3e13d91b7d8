/*
 * Immutable value holding an integer order and three per-axis scales, compared and hashed by all
 * four fields.
 */
package unnamed;

import java.util.Objects;

@Tunable
public class Metrics {

    private final int order;
    private final double scaleX;
    private final double scaleY;
    private final double scaleZ;

    public Metrics(int order, double scaleX, double scaleY, double scaleZ) {
        this.order = order;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.scaleZ = scaleZ;
    }

    public double getScaleX() {
        return scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public double getScaleZ() {
        return scaleZ;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Metrics metrics = (Metrics) o;
        // Double.compare treats NaN scales as equal and keeps 0.0 and -0.0 distinct, matching the
        // hash; the getClass check stops a subclass from equalling a plain Metrics.
        return order == metrics.order &&
                Double.compare(metrics.scaleX, scaleX) == 0 &&
                Double.compare(metrics.scaleY, scaleY) == 0 &&
                Double.compare(metrics.scaleZ, scaleZ) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(order, scaleX, scaleY, scaleZ);
    }
}
