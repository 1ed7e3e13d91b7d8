/*
 * Event-marked record of a source entity, a strength and an integer duration, stored as given.
 */
package unnamed;

@EventMarker
public class TimedEffect extends Component {
    public Entity source;
    public float strength;
    public int duration;

    public TimedEffect(Entity source, float strength, int duration) {
        this.source = source;
        this.strength = strength;
        this.duration = duration;
    }
}
