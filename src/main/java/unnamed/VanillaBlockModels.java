/*
 * Holds static block models and routes quad building to variants picked from the randomSeed
 * argument. Stone and glass choose by remainder. Planks and bricks choose a flat texture model for
 * seeds above 11, or else a rotation set and a model within it from the seed's remainder and
 * quotient by 4. The variant fields have no initializer here, so they hold null until they are
 * assigned, and each provider needs them set before use. init may run only once, and bakeModels
 * bakes the crafting table through ModelBaker.
 */
package unnamed;

import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

public class VanillaBlockModels {
    /**
     * Set by init and never cleared, so a second init call throws.
     */
    private static boolean initialized = false;

    public static final TextureBakedModel STONE = new TextureBakedModel("stone");
    public static final TextureBakedModel GLASS = new TextureBakedModel("glass");

    public static ThreadLocalBakedModel stoneVariantA;
    public static ThreadLocalBakedModel stoneVariantB;
    public static ThreadLocalBakedModel stoneVariantC;
    public static ThreadLocalBakedModel stoneVariantD;

    public static QuadProvider stoneModel = new QuadProvider() {
        @Override
        public int getTintColor(IBlockAccess blockView, BlockPos3 pos, Block2 blockState, int tintIndex, Random random) {
            // Tint comes from QuadProvider.getArgbColor for the position and state; tintIndex and
            // random are ignored.
            return QuadProvider.getArgbColor(blockView, pos, blockState);
        }

        @Override
        public List<QuadView> buildQuads(IBlockAccess blockView, BlockPos3 pos, Block2 blockState, int randomSeed, Direction faceIn, Random random, int l, Supplier<QuadView> provider) {
            ThreadLocalBakedModel model;
            // The four variants cycle with the seed, e.g. seed 6 gives 6 % 4 = 2 and
            // stoneVariantC. A negative seed gives a negative remainder and reaches the default
            // throw.
            switch (randomSeed % 4) {
                case 0: model = stoneVariantA; break;
                case 1: model = stoneVariantB; break;
                case 2: model = stoneVariantC; break;
                case 3: model = stoneVariantD; break;
                default: throw new IllegalStateException("Unexpected value: " + randomSeed);
            }

            return model.buildQuads(blockView, pos, blockState, randomSeed, faceIn, random, l, provider);
        }
    };

    public static ThreadLocalBakedModel glassVariantA;
    public static ThreadLocalBakedModel glassVariantB;

    public static QuadProvider glassModel = new QuadProvider() {
        @Override
        public int getTintColor(IBlockAccess blockView, BlockPos3 pos, Block2 state, int tintIndex, Random random) {
            return QuadProvider.getArgbColor(blockView, pos, state);
        }

        @Override
        public List<QuadView> buildQuads(IBlockAccess blockView, BlockPos3 pos, Block2 blockState, int randomSeed, Direction faceIn, Random random, int l, Supplier<QuadView> provider) {
            ThreadLocalBakedModel model;
            // Even seeds use glassVariantA and odd ones glassVariantB, e.g. seed 5 gives 5 % 2 =
            // 1. Negative odd seeds give -1 and reach the throw.
            switch (randomSeed % 2) {
                case 0: model = glassVariantA; break;
                case 1: model = glassVariantB; break;
                default: throw new IllegalStateException("Unexpected value: " + randomSeed);
            }

            return model.buildQuads(blockView, pos, blockState, randomSeed, faceIn, random, l, provider);
        }
    };

    public static ThreeRotationModels woodVariantA;
    public static ThreeRotationModels woodVariantB;
    public static ThreeRotationModels woodVariantC;
    public static ThreeRotationModels woodVariantD;

    public static TextureBakedModel planksA;
    public static TextureBakedModel planksB;
    public static TextureBakedModel planksC;
    public static TextureBakedModel planksD;

