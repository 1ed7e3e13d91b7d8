/*
 * Six cube faces: top, bottom, right, left, front and back.
 */
package unnamed;

public enum CubeFace {
    TOP, BOTTOM, RIGHT, LEFT, FRONT, BACK;
}
