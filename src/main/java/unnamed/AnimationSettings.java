package unnamed;

/**
 * An animation: named frames played in order at a speed, with a smoothing level, a loop start
 * and the states (standing, walking, attacking) it plays in. Setters return the animation.
 */
public interface AnimationSettings {
    AnimationFrameBase currentFrame();

    AnimationFrameBase[] getFrames();

    /**
     * Setters return the animation so calls chain, as in setName(n).setSpeed(1.0F).
     */
    AnimationSettings setFrames(AnimationFrameBase[] frames);

    AnimationSettings addFrame(AnimationFrameBase frame);

    AnimationSettings insertFrame(int position, AnimationFrameBase frame);

    AnimationSettings removeFrame(AnimationFrameBase frame);

    AnimationSettings clearFrames();

    AnimationSettings setName(String name);

    String getName();

    AnimationSettings setSpeed(float speed);

    float getSpeed();

    AnimationSettings setSmoothing(byte smoothing);

    byte getSmoothing();

    AnimationSettings setRenderTicks(boolean renderTicks);

    boolean isRenderTicks();

    AnimationSettings setWhileStanding(boolean whileStanding);

    boolean isWhileStanding();

    AnimationSettings setWhileWalking(boolean whileWalking);

    boolean isWhileWalking();

    AnimationSettings setWhileAttacking(boolean whileAttacking);

    boolean isWhileAttacking();

    AnimationSettings setLoopStart(int loopStart);

    int getLoopStart();

    /**
     * Use this to get an animation of the same settings rather than sharing this one.
     */
    AnimationSettings copy();
}
