/*
 * Three callbacks named for the click, move and release steps of a drag; move and release also
 * carry a float.
 */
package unnamed;

public interface DragListener {
    void onMove(float x, int i, int j);
    void onClick(int i, int j);
    void onRelease(float x, int i, int j);
}
