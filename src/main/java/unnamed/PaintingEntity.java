package unnamed;

/**
 * A painting hung on the side of a block: it keeps the block it hangs on, the side it faces
 * (0 to 3) and which picture of the painting atlas it shows.
 */
public class PaintingEntity extends Entity {
    public int blockX;
    public int blockY;
    public int blockZ;
    /** The side it faces: 0 to 3, as the renderer and the spawn packet read it. */
    public int direction;
    /**
     * Stays SMALL when built without a name or with an unknown one.
     */
    public Art art = Art.SMALL;

    public PaintingEntity(World world) {
        super(world);
        this.setSize(0.5F, 0.5F);
    }

    public PaintingEntity(World world, int blockX, int blockY, int blockZ, int direction, String artName) {
        this(world);
        this.blockX = blockX;
        this.blockY = blockY;
        this.blockZ = blockZ;
        this.direction = direction;
        // An unknown name keeps the default.
        Art found = Art.byName(artName);
        if (found != null) {
            this.art = found;
        }
        // It stands against the side of its block that it faces (0 south, 1 west, 2 north, 3 east),
        // turned a quarter turn a step; a picture of an even number of blocks is centred on a block edge.
        double along = this.art.sizeX / 16 % 2 == 0 ? 0.5D : 0.0D;
        double up = this.art.sizeY / 16 % 2 == 0 ? 0.5D : 0.0D;
        // 0.5625 is half a block plus a sixteenth. LARGE (64 by 48) facing 1: along is 0.5 and up
        // is 0, so x = blockX - 0.0625, z = blockZ + 1.0 and yaw is 90.
        double x = blockX + 0.5D + (direction == 1 ? -0.5625D : direction == 3 ? 0.5625D : direction == 2 ? -along : along);
        double z = blockZ + 0.5D + (direction == 2 ? -0.5625D : direction == 0 ? 0.5625D : direction == 1 ? along : -along);
        this.setPosition(x, blockY + 0.5D + up, z, direction * 90.0F, 0.0F);
        // Matching the previous yaw stops the first frame from turning in from another angle.
        this.prevRotationYaw = this.rotationYaw;
    }

    /**
     * The pictures on the atlas: name, size in pixels and the top-left corner of the picture on
     * the atlas. The name is what the spawn packet sends.
     */
    public enum Art {
        SMALL("Small", 16, 16, 0, 0),
        WIDE("Wide", 32, 16, 0, 32),
        TALL("Tall", 16, 32, 0, 64),
        SQUARE("Square", 32, 32, 0, 128),
        LARGE("Large", 64, 48, 0, 192);

        /** Length of the longest name; longer names are rejected when read from a packet. */
        public static final int MAX_NAME_LENGTH = 6;

        public final String name;
        public final int sizeX;
        public final int sizeY;
        public final int offsetX;
        public final int offsetY;

        Art(String name, int sizeX, int sizeY, int offsetX, int offsetY) {
            this.name = name;
            this.sizeX = sizeX;
            this.sizeY = sizeY;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        /**
         * Exact, case-sensitive match; null when nothing matches.
         */
        public static Art byName(String name) {
            for (Art art : values()) {
                if (art.name.equals(name)) {
                    return art;
                }
            }
            return null;
        }
    }
}
