/*
 * Defines an abstract transfer between a SourceNode and a TargetNode, with a path and an integer
 * priority. Its two concrete subclasses add nothing, so only the runtime type tells them apart.
 */
package unnamed;

public abstract class Transfer extends Component {
    public SourceNode source;
    public TargetNode target;

    public BlockRenderBounds path;
    public int priority;

    public Transfer(SourceNode source, TargetNode target, BlockRenderBounds path, int priority) {
        this.source = source;
        this.target = target;

        this.path = path;
        this.priority = priority;
    }

    /**
     * Identical to TransferIn in fields and constructor.
     */
    public static class TransferOut extends Transfer {
        public TransferOut(SourceNode source, TargetNode target, BlockRenderBounds path, int priority) {
            super(source, target, path, priority);
        }
    }

    public static class TransferIn extends Transfer {

        public TransferIn(SourceNode source, TargetNode target, BlockRenderBounds path, int priority) {
            super(source, target, path, priority);
        }
    }
}
