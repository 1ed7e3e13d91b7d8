/*
 * Carries a source entity and a strength, with no annotation and no checks.
 */
package unnamed;

public class Pulse extends Component {
    public Entity source;
    public float strength;

    public Pulse(Entity source, float strength) {
        this.source = source;
        this.strength = strength;
    }
}
