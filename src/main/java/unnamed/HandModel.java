package unnamed;

import ru.cazmusw.GameClient;

/**
 * The local player's bare arms as the first-person view draws them, in the player's skin at the
 * current matrix: the primary (right) arm and the secondary (left) one.
 */
public class HandModel {
    private static HumanoidModel model;

    /**
     * Built on first use and shared by both arms and every frame.
     */
    private static HumanoidModel getModel() {
        if (model == null) {
            model = new HumanoidModel(0.0F);
        }
        return model;
    }

    /**
     * Binds the local player's skin to texture unit 0 before each draw and returns that player for
     * the arm call.
     */
    private static PlayerEntity bindSkin() {
        PlayerEntity player = GameClient.getInstance().player;
        TextureManager.bindUnit0(player.getSkinTexture());
        return player;
    }

    /** Draws the right arm (HumanoidModel.renderLeftArm draws the model's right arm part). */
    public void renderPrimary() {
        // 0.0625 is 1/16, one model unit per skin pixel.
        getModel().renderLeftArm(bindSkin(), 0.0625F);
    }

    /** Draws the left arm (HumanoidModel.renderRightArm draws the model's left arm part). */
    public void renderSecondary() {
        getModel().renderRightArm(bindSkin(), 0.0625F);
    }
}
