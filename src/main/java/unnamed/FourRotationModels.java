package unnamed;

/**
 * A class that generates and bakes four {@link QuadProvider}s with different rotations.
 * See {@link ThreeRotationModels} for a different alternative for 3 models.
 */
public class FourRotationModels {
    /**
     * Index order matches unbakedModels: rotations 0, 180, 90, 270.
     */
    public final QuadProvider[] bakedModels = new QuadProvider[4];
    private final VariantTransform[] unbakedModels;

    public FourRotationModels(ResourceLocation model) {
        unbakedModels = new VariantTransform[]{
                new VariantTransform(model, 0, 0, false),
                new VariantTransform(model, 180, 0, false),
                new VariantTransform(model, 90, 0, false),
                new VariantTransform(model, 270, 0, false)
        };

        ModelBaker.register(() -> bakeAll(this), unbakedModels);
    }

    /**
     * Bakes into fixed indices 0 to 3, so unbakedModels must keep exactly four entries.
     */
    public static void bakeAll(FourRotationModels models) {
        for (int i = 0; i < 4; ++i)
            models.bakedModels[i] = ModelBaker.bake(models.unbakedModels[i]);
    }

}
