/*
 * Float x, y, z vector set in one call, read per axis, with an enabled flag.
 */
package unnamed;

public interface Vector32 {
    void setVector(float x, float y, float z);
    float getVectorX();
    float getVectorY();
    float getVectorZ();
    void setEnabled(boolean enabled);
    boolean isEnabled();
}
