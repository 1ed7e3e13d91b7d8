/*
 * Wraps a Textures handle in a component. The two subclasses add nothing, so they differ only by
 * type.
 */
package unnamed;

public class Wrapper extends Component {
    public Textures handle;

    public Wrapper(Textures handle) {
        this.handle = handle;
    }

    /**
     * Same as SecondaryWrapper except for its type.
     */
    public static class PrimaryWrapper extends Wrapper {
        public PrimaryWrapper(Textures handle) {
            super(handle);
        }
    }

    public static class SecondaryWrapper extends Wrapper {
        public SecondaryWrapper(Textures handle) {
            super(handle);
        }
    }
}
