package unnamed;

/**
 * A one-block flower; the yellow one has a single kind, the red one nine, chosen by metadata.
 */
public class BlockFlower extends BaseBlockPlate {

    public static final String[] defaultNames = {"dandelion"};
    public static final String[] flowerNames = {"poppy", "blueOrchid", "allium", "houstonia", "tulipRed", "tulipOrange", "tulipWhite", "tulipPink", "oxeyeDaisy"};
    /** The kinds of the red flower block. */
    public static final String[] names = flowerNames;

    public BlockFlower(Material material) {
        super(material);
    }

    /**
     * The flower block that has a kind of this name.
     */
    public static BlockFlower fromName(String name) {
        // The yellow names are checked first, and an unknown name gives null.
        for (String s : defaultNames) {
            if (s.equals(name)) {
                return Blocks.YELLOW_FLOWER;
            }
        }
        for (String s : flowerNames) {
            if (s.equals(name)) {
                return Blocks.RED_FLOWER;
            }
        }
        return null;
    }

    /**
     * The metadata of the kind of this name within its flower block, 0 when unknown.
     */
    public static int getMeta(String name) {
        for (int i = 0; i < defaultNames.length; ++i) {
            if (defaultNames[i].equals(name)) {
                return i;
            }
        }
        // A kind's index in flowerNames is its red-flower metadata, so "allium" gives 2. An
        // unknown name also gives 0, the same as "poppy"; use fromName to tell them apart.
        for (int i = 0; i < flowerNames.length; ++i) {
            if (flowerNames[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int damageDropped(int meta) {
        // The drop keeps the metadata, so the item keeps the flower's kind.
        return meta;
    }
}
