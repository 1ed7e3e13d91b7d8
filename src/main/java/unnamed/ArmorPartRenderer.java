/*
 * Drawing interface for one armor model: renderHumanoid attaches parts to a posed biped, the
 * display-type methods draw parts for item views, and the hand and arm methods draw first-person
 * pieces.
 */
package unnamed;

public interface ArmorPartRenderer {
    void renderHumanoid(BipedModel humanoid, ItemGrid2.EquipSlot slot, EntityLiving entity, ItemStack stack);

    void renderFullArmor(ItemRenderable.DisplayType type);

    void renderLegs(ItemRenderable.DisplayType type);

    void renderBoots(ItemRenderable.DisplayType type);

    void renderNone();

    void renderHead(ItemRenderable.DisplayType type);

    void renderHands(ItemRenderable.DisplayType type);

    void renderLeftHand();

    void renderRightHand();

    void renderLeftArm();

    void renderRightArm();
}
