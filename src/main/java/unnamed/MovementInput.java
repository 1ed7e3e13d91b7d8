package unnamed;

/**
 * What the local player is asked to do this tick: strafe and forward amounts, jump and sneak.
 * Made with the options, it fills the fields from their movement keys in updatePlayerMoveState;
 * made without, it moves nothing.
 */
public class MovementInput {
    public float moveStrafe;
    public float moveForward;
    public boolean jump;
    public boolean sneak;
    private final GameOptions options;

    public MovementInput() {
        this(null);
    }

    public MovementInput(GameOptions options) {
        this.options = options;
    }

    /**
     * Without options the fields keep whatever they hold, so a bare instance stays at zero unless
     * set directly.
     */
    public void updatePlayerMoveState() {
        if (this.options == null) {
            return;
        }
        // Each held key adds a whole step; opposite keys cancel.
        this.moveForward = (this.options.forwardKey.isKeyDown() ? 1.0F : 0.0F) - (this.options.backKey.isKeyDown() ? 1.0F : 0.0F);
        // Left counts positive and right negative; holding both gives 0.
        this.moveStrafe = (this.options.leftKey.isKeyDown() ? 1.0F : 0.0F) - (this.options.rightKey.isKeyDown() ? 1.0F : 0.0F);
        this.jump = this.options.jumpKey.isKeyDown();
        this.sneak = this.options.sneakKey.isKeyDown();
    }
}
