/*
 * When the model baker runs, builds one full-size quad per direction, all with the same texture
 * and no tint. buildQuads then returns the prebuilt list for the requested face. The lists are
 * immutable and shared by every caller.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.ObjectImmutableList;

import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

public class TextureBakedModel implements QuadProvider {
    private final String texture;
    /**
     * Indexed by Direction ordinal. Its entries stay null until the registered bake callback runs,
     * so buildQuads returns null before then.
     */
    protected final List<QuadView>[] quadsByFace = new List[7];

    public TextureBakedModel(String texture) {
        this.texture = texture;
        // Registers bakeQuads as a callback; the quads exist only after the baker invokes it.
        ModelBaker.register(this::bakeQuads);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    protected void bakeQuads() {
        FaceBuilder faceBuilder = new FaceBuilder();
        for (Direction face : Direction.VALUES) {
            // One FaceBuilder is reused for every face, so bounds, texture and tint are set again
            // before each addQuad.
            faceBuilder.setFaceBounds(face, 0, 0, 1, 1, 0f);
            faceBuilder.setTexture(this.texture, 4);
            faceBuilder.setTintIndex(-1);

            QuadView quad = faceBuilder.addQuad(new MutableQuad());
            quadsByFace[face.ordinal()] = (List<QuadView>) ObjectImmutableList.of(quad);
        }
        // Index 6 holds an empty list.
        quadsByFace[6] = ObjectImmutableList.of();

    }

    @Override
    public List<QuadView> buildQuads(IBlockAccess blockAccess, BlockPos3 pos, Block2 state, int renderLayer, Direction face, Random random, int tintIndex, Supplier<QuadView> quadFactory) {
        // The block, position, tintIndex and quadFactory arguments are ignored; the result depends
        // only on the face.
        return quadsByFace[face.ordinal()];
    }
}
