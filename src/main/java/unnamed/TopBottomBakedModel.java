/*
 * Bakes a cube whose up and down faces use one texture and whose other faces use another,
 * optionally passing each quad through a matrix. Each quad is filed under the direction it reports
 * after baking, so a transform that turns faces moves their textures into other slots. buildQuads
 * returns the stored list for the requested face.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.ObjectImmutableList;

import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import org.joml.Matrix4f;

public class TopBottomBakedModel implements QuadProvider {
    private final String verticalTexture;
    private final String sideTexture;
    protected final List<QuadView>[] quadsByFace = new List[7];
    /**
     * Set only by the three-argument constructor. That constructor first runs the two-argument
     * one, which registers the bake callback, so baking has to happen after construction finishes
     * to see the transform.
     */
    private boolean transformed = false;
    private Matrix4f transform;

    public TopBottomBakedModel(String verticalTexture, String sideTexture, Matrix4f transform) {
        this(verticalTexture, sideTexture);
        transformed = true;
        this.transform = transform;
    }

    public TopBottomBakedModel(String verticalTexture, String sideTexture) {
        this.verticalTexture = verticalTexture;
        this.sideTexture = sideTexture;
        ModelBaker.register(this::bakeQuads);
    }

    @SuppressWarnings({"deprecation"})
    protected void bakeQuads() {
        FaceBuilder faceBuilder = new FaceBuilder();
        for (Direction face : Direction.VALUES) {
            faceBuilder.setFaceBounds(face, 0, 0, 1, 1, 0f);
            faceBuilder.setTexture(face == Direction.UP || face == Direction.DOWN ? verticalTexture : sideTexture, 4);
            faceBuilder.setTintIndex(-1);

            List<QuadView> quads = ObjectImmutableList.of(transformed ?
                    faceBuilder.addTransformedQuad(new MutableQuad(), transform)
                    : faceBuilder.addQuad(new MutableQuad()));
            // index by the quad's own direction, which may differ from the face after a transform
            quadsByFace[quads.get(0).getRawDirection().ordinal()] = quads;
        }
        // Index 6 holds an empty list.
        quadsByFace[6] = ObjectImmutableList.of();
    }

    @Override
    public List<QuadView> buildQuads(IBlockAccess blockAccess, BlockPos3 pos, Block2 state, int renderLayer, Direction face, Random random, int tintIndex, Supplier<QuadView> quadFactory) {
        // Returns null for any direction slot that no baked quad landed in.
        return quadsByFace[face.ordinal()];
    }
}
