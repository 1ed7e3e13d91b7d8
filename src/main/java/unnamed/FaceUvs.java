/*
 * Converts a quad's UVs, given in 0 to 16 model units or derived from vertex positions, into
 * coordinates inside a sprite. applyUv reads a flag int. Bit value 4 projects UVs from positions
 * onto the cull face; otherwise UVs are scaled by 1/16 unless bit value 32 is set. The low two
 * bits rotate the UVs, 8 and 16 flip U and V, and the mapping into the sprite's bounds always runs
 * last.
 */
package unnamed;

public class FaceUvs {
    private static final float UV_SCALE = 0.0625f;

    /**
     * Indexed by Direction ordinal; each function maps a vertex's position on that face to a 0 to
     * 1 UV, for example u = x and v = z on UP.
     */
    private static final UvFunction[] FACE_UV_FUNCTIONS = new UvFunction[6];
    private static final UvFunction[] ROTATED_UV_FUNCTIONS;

    static {
        FACE_UV_FUNCTIONS[Direction.EAST.ordinal()] = (q, i) -> q.setVertexUv(i, 1 - q.getZ(i), 1 - q.getY(i));
        FACE_UV_FUNCTIONS[Direction.WEST.ordinal()] = (q, i) -> q.setVertexUv(i, q.getZ(i), 1 - q.getY(i));
        FACE_UV_FUNCTIONS[Direction.NORTH.ordinal()] = (q, i) -> q.setVertexUv(i, 1 - q.getX(i), 1 - q.getY(i));
        FACE_UV_FUNCTIONS[Direction.SOUTH.ordinal()] = (q, i) -> q.setVertexUv(i, q.getX(i), 1 - q.getY(i));
        FACE_UV_FUNCTIONS[Direction.DOWN.ordinal()] = (q, i) -> q.setVertexUv(i, q.getX(i), 1 - q.getZ(i));
        FACE_UV_FUNCTIONS[Direction.UP.ordinal()] = (q, i) -> q.setVertexUv(i, q.getX(i), q.getZ(i));

        // Indexed by the low two flag bits: 1 maps (u, v) to (v, 1 - u), 2 to (1 - u, 1 - v) and 3
        // to (1 - v, u). Entry 0 is never used because rotation 0 is skipped.
        ROTATED_UV_FUNCTIONS = new UvFunction[] {
                null,
                (q, i) -> q.setVertexUv(i, q.getV(i), 1 - q.getU(i)),
                (q, i) -> q.setVertexUv(i, 1 - q.getU(i), 1 - q.getV(i)),
                (q, i) -> q.setVertexUv(i, 1 - q.getV(i), q.getU(i))
        };
    }

    @FunctionalInterface
    private interface UvFunction {
        void apply(FaceBuilder q, int i);
    }

    private static void applyUvFunction(FaceBuilder q, UvFunction function) {
        for (int i = 0; i < 4; i++) {
            function.apply(q, i);
        }
    }

    public static void applyUv(FaceBuilder q, IIcon sprite, int tintIndex) {
        // Projection needs a known cull face; with UNKNOWN the scaling branch applies instead.
        // Scaling turns u 16 into 1.0 and v 8 into 0.5.
        if (q.getCullFace() != Direction.UNKNOWN && (4 & tintIndex) != 0) {
            applyUvFunction(q, FACE_UV_FUNCTIONS[q.getCullFace().ordinal()]);
        } else if ((32 & tintIndex) == 0) {
            applyUvFunction(q, (q1, i) -> q1.setVertexUv(i, q1.getU(i) * UV_SCALE, q1.getV(i) * UV_SCALE));
        }

        // Rotation and flips run in 0 to 1 space, before applyUvBounds.
        int rotationIndex = 3 & tintIndex;
        if (rotationIndex != 0) {
            applyUvFunction(q, ROTATED_UV_FUNCTIONS[rotationIndex]);
        }

        if ((8 & tintIndex) != 0) {
            applyUvFunction(q, (q1, i) -> q1.setVertexUv(i, 1 - q1.getU(i), q1.getV(i)));
        }

        if ((16 & tintIndex) != 0) {
            applyUvFunction(q, (q1, i) -> q1.setVertexUv(i, q1.getU(i), 1 - q1.getV(i)));
        }

        applyUvBounds(q, sprite);
    }

    private static void applyUvBounds(FaceBuilder q, IIcon sprite) {
        // Linear map into the sprite: with minU 0.25 and maxU 0.5, u 0.5 becomes 0.25 + 0.5 * 0.25
        // = 0.375.
        float u0 = sprite.getMinU();
        float uScale = sprite.getMaxU() - u0;
        float v0 = sprite.getMinV();
        float vScale = sprite.getMaxV() - v0;

        for (int i = 0; i < 4; i++) {
            q.setVertexUv(i, u0 + q.getU(i) * uScale, v0 + q.getV(i) * vScale);
        }
    }
}
