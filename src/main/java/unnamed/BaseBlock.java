package unnamed;

/**
 * A plain full block of a material; subclasses add behaviour.
 */
public class BaseBlock extends Block2 {

    /**
     * Passes the material to Block2 and adds nothing else.
     */
    public BaseBlock(Material material) {
        super(material);
    }
}
