package unnamed;

/**
 * Lets a goal ask a mob to jump; the jump happens on the mob's next update.
 */
public class JumpControl {
    public final EntityLiving mob;
    public boolean jumping;

    public JumpControl(EntityLiving mob) {
        this.mob = mob;
    }

    public void jump() {
        this.jumping = true;
    }

    public void updateJump() {
        // The request is handed to the mob and then cleared, so one jump() gives one jump.
        // updateJump must run every update for a request to take effect.
        this.mob.isJumping = this.jumping;
        this.jumping = false;
    }
}
