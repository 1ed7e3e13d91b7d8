package unnamed;

/**
 * Armor drawing calls. renderHumanoid draws worn armor on a model, the DisplayType methods draw
 * item views, and the no-argument methods draw first-person arms and hands.
 */
public interface ArmorPartRenderer {
    void renderHumanoid(HumanoidModel humanoid, Container2.EquipSlot slot, EntityLiving entity, ItemStack stack);

    void renderFullArmor(DisplayContext.DisplayType type);

    void renderLegs(DisplayContext.DisplayType type);

    void renderBoots(DisplayContext.DisplayType type);

    void renderNone();

    void renderHead(DisplayContext.DisplayType type);

    void renderHands(DisplayContext.DisplayType type);

    void renderLeftHand();

    void renderRightHand();

    void renderLeftArm();

    void renderRightArm();
}
