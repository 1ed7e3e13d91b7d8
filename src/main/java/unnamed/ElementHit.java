/*
 * Event-marked record of an element hit: a PlayerEntity2, a power, an ElementType, optional block
 * data and integer block coordinates.
 */
package unnamed;

@EventMarker
public class ElementHit extends Component {
    public PlayerEntity2 level;
    public float power;
    public ElementType type;

    public Block2 blockData;

    public int posX;
    public int posY;
    public int posZ;

    public ElementHit(PlayerEntity2 level, float power, ElementType type, Block2 blockData, int posX, int posY, int posZ) {
        this.level = level;
        this.power = power;
        this.type = type;
        // Only block hits carry block data.
        if (this.type == ElementType.BLOCK)
            this.blockData = blockData;
        else
            this.blockData = null;
        // Coordinates are kept for every type, including FIRE and WATER, even though blockData is
        // dropped for those.
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
    }

    public static enum ElementType {
        FIRE,
        BLOCK,
        WATER;
    }
}
