package unnamed;

/**
 * A class that generates and bakes three {@link QuadProvider}s with different rotations.
 * See {@link FourRotationModels} for a class that bakes 4 directly one after another.
 * This class is useful only when you need three rotations only
 */
public class ThreeRotationModels {
    /**
     * Order fixes the getters: first (0,0), second (90,90), third (0,90).
     */
    public final VariantTransform[] unbakedModels = new VariantTransform[3];
    public final QuadProvider[] bakedModels = new QuadProvider[3];

    public ThreeRotationModels(ResourceLocation model) {
        unbakedModels[0] = new VariantTransform(model, 0, 0, false);
        unbakedModels[1] = new VariantTransform(model, 90, 90, false);
        unbakedModels[2] = new VariantTransform(model, 0, 90, false);

        // The unbaked variants are registered with the callback so they are available before it
        // bakes.
        ModelBaker.register(() -> {
            for (int i = 0; i < 3; ++i)
                bakedModels[i] = ModelBaker.bake(unbakedModels[i]);
        }, unbakedModels);
    }

    /**
     * Returns null until the registered bake callback has run.
     */
    public QuadProvider getFirstModel() {
        return bakedModels[0];
    }

    public QuadProvider getSecondModel() {
        return bakedModels[1];
    }

    public QuadProvider getThirdModel() {
        return bakedModels[2];
    }
}
