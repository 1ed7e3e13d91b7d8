package unnamed;

/**
 * What the local player is asked to do this tick: strafe and forward amounts, jump and sneak.
 * The base input moves nothing; a keyboard-driven input fills the fields in
 * updatePlayerMoveState.
 */
public class MovementInput {
    public float moveStrafe;
    public float moveForward;
    public boolean jump;
    public boolean sneak;

    public void updatePlayerMoveState() {
    }
}
