/*
 * A Block2 of the given material with no behavior of its own.
 */
package unnamed;

public class PistonUtil extends Block2 {
    public PistonUtil(Material material) {
        super(material);
    }
}
