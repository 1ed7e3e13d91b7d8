/*
 * Holds a zoom owner together with the current and previous scale.
 */
package unnamed;

public class ZoomState extends Component {
    public ZoomOwner owner;
    public float scale;
    public float lastScale;

    public ZoomState(ZoomOwner owner, float scale) {
        this.owner = owner;
        this.scale = scale;
        // Both scales start equal, so the first comparison between them sees no change.
        this.lastScale = scale;
    }
}
