/*
 * Wraps a single plate part that is drawn through renderPlate at a fixed scale.
 */
package unnamed;

public class ModelPlate extends MobModel {
    public ModelPart plate;

    public ModelPlate() {
        plate = new ModelPart(this, 0, 0);
        // The box is centred on its origin: x and y -8..8, z -1..1, with zero inflation.
        plate.addInflatedBox(-8.0F, -8.0F, -1.0F, 16, 16, 2, 0.0F);
    }

    public void renderPlate() {
        // Uses 0.0625 = 1/16 on every call.
        plate.render(0.0625F);
    }
}
