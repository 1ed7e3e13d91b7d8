/*
 * Declares a float point that is set in one call and read per axis.
 */
package unnamed;

public interface Point {
    void setPoint(float x, float y, float z);
    float getPointX();
    float getPointY();
    float getPointZ();
}
