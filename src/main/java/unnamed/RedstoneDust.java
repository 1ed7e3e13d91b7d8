/*
 * Adds nothing to Block2 except a constructor that passes the material on.
 */
package unnamed;

public class RedstoneDust extends Block2 {
    public RedstoneDust(Material material) {
        super(material);
    }
}
