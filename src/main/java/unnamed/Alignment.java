/*
 * Three horizontal alignment choices: default, centred and right-aligned.
 */
package unnamed;

public enum Alignment {
    DEFAULT,
    CENTERED,
    RIGHT;
}
