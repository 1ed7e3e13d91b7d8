/*
 * Curve kinds handed to the animator; ItemAnimation stores them by ordinal, so the order of these
 * constants matters.
 */
package unnamed;

public enum AnimationType {
    Defualt,
    SlowEnd,
    SlowStart,
    SlowStartAndEnd,
    FastXOnYZ,
    FastYOnX,
    FastYOnZ,
    FastXOnY,
    FastZOnY,
    FastXZOnY,
    FastYOnXZ,
    FastYZOnX, YOnXZ, XZOnY
}
