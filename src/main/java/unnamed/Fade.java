/*
 * Contract for a positioned fade: position updates, reset, current alpha and a completion flag.
 */
package unnamed;

public interface Fade {

    void update(float x, float y);

    void setPosition(float x1, float y1);

    void reset();

    float getAlpha();

    boolean isFinished();

}
