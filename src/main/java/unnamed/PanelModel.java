package unnamed;

/**
 * The 28 stair shapes a connecting panel block takes, by the model number its tile stores: up to
 * three boxes each, in the unit block as minX, minY, minZ, maxX, maxY, maxZ.
 * 0 to 3 stand on a side: a full-height half along Z and a full-height quarter beside it.
 * 4 to 7 are upright stairs (slab below, a half above at north, south, west, east) and 8 to 11 the
 * same upside down. 12 to 19 are inner corners (slab, a half and a quarter), 20 to 27 outer corners
 * (slab and a quarter), upright then upside down. The second box of each model is placed so the
 * side canConnect drops for it is the one facing the open part of the block; the rest is the
 * plainest stair layout, as nothing else in the code fixes it.
 */
public class PanelModel {
    /**
     * Coordinates in the unit block: low, middle and high.
     */
    private static final float L = 0.0F, M = 0.5F, H = 1.0F;

    /**
     * The static block below fills every index from 0 to 27.
     */
    public static final PanelModel[] MODELS = new PanelModel[28];

    /** Selects the case in ConnectingPanelBlock.canConnect: the model number itself. */
    public final int connectionMask;
    public final float[][] boxes;

    public PanelModel(int connectionMask, float[]... boxes) {
        this.connectionMask = connectionMask;
        // The arrays are kept as given; models built in one pass of the loop share one slab array,
        // so changing it changes them all.
        this.boxes = boxes;
    }

    static {
        // Side stairs: the half at north for 0 and 1, at south for 2 and 3; the quarter east or west.
        MODELS[0] = new PanelModel(0, box(L, L, L, H, H, M), box(M, L, M, H, H, H));
        MODELS[1] = new PanelModel(1, box(L, L, L, H, H, M), box(L, L, M, M, H, H));
        MODELS[2] = new PanelModel(2, box(L, L, M, H, H, H), box(M, L, L, H, H, M));
        MODELS[3] = new PanelModel(3, box(L, L, M, H, H, H), box(L, L, L, M, H, M));
        // top 1 builds 8 to 11, 16 to 19 and 24 to 27, four on from the upright ones.
        for (int top = 0; top < 2; ++top) {
            // Upside down, the slab is the upper half and the steps the lower one.
            float slabY = top == 0 ? L : M;
            float stepY = top == 0 ? M : L;
            float[] slab = box(L, slabY, L, H, slabY + M, H);
            MODELS[4 + top * 4] = new PanelModel(4 + top * 4, slab, box(L, stepY, L, H, stepY + M, M));
            MODELS[5 + top * 4] = new PanelModel(5 + top * 4, slab, box(L, stepY, M, H, stepY + M, H));
            MODELS[6 + top * 4] = new PanelModel(6 + top * 4, slab, box(L, stepY, L, M, stepY + M, H));
            MODELS[7 + top * 4] = new PanelModel(7 + top * 4, slab, box(M, stepY, L, H, stepY + M, H));
            // Inner corners: the half east or west and a quarter in the other half.
            MODELS[12 + top * 4] = new PanelModel(12 + top * 4, slab, box(M, stepY, L, H, stepY + M, H), box(L, stepY, M, M, stepY + M, H));
            MODELS[13 + top * 4] = new PanelModel(13 + top * 4, slab, box(L, stepY, L, M, stepY + M, H), box(M, stepY, L, H, stepY + M, M));
            MODELS[14 + top * 4] = new PanelModel(14 + top * 4, slab, box(M, stepY, L, H, stepY + M, H), box(L, stepY, L, M, stepY + M, M));
            MODELS[15 + top * 4] = new PanelModel(15 + top * 4, slab, box(L, stepY, L, M, stepY + M, H), box(M, stepY, M, H, stepY + M, H));
            // Outer corners: a single quarter at south-east, north-west, north-east, south-west.
            MODELS[20 + top * 4] = new PanelModel(20 + top * 4, slab, box(M, stepY, M, H, stepY + M, H));
            MODELS[21 + top * 4] = new PanelModel(21 + top * 4, slab, box(L, stepY, L, M, stepY + M, M));
            MODELS[22 + top * 4] = new PanelModel(22 + top * 4, slab, box(M, stepY, L, H, stepY + M, M));
            MODELS[23 + top * 4] = new PanelModel(23 + top * 4, slab, box(L, stepY, M, M, stepY + M, H));
        }
    }

    private static float[] box(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        return new float[] {minX, minY, minZ, maxX, maxY, maxZ};
    }
}