    public static QuadProvider planksModel = new QuadProvider() {
        @Override
        public List<QuadView> buildQuads(IBlockAccess blockView, BlockPos3 pos, Block2 blockState, int randomSeed, Direction faceIn, Random random, int l, Supplier<QuadView> provider) {
            // Seeds 12 to 15 select a flat planks model in non-numeric order, since 13 maps to
            // planksC and 14 to planksB. Any seed above 15 throws.
            if (randomSeed > 11) {
                TextureBakedModel model;
                switch(randomSeed) {
                    case 12: model = planksA; break;
                    case 14: model = planksB; break;
                    case 13: model = planksC; break;
                    case 15: model = planksD; break;
                    default: throw new IllegalStateException("Unexpected value: " + randomSeed);
                }

                return model.buildQuads(blockView, pos, blockState, randomSeed, faceIn, random, l, provider);
            }

            ThreeRotationModels set;

            // Seeds 0 to 11 pick a wood set by seed % 4 and a model within it by seed / 4, e.g.
            // seed 9 gives 9 % 4 = 1, woodVariantB, and 9 / 4 = 2, its third model.
            switch (randomSeed % 4) {
                case 0: set = woodVariantA; break;
                case 1: set = woodVariantB; break;
                case 2: set = woodVariantC; break;
                case 3: set = woodVariantD; break;
                default: throw new IllegalStateException("Unexpected value: " + randomSeed);
            }

            QuadProvider model;

            switch (randomSeed / 4) {
                case 0: model = set.getFirstModel(); break;
                case 1: model = set.getSecondModel(); break;
                case 2: model = set.getThirdModel(); break;
                default: throw new IllegalStateException("Unexpected value: " + randomSeed);
            }

            return model.buildQuads(blockView, pos, blockState, randomSeed, faceIn, random, l, provider);
        }
    };

    public static ThreeRotationModels wallVariantA;
    public static ThreeRotationModels wallVariantB;

    public static TextureBakedModel brickA;
    public static TextureBakedModel brickB;

    public static QuadProvider brickModel = new QuadProvider() {
        @Override
        public List<QuadView> buildQuads(IBlockAccess blockView, BlockPos3 pos, Block2 blockState, int randomSeed, Direction faceIn, Random random, int l, Supplier<QuadView> provider) {
            // Only seeds 12 and 13 have flat brick models; 14 and above reach the throw.
            if (randomSeed > 11) {
                TextureBakedModel model;
                switch(randomSeed) {
                    case 12: model = brickA; break;
                    case 13: model = brickB; break;
                    default: throw new IllegalStateException("Unexpected value: " + randomSeed);
                }

                return model.buildQuads(blockView, pos, blockState, randomSeed, faceIn, random, l, provider);
            }

            ThreeRotationModels set;

            // There are only two wall sets, so seeds with remainder 2 or 3, such as 6 or 11,
            // throw; seed 5 gives wallVariantB and 5 / 4 = 1, its second model.
            switch (randomSeed % 4) {
                case 0: set = wallVariantA; break;
                case 1: set = wallVariantB; break;
                default: throw new IllegalStateException("Unexpected value: " + randomSeed);
            }

            QuadProvider model;

            switch (randomSeed / 4) {
                case 0: model = set.getFirstModel(); break;
                case 1: model = set.getSecondModel(); break;
                case 2: model = set.getThirdModel(); break;
                default: throw new IllegalStateException("Unexpected value: " + randomSeed);
            }

            return model.buildQuads(blockView, pos, blockState, randomSeed, faceIn, random, l, provider);
        }
    };


    /**
     * Built when the class loads; bakeModels turns it into craftingTableBaked.
     */
    public static final VariantTransform craftingTableModel = new VariantTransform(
            new ModelLocation("block/crafting_table"),
            0,
            0,
            true
    );

    public static QuadProvider craftingTableBaked;

    public static FourRotationModels modelHolder;

    /**
     * Only marks the class initialized; calling it again throws RuntimeException.
     */
    public static void init() {
        if(initialized) throw new RuntimeException("Vanilla models were baked twice!");

        initialized = true;
    }

    /**
     * Replaces craftingTableBaked on every call, and neither checks nor sets initialized.
     */
    public static void bakeModels() {
        craftingTableBaked = ModelBaker.bake(craftingTableModel);
    }
}
