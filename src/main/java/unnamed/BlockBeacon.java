/*
 * A beacon block with no behaviour beyond what Block2 gives.
 */
package unnamed;

public class BlockBeacon extends Block2 {
    public BlockBeacon(Material material) {
        super(material);
    }
}
